/*
 * Lazily created singleton that turns typed arguments into ProductApi calls and returns the
 * resulting ApiCall. Each method takes a map from CommonParams.getParams(), adds its own entries
 * where needed, and hands it to the Retrofit-generated proxy. That proxy is built once in the
 * constructor from HttpClient's shared retrofit instance. Because the constructor is private,
 * getInstance() is the only way to reach the proxy.
 */
package xin.jmspace.coworking.manager.api;

import request.ApiCall;

import java.util.Map;

import xin.jmspace.coworking.ui.buy.models.ShopAddressVo;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;
import cn.lanlarex.www.utils.ParamUtils;

public class ProductManager {
    /**
     * volatile makes a thread that reads a non-null instance also see the api field fully set by
     * the constructor.
     */
    private static volatile ProductManager instance = null;

    private ProductApi api;

    private ProductManager(){
        api = HttpClient.getInstance().retrofit.create(ProductApi.class);
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each constructing one.
     */
    public static ProductManager getInstance() {
        if (instance == null) {
            synchronized (ProductManager.class) {
                if (instance == null) {
                    instance = new ProductManager();
                }
            }
        }
        return instance;
    }

    public ApiCall<String> getProductIndexInfo() {
        return api.getProductIndexInfo(CommonParams.getParams());
    }

    public ApiCall getProductBySpuId(int spuId) {
        return api.getProductBySpuId(spuId, CommonParams.getParams());
    }

    public ApiCall getCart() {
        return api.getCart(CommonParams.getParams());
    }

    public ApiCall sureCart() {
        Map<String, String> map = CommonParams.getParams();
        // Map.put replaces any source value the common map already held, so the request always
        // carries source=3.
        map.put("source", "3");
        return api.sureCart(map);
    }

    public ApiCall submitCart(Map<String, String> map) {
        // putAll writes into the caller's map, so that map is changed in place, and where the
        // caller and CommonParams share a key the CommonParams value wins.
        map.putAll(CommonParams.getParams());
        return api.submitCart(map);
    }

    public ApiCall<String> getProductOrder(String orderId) {
        return api.getProductOrder(orderId, CommonParams.getParams());
    }

    public ApiCall<String> getProductOrderList(String status, int currentPageNo, int pageSize) {
        return api.getProductOrderList(status, currentPageNo, pageSize, CommonParams.getParams());
    }

    public ApiCall<String> addAddress(ShopAddressVo address) {
        return api.addAddress(ParamUtils.objectToMap(CommonParams.getParams(), address,
                new String[]{"addressId", "id"}));
    }

    public ApiCall deleteAddress(int addressId) {
        return api.deleteAddress(addressId, CommonParams.getParams());
    }

    public ApiCall<String> updateAddress(ShopAddressVo address) {
        // Unlike addAddress, no names are passed to objectToMap here. The addressId put afterwards
        // holds address.getId() as decimal text and replaces any addressId entry the conversion
        // produced.
        Map<String, String> map = ParamUtils.objectToMap(CommonParams.getParams(), address, null);
        map.put("addressId", String.valueOf(address.getId()));
        return api.updateAddress(map);
    }

    public ApiCall getAddressList() {
        return api.getAddressList(CommonParams.getParams());
    }

    public ApiCall<String> getCanCommentProducts(int currentPageNo, int pageSize) {
        return api.getCanCommentProducts(currentPageNo, pageSize, CommonParams.getParams());
    }

    public ApiCall<String> getProductCommentByOrderId(int orderId) {
        return api.getProductCommentByOrderId(orderId, CommonParams.getParams());
    }

    public ApiCall addProductComments(int[] orderInfoIds, String[] comments, int[] scores) {
        return api.addProductComments(orderInfoIds, comments, scores, CommonParams.getParams());
    }

    public ApiCall cancelProductOrder(int orderId, int refundReason) {
        return api.cancelProductOrder(orderId, refundReason, CommonParams.getParams());
    }

    public ApiCall payProducts(String orderIds, int payWay) {
        return api.payProducts(orderIds, payWay, CommonParams.getParams());
    }

    public ApiCall receiptProductOrder(int orderId) {
        return api.receiptProductOrder(orderId, CommonParams.getParams());
    }

    public ApiCall getProductPayingStatus(String payNumber) {
        return api.getProductPayingStatus(payNumber, CommonParams.getParams());
    }

    public ApiCall applyProductRefund(int orderId, int orderInfoId, int refundType, int refundReason, String refundDesc) {
        // The four ints are sent as decimal text, so refundType 2 becomes "2", while refundDesc
        // goes in exactly as given.
        Map<String, String> map = CommonParams.getParams();
        map.put("orderId", String.valueOf(orderId));
        map.put("orderInfoId", String.valueOf(orderInfoId));
        map.put("refundType", String.valueOf(refundType));
        map.put("refundReason", String.valueOf(refundReason));
        map.put("refundDesc", refundDesc);
        return api.applyProductRefund(map);
    }

    public ApiCall getProductRefundList(int currentPageNo) {
        Map<String, String> map = CommonParams.getParams();
        map.put("currentPageNo", String.valueOf(currentPageNo));
        return api.getProductRefundList(map);
    }

}
