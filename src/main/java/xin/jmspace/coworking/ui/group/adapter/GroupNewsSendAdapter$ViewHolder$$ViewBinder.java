/*
 * Finds the group-name text, selection tick and row layout inside one row view and stores them on
 * the holder's fields, then clears those fields again on unbind.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class GroupNewsSendAdapter$ViewHolder$$ViewBinder<T extends GroupNewsSendAdapter.ViewHolder>  implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // row, and castView casts to the field's declared type, so a layout missing or retyping
        // any of these ids breaks binding immediately.
        target.groupName = finder.castView((View)finder.findRequiredView(source, R.id.group_name, "field 'groupName'"), R.id.group_name, "field 'groupName'");
        target.ivSelected = finder.castView((View)finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'"), R.id.iv_selected, "field 'ivSelected'");
        target.relativelayout = finder.castView((View)finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'"), R.id.relativelayout, "field 'relativelayout'");
    }

    /**
     * Nulling the fields drops the holder's references to its row views.
     */
    @Override public void unbind(T target) {
        target.groupName = null;
        target.ivSelected = null;
        target.relativelayout = null;
    }
}
