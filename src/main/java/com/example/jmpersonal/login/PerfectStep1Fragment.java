/*
 * Collects gender, real name and a cropped avatar for the first profile step. Each change is
 * written into the userVo owned by PerfectInfoActivity, and the activity is asked to refresh its
 * next button. Tapping the avatar starts a square crop under request 534. The cropped path arrives
 * as a 534 message on uploadHandler, which shows a round preview, stores the path on the activity
 * and calls uploadHeadImage. That method fetches an upload token, then uploadFile sends the file
 * to Qiniu and posts 526 or 527 back to the same handler; on 526 the returned key is saved as the
 * head image.
 */
package com.example.jmpersonal.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.lanlarex.businessbase.base.BaseFragment;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ViewUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.CountProvider;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import xin.jmspace.coworking.utils.ImagePicker;
import cn.lanlarex.www.utils.BitmapUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import xin.jmspace.coworking.sdk.image.BitmapDecoder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Step one of the profile form: gender, real name and avatar. All of it is written straight into
 * the activity's shared userVo. getBottomInWindow reports where the content ends on screen.
 */
public class PerfectStep1Fragment extends BaseFragment implements View.OnClickListener, CountProvider {

    private LinearLayout maleLayout, femaleLayout;
    private UserVo userVo;
    private RelativeLayout contentLayout;
    /**
     * Set from each 534 message and read again by uploadHeadImage's success callback, so the path
     * in this field when the token arrives is the file that gets uploaded.
     */
    public String imagePath;//用户头像图片路径
    /**
     * Round 120dp preview shown in headPhotoView; recycled in onDestroy.
     */
    public Bitmap headBitmap = null;//用户头像位图对象

    private UWImageView headPhotoView; // 用户头像
    private EditText nameEdit;


