/*
 * Binds ItemViewHolder's text, radio image and divider to the views with matching ids, failing
 * with the quoted field name if any id is missing, and nulls all three fields in unbind.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class LongRentDeskSelectCompanyAdapter$ItemViewHolder$$ViewBinder<T extends LongRentDeskSelectCompanyAdapter.ItemViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_company_text, "field 'mOrderCompanyText'");
    target.mOrderCompanyText = finder.castView(view, R.id.order_company_text, "field 'mOrderCompanyText'");
    view = finder.findRequiredView(source, R.id.order_company_radio, "field 'mOrderCompanyRadio'");
    target.mOrderCompanyRadio = finder.castView(view, R.id.order_company_radio, "field 'mOrderCompanyRadio'");
    view = finder.findRequiredView(source, R.id.order_company_divider, "field 'mOrderCompanyDivider'");
    // The divider field is declared as a plain View, so the found view is assigned directly
    // without a castView step.
    target.mOrderCompanyDivider = view;
  }

  @Override
  public void unbind(T target) {
    target.mOrderCompanyText = null;
    target.mOrderCompanyRadio = null;
    target.mOrderCompanyDivider = null;
  }
}
