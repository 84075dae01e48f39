/*
 * Looks up the member list, the no-data switcher and its text view by id and stores each in the
 * fragment. It also makes a click on the reload view call the fragment's onClick. Unbinding clears
 * the three view fields but does not remove that click listener.
 */
package xin.jmspace.coworking.ui.company.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CompanyCheckMemberFragment$$ViewBinder<T extends xin.jmspace.coworking.ui.company.fragment.CompanyCheckMemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_member_list, "field 'groupMemberList'");
    target.groupMemberList = finder.castView(view, R.id.group_member_list, "field 'groupMemberList'");
    view = finder.findRequiredView(source, R.id.uw_no_data_layout, "field 'uwNoDataLayout'");
    target.uwNoDataLayout = finder.castView(view, R.id.uw_no_data_layout, "field 'uwNoDataLayout'");
    view = finder.findRequiredView(source, R.id.uw_no_data_text, "field 'uwNoDataText'");
    target.uwNoDataText = finder.castView(view, R.id.uw_no_data_text, "field 'uwNoDataText'");
    view = finder.findRequiredView(source, R.id.no_network_blank_reload, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.groupMemberList = null;
    target.uwNoDataLayout = null;
    target.uwNoDataText = null;
  }
}
