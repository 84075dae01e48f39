/*
 * Connects GroupAddMemberActivity's layout views to its fields by resource id and attaches click
 * handlers that call back into the activity. bind must run before the activity touches any bound
 * field. unbind sets those fields back to null.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class GroupAddMemberActivity$$ViewBinder<T extends GroupAddMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so every id bound here must
    // exist in activity_group_add_member. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'headRight' and method 'onClick'");
    target.headRight = finder.castView(view, R.id.head_right, "field 'headRight'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap runs onClick once. The handler forwards the clicked view so the activity can switch on
    // its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_name, "field 'etSearchName'");
    target.etSearchName = finder.castView(view, R.id.et_search_name, "field 'etSearchName'");
    // The list view also gets a click listener that forwards to onClick(View).
    view = finder.findRequiredView(source, R.id.rv, "field 'rv' and method 'onClick'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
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
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // The delete button calls the no-argument onClick, which clears the search text, instead
        // of the id-based handler.
        target.onClick();
      }
    });
    // The back container is bound only for its click. No field is assigned for it.
    view = finder.findRequiredView(source, R.id.head_view_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared here. The click listeners set in bind stay attached to the
    // views.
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
