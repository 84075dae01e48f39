/*
 * Binds the three fields of a CancelAliAccountEditActivity by id and routes debounced clicks on
 * the header's right layout to its onViewClicked(). The clickable layout is looked up only to
 * attach the listener, so unbind clears just the three fields.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CancelAliAccountEditActivity$$ViewBinder<T extends CancelAliAccountEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight = finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    view = finder.findRequiredView(source, R.id.ali_account_edit, "field 'mAliAccountEdit'");
    target.mAliAccountEdit = finder.castView(view, R.id.ali_account_edit, "field 'mAliAccountEdit'");
    // This view has no field, but a missing head_right_layout still stops binding, with an error
    // description that names the method.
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
    target.mAliAccountEdit = null;
  }
}
