package xin.jmspace.coworking.ui.personal;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class CouponService {

    private String tag = "CouponReq";
    private CouponApi api;

    private static CouponService instance;

    /**
     * The instance is created on the first call. Later calls return the same instance and the same
     * CouponApi.
     */
    public static CouponService getInstance() {
        if (instance == null) {
            instance = new CouponService();
        }

        return instance;
    }

    private CouponService() {
        api = HttpClient.getInstance().retrofit.create(CouponApi.class);
    }

    /**
     * couponNo is added to CommonParams.getParams() and sent as query parameters to
     * coupon/bindingCoupon. The call object is returned for the caller to handle.
     */
    public ApiCall bindCoupon(String couponNo){

        Map<String, String> params = CommonParams.getParams();
        params.put("couponNo", couponNo);
        return api.bindCoupon(params);

    }

    private interface CouponApi{
        @GET("coupon/bindingCoupon")
        ApiCall<String> bindCoupon(@QueryMap Map<String, String> param);
    }
}