    /**
     * Messages are handled on the main thread. 526 carries a finished upload and 527 a failed
     * token request or upload. 534 carries a cropped avatar path; it is the same request code this fragment
     * passes to ImagePicker.
     */
    public Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 526:
                    Bundle bundle = (Bundle) msg.obj;
                    // uploadFile puts the random object key under "filename"; that key, not a full
                    // URL, becomes the head image.
                    String imageUrl = bundle.getString("filename");
                    // onDetach clears userVo, so a key arriving after detach is not stored, though
                    // the loading view is still hidden and the toast shown.
                    if (userVo != null) {
                        userVo.setHeadImage(imageUrl);
                    }
                    getParentActivity().hideLoading();
                    ToastUtils.show(getActivity(), R.string.upload_image_success);
                    break;
                case 527:
                    getParentActivity().hideLoading();
                    ToastUtils.show(getActivity(), R.string.upload_image_failed);
                    break;
                case 534://裁剪头像回调结果
                    imagePath = (String) msg.obj;
                    // Decodes at 120dp square; at density 3.0 that is 360x360 px, and a corner
                    // radius of half that, 180 px, turns the square into a circle.
                    Bitmap bm = BitmapDecoder.decodeBitmap(imagePath, DensityUtils.dp2px(getContext(), 120.0F), DensityUtils.dp2px(getContext(), 120.0F), true);
                    // A failed decode skips only the preview; the path is still stored on the
                    // activity and the file is still uploaded.
                    if (bm != null) {
                        headBitmap = BitmapUtils.roundCorners(bm, DensityUtils.dp2px(getContext(), 120.0F) / 2);
                        if (headBitmap != null && headPhotoView != null) {
                            headPhotoView.setImageBitmap(headBitmap);
                        }
                    }
                    ((PerfectInfoActivity) getActivity()).updateNextButton();
                    ((PerfectInfoActivity) getActivity()).photoPath = imagePath;
                    //上传头像
                    uploadHeadImage();
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ADJUST_PAN applies to the whole activity window: the keyboard shifts the content up
        // instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return initView(inflater, container, R.layout.perfect_step1_layout);
    }

    @Override
    public void onFirstCreate() {
        // Both onFirstCreate and onActivityCreated call initLayout, which looks views up, sets
        // listeners and binds data each time it runs.
        initLayout();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // The activity's own UserVo object is used, so every setter in this fragment edits the
        // object the activity holds.
        userVo = ((PerfectInfoActivity) getActivity()).userVo;
        contentLayout = (RelativeLayout) getView().findViewById(R.id.relativelayout);
        headPhotoView = (UWImageView) getView().findViewById(R.id.head_photo);
        maleLayout = (LinearLayout) getView().findViewById(R.id.perfect_step1_male);
        femaleLayout = (LinearLayout) getView().findViewById(R.id.perfect_step1_female);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        headPhotoView.setOnClickListener(this);
        nameEdit = (EditText) getView().findViewById(R.id.et_name);
        ViewUtils.initEditText(nameEdit);
        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke copies the whole name into userVo, and so does the setText in
                // bindUserData; the next button is then re-evaluated.
                userVo.setRealname(s.toString());
                ((PerfectInfoActivity)getActivity()).updateNextButton();
            }
        });
        bindUserData();
    }

    private void bindUserData() {
        if (userVo != null) {
            // Sex 1 selects male and 2 female; any other value leaves both options unselected.
            if (userVo.getSex() == 1) {
                maleLayout.setSelected(true);
            } else if (userVo.getSex() == 2) {
                femaleLayout.setSelected(true);
            }
            // The server avatar is shown first; a locally cropped photoPath, if present, then
            // replaces it below.
            ImageLoader.display(headPhotoView, ImageLoader.getResizedUrl(userVo.getHeadImageUrl(), ImageLoader.DEFAULT_SIZE, ImageLoader.DEFAULT_SIZE));
            ((PerfectInfoActivity) getActivity()).updateNextButton();
            // Kept on the activity by the 534 handler, so a crop made earlier is shown again when
            // this view is rebuilt.
            String photoPath = ((PerfectInfoActivity) getActivity()).photoPath;
            if (!TextUtils.isEmpty(photoPath)) {
                Bitmap bm = BitmapDecoder.decodeBitmap(photoPath, DensityUtils.dp2px(getContext(), 120.0F), DensityUtils.dp2px(getContext(), 120.0F), true);
                if (bm != null && headPhotoView != null) {
                    headBitmap = BitmapUtils.roundCorners(bm, DensityUtils.dp2px(getContext(), 120.0F) / 2);
                    if (headBitmap != null) {
                        headPhotoView.setImageBitmap(headBitmap);
                    }
                }
            }
            if (!TextUtils.isEmpty(userVo.getRealname())) {
                nameEdit.setText(userVo.getRealname());
                // Moves the cursor past the last character of the restored name.
                nameEdit.setSelection(nameEdit.length());
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userVo = null;
    }

    public void setUserVo(UserVo userVo) {
        // bindUserData reads maleLayout, nameEdit and headPhotoView, so this must only be called
        // after initLayout has bound them.
        this.userVo = userVo;
        bindUserData();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.perfect_step1_male) {
            // Both options are set explicitly so that only the tapped one stays highlighted.
            maleLayout.setSelected(true);
            femaleLayout.setSelected(false);
            userVo.setSex(1);
            ((PerfectInfoActivity) getActivity()).updateNextButton();
        } else if (i == R.id.perfect_step1_female) {
            maleLayout.setSelected(false);
            femaleLayout.setSelected(true);
            userVo.setSex(2);
            ((PerfectInfoActivity) getActivity()).updateNextButton();
        } else if (i == R.id.head_photo) {
            // Requests a square crop whose side is the screen width minus 10dp; on a 1080 px
            // screen at density 3.0 that is 1050x1050. The 534 must match the case in
            // uploadHandler.
            ImagePicker.startCrop(getActivity(), 534, ScreenUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 10.0F),
                    ScreenUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 10.0F));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (headBitmap != null) {
            // The bitmap is displayed by headPhotoView, so it is recycled only once the fragment
            // itself is destroyed.
            headBitmap.recycle();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void uploadHeadImage() {
        // The token comes back as a plain String and is handed to uploadFile unchanged.
        getParentActivity().request(UserManager.getInstance().getImgToken(), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // imagePath is read when the token arrives, not when the request was started.
                uploadFile(new File(imagePath),response,uploadHandler);
            }

            @Override
            public boolean handleError(HttpError error) {
                Message msg = new Message();
                msg.what = 527;
                uploadHandler.sendMessage(msg);
                // Any token failure becomes a 527 message, so the handler hides loading and shows
                // the failure toast.
                return true;
            }
        });
    }



    /**
     * Uploads the file under a fresh UUID.jpg key. On success it posts 526 with that key as
     * both filename and imgUrl; a failure posts 527.
     */
    public void uploadFile(File file,String token,Handler handler){
        String url = new StringBuilder(ApiConfig.baseUrl).append("upload").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("file", file.getPath());

        Map<String, String> headers = null;
        headers = new HashMap<>();
        headers.put("source", "app");

        //设置其他选型
        UploadOptions uploadOptions = new UploadOptions(params, null, false, new UpProgressHandler() {

            // Progress reports are ignored.
            @Override
            public void progress(String key, double percent) {
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Never cancels, so an upload runs to completion once put has been called.
                return false;
            }
        });

        try {
            // A throwaway temp file is created only to learn the system temp directory, then
            // deleted; an IOException here posts 527.
            File tempFile = File.createTempFile("urwrok", "upload");
            String tempPath = tempFile.getParent();
            tempFile.delete();

            // FileRecorder keeps Qiniu's resumable-upload records in that directory.
            FileRecorder fileRecorder = new FileRecorder(tempPath);

            UploadManager uploadmanager = new UploadManager(fileRecorder);

            // Each upload gets a new random key ending in .jpg, so repeated crops do not reuse a
            // key; that key is what the handler stores.
            uploadmanager.put(file, UUID.randomUUID().toString() + ".jpg", token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    Bundle bundle = new Bundle();
                    bundle.putString("filename", key);
                    bundle.putString("imgUrl", key);
                    Message message = handler.obtainMessage();
                    // The bundle is attached on both outcomes; the 527 branch ignores it.
                    message.what = info.isOK() ? 526 : 527;

                    message.obj = bundle;
                    handler.sendMessage(message);
                }
            }, uploadOptions);
        } catch (IOException e) {
            handler.sendEmptyMessage(527);
            e.printStackTrace();
        }

    }

    @Override
    public int getBottomInWindow() {
        // Returns 0 until initLayout has found the layout.
        if (contentLayout == null) {
            return 0;
        }
        int[] lc = new int[2];
        contentLayout.getLocationInWindow(lc);
        // Window y of the layout's top plus its height; a layout at y=300 px and 800 px tall gives
        // 1100.
        return lc[1] + contentLayout.getHeight();
    }
}
