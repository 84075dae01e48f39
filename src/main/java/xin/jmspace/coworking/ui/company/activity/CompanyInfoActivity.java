/*
 * Shows one company's profile to a member and gives admins entry points to edit it. onCreate binds
 * the views and reads a UserCompanyVo from the intent. setUpViews fills the texts and shows or
 * hides each row from isAdmin, canClaim, canApply and the company's authentication status. onClick
 * opens an editor or list for the tapped row, most with request code 2562, and onActivityResult
 * takes the returned data, redraws, and passes the company back as this activity's result. Logo
 * and background changes go through ImagePicker and the Handler, with logoPath and backgroundPath
 * telling the two uploads apart.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.ui.login.api.UserManager;
import xin.jmspace.coworking.utils.ImagePicker;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.lanlarex.router.Router;

import java.io.File;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.order.CompanyAuthStatus;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.buy.activity.LongRentDeskOrderListActivity;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;
import xin.jmspace.coworking.utils.ScreenUtils;

public class CompanyInfoActivity extends NewBaseActivity {

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.company_name)
    TextView mCompanyName;
    @Bind(R.id.company_type)
    TextView mCompanyType;
    @Bind(R.id.company_covers_image)
    UWImageView mCompanyCoversImage;
    @Bind(R.id.company_contact)
    TextView mCompanyContact;
    @Bind(R.id.company_desc)
    TextView mCompanyDesc;
    @Bind(R.id.company_member)
    TextView mCompanyMember;
    @Bind(R.id.company_more_detail_layout)
    LinearLayout mCompanyMoreDetailLayout;
    @Bind(R.id.company_auth)
    TextView mCompanyAuth;
    @Bind(R.id.company_admin_layout)
    LinearLayout mCompanyAdminLayout;
    @Bind(R.id.company_auth_desc)
    TextView mCompanyAuthDesc;
    @Bind(R.id.company_auth_image)
    ImageView mCompanyAuthImage;
    @Bind(R.id.company_exit)
    TextView mCompanyExit;
    @Bind(R.id.company_auth_layout)
    LinearLayout mCompanyAuthLayout;
    @Bind(R.id.company_contact_layout)
    LinearLayout mCompanyContactLayout;
    @Bind(R.id.order_list_layout)
    LinearLayout mOrderListLayout;
    @Bind(R.id.company_image)
    ImageView mCompanyImage;
    @Bind(R.id.company_image1)
    ImageView mCompanyImage1;
    @Bind(R.id.company_image2)
    ImageView mCompanyImage2;
    @Bind(R.id.company_image5)
    ImageView mCompanyImage5;
    @Bind(R.id.company_desc_layout)
    LinearLayout mCompanyDescLayout;
    @Bind(R.id.company_admin)
    TextView mCompanyAdmin;
    @Bind(R.id.company_auth_text)
    TextView mCompanyAuthText;
    @Bind(R.id.company_bg_image)
    UWImageView mCompanyBgImage;
    @Bind(R.id.company_bg2)
    ImageView mCompanyBg2;
    @Bind(R.id.company_account_image)
    ImageView mCompanyAccountImage;
    @Bind(R.id.company_account_layout)
    LinearLayout mCompanyAccountLayout;
    @Bind(R.id.company_permission_image)
    ImageView mCompanyPermissionImage;
    @Bind(R.id.company_permission_layout)
    LinearLayout mCompanyPermissionLayout;

    /**
     * userCompany owns its company. company is a separate reference that onActivityResult may
     * replace, and it is then written back into userCompany so setUpViews reads the new one.
     */
    private UserCompanyVo userCompany;
    private CompanyVo company;
    /**
     * These are local file paths of the image being uploaded. Case 535 clears logoPath when it
     * sets backgroundPath, and saveImage decides logo or background by whether logoPath is empty.
     * A successful save clears both.
     */
    private String logoPath, backgroundPath;
    private AlertDialog dialog;

    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.close) {
                dialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_info_layout);
        // The bound fields stay null until bind runs, so it has to come before mHeadTitle is used
        // and before setUpViews.
        ButterKnife.bind(this);
        mHeadTitle.setText(R.string.company_info);
        // May be null. setUpViews then returns at once and every view keeps its layout default.
        userCompany = getIntent().getParcelableExtra("UserCompanyVo");
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        if (userCompany == null) {
            return;
        }
        // When the intent carried no company, both guards leave every row at its layout default,
        // including rows that are otherwise hidden for non-admins.
        company = userCompany.getCompany();
        if (company == null) {
            return;
        }
        mCompanyName.setText(company.getName());
        if (TextUtils.isEmpty(company.getSummary())) {
            mCompanyDesc.setText(R.string.company_info_desc_hint);
            // With an empty summary, non-admins see no description row, while admins see the row
            // holding the hint text.
            mCompanyDescLayout.setVisibility(userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        } else {
            mCompanyDescLayout.setVisibility(View.VISIBLE);
            mCompanyDesc.setText(company.getSummary());
        }
        // Logo and background are both requested at 28 dp converted to pixels on each side through
        // ImageUtils.resizeUrl before loading.
        ImageUtils.loadRoundedImage(this, mCompanyCoversImage, ImageUtils.resizeUrl(company.getLogo(), DensityUtils.dp2px(this, 28.0F), DensityUtils.dp2px(this, 28.0F)), 0, 0, 2.0F, 2.0F, 2.0F, 2.0F);
        ImageUtils.loadRoundedImage(this, mCompanyBgImage, ImageUtils.resizeUrl(company.getBackgroundImage(), DensityUtils.dp2px(this, 28.0F), DensityUtils.dp2px(this, 28.0F)), 0, 0, 2.0F, 2.0F, 2.0F, 2.0F);
        // The contact row reuses the description hint string when userName is empty.
        mCompanyContact.setText(TextUtils.isEmpty(company.getUserName()) ? getString(R.string.company_info_desc_hint) : company.getUserName());
        mCompanyAdminLayout.setVisibility(userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        mCompanyAuthLayout.setVisibility(userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        mCompanyContactLayout.setVisibility(userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        // The more-detail row appears only when the user can neither claim nor apply. For example,
        // canClaim 0 with canApply 1 hides it.
        mCompanyMoreDetailLayout.setVisibility(userCompany.getCanClaim() == 0 && userCompany.getCanApply() == 0 ? View.VISIBLE : View.GONE);
        mCompanyImage.setVisibility(userCompany.getIsAdmin() == 1 && company.getAuthenticateStatus() != 3 ? View.VISIBLE : View.GONE);
        mCompanyImage1.setVisibility(userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        mCompanyImage2.setVisibility(userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        mCompanyBg2.setVisibility(userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        // mCompanyImage5 is hidden only at status 2, for admins and non-admins alike.
        mCompanyImage5.setVisibility(userCompany.getCompany().getAuthenticateStatus() != 2 ? View.VISIBLE : View.GONE);
        mCompanyAccountLayout.setVisibility(userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        mCompanyPermissionLayout.setVisibility(userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        mOrderListLayout.setVisibility(userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        // The manager count comes from userCompany and the member count from company. Both are
        // formatted with format_people_text.
        mCompanyAdmin.setText(getString(R.string.format_people_text, String.valueOf(userCompany.getCompanyManagerCnt())));
        mCompanyMember.setText(getString(R.string.format_people_text, String.valueOf(company.getUserCnt())));
        // Worked cases: "a,b,c" splits into 3 parts and shows the company_create_type text built
        // from "a" and 3. "a" shows "a". "," splits to length 0, because split drops trailing
        // empty strings, so the previous text stays.
        if (company.getType() != null) {
            String[] types = company.getType().split(",");
            if (types.length > 1) {
                mCompanyType.setText(getString(R.string.company_create_type, types[0], types.length));
            } else if (types.length == 1) {
                mCompanyType.setText(types[0]);
            }
        }
        // Status 0 uses company_auth_not directly. Any other status is mapped to a string resource
        // by CompanyAuthStatus.getAuthStatusRes.
        mCompanyAuth.setText(userCompany.getCompany().getAuthenticateStatus() == 0 ? getString(R.string.company_auth_not) : getString(CompanyAuthStatus.getAuthStatusRes(company.getAuthenticateStatus())));
        mCompanyAuthDesc.setVisibility(userCompany.getCompany().getAuthenticateStatus() != 3 && userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        mCompanyAuthText.setText(userCompany.getCompany().getAuthenticateStatus() != 3 ? R.string.company_auth_label : R.string.company_auth_label2);
        // The exit button is hidden only when canApply is 1.
        mCompanyExit.setVisibility(userCompany.getCanApply() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Listeners are attached for every user, so each case that edits data re-checks isAdmin
     * itself. Cases without that check rely on setUpViews having hidden their row.
     */
    @OnClick({R.id.company_name_layout, R.id.company_type_layout, R.id.company_member_layout, R.id.company_auth_layout, R.id.company_admin_layout, R.id.company_covers_layout, R.id.company_more_detail_layout, R.id.company_contact_layout, R.id.company_desc_layout, R.id.company_exit, R.id.company_bg_layout, R.id.company_account_layout, R.id.company_permission_layout, R.id.order_list_layout})
    public void onClick(View v) {
        if (userCompany == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.company_bg_layout:
                if (userCompany.getIsAdmin() != 1) {
                    return;
                }
                // The background passes 535, the same value the handler treats as a picked
                // background path. The logo passes a title string instead. Both crops use the
                // screen width for width and height.
                ImagePicker.startCrop(this, 535, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
                break;
            case R.id.company_name_layout:
                if (userCompany == null || company == null) {
                    return;
                }
                // The name can be changed only while status is not 3, matching mCompanyImage's
                // visibility in setUpViews.
                if (userCompany.getIsAdmin() == 1 && company.getAuthenticateStatus() != 3) {
                    Intent intent = new Intent(this, CompanyNameActivity.class);
                    intent.putExtra("CompanyVo", userCompany.getCompany());
                    startActivityForResult(intent, 2562);
                }
                break;
            case R.id.company_type_layout:
                if (userCompany.getIsAdmin() != 1) {
                    return;
                }
                Intent intent = new Intent(this, CompanyTypeActivity.class);
                intent.putExtra("CompanyVo", userCompany.getCompany());
                // Screens started with 2562 report back through onActivityResult, which takes any
                // returned CompanyVo or UserCompanyVo.
                startActivityForResult(intent, 2562);
                break;
            case R.id.company_member_layout:
                // A member count of 0 opens nothing. Otherwise admins get
                // CompanyMemberListActivity and everyone else gets
                // CompanySingleMemberListActivity.
                if (company.getUserCnt() == 0) {
                    return;
                }
                if (userCompany.getIsAdmin() == 1) {
                    Intent intent2 = new Intent(this, CompanyMemberListActivity.class);
                    intent2.putExtra("UserCompanyVo", userCompany);
                    startActivityForResult(intent2, 2562);
                } else {
                    Intent intent2 = new Intent(this, CompanySingleMemberListActivity.class);
                    intent2.putExtra("UserCompanyVo", userCompany);
                    startActivityForResult(intent2, 2562);
                }
                break;
            case R.id.company_auth_layout:
                // Status 3 opens CompanyAuthInfoActivity without waiting for a result. Status 2
                // does nothing. Every other status opens CompanyAuthActivity for a result.
                if (userCompany.getCompany().getAuthenticateStatus() == 3) {
                    Intent intent2 = new Intent(this, CompanyAuthInfoActivity.class);
                    intent2.putExtra("CompanyVo", company);
                    startActivity(intent2);
                } else if (userCompany.getCompany().getAuthenticateStatus() != 2) {
                    Intent intent2 = new Intent(this, CompanyAuthActivity.class);
                    intent2.putExtra("CompanyVo", company);
                    startActivityForResult(intent2, 2562);
                }
                break;
            case R.id.company_covers_layout:
                if (userCompany.getIsAdmin() != 1) {
                    return;
                }
                ImagePicker.startCrop(this, getString(R.string.company_logo_title), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
                break;
            case R.id.company_admin_layout:
                // No admin check is made here; the row's visibility in setUpViews is the only
                // gate.
                Intent intent2 = new Intent(this, CompanySetManagerActivity.class);
                intent2.putExtra("UserCompanyVo", userCompany);
                startActivityForResult(intent2, 2562);
                break;
            case R.id.company_more_detail_layout:
                // The URL is companyPortraitUrl with the id appended, so id 42 gives
                // companyPortraitUrl followed by "42". The Router opens it.
                String url = ServerUrls.companyPortraitUrl + company.getId();
                Router.getInstance().open(this, url, 5);
                break;
            case R.id.company_contact_layout:
                if (userCompany.getIsAdmin() != 1) {
                    return;
                }
                // This is the intent declared in the company_type_layout case. All cases of a
                // switch share one block scope, so later cases assign it instead of declaring it
                // again.
                intent = new Intent(this, CompanyContactInfoActivity.class);
                intent.putExtra("CompanyVo", userCompany.getCompany());
                startActivityForResult(intent, 2562);
                break;
            case R.id.company_desc_layout:
                intent = new Intent(this, CompanyDescActivity.class);
                intent.putExtra("UserCompanyVo", userCompany);
                startActivityForResult(intent, 2562);
                break;
            case R.id.company_exit:
                showExitDialog();
                break;
            case R.id.company_account_layout:
                Router.getInstance().open(this, ServerUrls.companyAccountUrl + company.getId(), 5);
                break;
            case R.id.company_permission_layout:
                intent = new Intent(this, CompanyPermissionActivity.class);
                intent.putExtra("UserCompanyVo", userCompany);
                // This screen is started with startActivity, so nothing comes back through
                // onActivityResult and the views are not redrawn afterwards.
                startActivity(intent);
                break;
            case R.id.order_list_layout:
                Intent intent1 = new Intent(this, LongRentDeskOrderListActivity.class);
                intent1.putExtra("companyId", userCompany.getCompany().getId());
                startActivity(intent1);
                break;
        }
    }

    /**
     * Only on success does this show a toast, return RESULT_OK with type 2561 and finish. On
     * failure ResponseCallback's own error handling runs and the activity stays open.
     */
    private void quitCompany() {
        request(CompanyManager.getInstance().quitCompany(userCompany.getCompany().getId()), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(CompanyInfoActivity.this, R.string.company_exit_toast);
                Intent intent = new Intent();
                intent.putExtra("type", 2561);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ImagePicker first, whatever its request code, so crop results reach
        // the handler. The 2562 branch below handles only the editor screens.
        ImagePicker.onActivityResult(requestCode, resultCode, data, this, handler);
        if (requestCode == 2562 && resultCode == RESULT_OK) {
            CompanyVo companyVo = data.getParcelableExtra("CompanyVo");
            if (companyVo != null) {
                company = companyVo;
            }
            UserCompanyVo userCompanyVo = data.getParcelableExtra("UserCompanyVo");
            if (userCompanyVo != null) {
                this.userCompany = userCompanyVo;
            }
            // A returned "size" overrides the member count, which otherwise keeps its current
            // value; for example, size 5 sets userCnt to 5. The result set next carries type 2562
            // and the company, so the caller also gets the change.
            int size = data.getIntExtra("size", company.getUserCnt());
            company.setUserCnt(size);
            Intent intent = new Intent();
            intent.putExtra("type", 2562);
            intent.putExtra("CompanyVo", company);
            setResult(RESULT_OK, intent);
            // Without this, setUpViews would re-read the old company from userCompany and discard the
            // returned one.
            userCompany.setCompany(company);
            setUpViews();
        }
    }


    /**
     * The upload takes two steps: fetch an upload token, then hand the file and token to
     * UserManager.uploadImage, which reports to handler. If fetching the token fails, message 527
     * is posted, which shows the upload-failed toast.
     */
    private void uploadImage(final String path) {
        request(UserManager.getInstance().getImgToken(), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                UserManager.getInstance().uploadImage(new File(path), s, handler);
            }

            @Override
            public boolean handleError(HttpError httpError) {
                Message msg = new Message();
                msg.what = 527;
                handler.sendMessage(msg);
                return true;
            }
        });
    }

    /**
     * A Handler built without a Looper uses the creating thread's looper, here the activity's main
     * thread, so handleMessage can update views. Cases 534 and 535 start an upload, 526 finishes
     * one and 527 reports a failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 526:
                    Bundle bundle = (Bundle) msg.obj;
                    final String imageUrl = bundle.getString("filename");
                    // Worked case: after 534 sets logoPath, isEmpty is false and the logo is
                    // saved. After 535 clears logoPath, isEmpty is true and the background is
                    // saved.
                    saveImage(imageUrl, TextUtils.isEmpty(logoPath));
                    break;
                case 527:
                    ToastUtils.show(CompanyInfoActivity.this, R.string.upload_image_failed);
                    break;
                case 534:
                    logoPath = (String) msg.obj;
                    uploadImage(logoPath);
                    break;
                case 535:
                    logoPath = null;
                    backgroundPath = (String) msg.obj;
                    uploadImage(backgroundPath);
                    break;
            }
        }


        private void saveImage(final String filename, final boolean isBackground) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // The local file URI is evicted from Fresco's memory and disk caches before onSuccess
            // loads that same URI, so a reused path does not show an old bitmap.
            imagePipeline.evictFromMemoryCache(Uri.parse("file:///" + (isBackground ? backgroundPath : logoPath)));
            imagePipeline.evictFromDiskCache(Uri.parse("file:///" + (isBackground ? backgroundPath : logoPath)));
            if (isBackground) {
                // The local model keeps the full URL with imgBaseUrl, while the server is sent
                // only the bare filename.
                company.setBackgroundImage(ServerUrls.imgBaseUrl + filename);
            } else {
                company.setLogo(ServerUrls.imgBaseUrl + filename);
            }
            // The update sends CommonParams plus only the changed image field and the company id.
            Map<String, String> params = CommonParams.getParams();
            if (isBackground) {
                params.put("backgroundImage", filename);
            } else {
                params.put("logo", filename);
            }
            params.put("id", String.valueOf(company.getId()));
            request(CompanyManager.getInstance().updateCompany(params), Object.class, new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2562);
                    intent.putExtra("CompanyVo", company);
                    setResult(RESULT_OK, intent);
                    ToastUtils.show(CompanyInfoActivity.this, R.string.upload_image_success);
                    // After success the view shows the local file, not the uploaded URL. Both
                    // paths are then cleared so the next saveImage starts with neither set.
                    ImageUtils.loadImage(CompanyInfoActivity.this, isBackground ? mCompanyBgImage : mCompanyCoversImage, (isBackground ? "file:///" + backgroundPath : "file:///" + logoPath));
                    backgroundPath = null;
                    logoPath = null;
                }

                @Override
                public boolean handleError(HttpError error) {
                    // super.handleError keeps the callback's default error handling before the
                    // admin-specific reset.
                    super.handleError(error);
                    // -3: the user is no longer an admin of this company
                    if (error.getCode() == -3) {
                        resetAdminState();
                    }
                    return true;
                }
            });
        }


    };

    /**
     * Drops admin rights in the local model only and redraws, so setUpViews hides every admin-only
     * row.
     */
    private void resetAdminState() {
        if (userCompany == null) {
            return;
        }
        userCompany.setIsAdmin(0);
        setUpViews();
    }

    /**
     * Confirm calls quitCompany. Both the cancel button and a cancel by back or outside touch
     * re-enable mCompanyExit.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.company_exit_title))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        quitCompany();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCompanyExit.setEnabled(true);
                        dialog.dismiss();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mCompanyExit.setEnabled(true);
            }
        });
        builder.create().show();
    }
}
