/*
 * Runs a two-step company claim: the user fills in real identity details in
 * CompanyClaimRealActivity and job details in CompanyClaimJobActivity, and each screen returns its
 * values as string extras. onActivityResult stores them in fields, marks that step done and calls
 * refreshSteps to redraw icons, colours and the main button label. The main button walks the steps
 * in order, real first and then job. Once both are done it sends the claim through CompanyManager
 * and closes with RESULT_OK on success.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.ToastUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.manager.api.UserManager;

public class CompanyClaimActivity extends NewBaseActivity {

    /**
     * Company being claimed, read from the "id" extra with 0 when absent, and sent with the claim.
     */
    private int companyId;
    /**
     * Both flags start false and are only ever set true, so a finished step stays finished even if
     * it is reopened and then cancelled.
     */
    private boolean realDone = false;
    private boolean jobDone = false;

    String realName;
    String identityCode;
    String mobile;
    String identityImage;
    /**
     * Local paths are kept only to prefill the step screens when they are reopened; submitClaim
     * does not send them.
     */
    String identityLocalPath;

    String companyName;
    String department;
    String jobPosition;
    String jobCardImage;
    String jobCardLocalPath;

    @Bind(R.id.head_title)
    TextView mHeadTitle;

    @Bind(R.id.company_claim_real_info)
    LinearLayout mCompanyClaimRealInfo;

    @Bind(R.id.company_claim_job_info)
    LinearLayout mCompanyClaimJobInfo;

    @Bind(R.id.company_claim_start_input)
    TextView mCompanyClaimStartInput;

    @Bind(R.id.company_claim_real_img)
    ImageView mCompanyClaimRealImg;

    @Bind(R.id.company_claim_real_name)
    TextView mCompanyClaimRealName;

    @Bind(R.id.company_claim_real_term)
    TextView mCompanyClaimRealTerm;

    @Bind(R.id.company_claim_job_img)
    ImageView mCompanyClaimJobImg;

    @Bind(R.id.company_claim_job_name)
    TextView mCompanyClaimJobName;

    @Bind(R.id.company_claim_job_term)
    TextView mCompanyClaimJobTerm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_claim);
        ButterKnife.bind(this);
        companyId = getIntent().getIntExtra("id", 0);
        // setUpViews is called here directly after binding. refreshSteps is not run here, so the
        // layout's own texts show until the first step returns.
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        mHeadTitle.setText(R.string.company_claim_title);
    }

    /**
     * Selected state drives each step icon's look. Done steps get the dark text colour and the
     * completed label. The button reads "start" when neither step is done, "apply" when both are,
     * and "continue" otherwise; for example, real done and job not done gives "continue".
     */
    private void refreshSteps() {
        mCompanyClaimRealImg.setSelected(realDone);
        mCompanyClaimRealName.setTextColor(getResources().getColor(
                realDone ? R.color.uw_text_color_blank : R.color.uw_text_color_gray_light));
        mCompanyClaimRealTerm.setText(realDone ? R.string.company_completed : R.string.company_claim_real_info_hint);
        mCompanyClaimJobImg.setSelected(jobDone);
        mCompanyClaimJobName.setTextColor(getResources().getColor(
                jobDone ? R.color.uw_text_color_blank : R.color.uw_text_color_gray_light));
        mCompanyClaimJobTerm.setText(jobDone ? R.string.company_completed : R.string.company_claim_job_info_hint);

        if (!realDone && !jobDone) {
            mCompanyClaimStartInput.setText(R.string.company_claim_start_input);
        } else if (realDone && jobDone) {
            mCompanyClaimStartInput.setText(R.string.company_claim_apply);
        } else {
            mCompanyClaimStartInput.setText(R.string.company_claim_continue_input);
        }
    }

    @OnClick(R.id.company_claim_real_info)
    public void onRealClick() {
        Intent intent = new Intent(this, CompanyClaimRealActivity.class);
        // Earlier answers are sent back only once the step is done. The keys match those
        // onActivityResult reads, so reopening a step shows its saved values.
        if (realDone) {
            intent.putExtra("userName", realName);
            intent.putExtra("identityCode", identityCode);
            intent.putExtra("mobile", mobile);
            intent.putExtra("identityImage", identityImage);
            intent.putExtra("identityLocal", identityLocalPath);
        }
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.company_claim_job_info)
    public void onJobClick() {
        Intent intent = new Intent(this, CompanyClaimJobActivity.class);
        if (jobDone) {
            intent.putExtra("companyName", companyName);
            intent.putExtra("department", department);
            intent.putExtra("position", jobPosition);
            intent.putExtra("cardImage", jobCardImage);
            intent.putExtra("cardLocal", jobCardLocalPath);
        }
        startActivityForResult(intent, 200);
    }

    @OnClick(R.id.company_claim_start_input)
    public void onClaimClick() {
        // The real step always comes first: with only the job step done, the button still opens
        // the real step.
        if (!realDone) {
            onRealClick();
        } else if (!jobDone) {
            onJobClick();
        } else {
            submitClaim();
        }

    }

    private void submitClaim() {
        // The claim uses the logged-in user's id together with the image URL strings from both
        // steps. Only onSuccess is overridden in the callback.
        int userId = UserManager.getInstance().loadUserInfo().getId();
        request(CompanyManager.getInstance().submitClaimApply(userId, realName, identityCode, mobile, identityImage, jobCardImage,
                companyId, companyName, department, jobPosition, 3, 0), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {

                ToastUtils.show(CompanyClaimActivity.this, R.string.company_claim_success);
                // Reports success with RESULT_OK and no data, then closes the screen.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are stored only on RESULT_OK with data. A cancelled step keeps any earlier
        // values and its done flag, and super runs after the local handling.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            realName = data.getStringExtra("userName");
            identityCode = data.getStringExtra("identityCode");
            mobile = data.getStringExtra("mobile");
            identityImage = data.getStringExtra("identityImage");
            identityLocalPath = data.getStringExtra("identityLocal");
            realDone = true;
            refreshSteps();
        } else if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            companyName = data.getStringExtra("companyName");
            department = data.getStringExtra("department");
            jobPosition = data.getStringExtra("position");
            jobCardImage = data.getStringExtra("cardImage");
            jobCardLocalPath = data.getStringExtra("cardLocal");
            jobDone = true;
            refreshSteps();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
