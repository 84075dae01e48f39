/*
 * Shows the confirmation screen for an hourly meeting-room booking and drives it from order
 * creation to payment. The booking arrives as a RoomReserveVo intent extra, and together with the
 * payment-method fragment's type, coupon and company selection it fills the labels, prompts and
 * price. Attendees, theme and reminder come back from picker screens through onActivityResult.
 * Submit runs an optional company limit check, then creates the order, fetches payment parameters
 * and hands them to PayManager, whose outcome arrives in paySuccess or payFailure. orderId and
 * payParams are the shared state: once they are set, submit and back repay the same order, and
 * onResume re-checks its status.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.OrderStatus;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.models.OrderMeetDetailsVO;
import xin.jmspace.coworking.ui.buy.models.RoomReserveVo;
import xin.jmspace.coworking.ui.buy.widget.Refreshable;
import xin.jmspace.coworking.ui.meet.activity.MeetRoomThemeActivity;
import xin.jmspace.coworking.ui.personal.order.OrderPayStateActivity;
import xin.jmspace.coworking.ui.personal.order.pojo.OrderInfo;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.DateTimeUtils;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

/**
 * Implements Refreshable so the payment fragment can ask for the coupon and price to be redrawn,
 * and PayResultListener so payment outcomes come back into this screen.
 */
public class URMeetOrderConfirmActivity extends NewBaseActivity implements Refreshable, PayUtils.PayResultListener {

