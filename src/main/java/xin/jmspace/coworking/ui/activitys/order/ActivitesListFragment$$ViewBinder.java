/*
 * Fills the fragment's list, pull-to-refresh root and empty and no-network views from the inflated
 * list_layout, and clears them on unbind. Each lookup goes through findRequiredView, which throws
 * when the id is absent, then castView to the field's type. ButterKnife.bind(this, v) in the
 * fragment's onCreateView runs bind before initLayout uses these fields.
 */
package xin.jmspace.coworking.ui.activitys.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import xin.jmspace.coworking.R;

public class ActivitesListFragment$$ViewBinder<T extends ActivitesListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * initLayout dereferences mList, mUwRootLayout, mUwNoDataImage and uwNoDataText, so bind must
   * run first; a missing id fails here with a named field rather than later as a null reference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.uwNoDataText = finder.castView((View) finder.findRequiredView(source, R.id.uw_no_data_text, "field 'uwNoDataText'"), R.id.uw_no_data_text, "field 'uwNoDataText'");
    target.mUwRootLayout = finder.castView((View) finder.findRequiredView(source, R.id.uw_root_layout, "field 'mUwRootLayout'"), R.id.uw_root_layout, "field 'mUwRootLayout'");
    target.mUwNoDataImage = finder.castView((View) finder.findRequiredView(source, R.id.uw_no_data_image, "field 'mUwNoDataImage'"), R.id.uw_no_data_image, "field 'mUwNoDataImage'");
    target.mUwNoDataTextSub = finder.castView((View) finder.findRequiredView(source, R.id.uw_no_data_text_sub, "field 'mUwNoDataTextSub'"), R.id.uw_no_data_text_sub, "field 'mUwNoDataTextSub'");
    target.mNoNetworkBlankReload = finder.castView((View) finder.findRequiredView(source, R.id.no_network_blank_reload, "field 'mNoNetworkBlankReload'"), R.id.no_network_blank_reload, "field 'mNoNetworkBlankReload'");
    target.mNoNetworkBlank = finder.castView((View) finder.findRequiredView(source, R.id.no_network_blank, "field 'mNoNetworkBlank'"), R.id.no_network_blank, "field 'mNoNetworkBlank'");
    target.mUwNoDataLayout = finder.castView((View) finder.findRequiredView(source, R.id.uw_no_data_layout, "field 'mUwNoDataLayout'"), R.id.uw_no_data_layout, "field 'mUwNoDataLayout'");
    target.mList = finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mList'"), R.id.list, "field 'mList'");
  }

  /**
   * Nulls the same eight fields bind sets; code that runs after this must not touch them.
   */
  @Override public void unbind(T target) {
    target.uwNoDataText = null;
    target.mUwRootLayout = null;
    target.mUwNoDataImage = null;
    target.mUwNoDataTextSub = null;
    target.mNoNetworkBlankReload = null;
    target.mNoNetworkBlank = null;
    target.mUwNoDataLayout = null;
    target.mList = null;
  }
}
