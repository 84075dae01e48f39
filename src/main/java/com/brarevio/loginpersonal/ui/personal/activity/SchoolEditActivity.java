/*
 * Lets the user add a school entry, or edit one in the list received from the caller, by choosing
 * a location, a university and a degree through wheel dialogs. It then submits the updated list to
 * the server and returns it as the result. Countries, provinces and universities come from a local
 * DBFlow database. When that database has no countries yet, an AsyncTask first parses a bundled
 * JSON asset, writes all three tables in one transaction, and then opens the picker that was asked
 * for. The fields country, province, univ and the degree pair hold the form state: the pickers
 * write it, the update methods display it and applyFormToVo copies it into the list entry.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.AppInitializer;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserUniversityVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import xin.jmspace.coworking.ui.widget.dialog.DoubleWheelDialog;
import cn.lanlarex.businessbase.widget.wheel.SingleWheelDialog;
import cn.lanlarex.www.utils.AssetUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.brarevio.loginpersonal.ui.personal.bean.CountryVo;
import com.brarevio.loginpersonal.ui.personal.bean.DataBean;
import com.brarevio.loginpersonal.ui.personal.bean.ProvinceVo;
import com.brarevio.loginpersonal.ui.personal.bean.UnivVo;
import com.brarevio.loginpersonal.ui.personal.db.CountryDbModel;
import com.brarevio.loginpersonal.ui.personal.db.DbUtils;
import com.brarevio.loginpersonal.ui.personal.db.ProvinceDbModel;
import com.brarevio.loginpersonal.ui.personal.db.UnivDbModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 *  添加或编辑学校界面
 */
public class SchoolEditActivity extends BaseActivity  implements View.OnClickListener{

    LinearLayout degreeLayout;
    LinearLayout rightLayout;
    LinearLayout cityLayout;
    LinearLayout univNameLayout;
    TextView titleView;
    TextView rightView;
    TextView cityText;
    TextView univNameText;
    TextView degreeText;

    /**
     * Chosen university; it is null until picked or filled from an existing entry, and it is
     * cleared again whenever the location changes, which blocks saving.
     */
    private UnivDbModel univ; //大学信息

    /**
     * The degree id is the picked wheel index plus one, so the first entry of school_degree_list
     * gives 1; an empty or null degreeName blocks saving.
     */
    private int degreeId;
    private String degreeName;

    private ProvinceDbModel province;
    private CountryDbModel country;
    /**
     * countries, provinces and univs hold the rows of the latest query, so an index picked in a
     * dialog maps directly to a row in them; each reload replaces the list.
     */
    private List<CountryDbModel> countries;
    private List<ProvinceDbModel> provinces;
    private List<UnivDbModel> univs;

    /**
     * Entries passed in by the caller under UserUniversityVoList; the new or edited entry is
     * written into this list, and on success the whole list is returned.
     */
    private ArrayList<UserUniversityVo> userUniversities;

    /**
     * Index of the entry being edited, or -1 (the default when the extra is absent) to add a new
     * entry.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_edit);
        // DBFlow is initialised here, before any Select or transaction touches the location
        // tables.
        FlowManager.init(AppInitializer.getInstance().getContext());
        findViews();
        bindClicks();
        // Both extras must be read before fillFromPosition, which indexes this list with position.
        userUniversities = getIntent().getParcelableArrayListExtra("UserUniversityVoList");
        position = getIntent().getIntExtra("position",-1);
        setUpViews();
        fillFromPosition();
    }

    private void bindClicks(){
        rightLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        univNameLayout.setOnClickListener(this);
        degreeLayout.setOnClickListener(this);
    }


    private void findViews(){
        titleView = (TextView) findViewById(R.id.head_title);
        rightView = (TextView) findViewById(R.id.head_right);
        cityText = (TextView) findViewById(R.id.school_in_city);
        univNameText = (TextView) findViewById(R.id.school_name);
        degreeText = (TextView) findViewById(R.id.school_degree);
        rightLayout = (LinearLayout) findViewById(R.id.head_right_layout);
        cityLayout = (LinearLayout) findViewById(R.id.school_in_city_layout);
        univNameLayout = (LinearLayout) findViewById(R.id.school_name_layout);
        degreeLayout = (LinearLayout) findViewById(R.id.school_degree_layout);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        titleView.setText(R.string.school_add_title);
        rightView.setText(R.string.save);
    }

    /**
     * 通过position填充表单
     */
    private void fillFromPosition(){
        if(position >= 0) {
            fillForm(userUniversities.get(position));
        }
    }

