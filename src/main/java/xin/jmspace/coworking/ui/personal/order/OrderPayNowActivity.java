/*
 * Base pay screen for an unpaid order. It shows the order's time, number, image and amount, lets
 * the user choose Alipay or WeChat Pay, submits the payment and runs a ten-minute countdown from
 * the order's creation time. onCreate() sets the layout and the height of the collapsible section,
 * calls setUpViews() to bind views and build the animations, and then reads the order id. A
 * subclass loads the order, stores it in orderInfo and calls bindOrderInfo(), which fills the
 * shared views, preselects the pay method and starts the countdown. Submitting asks the server for
 * a pay string and passes it to PayManager. A successful payment ends in navigateToPayState().
 */
package xin.jmspace.coworking.ui.personal.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.utils.MentionSpanUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.personal.order.pojo.OrderInfo;
import xin.jmspace.coworking.utils.DateTimeUtils;
import xin.jmspace.coworking.utils.pay.PayManager;

public class OrderPayNowActivity extends NewBaseActivity {

    private String tag = "OrderPayNowActivity";

    /**
     * Read from the "orderId" intent extra at the end of onCreate(); it is null until then.
     */
    public String orderId;
    /**
     * Set by the subclass when the order detail arrives. The countdown, the submit step and the
     * pay-state navigation all read it.
     */
    public OrderInfo orderInfo;

    public TextView timeText;
    public TextView numberText;
    public UWImageView orderImage;
    public TextView quotaText;
    public CheckBox alipayCheck;
    public CheckBox wechatCheck;
    public View alipayOption;
    public View wechatOption;
    public View submitButton;

    private TextView promptText;
    private View expandIcon;
    private ObjectAnimator rotateForward;
    private ObjectAnimator rotateReverse;
    private AnimatorSet expandSet;
    private AnimatorSet collapseSet;
    private View meetLayout;

    /**
     * Pay method sent to the server and to PayManager. The option clicks and bindOrderInfo() set
     * it to 1 for Alipay or 3 for WeChat; it stays 0 until one of them sets it.
     */
    public int payWay;
    /**
     * Pay string returned by submitOrder()'s request and handed to PayManager. It is kept so that
     * a retry can reuse it.
     */
    public String payStr;
    /**
     * Order id captured from orderInfo at submit time. It is used for the pay request and for the
     * paying notification.
     */
    private String orderNumber;

    private IWXAPI wxApi;

    private int expandHeight;
    /**
     * Only message 1 is handled. Each run recomputes the deadline as creation time plus 600000 ms.
     * With creation at T and now at T+270000, the remaining 330000 ms are split and shown.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    long promptTime = DateTimeUtils.parseDateTimeMillis(orderInfo.getCreateTime()) + 10 * 60 * 1000;//支付等待的结束时间
                    if (System.currentTimeMillis() > promptTime) {//超过10分钟就提示
                        promptText.setText("您的订单被自动取消");
                    } else {
                        // Indexes 1 and 2 of the split duration fill the prompt's two
                        // placeholders. The span then colors characters 3 to 8 of the formatted
                        // prompt.
                        String[] parts = DateTimeUtils.splitDurationParts(promptTime - System.currentTimeMillis());
                        String waitTime = parts[1];
                        String waitTimemin = parts[2];
                        String prompt = getString(R.string.order_pay_prompt, waitTime, waitTimemin);
                        promptText.setText(MentionSpanUtils.setColorSpan(prompt, 3, 8, getResources().getColor(R.color.uw_text_color_blank)));//highLight文字的格式
                        // Reposts a second later, so the prompt counts down each second until the
                        // deadline. After that no more messages are sent.
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);//重新开始计时
                    }
                    break;
            }
        }
    };

    /**
     * The section starts expanded. Each accepted tap on the icon flips this value before choosing
     * which animations to run.
     */
    private boolean expanded = true;

