/*
 * A form screen for a person's name, an identity code and a mobile number plus a photo of an
 * identity document, returning them to the screen that opened it. setUpViews prefills the fields
 * from intent extras, keeps those first values and feeds any passed-in image path to onImageReady.
 * onImageReady decodes the image and rounds it into cardBitmap for the preview. validateInput
 * demands that bitmap, a local path and three non-blank fields. submitImage returns trimmed values
 * and both paths in a RESULT_OK intent, then finishes. confirmExit uses the kept values to detect
 * edits, and onDestroy recycles the bitmap.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.sdk.image.BitmapDecoder;
import xin.jmspace.coworking.utils.ImagePicker;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import xin.jmspace.coworking.utils.ScreenUtils;

/**
 * 实名（企业）认证
 */
public class CompanyClaimRealActivity extends UploadImgActivity {
    /**
     * The ViewBinder assigns these fields during ButterKnife.bind and nulls them in unbind, so
     * they must stay non-private.
     */
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_right)
    TextView mHeadRight;
    @Bind(R.id.company_claim_real_info)
    LinearLayout mCompanyClaimRealInfo;
    @Bind(R.id.company_claim_real_name)
    EditText mCompanyClaimRealName;
    @Bind(R.id.company_claim_real_cart_num)
    EditText mCompanyClaimRealCartNum;
    @Bind(R.id.company_claim_real_mobile)
    EditText mCompanyClaimRealMobile;
    @Bind(R.id.company_claim_real_close)
    ImageView mCompanyClaimRealClose;
    @Bind(R.id.company_claim_real_upload_tv)
    TextView mCompanyClaimRealUploadTv;
    @Bind(R.id.company_claim_real_sample_ll)
    LinearLayout mCompanyClaimRealSampleLl;
    @Bind(R.id.company_claim_real_img)
    UWImageView mCompanyClaimRealImg;
    /**
     * These keep the extras as received, null when absent, as the baseline that confirmExit
     * measures edits against.
     */
    private String initialUserName;
    private String initialIdentityCode;
    private String initialMobile;
    /**
     * Rounded preview of the chosen identity image. It stays null until a decode succeeds,
     * validateInput requires it, and onDestroy recycles it.
     */
    private Bitmap cardBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks views up in the activity's hierarchy, so the layout must exist by now. A
        // missing or mistyped view throws here.
        ButterKnife.bind(this);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        mHeadTitle.setText(R.string.company_claim_real_title);
        mHeadRight.setText(R.string.save);
        mHeadRight.setTextColor(getResources().getColor(R.color.title_text_color));
        // An absent extra is null, and setText turns null into empty text, so the field opens
        // blank.
        initialUserName = getIntent().getStringExtra("userName");
        mCompanyClaimRealName.setText(initialUserName);
        initialIdentityCode = getIntent().getStringExtra("identityCode");
        mCompanyClaimRealCartNum.setText(initialIdentityCode);
        initialMobile = getIntent().getStringExtra("mobile");
        mCompanyClaimRealMobile.setText(initialMobile);
        ViewUtils.initEditText(mCompanyClaimRealName);
        ViewUtils.initEditText(mCompanyClaimRealCartNum);
        ViewUtils.initEditText(mCompanyClaimRealMobile);
        // The local path is set before onImageReady so that an image passed in by the caller
        // satisfies both image checks in validateInput. onImageReady returns early when the
        // extra is missing.
        setLocalImagePath(getIntent().getStringExtra("identityLocal"));
        onImageReady(getIntent().getStringExtra("identityLocal"));
    }

    @Override
    protected boolean validateInput() {
        // The first failing check shows its own toast and returns, so the user sees one message at
        // a time. The image is checked first and needs both the preview bitmap and a local path.
        if (cardBitmap == null || TextUtils.isEmpty(getLocalImagePath())) {
            ToastUtils.show(this, R.string.company_claim_real_tip);
            return false;
        }
        // trim makes input made only of spaces fail as empty.
        if (TextUtils.isEmpty(mCompanyClaimRealName.getText().toString().trim())) {
            ToastUtils.show(this, R.string.apply_name_empty);
            return false;
        }
        if (TextUtils.isEmpty(mCompanyClaimRealCartNum.getText().toString().trim())) {
            ToastUtils.show(this, R.string.company_claim_real_card_num_hint);
            return false;
        }
        if (TextUtils.isEmpty(mCompanyClaimRealMobile.getText().toString().trim())) {
            ToastUtils.show(this, R.string.apply_mobile_empty);
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_claim_real;
    }

    @OnClick(R.id.company_claim_real_info)
    public void onRealInfoClick() {
        // With no decoded image, the tap opens the sample panel and gives the name field the
        // keyboard. Otherwise it shows the chosen image.
        if (cardBitmap == null) {
            mCompanyClaimRealSampleLl.setVisibility(View.VISIBLE);
            ViewUtils.showKeyboard(mCompanyClaimRealName, this);
        } else {
            showLocalImage();
        }
    }

    @OnClick(R.id.company_claim_real_close)
    public void onSampleCloseClick() {
        mCompanyClaimRealSampleLl.setVisibility(View.GONE);
    }

    @OnClick(R.id.company_claim_real_upload_tv)
    public void onUploadTvClick() {
        ImagePicker.startPick(this, 536, false);
    }

    @Override
    protected void submitImage(String imagePath) {
        // Result extras reuse the keys setUpViews reads, so the caller can pass them back to reopen
        // with the same values. "identityImage" is written only here and holds the path handed in
        // by the base class.
        Intent data = new Intent();
        // The values are trimmed as in validateInput, so the returned strings match what was
        // checked.
        data.putExtra("userName", mCompanyClaimRealName.getText().toString()
                .trim());
        data.putExtra("identityCode",
                mCompanyClaimRealCartNum.getText().toString().trim());
        data.putExtra("mobile", mCompanyClaimRealMobile.getText().toString()
                .trim());
        data.putExtra("identityImage", imagePath);
        data.putExtra("identityLocal", getLocalImagePath());
        // setResult must come before finish for the starting activity to receive these extras with
        // RESULT_OK.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected int getImageContainerId() {
        return R.id.company_reload;
    }

    @Override
    protected int getSaveButtonId() {
        return R.id.head_right_layout;
    }

    @Override
    protected void onImageReady(String imagePath) {
        // The sample panel and image container are hidden before the path is checked, so a call
        // with an empty path still hides them.
        mCompanyClaimRealSampleLl.setVisibility(View.GONE);
        imageContainer.setVisibility(View.GONE);
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // If dp2px returns 370 for 185 dp and 80 for 40 dp, then on a 720-px-wide screen max is
        // 370 and fullMax is 640.
        int max = DensityUtils.dp2px(this, 185.0F);
        int fullMax = ScreenUtils.getScreenWidth()
                - DensityUtils.dp2px(this, 40.0F);
        Bitmap originBitmap = BitmapDecoder.decodeBitmap(imagePath, max, fullMax, true);
        // When decoding yields null, the earlier cardBitmap and preview stay. When roundCorners
        // yields null, cardBitmap becomes null while the old preview stays visible, so
        // validateInput fails.
        if (originBitmap != null) {
            cardBitmap = BitmapUtils.roundCorners(originBitmap, DensityUtils.dp2px(this, 5.0F));
            if (cardBitmap != null) {
                mCompanyClaimRealImg.setVisibility(View.VISIBLE);
                mCompanyClaimRealImg.setImageBitmap(cardBitmap);
            }
        }
    }

    @Override
    protected boolean handleBack() {
        // While the sample panel is visible, back only closes it and returns true. Otherwise false
        // hands the press on.
        if (mCompanyClaimRealSampleLl.getVisibility() == View.VISIBLE) {
            mCompanyClaimRealSampleLl.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after recycle so it never refers to a recycled bitmap.
        if (cardBitmap != null) {
            cardBitmap.recycle();
            cardBitmap = null;
        }
    }

    @Override
    protected void confirmExit() {
        // changed when any field differs from the initial value or a local image is set
        boolean isChange = !MentionSpanUtils.isEqualIgnoreEmpty(initialUserName,
                mCompanyClaimRealName.getText().toString().trim())
                || (!MentionSpanUtils.isEqualIgnoreEmpty(initialIdentityCode,
                mCompanyClaimRealCartNum.getText().toString().trim()))
                || (!MentionSpanUtils.isEqualIgnoreEmpty(initialMobile,
                mCompanyClaimRealMobile.getText().toString().trim()));
        // Any non-empty local image path marks the screen as changed, even when all three fields
        // equal their first values.
        isChange = isChange || !TextUtils.isEmpty(getLocalImagePath());
        // setChanged is called before super.confirmExit so the base method runs with this result.
        setChanged(isChange);
        super.confirmExit();
    }
}
