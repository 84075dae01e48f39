/*
 * ButterKnife binder that looks up the title text and the content frame by id and assigns them to
 * DeliveryActivity; findRequiredView fails with the quoted field name when a view is missing, and
 * unbind nulls both fields so the views are released.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class DeliveryActivity$$ViewBinder<T extends DeliveryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.head_title = finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'head_title'"), R.id.head_title, "field 'head_title'");
        target.fl_content = finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'"), R.id.fl_content, "field 'fl_content'");
    }

    @Override
    public void unbind(T target) {
        target.head_title = null;
        target.fl_content = null;
    }
}
