/*
 * Connects CompanyClaimRealActivity to its layout. bind finds each required view by id, casts it
 * into the activity field of that type and attaches debounced click listeners to the info row, the
 * close icon and the upload text. unbind nulls all ten fields again. The description strings only
 * feed the error thrown when a view cannot be found or cast. Until bind runs, every one of these
 * fields is null.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class CompanyClaimRealActivity$$ViewBinder<T extends CompanyClaimRealActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw at once, so binding either completes for every
    // field or stops at the first absent view.
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight = finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    view = finder.findRequiredView(source, R.id.company_claim_real_info, "field 'mCompanyClaimRealInfo' and method 'onRealInfoClick'");
    target.mCompanyClaimRealInfo = finder.castView(view, R.id.company_claim_real_info, "field 'mCompanyClaimRealInfo'");
    // Clicks reach onRealInfoClick through a listener that ignores a repeat arriving before the
    // previous click has been processed.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRealInfoClick();
      }
    });
    // The text fields take no listener here. Watchers are added in setUpViews.
    view = finder.findRequiredView(source, R.id.company_claim_real_name, "field 'mCompanyClaimRealName'");
    target.mCompanyClaimRealName = finder.castView(view, R.id.company_claim_real_name, "field 'mCompanyClaimRealName'");
    view = finder.findRequiredView(source, R.id.company_claim_real_cart_num, "field 'mCompanyClaimRealCartNum'");
    target.mCompanyClaimRealCartNum = finder.castView(view, R.id.company_claim_real_cart_num, "field 'mCompanyClaimRealCartNum'");
    view = finder.findRequiredView(source, R.id.company_claim_real_mobile, "field 'mCompanyClaimRealMobile'");
    target.mCompanyClaimRealMobile = finder.castView(view, R.id.company_claim_real_mobile, "field 'mCompanyClaimRealMobile'");
    // The close icon both fills a field and forwards its clicks to onSampleCloseClick.
    view = finder.findRequiredView(source, R.id.company_claim_real_close, "field 'mCompanyClaimRealClose' and method 'onSampleCloseClick'");
    target.mCompanyClaimRealClose = finder.castView(view, R.id.company_claim_real_close, "field 'mCompanyClaimRealClose'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSampleCloseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.company_claim_real_upload_tv, "field 'mCompanyClaimRealUploadTv' and method 'onUploadTvClick'");
    target.mCompanyClaimRealUploadTv = finder.castView(view, R.id.company_claim_real_upload_tv, "field 'mCompanyClaimRealUploadTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onUploadTvClick();
      }
    });
    view = finder.findRequiredView(source, R.id.company_claim_real_sample_ll, "field 'mCompanyClaimRealSampleLl'");
    target.mCompanyClaimRealSampleLl = finder.castView(view, R.id.company_claim_real_sample_ll, "field 'mCompanyClaimRealSampleLl'");
    view = finder.findRequiredView(source, R.id.company_claim_real_img, "field 'mCompanyClaimRealImg'");
    target.mCompanyClaimRealImg = finder.castView(view, R.id.company_claim_real_img, "field 'mCompanyClaimRealImg'");
  }

  /**
   * Only field references are cleared, and the listeners set in bind remain on the views. Reading
   * these fields after unbind yields null.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mHeadRight = null;
    target.mCompanyClaimRealInfo = null;
    target.mCompanyClaimRealName = null;
    target.mCompanyClaimRealCartNum = null;
    target.mCompanyClaimRealMobile = null;
    target.mCompanyClaimRealClose = null;
    target.mCompanyClaimRealUploadTv = null;
    target.mCompanyClaimRealSampleLl = null;
    target.mCompanyClaimRealImg = null;
  }
}
