/*
 * Collects a refund request for one shop order item. onCreate reads the item, the order id and an
 * isSingle bitmask from the launching intent. setUpViews then uses the bitmask to show the allowed
 * refund options and pick a default mode. Tapping an option row changes refundMode, and the cause
 * row opens a list dialog that sets refundType. Submit sends orderId, the item's order-info id,
 * refundMode, refundType and the typed description through ProductManager, and a success dialog
 * then sets RESULT_OK and closes the screen. A global-layout listener also moves the root layout
 * by a top margin as its measured height changes.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.ui.login.api.CountProvider;

import java.math.BigDecimal;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.ProductManager;
import xin.jmspace.coworking.ui.buy.models.ShopOrderItemVo;
import xin.jmspace.coworking.ui.utils.AlertDialogUtils;
import xin.jmspace.coworking.ui.utils.ListDialog;
import xin.jmspace.coworking.utils.ScreenUtils;

/**
 * 申请退款
 */
public class ApplyRefundActivity extends NewBaseActivity implements CountProvider {
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.apply_refund_only_you)
    ImageView mApplyRefundOnlyYou;
    @Bind(R.id.apply_refund_only_you_layout)
    RelativeLayout mApplyRefundOnlyYouLayout;
    @Bind(R.id.apply_refund_entire_order)
    ImageView mApplyRefundEntireOrder;
    @Bind(R.id.apply_refund_entire_order_layout)
    RelativeLayout mApplyRefundEntireOrderLayout;
    @Bind(R.id.apply_refund_cause)
    TextView mApplyRefundCause;
    @Bind(R.id.apply_refund_arrows)
    ImageView mApplyRefundArrows;
    @Bind(R.id.apply_refund_cause_layout)
    RelativeLayout mApplyRefundCauseLayout;
    @Bind(R.id.apply_refund_amount)
    TextView mApplyRefundAmount;
    @Bind(R.id.apply_refund_amount_layout)
    RelativeLayout mApplyRefundAmountLayout;
    @Bind(R.id.apply_refund_submit)
    Button mApplyRefundSubmit;
    @Bind(R.id.apply_refund_Desc)
    EditText mApplyRefundDesc;
    @Bind(R.id.apply_refund_amount_edit)
    TextView mApplyRefundAmountEdit;
    @Bind(R.id.uw_root_layout)
    RelativeLayout mUwRootLayout;
    /**
     * lastSubmitBottom and lastLayoutOffset hold the previous layout pass's values so that an
     * unchanged pass can return early. baseRootHeight keeps the first measurement, and later
     * measurements are compared against it.
     */
    private int lastSubmitBottom = 0;
    private int lastLayoutOffset = 0;
    private int baseRootHeight = 0;
    private ListDialog causeDialog;
    /**
     * Bit 1 allows the only-you option and bit 2 the whole-order option. The intent default of 3
     * allows both.
     */
    private int isSingle;
    /**
     * 1 means only-you and 2 means whole order; the value is copied into the refund request.
     */
    private int refundMode;
    /**
     * Zero until a cause is picked, then the picked list position plus one, so the first cause is
     * 1.
     */
    public int refundType;
    ShopOrderItemVo shopOrderItem;
    private int orderId;
    /**
     * The bottom edge of the submit button in window pixels, captured once from getBottomInWindow() on the
     * first layout pass.
     */
    private int submitBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_refund_layout);
        ButterKnife.bind(this);
        // These extras must be read before setUpViews, which depends on isSingle and
        // shopOrderItem.
        shopOrderItem = this.getIntent().getParcelableExtra("shopOrderItemVo");
        orderId=this.getIntent().getIntExtra("orderId",0);
        isSingle = this.getIntent().getIntExtra("isSingle",3);
        setUpViews();
    }

    @Override
    public void setUpViews() {
        final String[] causes = getResources().getStringArray(R.array.apply_refund_cause);
        mHeadTitle.setText(R.string.apply_refund_title);

        // When both options are allowed, only-you is preselected; otherwise the single allowed bit
        // becomes the mode, so isSingle 2 selects whole order. An isSingle of 0 hides both rows
        // and leaves mode 0 with neither selected.
        if (isSingle == 3) {
            setRefundMode(1);
        } else {
            setRefundMode(isSingle);
        }
        showRefundOptions(isSingle);

        causeDialog = new ListDialog(this);
        causeDialog.setTitle(R.string.apply_refund_cause);
        causeDialog.setItems(causes);
        causeDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Offsetting by one keeps 0 free to mean no cause chosen, which the submit check
                // relies on.
                refundType = position + 1;
                mApplyRefundCause.setText(causes[position]);
                causeDialog.dismiss();

            }
        });
        // The amount shown is the price minus any coupon amount, formatted with shopping_cart_rmb.
        // For example, price 100.00 with coupon 20.00 shows 80.00. Without an item or a price, the
        // amount text keeps its layout value.
        if (null != shopOrderItem) {
            if (shopOrderItem.getPrice() != null) {
                BigDecimal price = shopOrderItem.getPrice();
                BigDecimal p;
                if (shopOrderItem.getCouponAmountInfo() != null) {
                    p = shopOrderItem.getPrice().subtract(shopOrderItem.getCouponAmountInfo());
                } else {
                    p = price;
                }
                mApplyRefundAmountEdit.setText(getString(R.string.shopping_cart_rmb, p));
            }
        }
        // When the root layout's height changes, shift it by a top margin so the submit button stays in view
        mUwRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The submit bottom is taken only once, on the first pass that yields a nonzero
                // value, and later passes reuse it.
                if (submitBottom == 0) {
                    submitBottom = getBottomInWindow();
                }
                if (baseRootHeight == 0) {
                    baseRootHeight = ScreenUtils.getKeyboardHeight(mUwRootLayout);
                }
                int offset = ScreenUtils.getKeyboardHeight(mUwRootLayout) - baseRootHeight;
                if (lastSubmitBottom == 0) {
                    lastSubmitBottom = submitBottom;
                }
                // This early return matters because setLayoutParams below requests another layout,
                // which fires this listener again. Without the check, every pass would schedule
                // one more.
                if (submitBottom == lastSubmitBottom && offset == lastLayoutOffset) {
                    return;
                }
                lastSubmitBottom = submitBottom;
                lastLayoutOffset = offset;
                int add10dp = DensityUtils.dp2px(ApplyRefundActivity.this, 10.0F);
                // Example: screen height 1920, submit bottom 1500, 10dp as 30px and root top 200
                // give 1920 - (1500 + 30 - 200) = 590. When the height reading equals the
                // baseline, the margin goes back to 0.
                int marginTop = (ScreenUtils.getScreenHeight() - (submitBottom + add10dp - mUwRootLayout.getTop()));
                if (offset == 0) {
                    marginTop = 0;
                }
                // The cast needs the root layout's parent to be a LinearLayout; any other parent
                // type throws ClassCastException.
                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) mUwRootLayout.getLayoutParams();
                layout.setMargins(0, marginTop, 0, 0);
                mUwRootLayout.setLayoutParams(layout);
            }
        });
    }

    @OnClick({ R.id.apply_refund_cause_layout, R.id.apply_refund_entire_order_layout,
            R.id.apply_refund_only_you_layout, R.id.apply_refund_submit })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_refund_cause_layout:
                causeDialog.show();
                break;
            case R.id.apply_refund_entire_order_layout:
                setRefundMode(2);
                break;
            case R.id.apply_refund_only_you_layout:
                setRefundMode(1);
                break;
            case R.id.apply_refund_submit:
                // refundType is still 0 when no cause was picked, so the hint toast appears and
                // nothing is sent.
                if (refundType == 0) {
                    ToastUtils.show(this, R.string.apply_refund_cause_hint);
                    return;
                }
                String refundDesc = mApplyRefundDesc.getText().toString();
                // shopOrderItem is dereferenced here, so submitting needs the intent to have
                // carried the parcelable item.
                submitRefund(orderId, shopOrderItem.getOrderInfoId(), refundMode, refundType, refundDesc);
                break;
        }
    }

    private void submitRefund(int orderId, int orderInfoId, int refundMode, int refundType, String refundDesc) {

        request(ProductManager.getInstance().
                applyProductRefund(orderId, orderInfoId, refundMode, refundType, refundDesc), Object.class, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {

                // A null second button text leaves the dialog with the confirm button alone.
                AlertDialogUtils.showDialog(ApplyRefundActivity.this,
                        "",
                        getString(R.string.apply_success),
                        getString(R.string.confirm),
                        null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }
        });

    }


    private void setRefundMode(int mode) {
        this.refundMode = mode;
        // Each option's selected state follows its own bit, so mode 3 would select both and mode 0
        // neither.
        mApplyRefundOnlyYou.setSelected((mode & 0x01) == 0x01);
        mApplyRefundEntireOrder.setSelected((mode & 0x02) == 0x02);
    }

    private void showRefundOptions(int isSingle) {
        // Hidden rows use GONE, so they take no space in the layout.
        mApplyRefundOnlyYouLayout.setVisibility((isSingle & 0x01) == 0x01 ? View.VISIBLE
                : View.GONE);
        mApplyRefundEntireOrderLayout.setVisibility((isSingle & 0x02) == 0x02 ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public int getBottomInWindow() {
        // Before binding, or after unbind clears the field, the screen height is returned.
        if (mApplyRefundSubmit == null) {
            return ScreenUtils.getScreenHeight();
        }
        int[] location = new int[2];
        mApplyRefundSubmit.getLocationInWindow(location);
        // location[1] is the button's top y in window coordinates, so adding its height gives the
        // bottom edge. For example, top 1400 plus height 100 gives 1500.
        return location[1] + mApplyRefundSubmit.getHeight();
    }
}
