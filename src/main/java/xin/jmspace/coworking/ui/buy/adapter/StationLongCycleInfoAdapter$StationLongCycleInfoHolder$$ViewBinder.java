/*
 * Wires a StationLongCycleInfoHolder's seven views from its row and releases them. bind finds each
 * id with findRequiredView, which fails with the quoted field name when the view is absent.
 * castView then converts the view to the field's declared type. rl_layout is a plain View, so it
 * is assigned directly without a cast. unbind nulls all seven fields.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class StationLongCycleInfoAdapter$StationLongCycleInfoHolder$$ViewBinder<T extends StationLongCycleInfoAdapter.StationLongCycleInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.circle_time, "field 'mCircleTime'");
        target.mCircleTime = finder.castView(view, R.id.circle_time, "field 'mCircleTime'");
        view = finder.findRequiredView(source, R.id.pay_money, "field 'mPayMoney'");
        target.mPayMoney = finder.castView(view, R.id.pay_money, "field 'mPayMoney'");
        view = finder.findRequiredView(source, R.id.pay_yet, "field 'mPayYet'");
        target.mPayYet = finder.castView(view, R.id.pay_yet, "field 'mPayYet'");
        view = finder.findRequiredView(source, R.id.iv_tips, "field 'mIvTips'");
        target.mIvTips = finder.castView(view, R.id.iv_tips, "field 'mIvTips'");
        view = finder.findRequiredView(source, R.id.iv_pay_off, "field 'mIvPayOff'");
        target.mIvPayOff = finder.castView(view, R.id.iv_pay_off, "field 'mIvPayOff'");
        view = finder.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'");
        target.rl_layout = view;
        // toPay is the button that StationLongCycleInfoAdapter shows only for payable cycles and
        // routes to the activity's pay panel.
        view = finder.findRequiredView(source, R.id.toPay, "field 'toPay'");
        target.toPay = finder.castView(view, R.id.toPay, "field 'toPay'");
    }

    /**
     * After unbind the holder has no view references; using its fields again needs a fresh bind.
     */
    @Override public void unbind(T target) {
        target.mCircleTime = null;
        target.mPayMoney = null;
        target.mPayYet = null;
        target.mIvTips = null;
        target.mIvPayOff = null;
        target.rl_layout = null;
        target.toPay = null;
    }
}
