/*
 * Fills each view field of a CompanyMainAdapter.HeaderHolder by looking up its id in the header
 * layout, and clears those fields again on unbind. bind runs when the HeaderHolder constructor
 * calls ButterKnife.bind with the inflated header view. Each lookup is required, so a layout
 * missing any of these ids fails during binding instead of leaving a null field for the adapter to
 * trip over later. The assignments name the holder's fields directly, so a renamed or retyped
 * field in HeaderHolder needs the same change here.
 */
package xin.jmspace.coworking.ui.company.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.businessbase.widget.UWTextImageView;
import cn.lanlarex.flowlayout.FlowLayout;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.widget.MutiHeadView;

/**
 * The generic bound lets this binder serve HeaderHolder or any subclass of it, since only the
 * fields declared on HeaderHolder are touched.
 */
public class CompanyMainAdapter$HeaderHolder$$ViewBinder<T extends CompanyMainAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView locates the view by id under source and reports the quoted
   * field description if the id is absent. castView then converts it to the declared field type,
   * so an id whose view has a different class fails here with that same description.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_main_header_background, "field 'mGroupMainHeaderBackground'");
    target.mGroupMainHeaderBackground = finder.castView(view, R.id.group_main_header_background, "field 'mGroupMainHeaderBackground'");
    view = finder.findRequiredView(source, R.id.group_main_header_update, "field 'mGroupMainHeaderUpdate'");
    target.mGroupMainHeaderUpdate = finder.castView(view, R.id.group_main_header_update, "field 'mGroupMainHeaderUpdate'");
    view = finder.findRequiredView(source, R.id.company_main_header_logo, "field 'mCompanyMainHeaderLogo'");
    target.mCompanyMainHeaderLogo = finder.castView(view, R.id.company_main_header_logo, "field 'mCompanyMainHeaderLogo'");
    view = finder.findRequiredView(source, R.id.company_main_header_title, "field 'mCompanyMainHeaderTitle'");
    target.mCompanyMainHeaderTitle = finder.castView(view, R.id.company_main_header_title, "field 'mCompanyMainHeaderTitle'");
    view = finder.findRequiredView(source, R.id.company_list_item_label_ll, "field 'mCompanyListItemLabelLl'");
    target.mCompanyListItemLabelLl = finder.castView(view, R.id.company_list_item_label_ll, "field 'mCompanyListItemLabelLl'");
    view = finder.findRequiredView(source, R.id.company_main_header_enter, "field 'mCompanyMainHeaderEnter'");
    target.mCompanyMainHeaderEnter = finder.castView(view, R.id.company_main_header_enter, "field 'mCompanyMainHeaderEnter'");
    view = finder.findRequiredView(source, R.id.company_main_header_handler, "field 'mCompanyMainHeaderHandler'");
    target.mCompanyMainHeaderHandler = finder.castView(view, R.id.company_main_header_handler, "field 'mCompanyMainHeaderHandler'");
    // The 'Compang' spelling in these four handler fields is the real field name in HeaderHolder
    // and must stay identical on both sides.
    view = finder.findRequiredView(source, R.id.company_main_handler_account, "field 'mCompangMainHandlerAccount'");
    target.mCompangMainHandlerAccount = finder.castView(view, R.id.company_main_handler_account, "field 'mCompangMainHandlerAccount'");
    view = finder.findRequiredView(source, R.id.company_main_handler_waiting_applying, "field 'mCompangMainHandlerWaitingApplying'");
    target.mCompangMainHandlerWaitingApplying = finder.castView(view, R.id.company_main_handler_waiting_applying, "field 'mCompangMainHandlerWaitingApplying'");
    view = finder.findRequiredView(source, R.id.company_main_handler_add_member, "field 'mCompangMainHandlerAddMember'");
    target.mCompangMainHandlerAddMember = finder.castView(view, R.id.company_main_handler_add_member, "field 'mCompangMainHandlerAddMember'");
    view = finder.findRequiredView(source, R.id.company_main_handler_desk_order, "field 'mCompangMainHandlerDeskOrder'");
    target.mCompangMainHandlerDeskOrder = finder.castView(view, R.id.company_main_handler_desk_order, "field 'mCompangMainHandlerDeskOrder'");
    view = finder.findRequiredView(source, R.id.company_main_header_member, "field 'mCompanyMainHeaderMember'");
    target.mCompanyMainHeaderMember = finder.castView(view, R.id.company_main_header_member, "field 'mCompanyMainHeaderMember'");
    view = finder.findRequiredView(source, R.id.company_main_header_desc_title, "field 'mCompanyMainHeaderDescTitle'");
    target.mCompanyMainHeaderDescTitle = finder.castView(view, R.id.company_main_header_desc_title, "field 'mCompanyMainHeaderDescTitle'");
    view = finder.findRequiredView(source, R.id.company_main_header_desc, "field 'mCompanyMainHeaderDesc'");
    target.mCompanyMainHeaderDesc = finder.castView(view, R.id.company_main_header_desc, "field 'mCompanyMainHeaderDesc'");
    view = finder.findRequiredView(source, R.id.company_main_header_desc_open, "field 'mCompanyMainHeaderDescOpen'");
    target.mCompanyMainHeaderDescOpen = finder.castView(view, R.id.company_main_header_desc_open, "field 'mCompanyMainHeaderDescOpen'");
    // The divider field is declared as a plain View, so the found view is stored directly with no
    // cast step.
    view = finder.findRequiredView(source, R.id.company_main_header_divider, "field 'mCompanyMainHeaderDivider'");
    target.mCompanyMainHeaderDivider = view;
    view = finder.findRequiredView(source, R.id.company_main_header_desc_edit, "field 'mCompanyMainHeaderDescEdit'");
    target.mCompanyMainHeaderDescEdit = finder.castView(view, R.id.company_main_header_desc_edit, "field 'mCompanyMainHeaderDescEdit'");
    view = finder.findRequiredView(source, R.id.company_main_header_desc_rl, "field 'mCompanyMainHeaderDescRl'");
    target.mCompanyMainHeaderDescRl = finder.castView(view, R.id.company_main_header_desc_rl, "field 'mCompanyMainHeaderDescRl'");
    view = finder.findRequiredView(source, R.id.company_feed_list_all, "field 'mCompanyFeedListAll'");
    target.mCompanyFeedListAll = finder.castView(view, R.id.company_feed_list_all, "field 'mCompanyFeedListAll'");
  }

  /**
   * Sets every field assigned in bind back to null, one for one, so the holder no longer
   * references the header's views after unbinding; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.mGroupMainHeaderBackground = null;
    target.mGroupMainHeaderUpdate = null;
    target.mCompanyMainHeaderLogo = null;
    target.mCompanyMainHeaderTitle = null;
    target.mCompanyListItemLabelLl = null;
    target.mCompanyMainHeaderEnter = null;
    target.mCompanyMainHeaderHandler = null;
    target.mCompangMainHandlerAccount = null;
    target.mCompangMainHandlerWaitingApplying = null;
    target.mCompangMainHandlerAddMember = null;
    target.mCompangMainHandlerDeskOrder = null;
    target.mCompanyMainHeaderMember = null;
    target.mCompanyMainHeaderDescTitle = null;
    target.mCompanyMainHeaderDesc = null;
    target.mCompanyMainHeaderDescOpen = null;
    target.mCompanyMainHeaderDivider = null;
    target.mCompanyMainHeaderDescEdit = null;
    target.mCompanyMainHeaderDescRl = null;
    target.mCompanyFeedListAll = null;
  }
}
