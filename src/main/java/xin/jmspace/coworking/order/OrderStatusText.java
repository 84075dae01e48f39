/*
 * Turns numeric order, refund, review, space-order, payment-type and long-rent codes into display
 * strings or resource ids, and turns station facility flags into label text. Each status method
 * compares the code against OrderStatus values in a fixed order and returns on the first match. A
 * catch-all branch handles every other code, so unknown codes never throw. The text methods
 * resolve strings through the given Context, while the icon and long-rent methods return resource
 * ids for the caller to resolve.
 */
package xin.jmspace.coworking.order;

import android.content.Context;
import android.text.TextUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.models.OrderStationDetailsVO;
import xin.jmspace.coworking.ui.buy.models.StationInfoVo;

public class OrderStatusText extends BaseConfig {
    /**
     * The first matching branch wins, and any code that matches none of the listed OrderStatus
     * values falls to the final else.
     */
    static public String getOrderStatusText(int status, Context context) {
        if (status == OrderStatus.CREATED.getValue()) {
            return context.getString(R.string.order_pay_wait_state);
        } else if (status == OrderStatus.PAID.getValue()) {
            return context.getString(R.string.order_paid);
        } else if (status == OrderStatus.USING.getValue()) {
            return context.getString(R.string.order_using);
        } else if (status == OrderStatus.FINISHED.getValue()) {
            return context.getString(R.string.order_finish);
        }else if(status==OrderStatus.AUDITING.getValue()) {
            return context.getString(R.string.order_canceled);
        }else if(status==OrderStatus.PAYING.getValue()) {
            return context.getString(R.string.order_paying);
        }
        else {
            return context.getString(R.string.order_canceled);
        }
    }

    /**
     * PASSED and HANDLING share the order_passed text; any code that matches nothing falls to
     * order_refunded_filed.
     */
    static public String getRefundStatusText(int status, Context context) {
        if(status==OrderStatus.AUDITING.getValue()) {
            return context.getString(R.string.order_auditing);
        }else if(status==OrderStatus.PASSED.getValue()||status==OrderStatus.HANDLING.getValue()){
            return context.getString(R.string.order_passed);
        }else if(status==OrderStatus.UNPASSED.getValue()){
            return context.getString(R.string.order_unpassed);
        }else if(status==OrderStatus.REFUNDED.getValue()){
            return context.getString(R.string.order_refunded);
        }else{
            return context.getString(R.string.order_refunded_filed);
        }
    }

    /**
     * Tests the same codes as getRefundStatusText; UNPASSED and any unmatched code both give
     * shop_refund_close.
     */
    static public int getRefundStatusIcon(int status) {
        if(status==OrderStatus.AUDITING.getValue()) {
            return R.drawable.shop_refund_wait_review;
        }else if(status==OrderStatus.REFUNDED.getValue()){
            return R.drawable.shop_refund_finish;
        }else if(status==OrderStatus.PASSED.getValue()||status==OrderStatus.HANDLING.getValue()){
            return R.drawable.shop_refund_wait;
        }else if(status==OrderStatus.UNPASSED.getValue()){
            return R.drawable.shop_refund_close;
        }else{
            return R.drawable.shop_refund_close;
        }
    }
    /**
     * SYES_REFUND has no branch of its own here, so unless its value equals one tested above, it
     * reaches the else and gives order_refunded. SFINANCIAL_REFUND gives order_refunded_filed.
     */
    static public String getReviewStatusText(int status, Context context) {
        if (status == OrderStatus.SNOT_REFUND.getValue()) {
            return context.getString(R.string.order_auditing);
        }else if(status==OrderStatus.SYES_REVIEW.getValue()){//同意退款但未审核
            return context.getString(R.string.order_passed);
        }else if(status==OrderStatus.SNOT_REVIEW.getValue()){
            return context.getString(R.string.order_unpassed);
        }else if(status==OrderStatus.SFINANCIAL_REFUND.getValue()){
            return context.getString(R.string.order_refunded_filed);
        }else{
            return context.getString(R.string.order_refunded);
        }
    }

    /**
     * Unlike getReviewStatusText, this method tests SYES_REFUND, which gives shop_refund_finish.
     * SNOT_REVIEW and anything unmatched give shop_refund_close.
     */
    static public int getReviewStatusIcon(int status) {
        if (status == OrderStatus.SNOT_REFUND.getValue()) {
            return R.drawable.shop_refund_wait_review;
        }else if (status == OrderStatus.SYES_REFUND.getValue()) {
            return R.drawable.shop_refund_finish;
        }else if(status==OrderStatus.SYES_REVIEW.getValue()) {
            return R.drawable.shop_refund_wait;
        }else if(status==OrderStatus.SNOT_REVIEW.getValue()){
            return R.drawable.shop_refund_close;
        }else{
            return R.drawable.shop_refund_close;
        }
    }

    /**
     * Every unmatched code falls to the spaying text, not only a paying state.
     */
    static public String getSpaceStatusText(int status, Context context) {
        if (status == OrderStatus.SCREATE.getValue()) {
            return context.getString(R.string.order_pay_wait_state);
        } else if (status == OrderStatus.SPAID.getValue()) {
            return context.getString(R.string.order_paid);
        } else if (status == OrderStatus.SFINISH.getValue()) {
            return context.getString(R.string.order_finish);
        }else if(status==OrderStatus.SUSER_CANCEL.getValue()) {
            return context.getString(R.string.order_canceled);
        }else{//等待付款
            return context.getString(R.string.spaying);
        }
    }


