/*
 * Wires the group-description screen's title, Finish text, description editor and counter into a
 * GroupDescActivity. A tap on the Finish text is forwarded to onCompleteClick, and unbind clears
 * the four fields.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class GroupDescActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.group.activity.GroupDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    // Here the Finish text view itself carries the listener, so the activity gates it with
    // setEnabled. A disabled view does not deliver touch clicks to its listener.
    view = finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight' and method 'onCompleteClick'");
    target.mHeadRight = finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.group_desc, "field 'mGroupDesc'");
    target.mGroupDesc = finder.castView(view, R.id.group_desc, "field 'mGroupDesc'");
    view = finder.findRequiredView(source, R.id.group_desc_num, "field 'mGroupDescNum'");
    target.mGroupDescNum = finder.castView(view, R.id.group_desc_num, "field 'mGroupDescNum'");
  }

  @Override
  public void unbind(T target) {
    target.mHeadTitle = null;
    target.mHeadRight = null;
    target.mGroupDesc = null;
    target.mGroupDescNum = null;
  }
}
