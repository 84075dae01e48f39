/*
 * Previews a user's photo and, when opened with the isSelf extra, lets the user pick, crop and
 * upload a new head image. A click opens ImagePicker, and the cropped path comes back to
 * uploadHandler as message 534. That handler fetches an image token and calls uploadImage, which
 * reports back as 526 or 527. On 526 the new file name is sent as headImage. When that request
 * succeeds, the cached user is refreshed and the screen finishes with RESULT_OK.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.brarevio.loginpersonal.R;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import xin.jmspace.coworking.ui.feed.adapter.PreviewAdapter;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.ui.login.api.UserManager;
import xin.jmspace.coworking.utils.ImagePicker;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.Map;

public class PreviewUploadPhotoActivity extends PreviewActivity implements View.OnClickListener, PreviewAdapter.PreviewListener {
    private UWImageView avatarView;
    private TextView uploadButton;
    private boolean canUpload;
    private boolean uploading = false;
    private String photoPath;
    private UserVo currentUser;
    /**
     * Messages arrive from ImagePicker and UserManager.uploadImage as well as from this class, and
     * each case reads msg.obj as a different type.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, String> map = null;
            switch (msg.what) {
                // 上传成功
                case 526:
                    // onSuccess acts only while this is true and clears it, so the toast,
                    // setResult and finish run at most once per upload.
                    uploading = true;
                    // uploadImage supplies the uploaded file's name under "filename"; that name,
                    // not the local path, is what the profile stores.
                    Bundle bundle = (Bundle) msg.obj;
                    final String name = bundle.getString("filename");
                    // Fresco's caches are cleared so the avatar is loaded fresh from the new local
                    // file rather than from a cached image.
                    Fresco.getImagePipeline().clearCaches();
                    ImageLoader.display(PreviewUploadPhotoActivity.this, avatarView, "file://" + photoPath, R.drawable.head_photo_default, R.drawable.head_photo_default);
                    // 更新用户头像
                    map = CommonParams.getParams();
                    map.put("headImage", name);
                    UserManager.getInstance().updateUcenter(map);
                    request(UserManager.getInstance().updateUcenter(map), Object.class, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            if (uploading) {
                                uploading = false;
                                ToastUtils.show(PreviewUploadPhotoActivity.this, R.string.upload_image_success);
                                refreshUser();
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });
                    break;
                // 上传失败
                case 527:
                    // The loading view is hidden only on failure; on success it stays until
                    // finish().
                    hideLoading();
                    ToastUtils.show(PreviewUploadPhotoActivity.this, R.string.upload_image_failed);
                    break;
                // 选择图片后返回的本地路径
                case 534:
                    // The picked path is kept in the field because the token callback and the 526
                    // case both read it later.
                    photoPath = (String) msg.obj;
                    showLoading();
                    uploadPhoto();
                    break;
            }
        }
    };

    public void openPhotoPicker(){
        // This asks for a square crop whose side is the screen width minus 10 dp, as converted by
        // dp2px, using request code 534.
        ImagePicker.startCrop(this, 534, ScreenUtils.getScreenWidth()
                - DensityUtils.dp2px(this, 10.0F), ScreenUtils.getScreenWidth()
                - DensityUtils.dp2px(this, 10.0F));
    }

    private void uploadPhoto() {
        request(UserManager.getInstance().getImgToken(), String.class, new ResponseCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The token from the first request authorises the upload, and the result is posted
                // to uploadHandler.
                UserManager.getInstance().uploadImage(new File(photoPath), result, uploadHandler);
            }

            @Override
            public boolean handleError(HttpError error) {
                // A token failure is routed to 527, so it gets the same hide-loading and failure
                // toast as a failed upload.
                Message message = new Message();
                message.what = 527;
                uploadHandler.sendMessage(message);
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker posts the picked path to uploadHandler as 534.
        ImagePicker.onActivityResult(requestCode, resultCode, data, this, uploadHandler);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            refreshUser();
        }
    }

    /**
     * Fetches the profile, keeps it in currentUser and saves it through UserManager so other
     * screens read the new head image.
     */
    private void refreshUser() {
        request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo result) {
                currentUser = result;
                UserManager.getInstance().saveUserInfo(result, PreviewUploadPhotoActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_upload_photo) {
            openPhotoPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_layout_upload);
        initData();
        initViews();
        setUpViews();
        initPreview();
        // Without the isSelf extra this defaults to false, so the upload button is hidden.
        canUpload = getIntent().getBooleanExtra("isSelf", false);
        uploadButton = (TextView) findViewById(R.id.tv_upload_photo);
        uploadButton.setVisibility(canUpload ? View.VISIBLE : View.GONE);
        uploadButton.setOnClickListener(this);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // avatarView is bound here, so setContentView in onCreate must run before setUpViews().
        avatarView = (UWImageView) findViewById(R.id.min_imageview);
    }
}
