/*
 * Empty base class extended by AppConstants, CompanyAuthStatus and OrderStatusText; it adds no
 * members.
 */
package xin.jmspace.coworking.order;

public class BaseConfig {
}
