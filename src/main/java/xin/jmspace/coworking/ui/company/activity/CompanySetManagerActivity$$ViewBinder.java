/*
 * Puts the seven views of the manager-setting screen into the activity's fields and hooks the
 * delete button's clicks to the activity's onClick. bind looks up each view by id with
 * findRequiredView and casts it to the field's type. A missing id stops binding with an error
 * naming the field. unbind sets the same seven fields back to null.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import xin.jmspace.coworking.R;

public class CompanySetManagerActivity$$ViewBinder<T extends CompanySetManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mHeadTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'"), R.id.head_title, "field 'mHeadTitle'");
        target.mEtSearchName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search_name, "field 'mEtSearchName'"), R.id.et_search_name, "field 'mEtSearchName'");
        target.mGroupSearchLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.group_search_layout, "field 'mGroupSearchLayout'"), R.id.group_search_layout, "field 'mGroupSearchLayout'");
        target.mCompanyRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.company_recycler_view, "field 'mCompanyRecyclerView'"), R.id.company_recycler_view, "field 'mCompanyRecyclerView'");
        target.mRefreshLayout = (MaterialRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mNoSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_search, "field 'mNoSearch'"), R.id.no_search, "field 'mNoSearch'");
        // The delete button is looked up only once, and that single view is both stored in the
        // field and given the click listener. So the description names both uses, for the error
        // raised if the id is absent.
        View view = (View) finder.findRequiredView(source, R.id.et_search_delete, "field 'mEtSearchDelete' and method 'onClick'");
        target.mEtSearchDelete = (Button) finder.castView(view, R.id.et_search_delete, "field 'mEtSearchDelete'");
        // ButterKnife's DebouncingOnClickListener drops repeat taps that arrive before the
        // previous click has finished, so onClick is not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Only the fields are cleared here; the click listener set in bind stays on the delete button
     * view.
     */
    @Override
    public void unbind(T target) {
        target.mHeadTitle = null;
        target.mEtSearchName = null;
        target.mGroupSearchLayout = null;
        target.mCompanyRecyclerView = null;
        target.mRefreshLayout = null;
        target.mNoSearch = null;
        target.mEtSearchDelete = null;
    }
}
