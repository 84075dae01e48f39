/*
 * Wires AliServiceActivity's layout views into its fields through ButterKnife's Finder. bind looks
 * up each required view by id, casts it into the matching target field, and attaches listeners
 * that forward check changes on the three check boxes and clicks on the header's right area to the
 * activity's handler methods. bind must run before the activity reads those fields, and unbind
 * nulls them when the views go away. Each description string is what the Finder reports if that id
 * is missing from the inflated layout.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class AliServiceActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.company.activity.AliServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'head_right'");
    target.head_right = finder.castView(view, R.id.head_right, "field 'head_right'");
    // The same view reference feeds both the field and the listener, so the handler is attached to
    // exactly the check box stored in mAliAccountYesCb; the listener also fires on programmatic
    // setChecked calls, which is how the activity's cross-updates between boxes chain through
    // these callbacks.
    view = finder.findRequiredView(source, R.id.ali_account_yes_cb, "field 'mAliAccountYesCb' and method 'onAliYesChanged'");
    target.mAliAccountYesCb = finder.castView(view, R.id.ali_account_yes_cb, "field 'mAliAccountYesCb'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onAliYesChanged(isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.ali_account_yes_et, "field 'mAliAccountYesEt'");
    target.mAliAccountYesEt = finder.castView(view, R.id.ali_account_yes_et, "field 'mAliAccountYesEt'");
    // Checking this box makes the activity tick the count box too, whose listener then runs
    // onAliCountChanged in turn.
    view = finder.findRequiredView(source, R.id.ali_account_no_cb, "field 'mAliAccountNoCb' and method 'onAliNoChanged'");
    target.mAliAccountNoCb = finder.castView(view, R.id.ali_account_no_cb, "field 'mAliAccountNoCb'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onAliNoChanged(isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.ali_account_count_cb, "field 'mAliAccountCountCb' and method 'onAliCountChanged'");
    target.mAliAccountCountCb = finder.castView(view, R.id.ali_account_count_cb, "field 'mAliAccountCountCb'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onAliCountChanged(isChecked);
        }
      });
    // head_right_layout has no field, only a click handler; the debouncing listener drops a second
    // click that arrives before the first has been handled, so one tap on save calls onRightClick
    // once.
    view = finder.findRequiredView(source, R.id.head_right_layout, "method 'onRightClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onRightClick();
        }
      });
  }

  /**
   * Only the fields are cleared; head_right_layout was never stored, so it has nothing to null
   * here.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.head_right = null;
    target.mAliAccountYesCb = null;
    target.mAliAccountYesEt = null;
    target.mAliAccountNoCb = null;
    target.mAliAccountCountCb = null;
  }
}
