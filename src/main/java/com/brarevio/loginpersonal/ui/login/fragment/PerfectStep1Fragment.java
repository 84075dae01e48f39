/*
 * Handles the first profile step: choosing sex, entering a real name and picking an avatar. Each
 * choice is written straight into the activity's shared UserVo, and the activity is asked to
 * refresh its next button. A tap on the avatar starts a crop with request code 534, and the
 * handler's 534 case takes the resulting path. It decodes, rounds and shows the image, then
 * requests an upload token and uploads the file. Upload outcomes reach the same handler as 526,
 * carrying the stored filename, or 527. refreshViews rebuilds the UI from the UserVo and from the
 * path kept in the activity.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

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
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.activity.PerfectInfoActivity;
import com.brarevio.loginpersonal.ui.login.api.CountProvider;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import xin.jmspace.coworking.utils.ImagePicker;
import cn.lanlarex.www.utils.BitmapUtils;

import xin.jmspace.coworking.sdk.image.BitmapDecoder;

import java.io.File;

/**
 * @内容:完善信息1
 */
public class PerfectStep1Fragment extends BaseFragment implements View.OnClickListener,CountProvider {

    /**
     * Shared reference to the activity's userInfo; onDetach clears it, and a later 526 message
     * then skips the head image update.
     */
    private UserVo userVo;

    /*----------控件的声明写在下面---------*/
    private UWImageView headPhoto;
    private LinearLayout maleLayout,femaleLayout;
    private EditText nameEdit;
    /*---------------------------------*/

    public String imagePath;

