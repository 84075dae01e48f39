/*
 * Fills the three view fields of a LoadListFragment from its inflated layout with ButterKnife, and
 * clears them again. bind uses findRequiredView for each id, so a layout without no_data_layout,
 * list_view or refresh_layout fails inside bind rather than leaving a null field.
 */
package xin.jmspace.coworking.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import xin.jmspace.coworking.R;

public class LoadListFragment$$ViewBinder<T extends LoadListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The field name string only appears in the error raised when the id is missing or the
        // view has the wrong type.
        target.mNoDataLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'"), R.id.no_data_layout, "field 'mNoDataLayout'");
        target.mListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
        target.mRefreshLayout = (MaterialRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    /**
     * Drops all three view references so the fragment keeps no views once its view is torn down.
     */
    @Override
    public void unbind(T target) {
        target.mNoDataLayout = null;
        target.mListView = null;
        target.mRefreshLayout = null;
    }
}