    /**
     * 根据学校信息填充表单
     * @param userUniversity
     */
    private void fillForm(UserUniversityVo userUniversity){
        if(userUniversity == null) {
            return;
        }
        // Rebuilds in-memory models from the saved entry, so the rest of the form handles edited
        // values and freshly picked values alike; these objects are not written to the database.
        country = new CountryDbModel();
        country.country_id = userUniversity.getUniversityCountryId();
        country.name = userUniversity.getUniversityCountryName();
        // A blank city name means the entry had no province, so province stays null and only the
        // country is shown.
        if(!TextUtils.isEmpty(userUniversity.getUniversityCityName())) {
            province = new ProvinceDbModel();
            province.province_id = userUniversity.getUniversityCityId();
            province.name = userUniversity.getUniversityCityName();
        }
        univ = new UnivDbModel();
        univ.univ_id = userUniversity.getUniversityId();
        univ.name = userUniversity.getUniversityName();
        degreeId = userUniversity.getDegreeId();
        degreeName = userUniversity.getDegreeName();

        updateCityText();
        updateUnivText();
        updateDegreeText();
    }

    private void updateCityText(){
        // Shows the country alone, or the country and province separated by a space; for example,
        // country A and province B display as "A B".
        cityText.setText(province == null ? country.name: String.format("%s %s",country.name,
                province.name));
    }

    private void updateUnivText(){
        univNameText.setText(univ.name);
    }

    private void updateDegreeText(){
        degreeText.setText(degreeName);
    }

    /**
     * 显示国家城市选择器
     */
    private void showCountryPicker(){
        final DoubleWheelDialog picker = new DoubleWheelDialog(SchoolEditActivity.this);
        picker.setTitle(R.string.school_in_city);
        // Loading the country names also fills countries. The second wheel starts with the
        // provinces of the first country, which matches the first wheel's initial row.
        picker.setFirstItems(loadCountryNames());
        picker.setSecondItems(loadProvinceNames(countries.get(0).country_id));
        picker.setOnConfirmListener(new DoubleWheelDialog.DoubleWheelConfirmListener() {
            @Override
            public void onFirstSelected(int first, String firstStr) {
                // Reloads the provinces for the newly highlighted country, which also replaces the
                // provinces field that onConfirm indexes.
                picker.setSecondItems(loadProvinceNames(countries.get(first).country_id));
            }

            @Override
            public void onSecondSelected(int second, String secondStr) {

            }

            @Override
            public void onConfirm(int first, int second) {
                country = countries.get(first);
                // A country with no provinces leaves provinces null or empty, so province becomes
                // null and later queries use the country alone.
                province = provinces == null || provinces.isEmpty() ? null :
                        provinces.get(second);
                updateCityText();
                // A university chosen earlier may not lie in the new location, so it is cleared.
                resetUnivSelection();
            }
        });
        picker.show();
    }

    /**
     * 显示大学选择器
     */
    private void showUnivPicker(){
        // -1 tells queryUnivs to match by country only, which also covers universities imported
        // with province id 0.
        ArrayList<String> names = loadUnivNames(country.country_id, province == null ? -1 : 
                province.province_id);
        // When no rows match, a toast is shown and no dialog opens.
        if(names == null || names.isEmpty()) {
            ToastUtils.show(SchoolEditActivity.this, R.string.school_no_data);
            return;
        }
        SingleWheelDialog picker = new SingleWheelDialog(SchoolEditActivity.this);
        picker.setTitle(R.string.school_in_city);
        picker.setItems(names);
        picker.setOnSelectListener(new SingleWheelDialog.OnSelectListener() {
            @Override
            public void onSelect(int id, String name) {
                // id indexes univs, which the loadUnivNames call above filled in the same order as
                // the names shown.
                univ = univs.get(id);
                updateUnivText();
            }
        });
        picker.show();
    }

