/*
 * Binds FootHolder's mRentCompanyCreate button to the rent_company_create view under the source,
 * failing with the quoted field name if that id is absent, and nulls the field again in unbind.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class LongRentDeskSelectCompanyAdapter$FootHolder$$ViewBinder<T extends LongRentDeskSelectCompanyAdapter.FootHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rent_company_create, "field 'mRentCompanyCreate'");
    target.mRentCompanyCreate = finder.castView(view, R.id.rent_company_create, "field 'mRentCompanyCreate'");
  }

  @Override
  public void unbind(T target) {
    target.mRentCompanyCreate = null;
  }
}
