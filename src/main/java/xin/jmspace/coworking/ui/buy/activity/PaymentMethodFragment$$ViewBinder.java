/*
 * Binds the fragment's identity and method views from the inflated layout and clears them on
 * unbind. Each lookup goes through findRequiredView, so a layout that lacks either id fails during
 * binding, and the field-name text only labels that failure.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.widget.PaymentIdentityView;
import xin.jmspace.coworking.ui.buy.widget.PaymentMethodView;

public class PaymentMethodFragment$$ViewBinder<T extends PaymentMethodFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_payment_identity, "field 'mViewPaymentIdentity'");
    target.mViewPaymentIdentity = finder.castView(view, R.id.view_payment_identity, "field 'mViewPaymentIdentity'");
    view = finder.findRequiredView(source, R.id.view_payment_method, "field 'mViewPaymentMethod'");
    target.mViewPaymentMethod = finder.castView(view, R.id.view_payment_method, "field 'mViewPaymentMethod'");
  }

  /**
   * Only the two references are dropped. The views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mViewPaymentIdentity = null;
    target.mViewPaymentMethod = null;
  }
}