    /**
     * 显示学历选择器
     */
    private void showDegreePicker(){
        SingleWheelDialog picker = new SingleWheelDialog(SchoolEditActivity.this);
        picker.setTitle(R.string.school_degree);
        picker.setItems(Arrays.asList(getResources().getStringArray(R.array.school_degree_list)));
        picker.setOnSelectListener(new SingleWheelDialog.OnSelectListener() {
            @Override
            public void onSelect(int id, String name) {
                // Converts the zero-based wheel index into the stored degree id.
                degreeId = id+1;
                degreeName = name;
                updateDegreeText();
            }
        });
        picker.show();
    }

    /**
     * 加载国家名称列表
     * @return 国家名称列表
     */
    private ArrayList<String> loadCountryNames(){
        countries = new Select()
                .from(CountryDbModel.class)
                .queryList();
        // Returns null rather than an empty list when no rows exist; countries is still replaced
        // by the query result.
        if(countries == null || countries.isEmpty()) {
            return null;
        }
        ArrayList<String> names = new ArrayList<>();
        for(CountryDbModel c:countries){
            names.add(c.name);
        }
        return names;
    }

    /**
     * 加载省份名称列表
     * @param countryId 国家ID
     * @return 省份名称列表
     */
    private ArrayList<String> loadProvinceNames(int countryId){
        provinces = new Select()
                .from(ProvinceDbModel.class)
                .where(Condition.column("country_id").eq(String.valueOf(countryId)))
                .queryList();
        if(provinces == null || provinces.isEmpty()) {
            return null;
        }
        ArrayList<String> names = new ArrayList<>();
        for(ProvinceDbModel p:provinces){
            names.add(p.name);
        }
        return names;
    }

    /**
     * 加载大学名称列表
     * @param countryId 国家ID
     * @param provinceId 省份ID
     * @return 大学名称列表
     */
    private ArrayList<String> loadUnivNames(int countryId, int provinceId){
        univs = queryUnivs(countryId,provinceId);
        if(univs == null || univs.isEmpty()) {
            return null;
        }
        ArrayList<String> names = new ArrayList<>();
        for(UnivDbModel u:univs){
            names.add(u.name);
        }
        return names;
    }


    /**
     * 查询大学列表
     * @param countryId 国家ID
     * @param provinceId 省份ID
     * @return 大学列表
     */
    private List<UnivDbModel> queryUnivs(int countryId, int provinceId){
        // A negative provinceId selects the country-only query; otherwise country_id and
        // province_id must both match. For example, (5, -1) returns every university of country 5,
        // while (5, 3) returns only those in province 3 of that country.
        return provinceId < 0 ?
                new Select()
                .from(UnivDbModel.class)
                .where(Condition.column("country_id").eq(String.valueOf(countryId)))
                .queryList()
                :
                new Select()
                .from(UnivDbModel.class)
                .where(Condition.column("country_id").eq(String.valueOf(countryId)))
                .and(Condition.column("province_id").eq(String.valueOf(provinceId)))
                .queryList();
    }

    /**
     * 所在地改变后重置大学选择
     */
    private void resetUnivSelection(){
        univs = null;
        univ = null;
        univNameText.setText("");
    }

