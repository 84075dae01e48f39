/*
 * Wires the activity's layout views into its fields and click handlers. bind looks up each id in
 * source, casts the view into the matching field on target, and for clickable ids attaches a
 * listener that forwards the click to the target's handler method. unbind clears the nine view
 * fields that bind set and leaves the listeners attached to the views. The target's fields are
 * usable only after bind has run.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class CompanyAuthMoreActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.company.activity.CompanyAuthMoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field or method being bound, so a missing id is reported by
   * name when findRequiredView fails to find it in source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight = finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    view = finder.findRequiredView(source, R.id.company_auth_more_code, "field 'mCompanyAuthMoreCode'");
    target.mCompanyAuthMoreCode = finder.castView(view, R.id.company_auth_more_code, "field 'mCompanyAuthMoreCode'");
    view = finder.findRequiredView(source, R.id.company_auth_more_legal_person, "field 'mCompanyAuthMoreLegalPerson'");
    target.mCompanyAuthMoreLegalPerson = finder.castView(view, R.id.company_auth_more_legal_person, "field 'mCompanyAuthMoreLegalPerson'");
    view = finder.findRequiredView(source, R.id.company_auth_legal_number, "field 'mCompanyAuthLegalNumber'");
    target.mCompanyAuthLegalNumber = finder.castView(view, R.id.company_auth_legal_number, "field 'mCompanyAuthLegalNumber'");
    // The location view is both stored as a field and given a click listener, so one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.company_auth_more_location, "field 'mCompanyAuthMoreLocation' and method 'onLocationClick'");
    target.mCompanyAuthMoreLocation = finder.castView(view, R.id.company_auth_more_location, "field 'mCompanyAuthMoreLocation'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap opens the location
    // selector once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onLocationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.company_auth_more_address, "field 'mCompanyAuthMoreAddress'");
    target.mCompanyAuthMoreAddress = finder.castView(view, R.id.company_auth_more_address, "field 'mCompanyAuthMoreAddress'");
    view = finder.findRequiredView(source, R.id.company_auth_more_sample_ll, "field 'mCompanyAuthMoreSampleLl'");
    target.mCompanyAuthMoreSampleLl = finder.castView(view, R.id.company_auth_more_sample_ll, "field 'mCompanyAuthMoreSampleLl'");
    view = finder.findRequiredView(source, R.id.company_auth_more_img, "field 'mCompanyAuthMoreImg'");
    target.mCompanyAuthMoreImg = finder.castView(view, R.id.company_auth_more_img, "field 'mCompanyAuthMoreImg'");
    // Ids bound only to a method get a listener but no field, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.company_auth_more_info, "method 'onRealInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onRealInfoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.company_auth_more_close, "method 'onSampleCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onSampleCloseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.company_auth_more_upload_tv, "method 'onUploadTvClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onUploadTvClick();
      }
    });
    // The reload text routes to the same onUploadTvClick as the upload text, so both start a new
    // image pick.
    view = finder.findRequiredView(source, R.id.company_reload_tv, "method 'onUploadTvClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onUploadTvClick();
      }
    });
  }

  /**
   * Only the view fields are nulled here; the anonymous listeners keep a reference to target for
   * as long as the views hold them.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mHeadRight = null;
    target.mCompanyAuthMoreCode = null;
    target.mCompanyAuthMoreLegalPerson = null;
    target.mCompanyAuthLegalNumber = null;
    target.mCompanyAuthMoreLocation = null;
    target.mCompanyAuthMoreAddress = null;
    target.mCompanyAuthMoreSampleLl = null;
    target.mCompanyAuthMoreImg = null;
  }
}
