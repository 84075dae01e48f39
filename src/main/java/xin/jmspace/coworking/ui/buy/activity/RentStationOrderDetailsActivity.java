/*
 * Shows an hourly workstation order's details on top of the parent details screen. onCreate sets
 * the layout and runs setUpViews to take the order summary from the "rentOrderVO" extra, then
 * onOrderUpdated requests the full record by that order's id. The reply is a JSON string that is
 * parsed into orderDetails. refreshPriceView fills number, status, dates, payer, amounts, floor
 * and hours from it, and then setOrder passes the object on. A loading dialog covers the request
 * and is dismissed on both success and error.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.GsonUtils;

import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.ui.buy.models.OrderStationDetailsVO;
import xin.jmspace.coworking.ui.buy.models.OrderStationVO;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.DateTimeUtils;

/**
 * 时租工位
 */
public class RentStationOrderDetailsActivity extends RentAbstractOrderDetailsActivity {
    @Bind(R.id.rent_hour_order_prompt_one)
    TextView rent_hour_order_prompt_one;
    @Bind(R.id.rent_hour_order_prompt_two)
    TextView rent_hour_order_prompt_two;
    @Bind(R.id.rent_hour_order_prompt_three)
    TextView rent_hour_order_prompt_three;
    @Bind(R.id.rent_hour_order_details_reserve)
    RelativeLayout rent_hour_order_details_reserve;
    @Bind(R.id.rent_hour_order_company_name)
    TextView rent_hour_order_company_name;
    @Bind(R.id.rent_hour_order_pay_type)
    TextView rent_hour_order_pay_type;
    @Bind(R.id.rent_hour_order_company_name_text)
    TextView rent_hour_order_company_name_text;
    @Bind(R.id.rent_hour_order_service_area_text)
    TextView rent_hour_order_service_area_text;

    /**
     * orderVO supplies only the order id for the request; orderDetails is the parsed server record
     * all shown values come from, and it stays null until the first non-empty reply.
     */
    private OrderStationVO orderVO;
    private OrderStationDetailsVO orderDetails;

    @Override
    void initExtraViews() {
        rent_hour_order_prompt_one.setText(getText(R.string.rent_hour_order_prompt_one));
        rent_hour_order_prompt_two.setText(getText(R.string.rent_hour_order_details_report));
        rent_hour_order_prompt_three.setText(getString(R.string.rent_hour_order_prompt_three));
    }

    @Override
    void refreshPriceView() {
        // Nothing is drawn before a reply has been parsed.
        if (orderDetails == null)
            return;
        orderNumberText.setText(String.valueOf(orderDetails.getId()));
        orderStateText.setText(OrderStatusText.getSpaceStatusText(orderDetails.getOrderStatus(), this));
        orderTimeText.setText(DateTimeUtils.formatDateTime(orderDetails.getCreateTime()));
        payWayText.setText(OrderStatusText.getPayTypeText(orderDetails.getPayWay(), this));
        // The count picks the plural form and is also filled into the string.
        totalText.setText(getResources().getQuantityString(R.plurals.rent_hour_number, orderDetails.getCount(), orderDetails.getCount()));
        areaText.setText(orderDetails.getWorkstageName());
        // The weekday in brackets is computed from the booked day.
        dayText.setText(String.format("%s (%s)", orderDetails.getDay(), DateTimeUtils.getWeekdayFromDateString(orderDetails.getDay(), this)));

        // A pay type of 2 shows the company name and its label with company-pay text; every other
        // value counts as personal pay and hides both company views.
        if (orderDetails.getPayType() == 2) {
            rent_hour_order_company_name_text.setVisibility(View.VISIBLE);
            rent_hour_order_company_name.setVisibility(View.VISIBLE);
            rent_hour_order_company_name.setText(orderDetails.getCompanyName());
            rent_hour_order_pay_type.setText(getString(R.string.payment_method_type_company_pay));
        } else {
            rent_hour_order_pay_type.setText(getString(R.string.payment_method_type_personal_pay));
            rent_hour_order_company_name_text.setVisibility(View.GONE);
            rent_hour_order_company_name.setVisibility(View.GONE);
        }

        // A coupon amount of zero or NaN hides the deduction row; any other value, negatives
        // included, is shown.
        if (orderDetails.getCouponAmount() == 0 || Double.isNaN(orderDetails.getCouponAmount())) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            deductionText.setText(getString(R.string.rent_hour_order_details_deduction_unit, String.valueOf(orderDetails.getCouponAmount())));
        }
        actualPriceText.setText(getString(R.string.rent_hour_order_details_unit, String.valueOf(orderDetails.getPayAmount())));
        costText.setText(getString(R.string.rent_hour_order_details_unit, String.valueOf(orderDetails.getTotalAmount())));
        // 楼层
        int floorInt = 0;
        // A floor that is not an integer, such as "B1", throws here and leaves floorInt at 0.
        try {
            floorInt = Integer.valueOf(orderDetails.getFloor());
        } catch (NumberFormatException e) {

        }

        // Nonzero integer floors go through MentionSpanUtils.formatSignedNumber. A floor of 0 or a
        // non-numeric floor uses the raw text.
        String floor = floorInt == 0 ? orderDetails.getFloor() : MentionSpanUtils.formatSignedNumber(floorInt);
        // An empty floor leaves serviceAreaText unchanged; otherwise the floor suffix string is
        // appended unless the floor already contains it, so it does not appear twice.
        if (!TextUtils.isEmpty(floor)) {
            String floorStr2 = getString(R.string.rent_hour_meet_floor2);
            if (floor.contains(floorStr2)) {
                serviceAreaText.setText(orderDetails.getWorkstageName() + " " + floor);
            } else
                serviceAreaText.setText(orderDetails.getWorkstageName() + " " + floor.concat(floorStr2));
        }
        rent_hour_order_service_area_text.setText(getString(R.string.rent_hour_order_service_area_text));

        // Open and close times fill one formatted string, and the features text is built from the
        // whole details object.
        serviceOpenText.setText(getString(R.string.rent_hour_order_open_close, orderDetails.getOpenTime(), orderDetails.getCloseTime()));
        serviceAssortText.setText(OrderStatusText.getStationFeaturesDetailText(orderDetails, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_hour_order_details_activity);
        // setUpViews has to run first, because the request below reads orderVO's id.
        setUpViews();
        onOrderUpdated();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // getExtras() is used directly, so this screen has to be started with extras that include
        // "rentOrderVO".
        orderVO = getIntent().getExtras().getParcelable("rentOrderVO");
    }

    @Override
    public void onOrderUpdated() {
        DialogManager.showLoading(this);
        Map<String, String> map = CommonParams.getParams();
        map.put("orderId", String.valueOf(orderVO.getId()));
        request(WorkspaceManager.getInstance().getRentOrderInfo(map), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                DialogManager.dismiss(RentStationOrderDetailsActivity.this);
                // An empty reply leaves the previous details and views as they were.
                if (!TextUtils.isEmpty(data)) {
                    orderDetails = GsonUtils.getGson().fromJson(data, OrderStationDetailsVO.class);
                    refreshPriceView();
                    setOrder(orderDetails);
                }
            }

            @Override
            public boolean handleError(HttpError error) {
                DialogManager.dismiss(RentStationOrderDetailsActivity.this);
                // After the dialog closes, the error still goes to the default handling.
                return super.handleError(error);
            }
        });
    }

    @Override
    void initExtraReserveViews() {

    }
}