    /**
     * 开始导入数据
     * @param next 0会显示国家选择器，其他值会显示大学选择器
     */
    private void startImport(int next){
        // Each call runs the task on a newly created cached thread pool instead of AsyncTask's
        // default executor.
        new ImportTask(next).executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 导入数据任务
     */
    class ImportTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * A value of 0 opens the country picker after the import; any other value opens the
         * university picker.
         */
        private int mode;
        ImportTask(int next) {
            mode = next;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return importInBackground(voids);
        }

        /**
         * Reads the whole allUnivList.json asset into a string and parses it with Gson into a
         * DataBean. It flattens each country into country, province and university rows, then
         * saves them all in one SaveModelTransaction that runs synchronously on this background
         * thread.
         */
        protected Boolean importInBackground(Void... voids) {
            long start = System.currentTimeMillis();
            String dataStr = AssetUtils.readString(SchoolEditActivity.this, "allUnivList.json");
            Gson g = new GsonBuilder().serializeNulls().create();
            DataBean data = g.fromJson(dataStr, DataBean.class);
            // When the data is missing or empty, the task returns false, so onPostExecute only
            // hides the loading indicator and opens no picker.
            if(data == null || data.getData() == null) {
                return false;
            }

            // These locals shadow the activity's fields of the same names, so the lists the
            // pickers use are left untouched.
            List<CountryDbModel> countries = new ArrayList<>();
            List<ProvinceDbModel> provinces = new ArrayList<>();
            List<UnivDbModel> univs = new ArrayList<>();
            for(CountryVo country:data.getData()) {
                countries.add(toCountryDb(country));

                List<ProvinceDbModel> p = provincesOf(country);
                if(p != null) {
                    provinces.addAll(p);
                }

                List<UnivDbModel> u = univsOf(country);
                if(u != null) {
                    univs.addAll(u);
                }
            }
            // A raw list lets all three model types go into a single transaction, added as
            // countries first, then provinces, then universities.
            List models = new ArrayList<>();
            models.addAll(countries);
            models.addAll(provinces);
            models.addAll(univs);
            new SaveModelTransaction<>(
                    ProcessModelInfo.withModels(models)).onExecute();
            // Logs the elapsed time in seconds; for example, 2500 ms prints "2.500000s".
            Log.e("Tag", String.format("During : %fs", (System.currentTimeMillis() - start)/1000f));
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            hideLoading();
            if(!aBoolean) {
                return;
            }
            if(mode == 0) {
                showCountryPicker();
            } else {
                showUnivPicker();
            }
        }

        private CountryDbModel toCountryDb(CountryVo country) {
            CountryDbModel m = new CountryDbModel();
            m.country_id = country.getId();
            m.name = country.getName();
            return m;
        }

        /**
         * Returns null when the country has no province list; each province row carries its parent
         * country's id.
         */
        private List<ProvinceDbModel> provincesOf(CountryVo country){
            if(country == null || country.getProvs() == null) {
                return null;
            }
            List<ProvinceDbModel> provinces = new ArrayList<>();
            for(ProvinceVo p:country.getProvs()) {
                provinces.add(toProvinceDb(country.getId(),p));
            }
            return provinces;
        }

        /**
         * A country without provinces, whether the list is null or empty, stores its own
         * university list with province id 0. Otherwise universities are gathered province by
         * province, and the country-level list is not read.
         */
        private List<UnivDbModel> univsOf(CountryVo country) {
            if(country == null || (country.getProvs() == null && country.getUnivs() == null)) {
                return null;
            }
            List<UnivDbModel> univs = new ArrayList<>();
            if(country.getProvs() == null || country.getProvs().isEmpty() ) {
                if(country.getUnivs() != null) {
                    for(UnivVo u: country.getUnivs()) {
                        univs.add(toUnivDb(country.getId(),0,u));
                    }
                }
            } else {
                for(ProvinceVo p:country.getProvs()) {
                    List<UnivDbModel> us = univsOfProvince(country.getId(),p);
                    if(us != null) {
                        univs.addAll(us);
                    }
                }
            }
            return univs;
        }

        /**
         * Returns null for a province without a university list, and univsOf skips it.
         */
        private List<UnivDbModel> univsOfProvince(int countryId,ProvinceVo province){
            if(province == null || province.getUnivs() == null) {
                return null;
            }
            List<UnivDbModel> univs = new ArrayList<>();
            for(UnivVo u:province.getUnivs()) {
                univs.add(toUnivDb(countryId,province.getId(),u));
            }
            return univs;
        }

        private ProvinceDbModel toProvinceDb(int countryId,ProvinceVo province) {
            ProvinceDbModel m = new ProvinceDbModel();
            m.country_id = countryId;
            m.province_id = province.getId();
            m.name = province.getName();
            return m;
        }

        private UnivDbModel toUnivDb(int countryId,int provinceId,UnivVo univ) {
            UnivDbModel m = new UnivDbModel();
            m.country_id = countryId;
            m.province_id = provinceId;
            m.univ_id = univ.getId();
            m.name = univ.getName();
            return m;
        }

    }

