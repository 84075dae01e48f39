/*
 * Puts the header title view into the activity's headTitle field by id, raising an error if it is
 * absent, and sets that field back to null in unbind.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class CompanySingleMemberListActivity$$ViewBinder<T extends CompanySingleMemberListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.headTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'headTitle'"), R.id.head_title, "field 'headTitle'");
    }

    @Override
    public void unbind(T target) {
        target.headTitle = null;
    }
}
