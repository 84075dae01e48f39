/*
 * Connects the view fields of CancelRentDetailsActivity to the views in its inflated layout and
 * wires up the one click handler. bind looks up each id in source through the finder, casts the
 * view to the declared type of its field and stores it on target. unbind later sets the same
 * fields back to null. Every lookup is required, so bind can only run once the layout holding all
 * these ids has been set.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

/**
 * Generic over T, so the same binder also serves subclasses of the activity. It writes the
 * activity's fields directly, which works because those fields are package-private and this class
 * is in the same package.
 */
public class CancelRentDetailsActivity$$ViewBinder<T extends CancelRentDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Its value only matters between a find and the cast
        // or listener that follows it.
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field in the error. A layout lacking any of these 24 ids therefore fails here rather
        // than leaving a field null for later.
        view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
        // castView casts to the type of the field being assigned, here TextView. A view of another
        // class under this id raises an error naming the field.
        target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
        view = finder.findRequiredView(source, R.id.cancel_type, "field 'mCancelType'");
        target.mCancelType = finder.castView(view, R.id.cancel_type, "field 'mCancelType'");
        view = finder.findRequiredView(source, R.id.cancel_date, "field 'mCancelDate'");
        target.mCancelDate = finder.castView(view, R.id.cancel_date, "field 'mCancelDate'");
        view = finder.findRequiredView(source, R.id.cancel_rent_money, "field 'mCancelRentMoney'");
        target.mCancelRentMoney = finder.castView(view, R.id.cancel_rent_money, "field 'mCancelRentMoney'");
        view = finder.findRequiredView(source, R.id.cancel_rent_style, "field 'mCancelRentStyle'");
        target.mCancelRentStyle = finder.castView(view, R.id.cancel_rent_style, "field 'mCancelRentStyle'");
        view = finder.findRequiredView(source, R.id.cancel_account, "field 'mCancelAccount'");
        target.mCancelAccount = finder.castView(view, R.id.cancel_account, "field 'mCancelAccount'");
        view = finder.findRequiredView(source, R.id.rv_cancel, "field 'mRvCancel'");
        // The cast target here is RecyclerView, because that is the type of mRvCancel.
        target.mRvCancel = finder.castView(view, R.id.rv_cancel, "field 'mRvCancel'");
        view = finder.findRequiredView(source, R.id.cancel_desk_money, "field 'mCancelDeskMoney'");
        target.mCancelDeskMoney = finder.castView(view, R.id.cancel_desk_money, "field 'mCancelDeskMoney'");
        // The description names both the field and the click method because this one view fills
        // both roles.
        view = finder.findRequiredView(source, R.id.tv_other_cost_detail, "field 'mTvOtherCostDetail' and method 'onViewClicked'");
        target.mTvOtherCostDetail = finder.castView(view, R.id.tv_other_cost_detail, "field 'mTvOtherCostDetail'");
        // The listener goes on the same view just stored in mTvOtherCostDetail, an ImageView.
        // DebouncingOnClickListener filters clicks that repeat in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked. That method goes to showOtherCostDialog,
                // which does nothing until the details have loaded.
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.cancel_other_money, "field 'mCancelOtherMoney'");
        target.mCancelOtherMoney = finder.castView(view, R.id.cancel_other_money, "field 'mCancelOtherMoney'");
        view = finder.findRequiredView(source, R.id.rl_other_cost, "field 'mRlOtherCost'");
        // Cast to RelativeLayout for the other-cost row, whose visibility showDetails toggles.
        target.mRlOtherCost = finder.castView(view, R.id.rl_other_cost, "field 'mRlOtherCost'");
        view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
        target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.cancel_num, "field 'mCancelNum'");
        target.mCancelNum = finder.castView(view, R.id.cancel_num, "field 'mCancelNum'");
        view = finder.findRequiredView(source, R.id.num_original, "field 'mNumOriginal'");
        target.mNumOriginal = finder.castView(view, R.id.num_original, "field 'mNumOriginal'");
        view = finder.findRequiredView(source, R.id.cancel_apply_time, "field 'mCancelApplyTime'");
        target.mCancelApplyTime = finder.castView(view, R.id.cancel_apply_time, "field 'mCancelApplyTime'");
        view = finder.findRequiredView(source, R.id.cancel_time, "field 'mCancelTime'");
        target.mCancelTime = finder.castView(view, R.id.cancel_time, "field 'mCancelTime'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
        // iv_status and tv_status receive the icon and text that updateStatusViews picks from the
        // numeric status.
        target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = finder.findRequiredView(source, R.id.cancel_rent_money_text, "field 'mCancelRentMoneyText'");
        target.mCancelRentMoneyText = finder.castView(view, R.id.cancel_rent_money_text, "field 'mCancelRentMoneyText'");
        view = finder.findRequiredView(source, R.id.cancel_rent_style_text, "field 'mCancelRentStyleText'");
        target.mCancelRentStyleText = finder.castView(view, R.id.cancel_rent_style_text, "field 'mCancelRentStyleText'");
        view = finder.findRequiredView(source, R.id.cancel_account_text, "field 'mCancelAccountText'");
        target.mCancelAccountText = finder.castView(view, R.id.cancel_account_text, "field 'mCancelAccountText'");
        view = finder.findRequiredView(source, R.id.layout_refund_money, "field 'layout_refund_money'");
        // layout_refund_money and layout_money_total are RelativeLayouts that updateRefundViews
        // shows or hides together with the money labels.
        target.layout_refund_money = finder.castView(view, R.id.layout_refund_money, "field 'layout_refund_money'");
        view = finder.findRequiredView(source, R.id.layout_money_total, "field 'layout_money_total'");
        target.layout_money_total = finder.castView(view, R.id.layout_money_total, "field 'layout_money_total'");
        view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
        // tv_reason is shown only when the details carry a reject reason.
        target.tv_reason = finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadTitle = null;
        target.mCancelType = null;
        target.mCancelDate = null;
        target.mCancelRentMoney = null;
        target.mCancelRentStyle = null;
        target.mCancelAccount = null;
        target.mRvCancel = null;
        target.mCancelDeskMoney = null;
        target.mTvOtherCostDetail = null;
        target.mCancelOtherMoney = null;
        target.mRlOtherCost = null;
        target.mMoney = null;
        target.mCancelNum = null;
        target.mNumOriginal = null;
        target.mCancelApplyTime = null;
        target.mCancelTime = null;
        target.iv_status = null;
        target.tv_status = null;
        target.mCancelRentMoneyText = null;
        target.mCancelRentStyleText = null;
        target.mCancelAccountText = null;
        target.layout_refund_money = null;
        target.layout_money_total = null;
        target.tv_reason = null;
    }
}