    /**
     * Single handler for the crop result and the upload results, keyed by msg.what;
     * uploadHeadImage passes it to uploadImage.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 526:
                    // The success Bundle's "filename" becomes the UserVo head image, which
                    // PerfectEndFragment later submits as headImage.
                    Bundle data = (Bundle) msg.obj;
                    String headImage = data.getString("filename");
                    if (userVo != null) {
                        userVo.setHeadImage(headImage);
                    }
                    getParentActivity().hideLoading();
                    ToastUtils.show(getActivity(), R.string.upload_image_success);
                    break;
                case 527:
                    getParentActivity().hideLoading();
                    ToastUtils.show(getActivity(), R.string.upload_image_failed);
                    break;
                case 534:
                    // 头像选取完成：显示圆形头像并上传
                    PerfectStep1Fragment.this.imagePath = (String) msg.obj;
                    // If decoding fails, the previous picture stays on screen, but the path is
                    // still stored and uploaded below.
                    Bitmap bitmap = BitmapDecoder.decodeBitmap(imagePath, DensityUtils.dp2px(getContext(), 120.0F), DensityUtils.dp2px(getContext(), 120.0F),
                            true);
                    if(bitmap != null) {
                        PerfectStep1Fragment.this.headBitmap = BitmapUtils.roundCorners(bitmap, DensityUtils.dp2px(getContext(), 120.0F) / 2);
                        if(PerfectStep1Fragment.this.headBitmap != null && headPhoto != null) {
                            headPhoto.setImageBitmap(PerfectStep1Fragment.this.headBitmap);
                        }
                    }
                    ((PerfectInfoActivity)getActivity()).updateNextButton();
                    ((PerfectInfoActivity)getActivity()).phoneNumber = imagePath;
                    // uploadHeadImage reads the imagePath field set just above; the same path was
                    // also put into the activity's phoneNumber field, which refreshViews reads to
                    // redraw the avatar.
                    uploadHeadImage();
                    break;
            }
        }
    };

    /**
     * Kept as a field so that onDestroy can recycle the rounded avatar.
     */
    public Bitmap headBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens for the name
        // field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return initView(inflater,container, R.layout.perfect_step1_layout);
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    /**
     * initLayout also runs from here as well as from onFirstCreate; each run re-reads userInfo,
     * finds the views again and reapplies refreshViews.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        userVo = ((PerfectInfoActivity)getActivity()).userInfo;
        View view = getView();

        // getBottomInWindow measures from this layout.
        rootLayout = view.findViewById(R.id.relativelayout);
        headPhoto = view.findViewById(R.id.head_photo);
        maleLayout = (LinearLayout) view.findViewById(R.id.perfect_step1_male);
        femaleLayout = (LinearLayout) view.findViewById(R.id.perfect_step1_female);

        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        headPhoto.setOnClickListener(this);

        nameEdit = (EditText) view.findViewById(R.id.et_name);
        ViewUtils.initEditText(nameEdit);

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit writes the name into the shared UserVo at once, so there is no
                // separate save step for it.
                userVo.setRealname(s.toString());
                ((PerfectInfoActivity)getActivity()).updateNextButton();
            }
        });
        refreshViews();
    }

    private void refreshViews(){
        if(userVo != null){
            // Sex 1 selects male and 2 selects female; any other value leaves both unselected.
            if(userVo.getSex() == 1){
                maleLayout.setSelected(true);
            } else if(userVo.getSex() == 2){
                femaleLayout.setSelected(true);
            }

            ImageLoader.display(headPhoto,ImageLoader.getResizedUrl(userVo.getHeadImageUrl(),ImageLoader.DEFAULT_SIZE,ImageLoader.DEFAULT_SIZE));
            ((PerfectInfoActivity)getActivity()).updateNextButton();

            // A locally cropped image, if present, overrides the remote avatar loaded just above,
            // so the picked picture is shown again when the views are rebuilt.
            String phoneNumber = ((PerfectInfoActivity)getActivity()).phoneNumber;
            if(!TextUtils.isEmpty(phoneNumber)){
                Bitmap bitmap = BitmapDecoder.decodeBitmap(phoneNumber, DensityUtils.dp2px(getContext(), 120.0F), DensityUtils.dp2px(getContext(), 120.0F),
                        true);
                if(bitmap != null && headPhoto != null) {
                    headBitmap = BitmapUtils.roundCorners(bitmap, DensityUtils.dp2px(getContext(), 120.0F) / 2);
                    if(headBitmap != null)
                        headPhoto.setImageBitmap(headBitmap);
                }
            }

            // Setting the text fires the watcher, which writes the same name back; the cursor is
            // then moved to the end.
            if (!TextUtils.isEmpty(userVo.getRealname())) {
                nameEdit.setText(userVo.getRealname());
                nameEdit.setSelection(nameEdit.length());
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userVo = null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.perfect_step1_male){
            maleLayout.setSelected(true);
            femaleLayout.setSelected(false);
            userVo.setSex(1);
            ((PerfectInfoActivity)getActivity()).updateNextButton();
        } else if(id == R.id.perfect_step1_female){
            maleLayout.setSelected(false);
            femaleLayout.setSelected(true);
            userVo.setSex(2);
            ((PerfectInfoActivity)getActivity()).updateNextButton();
        } else if(id == R.id.head_photo){
            // The crop is square, with sides equal to the screen width minus 10dp, and request
            // code 534 matches the handler case that processes the cropped path.
            ImagePicker.startCrop(getActivity(),534,ScreenUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 10.0F),ScreenUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 10.0F));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the rounded avatar's pixel memory when the fragment is destroyed.
        if(headBitmap != null) {
            headBitmap.recycle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void uploadHeadImage(){
        // Runs in two stages: first an upload token is fetched, then the file is uploaded with it.
        // A token failure becomes message 527 here, and the handler is passed on to uploadImage.
        getParentActivity().request(UserManager.getInstance().getImgToken(),String.class,new ResponseCallback<String>(){
            @Override
            public void onSuccess(String data) {
                UserManager.getInstance().uploadImage(new File(imagePath),data,handler);
            }
            @Override
            public boolean handleError(HttpError error) {
                Message msg = new Message();
                msg.what = 527;
                handler.sendMessage(msg);
                return true;
            }
        });
    }

    private RelativeLayout rootLayout;

    /**
     * 返回顶部布局底边在窗口中的纵坐标
     */
    @Override
    public int getBottomInWindow() {
        // Returns 0 until initLayout has found the layout; otherwise it returns the window y of
        // the layout's top plus its height, so a top at 200 and a height of 600 give 800.
        if(rootLayout == null){
            return 0;
        }
        int[] location = new int[2];
        rootLayout.getLocationInWindow(location);
        return location[1]+rootLayout.getHeight();
    }

    /**
     * Replaces the UserVo and redraws from it; the views must already be bound, because
     * refreshViews uses them directly.
     */
    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
        this.refreshViews();
    }
}
