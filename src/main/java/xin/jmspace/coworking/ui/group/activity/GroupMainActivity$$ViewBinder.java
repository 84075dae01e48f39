/*
 * Binds ten views of GroupMainActivity's layout to the activity's fields, wires three click
 * handlers, and clears the fields again on unbind. bind looks up each view by id in source through
 * the Finder and casts it to the field's type. The back, info and float views also get a
 * DebouncingOnClickListener that calls toBack, onInfoClick or onFloatClick on the target. unbind
 * nulls the same ten fields, so the activity must not use them between unbind and the next bind.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class GroupMainActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.group.activity.GroupMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error, so a layout without any of these ids fails here rather than later on a
    // null field.
    view = finder.findRequiredView(source, R.id.group_main_recyclerView, "field 'mGroupMainRecyclerView'");
    target.mGroupMainRecyclerView = finder.castView(view, R.id.group_main_recyclerView, "field 'mGroupMainRecyclerView'");
    view = finder.findRequiredView(source, R.id.group_head_title, "field 'mGroupHeadTitle'");
    target.mGroupHeadTitle = finder.castView(view, R.id.group_head_title, "field 'mGroupHeadTitle'");
    view = finder.findRequiredView(source, R.id.group_head_title_layout, "field 'mGroupHeadTitleLayout'");
    target.mGroupHeadTitleLayout = finder.castView(view, R.id.group_head_title_layout, "field 'mGroupHeadTitleLayout'");
    view = finder.findRequiredView(source, R.id.group_head_back, "field 'mGroupHeadBack' and method 'toBack'");
    target.mGroupHeadBack = finder.castView(view, R.id.group_head_back, "field 'mGroupHeadBack'");
    // The debouncing listener drops a click that arrives while an earlier click from these
    // listeners is still being handled, so a double tap on back runs toBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toBack();
        }
      });
    view = finder.findRequiredView(source, R.id.group_head_main_info, "field 'mGroupHeadMainInfo' and method 'onInfoClick'");
    target.mGroupHeadMainInfo = finder.castView(view, R.id.group_head_main_info, "field 'mGroupHeadMainInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onInfoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.group_head_icon_layout, "field 'mGroupHeadIconLayout'");
    target.mGroupHeadIconLayout = finder.castView(view, R.id.group_head_icon_layout, "field 'mGroupHeadIconLayout'");
    // android.R.id.content is the platform's window content frame, not an id from the app layout,
    // so mContent is the window root that holds the whole layout.
    view = finder.findRequiredView(source, android.R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, android.R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.group_main_float, "field 'mGroupMainFloat' and method 'onFloatClick'");
    target.mGroupMainFloat = finder.castView(view, R.id.group_main_float, "field 'mGroupMainFloat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFloatClick();
        }
      });
    view = finder.findRequiredView(source, R.id.uw_root_layout, "field 'mUwRootLayout'");
    target.mUwRootLayout = finder.castView(view, R.id.uw_root_layout, "field 'mUwRootLayout'");
    // The stub is bound as a ViewStub. After the activity inflates it, the stub leaves the
    // hierarchy but this field still points to it.
    view = finder.findRequiredView(source, R.id.stub_group_deleted, "field 'mStubGroupDeleted'");
    target.mStubGroupDeleted = finder.castView(view, R.id.stub_group_deleted, "field 'mStubGroupDeleted'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is cleared here, which releases the view references once the target
    // is unbound.
    target.mGroupMainRecyclerView = null;
    target.mGroupHeadTitle = null;
    target.mGroupHeadTitleLayout = null;
    target.mGroupHeadBack = null;
    target.mGroupHeadMainInfo = null;
    target.mGroupHeadIconLayout = null;
    target.mContent = null;
    target.mGroupMainFloat = null;
    target.mUwRootLayout = null;
    target.mStubGroupDeleted = null;
  }
}
