/*
 * Binds the selection tick, name text and row container of a GroupIdentityAdapter row to the views
 * with matching ids, and nulls them again on unbind. Each lookup is required, so the row layout
 * must contain all three ids.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class GroupIdentityAdapter$IdentityViewHolder$$ViewBinder<T extends GroupIdentityAdapter.IdentityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
        target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
        view = finder.findRequiredView(source, R.id.group_name, "field 'group_name'");
        target.group_name = finder.castView(view, R.id.group_name, "field 'group_name'");
        view = finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'");
        target.relativelayout = finder.castView(view, R.id.relativelayout, "field 'relativelayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the three fields releases the holder's references to the row views.
        target.ivSelected = null;
        target.group_name = null;
        target.relativelayout = null;
    }
}
