package xin.jmspace.coworking.ui.personal;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;

import d.e_2;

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
     * couponNo is added to CommonParams.defaultParams() and sent as query parameters to
     * coupon/bindingCoupon. The call object is returned for the caller to handle.
     */
    public e_2 bindCoupon(String couponNo){

        Map<String, String> params = CommonParams.defaultParams();
        params.put("couponNo", couponNo);
        e_2 call = api.bindCoupon(params);

        return call;

    }

    private interface CouponApi{
        @GET("coupon/bindingCoupon")
        e_2<String> bindCoupon(@QueryMap Map<String, String> param);
    }
}
