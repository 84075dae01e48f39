/*
 * Connects CompanyAddMemberActivity's view fields and click handlers to its inflated layout, and
 * clears those fields again in unbind. bind looks up each required view by id in source through
 * the Finder and casts it into the matching field of target. For four ids it also attaches a
 * DebouncingOnClickListener that forwards to one of the activity's onClick methods. unbind nulls
 * only the eight fields; no listener set in bind is removed.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CompanyAddMemberActivity$$ViewBinder<T extends CompanyAddMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the message string names
    // the field for that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'headRight' and method 'onClick'");
    target.headRight = finder.castView(view, R.id.head_right, "field 'headRight'");
    // Clicks pass through ButterKnife's debouncing listener, so rapid repeat taps are collapsed
    // before they reach target.onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_name, "field 'etSearchName'");
    target.etSearchName = finder.castView(view, R.id.et_search_name, "field 'etSearchName'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv' and method 'onClick'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.head_view_back_image, "field 'headViewBackImage'");
    target.headViewBackImage = finder.castView(view, R.id.head_view_back_image, "field 'headViewBackImage'");
    view = finder.findRequiredView(source, R.id.head_back_sign, "field 'headbacksign'");
    target.headbacksign = finder.castView(view, R.id.head_back_sign, "field 'headbacksign'");
    view = finder.findRequiredView(source, R.id.no_search, "field 'noSearch'");
    target.noSearch = finder.castView(view, R.id.no_search, "field 'noSearch'");
    view = finder.findRequiredView(source, R.id.et_search_delete, "field 'etSearchDelete' and method 'onClick'");
    target.etSearchDelete = finder.castView(view, R.id.et_search_delete, "field 'etSearchDelete'");
    // The clear button goes to the no-argument onClick(), a separate overload from the one taking
    // a View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // head_view_back has no field of its own; it is looked up only to attach the click handler, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.head_view_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.headRight = null;
    target.etSearchName = null;
    target.rv = null;
    target.headViewBackImage = null;
    target.headbacksign = null;
    target.noSearch = null;
    target.etSearchDelete = null;
  }
}
