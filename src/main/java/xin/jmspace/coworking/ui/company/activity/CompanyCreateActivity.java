/*
 * Gathers the data for a new company through child screens started for result and the image
 * picker, then posts it to the create-company API. Each value is edited in its own screen, and
 * onActivityResult copies the answer into this activity's fields and the matching label.
 * Submitting can take two passes: submitCompany checks the inputs, and when a logo file is chosen
 * but not yet uploaded it starts uploadLogo and returns. The upload's success message on
 * uploadHandler stores the logo URL and calls submitCompany again, which then goes through. On
 * success the new company is returned to the caller, or a portrait page is opened when source is
 * "2".
 */
package xin.jmspace.coworking.ui.company.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import xin.jmspace.coworking.utils.ImagePicker;
import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.lanlarex.router.Router;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.sdk.image.BitmapDecoder;
import xin.jmspace.coworking.ui.company.models.ChildCompayCategoryBean;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.ScreenUtils;

public class CompanyCreateActivity extends BaseActivity {

    @Bind(R.id.head_back_sign)
    TextView mHeadBackSign;
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.company_name)
    TextView mCompanyName;
    @Bind(R.id.company_type)
    TextView mCompanyType;
    @Bind(R.id.company_logo_key)
    TextView mCompanyLogoKey;
    @Bind(R.id.company_logo_tv)
    TextView mCompanyLogoTv;
    @Bind(R.id.company_logo_iv)
    ImageView mCompanyLogoIv;
    @Bind(R.id.tv_create)
    TextView mTvCreate;
    @Bind(R.id.company_contact)
    TextView mCompanyContact;
    @Bind(R.id.ali_service)
    TextView mAli;
    /**
     * source comes from the "source" extra and defaults to "-99"; only the value "2" changes what
     * happens after a successful create.
     */
    private String source = "-99";
    //标记是否必须上传logo
    private boolean logoNecessary;
    private String companyName = "";
    private String contactName = "";
    private String contactPhone = "";
    private String contactEmail = "";
    /**
     * logoUrl holds the uploaded logo's address. It is emptied whenever a new image is picked, and
     * an empty value together with a non-empty logoPath is what makes validateLogo start an
     * upload.
     */
    private String logoUrl = "";
    private String logoPath;
    private Bitmap logoBitmap;
    /**
     * selectedCategories is passed to CompanyTypeActivity as "tempSelected" when it opens, and is
     * replaced as a whole by that screen's result.
     */
    private ArrayList<ChildCompayCategoryBean> selectedCategories = new ArrayList<>();
    private String categoryNames = "";
    private String categoryIds = "";
    /**
     * aliFlag stays 0 until AliServiceActivity returns; submitCompany sends "flag" only for the
     * values 1 and 3.
     */
    private int aliFlag;
    private String aliAccount;
    /**
     * Scratch lists filled by collectCategories; they must be cleared before each call because it
     * only appends.
     */
    private List<String> categoryNameList = new ArrayList<>();
    private List<Integer> categoryIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_company);
        ButterKnife.bind(this);
        source = getIntent().hasExtra("source") ? getIntent().getStringExtra("source") : "-99";
        // logo_necessary defaults to true, so a caller that passes nothing requires a logo.
        logoNecessary = getIntent().getBooleanExtra("logo_necessary", true);
        setupHeader();
        setUpViews();
        // Contact fields start from the values UserVo.get returns, and the contact screen can
        // overwrite them later.
        contactName = UserVo.get(this).getUserName();
        contactPhone = UserVo.get(this).getMobile();
        contactEmail = UserVo.get(this).getEmail();
        if (!TextUtils.isEmpty(contactName)) {
            mCompanyContact.setText(contactName);
        } else {
            // With no user name the phone is masked down to its first and last character, e.g.
            // "12345678901" becomes "1*********1"; the count of stars is fixed at nine whatever
            // the phone length.
            mCompanyContact.setText(contactPhone.substring(0, 1) + "*********" + contactPhone.substring(contactPhone.length() - 1));
        }
    }

    private void setupHeader() {
        // INVISIBLE rather than GONE keeps the back sign's space in the header layout.
        mHeadBackSign.setVisibility(View.INVISIBLE);
        mHeadTitle.setText(R.string.company_create_title);
    }

    @Override
    public void setUpViews() {
        // The logo label switches between the required and the optional wording using the same
        // flag that validateLogo checks.
        mCompanyLogoKey.setText(logoNecessary ?
                R.string.company_logo : R.string.company_logo_maybe);
    }

    /**
     * Each failing check shows a toast and dismisses the loading dialog, because this method is
     * also reached from uploadHandler after a logo upload, while the dialog shown in uploadLogo is
     * still up.
     */
    private void submitCompany() {
        //如果企业名称为空
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.show(this,
                    R.string.company_name_empty);
            DialogManager.dismiss(this);
            return;
        }

        //检查企业类型
        if (TextUtils.isEmpty(categoryNames)) {
            ToastUtils.show(this,
                    R.string.company_type_empty);
            DialogManager.dismiss(this);
            return;
        }
        //检查logo
        if (!validateLogo()) {
            // A false result means either a toast was shown or an upload has begun; in the second
            // case this method runs again from uploadHandler once the upload succeeds.
            return;
        }
        // company mirrors the request params and is what gets handed back to the caller, with the
        // id filled in from the response.
        final CompanyVo company = new CompanyVo();
        company.setName(companyName);
        company.setLogo(logoUrl);
        // The contact check comes after the logo step, so a missing contact is only reported after
        // a pending logo has been uploaded.
        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.show(this,
                    R.string.company_contact_empty);
            DialogManager.dismiss(this);
            return;
        }
        company.setUserName(contactName);
        company.setPhone(contactPhone);
        company.setEmail(contactEmail);
        company.setType(categoryNames);
        company.setSummary("");
        company.setTypeIds(categoryIds);
        company.setUserCnt(1);

        Map<String, String> params = CommonParams.getParams();
        params.put("name", companyName);
        params.put("type", categoryNames);
        params.put("typeIds", categoryIds);
        params.put("logo", logoUrl);
        params.put("userName", contactName);
        params.put("phone", contactPhone);
        params.put("email", contactEmail);
        params.put("summary", "");
        // Value 1 adds "flag" and, when present, the account; value 3 adds only "flag". Any other
        // value, including 0, leaves both keys out.
        switch (aliFlag) {
            case 0:
                break;
            case 1:
                params.put("flag", String.valueOf(aliFlag));
                if (!TextUtils.isEmpty(aliAccount)) {
                    params.put("aliyunAccount", aliAccount);
                }
                break;
            case 3:
                params.put("flag", String.valueOf(aliFlag));
                break;
        }

        request(CompanyManager.getInstance().createCompany(params),
                CompanyVo.class, mTvCreate, new ResponseCallback<CompanyVo>() {
                    @Override
                    public void onSuccess(CompanyVo companyVo) {
                        ToastUtils.show(CompanyCreateActivity.this,
                                getString(R.string.company_create_success));
                        Intent intent = new Intent();
                        // The server's id is written into both id and companyId of the object
                        // returned to the caller.
                        company.setId(companyVo.getId());
                        company.setCompanyId(companyVo.getId());
                        company.setName(companyName);
                        intent.putExtra("company",company);
                        // For source "2" the company is not returned through setResult. Instead a
                        // page built from ApiConfig.baseUrl, the new id and the referee id is
                        // opened through Router, e.g. id 42 with no referee gives
                        // "…companyPortrait/portrait?market=1&id=42&refereeId=". finish runs in
                        // both branches.
                        if (source.equals("2")) {
                            String url = ApiConfig.baseUrl + "companyPortrait/portrait?market=1&id=" + company.getId() + "&refereeId=" + getRefereeId();
                            Router.getInstance().open(CompanyCreateActivity.this, url);
                        } else {
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                });
    }

    private String getRefereeId(){
        String refereeId = "";
        if (getIntent().hasExtra("refereeId")) {
            // String.valueOf on the raw extra accepts a referee id stored as any type, such as an
            // int or a String; without the extra the result is an empty string.
            refereeId = String.valueOf(getIntent().getExtras().get("refereeId"));
        }
        return refereeId;
    }

    /**
     * Returns true only when submission may go on: either no logo is needed and none was chosen,
     * or the chosen logo is already uploaded. A missing required logo yields a toast. A chosen
     * logo that is not yet uploaded starts uploadLogo, whether or not a logo is required.
     */
    private boolean validateLogo() {
        if (logoNecessary) {
            if (TextUtils.isEmpty(logoPath)) {
                ToastUtils.show(this,
                        R.string.company_logo_empty);
                DialogManager.dismiss(this);
                return false;
            }

            //上传logo
            if (TextUtils.isEmpty(logoUrl)) {
                uploadLogo();
                return false;
            }
        } else if (!TextUtils.isEmpty(logoPath)) {
            //上传logo
            if (TextUtils.isEmpty(logoUrl)) {
                uploadLogo();
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to ImagePicker, with uploadHandler, before the request codes
        // below are checked; codes 1, 2, 4 and 5 match those used in onClick.
        ImagePicker.onActivityResult(requestCode, resultCode, data,
                this, uploadHandler);

        switch (requestCode) {
            //选择企业名称
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    companyName = data.getStringExtra("companyName");
                    mCompanyName.setText(companyName);
                }
                break;

            //选择企业类型
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    selectedCategories = data.getParcelableArrayListExtra("selected");
                    // The strings and lists are reset before collectCategories because it appends
                    // to them.
                    categoryIds = "";
                    categoryNames = "";
                    categoryNameList.clear();
                    categoryIdList.clear();
                    collectCategories();
                    // More than one distinct name shows the first name with the count, e.g. ["IT",
                    // "Media"] fills company_create_type with "IT" and 2; a single name is shown
                    // as it is.
                    if(categoryNameList.size()>1){
                        String categoryText=getString(R.string.company_create_type, categoryNameList.get(0),categoryNameList.size());
                        mCompanyType.setText(categoryText);
                    }else {
                        mCompanyType.setText(categoryNameList.get(0));
                    }


                }
                break;
            //联系人信息
            case 4:
                if (resultCode == RESULT_OK && data != null) {
                    contactName = data.getStringExtra("contactName");
                    contactPhone = data.getStringExtra("contactTel");
                    contactEmail = data.getStringExtra("contactEmail");
                    mCompanyContact.setText(contactName);
                }
                break;
            case 5:
                if (resultCode == RESULT_OK && data != null) {
                    // A returned flag of 0 leaves the label unchanged, although aliFlag and
                    // aliAccount are still overwritten.
                    aliFlag = data.getIntExtra("flag", 0);
                    aliAccount = data.getStringExtra("aliAccount");
                    if (aliFlag != 0) {
                        mAli.setText(R.string.company_has_input);
                    }

                }
                break;
        }
    }

    /**
     * Builds the comma-joined strings sent to the server. An id is kept for every entry, while
     * names are deduplicated, so categories (3, "IT"), (7, "IT") and (9, "Media") give categoryIds
     * "3,7,9" and categoryNames "IT,Media".
     */
    private void collectCategories() {
        for (int i = 0; i < selectedCategories.size(); i++) {
            categoryIdList.add(selectedCategories.get(i).getId());
            if (!categoryNameList.contains(selectedCategories.get(i).getCategoryName())) {
                categoryNameList.add(selectedCategories.get(i).getCategoryName());
            }
        }

        for (int i = 0; i < categoryNameList.size(); i++) {
            // The last item gets no trailing comma.
            if (i == categoryNameList.size() - 1) {
                categoryNames = categoryNames + categoryNameList.get(i);
            } else {
                categoryNames = categoryNames + categoryNameList.get(i) + ",";
            }
        }

        for (int i = 0; i < categoryIdList.size(); i++) {
            if (i == categoryIdList.size() - 1) {
                categoryIds = categoryIds + String.valueOf(categoryIdList.get(i));
            } else {
                categoryIds = categoryIds + String.valueOf(categoryIdList.get(i)) + ",";
            }
        }
    }


    @OnClick({R.id.head_view_back, R.id.company_name_layout, R.id.company_type_layout,
            R.id.company_logo_layout, R.id.tv_create, R.id.company_contact_layout, R.id.company_ali_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.head_view_back:
                finish();
                break;
            //选择企业名称
            case R.id.company_name_layout:
                Intent nameIntent = new Intent(this, CompanyNameActivity.class);
                nameIntent.putExtra("name", companyName);
                startActivityForResult(nameIntent, 1);
                break;
            //选择企业类型
            case R.id.company_type_layout:
                Intent typeIntent = new Intent(this, CompanyTypeActivity.class);
                typeIntent.putExtra("tempSelected", selectedCategories);
                startActivityForResult(typeIntent, 2);
                break;
            //上传logo
            case R.id.company_logo_layout:
                // 536 is passed to the picker as its request code and is also the message code
                // that uploadHandler treats as a newly picked image path; the crop size is the
                // screen width in both directions.
                ImagePicker.startCrop(this, 536,
                        ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
                break;
            //提交
            case R.id.tv_create:
                submitCompany();
                break;
            case R.id.company_contact_layout:
                Intent contactIntent = new Intent(this, CompanyContactInfoActivity.class);
                contactIntent.putExtra("name", contactName);
                contactIntent.putExtra("tel", contactPhone);
                contactIntent.putExtra("email", contactEmail);
                startActivityForResult(contactIntent, 4);
                break;
            case R.id.company_ali_layout:
                Intent aliIntent = new Intent(this, AliServiceActivity.class);
                aliIntent.putExtra("flag", aliFlag);
                aliIntent.putExtra("aliAccount", aliAccount);
                startActivityForResult(aliIntent, 5);
                break;
        }
    }

    //图片上传
    private Handler uploadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Three message codes are handled: 536 carries the picked file path, 526 a Bundle with
            // the uploaded "imgUrl", and 527 an upload failure. Any other code is ignored.
            switch (msg.what) {
                case 536:
                    logoPath = (String) msg.obj;
                    // Clearing logoUrl forces the new file to be uploaded at the next submit.
                    logoUrl = "";
                    // Decodes the file at a 77dp size and rounds the corners by 5dp. The
                    // placeholder text is swapped for the image only when both steps produce a
                    // bitmap, while logoPath is kept either way.
                    Bitmap bitmap = BitmapDecoder.decodeBitmap(logoPath,
                            DensityUtils.dp2px(CompanyCreateActivity.this,77), DensityUtils.dp2px(CompanyCreateActivity.this,77),true);
                    if (bitmap != null) {
                        logoBitmap = BitmapUtils.roundCorners(bitmap,
                                DensityUtils.dp2px(CompanyCreateActivity.this,5));
                        if (logoBitmap != null) {
                            mCompanyLogoTv.setVisibility(View.GONE);
                            mCompanyLogoIv.setVisibility(View.VISIBLE);
                            mCompanyLogoIv.setImageBitmap(logoBitmap);
                        }
                    }
                    break;
                case 526:
                    Bundle data = (Bundle) msg.obj;
                    logoUrl = data.getString("imgUrl");
                    // Calling submitCompany here resumes the submission that started the upload;
                    // logoUrl is now set, so validateLogo lets it through.
                    submitCompany();
                    break;
                case 527:
                    // logoUrl stays empty after a failure, so the next tap on create tries the
                    // upload again.
                    DialogManager.dismiss(CompanyCreateActivity.this);
                    ToastUtils.show(CompanyCreateActivity.this,
                            R.string.upload_image_failed);
                    break;
            }
        }
    };


    /**
     * Two steps. The string from getImgToken is passed to uploadImage, and the loading dialog is
     * shown only once that first request succeeds. The upload then reports to uploadHandler as 526
     * or 527.
     */
    private void uploadLogo() {
        request(UserManager.getInstance().getImgToken(), String.class, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        DialogManager.showLoading(CompanyCreateActivity.this);
                        UserManager.getInstance().uploadImage(
                                new File(logoPath), s, uploadHandler);
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        // A failed token request is turned into the same 527 message an upload
                        // failure produces, so both failures end in one place.
                        Message message = new Message();
                        message.what = 527;
                        uploadHandler.sendMessage(message);
                        return true;
                    }
                }
        );
    }
}
