/*
 * Connects CompanyMemberListActivity's annotated fields to the views in its layout, and sends taps
 * on the header's right area to the activity's onClick. bind looks up each required id, casts it
 * to the field's type and assigns it. unbind sets those five fields back to null so the activity
 * stops referring to the views. bind must run before anything reads the fields, and a missing id
 * makes findRequiredView throw with the field named in its message.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

public class CompanyMemberListActivity$$ViewBinder<T extends CompanyMemberListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.headTitle = finder.castView(finder.findRequiredView(source, R.id.head_title, "field 'headTitle'"), R.id.head_title, "field 'headTitle'");
    target.headBackSign = finder.castView(finder.findRequiredView(source, R.id.head_back_sign, "field 'headBackSign'"), R.id.head_back_sign, "field 'headBackSign'");
    target.headRight = finder.castView(finder.findRequiredView(source, R.id.head_right, "field 'headRight'"), R.id.head_right, "field 'headRight'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.groupViewPager = finder.castView(finder.findRequiredView(source, R.id.group_view_pager, "field 'groupViewPager'"), R.id.group_view_pager, "field 'groupViewPager'");
    View view;
    // head_right_layout has no matching field, so the view is kept in a local only long enough to
    // attach the listener.
    view = finder.findRequiredView(source, R.id.head_right_layout, "method 'onClick'");
    // The debouncing listener ignores a repeat tap that comes right after one it has accepted, so
    // a quick double tap does not open the add-member screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.headBackSign = null;
    target.headRight = null;
    target.tabLayout = null;
    target.groupViewPager = null;
  }
}
