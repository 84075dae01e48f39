/*
 * Holds the web URLs and route paths used by the personal section; URL fields prepend
 * ApiConfig.baseUrl.
 */
package com.brarevio.loginpersonal.ui.personal;

import cn.lanlarex.businessbase.http.ApiConfig;

public class PersonalRoutes {
    /**
     * These concatenations are evaluated once, when the class is initialised, so later changes to
     * baseUrl are not picked up.
     */
    public static String lockerOrderListUrl = ApiConfig.baseUrl + "locker/orderlistpage";
    public static String lockerPayWayUrl = ApiConfig.baseUrl + "locker/payWay";
    public static String myActivityPath = "/activity/myActivityPage";
    public static String zhimaAuthPath = "/alipayAuth/zhimaAuth";
    public static String memberVipUrl = ApiConfig.baseUrl + "member/vip";
}
