/*
 * Connects CompanyPermissionActivity's title, search field and clear-button fields to its layout,
 * and makes a tap on the clear button call the activity's no-argument onClick. bind looks up and
 * casts each required view, and unbind sets the three fields back to null.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CompanyPermissionActivity$$ViewBinder<T extends CompanyPermissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.mHeadTitle = finder.castView(finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'"), R.id.head_title, "field 'mHeadTitle'");
    target.mEtSearchName = finder.castView(finder.findRequiredView(source, R.id.et_search_name, "field 'mEtSearchName'"), R.id.et_search_name, "field 'mEtSearchName'");
    View view;
    // et_search_delete is both the mEtSearchDelete field and the click target, so one lookup feeds
    // both.
    view = finder.findRequiredView(source, R.id.et_search_delete, "field 'mEtSearchDelete' and method 'onClick'");
    target.mEtSearchDelete = finder.castView(view, R.id.et_search_delete, "field 'mEtSearchDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHeadTitle = null;
    target.mEtSearchName = null;
    target.mEtSearchDelete = null;
  }
}
