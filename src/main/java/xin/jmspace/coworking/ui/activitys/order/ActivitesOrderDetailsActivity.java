/*
 * Shows one activity sign-up or ticket order, taken from the "activitiesVo" extra, and lets the
 * user cancel it, open the activity page, scan a code or go to payment. onResume reads the extras
 * and calls setUpViews. setUpViews picks the free sign-up section or the ticket section, looks up
 * that section's views and calls bindActivity to fill them and attach listeners. A cancel tap
 * stores which kind it was in cancelFree, then confirms in a dialog and sends cancelTickets. On
 * success it returns RESULT_OK with the caller's position and finishes. The pay row first fetches
 * the enrollment detail, then opens ActivitesOrderPayNowActivity with its orderId.
 */
package xin.jmspace.coworking.ui.activitys.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.opendoor.ScanActivity;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.HashMap;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.ActivityManager2;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.utility.WebActivity;
import xin.jmspace.coworking.ui.utils.AlertDialogUtils;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class ActivitesOrderDetailsActivity extends NewBaseActivity{
    @Bind(R.id.head_back_sign)
    TextView head_back_sign;
    @Bind(R.id.activity_free)
    ScrollView activity_free;
    @Bind(R.id.activity_nofree)
    RelativeLayout activity_nofree;
    @Bind(R.id.activities_ticket_order_cance)
    TextView activities_ticket_order_cance;
    @Bind(R.id.activities_ticket_order_cancel_free)
    TextView activities_ticket_order_cancel_free;
     /**
      * Views of the ticket section. setUpViews fills them only on the ticket branch, and they stay
      * null otherwise.
      */
     UWImageView activityImage;
     TextView activityName;
     TextView time;
     TextView place;
     TextView sponsor;
     TextView applicants;

     /**
      * Counterparts in the free section, set only on the free branch of setUpViews.
      */
     UWImageView freeActivityImage;
     TextView freeActivityName;
     TextView freeTime;
     TextView freePlace;
     TextView freeSponsor;
     TextView freeApplicants;

     TextView coupon;
     TextView couponPrice;
     TextView activityState;
     TextView freeActivityState;

     /**
      * QR and pay rows of the ticket section. bindActivity makes at most one of them visible.
      */
     LinearLayout qrcodeLayout;
     LinearLayout payLayout;

    /**
     * Read from the intent on every resume. Every binding, link and request below reads it.
     */
    private ActivitiesVo activitiesVo;
    /**
     * Set by setUpViews before bindActivity runs. bindActivity uses it to choose which set of
     * looked-up views to fill.
     */
    private boolean isFree;
    /**
     * Set by cancelClickListener before the dialog opens, and read later in the success callback
     * to pick the toast text.
     */
    private boolean cancelFree;
    private HashMap<String, String> params;
    /**
     * The caller's list position, handed back unchanged in the result intent after a cancellation.
     * getInt gives 0 if the extra is absent.
     */
    private int position=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_order_details_activity);

    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitleRes(R.string.coupon_datails_head);
        // The extras must carry "activitiesVo". This runs on each resume, so coming back from the
        // scan or pay screen re-reads the same extras and binds again.
        activitiesVo =getIntent().getExtras().getParcelable("activitiesVo");
        position=getIntent().getExtras().getInt("position");
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // paid tickets and bought free tickets use the ticket layout, everything else the sign-up layout
        if(activitiesVo.getType()==1 || (activitiesVo.getType() == 0 && TextUtils.equals(activitiesVo.getCanSignup(),"buy"))){
            isFree=false;
            // Only the chosen container is made visible. The other keeps the visibility it has in
            // the layout.
            activity_nofree.setVisibility(View.VISIBLE);
            activityImage= (UWImageView) findViewById(R.id.activity_img);
            activityName= (TextView) findViewById(R.id.activity_name);
            time= (TextView) findViewById(R.id.time);
            place= (TextView) findViewById(R.id.place);
            sponsor= (TextView) findViewById(R.id.sponsor);
            applicants= (TextView) findViewById(R.id.applicants);
            coupon= (TextView) findViewById(R.id.conpus);
            couponPrice= (TextView) findViewById(R.id.conpus_price);
            activityState= (TextView) findViewById(R.id.activity_state);
            qrcodeLayout= (LinearLayout) findViewById(R.id.activity_qrcode);
            payLayout= (LinearLayout) findViewById(R.id.activity_pay);
        }else{
            isFree=true;
            activity_free.setVisibility(View.VISIBLE);
            freeActivityImage= (UWImageView) findViewById(R.id.activity_img_free);
            freeActivityName= (TextView) findViewById(R.id.activity_name_free);
            freeTime= (TextView) findViewById(R.id.time_free);
            freePlace= (TextView) findViewById(R.id.place_free);
            freeSponsor= (TextView) findViewById(R.id.sponsor_free);
            freeApplicants= (TextView) findViewById(R.id.applicants_free);
            freeActivityState= (TextView) findViewById(R.id.activity_state_free);
        }
        // Must come after the lookups above, because bindActivity writes straight into those
        // fields.
        bindActivity();
    }
    /**
     * Hides the back sign and binds activitiesVo into whichever layout setUpViews chose. A cancel
     * button is shown only when getIsCancel() is 1. Each layout has its own button, but both share
     * cancelClickListener, which tells them apart by view id.
     */
    private void bindActivity() {
        head_back_sign.setVisibility(View.INVISIBLE);
        if (isFree&&activitiesVo.getIsCancel()==1){
            activities_ticket_order_cancel_free.setVisibility(View.VISIBLE);
            activities_ticket_order_cancel_free.setText(R.string.activity_order_cancel);
            activities_ticket_order_cancel_free.setOnClickListener(cancelClickListener);
        }
        if(!isFree&&activitiesVo.getIsCancel()==1){
            activities_ticket_order_cance.setVisibility(View.VISIBLE);
            activities_ticket_order_cance.setText(R.string.activity_pay_cancel);
            activities_ticket_order_cance.setOnClickListener(cancelClickListener);
        }
        if(isFree){
            ImageUtils.loadRoundedImage(this,freeActivityImage, activitiesVo.getAppImage(), R.drawable.uw_default_image_bg,R.drawable.uw_default_image_bg,20f,20f,0f,0f);
            freeActivityName.setText(activitiesVo.getName());
            freeActivityName.setOnClickListener(detailClickListener);
            freeTime.setText(DateTimeUtils.formatTimeRange(activitiesVo.getStartTime(),activitiesVo.getEndTime()));
            freePlace.setText(activitiesVo.getAddress());
            freeSponsor.setText(activitiesVo.getUserName());
            // The applicants line is the signed-in user's real name and mobile number, put into
            // the activity_applicants format.
            freeApplicants.setText(getString(R.string.activity_applicants, UserManager.getInstance().loadUserInfo().getRealname(),UserManager.getInstance().loadUserInfo().getMobile()));
            // In the free section the state text and colour are always the same, whatever the pay
            // fields hold.
            freeActivityState.setText(R.string.activities_apply);
            freeActivityState.setTextColor(getResources().getColor(R.color.notice_content));
            freeActivityImage.setOnClickListener(detailClickListener);
        }else{
            ImageUtils.loadRoundedImage(this,activityImage, activitiesVo.getAppImage(), R.drawable.uw_default_image_bg,R.drawable.uw_default_image_bg,20f,20f,0f,0f);
            activityName.setText(activitiesVo.getName());
            activityName.setOnClickListener(detailClickListener);
            activityImage.setOnClickListener(detailClickListener);
            time.setText(DateTimeUtils.formatTimeRange(activitiesVo.getStartTime(),activitiesVo.getEndTime()));
            place.setText(activitiesVo.getAddress());
            sponsor.setText(activitiesVo.getUserName());
            applicants.setText(getString(R.string.activity_applicants, UserManager.getInstance().loadUserInfo().getRealname(),UserManager.getInstance().loadUserInfo().getMobile()));
            coupon.setText(activitiesVo.getTicketName());
            // Ticket section for a free ticket that was bought: the "buy" state and the QR row are
            // shown, and the price reads as the free text instead of a number.
            if (activitiesVo.getType()==0){
                activityState.setText(R.string.activities_ticket_details_buy);
                activityState.setTextColor(getResources().getColor(R.color.notice_content));
                qrcodeLayout.setVisibility(View.VISIBLE);
                couponPrice.setText(R.string.activities_ticket_details_free);
            }else {
                // The price goes into the activity_price format as a string, e.g. a ticket price
                // of 30 is passed as "30".
                couponPrice.setText(getString(R.string.activity_price,String.valueOf(activitiesVo.getTicketPrice())));
                // isPay 2 means awaiting payment, shown in the stay colour with the pay row. Any
                // other value shows the paid state and the QR row.
                if (activitiesVo.getIsPay()==2){
                    activityState.setText(R.string.activities_ticket_details_stay);
                    activityState.setTextColor(getResources().getColor(R.color.activities_ticket_stay));
                    payLayout.setVisibility(View.VISIBLE);
                }else{
                    activityState.setText(R.string.activities_ticket_details_pay);
                    activityState.setTextColor(getResources().getColor(R.color.notice_content));
                    qrcodeLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Used by both the name and the image in either section. It opens the activity's h5 detail
     * page in WebActivity, with activityId as the id query value.
     */
    private View.OnClickListener detailClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent= new Intent(ActivitesOrderDetailsActivity.this, WebActivity.class);
            intent.putExtra("url", ServerUrls.baseUrl+"activity/h5Detail?id="+activitiesVo.getActivityId());
            startActivity(intent);
        }
    };
    /**
     * The strings live on the listener and are overwritten on each click. title is never assigned
     * here, so it is passed on as null.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        String title;
        String message;
        String cancelText;
        String confirmText;
        @Override
        public void onClick(View v) {
            // Tells the two cancel buttons apart by view id. Each branch sets cancelFree before
            // the dialog, so the success callback later knows which toast to show.
            switch (v.getId()) {
                case R.id.activities_ticket_order_cancel_free:
                    message = getString(R.string.activities_ticket_cancel_free);
                    cancelFree = true;
                    cancelText = getString(R.string.cancel);
                    confirmText = getString(R.string.confirm);
                    showCancelDialog(title, message, cancelText, confirmText);
                    break;
                case R.id.activities_ticket_order_cance:
                    message = getString(R.string.activities_ticket_cancel_nofree);
                    cancelFree = false;
                    cancelText = getString(R.string.cancel);
                    confirmText = getString(R.string.confirm);
                    showCancelDialog(title, message, cancelText, confirmText);
                    break;
            }
        }
    };
    /**
     * The given listener sends cancelTickets with the enrollment id. Only the success path is
     * handled here: it shows a toast, returns RESULT_OK with position and closes the screen.
     */
    private void showCancelDialog(String title, String message, String cancelText, String confirmText) {

        AlertDialogUtils.showDialog(this, title, message, confirmText, cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new map is built on each confirm, so nothing carries over from an earlier
                // attempt.
                params=new HashMap<>();
                params.put("activityEnrollId",String.valueOf(activitiesVo.getActivityEnrollId()));
                request(ActivityManager2.getInstance().cancelTickets(params), Object.class, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        if(cancelFree){
                            Toast.makeText(ActivitesOrderDetailsActivity.this, getString(R.string.order_cance_success),Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(ActivitesOrderDetailsActivity.this, getString(R.string.order_cancel_nofree),Toast.LENGTH_SHORT).show();
                        }
                        Intent intent=new Intent();
                        intent.putExtra("position",position);
                        // The result carries the same position this screen received, so the
                        // starting screen gets its own index back.
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
            }

        });
    }
    /**
     * Bound by the ViewBinder rather than by this annotation's ids alone. Both views arrive here,
     * and the switch picks the branch by id.
     */
    @OnClick({R.id.activity_qrcode,R.id.activity_pay})
    public void qrcode(View v){
        switch (v.getId()) {
            case R.id.activity_qrcode:
                Intent intent=new Intent(this,ScanActivity.class);
                intent.putExtra("type",16);
                startActivity(intent);
                break;
            case R.id.activity_pay:
                // The pay screen is opened with the orderId from this response, not from
                // activitiesVo. ActivitesOrderPayNowActivity loads the order only when that extra
                // is non-empty.
                request(ActivityManager2.getInstance().getActivityEnrollDetail(String.valueOf(activitiesVo.getActivityEnrollId())), OrderActivitesInfo.class, new ResponseCallback<OrderActivitesInfo>() {
                    @Override
                    public void onSuccess(OrderActivitesInfo enrollDetail) {
                        Intent intent=new Intent(ActivitesOrderDetailsActivity.this,ActivitesOrderPayNowActivity.class);
                        intent.putExtra("orderId",enrollDetail.getOrderId());
                        startActivity(intent);
                    }
                });

                break;
        }
    }
}
