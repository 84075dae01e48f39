/*
 * Turns shop order and refund status codes into display strings and resource ids. Any code outside
 * a switch falls back to that method's default.
 */
package xin.jmspace.coworking.order;

import android.content.Context;

import xin.jmspace.coworking.R;

public class OrderStatusUtil extends BaseConfig{




    /**
     * Codes 4 and 5 share the payment-success text. Any unlisted code, such as 0 or 6, returns the
     * closed-order text.
     */
    public static String getStatusText(int status , Context context){

        switch (status){
            case 1:
                return context.getString(R.string.order_shop_stay);
            case 2:
                return context.getString(R.string.order_shop_delivery);
            case 3:
                return context.getString(R.string.order_shop_ric);
            case 9:
                return context.getString(R.string.order_shop_staying);
            case 4:
            case 5:
                return context.getString(R.string.order_pay_success_state);
        }
        return context.getString(R.string.order_close);
    }



    /**
     * Code 2 and every unlisted code both return shop_refund_close.
     */
    public static int getRefundIcon(int status){
        switch (status){
            case 1:
                return R.drawable.shop_refund_wait_review;
            case 2:
                return R.drawable.shop_refund_close;
            case 3:
                return R.drawable.shop_refund_wait;
            case 4:
                return R.drawable.shop_refund_finish;
        }
        return R.drawable.shop_refund_close;
    }


    /**
     * Returns a string resource id, not text. Code 2 and every unlisted code give
     * shop_order_unpassed.
     */
    public static int getRefundText(int status){
        switch (status){
            case 1:
                return R.string.order_auditing;
            case 2:
                return R.string.shop_order_unpassed;
            case 3:
                return R.string.order_passed;
            case 4:
                return R.string.order_refunded;
        }
        return R.string.shop_order_unpassed;
    }



}
