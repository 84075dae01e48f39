/*
 * Connects GroupMemberListActivity to its layout. bind finds each required view by resource id and
 * casts it into the matching activity field. It also puts a debounced click listener on the
 * header's right-side container, which calls the activity's onClick. unbind sets the same five
 * fields back to null, so the activity no longer holds its views; the click listener stays on the
 * view.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class GroupMemberListActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.group.activity.GroupMemberListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding if the id is absent from the source, and the description
    // string names the field so the failure points at it.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.head_back_sign, "field 'headBackSign'");
    target.headBackSign = finder.castView(view, R.id.head_back_sign, "field 'headBackSign'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'headRight'");
    target.headRight = finder.castView(view, R.id.head_right, "field 'headRight'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.group_view_pager, "field 'groupViewPager'");
    target.groupViewPager = finder.castView(view, R.id.group_view_pager, "field 'groupViewPager'");
    // The click target is the head_right_layout container, not the head_right text view, so a tap
    // anywhere in that area reaches onClick; this container is not kept in a field.
    view = finder.findRequiredView(source, R.id.head_right_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
