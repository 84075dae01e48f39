/*
 * Connects CompanyInfoActivity's view fields and its single onClick handler to the inflated
 * layout. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and stores it on target. Clickable ids also get a debouncing listener that passes
 * the clicked view to target.onClick, where a switch on the view id picks the action. bind must
 * run after the layout is set and before anything reads a field; CompanyInfoActivity.onCreate
 * calls setContentView, then ButterKnife.bind, then setUpViews. unbind undoes only the field half.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class CompanyInfoActivity$$ViewBinder<T extends CompanyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so no id here is optional: a missing one stops binding
   * with an error that quotes the description string, such as "field 'mHeadTitle'". The one local
   * view variable is reused for each lookup, so a listener has to be attached before the next
   * lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView only locates the view. castView then checks it against the field's type, so
    // a layout that gives head_title a widget that is not a TextView is reported here instead of
    // at first use.
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.company_name, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.company_type, "field 'mCompanyType'");
    target.mCompanyType = finder.castView(view, R.id.company_type, "field 'mCompanyType'");
    view = finder.findRequiredView(source, R.id.company_covers_image, "field 'mCompanyCoversImage'");
    target.mCompanyCoversImage = finder.castView(view, R.id.company_covers_image, "field 'mCompanyCoversImage'");
    view = finder.findRequiredView(source, R.id.company_contact, "field 'mCompanyContact'");
    target.mCompanyContact = finder.castView(view, R.id.company_contact, "field 'mCompanyContact'");
    view = finder.findRequiredView(source, R.id.company_desc, "field 'mCompanyDesc'");
    target.mCompanyDesc = finder.castView(view, R.id.company_desc, "field 'mCompanyDesc'");
    view = finder.findRequiredView(source, R.id.company_member, "field 'mCompanyMember'");
    target.mCompanyMember = finder.castView(view, R.id.company_member, "field 'mCompanyMember'");
    // An id whose description reads "and method 'onClick'" gets both a field and a listener. The
    // description names both uses, so an error message covers either one.
    view = finder.findRequiredView(source, R.id.company_more_detail_layout, "field 'mCompanyMoreDetailLayout' and method 'onClick'");
    target.mCompanyMoreDetailLayout = finder.castView(view, R.id.company_more_detail_layout, "field 'mCompanyMoreDetailLayout'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener until
    // the main thread has handled the current one, so a quick double tap does not start two
    // screens or two dialogs. Every listener here calls the same target.onClick and passes the
    // clicked view, so the view's id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.company_auth, "field 'mCompanyAuth'");
    target.mCompanyAuth = finder.castView(view, R.id.company_auth, "field 'mCompanyAuth'");
    view = finder.findRequiredView(source, R.id.company_admin_layout, "field 'mCompanyAdminLayout' and method 'onClick'");
    target.mCompanyAdminLayout = finder.castView(view, R.id.company_admin_layout, "field 'mCompanyAdminLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.company_auth_desc, "field 'mCompanyAuthDesc'");
    target.mCompanyAuthDesc = finder.castView(view, R.id.company_auth_desc, "field 'mCompanyAuthDesc'");
    view = finder.findRequiredView(source, R.id.company_auth_image, "field 'mCompanyAuthImage'");
    target.mCompanyAuthImage = finder.castView(view, R.id.company_auth_image, "field 'mCompanyAuthImage'");
    // company_exit is bound like the layouts. onClick only opens the exit dialog for it, and that
    // dialog's cancel paths re-enable this field.
    view = finder.findRequiredView(source, R.id.company_exit, "field 'mCompanyExit' and method 'onClick'");
    target.mCompanyExit = finder.castView(view, R.id.company_exit, "field 'mCompanyExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The binding attaches this listener for every user. setUpViews hides the row for non-admins,
    // and onClick then branches only on authentication status.
    view = finder.findRequiredView(source, R.id.company_auth_layout, "field 'mCompanyAuthLayout' and method 'onClick'");
    target.mCompanyAuthLayout = finder.castView(view, R.id.company_auth_layout, "field 'mCompanyAuthLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.company_contact_layout, "field 'mCompanyContactLayout' and method 'onClick'");
    target.mCompanyContactLayout = finder.castView(view, R.id.company_contact_layout, "field 'mCompanyContactLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_list_layout, "field 'mOrderListLayout' and method 'onClick'");
    target.mOrderListLayout = finder.castView(view, R.id.order_list_layout, "field 'mOrderListLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The company_image views, like the other fields bound without a listener, are only shown or
    // hidden by setUpViews and take no clicks of their own.
    view = finder.findRequiredView(source, R.id.company_image, "field 'mCompanyImage'");
    target.mCompanyImage = finder.castView(view, R.id.company_image, "field 'mCompanyImage'");
    view = finder.findRequiredView(source, R.id.company_image1, "field 'mCompanyImage1'");
    target.mCompanyImage1 = finder.castView(view, R.id.company_image1, "field 'mCompanyImage1'");
    view = finder.findRequiredView(source, R.id.company_image2, "field 'mCompanyImage2'");
    target.mCompanyImage2 = finder.castView(view, R.id.company_image2, "field 'mCompanyImage2'");
    view = finder.findRequiredView(source, R.id.company_image5, "field 'mCompanyImage5'");
    target.mCompanyImage5 = finder.castView(view, R.id.company_image5, "field 'mCompanyImage5'");
    view = finder.findRequiredView(source, R.id.company_desc_layout, "field 'mCompanyDescLayout' and method 'onClick'");
    target.mCompanyDescLayout = finder.castView(view, R.id.company_desc_layout, "field 'mCompanyDescLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.company_admin, "field 'mCompanyAdmin'");
    target.mCompanyAdmin = finder.castView(view, R.id.company_admin, "field 'mCompanyAdmin'");
    view = finder.findRequiredView(source, R.id.company_auth_text, "field 'mCompanyAuthText'");
    target.mCompanyAuthText = finder.castView(view, R.id.company_auth_text, "field 'mCompanyAuthText'");
    view = finder.findRequiredView(source, R.id.company_bg_image, "field 'mCompanyBgImage'");
    target.mCompanyBgImage = finder.castView(view, R.id.company_bg_image, "field 'mCompanyBgImage'");
    view = finder.findRequiredView(source, R.id.company_bg2, "field 'mCompanyBg2'");
    target.mCompanyBg2 = finder.castView(view, R.id.company_bg2, "field 'mCompanyBg2'");
    view = finder.findRequiredView(source, R.id.company_account_image, "field 'mCompanyAccountImage'");
    target.mCompanyAccountImage = finder.castView(view, R.id.company_account_image, "field 'mCompanyAccountImage'");
    view = finder.findRequiredView(source, R.id.company_account_layout, "field 'mCompanyAccountLayout' and method 'onClick'");
    target.mCompanyAccountLayout = finder.castView(view, R.id.company_account_layout, "field 'mCompanyAccountLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.company_permission_image, "field 'mCompanyPermissionImage'");
    target.mCompanyPermissionImage = finder.castView(view, R.id.company_permission_image, "field 'mCompanyPermissionImage'");
    view = finder.findRequiredView(source, R.id.company_permission_layout, "field 'mCompanyPermissionLayout' and method 'onClick'");
    target.mCompanyPermissionLayout = finder.castView(view, R.id.company_permission_layout, "field 'mCompanyPermissionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last five ids get listeners but no field, because the activity declares none for them.
    // They still reach onClick, but setUpViews never changes their visibility.
    view = finder.findRequiredView(source, R.id.company_name_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.company_type_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.company_covers_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.company_member_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A click on company_bg_layout leads to the background cropper in onClick, which checks admin
    // status itself because this listener is attached whatever the user's role.
    view = finder.findRequiredView(source, R.id.company_bg_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field reference but does not detach listeners. After this, setUpViews or onClick
   * would hit null views.
   */
  @Override public void unbind(T target) {
    // The five listener-only layouts have no field, so nothing is cleared for them here.
    target.mHeadTitle = null;
    target.mCompanyName = null;
    target.mCompanyType = null;
    target.mCompanyCoversImage = null;
    target.mCompanyContact = null;
    target.mCompanyDesc = null;
    target.mCompanyMember = null;
    target.mCompanyMoreDetailLayout = null;
    target.mCompanyAuth = null;
    target.mCompanyAdminLayout = null;
    target.mCompanyAuthDesc = null;
    target.mCompanyAuthImage = null;
    target.mCompanyExit = null;
    target.mCompanyAuthLayout = null;
    target.mCompanyContactLayout = null;
    target.mOrderListLayout = null;
    target.mCompanyImage = null;
    target.mCompanyImage1 = null;
    target.mCompanyImage2 = null;
    target.mCompanyImage5 = null;
    target.mCompanyDescLayout = null;
    target.mCompanyAdmin = null;
    target.mCompanyAuthText = null;
    target.mCompanyBgImage = null;
    target.mCompanyBg2 = null;
    target.mCompanyAccountImage = null;
    target.mCompanyAccountLayout = null;
    target.mCompanyPermissionImage = null;
    target.mCompanyPermissionLayout = null;
  }
}
