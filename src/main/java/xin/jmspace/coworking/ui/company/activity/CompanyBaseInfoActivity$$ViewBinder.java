/*
 * Connects CompanyBaseInfoActivity's view fields and click handlers to its inflated layout through
 * ButterKnife. bind looks up each id under source, casts the view to the field's type, and wraps
 * each clickable row's handler in a DebouncingOnClickListener. unbind clears the same fields.
 * Every id listed here must exist in the layout, since findRequiredView fails on a missing one.
 * The activity reaches bind by calling ButterKnife.bind(this) in onCreate.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class CompanyBaseInfoActivity$$ViewBinder<T extends CompanyBaseInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that views are searched under, which is the activity itself when bound with
   * bind(this). The quoted strings are used only to build the error message when a view is missing
   * or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mHeadTitle = finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'"), R.id.head_title, "field 'mHeadTitle'");
    target.mHeadRight = finder.castView((View) finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight'"), R.id.head_right, "field 'mHeadRight'");
    target.mCompanyName = finder.castView((View) finder.findRequiredView(source, R.id.company_name, "field 'mCompanyName'"), R.id.company_name, "field 'mCompanyName'");
    target.mCompanyType = finder.castView((View) finder.findRequiredView(source, R.id.company_type, "field 'mCompanyType'"), R.id.company_type, "field 'mCompanyType'");
    target.mGroupCoversImage = finder.castView((View) finder.findRequiredView(source, R.id.group_covers_image, "field 'mGroupCoversImage'"), R.id.group_covers_image, "field 'mGroupCoversImage'");
    target.mCompanyContact = finder.castView((View) finder.findRequiredView(source, R.id.company_contact, "field 'mCompanyContact'"), R.id.company_contact, "field 'mCompanyContact'");
    target.mCompanyDesc = finder.castView((View) finder.findRequiredView(source, R.id.company_desc, "field 'mCompanyDesc'"), R.id.company_desc, "field 'mCompanyDesc'");
    // One local is reused for every view that needs a listener, so each such view is looked up
    // once and then both cast into its field and given its handler.
    View view;
    view = (View) finder.findRequiredView(source, R.id.company_desc_layout, "field 'mCompanyDescLayout' and method 'onDescClick'");
    target.mCompanyDescLayout = finder.castView(view, R.id.company_desc_layout, "field 'mCompanyDescLayout'");
    // The debouncing listener drops a rapid repeat click, so a double tap on a row opens its child
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDescClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.company_ali_layout, "field 'mCompanyAliLayout' and method 'onAliClick'");
    target.mCompanyAliLayout = finder.castView(view, R.id.company_ali_layout, "field 'mCompanyAliLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAliClick();
      }
    });
    target.mCompanyAliStatus = finder.castView((View) finder.findRequiredView(source, R.id.company_ali_status, "field 'mCompanyAliStatus'"), R.id.company_ali_status, "field 'mCompanyAliStatus'");
    // The logo, type, contact and name rows get only a handler and no field, so unbind has nothing
    // to clear for them.
    view = (View) finder.findRequiredView(source, R.id.company_covers_layout, "method 'onLogoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogoClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.company_type_layout, "method 'onTypeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.company_contact_layout, "method 'onContactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContactClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.company_name_layout, "method 'onCompanyName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCompanyName();
      }
    });
  }

  /**
   * Nulls the ten fields that bind set. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mHeadRight = null;
    target.mCompanyName = null;
    target.mCompanyType = null;
    target.mGroupCoversImage = null;
    target.mCompanyContact = null;
    target.mCompanyDesc = null;
    target.mCompanyDescLayout = null;
    target.mCompanyAliLayout = null;
    target.mCompanyAliStatus = null;
  }
}
