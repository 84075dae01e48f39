/*
 * ButterKnife binder for the long-rent payment success screen. bind assigns nine text views by id
 * and attaches click listeners to the to-order and to-home buttons. Both listeners forward to the
 * activity's onClick, which switches on the view id, and any missing id fails with the quoted
 * field or method name. unbind nulls only the fields and leaves the click listeners on the views.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class LongRentDeskPaySuccessActivity$$ViewBinder<T extends LongRentDeskPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView locates the view in the source, and castView converts it to the field's
        // type. The quoted string names the field in the failure message.
        target.headTitle = finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'headTitle'"), R.id.head_title, "field 'headTitle'");
        target.shopPaySuccessWayLab = finder.castView((View) finder.findRequiredView(source, R.id.shop_pay_success_way_lab, "field 'shopPaySuccessWayLab'"), R.id.shop_pay_success_way_lab, "field 'shopPaySuccessWayLab'");
        target.shopPaySuccessWay = finder.castView((View) finder.findRequiredView(source, R.id.shop_pay_success_way, "field 'shopPaySuccessWay'"), R.id.shop_pay_success_way, "field 'shopPaySuccessWay'");
        target.shopPaySuccessTimeLab = finder.castView((View) finder.findRequiredView(source, R.id.shop_pay_success_time_lab, "field 'shopPaySuccessTimeLab'"), R.id.shop_pay_success_time_lab, "field 'shopPaySuccessTimeLab'");
        target.shopPaySuccessTime = finder.castView((View) finder.findRequiredView(source, R.id.shop_pay_success_time, "field 'shopPaySuccessTime'"), R.id.shop_pay_success_time, "field 'shopPaySuccessTime'");
        target.shopPaySuccessNumLab = finder.castView((View) finder.findRequiredView(source, R.id.shop_pay_success_num_lab, "field 'shopPaySuccessNumLab'"), R.id.shop_pay_success_num_lab, "field 'shopPaySuccessNumLab'");
        target.shopPaySuccessNum = finder.castView((View) finder.findRequiredView(source, R.id.shop_pay_success_num, "field 'shopPaySuccessNum'"), R.id.shop_pay_success_num, "field 'shopPaySuccessNum'");
        // This view receives the styled amount text built in setUpViews.
        target.shopPaySuccessPrice = finder.castView((View) finder.findRequiredView(source, R.id.shop_pay_success_price, "field 'shopPaySuccessPrice'"), R.id.shop_pay_success_price, "field 'shopPaySuccessPrice'");
        target.mShopPaySuccessHint = finder.castView((View) finder.findRequiredView(source, R.id.shop_pay_success_hint, "field 'mShopPaySuccessHint'"), R.id.shop_pay_success_hint, "field 'mShopPaySuccessHint'");
        ((View) finder.findRequiredView(source, R.id.shop_pay_success_to_order, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener ignores further clicks on any debounced view until
                    // a posted reset runs, so a double tap on either button reaches onClick once.
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.shop_pay_success_to_home, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // Same dispatch for the home button; onClick tells the two apart by view id.
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.headTitle = null;
        target.shopPaySuccessWayLab = null;
        target.shopPaySuccessWay = null;
        target.shopPaySuccessTimeLab = null;
        target.shopPaySuccessTime = null;
        target.shopPaySuccessNumLab = null;
        target.shopPaySuccessNum = null;
        target.shopPaySuccessPrice = null;
        target.mShopPaySuccessHint = null;
    }
}
