/*
 * Binds the head_title view into GroupSingleMemberListActivity's headTitle field. unbind sets the
 * field back to null. findRequiredView fails with the quoted description if the layout lacks that
 * id.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class GroupSingleMemberListActivity$$ViewBinder<T extends GroupSingleMemberListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    }

    @Override public void unbind(T target) {
        target.headTitle = null;
    }
}
