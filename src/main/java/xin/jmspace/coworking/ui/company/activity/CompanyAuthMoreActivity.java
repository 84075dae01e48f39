/*
 * Edits a company's verification details and licence photo, then returns the edited CompanyVo to
 * the caller through setResult. setUpViews fills the form from the "company" intent extra,
 * validateInput checks the fields in order, and submitImage writes the form back into that same
 * object before finishing. The province list is fetched on the first location click and kept in
 * provinces, and a confirm in the selector records indices plus locationSelected, which
 * submitImage and confirmExit both read. confirmExit builds a separate snapshot with uploadImage
 * and compares it against company to decide whether there are unsaved changes.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.utils.ImagePicker;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.sdk.image.BitmapDecoder;
import xin.jmspace.coworking.ui.company.models.CityVo;
import xin.jmspace.coworking.ui.company.models.ProvinceVo;
import xin.jmspace.coworking.ui.widget.CascadeSelector;
import xin.jmspace.coworking.ui.widget.dialog.DoubleWheelDialog;

public class CompanyAuthMoreActivity extends UploadImgActivity {
    @Bind(R.id.head_title)
    TextView mHeadTitle;

    @Bind(R.id.head_right)
    TextView mHeadRight;

    @Bind(R.id.company_auth_more_code)
    EditText mCompanyAuthMoreCode;

    @Bind(R.id.company_auth_more_legal_person)
    EditText mCompanyAuthMoreLegalPerson;

    @Bind(R.id.company_auth_legal_number)
    EditText mCompanyAuthLegalNumber;

    @Bind(R.id.company_auth_more_location)
    TextView mCompanyAuthMoreLocation;

    @Bind(R.id.company_auth_more_address)
    EditText mCompanyAuthMoreAddress;

    @Bind(R.id.company_auth_more_sample_ll)
    LinearLayout mCompanyAuthMoreSampleLl;

    @Bind(R.id.company_auth_more_img)
    UWImageView mCompanyAuthMoreImg;

    /**
     * The object passed in by the caller. submitImage mutates it in place, and confirmExit uses it
     * as the baseline for change detection.
     */
    private CompanyVo company;
    /**
     * Rounded preview of the locally picked licence photo; it stays null until a pick decodes
     * successfully and is recycled in onDestroy.
     */
    private Bitmap licenseBitmap;

    // 省市数据
    private ArrayList<ProvinceVo> provinces;

    /**
     * Indices into provinces and into that province's city list. They are set only by a selector
     * confirm and stay 0 until then.
     */
    private int selectedProvinceIndex;
    private int selectedCityIndex;
    /**
     * Becomes true after any confirm and never resets. It gates whether province and city are
     * overwritten and compared.
     */
    private boolean locationSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        mHeadTitle.setText(R.string.company_auth_more_title);
        mHeadRight.setText(R.string.save);
        mHeadRight.setTextColor(getResources().getColor(R.color.title_text_color));

        Intent intent = getIntent();
        company = intent.getParcelableExtra("company");

        // A missing extra fails immediately, because every later method dereferences company
        // without a null check.
        if (company == null) {
            throw new NullPointerException();
        }

        if (!TextUtils.isEmpty(company.getLicenseImage())) {
            // The existing server image is registered as already uploaded, so submitImage keeps it
            // when no new photo is picked.
            setUploadedImageUrl(company.getLicenseImage());

            mCompanyAuthMoreImg.setVisibility(View.VISIBLE);
            // A path that already contains imgBaseUrl is used as is; otherwise the base URL is
            // prepended, so "a/b.jpg" becomes imgBaseUrl followed by "a/b.jpg".
            String url = company.getLicenseImage().contains(ServerUrls.imgBaseUrl) ?
                    company.getLicenseImage() : (String) TextUtils.concat(ServerUrls.imgBaseUrl, company
                    .getLicenseImage());
            ImageUtils.loadDraweeImage(mCompanyAuthMoreImg, ImageUtils.resizeUrl(url,
                    DensityUtils.dp2px(this, 142.0F), DensityUtils.dp2px(this, 185.0F)));
        }
        mCompanyAuthMoreCode.setText(company.getCreditCode());

        mCompanyAuthMoreLegalPerson.setText(company.getLegalPerson());
        mCompanyAuthLegalNumber.setText(company.getIdentityCode());

        // The label shows "province city" separated by a space, and is cleared only when both
        // names are empty.
        mCompanyAuthMoreLocation.setText(TextUtils.isEmpty(company.getProvinceName())
                && TextUtils.isEmpty(company.getCityName()) ? null : String.format("%s %s", company
                .getProvinceName(), company.getCityName()));

        mCompanyAuthMoreAddress.setText(company.getAddress());

        ViewUtils.initEditText(mCompanyAuthMoreCode);
        ViewUtils.initEditText(mCompanyAuthMoreLegalPerson);
        ViewUtils.initEditText(mCompanyAuthLegalNumber);
        ViewUtils.initEditText(mCompanyAuthMoreAddress);
    }

    @Override
    protected boolean validateInput() {
        // The first failing check shows its hint toast and stops. A licence is required, either as
        // a locally picked path or as an existing image URL.
        if (TextUtils.isEmpty(getLocalImagePath()) && TextUtils.isEmpty(company.getLicenseImage())) {
            ToastUtils.show(this, R.string.company_auth_more_tip);
            return false;
        }

        if (TextUtils.isEmpty(mCompanyAuthMoreCode.getText().toString().trim())) {
            ToastUtils.show(this, R.string.company_auth_credit_code_hint);
            return false;
        }

        // The credit code may contain only uppercase letters and digits, so "91A0" passes and
        // "91a0" fails. An empty code never reaches this check because the previous one rejects
        // it.
        Pattern p = Pattern.compile("[A-Z0-9]*");
        Matcher m = p.matcher(mCompanyAuthMoreCode.getText().toString().trim());
        if (!m.matches()) {
            ToastUtils.show(this, R.string.company_auth_credit_code_hint2);
            return false;
        }

        if (TextUtils.isEmpty(mCompanyAuthMoreLegalPerson.getText().toString().trim())) {
            ToastUtils.show(this, R.string.company_auth_legal_person_hint);
            return false;
        }

        if (TextUtils.isEmpty(mCompanyAuthLegalNumber.getText().toString().trim())) {
            ToastUtils.show(this, R.string.company_auth_legal_person_number_hint);
            return false;
        }

        // Location is checked through the displayed label, so a province and city that came in
        // with the intent satisfy it without a new selection.
        if (TextUtils.isEmpty(mCompanyAuthMoreLocation.getText().toString().trim())) {
            ToastUtils.show(this, R.string.company_auth_location_hint);
            return false;
        }

        if (TextUtils.isEmpty(mCompanyAuthMoreAddress.getText().toString().trim())) {
            ToastUtils.show(this, R.string.company_auth_address_hint);
            return false;
        }

        return true;
    }

    /**
     * Writes the trimmed form values back into the original company. Province and city are
     * overwritten only if a location was confirmed in the selector; otherwise the incoming values stay.
     */
    @Override
    protected void submitImage(String url) {
        company.setCreditCode(mCompanyAuthMoreCode.getText().toString().trim());
        company.setLegalPerson(mCompanyAuthMoreLegalPerson.getText().toString().trim());
        company.setIdentityCode(mCompanyAuthLegalNumber.getText().toString().trim());
        company.setAddress(mCompanyAuthMoreAddress.getText().toString().trim());

        // Uses the indices from the last confirm. Without a confirm, the incoming province and
        // city codes and names are kept unchanged.
        if (provinces != null && locationSelected) {
            ProvinceVo province = provinces.get(selectedProvinceIndex);
            CityVo city = province.getCities().get(selectedCityIndex);
            company.setProvinceCode(province.getGeoCode());
            company.setProvinceName(province.getName());
            company.setCity(city.getGeoCode());
            company.setCityName(city.getName());
        }
        // An empty uploaded URL clears the licence to null instead of keeping an older value.
        if (TextUtils.isEmpty(getUploadedImageUrl())) {
            company.setLicenseImage(null);
        } else {
            company.setLicenseImage(getUploadedImageUrl());
        }

        // The same mutated company instance goes back under the "company" key.
        Intent data = new Intent();
        data.putExtra("company", company);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onImageReady(String imagePath) {
        // Any pick result hides the sample panel and the image container, even when no path comes
        // back.
        mCompanyAuthMoreSampleLl.setVisibility(View.GONE);
        imageContainer.setVisibility(View.GONE);

        // An empty path leaves the previous preview and licenseBitmap untouched.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // The photo is decoded to a dp-derived size bound, and its corners are then rounded with a
        // 5 dp radius.
        Bitmap local = BitmapDecoder.decodeBitmap(imagePath, DensityUtils.dp2px(this, 185.0F),
                DensityUtils.dp2px(this, 142.0F), true);

        if (local != null) {
            licenseBitmap = BitmapUtils.roundCorners(local, DensityUtils.dp2px(this, 5.0F));

            // If rounding returns null, the image view keeps its previous visibility and content.
            if (licenseBitmap != null) {
                mCompanyAuthMoreImg.setVisibility(View.VISIBLE);
                mCompanyAuthMoreImg.setImageBitmap(licenseBitmap);
            }
        }
    }

    @Override
    protected boolean handleBack() {
        // A back press first closes an open sample panel. Returning true consumes the press;
        // returning false leaves back handling to the base class.
        if (mCompanyAuthMoreSampleLl.getVisibility() == View.VISIBLE) {
            mCompanyAuthMoreSampleLl.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @OnClick(R.id.company_auth_more_info)
    public void onRealInfoClick() {
        // The sample licence panel appears only when there is neither a local preview nor a stored
        // URL, and the keyboard is hidden so it does not cover the panel. Otherwise the stored
        // licence URL is passed to showImage.
        if (licenseBitmap == null && TextUtils.isEmpty(company.getLicenseImage())) {
            mCompanyAuthMoreSampleLl.setVisibility(View.VISIBLE);
            ViewUtils.hideSoftInput(mCompanyAuthMoreLegalPerson, this);
        } else {
            showImage(company.getLicenseImage());
        }
    }

    @OnClick(R.id.company_auth_more_close)
    public void onSampleCloseClick() {
        mCompanyAuthMoreSampleLl.setVisibility(View.GONE);
    }

    @OnClick({R.id.company_auth_more_upload_tv, R.id.company_reload_tv})
    public void onUploadTvClick() {
        ImagePicker.startPick(this, 536, false);
    }

    @OnClick(R.id.company_auth_more_location)
    public void onLocationClick() {
        // The province list is fetched only while provinces is null or empty. A null or empty
        // response leaves it unset and opens no selector, so the next click tries again.
        if (provinces == null || provinces.isEmpty()) {
            request(CompanyManager.getInstance().getProvinceCity(),
                    new TypeToken<ArrayList<ProvinceVo>>() {
                    }.getType(), new ResponseCallback<ArrayList<ProvinceVo>>() {
                        @Override
                        public void onSuccess(ArrayList<ProvinceVo> provinceVo) {
                            if (provinceVo == null || provinceVo.size() == 0) {
                                return;
                            }
                            provinces = provinceVo;
                            initSaveButton();

                        }
                    });
        } else {
            initSaveButton();
        }
    }

    /**
     * Opens a two-level province and city selector over the loaded provinces. It relies on
     * provinces being non-empty, which both callers ensure.
     */
    private void initSaveButton() {
        CascadeSelector dialog = new CascadeSelector(this);
        dialog.setTitle(R.string.shop_edit_address_select_city);

        // 显示省市数据
        dialog.setData(provinces);

        // 设置回调
        dialog.setOnConfirmListener(new DoubleWheelDialog.DoubleWheelConfirmListener() {
            @Override
            public void onConfirm(int firstP, int secondP) {

                // A confirm updates only the indices, the flag and the label. company itself
                // changes later, in submitImage.
                selectedProvinceIndex = firstP;
                selectedCityIndex = secondP;
                locationSelected = true;
                ProvinceVo province = provinces.get(firstP);
                String provinceStr = province.getName();
                String cityStr = province.getCities().get(secondP).getName();

                mCompanyAuthMoreLocation.setText(String.format("%s %s", provinceStr,
                        cityStr));
            }
        });

        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the preview's pixel memory, and nulling the field prevents a later read
        // of the recycled bitmap.
        if (licenseBitmap != null) {
            licenseBitmap.recycle();
            licenseBitmap = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_auth_more;
    }

    /**
     * Builds a new CompanyVo from the current form and leaves company unchanged; confirmExit is
     * its only caller. Once provinces is loaded, the codes are read at the current indices even
     * without a confirm, where both default to 0, so confirmExit must check locationSelected
     * itself.
     */
    private CompanyVo uploadImage() {
        CompanyVo company = new CompanyVo();
        company.setCreditCode(mCompanyAuthMoreCode.getText().toString().trim());
        company.setLegalPerson(mCompanyAuthMoreLegalPerson.getText().toString().trim());
        company.setIdentityCode(mCompanyAuthLegalNumber.getText().toString().trim());
        company.setAddress(mCompanyAuthMoreAddress.getText().toString().trim());

        if (provinces != null) {

            company.setProvinceCode(provinces.get(selectedProvinceIndex).getGeoCode());
            company.setCity(provinces.get(selectedProvinceIndex).getCities().get
                    (selectedCityIndex).getGeoCode());
        }

        if (TextUtils.isEmpty(getUploadedImageUrl())) {
            company.setLicenseImage(null);
        } else {
            company.setLicenseImage(getUploadedImageUrl());
        }

        return company;
    }

    @Override
    protected void confirmExit() {
        CompanyVo c = uploadImage();
        // The four text fields must all match for the form to count as unchanged.
        boolean isSame = MentionSpanUtils.isEqualIgnoreEmpty(company.getCreditCode(), c.getCreditCode())
                && MentionSpanUtils.isEqualIgnoreEmpty(company.getLegalPerson(), c.getLegalPerson())
                && MentionSpanUtils.isEqualIgnoreEmpty(company.getIdentityCode(), c.getIdentityCode())
                && MentionSpanUtils.isEqualIgnoreEmpty(company.getAddress(), c.getAddress());

        // Location counts as changed only when a location was confirmed and a province or city
        // code differs.
        if (locationSelected
                && (!MentionSpanUtils.isEqualIgnoreEmpty(company.getProvinceCode(), c.getProvinceCode())
                || !MentionSpanUtils.isEqualIgnoreEmpty(company.getCity(), c.getCity()))) {
            isSame = false;
        }
        // Any locally picked image counts as a change, even if it shows the same licence.
        if (!TextUtils.isEmpty(getLocalImagePath())) {
            isSame = false;
        }

        // The change flag is set before super.confirmExit runs, so the base exit logic sees the
        // result of this comparison.
        setChanged(!isSame);
        super.confirmExit();
    }

    @Override
    protected int getImageContainerId() {
        // Id of the reload container that the base class manages for the picked image.
        return R.id.company_reload;
    }

    @Override
    protected int getSaveButtonId() {
        // Id of the header layout that the base class treats as the save button.
        return R.id.head_right_layout;
    }
}
