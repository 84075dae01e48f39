package xin.jmspace.coworking.ui.activitys.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.HashMap;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.ActivityManager2;
import xin.jmspace.coworking.ui.buy.widget.PaymentMethodView;

/**
 * Confirmation screen for one activity ticket. It shows the ticket passed in the launching intent
 * and submits an order using the payment method picked in the payment view.
 */
public class ActivitiesOrderConfirmActivity extends NewBaseActivity {
    private static final String TAG = "ActivitiesOrderConfirmActivity";
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.order_people)
    TextView mOrderPeople;
    @Bind(R.id.order_people_ed)
    TextView mOrderPeopleEd;
    @Bind(R.id.order_phone)
    TextView mOrderPhone;
    @Bind(R.id.order_phone_ed)
    TextView mOrderPhoneEd;
    @Bind(R.id.activites_ticket_infos_summary)
    TextView mActivitesTicketInfosSummary;
    @Bind(R.id.activites_ticket_infos_img)
    UWImageView mActivitesTicketInfosImg;
    @Bind(R.id.activites_ticket_infos_middle_time)
    TextView mActivitesTicketInfosMiddleTime;
    @Bind(R.id.activites_ticket_infos_middle_location)
    TextView mActivitesTicketInfosMiddleLocation;
    @Bind(R.id.activites_ticket_infos_divider)
    View mActivitesTicketInfosDivider;
    @Bind(R.id.activities_ticket_infos_name)
    TextView mActivitiesTicketInfosName;
    @Bind(R.id.activities_ticket_infos_rental)
    TextView mActivitiesTicketInfosRental;
    @Bind(R.id.activites_ticket_infos)
    RelativeLayout mActivitesTicketInfos;
    @Bind(R.id.pmv_activities_order_comfirm)
    PaymentMethodView mPmvActivitiesOrderComfirm;
    @Bind(R.id.order_payment)
    TextView mOrderPayment;
    @Bind(R.id.order_payment_quota)
    TextView mOrderPaymentQuota;
    @Bind(R.id.order_payment_submit)
    Button mOrderPaymentSubmit;

    private TicketInfosVo ticketInfo;
    private String rentalText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_order_comfirm);
        // Binding has to run after setContentView and before setUpViews and bindTicketInfo,
        // because both write to bound views that are still null until this call.
        ButterKnife.bind(this);
        setUpViews();
        bindTicketInfo();
    }

    @Override
    public void setUpViews() {
        mHeadTitle.setText(R.string.order_affirm);
    }

    @OnClick(R.id.order_payment_submit)
    public void onSubmitClick() {
        submitOrder();
    }

    /**
     * Reads the "ticketInfosVo" parcelable from the intent extras and fills the views from it. The
     * ticketInfo it stores is what submitOrder sends later. When the parcelable is absent, no view
     * is filled and the page is closed instead.
     */
    private void bindTicketInfo() {
        Bundle extras = getIntent().getExtras();
        ticketInfo = extras.getParcelable("ticketInfosVo");
        if (ticketInfo != null) {
            mOrderPeopleEd.setText(ticketInfo.getUserName());
            mOrderPhoneEd.setText(ticketInfo.getMobile());
            mActivitesTicketInfosSummary.setText(ticketInfo.getActivityName());
            mActivitesTicketInfosMiddleTime.setText(ticketInfo.getStartTime());
            mActivitesTicketInfosMiddleLocation.setText(ticketInfo.getAddress());
            mActivitiesTicketInfosName.setText(ticketInfo.getTicketName());
            // The same price feeds both the ticket line and the payment total below, each through
            // its own format string.
            mActivitiesTicketInfosRental.setText(getString(R.string.activities_ticket_infos_rental, ticketInfo.getPrice()));
            String imgUrl = ticketInfo.getImage();
            rentalText = getString(R.string.order_rental, ticketInfo.getPrice());
            mOrderPaymentQuota.setText(rentalText);
            // The image is requested at 141x75 dp in pixels, so 282x150 px at density 2.0. The
            // same default drawable serves as placeholder and as error image.
            ImageUtils.loadImageWithPlaceholder(this, mActivitesTicketInfosImg
                    , ImageUtils.resizeUrl(imgUrl, DensityUtils.dp2px(this, 141.0F), DensityUtils.dp2px(this, 75.0F))
                    , R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
        } else {
            finish();
        }
    }

    /**
     * Every ticket field comes from ticketInfo as set by bindTicketInfo. The pay way is read
     * from the payment view when the button is pressed, so it reflects the current selection.
     */
    private void submitOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ticketId", String.valueOf(ticketInfo.getTicketId()));
        params.put("userName", ticketInfo.getUserName());
        params.put("orderChanel", String.valueOf(3));
        params.put("note", ticketInfo.getNote());
        params.put("payWay", String.valueOf(mPmvActivitiesOrderComfirm.getPaymentWithOrderConstant()));
        params.put("companyName", ticketInfo.getCompanyName());
        // Only onSuccess is overridden. Reaching it opens the pay-now screen and finishes this
        // one, so back does not return to the confirmation.
        request(ActivityManager2.getInstance().submitTickets(params), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String orderId) {
                Intent intent = new Intent(ActivitiesOrderConfirmActivity.this,ActivitesOrderPayNowActivity.class);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
                finish();

            }
        });
    }
}
