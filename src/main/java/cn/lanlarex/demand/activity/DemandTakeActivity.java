/*
 * Runs the screen for posting a demand: a title, type tags, an optional description and picture,
 * and the company it is posted as. onCreate binds views, wires listeners and requests the tag list
 * and the user's companies. Tapping commit validates the form; if a picture was picked, the
 * handler uploads it first and then calls submitDemand, otherwise submitDemand runs at once. The
 * shared fields imagePicked, imagePath, imageUrl, thumbnail and company carry the state between
 * the picker, the preview, the company chooser and the final request.
 */
package cn.lanlarex.demand.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.api.ImageUploader;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import xin.jmspace.coworking.utils.ImagePicker;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.R;
import xin.jmspace.coworking.ui.company.activity.CompanyCreateActivity;
import cn.lanlarex.demand.adapter.DemandTypeFilterAdapter;
import cn.lanlarex.demand.models.DemandTypeVo;
import cn.lanlarex.flowlayout.UWFlowLayout;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

public class DemandTakeActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private TextView sizeLimitText;
    private EditText titleEdit;
    private UWFlowLayout flowLayout;
    private EditText descriptionEdit;

    private ImageView defaultImage;
    private UWImageView imageView;

    private RelativeLayout identityLayout;
    private RelativeLayout createCompanyLayout;
    private TextView identityText;
    private TextView commitButton;
    private TextView createCompanyText;
    private FrameLayout imageLayout;

    /**
     * Not read by any method in this class.
     */
    private final int columnCount = 2;
    private DemandTypeFilterAdapter demandAdapter;
    /**
     * Becomes true once the handler receives a picked image path and false again when the preview
     * screen returns RESULT_OK. It decides both whether an upload runs before submitting and
     * whether imgUrl is sent.
     */
    private boolean imagePicked = false;
    public String imagePath;
    /**
     * Full remote address built from ApiConfig.imageBaseUrl plus the uploaded image's relative
     * path; only sent when imagePicked is true.
     */
    public String imageUrl;
    /**
     * Rounded 90dp thumbnail shown in imageView; it is recycled when the preview returns
     * RESULT_OK.
     */
    public Bitmap thumbnail;

    /**
     * Company the demand is posted as. It is null until loadCompanies returns a non-empty list,
     * and validateAndSubmit refuses to submit while it is null or unnamed.
     */
    private CompanyVo company;
    /**
     * Starts empty so updateIdentityView shows the create-company row until a non-empty list
     * arrives.
     */
    private ArrayList<CompanyVo> companies = new ArrayList<CompanyVo>();
    private LinearLayout targetLayout;
    private RelativeLayout rootLayout;
    /**
     * Kept so adjustForKeyboard can unregister the previous listener before adding a new one,
     * leaving at most one registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_demand);
        bindViews();
        setUpViews();
        loadDemandTypes();
    }

    /**
     * The company request is sent straight after the tag request is issued, not after it
     * completes, so the two responses may arrive in either order.
     */
    private void loadDemandTypes() {
        request(CompanyApi.getInstance().getAllPostCompanyLabel(), new TypeToken<List<DemandTypeVo>>() {
        }.getType(), new ResponseCallback<ArrayList<DemandTypeVo>>() {
            @Override
            public void onSuccess(ArrayList<DemandTypeVo> resultList) {
                demandAdapter.refreshItems(resultList);
            }
        });
        loadCompanies();
    }

    /**
     * 加载公司数据
     */
    private void loadCompanies() {
        // Also called after a company is created (request 2), which resets the selection to the
        // first company of the new list.
        request(CompanyApi.getInstance().getCompanyList(), new TypeToken<ArrayList<CompanyVo>>() {
        }.getType(), new ResponseCallback<ArrayList<CompanyVo>>() {

            @Override
            public void onSuccess(ArrayList<CompanyVo> resultList) {
                // On a null or empty result company and companies keep their previous values, and
                // updateIdentityView still runs to pick which row to show.
                if (resultList != null && !resultList.isEmpty()) {
                    company = resultList.get(0);
                    companies = resultList;
                }
                updateIdentityView();
            }
        });
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.head_title);
        sizeLimitText = (TextView) findViewById(R.id.demand_take_size_limit);
        titleEdit = (EditText) findViewById(R.id.et_title);
        flowLayout = (UWFlowLayout) findViewById(R.id.flow_layout);

        descriptionEdit = (EditText) findViewById(R.id.demand_des);
        defaultImage = (ImageView) findViewById(R.id.image_default);
        imageView = (UWImageView) findViewById(R.id.image);
        identityLayout = (RelativeLayout) findViewById(R.id.layout_identity);
        createCompanyLayout = (RelativeLayout) findViewById(R.id.layout_create_company);
        identityText = (TextView) findViewById(R.id.tv_identity);
        commitButton = (TextView) findViewById(R.id.tv_commit);
        createCompanyText = (TextView) findViewById(R.id.tv_create_company);
        imageLayout = (FrameLayout) findViewById(R.id.layout_image);

        targetLayout = (LinearLayout) findViewById(R.id.target_ll);
        rootLayout = (RelativeLayout) findViewById(R.id.rl);
    }

    /**
     * Must run after bindViews, since every field used here is assigned there, and before
     * loadDemandTypes, whose callback uses demandAdapter.
     */
    @Override
    public void setUpViews() {
        titleView.setText(getString(R.string.take_damand_text));
        defaultImage.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
        createCompanyLayout.setOnClickListener(this);
        demandAdapter = new DemandTypeFilterAdapter();
        // Six is passed as the adapter's limit for selectable tags.
        demandAdapter.setMaxCount(6);
        flowLayout.setItemExtra(15);
        flowLayout.setLineExtra(10);
        flowLayout.setAdapter(demandAdapter);
        commitButton.setOnClickListener(this);
        // Title is limited to 50 characters and the description to 500.
        ViewUtils.setMaxLength(titleEdit, 50);
        ViewUtils.setMaxLength(descriptionEdit, 500);

        // Every focus change on the description re-registers the keyboard listener with the new
        // focus state.
        descriptionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                adjustForKeyboard(rootLayout, hasFocus);
            }
        });

        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The current length is passed as a string into the size-limit format resource, so
                // 12 characters gives that resource filled with "12"; an empty field clears the
                // label.
                if (s != null && s.length() > 0) {
                    sizeLimitText.setText(getString(R.string.demand_take_size_limit, String.valueOf(s.length())));
                } else {
                    sizeLimitText.setText("");
                }
            }
        });
    }

    /**
     * 根据给定的宽和高进行拉伸
     *
     * @param requestHeight 指定要得到的图的高
     * @param requestWidth  指定要得到的图的宽
     * @param crop          决定是否要字段拉伸，按比例
     */
    public static Bitmap extractThumbnail(String srcImagePath, int requestHeight, int requestWidth, boolean crop) {

        // Fails via junit Assert (AssertionFailedError) on a null or empty path or a non-positive
        // size, before any decoding.
        Assert.assertTrue(srcImagePath != null && !srcImagePath.equals("") && requestHeight > 0 && requestWidth > 0);

        BitmapFactory.Options opts = new BitmapFactory.Options();

        try {
            // 这里是整个方法的关键，inJustDecodeBounds设为true时将不为图片分配内存。
            opts.inJustDecodeBounds = true;

            // In bounds-only mode only outWidth and outHeight are filled in, so the null check
            // below is just a guard.
            Bitmap tmpBitmap = BitmapFactory.decodeFile(srcImagePath,
                    opts);
            // 释放资源
            if (tmpBitmap != null) {
                tmpBitmap.recycle();
            }

            Log.d("DemandTakeActivity", "extractThumbNail: round="
                    + requestWidth + "x" + requestHeight + ", crop=" + crop);
            // Scale ratios of source to requested size per axis, for example a 4000x3000 image
            // with a 200x200 request gives beX = 20 and beY = 15.
            final double beY = opts.outHeight * 1.0 / requestHeight;
            final double beX = opts.outWidth * 1.0 / requestWidth;

            Log.d("DemandTakeActivity", "extractThumbNail: extract beX = " + beX
                    + ", beY = " + beY);
            // Crop takes the smaller ratio so the decoded image still covers the box; fit takes
            // the larger so it fits inside. In the example crop gives 15 and fit gives 20;
            // anything at or below 1 becomes 1.
            opts.inSampleSize = (int) (crop ? (beY > beX ? beX : beY)
                    : (beY < beX ? beX : beY));
            if (opts.inSampleSize <= 1) {
                opts.inSampleSize = 1;
            }

            // Raises the sample size until the pixel count divided by it is at most 2,764,800
            // (1280*720*3); for 4000x3000 at sample 15, 800,000 is already below, so it stays 15.
            while (opts.outWidth * opts.outHeight / opts.inSampleSize > 1280 * 720 * 3) {
                opts.inSampleSize += 1;
            }

            // 计算适应view的大小
            int w;
            int h;
            // Works out the scaled size that keeps the aspect ratio. With crop the shorter side
            // matches the request, so 4000x3000 into 200x200 gives 266x200; without crop the
            // longer side matches, giving 200x150.
            if (crop) {
                if (beY > beX) {
                    w = requestWidth;
                    h = (int) (requestWidth * 1.0 * opts.outHeight / opts.outWidth);
                } else {
                    w = (int) (requestHeight * 1.0 * opts.outWidth / opts.outHeight);
                    h = requestHeight;
                }
            } else {
                // When the ratios are equal the fit branch matches the height.
                if (beY < beX) {
                    w = requestWidth;
                    h = (int) (requestWidth * 1.0 * opts.outHeight / opts.outWidth);
                } else {
                    w = (int) (requestHeight * 1.0 * opts.outWidth / opts.outHeight);
                    h = requestHeight;
                }
            }

            opts.inJustDecodeBounds = false;// 读出图片

            Log.i("DemandTakeActivity", "bitmap required size=" + w + "x"
                    + h + ", orig=" + opts.outWidth + "x" + opts.outHeight
                    + ", sample=" + opts.inSampleSize);

            // Second decode with inJustDecodeBounds off actually allocates the bitmap, reduced by
            // inSampleSize.
            Bitmap srcBitmap = BitmapFactory.decodeFile(srcImagePath, opts);

            if (srcBitmap == null) {
                Log.e("DemandTakeActivity", "bitmap decode failed");
                return null;
            } else {
                Log.i("DemandTakeActivity", "bitmap decoded size="
                        + srcBitmap.getWidth() + "x" + srcBitmap.getHeight());
            }

            // 强力缩放
            tmpBitmap = Bitmap.createScaledBitmap(srcBitmap, w, h, true);
            // If scaling returned a bitmap, it replaces the decoded one for the crop step.
            if (tmpBitmap != null) {
                srcBitmap = tmpBitmap;
            }

            // 拉伸截取中间区域
            if (crop) {
                // Shift binds looser than minus, so each offset is (size - request) / 2; 266x200
                // cropped to 200x200 starts at x = 33, y = 0, keeping the centre.
                tmpBitmap = Bitmap.createBitmap(srcBitmap,
                        srcBitmap.getWidth() - requestWidth >> 1,
                        srcBitmap.getHeight() - requestHeight >> 1,
                        requestWidth, requestHeight);
                if (tmpBitmap == null) {
                    return srcBitmap;
                }

                // The intermediate bitmap is recycled only when cropping produced a new object, so
                // the returned bitmap is never one that was recycled.
                if (srcBitmap != tmpBitmap) {
                    srcBitmap.recycle();
                    srcBitmap = tmpBitmap;
                }
                Log.i("DemandTakeActivity", "bitmap croped size="
                        + srcBitmap.getWidth() + "x" + srcBitmap.getHeight());
            }

            return srcBitmap;
        } catch (OutOfMemoryError e) {
            Log.e("DemandTakeActivity",
                    "decode bitmap failed: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The placeholder only opens the picker while no image path is held.
        if (id == R.id.image_default) {
            if (TextUtils.isEmpty(imagePath)) {
                pickImage();
            }
        } else if (id == R.id.layout_image) {
            // The preview is started with request code 1; onActivityResult treats RESULT_OK from
            // it as removing the picture.
            Intent intent = new Intent(this, PreviewActivity.class);
            String url = "file://" + imagePath;
            PreviewActivity.putSinglePhotoExtras(intent, imageLayout, url, url);
            intent.putExtra("from", DemandTakeActivity.class.getName());
            startActivityForResult(intent, 1);
        } else if (id == R.id.layout_identity) {
            // Passes the loaded list and current selection; request code 18 brings the chosen
            // company back in onActivityResult.
            Intent intent = new Intent(this, DemandCompanyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("listinfo", companies);
            bundle.putParcelable("companySelect", company);
            intent.putExtras(bundle);
            startActivityForResult(intent, 18);
        } else if (id == R.id.tv_commit) {
            // Disabled to block repeat taps; every validation failure, upload failure and submit
            // result turns it back on.
            commitButton.setEnabled(false);
            validateAndSubmit();
        } else if (id == R.id.layout_create_company) {
            Intent intent = new Intent(this, CompanyCreateActivity.class);
            intent.putExtra("isShowAli", false);
            intent.putExtra("isShowLogo", false);
            startActivityForResult(intent, 2);
        }

    }

    /**
     * Title is checked first, then the company; TextUtils.isEmpty only rejects an empty string, so
     * a title of spaces passes.
     */
    private void validateAndSubmit() {
        if (TextUtils.isEmpty(titleEdit.getText().toString())) {
            ToastUtils.show(DemandTakeActivity.this, R.string.enter_demand_title_text);
            commitButton.setEnabled(true);
            return;
        }

        if (company == null || TextUtils.isEmpty(company.getName())) {
            ToastUtils.show(DemandTakeActivity.this, R.string.demand_identity_tips);
            commitButton.setEnabled(true);
            return;
        }

        showLoading();
        // A picked image is not uploaded yet, so it is
        // uploaded first. The submit then runs from the MSG_UPLOAD_OK message.
        if (imagePicked) uploadImage();
        else submitDemand();

    }

    /**
     * Hides the keyboard for both text fields before the picker opens.
     */
    private void pickImage() {
        ViewUtils.hideSoftInput(titleEdit, this);
        ViewUtils.hideSoftInput(descriptionEdit, this);
        ImagePicker.startPick(this, REQUEST_CAMERA_CODE, false);
    }

    /**
     * Message codes for the handler; REQUEST_CAMERA_CODE is both the picker's request code and the
     * message code whose msg.obj is a picked image path.
     */
    final static int MSG_UPLOAD_OK = 526;
    final static int MSG_UPLOAD_FAIL = 527;
    final static int REQUEST_CAMERA_CODE = 536;

    /**
     * Two steps: fetchToken returns a token string, then the file at imagePath is uploaded with it
     * and the handler is passed along. A token failure posts MSG_UPLOAD_FAIL and returns true.
     */
    private void uploadImage() {
        request(ImageUploader.getInstance().fetchToken(), String.class, false, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String resultBody) {
                ImageUploader.getInstance().upload(new File(imagePath), resultBody, handler);
            }

            @Override
            public boolean handleError(HttpError error) {
                Message msg = new Message();
                msg.what = MSG_UPLOAD_FAIL;
                handler.sendMessage(msg);
                return true;
            }
        });
    }


    /**
     * Runs on the thread that created the activity, so each case can touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD_FAIL:
                    hideLoading();
                    commitButton.setEnabled(true);
                    ToastUtils.show(DemandTakeActivity.this, R.string.upload_image_failed);
                    break;
                // msg.obj must be a Bundle carrying "imgUrl"; loading stays visible here because
                // submitDemand's callbacks hide it.
                case MSG_UPLOAD_OK:
                    Bundle bundle = (Bundle) msg.obj;
                    imageUrl = ApiConfig.imageBaseUrl + bundle.getString("imgUrl");
                    submitDemand();
                    break;
                // Stores the path and builds a 90dp centre-cropped thumbnail with 5dp rounded
                // corners. If decoding fails the image counts as picked anyway and the layout
                // still switches, only without a thumbnail.
                case REQUEST_CAMERA_CODE:
                    String path = (String) msg.obj;
                    imagePath = path;
                    Bitmap bitmap = extractThumbnail(path, DensityUtils.dp2px(DemandTakeActivity.this, 90), DensityUtils.dp2px(DemandTakeActivity.this, 90), true);
                    if (bitmap != null) {
                        thumbnail = BitmapUtils.roundCorners(bitmap, DensityUtils.dp2px(DemandTakeActivity.this, 5));
                        if (thumbnail != null) imageView.setImageBitmap(thumbnail);
                    }
                    imagePicked = true;
                    defaultImage.setVisibility(View.GONE);
                    imageLayout.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };

    /**
     * The identity row shows company's name whenever companies is non-empty; otherwise the
     * create-company row is shown instead.
     */
    private void updateIdentityView() {
        if (companies != null && companies.size() > 0) {
            identityLayout.setVisibility(View.VISIBLE);
            createCompanyLayout.setVisibility(View.GONE);
            identityText.setText(company.getName());
        } else {
            identityLayout.setVisibility(View.GONE);
            createCompanyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires company to be non-null, which validateAndSubmit checks before any path here.
     * content is sent only when the description is non-empty.
     */
    private void submitDemand() {
        Map<String, String> map = CommonParams.getParams();
        map.put("infoType", "2");
        map.put("title", titleEdit.getText().toString());
        map.put("postCompanyId", String.valueOf(company.getCompanyId()));
        map.put("postCompanyName", company.getName());
        if (!TextUtils.isEmpty(descriptionEdit.getText().toString())) {
            map.put("content", descriptionEdit.getText().toString());
        }
        // imageUrl is only set by the MSG_UPLOAD_OK case, which is the path submitDemand takes
        // when imagePicked is true.
        if (imagePicked) map.put("imgUrl", imageUrl);
        ArrayList<DemandTypeVo> items = demandAdapter.getSelectedItems();
        // Each selected tag becomes an indexed form key, so tags with ids 3 and 7 give
        // postCompanyLabels[0].id=3 and postCompanyLabels[1].id=7.
        for (int i = 0; i < items.size(); i++) {
            map.put("postCompanyLabels[" + i + "].id", String.valueOf(items.get(i).getId()));
        }

        // On success the screen returns RESULT_OK to its caller and closes.
        request(CompanyApi.getInstance().getNews(map), String.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                commitButton.setEnabled(true);
                hideLoading();
                ToastUtils.show(DemandTakeActivity.this, R.string.take_damand_success_text);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                hideLoading();
                commitButton.setEnabled(true);
                return super.handleError(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to ImagePicker together with the handler, whatever the request
        // code.
        ImagePicker.onActivityResult(requestCode, resultCode, data, this, handler);

        // 预览图片返回
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK from the preview removes the picture and resets the state, so the next
                // commit skips the upload and sends no imgUrl.
                imagePath = null;
                imageView.setImageBitmap(null);
                defaultImage.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                if (thumbnail != null) {
                    thumbnail.recycle();
                }
                thumbnail = null;
                imagePicked = false;
            }
        }
        // 结果1：切换我的身份返回
        if (requestCode == 18) {
            if (resultCode == Activity.RESULT_OK) {
                // Both the list and, when present, the chosen company are replaced; without
                // CompanyInfo the previous company stays selected.
                companies = data.getParcelableArrayListExtra("CompanyList");
                if (data.getParcelableExtra("CompanyInfo") != null) {
                    company = data.getParcelableExtra("CompanyInfo");
                }
                identityText.setText(company.getName());
            }
        }

        // 结果2：创建公司返回
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // Reloads the list so the new company appears and the identity row can replace the
                // create-company row.
                loadCompanies();
            }
        }
    }


    /**
     * 根据软键盘是否弹出调整目标布局的上边距
     *
     * @param rootLayout 用于监听布局变化的视图
     * @param descriptionFocused 输入框是否获得焦点
     */
    public void adjustForKeyboard(final View rootLayout, final boolean descriptionFocused) {
        // Removing the earlier listener stops an old focus state from still moving the layout on
        // later layout passes.
        if (keyboardListener != null) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
        }
        keyboardListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int navigationBarHeight = ScreenUtils
                                .getNavigationBarHeight(DemandTakeActivity.this);
                        Rect r = new Rect();
                        rootLayout.getWindowVisibleDisplayFrame(r);
                        int screenHeight = rootLayout.getRootView().getHeight();

                        // r.bottom is the position above soft keypad or device
                        // button.
                        // if keypad is shown, the r.bottom is smaller than that
                        // before.
                        int keypadHeight = screenHeight - r.bottom;

                        // keypadHeight is the part of the root view below the visible frame; with
                        // the keyboard up it exceeds the navigation bar height. For example, a
                        // root view 1920px tall with r.bottom at 1200 gives 720, which is above a
                        // 126px bar, so the target is moved up by 100dp.
                        if (descriptionFocused) {
                            // A gap no larger than the navigation bar means no keyboard, so the
                            // margin goes back to 0, the same as when the description has no
                            // focus.
                            if (keypadHeight > navigationBarHeight) {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.topMargin = DensityUtils.dp2px(
                                        DemandTakeActivity.this, -100);
                                targetLayout.setLayoutParams(layoutParams);
                            } else {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.topMargin = DensityUtils.dp2px(
                                        DemandTakeActivity.this, 0);
                                targetLayout.setLayoutParams(layoutParams);
                            }
                        } else {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.topMargin = DensityUtils.dp2px(
                                    DemandTakeActivity.this, 0);
                            targetLayout.setLayoutParams(layoutParams);
                        }

                    }
                };
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }
}
