/*
 * Binds the header title, the header's right text and the three account entry fields of a
 * CancelRentAccountActivity. Debounced clicks on the header's right layout go to onViewClicked().
 * bind fails at the first required id missing from the source. unbind nulls the five fields but
 * leaves the listener on the right layout.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CancelRentAccountActivity$$ViewBinder<T extends CancelRentAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight = finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.company_name, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.bank_account, "field 'mBankAccount'");
    target.mBankAccount = finder.castView(view, R.id.bank_account, "field 'mBankAccount'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
    // This view is looked up only to attach the click listener, so it is not among the fields
    // unbind clears.
    view = finder.findRequiredView(source, R.id.head_right_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mHeadRight = null;
    target.mCompanyName = null;
    target.mBankAccount = null;
    target.mBankName = null;
  }
}
