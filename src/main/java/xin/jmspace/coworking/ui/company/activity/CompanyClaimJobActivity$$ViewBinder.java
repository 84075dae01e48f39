/*
 * Connects CompanyClaimJobActivity to its layout. bind looks up each required view by id, casts it
 * into the matching activity field and hooks three of those views to activity click methods.
 * unbind clears the same ten fields again. Each description string is used only in the error
 * raised when a view is absent or has the wrong type. The activity must not read these fields
 * before bind has run, because until then they are null.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class CompanyClaimJobActivity$$ViewBinder<T extends CompanyClaimJobActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout without head_title stops
    // binding here, and no later field gets filled.
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    // castView casts to the declared field type, so a view of another class in the layout makes
    // binding fail here rather than at first use.
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight = finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    view = finder.findRequiredView(source, R.id.company_claim_job_info, "field 'mCompanyClaimJobInfo' and method 'onRealInfoClick'");
    target.mCompanyClaimJobInfo = finder.castView(view, R.id.company_claim_job_info, "field 'mCompanyClaimJobInfo'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one quick double tap does not call onRealInfoClick twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRealInfoClick();
      }
    });
    // The text fields take no listener here. Watchers are added in setUpViews.
    view = finder.findRequiredView(source, R.id.company_claim_job_name, "field 'mCompanyClaimJobName'");
    target.mCompanyClaimJobName = finder.castView(view, R.id.company_claim_job_name, "field 'mCompanyClaimJobName'");
    view = finder.findRequiredView(source, R.id.company_claim_job_department, "field 'mCompanyClaimJobDepartment'");
    target.mCompanyClaimJobDepartment = finder.castView(view, R.id.company_claim_job_department, "field 'mCompanyClaimJobDepartment'");
    view = finder.findRequiredView(source, R.id.company_claim_job_position, "field 'mCompanyClaimJobPosition'");
    target.mCompanyClaimJobPosition = finder.castView(view, R.id.company_claim_job_position, "field 'mCompanyClaimJobPosition'");
    view = finder.findRequiredView(source, R.id.company_claim_job_close, "field 'mCompanyClaimJobClose' and method 'onSampleCloseClick'");
    target.mCompanyClaimJobClose = finder.castView(view, R.id.company_claim_job_close, "field 'mCompanyClaimJobClose'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSampleCloseClick();
      }
    });
    // The upload text is wired the same way as the info row, with taps reaching onUploadTvClick
    // through a debounced listener.
    view = finder.findRequiredView(source, R.id.company_claim_job_upload_tv, "field 'mCompanyClaimJobUploadTv' and method 'onUploadTvClick'");
    target.mCompanyClaimJobUploadTv = finder.castView(view, R.id.company_claim_job_upload_tv, "field 'mCompanyClaimJobUploadTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onUploadTvClick();
      }
    });
    view = finder.findRequiredView(source, R.id.company_claim_job_sample_ll, "field 'mCompanyClaimJobSampleLl'");
    target.mCompanyClaimJobSampleLl = finder.castView(view, R.id.company_claim_job_sample_ll, "field 'mCompanyClaimJobSampleLl'");
    view = finder.findRequiredView(source, R.id.company_claim_job_img, "field 'mCompanyClaimJobImg'");
    target.mCompanyClaimJobImg = finder.castView(view, R.id.company_claim_job_img, "field 'mCompanyClaimJobImg'");
  }

  /**
   * Only the fields are cleared here, and the click listeners set in bind stay on the views. Any
   * use of these fields after unbind meets null.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mHeadRight = null;
    target.mCompanyClaimJobInfo = null;
    target.mCompanyClaimJobName = null;
    target.mCompanyClaimJobDepartment = null;
    target.mCompanyClaimJobPosition = null;
    target.mCompanyClaimJobClose = null;
    target.mCompanyClaimJobUploadTv = null;
    target.mCompanyClaimJobSampleLl = null;
    target.mCompanyClaimJobImg = null;
  }
}
