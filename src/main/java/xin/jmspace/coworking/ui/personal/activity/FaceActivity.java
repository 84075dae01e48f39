/*
 * Shows the signed-in user's face photo, lets them take a new one through LivenessActivity,
 * uploads it and saves its URL in the profile. onCreate shows the cached user's face image, or
 * fetches the user when none is cached, and starts fetching the liveness license on its own
 * thread. After a RESULT_OK from LivenessActivity, the image path stored in preferences is
 * uploaded with a token from getImgToken. handler is passed to uploadImage, and its cases finish
 * the flow: 526 writes the returned imgUrl into the profile, and 527 reports failure and closes.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;

import java.io.File;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.sdk.image.BitmapDecoder;
import xin.jmspace.coworking.ui.utils.DialogManager;

public class FaceActivity extends NewBaseActivity {

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.face_img)
    UWImageView mFaceImg;
    @Bind(R.id.tv_photo)
    TextView mTvPhoto;
    private UserVo currentUser;
    /**
     * onActivityResult compares the request code against this value to recognise the liveness
     * result.
     */
    public int liveRequestCode = 100;
    public int pickRequestCode = 200;
    /**
     * Rebuilt from the imgUrl in a 526 message and then sent as faceImg.
     */
    public String imageUrl = "";
    private String licenseId;
    /**
     * Local path of the image to upload, set from preferences after liveness or from a 545
     * message.
     */
    private String facePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face);
        ButterKnife.bind(this);
        initTitle();
        loadFace();
        fetchLivenessLicense();
    }

    private void fetchLivenessLicense() {
        // The UUID from ConUtil is the id used for the license request.
        licenseId = ConUtil.getUUIDString(this);
        // The license request runs on a plain background thread so the network call stays off the
        // UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Manager manager = new Manager(FaceActivity.this);

                LivenessLicenseManager licenseManager = new LivenessLicenseManager(FaceActivity.this);

                manager.registerLicenseManager(licenseManager);

                manager.takeLicenseFromNetwork(licenseId);
            }
        }).start();

    }

    private void initTitle() {
        mHeadTitle.setText(getString(R.string.personal_face_text));
    }

    @OnClick(R.id.tv_photo)
    public void onViewClicked() {
        Intent intent = new Intent(this, LivenessActivity.class);
        startActivityForResult(intent, liveRequestCode);
    }

    private void loadFace() {
        showFace(getCurrentUser());
    }

    /**
     * Checks the field first, then the user stored by UserManager. Only when both are empty does
     * it start fetchUser and return null, so no face is shown on this first pass.
     */
    private UserVo getCurrentUser() {
        if (null != currentUser) {
            return currentUser;
        }
        currentUser = UserManager.getInstance().loadUserInfo();
        if (currentUser != null) {
            return currentUser;
        }
        fetchUser();
        return null;
    }

    private void showFace(UserVo userVo) {
        if (null == userVo) {
            return;
        }
        // An empty faceImg keeps the default image and label. Otherwise the image loads with
        // face_moren as both placeholder and error image, and the label switches to the retake
        // text.
        if (!TextUtils.isEmpty(userVo.getFaceImg())) {
            ImageUtils.loadImageWithPlaceholder(this, mFaceImg, userVo.getFaceImg(), R.drawable.face_moren, R.drawable.face_moren);

            mTvPhoto.setText(R.string.re_face_take_photo);
        }
    }

    private void fetchUser() {
        // On success the user is cached in the field and saved through UserManager.
        request(UserManager.getInstance().getUserInfo(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo data) {
                currentUser = data;
                UserManager.getInstance().saveUserInfo(data);

            }
        });
    }

    private void uploadFace() {
        // The token comes first; the upload starts only in onSuccess, which shows the loading
        // dialog and passes the token and handler to uploadImage.
        request(UserManager.getInstance().getImgToken(), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                DialogManager.showLoading(FaceActivity.this);
                UserManager.getInstance().uploadImage(new File(facePath), data, handler);

            }

            @Override
            public boolean handleError(HttpError error) {
                Message m = new Message();
                m.what = 527;
                handler.sendMessage(m);
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == liveRequestCode && resultCode == RESULT_OK) {
            restoreAndUpload();
        }
    }

    private void restoreAndUpload() {
        // Reads the image path kept under face_key in the face preferences file, then uploads it.
        facePath = (String) SpUtils.get(this, "face", "face_key", "");
        uploadFace();
    }

    /**
     * Created while the activity is constructed, so every case runs on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 545:
                    facePath = (String) msg.obj;
                    BitmapDecoder.decodeBitmap(facePath, DensityUtils.dp2px(FaceActivity.this, 77), DensityUtils.dp2px(FaceActivity.this, 77), true);
                    uploadFace();
                    break;
                case 526:
                    Bundle b = (Bundle) msg.obj;
                    imageUrl = "";
                    imageUrl += b.getString("imgUrl");
                    // The new URL is sent as faceImg along with the common request parameters.
                    Map<String, String> updateParams = CommonParams.getParams();
                    updateParams.put("faceImg", imageUrl);
                    request(UserManager.getInstance().updateProfile(updateParams), Object.class, new ResponseCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            ToastUtils.show(FaceActivity.this, R.string.upload_image_success);
                            // The user is fetched again, and the screen returns RESULT_OK and
                            // closes without waiting for that fetch.
                            fetchUser();
                            FaceActivity.this.setResult(RESULT_OK);
                            FaceActivity.this.finish();
                        }
                    });
                    break;
                case 527:
                    // Failure path: hides the loading dialog, shows the failure toast and closes
                    // without setting a result, so the caller sees RESULT_CANCELED unless a result
                    // was set earlier.
                    DialogManager.dismiss(FaceActivity.this);
                    ToastUtils.show(FaceActivity.this, R.string.upload_image_failed);
                    finish();
                    break;
            }
        }
    };


}
