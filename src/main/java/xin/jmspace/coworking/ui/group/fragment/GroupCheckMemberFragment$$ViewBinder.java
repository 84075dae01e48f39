/*
 * Connects GroupCheckMemberFragment to its layout through ButterKnife. bind finds the list and the
 * view switcher by id, assigns them to the fragment's fields, and hooks the reload view to the
 * fragment's onClick. unbind clears the two view fields so the fragment holds no views after its
 * layout is gone.
 */
package xin.jmspace.coworking.ui.group.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class GroupCheckMemberFragment$$ViewBinder<T extends xin.jmspace.coworking.ui.group.fragment.GroupCheckMemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_member_list, "field 'groupMemberList'");
    target.groupMemberList = finder.castView(view, R.id.group_member_list, "field 'groupMemberList'");
    view = finder.findRequiredView(source, R.id.uw_no_data_layout, "field 'uwNoDataLayout'");
    target.uwNoDataLayout = finder.castView(view, R.id.uw_no_data_layout, "field 'uwNoDataLayout'");
    view = finder.findRequiredView(source, R.id.no_network_blank_reload, "method 'onClick'");
    // DebouncingOnClickListener drops a repeat click that arrives before the current one has been
    // handled, so a quick double tap triggers one reload.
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
