/*
 * Shows the signed-in user's profile (photo, name, sex, email, constellation, interest and skill
 * tags, hometown, school) and lets each row start an edit. The record comes first from the userVo
 * field, then from UserManager's stored copy, then from a getUcenter request. refreshUser replaces
 * userVo with the server copy, stores it and redraws the page. Most edits run in other activities
 * started with request code 3, and an OK result from them triggers refreshUser. Photo changes go
 * from ImagePicker through uploadHandler to a token request, an upload and a profile update, while
 * hometown uses an in-page wheel fed by cities.json.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.user.beans.UserHometownVo;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.businessbase.user.beans.UserUniversityVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import xin.jmspace.coworking.ui.widget.dialog.TripleWheelDialog;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.AssetUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import xin.jmspace.coworking.utils.ImagePicker;
import com.brarevio.loginpersonal.ui.personal.bean.CityVo;
import com.brarevio.loginpersonal.ui.personal.bean.buy.ProvinceVo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 个人信息页
 */


public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "UserInfoActivity";

    UWImageView headerImage;
    RelativeLayout photoLayout;
    TextView nameText;
    LinearLayout nameLayout;
    TextView sexText;
    LinearLayout sexLayout;
    TextView constellationText;
    LinearLayout constellationLayout;
    TextView emailText;
    LinearLayout emailLayout;
    TextView skillText;
    LinearLayout skillLayout;
    TextView interestText;
    LinearLayout interestLayout;
    TextView hometownText;
    LinearLayout hometownLayout;
    TextView schoolText;
    LinearLayout schoolLayout;
    TextView titleText;
    /**
     * Cached profile; null until loaded, and while null the edit screens start without prefilled
     * values and the hometown picker ignores confirms.
     */
    private UserVo userVo;

    private void initViews() {
        headerImage = (UWImageView) findViewById(R.id.user_info_header_image);
        photoLayout = (RelativeLayout) findViewById(R.id.user_photo_layout);
        nameText = (TextView) findViewById(R.id.user_name);
        nameLayout = (LinearLayout) findViewById(R.id.user_name_layout);
        sexText = (TextView) findViewById(R.id.user_sex_text);
        sexLayout = (LinearLayout) findViewById(R.id.user_sex_layout);
        constellationText = (TextView) findViewById(R.id.user_constellation_text);
        constellationLayout = (LinearLayout) findViewById(R.id.user_constellation_layout);
        emailText = (TextView) findViewById(R.id.user_email);
        emailLayout = (LinearLayout) findViewById(R.id.user_email_layout);
        skillText = (TextView) findViewById(R.id.user_skill_text);
        skillLayout = (LinearLayout) findViewById(R.id.user_skill_layout);
        interestText = (TextView) findViewById(R.id.user_interest_text);
        interestLayout = (LinearLayout) findViewById(R.id.user_interest_layout);
        hometownText = (TextView) findViewById(R.id.user_hometown_text);
        hometownLayout = (LinearLayout) findViewById(R.id.user_hometown_layout);
        schoolText = (TextView) findViewById(R.id.user_school_text);
        schoolLayout = (LinearLayout) findViewById(R.id.user_school_layout);
        titleText = (TextView) findViewById(R.id.head_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before bindClickListeners and setUpViews, because both dereference
        // the view fields it fills.
        setContentView(R.layout.user_info_layout);
        initViews();
        bindClickListeners();
        // Both lists must exist before any hometown picker opens; index 0 of countryList is the
        // only country that onConfirm pairs with provinces and cities.
        otherList = Arrays.asList(new String[]{getString(R.string.other)});
        countryList = Arrays.asList(new String[]{getString(R.string.china), getString(R.string.other)});
        setUpViews();
        loadUserInfo();
    }

    private void bindClickListeners() {
        nameLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        constellationLayout.setOnClickListener(this);
        interestLayout.setOnClickListener(this);
        skillLayout.setOnClickListener(this);
        hometownLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
    }

    @Override
    public void setUpViews() {
        titleText.setText(R.string.user_info_title);
    }

    /**
     * When no user is cached yet, nothing is shown here; the refreshUser callback fills the page
     * once the server answers.
     */
    private void loadUserInfo() {
        UserVo user = getOrLoadUser();
        showUserInfo(user);
    }

    /**
     * Tries memory, then UserManager's stored copy, then starts an async refresh and returns null
     * rather than waiting for it.
     */
    private UserVo getOrLoadUser() {
        if (userVo != null)
            return userVo;
        userVo = UserManager.getInstance().loadUserInfo(this);
        if (userVo != null)
            return userVo;
        refreshUser();
        return null;
    }

    private void showUserInfo(UserVo user) {
        if (user == null)
            return;
        String headImgUrl = user.getHeadImageUrl();
        loadHeadImage(headImgUrl);
        nameText.setText(user.getRealname());
        sexText.setText(user.getStrSex());
        emailText.setText(user.getEmail());
        constellationText.setText(user.getStrConstellation());
        showInterestTags(user);
        showSkillTags(user);
        showHometowns(user.getUserHometowns());
        showSchool(user.getUserUniversities());
    }

    private void loadHeadImage(String imageUrl) {
        // The URL is resized to ImageLoader's default square, and the default head drawable serves
        // as both placeholder and error image.
        String uri = ImageLoader.getResizedUrl(imageUrl, ImageLoader.DEFAULT_SIZE, ImageLoader.DEFAULT_SIZE);
        ImageLoader.display(this, headerImage, uri, R.drawable.head_photo_default, R.drawable.head_photo_default);
    }

    private void showInterestTags(UserVo user) {
        // Preset and self-added tags are merged, preset first, so the first tag shown is a preset
        // one whenever any exist.
        List<UserTag> tags = new ArrayList<>();
        if (user.getInterestTags() != null)
            tags.addAll(user.getInterestTags());
        if (user.getSelfInterestTags() != null)
            tags.addAll(user.getSelfInterestTags());
        // For example, 2 preset tags and 1 self tag give the first tag's name with the count "3";
        // a single tag shows just its name; none shows the not-set text.
        if (tags.size() > 1) {
            interestText.setText(getString(R.string.user_info_interest_text, tags.get(0).getTagName(), String.valueOf(tags.size())));
        } else if (tags.size() == 1) {
            interestText.setText(tags.get(0).getTagName());
        } else {
            interestText.setText(getString(R.string.user_info_no_set));
        }
    }

    /**
     * Applies the same merge and count rule as showInterestTags to skill tags.
     */
    private void showSkillTags(UserVo user) {
        List<UserTag> tags = new ArrayList<>();
        if (user.getSkillTags() != null)
            tags.addAll(user.getSkillTags());
        if (user.getSelfSkillTags() != null)
            tags.addAll(user.getSelfSkillTags());
        if (tags.size() > 1) {
            skillText.setText(getString(R.string.user_info_skill_text, tags.get(0).getTagName(), String.valueOf(tags.size())));
        } else if (tags.size() == 1) {
            skillText.setText(tags.get(0).getTagName());
        } else {
            skillText.setText(getString(R.string.user_info_no_set));
        }
    }

    /**
     * Only the first hometown in the list is ever displayed; a null or empty list clears the text.
     */
    private void showHometowns(ArrayList<UserHometownVo> userHometowns) {
        UserHometownVo hometown = null;
        if (userHometowns != null && !userHometowns.isEmpty())
            hometown = userHometowns.get(0);
        showHometown(hometown);
    }

    private void showHometown(UserHometownVo hometown) {
        // A missing hometown gives an empty string; country id 10086 gives a fixed label; any
        // other id joins country, province and city with a middle dot.
        String text = (hometown == null) ? "" :
                (hometown.getCountryId() == 10086) ? "其他" :
                        String.format("%s·%s·%s", hometown.getCountryName(), hometown.getProvinceName(), hometown.getCityName());
        hometownText.setText(text);
    }

    private void showSchool(ArrayList<UserUniversityVo> userUniversities) {
        String text;
        // For example, two universities show the first name plus a suffix, one shows the name
        // alone, and none clears the row.
        if (userUniversities != null && !userUniversities.isEmpty()) {
            text = userUniversities.get(0).getUniversityName() + (userUniversities.size() == 1 ? "" : "等");
        } else {
            text = "";
        }
        schoolText.setText(text);
    }

    /**
     * Local path of the picked image, set by the 0x216 message and read both by the upload and by
     * the local preview after success.
     */
    private String imagePath;
    /**
     * Selects which profile field the uploaded file name is saved to: 0 means headImage, any other
     * value means backgroundImg.
     */
    private int imageType = 0;
    /**
     * Raised when an upload succeeds and cleared by the first save callback, so the success toast
     * and refresh run once per upload.
     */
    private boolean uploadPending = false;

    /**
     * First requests an upload token, then uploads imagePath with it, handing over uploadHandler,
     * whose 0x20e case reads the resulting file name.
     */
    private void uploadHeadImage() {
        request(UserManager.getInstance().getImgToken(), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // imagePath must already hold the picked path, which the 0x216 case sets before
                // calling this method.
                File file = new File(imagePath);
                UserManager.getInstance().uploadImage(file, s, uploadHandler);
            }

            @Override
            public boolean handleError(HttpError error) {
                Message m = new Message();
                // 527 is 0x20f, so a token failure goes to the same branch as a failed upload:
                // loading hidden and a failure toast shown.
                m.what = 527;
                uploadHandler.sendMessage(m);
                return true;
            }
        });
    }

    /**
     * A Handler built without a Looper binds to the thread creating the activity, so its cases run
     * on that thread and may touch views.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // an image was picked, upload it
                case 0x216:
                    // 0x216 is the request code handed to ImagePicker, so this message carries
                    // the picked file path in obj.
                    imageType = 0;
                    imagePath = (String) msg.obj;
                    showLoading();
                    uploadHeadImage();
                    break;
                // upload failed
                case 0x20f:
                    hideLoading();
                    ToastUtils.show(UserInfoActivity.this, R.string.upload_image_failed);
                    break;
                // upload succeeded, save the uploaded file name to the profile
                case 0x20e:
                    // Set before the save request is sent, so the callback sees it raised.
                    uploadPending = true;
                    hideLoading();
                    // The success message must carry a Bundle with a "filename" entry; that name,
                    // not the local path, is what the profile stores.
                    Bundle data = (Bundle) msg.obj;
                    String filename = data.getString("filename");
                    if (imageType == 0) {
                        // Clearing Fresco's caches drops any cached copy of the old photo before
                        // the new local file is displayed.
                        Fresco.getImagePipeline().clearCaches();
                        ImageLoader.display(UserInfoActivity.this, headerImage, "file://" + imagePath,
                                R.drawable.head_photo_default, R.drawable.head_photo_default);
                        Map<String, String> params = CommonParams.getParams();
                        params.put("headImage", filename);
                        UserManager.getInstance().updateUcenter(params);
                        request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                if (uploadPending) {
                                    uploadPending = false;
                                    ToastUtils.show(UserInfoActivity.this, R.string.upload_image_success);
                                    refreshUser();
                                }
                            }
                        });
                    } else {
                        // Non-head uploads only save the name under backgroundImg and leave
                        // headerImage unchanged.
                        Map<String, String> params = CommonParams.getParams();
                        params.put("backgroundImg", filename);
                        UserManager.getInstance().updateUcenter(params);
                        request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                if (uploadPending) {
                                    uploadPending = false;
                                    ToastUtils.show(UserInfoActivity.this, R.string.upload_image_success);
                                    refreshUser();
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };

    private List<String> otherList;
    private List<String> countryList;
    /**
     * Null until LoadCitiesTask parses cities.json; chooseHometown uses its emptiness to decide
     * between loading and showing the picker.
     */
    private ArrayList<ProvinceVo> provinces;

    private void loadCities() {
        // Each call makes a new cached thread pool, so the parse does not queue behind other
        // AsyncTasks on the default serial executor.
        new LoadCitiesTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Requires a non-empty provinces list; the third column starts with the first province's
     * cities to match the second column's first entry.
     */
    private void showCityPicker() {
        final TripleWheelDialog picker = new TripleWheelDialog(this, R.style.Dialog);
        picker.setTitle(R.string.user_hometown_text);
        picker.setFirstItems(countryList);
        picker.setSecondItems(getProvinceNames(provinces));
        picker.setThirdItems(getCityNames(provinces.get(0).getCitys()));
        picker.setOnConfirmListener(new TripleWheelDialog.TripleWheelConfirmListener() {
            @Override
            public void onColumnChanged(int column, int position, String text) {
                // A country change rebuilds columns two and three, a province change rebuilds
                // column three, and a city change needs nothing.
                switch (column) {
                    case 0:
                        updateSecondColumn(position);
                        break;
                    case 1:
                        updateThirdColumn(position);
                        break;
                }
            }

            @Override
            public void onConfirm(int firstPosition, int secondPosition, int thirdPosition) {
                if (userVo == null)
                    return;
                // For example, positions 0, 2, 1 give the first country name, provinces[2]'s name
                // and that province's city[1] name joined by middle dots; any other first position
                // gives the other label.
                String hometown = (firstPosition == 0) ?
                        String.format("%s·%s·%s", countryList.get(0), provinces.get(secondPosition).getName(),
                                provinces.get(secondPosition).getCitys().get(thirdPosition).getName()) :
                        getString(R.string.other);
                hometownText.setText(hometown);
                // Country ids follow the first column: position 0 gets 86, anything else gets
                // 10086, the id showHometown labels as other.
                int countryId = (firstPosition == 0) ? 86 : 10086;
                String countryName = (firstPosition == 0) ? "中国" : "其他";
                // The province and city at the chosen positions are looked up even for the other
                // country; saveHometown copies them only when the id is 86.
                saveHometown(countryId, countryName, provinces.get(secondPosition), provinces.get(secondPosition).getCitys().get(thirdPosition));
            }

            private void updateSecondColumn(int position) {
                // Choosing the first country restores the province and city lists; any other
                // country collapses both columns to the single other entry.
                if (position == 0) {
                    picker.setSecondItems(getProvinceNames(provinces));
                    picker.setThirdItems(getCityNames(provinces.get(0).getCitys()));
                } else {
                    picker.setSecondItems(otherList);
                    picker.setThirdItems(otherList);
                }
            }

            private void updateThirdColumn(int position) {
                // Reads the picker's current country so a province change under the other country
                // keeps the other list instead of loading cities.
                if (picker.getFirstIndex() == 0)
                    picker.setThirdItems(getCityNames(provinces.get(position).getCitys()));
                else
                    picker.setThirdItems(otherList);
            }
        });
        picker.show();
    }

    /**
     * Returns null, not an empty list, when there are no provinces; getCityNames does the same for
     * cities.
     */
    private List<String> getProvinceNames(ArrayList<ProvinceVo> provinces) {
        if (provinces == null || provinces.isEmpty())
            return null;
        List<String> provinceNames = new ArrayList<>();
        for (ProvinceVo province : provinces) {
            provinceNames.add(province.getName());
        }
        return provinceNames;
    }

    private List<String> getCityNames(ArrayList<CityVo> cities) {
        if (cities == null || cities.isEmpty())
            return null;
        List<String> cityNames = new ArrayList<>();
        for (CityVo city : cities) {
            cityNames.add(city.getName());
        }
        return cityNames;
    }

    /**
     * Replaces the user's hometowns with exactly one entry, changing userVo in place before the
     * request, then sends the whole profile via buildUpdateParams with editHomeTown set to "1".
     */
    private void saveHometown(int countryId, String countryName,
                              ProvinceVo province, CityVo city) {
        ArrayList<UserHometownVo> hometowns = userVo.getUserHometowns();
        if (hometowns == null) {
            hometowns = new ArrayList<>();
        } else {
            hometowns.clear();
        }
        UserHometownVo hometown = new UserHometownVo();
        hometown.setUserId(userVo.getId());
        hometown.setCountryId(countryId);
        hometown.setCountryName(countryName);
        if (countryId == 86) {
            // Province and city codes must be numeric strings, otherwise Integer.valueOf throws
            // NumberFormatException.
            hometown.setProvinceId(Integer.valueOf(province.getCode()));
            hometown.setProvinceName(province.getName());
            hometown.setCityId(Integer.valueOf(city.getCode()));
            hometown.setCityName(city.getName());
        }
        hometowns.add(hometown);
        userVo.setUserHometowns(hometowns);
        Map<String, String> params = UserManager.buildUpdateParams(userVo, this);
        params.put("editHomeTown", "1");
        //update user info
        request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // The server copy then replaces the in-place change and is redrawn.
                refreshUser();
            }
        });
    }

    /**
     * Opens ImagePicker with a square crop the screen width minus 10dp on each side; the result
     * comes back through uploadHandler as 0x216.
     */
    public void pickHeadImage() {
        ImagePicker.startCrop(this, 0x216,
                ScreenUtils.getScreenWidth() - DensityUtils.dp2px(this, 10.0F),
                ScreenUtils.getScreenWidth() - DensityUtils.dp2px(this, 10.0F));
    }

    @Override
    public void onClick(View v) {
        // Each profile row routes to its own editor; photo and hometown stay on this page, the
        // rest open another screen.
        int id = v.getId();
        if (id == R.id.user_name_layout) {
            editName();
        } else if (id == R.id.user_photo_layout) {
            pickHeadImage();
        } else if (id == R.id.user_sex_layout) {
            editSex();
        } else if (id == R.id.user_email_layout) {
            editEmail();
        } else if (id == R.id.user_constellation_layout) {
            editConstellation();
        } else if (id == R.id.user_interest_layout) {
            editInterest();
        } else if (id == R.id.user_skill_layout) {
            editSkill();
        } else if (id == R.id.user_hometown_layout) {
            chooseHometown();
        } else if (id == R.id.user_school_layout) {
            chooseSchool();
        }
    }

    /**
     * Every editor shares request code 3, which onActivityResult uses to refresh; the "from" extra
     * tells the shared edit screen which field it edits.
     */
    public void editName() {
        Intent intent = new Intent(this, UserInfoEditActivity.class);
        intent.putExtra("from", UserInfoEditActivity.FROM_NAME);
        if (userVo != null)
            intent.putExtra("value", userVo.getRealname());
        startActivityForResult(intent, 3);
    }

    public void editSex() {
        Intent intent = new Intent(this, UserInfoSexActivity.class);
        if (userVo != null)
            intent.putExtra("sex", userVo.getSex());
        startActivityForResult(intent, 3);
    }

    public void editEmail() {
        Intent intent = new Intent(this, UserInfoEditEmailActivity.class);
        intent.putExtra("from", UserInfoEditActivity.FROM_EMAIL);
        if (userVo != null)
            intent.putExtra("value", userVo.getEmail());
        startActivityForResult(intent, 3);
    }

    public void editConstellation() {
        Intent intent = new Intent(this, UserInfoConstellationActivity.class);
        if (userVo != null)
            intent.putExtra("constellation", userVo.getConstellation());
        startActivityForResult(intent, 3);
    }

    public void editInterest() {
        Intent intent = new Intent(this, UserInfoInterestActivity.class);
        if (userVo != null)
            intent.putExtra("userTag", userVo.getInterestTags());
        startActivityForResult(intent, 3);
    }

    public void editSkill() {
        Intent intent = new Intent(this, UserInfoSkillActivity.class);
        if (userVo != null)
            intent.putExtra("userTag", userVo.getSkillTags());
        startActivityForResult(intent, 3);
    }

    /**
     * The first tap parses cities.json and opens the picker when parsing finishes; later taps
     * reuse the parsed provinces.
     */
    public void chooseHometown() {
        if (provinces == null || provinces.isEmpty())
            loadCities();
        else
            showCityPicker();
    }

    public void chooseSchool() {
        Intent intent = new Intent();
        // The school list opens through Router by route name with request code 3, so an OK result
        // also refreshes the profile.
        Router.getInstance().open(this, Router.getInstance().getBaseUrl() + "SchoolList", intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ImagePicker first, whatever its request code, so it can post the
        // picked image to uploadHandler.
        ImagePicker.onActivityResult(requestCode, resultCode, data, this, uploadHandler);
        // Only results from the request-code-3 editors with RESULT_OK reload the profile;
        // cancelled edits leave the page as it is.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            refreshUser();
        }
    }

    /**
     * Used after every successful save; only this method and getOrLoadUser assign userVo.
     */
    private void refreshUser() {
        request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo user) {
                userVo = user;
                UserManager.getInstance().saveUserInfo(user, UserInfoActivity.this);
                showUserInfo(user);
            }
        });
    }

    /**
     * Parses the bundled cities.json off the main thread and opens the hometown picker when it
     * succeeds, with the loading indicator shown in between.
     */
    class LoadCitiesTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            long start = System.currentTimeMillis();
            // The JSON is expected to be an array of provinces, each holding its cities, which is
            // what the TypeToken describes.
            String json = AssetUtils.readString(UserInfoActivity.this, "cities.json");
            Gson gson = new GsonBuilder().serializeNulls().create();
            provinces = gson.fromJson(json, new TypeToken<ArrayList<ProvinceVo>>() {
            }.getType());
            float during = (System.currentTimeMillis() - start) / 1000f;
            Log.e("Tag", String.format("Read Cities from assets, During : %fs", during));
            // Success means at least one province was parsed; an empty or unparseable file yields
            // false.
            return provinces != null && !provinces.isEmpty();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Log.e("Tag", "Read Cities from assets, result : " + result);
            hideLoading();
            // On failure the loading indicator is hidden and no picker or message is shown, so the
            // next tap retries the parse.
            if (result) {
                showCityPicker();
            }
        }
    }
}
