/*
 * Puts four views of the category screen into the activity's fields and sends clicks on the back
 * area and on the right-hand header area to the same onClick(View). onClick tells the two apart by
 * view id. unbind sets the four fields back to null; the click listeners stay on their views.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CompanyTypeActivity$$ViewBinder<T extends CompanyTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mHeadTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'"), R.id.head_title, "field 'mHeadTitle'");
        target.mHeadBackSign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_back_sign, "field 'mHeadBackSign'"), R.id.head_back_sign, "field 'mHeadBackSign'");
        target.mHeadRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight'"), R.id.head_right, "field 'mHeadRight'");
        target.content = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        // The back area and the right-hand layout are only click targets and are not stored in
        // fields. The view variable is reused for the second lookup.
        View view = (View) finder.findRequiredView(source, R.id.head_view_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.head_right_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mHeadTitle = null;
        target.mHeadBackSign = null;
        target.mHeadRight = null;
        target.content = null;
    }
}