    /**
     * 保存表单
     */
    private void saveUniversity(){
        // The form is written into the list before the request, because the request parameters are
        // built from the user carrying that list.
        applyFormToVo();
        UserVo user = UserManager.getInstance().loadUserInfo(this);
        // Gives the loaded user the edited list, so buildUpdateParams receives the change.
        user.setUserUniversities(userUniversities);
        Map<String, String> param = UserManager.buildUpdateParams(user, this);
        param.put("editUniversity", "1");
        request(UserManager.getInstance().updateUcenter(param), Object.class, new ResponseCallback
                () {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show(SchoolEditActivity.this, R.string.file_utils_save);
                // The full list goes back to the caller, which can refresh its view from it.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("UserUniversityVoList", userUniversities);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * In edit mode the existing list element is changed in place. In add mode a new entry is built
     * and appended, and the list is created first if the caller passed none.
     */
    private void applyFormToVo() {
        UserUniversityVo university;
        if(position < 0) {
            university = new UserUniversityVo();
        } else {
            university = userUniversities.get(position);
        }
        university.setUniversityCountryId(country.country_id);
        university.setUniversityCountryName(country.name);
        // Without a province, the city fields are cleared (id 0, as the import stores for no province).
        if(province != null) {
            university.setUniversityCityId(province.province_id);
            university.setUniversityCityName(province.name);
        } else {
            university.setUniversityCityId(0);
            university.setUniversityCityName("");
        }
        // univ is non-null here, because validateAndSave checks it before saving.
        university.setUniversityId(univ.univ_id);
        university.setUniversityName(univ.name);
        university.setDegreeId(degreeId);
        university.setDegreeName(degreeName);

        if(position < 0) {
            if(userUniversities == null) {
               userUniversities = new ArrayList<>();
            }
            userUniversities.add(university);
        }
    }

    public void validateAndSave() {
        // A university can only be set together with or after a country, so checking univ also
        // covers the location.
        if(univ == null) {
            ToastUtils.show(this, R.string.school_name_empty);
            return;
        }
        if(TextUtils.isEmpty(degreeName)) {
            ToastUtils.show(this, R.string.school_degree_empty);
            return;
        }
        saveUniversity();
    }

    public void onCityClick() {
        // Finding country rows is taken to mean the import has run, since the import writes all
        // three tables in the same transaction.
        if(DbUtils.hasData(CountryDbModel.class)) {
            showCountryPicker();
        } else {
            startImport(0);
        }
    }

    public void onUnivClick(){
        // Universities are queried by country, so a location must be picked first.
        if(country == null) {
            ToastUtils.show(this,R.string.school_country_first);
            return;
        }
        if(DbUtils.hasData(CountryDbModel.class)) {
            showUnivPicker();
        } else {
            startImport(1);
        }
    }

    public void onDegreeClick(){
        showDegreePicker();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_right_layout) {
            validateAndSave();
        } else if (v.getId() == R.id.school_in_city_layout) {
            onCityClick();
        } else if (v.getId() == R.id.school_name_layout) {
            onUnivClick();
        } else if (v.getId() == R.id.school_degree_layout) {
            onDegreeClick();
        }
    }
}
