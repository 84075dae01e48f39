/*
 * Shows a bottom sheet of share targets and sends a link, title, description and thumbnail to the
 * one the user picks. setUpViews reads the intent extras and builds the item list from a string
 * array. A tap stores the item key in currentItem, may load a thumbnail first, and then
 * shareToPlatform dispatches on that key. ActivityShare hands platform APIs back through the
 * ApiReadyListener methods, and results arrive through onNewIntent, onActivityResult and
 * onResponse. Copy, refresh and the feed item are handled here without any platform SDK.
 */
package xin.jmspace.coworking.ui.utility;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.ABaseGridLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.DensityUtils;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.example.jmpersonal.login.PerfectInfoActivity;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.sdk.share.ActivityShare;
import xin.jmspace.coworking.sdk.share.ShareMedia;
import xin.jmspace.coworking.sdk.share.platform.ApiReadyListener;
import xin.jmspace.coworking.sdk.qq.callback.listener.LoginListener;
import xin.jmspace.coworking.sdk.qq.callback.listener.QqShareListener;
import xin.jmspace.coworking.sdk.qq.callback.listener.QzoneShareListener;
import xin.jmspace.coworking.sdk.util.BroadcastManager;
import xin.jmspace.coworking.ui.group.activity.GroupCreateNewsActivity;
import xin.jmspace.coworking.ui.personal.activity.MemberCenterActivity;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.ui.utils.StatusBarUtils;
import xin.jmspace.coworking.utils.ScreenUtils;

public class MediaShareActivity extends NewBaseActivity implements View.OnClickListener, IWeiboHandler.Response, ApiReadyListener {

    private RelativeLayout rootLayout;
    private RelativeLayout shareLayout;
    private RecyclerView recycleView;
    private View exitView;
    private String TAG = "MediaShareActivity";
    private String title;
    private String thumbnailImage;
    /**
     * Replaced in setUpViews by the "url" extra, so it is null when that extra is missing. The
     * copy item puts it on the clipboard, and QQ and Qzone send it as the target URL.
     */
    private String url = "";
    private String description;
    /**
     * Bitmap handed to WeChat and Weibo shares. It is set from the downloaded image or from the
     * launcher icon, and recycled in onDestroy.
     */
    private Bitmap thumbnail;

    /**
     * Read from the "isSend" extra, which defaults to true; false removes the feed item from the
     * grid.
     */
    private boolean isSend;

    /**
     * Written as SHARE_TO_QZONE_KEY_TYPE by buildQzoneParams.
     */
    private int qzoneShareType = 1;///分享类型
    /**
     * Each params builder replaces this map with a new one, so it holds only the last QQ or Qzone
     * request.
     */
    private HashMap<String, Object> shareParams = null;
    /**
     * qqShareType and qqExtInt are written as SHARE_TO_QQ_KEY_TYPE and SHARE_TO_QQ_EXT_INT by
     * buildQqParams.
     */
    private int qqShareType = 1;
    private int qqExtInt = 2;

    /**
     * Item keys in grid order. Each key is also a drawable name and a string resource name in
     * ShareAdapter, and a case label in shareToPlatform.
     */
    private List<String> shareItems = new ArrayList<>();

    /**
     * These three are filled by the ApiReadyListener callbacks; of them, only weiboHandler is read
     * here, in onNewIntent.
     */
    private IWXAPI wxApi;
    private Tencent tencent;
    private IWeiboShareAPI weiboHandler;
    private ShareAdapter adapter;

    private ClipboardManager clipboardManager;
    /**
     * Key of the last tapped item. shareToPlatform switches on it, including when it runs later
     * from the thumbnail callbacks.
     */
    private String currentItem;

    private int[] shareIcons = new int[]{R.drawable.copy_share, R.drawable.wxzone, R.drawable.wechat, R.drawable.qq, R.drawable.qzone, R.drawable.sinaweibo, R.drawable.copy_share, R.drawable.refresh};
    private UserVo userVo;

