/*
 * Binds the footer holder's single Button, the company-create button, by id when ButterKnife.bind
 * runs in the holder's constructor, and nulls it on unbind. A missing id, or a view that is not a
 * Button, makes the lookup throw.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class RentSelectCompanyAdapter$FootHolder$$ViewBinder<T extends RentSelectCompanyAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mRentCompanyCreate = finder.castView((View) finder.findRequiredView(source, R.id.rent_company_create, "field 'mRentCompanyCreate'"), R.id.rent_company_create, "field 'mRentCompanyCreate'");
  }

  @Override public void unbind(T target) {
    target.mRentCompanyCreate = null;
  }
}
