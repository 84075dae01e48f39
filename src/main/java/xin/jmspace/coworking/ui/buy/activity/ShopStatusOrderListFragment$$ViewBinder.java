/*
 * Binds a ShopStatusOrderListFragment's views from its inflated layout and clears them again. bind
 * looks up eight views by resource id, casts each to its field's type and attaches a click handler
 * to the reload view that forwards to the fragment's onClick. unbind sets the same eight fields
 * back to null, so fragment code that runs after unbind has to null-check them.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import xin.jmspace.coworking.R;

public class ShopStatusOrderListFragment$$ViewBinder<T extends ShopStatusOrderListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is not found under the source view, and the
        // description string names the field in that error.
        target.uwNoDataImage = finder.castView(finder.findRequiredView(source, R.id.uw_no_data_image, "field 'uwNoDataImage'"), R.id.uw_no_data_image, "field 'uwNoDataImage'");
        target.uwNoDataText = finder.castView(finder.findRequiredView(source, R.id.uw_no_data_text, "field 'uwNoDataText'"), R.id.uw_no_data_text, "field 'uwNoDataText'");
        target.uwNoDataTextSub = finder.castView(finder.findRequiredView(source, R.id.uw_no_data_text_sub, "field 'uwNoDataTextSub'"), R.id.uw_no_data_text_sub, "field 'uwNoDataTextSub'");
        View view;
        // The reload view is fetched once into a local so the same instance is stored in the field
        // and also gets the click listener.
        view = finder.findRequiredView(source, R.id.no_network_blank_reload, "field 'noNetworkBlankReload' and method 'onClick'");
        target.noNetworkBlankReload = finder.castView(view, R.id.no_network_blank_reload, "field 'noNetworkBlankReload'");
        // The debouncing listener drops a click that comes right after another one, so a fast
        // double tap starts only one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click lands in onClick, which switches on the view id, so another bound
                // view would also need a case there.
                target.onClick(v);
            }
        });
        target.noNetworkBlank = finder.castView(finder.findRequiredView(source, R.id.no_network_blank, "field 'noNetworkBlank'"), R.id.no_network_blank, "field 'noNetworkBlank'");
        target.uwNoDataLayout = finder.castView(finder.findRequiredView(source, R.id.uw_no_data_layout, "field 'uwNoDataLayout'"), R.id.uw_no_data_layout, "field 'uwNoDataLayout'");
        target.orderInfoList = finder.castView(finder.findRequiredView(source, R.id.order_info_list, "field 'orderInfoList'"), R.id.order_info_list, "field 'orderInfoList'");
        target. mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"),R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    /**
     * Should run once the fragment's view is gone, so the fragment stops holding references to
     * destroyed views.
     */
    @Override
    public void unbind(T target) {
        target.uwNoDataImage = null;
        target.uwNoDataText = null;
        target.uwNoDataTextSub = null;
        target.noNetworkBlankReload = null;
        target.noNetworkBlank = null;
        target.uwNoDataLayout = null;
        target.orderInfoList = null;
        // hideRefreshing in the fragment checks mRefreshLayout for null because of this line, so a
        // response that arrives after unbind does not crash.
        target. mRefreshLayout = null;
    }
}
