/*
 * Wires the member list fragment's views after its layout is inflated. bind looks up the member
 * RecyclerView and the empty/error ViewSwitcher by id and casts them into the target's fields,
 * failing if either is absent. It also attaches a debounced click listener that calls
 * target.onClick on the reload button. unbind nulls the two fields but leaves that listener on its
 * view.
 */
package xin.jmspace.coworking.ui.group.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class GroupMemberListFragment$$ViewBinder<T extends xin.jmspace.coworking.ui.group.fragment.GroupMemberListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_member_list, "field 'groupMemberList'");
    target.groupMemberList = finder.castView(view, R.id.group_member_list, "field 'groupMemberList'");
    view = finder.findRequiredView(source, R.id.uw_no_data_layout, "field 'uwNoDataLayout'");
    target.uwNoDataLayout = finder.castView(view, R.id.uw_no_data_layout, "field 'uwNoDataLayout'");
    view = finder.findRequiredView(source, R.id.no_network_blank_reload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.groupMemberList = null;
    target.uwNoDataLayout = null;
  }
}
