/*
 * Edits a company's basic profile: logo, name, type, contact, description and the Ali account row.
 * setUpViews reads a CompanyVo from the "company" extra and fills the views. Each row opens a
 * child screen with startActivityForResult. onActivityResult merges what comes back into the
 * company field, calls setChanged(true) and redraws the affected text. The UploadImgActivity hooks
 * overridden here supply the layout and save button, check input in validateInput, show a picked
 * logo in onImageReady, and return the edited company from submitImage.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.utils.ImagePicker;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.sdk.image.BitmapDecoder;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;

public class CompanyBaseInfoActivity extends UploadImgActivity {

    @Bind(R.id.head_title)
    TextView mHeadTitle;

    @Bind(R.id.head_right)
    TextView mHeadRight;

    @Bind(R.id.company_name)
    TextView mCompanyName;

    @Bind(R.id.company_type)
    TextView mCompanyType;

    @Bind(R.id.group_covers_image)
    UWImageView mGroupCoversImage;

    @Bind(R.id.company_contact)
    TextView mCompanyContact;

    @Bind(R.id.company_desc)
    TextView mCompanyDesc;

    @Bind(R.id.company_desc_layout)
    LinearLayout mCompanyDescLayout;

    @Bind(R.id.company_ali_layout)
    LinearLayout mCompanyAliLayout;

    @Bind(R.id.company_ali_status)
    TextView mCompanyAliStatus;

    /**
     * Working copy of the company. The name, type and description results replace it with the
     * object the child returns. The contact and Ali results set fields on it in place.
     */
    private CompanyVo company;

    /**
     * Rounded preview of a locally picked logo. It is held here so onDestroy can recycle it.
     */
    private Bitmap logoBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.company_base_info_layout;
    }

    /**
     * Returns 0 rather than a view id. A picked logo is drawn into mGroupCoversImage by
     * onImageReady.
     */
    @Override
    protected int getImageContainerId() {
        return 0;
    }

    @Override
    protected int getSaveButtonId() {
        // The title bar's right-hand text, set to the save label in setUpViews, is the save button.
        return R.id.head_right;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and @OnClick handlers through
        // CompanyBaseInfoActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();

        mHeadTitle.setText(R.string.company_base_title);
        mHeadRight.setText(R.string.save);
        mHeadRight.setTextColor(getResources().getColor(R.color.title_text_color));

        // The screen is filled from the "company" extra each time setUpViews runs. The extra is
        // required: without it the screen stops with a NullPointerException instead of showing
        // empty fields.
        company = getIntent().getParcelableExtra("company");

        if (company == null) {
            throw new NullPointerException();
        }

        // The remote logo is loaded only when a URL exists; otherwise the image view keeps what
        // the layout gives it. The URL is resized to the 25dp square the view shows, which is
        // roughly 75 px at density 3. All four corner radii are 2dp, and the same default drawable
        // is passed for both drawable arguments.
        if (!TextUtils.isEmpty(company.getLogo())) {
            int w = DensityUtils.dp2px(this, 25);
            int h = DensityUtils.dp2px(this, 25);
            String imgUrl = ImageUtils.resizeUrl(company.getLogo(), w, h);
            ImageUtils.loadRoundedImage(this,
                    mGroupCoversImage,
                    imgUrl,
                    R.drawable.uw_default_image_bg,
                    R.drawable.uw_default_image_bg,
                    DensityUtils.dp2px(this, 2.f),
                    DensityUtils.dp2px(this, 2.f),
                    DensityUtils.dp2px(this, 2.f),
                    DensityUtils.dp2px(this, 2.f));
        }

        mCompanyName.setText(company.getName());
        // Despite its name, initSaveButton fills mCompanyType from the type string and does not
        // touch the save button.
        initSaveButton();
        mCompanyContact.setText(company.getUserName());
        mCompanyDesc.setText(company.getSummary());
        // The Ali row is hidden only when the caller passes hasAliYun true; without the extra it
        // shows.
        mCompanyAliLayout.setVisibility(getIntent().getBooleanExtra("hasAliYun", false) ? View.GONE : View.VISIBLE);
        // A flag of exactly 2 keeps the layout's own status text; any other flag shows the "has
        // input" text.
        if (company.getFlag() != 2) {
            mCompanyAliStatus.setText(R.string.company_has_input);
        }
    }

    /**
     * Shows the company type text. A comma list shows its first entry plus the count: "A,B,C"
     * gives "A" and 3. "A," splits to just "A" because split drops trailing empty parts. A null
     * type leaves the previous text. An empty string splits to one empty part and blanks the
     * field, which validateInput then rejects.
     */
    private void initSaveButton() {
        if (company.getType() == null) {
            return;
        }
        String[] types = company.getType().split(",");
        if (types.length > 1) {
            mCompanyType.setText(getString(R.string.company_create_type, types[0], types.length));
        } else if (types.length == 1) {
            mCompanyType.setText(types[0]);
        }
    }

    @Override
    protected boolean handleBack() {
        return false;
    }

    @Override
    protected boolean validateInput() {
        // Checks run in order, and the first one that fails shows its toast and returns, so only
        // one message appears at a time. The logo passes if either a local image was picked or the
        // company already has a URL. Name and type are read from the displayed text, while
        // contact, phone, email and summary are read from the company object. Example: a company
        // with a logo, name, type, contact and phone but an empty email shows only the email
        // toast.
        if (TextUtils.isEmpty(getLocalImagePath()) && TextUtils.isEmpty(company.getLogo())) {
            ToastUtils.show(this, R.string.company_logo_empty);
            return false;
        }
        if (TextUtils.isEmpty(mCompanyName.getText().toString())) {
            ToastUtils.show(this, R.string.company_name_empty);
            return false;
        }
        if (TextUtils.isEmpty(mCompanyType.getText().toString())) {
            ToastUtils.show(this, R.string.company_type_empty);
            return false;
        }
        if (TextUtils.isEmpty(company.getUserName())) {
            ToastUtils.show(this, R.string.company_contact_name_hint);
            return false;
        }
        if (TextUtils.isEmpty(company.getPhone())) {
            ToastUtils.show(this, R.string.company_contact_tel_hint);
            return false;
        }
        if (TextUtils.isEmpty(company.getEmail())) {
            ToastUtils.show(this, R.string.company_contact_email_hint);
            return false;
        }
        if (TextUtils.isEmpty(company.getSummary())) {
            ToastUtils.show(this, R.string.company_desc_hint);
            return false;
        }
        return true;
    }

    @Override
    protected void submitImage(String imageUrl) {
        // The logo becomes the URL from getUploadedImageUrl, and an empty string is stored as
        // null.
        company.setLogo(TextUtils.isEmpty(getUploadedImageUrl()) ? null : getUploadedImageUrl());
        Intent intent = new Intent();
        // Same key setUpViews reads, so the caller gets the edited object back.
        intent.putExtra("company", company);
        // setResult must come before finish so the caller receives RESULT_OK together with the
        // company extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onImageReady(String imagePath) {
        // Each stage returns quietly on an empty path or a null bitmap, leaving the preview as it
        // was. The picked file is decoded to the same 25dp square as the remote logo and given the
        // same 2dp corners, so both sources look alike.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        Bitmap bitmap = BitmapDecoder.decodeBitmap(imagePath,
                DensityUtils.dp2px(this, 25),
                DensityUtils.dp2px(this, 25), true
        );
        if (bitmap == null) {
            return;
        }

        logoBitmap = BitmapUtils.roundCorners(bitmap, DensityUtils.dp2px(this, 2.f));
        if (logoBitmap == null) {
            return;
        }
        mGroupCoversImage.setVisibility(View.VISIBLE);
        mGroupCoversImage.setImageBitmap(logoBitmap);
    }

    @OnClick(R.id.company_covers_layout)
    public void onLogoClick() {
        ImagePicker.startPick(this, 536, false);
    }

    @OnClick(R.id.company_type_layout)
    public void onTypeClick() {
        // Sends the whole company under "CompanyVo" and this class's name under "from". Request
        // code 2569 is matched in onActivityResult, which takes back a replacement CompanyVo.
        Intent intent = new Intent(this, CompanyTypeActivity.class);
        intent.putExtra("CompanyVo", company);
        intent.putExtra("from", CompanyBaseInfoActivity.class.getName());
        startActivityForResult(intent, 2569);
    }

    @OnClick(R.id.company_desc_layout)
    public void onDescClick() {
        Intent intent = new Intent(this, CompanyDescActivity.class);
        // CompanyDescActivity receives a UserCompanyVo rather than a CompanyVo, so the company is
        // wrapped with isAdmin set to 1. The result comes back on 2571 as a plain CompanyVo.
        UserCompanyVo userCompanyVo = new UserCompanyVo();
        userCompanyVo.setIsAdmin(1);
        userCompanyVo.setCompany(company);
        intent.putExtra("UserCompanyVo", userCompanyVo);
        intent.putExtra("from", CompanyBaseInfoActivity.class.getName());
        startActivityForResult(intent, 2571);
    }

    @OnClick(R.id.company_contact_layout)
    public void onContactClick() {
        // Only the three contact strings are sent, so the 2570 result is merged field by field
        // instead of replacing the company.
        Intent intent = new Intent(this, CompanyContactInfoActivity.class);
        intent.putExtra("name", company.getUserName());
        intent.putExtra("tel", company.getPhone());
        intent.putExtra("email", company.getEmail());
        startActivityForResult(intent, 2570);
    }

    @OnClick(R.id.company_ali_layout)
    public void onAliClick() {
        Intent intent = new Intent(this, AliServiceActivity.class);
        // Sends the current flag and account. The 2567 result sets both back on the company.
        intent.putExtra("flag", company.getFlag());
        intent.putExtra("aliAccount", company.getAliyunAccount());
        startActivityForResult(intent, 2567);
    }


    @OnClick(R.id.company_name_layout)
    public void onCompanyName() {
        Intent intent = new Intent(this, CompanyNameActivity.class);
        // Same "CompanyVo" and "from" pattern as the type row. The result on 2568 replaces the
        // company and redraws only the name.
        intent.putExtra("CompanyVo", company);
        intent.putExtra("from", CompanyBaseInfoActivity.class.getName());
        startActivityForResult(intent, 2568);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs RESULT_OK and non-null data, so a cancelled child changes nothing and
        // leaves the changed flag alone. Branches 2568, 2569 and 2571 swap in the returned object,
        // so the current company is kept only as far as the child sends it back.
        if (requestCode == 2568 && resultCode == RESULT_OK && data != null) {
            setChanged(true);
            company = data.getParcelableExtra("CompanyVo");
            mCompanyName.setText(company.getName());
        } else if (requestCode == 2569 && resultCode == RESULT_OK && data != null) {
            setChanged(true);
            company = data.getParcelableExtra("CompanyVo");
            // A new type string is redrawn through the same split logic setUpViews uses.
            initSaveButton();
        } else if (requestCode == 2570 && resultCode == RESULT_OK && data != null) {
            setChanged(true);
            company.setUserName(data.getStringExtra("contactName"));
            company.setPhone(data.getStringExtra("contactTel"));
            company.setEmail(data.getStringExtra("contactEmail"));
            mCompanyContact.setText(company.getUserName());
        } else if (requestCode == 2571 && resultCode == RESULT_OK && data != null) {
            setChanged(true);
            company = data.getParcelableExtra("CompanyVo");
            mCompanyDesc.setText(company.getSummary());
        } else if (requestCode == 2567 && resultCode == RESULT_OK && data != null) {
            setChanged(true);
            // The flag falls back to 1 when the result carries no "flag" extra. The status text is
            // set to "has input" whatever flag comes back.
            company.setFlag(data.getIntExtra("flag", 1));
            company.setAliyunAccount(data.getStringExtra("aliAccount"));
            mCompanyAliStatus.setText(R.string.company_has_input);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles only the bitmap this activity created in onImageReady and drops the reference
        // so it is not touched again.
        if (logoBitmap != null) {
            logoBitmap.recycle();
            logoBitmap = null;
        }
    }
}