    /**
     * Each annotated field is filled by the view binder during ButterKnife.bind, and is null both
     * before that call and after unbind.
     */
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.rent_hour_order_area_ed)
    TextView mRentHourOrderAreaEd;
    @Bind(R.id.rent_hour_order_area)
    TextView mRentHourOrderArea;
    @Bind(R.id.meeting_divider)
    View mMeetingDivider;
    @Bind(R.id.rent_hour_order_time)
    TextView mRentHourOrderTime;
    @Bind(R.id.rent_hour_order_time_day)
    TextView mRentHourOrderTimeDay;
    @Bind(R.id.rent_hour_order_hour_range)
    TextView mRentHourOrderHourRange;
    @Bind(R.id.rent_hour_order_hour_count)
    TextView mRentHourOrderHourCount;
    @Bind(R.id.rent_hour_meet_order_area_time)
    RelativeLayout mRentHourMeetOrderAreaTime;
    @Bind(R.id.rent_order_service_title)
    TextView mRentOrderServiceTitle;
    @Bind(R.id.rent_hour_order_location)
    TextView mRentHourOrderLocation;
    @Bind(R.id.rent_hour_order_service_time)
    TextView mRentHourOrderServiceTime;
    @Bind(R.id.rent_hour_order_service_sel)
    TextView mRentHourOrderServiceSel;
    @Bind(R.id.rent_hour_order_service_people_number)
    TextView mRentHourOrderServicePeopleNumber;
    @Bind(R.id.rent_order_people)
    TextView mRentOrderPeople;
    @Bind(R.id.rent_hour_order_service)
    LinearLayout mRentHourOrderService;
    @Bind(R.id.et_meeting_order_confirm_theme_name)
    TextView mEtMeetingOrderConfirmThemeName;
    @Bind(R.id.participle)
    TextView mParticiple;
    @Bind(R.id.rent_hour_meet_order_people_list)
    TextView mRentHourMeetOrderPeopleList;
    @Bind(R.id.rent_hour_order_people_layout)
    RelativeLayout mRentHourOrderPeopleLayout;
    @Bind(R.id.remind)
    TextView mRemind;
    @Bind(R.id.rent_hour_meet_order_warn_min)
    TextView mRentHourMeetOrderWarnMin;
    @Bind(R.id.rent_hour_meet_order_warn)
    RelativeLayout mRentHourMeetOrderWarn;
    @Bind(R.id.rent_hour_meet_order_money)
    TextView mRentHourMeetOrderMoney;
    @Bind(R.id.rent_hour_meet_order_coupon)
    TextView mRentHourMeetOrderCoupon;
    @Bind(R.id.rent_hour_meet_order_coupon_lay)
    RelativeLayout mRentHourMeetOrderCouponLay;
    @Bind(R.id.rent_hour_meet_order_freehour)
    TextView mRentHourMeetOrderFreehour;
    @Bind(R.id.rent_hour_meet_order_freehour_lay)
    RelativeLayout mRentHourMeetOrderFreehourLay;
    @Bind(R.id.rent_hour_order_prompt_one)
    TextView mRentHourOrderPromptOne;
    @Bind(R.id.rent_hour_order_prompt_two)
    TextView mRentHourOrderPromptTwo;
    @Bind(R.id.rent_hour_order_prompt_three)
    TextView mRentHourOrderPromptThree;
    @Bind(R.id.order_payment)
    TextView mOrderPayment;
    @Bind(R.id.order_payment_quota)
    TextView mOrderPaymentQuota;
    @Bind(R.id.order_payment_submit)
    Button mOrderPaymentSubmit;

    @Deprecated
    private void placeholder() {
    }

    /**
     * The booking being confirmed. Every bind step and the order request read it, and when the
     * intent lacks it the screen closes before any binding happens.
     */
    private RoomReserveVo roomReserveVo;

    /**
     * Found by id in setUpViews. It owns the payment type, identity, selected company and coupons
     * that submit, price and prompts consult.
     */
    MeetPaymentMethodFragment paymentMethodFragment;
    /**
     * Picker results are stored as indexes into these arrays: remindIndex into remindOptions, and
     * themeIndex into themeNames.
     */
    private String[] remindOptions;
    private String[] serviceOptions;
    private String[] roomTypes;
    private String[] themeNames;

    /**
     * Set from the create-order response; while it is empty, onResume skips the status check.
     */
    private String orderId;
    /**
     * Raw response of the pay request. Once it is non-empty, submit, retry and back all reuse it
     * instead of creating another order.
     */
    private String payParams;

    /**
     * After bindPrice, this holds the amount still due once coupons are subtracted, never below
     * zero; openPayState reports it as the order amount.
     */
    private BigDecimal totalPrice;
    private String payAmountText;

    private HashMap<String, String> intentMap;
    private String meetingTheme;
    private int themeIndex;
    /**
     * -1 means no reminder was picked: the label stays empty and remindTime is left out of the
     * order.
     */
    private int remindIndex = -1;
    /**
     * Replaced wholesale by the attendee picker's result, which may be null, so readers check for
     * null as well as empty.
     */
    private ArrayList<UserVo> meetingUsers = new ArrayList<>();

    /**
     * Order matters. setUpViews() must run before bindAllViews() because it loads the string arrays,
     * roomReserveVo and paymentMethodFragment that every bind step reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_short_rent_meet_order_confirm);
        // Binding must follow setContentView so the required views exist; otherwise the binder
        // throws.
        ButterKnife.bind(this);
        PayManager.getInstance().init(this);
        intentMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");

        // Loaded here so onActivityResult can map a picked theme index to its name.
        themeNames = getResources().getStringArray(R.array.meeting_room_theme_array);
        setUpViews();
        bindAllViews();
    }

    @Override
    public void setUpViews() {
        mHeadTitle.setText(R.string.order_affirm);

        remindOptions = getResources().getStringArray(R.array.rent_hour_order_remind);
        serviceOptions = getResources().getStringArray(R.array.meet_room_hour_service);
        roomTypes = getResources().getStringArray(R.array.room_type);

        // Null when the caller passed no booking; bindAllViews handles that case.
        roomReserveVo = getIntent().getParcelableExtra("roomReserveVo");
        paymentMethodFragment = (MeetPaymentMethodFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_payment_method);
    }

    private void bindAllViews() {
        // finish does not stop the rest of onCreate, so this early return is what keeps the bind
        // steps from dereferencing a null booking.
        if (roomReserveVo == null) {
            finish();
            return;
        }
        bindOrderInfo();
        bindRoomInfo();
        bindPeople();
        bindRemind();
        // Gives the fragment its order type, the booking and the refresh listener before the steps
        // below query its payment type and coupon price.
        bindPaymentMethod();

        placeholder();
        bindPrompts();
        bindCoupon();
        bindPrice();
    }

    /**
     * Shows the booking date as given together with its weekday, then the start and end times
     * reduced to hour and minute, then the hour count.
     */
    private void bindOrderInfo() {
        mRentHourOrderArea.setText(roomReserveVo.getStageName());
        mRentHourOrderAreaEd.setText(getMeetingRoomTitle());
        mRentHourOrderTime.setText(roomReserveVo.getSelectDate());
        mRentHourOrderTimeDay.setText(getString(R.string.rent_hour_order_day_text_week,
                DateTimeUtils.getWeekdayFromDateString(roomReserveVo.getSelectDate(), this)));
        String startTime = DateTimeUtils.extractHourMinute(roomReserveVo.getStartTime());
        String endTime = DateTimeUtils.extractHourMinute(roomReserveVo.getEndTime());
        mRentHourOrderHourRange.setText(getString(R.string.rent_hour_meet_order_hour2,
                startTime, endTime));
        mRentHourOrderHourCount.setText(getString(R.string.rent_hour_meet_order_hour, roomReserveVo.getHours()));
    }

    /**
     * Uses the room name unchanged when it already contains the order-type label; otherwise it
     * wraps the name in the second format, so the label never appears twice. An empty or null name
     * goes through the format.
     */
    private String getMeetingRoomTitle() {
        String orderType = getString(R.string.rent_hour_room_order_type);
        if (!TextUtils.isEmpty(roomReserveVo.getMeetingRoomName()) && roomReserveVo.getMeetingRoomName().contains(orderType)) {
            return roomReserveVo.getMeetingRoomName();
        }
        return getString(R.string.rent_hour_room_order_type2, roomReserveVo.getMeetingRoomName());
    }

    private void bindRoomInfo() {
        mRentHourOrderLocation.setText(buildAddress());
        mRentHourOrderServiceTime.setText(getString(R.string.rent_hour_order_opentime_closetime,
                roomReserveVo.getOpenStartTime(), roomReserveVo.getOpenEndTime()));

        String serviceSel = buildServiceText();
        // A null service text hides the row; setText then receives null and shows nothing.
        mRentHourOrderServiceSel.setVisibility(TextUtils.isEmpty(serviceSel) ? View.GONE : View.VISIBLE);
        mRentHourOrderServiceSel.setText(serviceSel);

        // Clamps the room type into the index range of roomTypes: with four entries, type 7
        // becomes 3 and type -1 becomes 0.
        int index = roomReserveVo.getRoomType();
        index = Math.min(index, roomTypes.length - 1);
        index = Math.max(index, 0);
        mRentHourOrderServicePeopleNumber.setText(getString(R.string.rent_hour_meet_order_service_people_number, roomTypes[index]));
    }

    /**
     * Each facility flag equal to 1 adds its option name followed by the separator, and the last
     * separator is then cut off. With phone and sound set, the result is option 0, the separator,
     * then option 2. When no flag is set it returns null rather than an empty string.
     */
    private String buildServiceText() {
        StringBuilder builder = new StringBuilder();
        if (roomReserveVo.getMeetingRoomTel() == 1) {
            builder.append(serviceOptions[0]);
            builder.append("、");
        }

        if (roomReserveVo.getMeetingRoomProjector() == 1) {
            builder.append(serviceOptions[1]);
            builder.append("、");
        }

        if (roomReserveVo.getMeetingRoomSound() == 1) {
            builder.append(serviceOptions[2]);
            builder.append("、");
        }

        if (roomReserveVo.getMeetingRoomVideo() == 1) {
            builder.append(serviceOptions[3]);
            builder.append("、");
        }

        if (builder.length() == 0) {
            return null;
        }

        return builder.toString().substring(0, builder.lastIndexOf("、"));
    }

    /**
     * Joins city, street address, stage name and the formatted floor with single spaces.
     */
    private String buildAddress() {
        return roomReserveVo.getCity() + " " + roomReserveVo.getWorkstageAddress() + " " + roomReserveVo.getStageName()
                + " " + getString(R.string.rent_hour_meet_floor, MentionSpanUtils.formatSignedNumber(roomReserveVo.getFloor()));
    }

    /**
     * Also called after the attendee picker returns. The booker line is written only when a user
     * record is loaded; the attendee list is always rewritten.
     */
    private void bindPeople() {
        UserVo userVo = UserManager.getInstance().loadUserInfo();
        if (userVo != null) {
            mRentOrderPeople.setText(getString(R.string.rent_order_people, MentionSpanUtils.getDisplayName(userVo)));
        }
        mRentHourMeetOrderPeopleList.setText(buildPeopleNames());
    }

    /**
     * Joins real names with commas and no trailing comma: users A and B give A,B, and a null or
     * empty list gives an empty string.
     */
    private String buildPeopleNames() {
        if (meetingUsers == null || meetingUsers.isEmpty()) {
            return "";
        }

        StringBuilder nameBuilder = new StringBuilder();
        int size = meetingUsers.size();
        for (int i = 0; i < size; i++) {
            nameBuilder.append(meetingUsers.get(i).getRealname());
            nameBuilder.append(i == size - 1 ? "" : ",");
        }
        return nameBuilder.toString();
    }

    /**
     * meetingTheme starts unset, so the label keeps its layout text until a theme is picked.
     */
    private void bindTheme() {
        mEtMeetingOrderConfirmThemeName.setText(meetingTheme);
    }

    private void bindRemind() {
        mRentHourMeetOrderWarnMin.setText(remindIndex == -1 ? "" : remindOptions[remindIndex]);
    }

    /**
     * Meeting type 1 maps to fragment order type 2, and any other type maps to 1.
     */
    private void bindPaymentMethod() {
        boolean isMeetingTypeFixed = isMeetingTypeFixed();
        paymentMethodFragment.setOrderType(isMeetingTypeFixed ? 2 : 1);
        paymentMethodFragment.setRoomReserve(roomReserveVo);
        paymentMethodFragment.setRefreshListener(this);
    }

    /**
     * Prompts one and two are shown only for meeting type 1 with a payment type other than 6;
     * prompt three is always set.
     */
    private void bindPrompts() {
        boolean isMeetingTypeFixed = isMeetingTypeFixed();
        boolean located = isMeetingTypeFixed && paymentMethodFragment.getPaymentType() != 6;
        mRentHourOrderPromptOne.setVisibility(located ? View.VISIBLE : View.GONE);
        mRentHourOrderPromptTwo.setVisibility(located ? View.VISIBLE : View.GONE);

        if (located) {
            mRentHourOrderPromptOne.setText(getText(R.string.rent_meet_hour_order_prompt_one));
            mRentHourOrderPromptTwo.setText(getText(R.string.rent_hour_order_details_report));
        }
        mRentHourOrderPromptThree.setText(getString(R.string.rent_hour_room_order_prompt_three));
    }

    private boolean isMeetingTypeFixed() {
        return roomReserveVo.getMeetingType() == 1;
    }

    /**
     * Also reached through refresh from the fragment, which is why it has its own null guard. The
     * coupon row shows only when the booking is not in limit and allows coupons; the free-hour row
     * shows only for payment type 4.
     */
    private void bindCoupon() {
        if (roomReserveVo == null) {
            return;
        }

        mRentHourMeetOrderCoupon.setText(getString(R.string.rent_hour_order_pay_money_text_fu,
                paymentMethodFragment.getSelectedCouponPrice()));
        boolean isFee = !roomReserveVo.isInLimit() && roomReserveVo.getIsCoupons() == 1;
        mRentHourMeetOrderCouponLay.setVisibility(isFee ? View.VISIBLE : View.GONE);

        boolean canFreeHour = paymentMethodFragment.getPaymentType() == 4;
        mRentHourMeetOrderFreehourLay.setVisibility(canFreeHour ? View.VISIBLE : View.GONE);
        mRentHourMeetOrderFreehour.setText(getString(R.string.order_pay_msg_min3, roomReserveVo.getPayHours()));
    }

    /**
     * Shows the full price, then keeps the remainder after coupons. A total of 100 with a 30
     * coupon shows 100.0 and stores 70.0, while a 120 coupon gives max(-20, 0) = 0 and the due
     * label is formatted with 0. A null total leaves payAmountText at its previous value.
     */
    private void bindPrice() {
        totalPrice = roomReserveVo.getTotalPrice();

        if (totalPrice != null) {
            mRentHourMeetOrderMoney.setText(getString(R.string.order_rental, String.valueOf(totalPrice.doubleValue())));
            totalPrice = BigDecimal.valueOf(Math.max(totalPrice.subtract(paymentMethodFragment.getSelectedCouponPrice()).doubleValue(), 0));
            payAmountText = getString(R.string.order_rental, totalPrice.doubleValue() == 0 ? 0 : totalPrice);
        }

        mOrderPaymentQuota.setText(payAmountText);
        // Payment type 4 always shows a due amount of 0 here, although totalPrice keeps the
        // discounted value.
        mOrderPaymentQuota.setText(paymentMethodFragment.getPaymentType() == 4 ? getString(R.string.order_rental, "0") : payAmountText);
    }

    /**
     * Disables the button first so a second tap cannot start another order. Each path re-enables
     * it, through resumePayment, a failed check in submitOrder, or onRequestError. Existing
     * payParams mean the order already exists and only payment is retried; a selected company adds
     * the limit check before the order is created.
     */
    @OnClick(R.id.order_payment_submit)
    public void onSubmitClick() {
        mOrderPaymentSubmit.setEnabled(false);
        if (!TextUtils.isEmpty(payParams)) {
            resumePayment();
        } else if (paymentMethodFragment.getSelectedCompanyInfo() != null) {
            checkAvailability();
        } else {
            submitOrder();
        }
    }

    /**
     * Request code 2 is matched in onActivityResult; the current list is passed so the picker
     * starts from it.
     */
    @OnClick(R.id.rent_hour_order_people_layout)
    public void onPeopleClick() {
        Intent intent = new Intent(this, MeetOrderPeopleListActivity.class);
        intent.putExtra("userVos", meetingUsers);
        intent.putExtra("source", 0);
        startActivityForResult(intent, 2);
    }

    /**
     * Request code 5 is matched in onActivityResult, which maps the returned index through
     * themeNames.
     */
    @OnClick(R.id.et_meeting_order_confirm_theme_name)
    public void onThemeClick() {
        Intent intent = new Intent(this, MeetRoomThemeActivity.class);
        intent.putExtra("meet_theme", themeIndex);
        startActivityForResult(intent, 5);
    }

    /**
     * Request code 3; the returned index replaces remindIndex, and a returned -1 clears the
     * reminder.
     */
    @OnClick(R.id.rent_hour_meet_order_warn)
    public void onRemindClick() {
        Intent intent = new Intent(this, MeetRoomRemindActivity.class);
        intent.putExtra("remind", remindIndex);
        startActivityForResult(intent, 3);
    }

    /**
     * Asks the server whether the selected company may book these hours in this room; submitOrder
     * runs only from the success callback.
     */
    private void checkAvailability() {
        int roomId = roomReserveVo.getMeetingRoomId();
        String selectDate = roomReserveVo.getSelectDate();
        float hours = Float.valueOf(roomReserveVo.getHours());
        int companyId = paymentMethodFragment.getSelectedCompanyInfo().getId();

        request(WorkspaceManager.getInstance().getMeetingRoomCompanyLimit(roomId,
                selectDate, hours, companyId), String.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                submitOrder();
            }
        });
    }

    /**
     * Identity 2 requires a selected company, and every order requires a theme. Either failure
     * shows a message and re-enables the button without sending anything.
     */
    private void submitOrder() {
        if (paymentMethodFragment.getCurrentIdentity() == 2 && paymentMethodFragment.getSelectedCompanyInfo() == null) {
            ToastUtils.show(this, R.string.long_rent_desk_order_company_empty);
            mOrderPaymentSubmit.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(meetingTheme)) {
            ToastUtils.show(this, getString(R.string.meeting_order_confirm_theme_hint2));
            mOrderPaymentSubmit.setEnabled(true);
            return;
        }

        // The map is kept in a field because payOrder later adds orderId and payWay to it and
        // sends it again.
        orderParams = CommonParams.getParams();
        orderParams.put("orderChanel", String.valueOf(3));
        orderParams.put("payWay", String.valueOf(paymentMethodFragment.getPaymentType()));
        if (remindIndex != -1) {
            orderParams.put("remindTime", String.valueOf(remindIndex));
        }
        orderParams.put("startTime", roomReserveVo.getStartTime());
        orderParams.put("endTime", roomReserveVo.getEndTime());
        orderParams.put("meetingRoomId", String.valueOf(roomReserveVo.getMeetingRoomId()));
        orderParams.put("plantId", String.valueOf(roomReserveVo.getPlantId()));
        orderParams.put("payType", String.valueOf(paymentMethodFragment.getCurrentIdentity()));
        orderParams.put("meetingTheme", meetingTheme);

        if (paymentMethodFragment.getSelectedCompanyInfo() != null) {
            orderParams.put("companyId", String.valueOf(paymentMethodFragment.getSelectedCompanyInfo().getId()));
        }
        StringBuilder couponCodesBuilder = new StringBuilder();

        // Coupon codes are comma-joined in selection order, so codes X and Y give X,Y; the key is
        // omitted when no coupon is selected.
        if (!paymentMethodFragment.getSelectedCoupons().isEmpty()) {
            int size = paymentMethodFragment.getSelectedCoupons().size();
            for (int i = 0; i < size; i++) {
                couponCodesBuilder.append(paymentMethodFragment.getSelectedCoupons().get(i).getCouponCode());
                if (i != size - 1) {
                    couponCodesBuilder.append(",");
                }
            }

        }

        String couponCodes = couponCodesBuilder.toString();
        if (!TextUtils.isEmpty(couponCodes)) {
            orderParams.put("couponCodes", couponCodes);
        }

        // Mobiles and names are built in the same loop, so position i in both strings belongs to
        // the same attendee.
        StringBuilder phoneBuilder = new StringBuilder();
        StringBuilder nameBuilder = new StringBuilder();
        if (meetingUsers != null && !meetingUsers.isEmpty()) {
            int size = meetingUsers.size();
            for (int i = 0; i < size; i++) {
                phoneBuilder.append(meetingUsers.get(i).getMobile());
                nameBuilder.append(meetingUsers.get(i).getRealname());
                if (i != size - 1) {
                    phoneBuilder.append(",");
                    nameBuilder.append(",");
                }
            }
        }

        if (!TextUtils.isEmpty(phoneBuilder.toString())) {
            orderParams.put("meetingUserMobile", phoneBuilder.toString());
        }
        if (!TextUtils.isEmpty(nameBuilder.toString())) {
            orderParams.put("meetingUserName", nameBuilder.toString());
        }

        // orderStatus 0 means payment is still needed and goes to payOrder; any other status goes
        // straight to the pay-state screen. A response that is not valid JSON is only logged.
        request(WorkspaceManager.getInstance().createRentOrderAndPay(orderParams), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    orderId = jsonObject.optString("orderId");
                    orderStatus = jsonObject.optInt("orderStatus");

                    if (orderStatus == 0) {
                        payOrder();
                    } else {
                        openPayState();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * orderParams is shared between submitOrder and payOrder; orderStatus holds the status from
     * the create response.
     */
    private Map<String, String> orderParams;
    private int orderStatus;

    /**
     * Reuses stored payParams if present. Otherwise it requests them for orderId, stores them,
     * relabels the button to pay now and starts payment. On error the button is re-enabled and
     * message 1284 is posted to the pay handler.
     */
    private void payOrder() {
        if (!TextUtils.isEmpty(payParams)) {
            resumePayment();
            return;
        }

        orderParams.put("orderId", orderId);
        orderParams.put("payWay", String.valueOf(paymentMethodFragment.getPaymentType()));
        request(WorkspaceManager.getInstance().payMeetingRoom(orderParams), String.class, new ResponseCallback<String>() {

            @Override
            public void onSuccess(String result) {
                payParams = result;
                mOrderPaymentSubmit.setText(getString(R.string.order_pay_now));
                resumePayment();
            }

            @Override
            public boolean handleError(HttpError error) {
                onRequestError(error);
                PayManager.getInstance().payUtils.sendEmptyMessage(1284);
                return true;
            }
        });
    }

    /**
     * Opens the pay-state screen, which also finishes this activity, then tells the server that
     * payment is under way; the response is ignored.
     */
    private void notifyPaid() {
        openPayState();
        Map<String, String> params = CommonParams.getParams();
        params.put("orderNo", orderId);
        request(WorkspaceManager.getInstance().getPayingNotify(params), String.class, new ResponseCallback<String>() {

            @Override
            public void onSuccess(String result) {
            }
        });
    }

    /**
     * Reports pay way 0 when the amount due is zero or less and the type is not 6, so a coupon
     * covering the whole price turns any type except 6 into 0. An hours value that does not parse
     * leaves the time length unset. RESULT_OK is set for the caller before this screen finishes.
     */
    private void openPayState() {
        //显示支付状态界面
        setResult(RESULT_OK);
        OrderInfo orderInfo = new OrderInfo();
        int payType = paymentMethodFragment.getPaymentType();
        payType = (totalPrice != null && totalPrice.doubleValue() <= 0 && payType != 6) ? 0 : payType;
        orderInfo.setPayWay(payType);
        orderInfo.setOrderAmt(totalPrice);
        orderInfo.setOrderId(orderId);
        try {
            double hours = Double.valueOf(roomReserveVo.getHours());
            orderInfo.setTimeLength(hours);
        } catch (Exception e) {

        }
        Intent payIntent = new Intent(this, OrderPayStateActivity.class);
        payIntent.putExtra("OrderInfo", orderInfo);
        payIntent.putExtra("from", getComponentName().getClassName());
        payIntent.putExtra("order_cate", 0);
        startActivity(payIntent);
        finish();
    }

    /**
     * Re-enables the button before handing the current payment type and payParams to PayManager;
     * the outcome returns through paySuccess or payFailure.
     */
    private void resumePayment() {
        mOrderPaymentSubmit.setEnabled(true);
        PayManager.getInstance().pay(paymentMethodFragment.getPaymentType(), payParams);
    }

    /**
     * Any failed request re-enables submit so the user can try again.
     */
    @Override
    public void onRequestError(HttpError error) {
        super.onRequestError(error);
        mOrderPaymentSubmit.setEnabled(true);
    }

    /**
     * Each request code is handled only on RESULT_OK, and data is then read directly, so callers
     * must return it with that result. A theme result without an index uses 0, the first theme.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            meetingUsers = data.getParcelableArrayListExtra("userVos");
            bindPeople();
        }

        if (requestCode == 3 && resultCode == RESULT_OK) {
            remindIndex = data.getIntExtra("remind", -1);
            bindRemind();
        }

        if (requestCode == 5 && resultCode == RESULT_OK) {
            themeIndex = data.getIntExtra("meet_theme", 0);
            meetingTheme = themeNames[themeIndex];
            bindTheme();
        }
    }

    /**
     * Used when leaving before any payment parameters exist: the negative button keeps the user
     * here, and the positive one closes the screen.
     */
    private void showExitDialog() {
        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
        confirmDialog.setTitle(getString(R.string.prompt));
        confirmDialog.setMessage(getString(R.string.rent_hour_order_message));
        confirmDialog.setNegativeButton(getString(R.string.rent_hour_order_message1), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.setPositiveButton(getString(R.string.rent_hour_order_message2), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });
        confirmDialog.create().show();
    }

    /**
     * The negative button opens the order list and closes this screen; the positive one retries
     * with the same payParams, so no new order is created.
     */
    private void showPayFailureDialog() {
        AlertDialog.Builder payDialog = new AlertDialog.Builder(this);
        payDialog.setTitle(getString(R.string.prompt));
        payDialog.setMessage(getString(R.string.rent_hour_order_message3));
        payDialog.setNegativeButton(getString(R.string.order_pay_failure_order_list),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent orderListIntent = new Intent(URMeetOrderConfirmActivity.this, OrderListActivity.class);
                        orderListIntent.putExtra("from", URMeetOrderConfirmActivity.class.getName());
                        orderListIntent.putExtra("order_cate", 0);
                        startActivity(orderListIntent);
                        finish();
                        dialog.dismiss();
                    }
                });
        payDialog.setPositiveButton(getString(R.string.order_pay_failure_repay),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resumePayment();
                        dialog.dismiss();
                    }
                });
        payDialog.create().show();
    }

    /**
     * Without payParams no payment has started, so leaving only needs confirmation. With them, an
     * order is awaiting payment, so the failure dialog offers a retry or the order list.
     */
    private void handleBack() {
        if (TextUtils.isEmpty(payParams)) {
            showExitDialog();
        } else {
            showPayFailureDialog();
        }
    }

    /**
     * The back key is always consumed, so back never closes the screen directly; the user leaves
     * through a dialog choice instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A successful payment is reported to the server and the pay-state screen is opened.
     */
    @Override
    public void paySuccess() {
        notifyPaid();
    }

    /**
     * Any payment failure offers a retry or the order list.
     */
    @Override
    public void payFailure() {
        showPayFailureDialog();
    }

    /**
     * Called by the payment fragment, which registered this screen in bindPaymentMethod; only the
     * coupon and price are redrawn, not the prompts.
     */
    @Override
    public void refresh() {
        bindCoupon();
        bindPrice();
    }

    /**
     * Checks the order status on return only when an order exists and PayManager reports no
     * payment in progress.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PayManager.getInstance().isPaying()) return;
        if (TextUtils.isEmpty(orderId)) return;
        checkOrderStatus();
    }

    /**
     * A status beyond SCREATE is treated as paid and goes through paySuccess; any lower status
     * changes nothing. A failed request dismisses the dialog and shows the payment-failure dialog.
     */
    public void checkOrderStatus() {
        Map<String, String> params = CommonParams.getParams();
        params.put("orderId", String.valueOf(orderId));
        request(WorkspaceManager.getInstance().getRentOrderDetail(params), OrderMeetDetailsVO.class, new ResponseCallback<OrderMeetDetailsVO>() {

            @Override
            public void onSuccess(OrderMeetDetailsVO result) {
                if (result.getOrderStatus() > OrderStatus.SCREATE.getValue()) {
                    paySuccess();
                }
            }

            @Override
            public boolean handleError(HttpError error) {
                DialogManager.dismiss(URMeetOrderConfirmActivity.this);
                payFailure();
                return true;
            }
        });
    }

}