    /**
     * Takes plain integers rather than OrderStatus values: 0 to 3 each pick a payment-method
     * string, and any other value, for example 4 or -1, gives order_pay_hour.
     */
    static public String getPayTypeText(int payType, Context context){
        if(0==payType){
            return context.getString(R.string.order_pay_coupon);
        }else if(1==payType){
            return context.getString(R.string.order_pay_aliPay);
        }else if(2==payType){
            return context.getString(R.string.order_pay_unionpay);
        }else if(3==payType){
            return context.getString(R.string.order_pay_wechat);
        }else {
            return context.getString(R.string.order_pay_hour);
        }
    }

    /**
     * Appends the label of each facility flag that equals 1, followed by a space, in the fixed
     * order of the checks below; 0 or any other value leaves that label out. With only IsWifi and
     * IsCoffeeHouse set to 1, the result is the coffee-house label, a space, the Wi-Fi label and a
     * trailing space, which is kept. Null input gives an empty string.
     */
    static public String getStationFeaturesDetailText(OrderStationDetailsVO orderStationDetailsVO, Context context) {
        if (orderStationDetailsVO == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();

        if(1==orderStationDetailsVO.getIsActivity()){
            sb.append(context.getString(R.string.order_isActivity));
            sb.append(" ");
        }
        if(1==orderStationDetailsVO.getIsCoffeeHouse()){
            sb.append(context.getString(R.string.order_isCoffeeHouse));
            sb.append(" ");
        }
        if(1==orderStationDetailsVO.getIsMeetingRoom()){
            sb.append(context.getString(R.string.order_isMeetingRoom));
            sb.append(" ");
        }
        if(1==orderStationDetailsVO.getIsPhoneBooth()){
            sb.append(context.getString(R.string.order_isPhoneBooth));
            sb.append(" ");
        }
        if(1==orderStationDetailsVO.getIsPurifiedWater()){
            sb.append(context.getString(R.string.order_isPurifiedWater));
            sb.append(" ");
        }
        if(1==orderStationDetailsVO.getIsRelaxZone()){
            sb.append(context.getString(R.string.order_isRelaxZone));
            sb.append(" ");
        }
        if(1==orderStationDetailsVO.getIsReproTyp()){
            sb.append(context.getString(R.string.order_isReproTyp));
            sb.append(" ");
        }
        if(1==orderStationDetailsVO.getIsSelfSupermarket()){
            sb.append(context.getString(R.string.order_isSelfSupermarket));
            sb.append(" ");
        }
        if(1==orderStationDetailsVO.getIsWifi()){
            sb.append(context.getString(R.string.order_isWifi));
            sb.append(" ");
        }

        return sb.toString();
    }

    /**
     * Checks the same flags in the same order as getStationFeaturesDetailText, but joins the
     * labels with no separator between them.
     */
    static public String getStationFeaturesText(StationInfoVo stationInfoVo, Context context) {
        if (stationInfoVo == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();

        if(1==stationInfoVo.getIsActivity()){
            sb.append(context.getString(R.string.order_isActivity));
        }
        if(1==stationInfoVo.getIsCoffeeHouse()){
            sb.append(context.getString(R.string.order_isCoffeeHouse));
        }
        if(1==stationInfoVo.getIsMeetingRoom()){
            sb.append(context.getString(R.string.order_isMeetingRoom));
        }
        if(1==stationInfoVo.getIsPhoneBooth()){
            sb.append(context.getString(R.string.order_isPhoneBooth));
        }
        if(1==stationInfoVo.getIsPurifiedWater()){
            sb.append(context.getString(R.string.order_isPurifiedWater));
        }
        if(1==stationInfoVo.getIsRelaxZone()){
            sb.append(context.getString(R.string.order_isRelaxZone));
        }
        if(1==stationInfoVo.getIsReproTyp()){
            sb.append(context.getString(R.string.order_isReproTyp));
        }
        if(1==stationInfoVo.getIsSelfSupermarket()){
            sb.append(context.getString(R.string.order_isSelfSupermarket));
        }
        if(1==stationInfoVo.getIsWifi()){
            sb.append(context.getString(R.string.order_isWifi));
        }

       // No flag was 1, so nothing was appended and an empty string is returned.
       if(TextUtils.isEmpty(sb)){
           return "";
       }

        if(sb.lastIndexOf("")==-1){
            return sb.toString();
        }

        return sb.substring(0, sb.lastIndexOf(""));
    }

    /**
     * Codes 1 to 4 and 7 to 9 have their own strings; 5, 6 and any other code give
     * order_list_cacal_state.
     */
    static public int getLongRentDeskStatusRes(int status){
        switch (status){
            case 1:
                return R.string.long_rent_desk_order_status_wait_pay;
            case 2:
                return R.string.long_rent_desk_order_status_paying;
            case 3:
                return R.string.order_list_wait_enter_status;
            case 4:
                return R.string.long_rent_desk_order_status_in;
            case 7:
                return R.string.long_rent_desk_order_status_partpay;
            case 8:
                return R.string.apply_cancel_desk;
            case 9:
                return R.string.cancel_desk_yet;
            default:
                return R.string.order_list_cacal_state;
        }
    }
}
