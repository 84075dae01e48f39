/*
 * Binds the contact-info screen's views to the target activity's fields and sends clicks on the
 * header's back and right-side areas to its onClick. bind must run before those fields are used.
 * It finds each view by ID in source, casts it to the field's type and stores it. unbind later
 * clears the six stored fields. The back button is found only to attach a listener, so it has no
 * field to clear.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CompanyContactInfoActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.company.activity.CompanyContactInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the ID is absent from source, so every
    // listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight = finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    view = finder.findRequiredView(source, R.id.head_right_layout, "field 'mHeadRightLayout' and method 'onClick'");
    target.mHeadRightLayout = finder.castView(view, R.id.head_right_layout, "field 'mHeadRightLayout'");
    // This view is both a field and a click target. The debouncing listener passes each accepted
    // click to target.onClick with the clicked view, and onClick switches on that view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_contact_name, "field 'mCompanyContactName'");
    target.mCompanyContactName = finder.castView(view, R.id.company_contact_name, "field 'mCompanyContactName'");
    view = finder.findRequiredView(source, R.id.company_contact_tel, "field 'mCompanyContactTel'");
    target.mCompanyContactTel = finder.castView(view, R.id.company_contact_tel, "field 'mCompanyContactTel'");
    view = finder.findRequiredView(source, R.id.company_contact_email, "field 'mCompanyContactEmail'");
    target.mCompanyContactEmail = finder.castView(view, R.id.company_contact_email, "field 'mCompanyContactEmail'");
    view = finder.findRequiredView(source, R.id.head_view_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners attached in bind stay on the views.
    target.mHeadTitle = null;
    target.mHeadRight = null;
    target.mHeadRightLayout = null;
    target.mCompanyContactName = null;
    target.mCompanyContactTel = null;
    target.mCompanyContactEmail = null;
  }
}
