/*
 * Binds CompanyClaimActivity's ten view fields to its layout with ButterKnife and makes three
 * views clickable: the real-info row, the job-info row and the start button. Each click goes
 * through a DebouncingOnClickListener to the matching activity method. A missing id fails in
 * findRequiredView with the quoted description. unbind clears the fields again.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CompanyClaimActivity$$ViewBinder<T extends CompanyClaimActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are searched under source. Each of the three clickable views is found once, then cast
   * into its field and given its handler from the same reference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mHeadTitle = finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'"), R.id.head_title, "field 'mHeadTitle'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.company_claim_real_info, "field 'mCompanyClaimRealInfo' and method 'onRealClick'");
    target.mCompanyClaimRealInfo = finder.castView(view, R.id.company_claim_real_info, "field 'mCompanyClaimRealInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRealClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.company_claim_job_info, "field 'mCompanyClaimJobInfo' and method 'onJobClick'");
    target.mCompanyClaimJobInfo = finder.castView(view, R.id.company_claim_job_info, "field 'mCompanyClaimJobInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onJobClick();
      }
    });
    // The start view is the one button that changes role: onClaimClick sends it to whichever step
    // is unfinished, or to the submit call.
    view = (View) finder.findRequiredView(source, R.id.company_claim_start_input, "field 'mCompanyClaimStartInput' and method 'onClaimClick'");
    target.mCompanyClaimStartInput = finder.castView(view, R.id.company_claim_start_input, "field 'mCompanyClaimStartInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClaimClick();
      }
    });
    // Status image and text views for each step, updated by refreshSteps.
    target.mCompanyClaimRealImg = finder.castView((View) finder.findRequiredView(source, R.id.company_claim_real_img, "field 'mCompanyClaimRealImg'"), R.id.company_claim_real_img, "field 'mCompanyClaimRealImg'");
    target.mCompanyClaimRealName = finder.castView((View) finder.findRequiredView(source, R.id.company_claim_real_name, "field 'mCompanyClaimRealName'"), R.id.company_claim_real_name, "field 'mCompanyClaimRealName'");
    target.mCompanyClaimRealTerm = finder.castView((View) finder.findRequiredView(source, R.id.company_claim_real_term, "field 'mCompanyClaimRealTerm'"), R.id.company_claim_real_term, "field 'mCompanyClaimRealTerm'");
    target.mCompanyClaimJobImg = finder.castView((View) finder.findRequiredView(source, R.id.company_claim_job_img, "field 'mCompanyClaimJobImg'"), R.id.company_claim_job_img, "field 'mCompanyClaimJobImg'");
    target.mCompanyClaimJobName = finder.castView((View) finder.findRequiredView(source, R.id.company_claim_job_name, "field 'mCompanyClaimJobName'"), R.id.company_claim_job_name, "field 'mCompanyClaimJobName'");
    target.mCompanyClaimJobTerm = finder.castView((View) finder.findRequiredView(source, R.id.company_claim_job_term, "field 'mCompanyClaimJobTerm'"), R.id.company_claim_job_term, "field 'mCompanyClaimJobTerm'");
  }

  /**
   * Clears the ten fields set in bind. The listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mCompanyClaimRealInfo = null;
    target.mCompanyClaimJobInfo = null;
    target.mCompanyClaimStartInput = null;
    target.mCompanyClaimRealImg = null;
    target.mCompanyClaimRealName = null;
    target.mCompanyClaimRealTerm = null;
    target.mCompanyClaimJobImg = null;
    target.mCompanyClaimJobName = null;
    target.mCompanyClaimJobTerm = null;
  }
}
