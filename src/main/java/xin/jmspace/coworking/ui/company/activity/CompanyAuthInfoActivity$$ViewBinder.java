/*
 * Binds the seven text views of the company authentication details screen to fields of a
 * CompanyAuthInfoActivity. bind finds each view by id in the source and casts it to the field's
 * type; none of them gets a listener. unbind sets the same seven fields back to null, so they hold
 * views only between the two calls.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class CompanyAuthInfoActivity$$ViewBinder<T extends CompanyAuthInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails during bind when the layout lacks the id, with the quoted field name
    // in the message, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.company_auth_date, "field 'mCompanyAuthDate'");
    target.mCompanyAuthDate = finder.castView(view, R.id.company_auth_date, "field 'mCompanyAuthDate'");
    view = finder.findRequiredView(source, R.id.company_auth_credit_code, "field 'mCompanyAuthCreditCode'");
    target.mCompanyAuthCreditCode = finder.castView(view, R.id.company_auth_credit_code, "field 'mCompanyAuthCreditCode'");
    view = finder.findRequiredView(source, R.id.company_auth_legal_person, "field 'mCompanyAuthLegalPerson'");
    target.mCompanyAuthLegalPerson = finder.castView(view, R.id.company_auth_legal_person, "field 'mCompanyAuthLegalPerson'");
    view = finder.findRequiredView(source, R.id.company_auth_legal_person_number, "field 'mCompanyAuthLegalPersonNumber'");
    target.mCompanyAuthLegalPersonNumber = finder.castView(view, R.id.company_auth_legal_person_number, "field 'mCompanyAuthLegalPersonNumber'");
    view = finder.findRequiredView(source, R.id.company_auth_location, "field 'mCompanyAuthLocation'");
    target.mCompanyAuthLocation = finder.castView(view, R.id.company_auth_location, "field 'mCompanyAuthLocation'");
    view = finder.findRequiredView(source, R.id.company_auth_address, "field 'mCompanyAuthAddress'");
    target.mCompanyAuthAddress = finder.castView(view, R.id.company_auth_address, "field 'mCompanyAuthAddress'");
  }

  /**
   * Clears each bound field, releasing the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mCompanyAuthDate = null;
    target.mCompanyAuthCreditCode = null;
    target.mCompanyAuthLegalPerson = null;
    target.mCompanyAuthLegalPersonNumber = null;
    target.mCompanyAuthLocation = null;
    target.mCompanyAuthAddress = null;
  }
}
