/*
 * Binds the two views of one company list row, the name TextView and the selection ImageView, into
 * the item holder, and nulls them on unbind. bind runs from ButterKnife.bind in the holder's
 * constructor, so both ids must exist in the row layout or the lookup throws.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class RentSelectCompanyAdapter$ItemViewHolder$$ViewBinder<T extends RentSelectCompanyAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mOrderCompanyText = finder.castView((View) finder.findRequiredView(source, R.id.order_company_text, "field 'mOrderCompanyText'"), R.id.order_company_text, "field 'mOrderCompanyText'");
    target.mOrderCompanyRadio = finder.castView((View) finder.findRequiredView(source, R.id.order_company_radio, "field 'mOrderCompanyRadio'"), R.id.order_company_radio, "field 'mOrderCompanyRadio'");
  }

  @Override public void unbind(T target) {
    target.mOrderCompanyText = null;
    target.mOrderCompanyRadio = null;
  }
}
