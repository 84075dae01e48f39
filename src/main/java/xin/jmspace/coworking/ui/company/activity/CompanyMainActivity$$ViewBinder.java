/*
 * Connects a CompanyMainActivity to its inflated views. bind looks up each required view by id
 * through the finder, casts it to the field's widget type and stores it on the target. For the
 * back, info and float views it also attaches debouncing click listeners that call toBack,
 * onInfoClick and onFloatClick. unbind later clears the same nine fields, so the two methods must
 * be kept in step when a binding is added or removed.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

/**
 * The type parameter accepts CompanyMainActivity or any subclass, so every field and method it
 * reaches must stay visible to this package.
 */
public class CompanyMainActivity$$ViewBinder<T extends CompanyMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mCompanyMainRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.company_main_recyclerView, "field 'mCompanyMainRecyclerView'"), R.id.company_main_recyclerView, "field 'mCompanyMainRecyclerView'");
        target.mCompanyHeadTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.company_head_title, "field 'mCompanyHeadTitle'"), R.id.company_head_title, "field 'mCompanyHeadTitle'");
        target.mCompanyHeadTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.company_head_title_layout, "field 'mCompanyHeadTitleLayout'"), R.id.company_head_title_layout, "field 'mCompanyHeadTitleLayout'");
        View view;
        // The same view is kept in a local because it is both stored in a field and given a click
        // listener, so it is only looked up once.
        view = (View) finder.findRequiredView(source, R.id.company_head_back, "field 'mCompanyHeadBack' and method 'toBack'");
        target.mCompanyHeadBack = (ImageView) finder.castView(view, R.id.company_head_back, "field 'mCompanyHeadBack'");
        // A debouncing listener drops taps that arrive right after a handled one, so a quick
        // double tap triggers toBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toBack();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.company_head_main_info, "field 'mCompanyHeadMainInfo' and method 'onInfoClick'");
        target.mCompanyHeadMainInfo = (ImageView) finder.castView(view, R.id.company_head_main_info, "field 'mCompanyHeadMainInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInfoClick();
            }
        });
        target.mCompanyHeadIconLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.company_head_icon_layout, "field 'mCompanyHeadIconLayout'"), R.id.company_head_icon_layout, "field 'mCompanyHeadIconLayout'");
        // This binds the framework content frame through android.R.id.content, not an id from the
        // app's own R class.
        target.mContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, android.R.id.content, "field 'mContent'"), android.R.id.content, "field 'mContent'");
        view = (View) finder.findRequiredView(source, R.id.company_main_float, "field 'mCompanyMainFloat' and method 'onFloatClick'");
        target.mCompanyMainFloat = (ImageView) finder.castView(view, R.id.company_main_float, "field 'mCompanyMainFloat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFloatClick();
            }
        });
        target.mUwRootLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.uw_root_layout, "field 'mUwRootLayout'"), R.id.uw_root_layout, "field 'mUwRootLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the click listeners set in bind stay on the views.
        target.mCompanyMainRecyclerView = null;
        target.mCompanyHeadTitle = null;
        target.mCompanyHeadTitleLayout = null;
        target.mCompanyHeadBack = null;
        target.mCompanyHeadMainInfo = null;
        target.mCompanyHeadIconLayout = null;
        target.mContent = null;
        target.mCompanyMainFloat = null;
        target.mUwRootLayout = null;
    }
}
