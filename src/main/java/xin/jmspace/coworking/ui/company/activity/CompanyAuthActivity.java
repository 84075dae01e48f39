/*
 * Drives the company authentication flow: it shows whether the base and the additional company
 * information are complete, opens an edit screen for each section, and then submits the merged
 * company data along with an authentication request. The company arrives as a parcelable extra or
 * is fetched by id. refreshAuthState derives the completion flags and enabled states from its
 * authentication status, and refreshViews paints them. Edited copies come back through
 * onActivityResult under request codes 100 and 200; they replace the held company and mark unsaved
 * changes. Submission is two chained requests, updateCompany then applyAuthentication, after which
 * the updated company is returned to the caller and the screen closes.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.ToastUtils;

import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;

public class CompanyAuthActivity extends NewBaseActivity {

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.company_auth_base_info)
    LinearLayout mCompanyAuthBaseInfo;
    @Bind(R.id.company_auth_more_info)
    LinearLayout mCompanyAuthMoreInfo;
    @Bind(R.id.company_auth_start)
    TextView mCompanyAuthStart;

    @Bind(R.id.company_auth_base_img)
    ImageView mCompanyAuthBaseImg;
    @Bind(R.id.company_auth_base_name)
    TextView mCompanyAuthBaseName;
    @Bind(R.id.company_auth_base_info_status)
    TextView mCompanyAuthBaseInfoStatus;
    @Bind(R.id.company_auth_more_img)
    ImageView mCompanyAuthMoreImg;
    @Bind(R.id.company_auth_more_name)
    TextView mCompanyAuthMoreName;
    @Bind(R.id.company_auth_more_info_status)
    TextView mCompanyAuthMoreInfoStatus;


    /**
     * The company being edited. Each edited copy returned from a child screen replaces it
     * wholesale, and submitInfo sends it field by field.
     */
    private CompanyVo company;

    /**
     * Completion flags for the two sections; they decide the status texts, the start button's
     * label and which screen onAuthClick goes to.
     */
    private boolean baseInfoComplete = false;
    private boolean moreInfoComplete = false;

    /**
     * Set when an edited section comes back and cleared only after a successful authentication
     * request; while it is set, leaving the screen asks for confirmation.
     */
    private boolean hasUnsavedChanges = false;

    /**
     * This flag and hasLicenseImage are set only from edited copies returned to onActivityResult.
     * While a flag is false, submitInfo leaves that image out of the update, so a company that was
     * never edited here sends neither image.
     */
    private boolean hasLogo = false;

    private boolean hasLicenseImage = false;

    /**
     * True unless the company both shows the Aliyun option and has flag 2. While true, the flag
     * and Aliyun account are left out of the update, and the value is passed to the base info
     * screen as hasAliYun.
     */
    private boolean aliyunAuthPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_auth);
        ButterKnife.bind(this);

        setUpViews();

        company = getIntent().getParcelableExtra("CompanyVo");
        // Without a parcelled company the id extra is required. -1 is the default for a missing
        // extra, and in that case the screen stops with an exception. With an id, the status is
        // applied only once the detail response arrives.
        if (company == null) {
            // fallback
            int id = getIntent().getIntExtra("id", -1);
            if (id == -1) throw new NullPointerException();
            loadCompanyById(id);
        } else {
            refreshAuthState();
        }
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        mHeadTitle.setText(R.string.company_auth_label);
    }

    private void refreshAuthState(){

        // Example: isShowAliYun true and flag 2 gives false, so submitInfo sends the flag and
        // account. Any other flag, or a hidden option, gives true.
        aliyunAuthPending = ! ( company.isShowAliYun() && company.getFlag() == 2 );

        // Statuses 1 to 4 keep both sections marked complete; only the default branch reads the
        // real completion from the company.
        baseInfoComplete = moreInfoComplete = true;

        // Status 4 and unlisted statuses leave everything clickable, 1 disables only the start
        // button, and 2 and 3 lock the whole screen. The default label sits between cases, but
        // every branch breaks, so its position has no effect.
        switch (company.getAuthenticateStatus()) {

            case 4:
                mCompanyAuthStart.setEnabled(true);
                mCompanyAuthBaseInfo.setEnabled(true);
                mCompanyAuthMoreInfo.setEnabled(true);
                break;
            default:
                // Example: a status outside 1 to 4 with base info complete and more info not. The
                // base row shows completed, the button reads the continue text, and a click opens
                // the more-info screen.
                baseInfoComplete = company.isBaseInfoAllOk();
                moreInfoComplete = company.isMoreInfoAllOk();
                mCompanyAuthStart.setEnabled(true);
                mCompanyAuthBaseInfo.setEnabled(true);
                mCompanyAuthMoreInfo.setEnabled(true);
                break;
            case 1:
                mCompanyAuthStart.setEnabled(false);
                mCompanyAuthBaseInfo.setEnabled(true);
                mCompanyAuthMoreInfo.setEnabled(true);
                break;

            case 2:
            case 3:
                mCompanyAuthStart.setEnabled(false);
                mCompanyAuthBaseInfo.setEnabled(false);
                mCompanyAuthMoreInfo.setEnabled(false);
                break;
        }

        refreshViews();
    }

    private void loadCompanyById(int id){
        request(CompanyManager.getInstance().getCompanyDetail(id), UserCompanyVo.class, new ResponseCallback<UserCompanyVo>() {
            @Override
            public void onSuccess(UserCompanyVo result) {
                // A missing body or company returns with no state applied, and company stays null.
                if ((result == null) || (result.getCompany() == null)) return;
                company = result.getCompany();
                refreshAuthState();
            }
        });
    }

    private void refreshViews(){

        // The selected state switches the section icon between its drawable states. A completed
        // section is drawn in the lighter gray and labelled completed.
        mCompanyAuthBaseImg.setSelected(baseInfoComplete);
        mCompanyAuthBaseName.setTextColor(getResources().getColor(
                baseInfoComplete ? R.color.uw_text_color_gray_light : R.color.uw_text_color_blank));
        mCompanyAuthBaseInfoStatus.setText(baseInfoComplete ? R.string.company_completed : R.string.company_uncompleted);

        mCompanyAuthMoreImg.setSelected(moreInfoComplete);
        mCompanyAuthMoreName.setTextColor(getResources().getColor(
                moreInfoComplete ? R.color.uw_text_color_gray_light : R.color.uw_text_color_blank));
        mCompanyAuthMoreInfoStatus.setText(moreInfoComplete ? R.string.company_completed : R.string.company_uncompleted);

        // The label follows the same priority as onAuthClick: base info first, then more info,
        // then the final submit.
        if (!baseInfoComplete) {
            mCompanyAuthStart.setText(R.string.company_auth_start);
        } else if (!moreInfoComplete) {
            mCompanyAuthStart.setText(R.string.company_auth_comtinue);
        } else {
            mCompanyAuthStart.setText(R.string.company_auth_gogogo);
        }
    }

    @OnClick(R.id.company_auth_base_info)
    public void onBaseClick() {

        Intent i = new Intent(this, CompanyBaseInfoActivity.class);
        i.putExtra("company", company);
        i.putExtra("hasAliYun", aliyunAuthPending);
        // Request code 100 is matched in onActivityResult to merge the edited base info.
        startActivityForResult(i, 100);
    }

    @OnClick(R.id.company_auth_more_info)
    public void onMoreClick() {
        Intent i = new Intent(this, CompanyAuthMoreActivity.class);
        i.putExtra("company", company);
        // Request code 200 routes the returned copy to the more-info branch of onActivityResult.
        startActivityForResult(i, 200);
    }

    @OnClick(R.id.company_auth_start)
    public void onAuthClick() {
        if(!baseInfoComplete){
            onBaseClick();
        }else if(!moreInfoComplete){
            onMoreClick();
        }else {
            submitInfo();
        }
    }

    /**
     * 提交公司信息
     */
    private void submitInfo() {

        // Starts from the shared common parameters and adds every company field; values may be
        // null when the company lacks them.
        Map<String, String> params = CommonParams.getParams();

        params.put("id", String.valueOf(company.getId()));

        params.put("name", company.getName());
        params.put("type", company.getType());
        params.put("typeIds", company.getTypeIds());
        params.put("userName", company.getUserName());
        params.put("phone", company.getPhone());
        params.put("email", company.getEmail());
        params.put("summary", company.getSummary());
        if (!aliyunAuthPending) {
            params.put("flag", String.valueOf(company.getFlag()));
            params.put("aliyunAccount", company.getAliyunAccount());
        }
        if(hasLogo){
            params.put("logo", company.getLogo());
        }

        params.put("creditCode", company.getCreditCode());
        params.put("legalPerson", company.getLegalPerson());
        params.put("identityCode", company.getIdentityCode());
        params.put("provinceCode", company.getProvinceCode());
        params.put("provinceName", company.getProvinceName());
        params.put("city", company.getCity());
        params.put("cityName", company.getCityName());
        params.put("address", company.getAddress());
        if(hasLicenseImage) {
            params.put("licenseImage", company.getLicenseImage());
        }

        // Authentication is requested only after the update succeeds, so the server already holds
        // the submitted data when applyAuthentication runs. A failed update never reaches
        // uploadAuth.
        request(CompanyManager.getInstance().updateCompany(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                uploadAuth();
            }
        });
    }

    /**
     * 上传公司认证信息
     */
    private void uploadAuth() {
        // The current user's id comes from the stored user info and is sent with the company id,
        // flag and Aliyun account.
        int userId = UserManager.getInstance().loadUserInfo().getId();
        request(CompanyManager.getInstance().applyAuthentication(
                userId, company.getId(),
                company.getFlag(), company.getAliyunAccount())
        , Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show(CompanyAuthActivity.this, R.string.company_auth_upload);
                hasUnsavedChanges = false;
                // Status 1 is set locally before the company is returned; it is the state in which
                // refreshAuthState disables the start button.
                company.setAuthenticateStatus(1);
                Intent i = new Intent();
                i.putExtra("CompanyVo", company);
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {


            //data是修改完的company
            CompanyVo modifyCompany = data.getParcelableExtra("company");
            if (modifyCompany == null) return;
            // An empty logo in the returned copy keeps the previous logo on the new object.
            // hasLogo still stays false, so submitInfo omits the logo.
            hasLogo = !TextUtils.isEmpty(modifyCompany.getLogo());

            if (hasLogo) company = modifyCompany;
            else{
                String logo = company.getLogo();
                company = modifyCompany;
                company.setLogo(logo);
            }

            // Returning with OK marks the section complete regardless of the copy's own completion
            // checks, and enables the start button.
            baseInfoComplete = true;
            hasUnsavedChanges = true;
            mCompanyAuthStart.setEnabled(true);

            refreshViews();
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            CompanyVo modifyCompany = data.getParcelableExtra("company");
            if (modifyCompany == null) return;
            // The license image is merged the same way: an empty path keeps the earlier one and
            // leaves hasLicenseImage false.
            hasLicenseImage = !TextUtils.isEmpty(modifyCompany.getLicenseImage());

            if (hasLicenseImage) company = modifyCompany;
            else {
                String imgParh = company.getLicenseImage();
                company = modifyCompany;
                company.setLicenseImage(imgParh);
            }

            moreInfoComplete = true;
            hasUnsavedChanges = true;
            mCompanyAuthStart.setEnabled(true);

            refreshViews();
        }

        // Other request codes, a cancelled result or missing data reach the base class without
        // changing any state here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击返回
     */
    protected void handleBackPressed() {
        // With nothing edited the screen closes directly. Otherwise a dialog asks first: confirm
        // discards the edits and closes, cancel stays on the screen.
        if (!hasUnsavedChanges) {
            finish();
            return;
        }
        /**
         * 信息保存提示
         */
        AlertDialog.Builder builder = new AlertDialog.Builder(CompanyAuthActivity.this);
        builder.setTitle(getString(R.string.notice_login_sign));
        builder.setMessage(getString(R.string.company_info_unsaved));
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header's back arrow is bound here and again on every start. It goes through the same
        // unsaved-changes check as the hardware back key.
        findViewById(R.id.head_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackPressed();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the default finish from skipping the unsaved-changes
        // prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
