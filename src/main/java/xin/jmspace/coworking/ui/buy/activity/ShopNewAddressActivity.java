/*
 * Shows a form for creating or editing a shop delivery address; the form is in edit mode when the
 * launching intent carries a "ShopAddress" extra. A province and city list is fetched first, and
 * only after it arrives is the form filled from the extra and the stored province and city matched
 * to list indices. The city picker also writes those two indices, and on submit they choose the
 * province and city codes for the saved record. After validation, a new address goes to addAddress
 * and an edited one goes to updateAddress. On success either path returns the address with
 * RESULT_OK, and on failure the submit button is enabled again.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.ProductManager;
import xin.jmspace.coworking.ui.buy.models.ShopAddressVo;
import xin.jmspace.coworking.ui.company.models.CityVo;
import xin.jmspace.coworking.ui.company.models.ProvinceVo;
import xin.jmspace.coworking.ui.widget.CascadeSelector;
import xin.jmspace.coworking.ui.widget.dialog.DoubleWheelDialog;

public class ShopNewAddressActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.shop_new_address_name)
    EditText mShopNewAddressName;
    @Bind(R.id.shop_new_address_male)
    CheckBox mShopNewAddressMale;
    @Bind(R.id.shop_new_address_female)
    CheckBox mShopNewAddressFemale;
    @Bind(R.id.shop_new_address_phone)
    EditText mShopNewAddressPhone;
    @Bind(R.id.shop_new_address_city)
    TextView mShopNewAddressCity;
    @Bind(R.id.shop_new_address_address)
    EditText mShopNewAddressAddress;
    @Bind(R.id.shop_new_address_toggle_btn)
    CompoundButton mShopNewAddressToggleBtn;
    @Bind(R.id.shop_new_address_default)
    LinearLayout mShopNewAddressDefault;
    @Bind(R.id.head_right)
    TextView mHeadRight;

    /**
     * Stays null until a province list with at least one entry has loaded; both the picker and the
     * final submit read provinces and cities from it by index.
     */
    private ArrayList<ProvinceVo> provinces;
    //选择的省市
    private int provinceIndex, cityIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before setUpViews, because setUpViews writes text into the
        // header views.
        setContentView(R.layout.activity_shop_new_address);
        setUpViews();
        loadProvinces();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        mHeadTitle.setText(R.string.shop_new_address_title);
        mHeadRight.setText(R.string.finish);
    }

    /**
     * Form filling waits for this response because restoreSelection needs the list to turn the
     * stored geo codes into indices. If the response is empty or null, nothing is assigned and the
     * form stays unfilled.
     */
    private void loadProvinces() {
        Type type = new TypeToken<ArrayList<ProvinceVo>>() {
        }.getType();
        request(ProductManager.getInstance().getProductIndexInfo(), type, new ResponseCallback<ArrayList<ProvinceVo>>() {
            @Override
            public void onSuccess(ArrayList<ProvinceVo> list) {
                if (list == null || list.size() == 0) return;
                provinces = list;
                fillForm();
                restoreSelection();
            }
        });
    }

    /**
     * Runs only in edit mode. A sex code of 1 checks the male box and any other value checks the
     * female box. When the address is already the default, the default row is hidden, and
     * onCompleteClick keeps such an address as the default.
     */
    private void fillForm() {
        Intent intent = getIntent();
        ShopAddressVo address = intent.getParcelableExtra("ShopAddress");
        if (address == null) return;
        mHeadTitle.setText(R.string.shop_edit_address_title);
        mHeadRight.setText(R.string.save);
        mShopNewAddressName.setText(address.getName());
        mShopNewAddressPhone.setText(address.getPhone());
        mShopNewAddressCity.setText(address.getCityName());
        mShopNewAddressAddress.setText(address.getAddress());
        if (address.getSex() == 1) {
            mShopNewAddressMale.setChecked(true);
        } else {
            mShopNewAddressFemale.setChecked(true);
        }
        if (address.getIsDefault() == 1) {
            mShopNewAddressDefault.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the stored province and city geo codes into positions in the loaded list. For example,
     * with provinces [A, B, C] and a stored province code equal to B's code, provinceIndex becomes
     * 1 and cities are then searched only inside B. When nothing matches, the index keeps its
     * previous value, which starts at 0.
     */
    private void restoreSelection() {
        Intent intent = getIntent();
        ShopAddressVo address = intent.getParcelableExtra("ShopAddress");
        if (address == null) return;
        if (provinces == null || provinces.size() == 0) return;
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getGeoCode().equals(address.getProvinceCode())) {
                provinceIndex = i;
                break;
            }
        }
        ArrayList<CityVo> cities = provinces.get(provinceIndex).getCities();
        if (cities == null || cities.size() == 0) return;
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getGeoCode().equals(address.getCityCode())) {
                cityIndex = i;
                break;
            }
        }
    }

    /**
     * Makes the two checkboxes act like a radio pair. Unchecking the other box fires this listener
     * again with checked false, which matches neither branch, so the calls stop there.
     */
    @OnCheckedChanged({R.id.shop_new_address_male, R.id.shop_new_address_female})
    public void onSexChanged(CompoundButton button, boolean checked) {
        if (button == mShopNewAddressMale && checked) {
            mShopNewAddressFemale.setChecked(false);
        } else if (button == mShopNewAddressFemale && checked) {
            mShopNewAddressMale.setChecked(false);
        }
    }

    /**
     * Opens the picker straight away when the list is already cached. Otherwise it fetches the
     * list and opens the picker only if a non-empty response comes back.
     */
    @OnClick(R.id.shop_new_address_city)
    public void onCityClick(View view) {
        if (provinces != null) {
            showCityPicker();
            return;
        }
        Type type = new TypeToken<ArrayList<ProvinceVo>>() {
        }.getType();
        request(ProductManager.getInstance().getProductIndexInfo(), type, new ResponseCallback<ArrayList<ProvinceVo>>() {
            @Override
            public void onSuccess(ArrayList<ProvinceVo> list) {
                if (list == null || list.size() == 0) return;
                provinces = list;
                showCityPicker();
            }
        });
    }

    /**
     * On confirm, the chosen indices are stored for onCompleteClick and the field shows "province
     * city"; for example, indices (1, 0) display provinces[1]'s name, a space, and the name of its
     * first city.
     */
    private void showCityPicker() {
        CascadeSelector selector = new CascadeSelector(this);
        selector.setTitle(R.string.shop_edit_address_select_city);
        selector.setData(provinces);
        selector.setOnConfirmListener(new DoubleWheelDialog.DoubleWheelConfirmListener() {
            @Override
            public void onConfirm(int indexProvince, int indexCity) {
                provinceIndex = indexProvince;
                cityIndex = indexCity;
                ProvinceVo province = provinces.get(indexProvince);
                String provinceName = province.getName();

                CityVo city = province.getCities().get(indexCity);
                String cityName = city.getName();

                mShopNewAddressCity.setText(String.format("%s %s", provinceName,cityName));
            }
        });
        selector.show();
    }

    @OnClick(R.id.head_right)
    public void onCompleteClick(View view) {
        String name = mShopNewAddressName.getText().toString().trim();
        String phone = mShopNewAddressPhone.getText().toString().trim();
        // This text is only checked for being non-empty. The names and codes that get saved come
        // from provinces at provinceIndex and cityIndex.
        String cityName = mShopNewAddressCity.getText().toString().trim();
        String address = mShopNewAddressAddress.getText().toString().trim();

        // Sex codes: 1 means male, 2 means female, and 0 means neither box is checked.
        int sex = 0;
        if (mShopNewAddressMale.isChecked()) {
            sex = 1;
        } else if (mShopNewAddressFemale.isChecked()) {
            sex = 2;
        }

        if (TextUtils.isEmpty(name)) {
            LanlaRexApp.showToastMessage(getString(R.string.shop_edit_address_empty_name));
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            LanlaRexApp.showToastMessage(getString(R.string.shop_edit_address_empty_phone));
            return;
        }

        if (TextUtils.isEmpty(cityName)) {
            LanlaRexApp.showToastMessage(getString(R.string.shop_edit_address_empty_city));
            return;
        }

        if (TextUtils.isEmpty(address)) {
            LanlaRexApp.showToastMessage(getString(R.string.shop_edit_address_empty_address));
            return;
        }

        if (sex == 0) {
            LanlaRexApp.showToastMessage(getString(R.string.shop_edit_address_empty_address));
            return;
        }

        // In this class the city text is set only by fillForm and by the picker, and both run
        // after provinces has been assigned, so passing the city check means the list is available
        // here.
        ProvinceVo province = provinces.get(provinceIndex);
        CityVo city = province.getCities().get(cityIndex);

        ShopAddressVo newAddress = new ShopAddressVo();
        newAddress.setName(name);
        newAddress.setPhone(phone);
        newAddress.setProvinceCode(province.getGeoCode());
        newAddress.setProvinceName(province.getName());
        newAddress.setCityCode(city.getGeoCode());
        newAddress.setCityName(city.getName());
        newAddress.setAddress(address);
        newAddress.setSex(sex);
        // Default flag codes: 1 when the toggle is on and 2 when it is off.
        newAddress.setIsDefault(mShopNewAddressToggleBtn.isChecked() ? 1 : 2);

        // Blocks repeat submissions while the request is running; only the error callbacks turn
        // the button back on, because success closes the activity.
        mHeadRight.setEnabled(false);

        Intent intent = getIntent();
        ShopAddressVo oldAddress = intent.getParcelableExtra("ShopAddress");
        if (oldAddress == null) {
            saveAddress(newAddress);
        } else {
            // An address that was already the default stays the default no matter what the toggle
            // says, which matches fillForm hiding the default row.
            if (oldAddress.getIsDefault() == 1) {
                newAddress.setIsDefault(1);
            }
            // Both identifiers are copied from the original so the update targets the same stored
            // record.
            newAddress.setAddressId(oldAddress.getAddressId());
            newAddress.setId(oldAddress.getId());
            updateAddress(newAddress);
        }
    }

    /**
     * On success the address just built is handed back to the caller in the "ShopAddress" extra
     * with RESULT_OK.
     */
    private void saveAddress(final ShopAddressVo address) {
        request(ProductManager.getInstance().addAddress(address), String.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                Intent intent = new Intent();
                intent.putExtra("ShopAddress", address);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                mHeadRight.setEnabled(true);
                // Turns the button back on so the user can retry, then passes the error on to the
                // default handling.
                return super.handleError(error);
            }
        });
    }

    /**
     * Besides the address, the "position" extra from the launching intent is echoed back so the
     * caller can locate its entry; it defaults to -1 when absent.
     */
    private void updateAddress(final ShopAddressVo address) {
        request(ProductManager.getInstance().updateAddress(address), String.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                Intent intent = new Intent();
                intent.putExtra("ShopAddress", address);
                Intent oldIntent = getIntent();
                int position = oldIntent.getIntExtra("position", -1);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                mHeadRight.setEnabled(true);
                return super.handleError(error);
            }
        });
    }

    // Consume DPAD-center and Enter key events
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true here stops these key events before they reach any view, so Enter inside
        // the text fields has no effect.
        switch (event.getKeyCode()){
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return true;

        }
        return super.dispatchKeyEvent(event);
    }
}
