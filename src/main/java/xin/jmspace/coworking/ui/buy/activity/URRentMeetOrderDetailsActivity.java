/*
 * Shows the details of one hourly meeting-room order. onCreate sets the layout, binds views and
 * calls setUpViews, which reads the OrderMeetVO from the launching intent. onOrderUpdated then
 * requests the order detail by id, parses the JSON into detailsVO and calls refreshPriceView.
 * refreshPriceView fills the price, time, payer and prompt views and ends by calling
 * bindAttendees, which rebuilds the attendee rows and the userVos list. onResume calls
 * onOrderUpdated again, so the detail is fetched anew each time the screen returns to the front,
 * for example after attendees are edited in MeetOrderPeopleListActivity.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.map.FieldMapActivity;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.models.OrderMeetDetailsVO;
import xin.jmspace.coworking.ui.buy.models.OrderMeetVO;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.DateTimeUtils;
import xin.jmspace.coworking.utils.MentionSpanUtils;

public class URRentMeetOrderDetailsActivity extends RentAbstractOrderDetailsActivity {

    String[] remindTexts;
    /**
     * Set in setUpViews from the launching intent. It supplies the order id and the meeting type that
     * picks the prompt texts.
     */
    private OrderMeetVO orderVO;
    /**
     * Created in setUpViews; bindAttendees uses it to inflate the attendee text and the add or
     * edit link rows.
     */
    LayoutInflater inflater;
    @Bind(R.id.rent_hour_order_prompt_one)
    TextView rent_hour_order_prompt_one;
    @Bind(R.id.rent_hour_order_prompt_two)
    TextView rent_hour_order_prompt_two;
    @Bind(R.id.rent_hour_order_prompt_three)
    TextView rent_hour_order_prompt_three;
    @Bind(R.id.rent_hour_order_time_hour)
    TextView rent_hour_order_time_hour;
    @Bind(R.id.rent_hour_order_reserve_time)
    TextView rent_hour_order_reserve_time;
    @Bind(R.id.meet_people)
    View meet_people;
    @Bind(R.id.rent_hour_order_people_reserve)
    TextView rent_hour_order_people_reserve;
    @Bind(R.id.rent_hour_order_people_person)
    LinearLayout rent_hour_order_people_person;
    @Bind(R.id.tv_map)
    TextView tv_map;
    @Bind(R.id.rent_hour_order_theme)
    TextView rent_hour_order_theme;
    @Bind(R.id.rent_hour_order_details_reserve)
    RelativeLayout rent_hour_order_details_reserve;
    @Bind(R.id.rent_hour_order_company_name)
    TextView rent_hour_order_company_name;
    @Bind(R.id.rent_hour_order_pay_type)
    TextView rent_hour_order_pay_type;
    @Bind(R.id.rent_hour_order_company_name_text)
    TextView rent_hour_order_company_name_text;

    /**
     * Null until the first successful detail response and replaced by each later one;
     * onViewClicked and refreshPriceView return early while it is null.
     */
    private OrderMeetDetailsVO detailsVO;
    /**
     * Rebuilt from detailsVO by buildAttendeeList and handed to the attendee list screen when the
     * edit link is tapped.
     */
    private ArrayList<UserVo> userVos= new ArrayList<>();

    /**
     * Fetches the order again on every resume, so changes made on other screens appear when the
     * user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onOrderUpdated();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        inflater = LayoutInflater.from(this);
        // The launcher must supply extras holding a parcelable under "rentOrderVO"; without extras
        // getExtras returns null and this line throws.
        orderVO = getIntent().getExtras().getParcelable("rentOrderVO");
        remindTexts = getResources().getStringArray(R.array.rent_hour_order_remind);
    }

    @Override
    public void onOrderUpdated() {
        // Shows a loading dialog and requests the detail for orderVO's id. On success it dismisses
        // the dialog, parses the response, refreshes the views and passes the result to setOrder.
        // On error it dismisses the dialog and leaves the rest to the default handling.
        super.onOrderUpdated();
        DialogManager.showLoading(URRentMeetOrderDetailsActivity.this);
        Map<String, String> params = CommonParams.getParams();
        params.put("orderId", String.valueOf(orderVO.getOrderId()));
        request(WorkspaceManager.getInstance().getRentOrderDetail(params), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                DialogManager.dismiss(URRentMeetOrderDetailsActivity.this);
                detailsVO = GsonUtils.getGson().fromJson(data, OrderMeetDetailsVO.class);
                refreshPriceView();
                setOrder(detailsVO);
            }

            @Override
            public boolean handleError(HttpError error) {
                DialogManager.dismiss(URRentMeetOrderDetailsActivity.this);
                // Returns the default handler's answer so the base error reporting still runs once
                // the dialog is gone.
                return super.handleError(error);
            }
        });
    }

    /**
     * Does nothing until a detail has loaded. After that it opens the map with the stage name, the
     * address, and the latitude and longitude converted to strings.
     */
    @OnClick(R.id.tv_map)
    public void onViewClicked() {
        if (detailsVO == null) {
            return;
        }
        Intent intent = new Intent(this, FieldMapActivity.class);
        intent.putExtra("name", detailsVO.getStageName());
        intent.putExtra("address", detailsVO.getWorkstageAddress());
        intent.putExtra("latitude", String.valueOf(detailsVO.getLatitude()));
        intent.putExtra("longitude", String.valueOf(detailsVO.getLongitude()));
        startActivity(intent);
    }

    @Override
    public void initServiceViews() {
    }

    @Override
    public void initReserveViews() {
        super.initReserveViews();
    }

    /**
     * The booker is shown by name, or by phone when the name is empty. An attendee text of null or
     * "()" counts as no attendees. Order status 0 or 1 adds a link that opens the attendee list
     * screen, and any other status leaves the list read-only.
     */
    private void bindAttendees() {
        if (TextUtils.isEmpty(detailsVO.getUserName())) {
            rent_hour_order_people_reserve.setText(detailsVO.getUserPhone());
        } else {
            rent_hour_order_people_reserve.setText(detailsVO.getUserName());
        }
        String people = MentionSpanUtils.buildOrderPeopleText(detailsVO, this);
        if (people == null || TextUtils.equals(people, "()")) {
            // With no attendees, status 0 or 1 gets an "add" link that passes only the order id.
            // Any other status hides the whole meet_people section; that section becomes visible
            // again only in the branch below.
            rent_hour_order_people_person.removeAllViews();
            if (detailsVO.getOrderStatus() == 0 || detailsVO.getOrderStatus() == 1) {
                View view = inflater.inflate(R.layout.rent_hour_order_details_meet_people_person_text_edit, null);
                TextView textView = (TextView) view.findViewById(R.id.rent_hour_details_meet_person_text);
                textView.setText(getString(R.string.rent_hour_meet_order_people_add));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(URRentMeetOrderDetailsActivity.this, MeetOrderPeopleListActivity.class);
                        intent.putExtra("orderid", orderVO.getOrderId());
                        startActivity(intent);
                    }
                });
                rent_hour_order_people_person.addView(view);
            } else {
                meet_people.setVisibility(View.GONE);
            }
        } else {
            rent_hour_order_people_person.removeAllViews();
            meet_people.setVisibility(View.VISIBLE);
            TextView textView = (TextView) inflater.inflate(R.layout.rent_hour_order_details_meet_people_person_text, null);
            textView.setText(people);
            rent_hour_order_people_person.addView(textView);
            // Rebuilding userVos here, before the edit link exists, ensures the list sent by that
            // link matches the attendees just shown.
            buildAttendeeList();
            if (detailsVO.getOrderStatus() == 0 || detailsVO.getOrderStatus() == 1) {
                View view = inflater.inflate(R.layout.rent_hour_order_details_meet_people_person_text_edit, null);
                TextView textView1 = (TextView) view.findViewById(R.id.rent_hour_details_meet_person_text);
                textView1.setText(getString(R.string.rent_hour_meet_order_people_edit));
                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(URRentMeetOrderDetailsActivity.this, MeetOrderPeopleListActivity.class);
                        intent.putExtra("userVos", userVos);
                        intent.putExtra("orderid", orderVO.getOrderId());
                        startActivity(intent);
                    }
                });
                rent_hour_order_people_person.addView(view);
                // The layout params are read only after addView because the row was inflated with
                // no parent and has no params until it is added; the 15 dp top margin separates
                // the edit link from the attendee text.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams.topMargin = DensityUtils.dp2px(this, 15.0F);
                view.setLayoutParams(marginLayoutParams);
            }
        }
    }

    // Builds the attendee list from the comma-separated names and mobiles
    private void buildAttendeeList() {
        // Pairs names with mobiles by position. For example, name "A,B" with mobile "111" gives
        // A/111 with id 1 and B/null with id 101, since ids are i*100+1. A null name leaves the
        // list empty even when mobiles exist.
        String[] name = null;
        String[] mobile = null;
        if (detailsVO.getName() != null) {
            name = detailsVO.getName().split(",");
        }
        if (detailsVO.getMobile() != null) {
            mobile = detailsVO.getMobile().split(",");
        }
        // Cleared before each rebuild so repeated refreshes do not add duplicate attendees.
        userVos.clear();
        if (name != null) {
            for (int i = 0; i < name.length; i++) {
                UserVo userVo = new UserVo();
                userVo.setRealname(name[i]);
                userVo.setMobile(mobile != null && i < mobile.length ? mobile[i] : null);
                userVo.setId(i * 100+1);
                userVos.add(userVo);
            }
        }
    }

    @Override
    void refreshPriceView() {
        // Fills the inherited summary views and this screen's own views from detailsVO; it does
        // nothing until a detail has arrived.
        if (detailsVO == null) {
            return;
        }
        orderNumberText.setText(String.valueOf(detailsVO.getOrderId()));
        orderStateText.setText(OrderStatusText.getOrderStatusText(detailsVO.getOrderStatus(), this));
        orderTimeText.setText(detailsVO.getCreateTime());
        payWayText.setText(OrderStatusText.getPayTypeText(detailsVO.getPayWay(), this));
        rent_hour_order_theme.setText(detailsVO.getMeetingTheme());
        areaText.setText(String.format("%s  %s", detailsVO.getStageName(), detailsVO.getRoomName()));
        // Produces the date and weekday, then on a new line the start and end times, followed by
        // the booked length with the hours suffix in the full-width brackets.
        dayText.setText(String.format("%s（%s）\n%s-%s（%s小时）", DateTimeUtils.reformatDateTimeToDate(detailsVO.getStartTime()), DateTimeUtils.getWeekdayFromDateTimeString(detailsVO.getStartTime(),this), DateTimeUtils.extractHourMinute(detailsVO.getStartTime()), DateTimeUtils.extractHourMinute(detailsVO.getEndTime()), String.valueOf(detailsVO.getTimeLength())));
        // The coupon row appears only for a nonzero coupon amount, showing that amount with the
        // deduction label.
        if (detailsVO.getCouponAmount()!=0) {
            couponLayout.setVisibility(View.VISIBLE);
            deductionLabel.setText(getString(R.string.rent_hour_order_details_cost_deduction));
            deductionText.setText(getString(R.string.rent_hour_order_details_deduction_unit, String.valueOf(detailsVO.getCouponAmount())));
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        // Both branches set the same two prices; type 1 also sets prompt texts, but the block
        // further down overwrites prompt_two and hides prompt_one for that type.
        if (orderVO.getMeetingType() == 1) {
            actualPriceText.setText(getString(R.string.rent_hour_order_details_unit, String.valueOf(detailsVO.getOrderAmt())));
            costText.setText(getString(R.string.rent_hour_order_details_unit, String.valueOf(detailsVO.getTotalAmount())));
            rent_hour_order_prompt_one.setText(getText(R.string.rent_meet_hour_order_prompt_one));
            rent_hour_order_prompt_two.setText(getText(R.string.rent_hour_order_details_report));
        } else {
            actualPriceText.setText(getString(R.string.rent_hour_order_details_unit, String.valueOf(detailsVO.getOrderAmt())));
            costText.setText(getString(R.string.rent_hour_order_details_unit, String.valueOf(detailsVO.getTotalAmount())));
        }
        bindAttendees();

        if (orderVO.getMeetingType() == 0) {
            if (!TextUtils.isEmpty(detailsVO.getCompanyName())) {
            }
        }
        // A pay type of 2 is shown as company payment together with the company name; any other
        // value is shown as personal payment and the company rows are hidden.
        if (detailsVO.getPayType() == 2) {
            rent_hour_order_company_name_text.setVisibility(View.VISIBLE);
            rent_hour_order_company_name.setVisibility(View.VISIBLE);
            rent_hour_order_company_name.setText(detailsVO.getCompanyName());
            rent_hour_order_pay_type.setText(getString(R.string.payment_method_type_company_pay));
        } else {
            rent_hour_order_pay_type.setText(getString(R.string.payment_method_type_personal_pay));
            rent_hour_order_company_name_text.setVisibility(View.GONE);
            rent_hour_order_company_name.setVisibility(View.GONE);
        }
        // For meeting types 1 and 0 only prompt_two stays visible with the room prompt. Any other
        // type keeps whatever prompt texts and visibility the views already hold.
        if (orderVO.getMeetingType() == 1) {
            rent_hour_order_prompt_two.setText(getText(R.string.rent_hour_room_order_prompt_three));
            rent_hour_order_prompt_one.setVisibility(View.GONE);
            rent_hour_order_prompt_three.setVisibility(View.GONE);
        }
        if(orderVO.getMeetingType()==0){
            rent_hour_order_prompt_two.setText(getText(R.string.rent_hour_room_order_prompt_three));
            rent_hour_order_prompt_one.setVisibility(View.GONE);
            rent_hour_order_prompt_three.setVisibility(View.GONE);
        }
    }

    @Override
    void initExtraReserveViews() {

    }

    @Override
    void initExtraViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks up every
        // required id in the content view and fails if an id is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_hour_order_details_meet_activity);
        ButterKnife.bind(this);
        // setUpViews must precede onOrderUpdated so that orderVO is set when the order id is read.
        setUpViews();
        onOrderUpdated();
    }
}