    /**
     * Builds the rotation and height-plus-fade animators once; the click handler only starts them.
     * Each lasts 500 ms. The rotations use absolute start values, so the icon turns 0 to 180 on
     * collapse and 180 to 360 on expand, and the next collapse starts again from 0.
     */
    private void initAnimations() {
        rotateForward = ObjectAnimator.ofFloat(expandIcon, "rotation", 0f, 180f);
        rotateReverse = ObjectAnimator.ofFloat(expandIcon, "rotation", 180f, 360f);
        rotateForward.setDuration(500);
        rotateReverse.setDuration(500);

        //expand layout
        ValueAnimator expandAnimator = new ValueAnimator();
        // expandHeight must be set before this runs; onCreate() assigns it before calling
        // setUpViews(). For example, 140 dp at density 3.0 is 420 px.
        expandAnimator.setObjectValues(0, DensityUtils.dp2px(this, expandHeight));
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Writing the animated pixel height back into the layout params on each frame is
                // what resizes the section.
                ViewGroup.LayoutParams layoutParams = meetLayout.getLayoutParams();
                layoutParams.height = (int) animator.getAnimatedValue();
                meetLayout.setLayoutParams(layoutParams);
            }
        });

        ValueAnimator collapseAnimator = new ValueAnimator();
        collapseAnimator.setObjectValues(DensityUtils.dp2px(this, expandHeight), 0);
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                ViewGroup.LayoutParams layoutParams = meetLayout.getLayoutParams();
                layoutParams.height = (int) animator.getAnimatedValue();
                meetLayout.setLayoutParams(layoutParams);
            }
        });

        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(meetLayout, "alpha", 1f, 0f);
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(meetLayout, "alpha", 0f, 1f);
        collapseSet = new AnimatorSet();
        collapseSet.setDuration(500);
        collapseSet.play(collapseAnimator).with(fadeOutAnimator);
        expandSet = new AnimatorSet();
        expandSet.setDuration(500);
        expandSet.play(expandAnimator).with(fadeInAnimator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_now_activity);
        wxApi = WXAPIFactory.createWXAPI(this, null);//---微信支付相关的设置使用


        // The check uses the runtime class, so a MeetRoomOrderPayNowActivity gets 140 dp and any
        // other instance gets 190 dp.
        if (this instanceof MeetRoomOrderPayNowActivity) {//分别设的需要展开的高度
            expandHeight = 140;
        } else {
            expandHeight = 190;
        }

        setUpViews();

        // Read after setUpViews(), so no setUpViews() override can rely on orderId.
        orderId = getIntent().getStringExtra("orderId");

        PayManager.getInstance().init(this);//支付的结果监听
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitleRes(R.string.order_create_pay); //修改title的名字
    }

    @Override
    protected void onDestroy() {//置空支付的handler
        LanlaRexApp.getInstance().weixinPayHandler = null;
        // Dropping the pending countdown messages stops handleMessage() from touching views and
        // orderInfo after the screen is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        timeText = (TextView) findViewById(R.id.order_pay_time_ed);
        numberText = (TextView) findViewById(R.id.order_pay_number_ed);
        alipayCheck = (CheckBox) findViewById(R.id.shop_order_confirm_pay_alipay_cb);
        wechatCheck = (CheckBox) findViewById(R.id.shop_order_confirm_pay_wechat_cb);
        quotaText = (TextView) findViewById(R.id.order_payment_quota);
        promptText = (TextView) findViewById(R.id.order_prompt);
        alipayOption = findViewById(R.id.shop_order_confirm_pay_alipay);
        wechatOption = findViewById(R.id.shop_order_confirm_pay_wechat);
        submitButton = findViewById(R.id.order_payment_submit);
        expandIcon = findViewById(R.id.order_pay_open_image);
        meetLayout = findViewById(R.id.order_pay_meet_layout);

        initAnimations();//初始化动画的部分

        alipayOption.setOnClickListener(clickListener);
        wechatOption.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        expandIcon.setOnClickListener(clickListener);
    }

    /**
     * Any exception from a tap is caught and printed. For example, tapping submit before orderInfo
     * has loaded does nothing visible.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.shop_order_confirm_pay_alipay:
                        alipayCheck.setChecked(true);
                        wechatCheck.setChecked(false);
                        payWay = 1;
                        break;

                    case R.id.shop_order_confirm_pay_wechat:
                        alipayCheck.setChecked(false);
                        wechatCheck.setChecked(true);
                        payWay = 3;
                        break;

                    case R.id.order_payment_submit:
                        orderNumber = orderInfo.getOrderId();
                        submitOrder();
                        break;

                    case R.id.order_pay_open_image:

                        // Taps are ignored while either rotation is running, so the 500 ms
                        // animations never overlap and are never reversed partway through.
                        if (!rotateForward.isRunning() && !rotateReverse.isRunning()) {
                            expanded = !expanded;
                            if (expanded) {
                                expandSet.start();
                                rotateReverse.start();
                            } else {
                                rotateForward.start();
                                collapseSet.start();
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends the captured order number and the current payWay. On success the returned string is
     * kept in payStr before the payment starts.
     */
    protected void submitOrder() {
        Map<String, String> map = CommonParams.getParams();
        map.put("orderId", orderNumber);
        map.put("payWay", String.valueOf(payWay));

        request(WorkspaceManager.getInstance().payActivity(map), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                payStr = result;
                //发起支付，监听是否支付成功
                PayManager.getInstance().pay(payWay, payStr);
            }
        });
    }

    /**
     * Sets RESULT_OK before finishing so the caller sees success. It then opens the pay-state page
     * with the order and this instance's class name under "from", which that page uses to pick its
     * labels and its list target.
     */
    protected void navigateToPayState() {
        setResult(RESULT_OK);
        Intent intent = new Intent(this, OrderPayStateActivity.class);
        intent.putExtra("OrderInfo", orderInfo);
        intent.putExtra("from", getComponentName().getClassName());
        startActivity(intent);
        finish();//关闭当前界面

        // The paying notification is sent after finish() and its response is ignored.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNumber);
        request(WorkspaceManager.getInstance().getPayingNotifications(params), String.class,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                    }
                });
    }

    /**
     * Requires orderInfo and the views to be set. The meeting-room image is resized to a
     * thumbWidth square, while other orders use 141 by 75 dp. The order's stored pay way
     * preselects Alipay (1) or WeChat (3). Any other value leaves both boxes as they are and
     * payWay unchanged.
     */
    public void bindOrderInfo() {
        timeText.setText(orderInfo.getCreateTime());
        numberText.setText(orderInfo.getOrderId());
        if (this instanceof MeetRoomOrderPayNowActivity) {
            ImageUtils.loadImageWithPlaceholder(this, orderImage,
                    ImageUtils.resizeUrl(orderInfo.getPic(), ImageUtils.thumbWidth, ImageUtils.thumbWidth),
                    R.drawable.meet_list_item_default, R.drawable.meet_list_item_default);
        } else {
            ImageUtils.loadImageWithPlaceholder(this, orderImage, ImageUtils.resizeUrl(orderInfo.getPic(),
                    DensityUtils.dp2px(this, 141.0F), DensityUtils.dp2px(this, 75.0F)),
                    R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
        }
        quotaText.setText(getString(R.string.order_pay_payment_money, MentionSpanUtils.formatDecimal(orderInfo.getOrderAmt())));

        if (orderInfo.getPayWay() == 1) {
            payWay = 1;
            alipayCheck.setChecked(true);
        } else if (orderInfo.getPayWay() == 3) {
            wechatCheck.setChecked(true);
            payWay = 3;
        }

        // Starts the countdown with no delay, so the prompt appears at once.
        countdownHandler.sendEmptyMessage(1);
    }
}