    /**
     * Registered with ActivityShare in onCreate. Every branch dismisses the loading dialog and
     * finishes. Only onComplete sets RESULT_OK, and onNotFound shows no toast.
     */
    private BroadcastManager.Listener shareCallback = new BroadcastManager.Listener() {
        @Override
        public void onCancel() {
            DialogManager.dismiss(MediaShareActivity.this);
            LanlaRexApp.showToastMessage(getString(R.string.copy_share_failed));
            finish();
        }

        @Override
        public void onException() {
            DialogManager.dismiss(MediaShareActivity.this);
            LanlaRexApp.showToastMessage(getString(R.string.copy_share_failed));
            finish();
        }

        @Override
        public void onComplete() {
            DialogManager.dismiss(MediaShareActivity.this);
            LanlaRexApp.showToastMessage(getString(R.string.copy_share_success));
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onNotFound() {
            DialogManager.dismiss(MediaShareActivity.this);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        // setUpViews looks views up by id, so it must run after setContentView.
        setUpViews();
        // Registers shareCallback and passes the saved state to the share helper; onDestroy calls
        // stop on the same instance.
        ActivityShare.getInstance().start(savedInstanceState, this, shareCallback);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo results arrive as a new intent. The handler is set only after onSinaApi has run,
        // so an intent that arrives before then is ignored.
        if (null != weiboHandler ) {
            weiboHandler.handleWeiboResponse(intent, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each of the three Tencent request codes goes to its own listener (Qzone, login or QQ).
        // Every code, matched or not, still reaches super afterwards.
        if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, intent, QzoneShareListener.getInstance().getListener());

        } else if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, intent, LoginListener.getInstance().listener);

        } else if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, intent, QqShareListener.getInstance().getListener());

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after every finish, including those from shareCallback and from the feed and
        // refresh items, so the sheet always leaves with the same animation.
        overridePendingTransition(R.anim.share_dlg_in_anim, R.anim.share_dlg_exit_anim);
    }

    @Override
    protected void onDestroy() {
        // Frees the thumbnail bitmap, whichever path created it, before the share helper is
        // stopped.
        if (null != thumbnail) {
            thumbnail.recycle();
        }
        ActivityShare.getInstance().stop();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the root layout or on the exit view closes the activity.
        if (id == R.id.exit || id == R.id.uw_root_layout) {
            finish();

        }
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // Both flags default to true, so the feed and refresh items appear unless the caller
        // passes false.
        isSend = getIntent().getBooleanExtra("isSend", true);
        boolean isRefresh = getIntent().getBooleanExtra("isRefresh", true);
        // List.remove(Object) drops an entry by its key; if the array lacks that key, the list is
        // unchanged.
        shareItems.addAll(Arrays.asList(getResources().getStringArray(R.array.share)));
        if (!isSend) {
            shareItems.remove("feed_list_title");
        }
        if (!isRefresh) {
            shareItems.remove("refresh");
        }

        rootLayout = (RelativeLayout) findViewById(R.id.uw_root_layout);
        shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        exitView = findViewById(R.id.exit);
        rootLayout.setOnClickListener(this);
        exitView.setOnClickListener(this);
        recycleView.setHasFixedSize(true);
        adapter = new ShareAdapter(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copy, feed and refresh need no thumbnail. Every other item goes through
                // loadThumbnailAndShare, which loads one first and then calls shareToPlatform.
                currentItem = shareItems.get(position);
                if(TextUtils.equals(currentItem,"copy_share")||TextUtils.equals(currentItem,"feed_list_title")||TextUtils.equals(currentItem,"refresh")){
                    shareToPlatform();
                }else {
                    loadThumbnailAndShare();
                }

            }

            @Override
            public boolean onItemLongClick(int position) {

                return false;
            }
        });

        recycleView.setAdapter(adapter);
        // Four columns; for example, six items give one row of four and a second row of two.
        ABaseGridLayoutManager manager = new ABaseGridLayoutManager(this, 4);
        recycleView.setLayoutManager(manager);
        // Slides the sheet from below the screen to its resting offset. With a 1920 px screen, a
        // 75 px status bar and 270 dp at density 3 (810 px), it ends at 1920 - 75 - 810 = 1035 px.
        // The animator and the set both use 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(shareLayout, "translationY", new float[]{ScreenUtils.getScreenHeight(),
                (ScreenUtils.getScreenHeight() - StatusBarUtils.getStatusBarHeight(this) - DensityUtils.dp2px(this, 270.0F))});
        animator.setDuration(200L);
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.setDuration(200L);
        set.start();
        title = getIntent().getStringExtra("title");
        thumbnailImage = getIntent().getStringExtra("thumbnailImage");
        url = getIntent().getStringExtra("url");
        description = getIntent().getStringExtra("desc");
        // A description longer than 100 characters is cut to its first 100; for example, 250
        // characters become 100. A null description stays null.
        if (null != description && description.length() > 100) {
            description = description.substring(0, 100);
        }
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);   //获取剪切板管理器

    }

    /**
     * Shows the loading dialog first. With no image URL the share runs at once with the launcher
     * icon; otherwise it runs later from loadThumbnail's callbacks.
     */
    public void loadThumbnailAndShare() {
        DialogManager.showLoading(this);
        if (!TextUtils.isEmpty(thumbnailImage)) {
            loadThumbnail(thumbnailImage);
        } else {
            thumbnail = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher);
            shareToPlatform();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the stored user on each resume, so the feed checks use the latest copy.
        // Dismissing here also clears a loading dialog left up while another app was in front.
        userVo = UserManager.getInstance().loadUserInfo();
        DialogManager.dismiss(this);
    }

    @Override
    public void onResponse(BaseResponse response) {
        // A null response is ignored and leaves the dialog up. Codes 0, 1 and 2 show a toast and
        // send complete, cancel or exception through BroadcastManager; any other code only
        // dismisses the dialog.
        if (null != response) {
            DialogManager.dismiss(this);
            switch (response.errCode) {
                case 0:
                    Toast.makeText(this,
                            R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                    BroadcastManager.getInstance().sendComplete(null, this);
                    break;
                case 1:
                    Toast.makeText(this,
                            R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                    BroadcastManager.getInstance().sendCancel(null, this);
                    break;
                case 2:
                    Toast.makeText(this,
                            getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + response.errMsg,
                            Toast.LENGTH_LONG).show();
                    BroadcastManager.getInstance().sendException(null, this);
                    break;
                default:
            }
        }
    }

    @Override
    public void onWechatApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }

    @Override
    public void onSinaApi(IWeiboShareAPI weiboShareAPI) {
        this.weiboHandler = weiboShareAPI;
    }

    @Override
    public void onQqApi(Tencent tencent) {
        this.tencent = tencent;
    }

    /**
     * Fills the map from the current title, description and url. An empty thumbnailImage falls
     * back to the default image URL, so the image entry is always present.
     */
    private HashMap<String, Object> buildQqParams() {
        shareParams = new HashMap<>();
        shareParams.put("SHARE_TO_QQ_KEY_TYPE", qqShareType);
        shareParams.put("SHARE_TO_QQ_EXT_INT", qqExtInt);

        shareParams.put("SHARE_TO_QQ_SUMMARY", description);
        shareParams.put("SHARE_TO_QQ_TITLE", title);
        shareParams.put("SHARE_TO_QQ_TARGET_URL", url);
        if (!TextUtils.isEmpty(thumbnailImage)) {
            shareParams.put("SHARE_TO_QQ_IMAGE_URL", thumbnailImage);
        } else {
            shareParams.put("SHARE_TO_QQ_IMAGE_URL", "http://m.coworking.example/appCommon/ShareDefaultThumbnailImage.png");
        }
        shareParams.put("SHARE_TO_QQ_APP_NAME", getString(R.string.app_name));
        return shareParams;
    }

    /**
     * Qzone takes its image as a list under the QQ image key, built by buildImageUrlList. No app
     * name is added here.
     */
    private HashMap<String, Object> buildQzoneParams() {
        shareParams = new HashMap<>();
        shareParams.put("SHARE_TO_QZONE_KEY_TYPE", qzoneShareType);

        shareParams.put("SHARE_TO_QQ_TITLE", title);
        shareParams.put("SHARE_TO_QQ_SUMMARY", description);
        shareParams.put("SHARE_TO_QQ_TARGET_URL", url);
        shareParams.put("SHARE_TO_QQ_IMAGE_URL", buildImageUrlList());

        return shareParams;
    }

    /**
     * Always returns a one-element list: the thumbnail URL, or the default image URL when the
     * thumbnail URL is empty.
     */
    private ArrayList<String> buildImageUrlList() {
        ArrayList<String> imageUrlList = new ArrayList<>();
        if (!TextUtils.isEmpty(thumbnailImage)) {
            imageUrlList.add(thumbnailImage);
        } else {
            imageUrlList.add("http://m.coworking.example/appCommon/ShareDefaultThumbnailImage.png");
        }

        return imageUrlList;
    }

    /**
     * Each platform branch first calls init on the shared ActivityShare with the platform and its
     * app id, then shares. WeChat and Weibo take the bitmap; QQ and Qzone take a parameter map. A
     * key that matches no case does nothing.
     */
    private void shareToPlatform() {
        switch (currentItem) {
            case "wechat":
                ActivityShare.getInstance().init(ShareMedia.wechat, "YOUR_WECHAT_APP_ID");
                ActivityShare.getInstance().shareWithListener(this, this);
                ActivityShare.getInstance().shareContent(title, description, url, thumbnail, false);
                break;
            case "wxzone":
                // The description is used as both title and text; if it is empty, the title is
                // used instead.
                String wxTitle = description;
                if (TextUtils.isEmpty(wxTitle)) {
                    wxTitle = title;
                }
                ActivityShare.getInstance().init(ShareMedia.wechatmoments, "YOUR_WECHAT_APP_ID");

                ActivityShare.getInstance().shareWithListener(this, this);
                ActivityShare.getInstance().shareContent(wxTitle, wxTitle, url, thumbnail, true);
                break;
            case "sinaweibo":
                ActivityShare.getInstance().init(ShareMedia.sinaweibo, "YOUR_WEIBO_APP_KEY");
                ActivityShare.getInstance().shareWithListener(this, this);
                ActivityShare.getInstance().shareContent(title, description, url, thumbnail, true);
                break;
            case "qzone":
                ActivityShare.getInstance().init(ShareMedia.qzone, "YOUR_QQ_APP_ID");
                ActivityShare.getInstance().share(this);
                ActivityShare.getInstance().shareParams(buildQzoneParams());
                // The loading dialog is dismissed as soon as the parameters are handed off. WeChat
                // and Weibo leave it up until a result arrives or onResume runs.
                DialogManager.dismiss(this);
                break;
            case "qq":
                ActivityShare.getInstance().init(ShareMedia.qq, "YOUR_QQ_APP_ID");
                ActivityShare.getInstance().share(this);
                ActivityShare.getInstance().shareParams(buildQqParams());
                DialogManager.dismiss(this);
                break;
            case "copy_share":
                // Copies only the url as plain text, and the activity stays open.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", url));
                LanlaRexApp.showToastMessage(getString(R.string.copy_share_hint));
                break;
            case "feed_list_title":
                // Checks run in order. With no user, nothing happens. A user who is neither enter
                // type 3 nor a member gets the member dialog, and an incomplete profile gets the
                // profile dialog. Only after that, with a url and a title or description, does it
                // open GroupCreateNewsActivity and finish; otherwise nothing happens.
                runWhenLoggedIn(new LoginResultListener() {
                    @Override
                    public void onLoggedIn() {
                        if (null == userVo)
                            return;
                        if (userVo.getEnterType() != 3 && !userVo.isMember()) {
                            showMemberDialog();
                            return;
                        }
                        if (userVo.getComplete() == 0) {
                            showPerfectInfoDialog(userVo);
                            return;
                        }
                        if ((!TextUtils.isEmpty(title) || !TextUtils.isEmpty(description)) && !TextUtils.isEmpty(url)) {
                            if (userVo.getEnterType() == 3 || userVo.isMember()) {
                                if (userVo.getComplete() != 0) {
                                    Intent intent = new Intent(MediaShareActivity.this, GroupCreateNewsActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("title", title);
                                    intent.putExtra("description", description);
                                    intent.putExtra("thumbnailImage", thumbnailImage);
                                    startActivity(intent);
                                    finish();
                                }
                                return;
                            }
                        }
                    }
                });
                break;
            case "refresh":
                // Returns RESULT_OK to the caller without sharing anything.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void showPerfectInfoDialog(final UserVo userVo) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.share_complete_title))
                .setPositiveButton(R.string.share_complete_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MediaShareActivity.this, PerfectInfoActivity.class);
                        intent.putExtra("UserVo", userVo);
                        intent.putExtra("isBack", false);
                        // Starts the profile screen with request code 531, passing the user and
                        // isBack set to false.
                        startActivityForResult(intent, 531);

                    }
                })
                .setNegativeButton(R.string.share_complete_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

    }

    private void showMemberDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.share_vip_title))
                .setPositiveButton(R.string.share_vip_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MediaShareActivity.this, MemberCenterActivity.class);
                        intent.putExtra("url", ServerUrls.vipUrl);
                        intent.putExtra("isShare", false);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.share_vip_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

    }

    /**
     * Fresco delivers the decoded bitmap to the subscriber. CallerThreadExecutor runs the
     * callbacks on whatever thread delivers the result.
     */
    public void loadThumbnail(final String imageUrl) {
        // An empty URL returns without sharing and leaves the loading dialog showing.
        // loadThumbnailAndShare only passes non-empty URLs.
        if (TextUtils.isEmpty(imageUrl))
            return;
        // 需要下载的图片地址
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(imageUrl))
                .setProgressiveRenderingEnabled(true)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                imagePipeline.fetchDecodedImage(request, this);

        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // Passes the bitmap and 100 to BitmapUtils.resizeBitmap, stores the result, then
                // shares.
                thumbnail = BitmapUtils.resizeBitmap(bitmap, 100);
                shareToPlatform();
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // On failure the launcher icon becomes the bitmap and thumbnailImage becomes the
                // default image URL, so QQ and Qzone params use that URL too. The share still goes
                // ahead.
                thumbnail = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_launcher);
                thumbnailImage = "http://m.coworking.example/appCommon/ShareDefaultThumbnailImage.png";
                shareToPlatform();
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Binds one cell per entry in shareItems. At bind time, getIdentifier resolves each key to a
     * drawable and a string of the same name, so every key in the array needs both resources.
     */
    private class ShareAdapter extends BaseRecyclerAdapter {

        private Context context;

        public ShareAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return shareItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item, null);
            return new ShareItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShareItemHolder shareItemHolder = (ShareItemHolder) holder;
            shareItemHolder.icon.setImageResource(getResources().getIdentifier(shareItems.get(position), "drawable", context.getPackageName()));
            shareItemHolder.title.setText(getString(getResources().getIdentifier(shareItems.get(position), "string", context.getPackageName())));
            shareItemHolder.setPosition(position);
            shareItemHolder.setOnItemClickListener(itemClickListener);
            shareItemHolder.setUrl(url);
        }
    }

    /**
     * Looks up the icon and title views once for each inflated cell.
     */
    class ShareItemHolder extends BaseHolder {
        private ImageView icon;
        private TextView title;
        private String url;

        public ShareItemHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            title = (TextView) view.findViewById(R.id.title);
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
