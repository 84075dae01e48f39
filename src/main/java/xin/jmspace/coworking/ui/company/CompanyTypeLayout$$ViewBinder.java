/*
 * Fills CompanyTypeLayout's title and flow-layout fields from source, failing if either id is
 * missing, and nulls both again in unbind.
 */
package xin.jmspace.coworking.ui.company;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class CompanyTypeLayout$$ViewBinder<T extends CompanyTypeLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the inflated child row handed to ButterKnife.bind in initView, not the layout
    // itself.
    view = finder.findRequiredView(source, R.id.shop_sku_title, "field 'shopSkuTitle'");
    target.shopSkuTitle = finder.castView(view, R.id.shop_sku_title, "field 'shopSkuTitle'");
    view = finder.findRequiredView(source, R.id.sku_flow_layout, "field 'UWFlowLayout'");
    target.UWFlowLayout = finder.castView(view, R.id.sku_flow_layout, "field 'UWFlowLayout'");
  }

  @Override public void unbind(T target) {
    target.shopSkuTitle = null;
    target.UWFlowLayout = null;
  }
}
