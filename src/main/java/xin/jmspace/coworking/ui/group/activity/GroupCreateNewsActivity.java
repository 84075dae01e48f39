/*
 * Screen for writing a group post, either text with an optional picked image, or, when the
 * launching intent carries a non-empty "url" extra, a shared link card posted as JSON content.
 * onCreate reads the extras, builds the views, then asks the server for the user's groups and
 * official identities, which fill the target-group label and the identity selector. In normal mode
 * a send with a picked but not yet uploaded image goes uploadThumbnail, then uploadFile, then
 * uploadHandler message 526, then sendNews; otherwise sendNews runs at once. Image path, uploaded
 * URL, groupId, groupName and identityPosition are shared state, written by handler messages and
 * onActivityResult and read at send time.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.ui.personal.bean.FeedVo;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import io.rong.imkit.RongContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.sdk.image.BitmapDecoder;
import xin.jmspace.coworking.ui.feed.activity.FindAtUserListActivity;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import xin.jmspace.coworking.ui.group.models.GroupVo;
import xin.jmspace.coworking.ui.utils.AtOrReplyEditText;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.ui.utils.ListDialog;
import xin.jmspace.coworking.ui.utility.UserSpan;
import xin.jmspace.coworking.utils.ImagePicker;

/**
 *  function: 发布圈子动态页面
 */

public class GroupCreateNewsActivity extends NewBaseActivity implements OnClickListener {
    /**
     * Local path of the picked image, set by handler message 536 and cleared when the preview
     * screen returns RESULT_OK; while non-empty, tapping the plus area opens the preview instead
     * of the picker, and the send button counts it as content.
     */
    public String imagePath;
    /**
     * Full image URL (ServerUrls.imgBaseUrl plus the upload key), set by handler message 526; once
     * set, a later send skips the upload step.
     */
    public String uploadedImgUrl;
    /**
     * In normal mode the rounded thumbnail shown in plusImage; in share mode the resized fetched
     * image written to iconFile. Recycled when the preview returns RESULT_OK and in onDestroy.
     */
    public Bitmap thumbBitmap;
    private TextView sizeLimitView;
    private AtOrReplyEditText contentEdit;

    private TextView headRightText;
    private View headRightLayout;

    private int[] emojiCodes;

    private View plusLayout;

    private ImageView plusImage;
    /**
     * atStart and atEnd bracket the "@" just typed; the user string returned from the mention
     * picker replaces that range.
     */
    private int atStart;
    private int atEnd;
    @Bind(R.id.activity_img)          UWImageView activity_img;               //放活动图片
    @Bind(R.id.tv_activity_title)     TextView tv_activity_title;              //活动名词
    @Bind(R.id.tv_activity_detail)    TextView tv_activity_detail;              //活动的详细介绍
    @Bind(R.id.activity_layout)       LinearLayout activity_layout;         //装活动的容器
    private View backView;
    @Bind(R.id.group_name_selected)   TextView group_name_selected;               //所在圈子
    @Bind(R.id.group_identity)        RelativeLayout group_identity;          //身份的布局容器
    @Bind(R.id.group_identity_name)   TextView group_identity_name;            //身份的名字
    @Bind(R.id.feed_create_size_limit_share)   TextView feed_create_size_limit_share;
    private File iconFile;
    private String shareUrl;
    private String shareTitle;
    private String shareDescription;
    private String shareThumbnail;
	/*textLength:输入内容的长度，控制按钮的可用性*/
    private int textLength = 0;

	/*
	 * 主线程的handler，处理从子线程中发回消息的
	 */
    private Handler uploadHandler = new Handler() {
        // Runs on the main thread, so results from the picker and from the upload callbacks can
        // touch views here.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 536:   //选择图片的情况
                    imagePath = (String) msg.obj;
                    // The picked file is decoded to fit a 77dp square; if decoding returns null,
                    // imagePath is still stored but no thumbnail is shown and the send button is
                    // not refreshed.
                    Bitmap decodeBitmap = BitmapDecoder.decodeBitmap(imagePath, DensityUtils.dp2px(LanlaRexApp.getInstance(), 77),
                            DensityUtils.dp2px(LanlaRexApp.getInstance(), 77), true);
                    if (decodeBitmap != null) {
                        // Corners are rounded with a 5dp radius before display.
                        thumbBitmap = BitmapUtils.roundCorners(decodeBitmap, DensityUtils.dp2px(LanlaRexApp.getInstance(), 5));
                        if (thumbBitmap != null) {
                            plusImage.setImageBitmap(thumbBitmap);
                        }
                        // imagePath is now non-empty, so updateSendButton enables sending even
                        // with no text.
                        updateSendButton();
                    }
                    break;

                case 526:    //上传图片 成功的情况
                    Bundle bundle = (Bundle) msg.obj;
                    // The bundle's "imgUrl" holds only the upload key, a random UUID plus ".jpg";
                    // the base URL is prefixed here.
                    uploadedImgUrl = ServerUrls.imgBaseUrl + bundle.getString("imgUrl");
				/*
				 * 分享模式下上传完成后不在这里发送
				 */
                    if (!isShareMode) {
                        sendNews();
                    }
                    break;

                case 527: {   //上传图片 失败的情况

                    // Closes the loading dialog shown at send time, since the send will not go
                    // ahead.
                    DialogManager.dismiss(GroupCreateNewsActivity.this);
                    ToastUtils.show(GroupCreateNewsActivity.this, R.string.upload_image_failed);
                }
                break;

                default:
                    break;
            }
        }
    };

    /**
     * Replaced by a fresh CommonParams map on each sendNews call, so values from a failed send do
     * not carry over.
     */
    private Map<String, String> postParams = new HashMap<>();

    /**
     * groupId 0 and this name are kept when neither the intent nor the group list supplies a
     * group.
     */
    private int groupId = 0;   //默认的圈子id的值
    private String groupName = "公开";
    /**
     * Index into identityList; 0 posts as the user (isOfficePost "0"), any other index sends that
     * identity's id as userId with isOfficePost "1". For example index 2 sends
     * identityList.get(2).getId().
     */
    private int identityPosition = 0;
    private boolean isShareMode = false;
    private ArrayList<UserVo> identityList = new ArrayList<UserVo>();            //她们的身份列表
    ArrayList<GroupVo> groupList = null;   //圈子列表，第一个就是默认的展示

    /**
     * Callback for the normal-mode post: success sets RESULT_OK, shows a toast and finishes;
     * failure re-enables sending and reports through onSendFailed.
     */
    ResponseCallback<ApiResponse<ArrayList<FeedVo>>> sendCallback = new ResponseCallback<ApiResponse<ArrayList<FeedVo>>>() {
        @Override
        public void onSuccess(ApiResponse<ArrayList<FeedVo>> result) {
            setResult(Activity.RESULT_OK);
            LanlaRexApp.showToastMessage(getString(R.string.send_success));
            finish();
        }

        @Override
        public boolean handleError(HttpError error) {
            enableSendButton();
            onSendFailed(error);
            return true;
        }
    };


    /**
     * Order matters: intent extras must be read before setUpViews, because initHeader and the view
     * setup branch on isShareMode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create_news);

        // Must follow setContentView, because the bound views are looked up in the inflated layout
        // and setUpViews uses them at once.
        ButterKnife.bind(this);
        /*初始化需要分享的参数*/
        readIntentExtras();

        setUpViews();
        // The two requests finish in any order; each callback writes separate state, so neither
        // depends on the other.
        loadGroupsAndUsers();
    }

    /**
     * Share mode is on exactly when "url" is non-empty; title, description and thumbnail may each
     * be null and are used as they are.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        shareUrl = intent.getStringExtra("url");
        shareTitle = intent.getStringExtra("title");
        shareDescription = intent.getStringExtra("description");
        shareThumbnail = intent.getStringExtra("thumbnailImage");
        if (TextUtils.isEmpty(shareUrl)) {
            isShareMode = false;
        } else {
            isShareMode = true;
        }
    }

    //   获取圈子的列表和用户的列表
    private void loadGroupsAndUsers() {
        // Even when this request fails, setDefaultGroup(null) runs so the group label is still
        // filled from the intent or the defaults.
        request(SnsManager.getInstance().getMyGroupList(1), new TypeToken<ApiResponse<ArrayList<GroupVo>>>() {
        }.getType(), new ResponseCallback<ApiResponse<ArrayList<GroupVo>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<GroupVo>> result) {
                setDefaultGroup(result == null ? null : result.getResult());
            }

            @Override
            public boolean handleError(HttpError error) {
                setDefaultGroup(null);
                return super.handleError(error);
            }
        });
        // No handleError here: on failure identityList stays the initial empty list,
        // refreshIdentity is not called, and group_identity keeps its layout visibility.
        request(SnsManager.getInstance().getMyOfficialList(), new TypeToken<ArrayList<UserVo>>() {
        }.getType(), new ResponseCallback<ArrayList<UserVo>>() {
            @Override
            public void onSuccess(ArrayList<UserVo> result) {
                // The result may be null; refreshIdentity hides the selector in that case.
                identityList = result;
                refreshIdentity();
            }
        });
    }

    /**
     * Shows the selector, labelled with the first identity, only when the list has entries; that
     * first entry matches identityPosition 0.
     */
    private void refreshIdentity() {
        if (identityList != null && identityList.size() > 0) {
            group_identity.setVisibility(View.VISIBLE);
            group_identity_name.setText(identityList.get(0).getRealname());
        } else {
            group_identity.setVisibility(View.GONE);
        }
    }

    /**
     * Group choice order: a "groupVo" intent extra first, then the first group in the fetched
     * list, then the defaults of 0 and the field's initial name. The label is set in every branch.
     */
    private void setDefaultGroup(ArrayList<GroupVo> result) {
        groupList = result;
        GroupVo groupVo = getIntent().getParcelableExtra("groupVo");
        if (groupVo != null) {
            groupId = groupVo.getId();
            groupName = groupVo.getGroupName();
            group_name_selected.setText(groupName);
        } else if (groupList != null && 0 < groupList.size()) {
            groupId = groupList.get(0).getId();
            groupName = groupList.get(0).getGroupName();
            group_name_selected.setText(groupName);
        } else {
            group_name_selected.setText(groupName);
        }
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        initHeader();  //初始化标题

        RongContext.init(this);
        String fromName = this.getIntent().getStringExtra("from");
        emojiCodes = this.getResources().getIntArray(R.array.rc_emoji_code);

        contentEdit = (AtOrReplyEditText) this.findViewById(R.id.feed_create_edit);
        // Puts the cursor after any text already in the box.
        contentEdit.setSelection(contentEdit.getText().length());     //将光标聚焦在edittext上

        plusLayout = this.findViewById(R.id.feed_create_plus_layout);
        // In share mode plusLayout is hidden and plusImage and sizeLimitView are never looked up,
        // so they stay null; the text watcher checks isShareMode before touching sizeLimitView.
        if (isShareMode) {
            activity_layout.setVisibility(View.VISIBLE);            //分享的图片的容器
            activity_layout.setGravity(Gravity.CENTER_VERTICAL);
            activity_layout.setPadding(0, 0, DensityUtils.dp2px(this, 5), 0);
            plusLayout.setVisibility(View.GONE);
            contentEdit.setHint(R.string.group_share_hint);
            tv_activity_title.setText(shareTitle);
            tv_activity_detail.setText(shareDescription);
            // With no thumbnail, a default image is fetched and uploaded for imgUrl, while a 55dp
            // version of ServerUrls.shareThumbnailUrlDefault is shown.
            if (TextUtils.isEmpty(shareThumbnail)) {
                loadDefaultThumbnail();
                ImageUtils.loadImageWithPlaceholder(this, activity_img, ImageUtils.resizeUrl(ServerUrls.shareThumbnailUrlDefault, DensityUtils.dp2px(this, 55), DensityUtils.dp2px(this, 55)), R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
            } else {
                ImageUtils.loadImageWithPlaceholder(this, activity_img, ImageUtils.resizeUrl(shareThumbnail, DensityUtils.dp2px(this, 55), DensityUtils.dp2px(this, 55)), R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
            }
        } else {
            activity_layout.setVisibility(View.GONE);
            plusLayout.setVisibility(View.VISIBLE);
            contentEdit.setHint(R.string.feed_list_header_hint);
            // These views exist only in normal mode; plusImage is reached later only through the
            // plus area, which is hidden in share mode.
            plusImage = (ImageView) this.findViewById(R.id.feed_create_plus_image);
            plusLayout.setOnClickListener(this);
            sizeLimitView = (TextView) this.findViewById(R.id.feed_create_size_limit);
            ViewUtils.showKeyboard(contentEdit, this);
        }

        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 catches a single typed character. Typing "@" at index 4 gives start
                // 4, e 5, subSequence(4, 5) equal to "@", so atStart 4, atEnd 5 and the mention
                // picker opens. Pasting "@x" has count 2 and opens nothing.
                if (count == 1) {
                    int e = start + (count);
                    if (TextUtils.equals(s.subSequence(start, e), "@")) {
                        atStart = start;
                        atEnd = e;
                        Intent intent = new Intent(GroupCreateNewsActivity.this, FindAtUserListActivity.class);
                        startActivityForResult(intent, 1031);  //@人的
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, but textLength uses the trimmed length, so
                // text of only spaces shows a count while leaving sending disabled unless an image
                // is present.
                if (s.length() > 0) {
                    String limit = getString(R.string.feed_create_size_limit, String.valueOf(s.length()));
                    // Share mode never changes the send button from text; initHeader enabled it
                    // because the link alone is content.
                    if (isShareMode) {
                        feed_create_size_limit_share.setVisibility(View.VISIBLE);
                        feed_create_size_limit_share.setText(limit);
                    } else {
                        sizeLimitView.setVisibility(View.VISIBLE);
                        sizeLimitView.setText(limit);
                        textLength = s.toString().trim().length();
                        updateSendButton();
                    }
                } else {
                    if (isShareMode) {
                        feed_create_size_limit_share.setVisibility(View.GONE);
                    } else {
                        sizeLimitView.setVisibility(View.GONE);
                        textLength = s.toString().trim().length();
                        updateSendButton();
                    }
                }
            }
        });

        contentEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Looked up here so onStart can attach the exit dialog to it.
        backView = findViewById(R.id.head_view_back);
    }

    private void loadDefaultThumbnail() {
        loadThumbnailFromUrl(ServerUrls.shareThumbnailUrlDefault);
    }

    /**
     * backView is found in setUpViews, which onCreate runs before onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    /**
     * Decides whether leaving needs confirmation: share mode with empty text finishes at once with
     * the share-failed toast, and normal mode finishes at once when there is no text, no uploaded
     * URL and no picked image. Otherwise the keyboard is hidden and a one-item confirm dialog is
     * shown.
     */
    private void showExitDialog() {
        final ListDialog dialog = new ListDialog(GroupCreateNewsActivity.this);
        TextView cancelView = dialog.getCancelView();
        cancelView.setText(R.string.cancel);
        dialog.setItems(new String[]{getString(R.string.confirm)});
        dialog.setTitle(getString(R.string.feed_create_exit));
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list holds only "confirm", so position 0 is the confirm choice; the cancel
                // view just closes the dialog.
                if (position == 0) {
                    if (isShareMode) {
                        LanlaRexApp.getInstance();
                        LanlaRexApp.showToastMessage(getString(R.string.copy_share_failed));
                        GroupCreateNewsActivity.this.finish();
                    } else
                        GroupCreateNewsActivity.this.finish();
                }
                dialog.dismiss();
            }


        });
        if (isShareMode) {
            if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                LanlaRexApp.getInstance();
                LanlaRexApp.showToastMessage(getString(R.string.copy_share_failed));
                GroupCreateNewsActivity.this.finish();
            } else {
                ViewUtils.hideSoftInput(contentEdit, GroupCreateNewsActivity.this);
                dialog.show();
            }
        } else {
            if (TextUtils.isEmpty(contentEdit.getText().toString()) && TextUtils.isEmpty(uploadedImgUrl) && TextUtils.isEmpty(imagePath)) {
                GroupCreateNewsActivity.this.finish();
            } else {
                ViewUtils.hideSoftInput(contentEdit, GroupCreateNewsActivity.this);
                dialog.show();
            }
        }
    }

    /**
     * Sending is allowed when the trimmed text is non-empty, or an image is picked, or an image is
     * uploaded.
     */
    private void updateSendButton() {
        if (textLength == 0 && TextUtils.isEmpty(uploadedImgUrl) && TextUtils.isEmpty(imagePath)) {
            disableSendButton();
        } else {
            enableSendButton();
        }
    }

    /**
     * Enabled state is shown by the theme color as well as by the enabled flag on the tap area.
     */
    private void enableSendButton() {
        headRightText.setTextColor(getResources().getColor(R.color.uw_new_theme_color));
        headRightLayout.setEnabled(true);
    }

    private void disableSendButton() {
        headRightText.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
        headRightLayout.setEnabled(false);
    }

    /**
     * Runs from setUpViews before the text watcher exists, so the button's starting state comes
     * from the mode: enabled for share, disabled until content for normal.
     */
    private void initHeader() {
        headRightText = (TextView) this.findViewById(R.id.head_right);
        headRightText.setText(this.getString(R.string.send));
        headRightLayout = this.findViewById(R.id.head_right_layout);
        headRightLayout.setOnClickListener(this);
        titleView = (TextView) this.findViewById(R.id.head_title);
        if (isShareMode) {
            enableSendButton();
            titleView.setText(R.string.feed_create_title_share);
        } else {
            disableSendButton();
            titleView.setText(getString(R.string.feed_create_title));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_create_plus_layout:
                // With no image the picker opens; with one the preview opens under request code 1,
                // whose RESULT_OK clears the image.
                if (TextUtils.isEmpty(imagePath)) {
                    pickImage();
                } else {
                    Intent intent = new Intent(GroupCreateNewsActivity.this, PreviewActivity.class);
                    PreviewActivity.putSinglePhotoExtras(intent, plusLayout, "file://" + imagePath, "file://" + imagePath);
                    intent.putExtra("from", GroupCreateNewsActivity.class.getName());
                    startActivityForResult(intent, 1);
                }
                break;

            case R.id.head_right_layout:
                // Share mode posts the link card as a JSON string in "content". imgUrl is the
                // thumbnail extra if given, else the uploaded default image; JSONObject.put with a
                // null value removes the key, so imgUrl is left out if that upload has not
                // finished.
                if (isShareMode) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("url", shareUrl);
                        jsonObject.put("title", shareTitle);
                        jsonObject.put("description", shareDescription);
                        if (TextUtils.isEmpty(shareThumbnail)) {
                            jsonObject.put("imgUrl", uploadedImgUrl);
                        } else {
                            jsonObject.put("imgUrl", shareThumbnail);
                        }
                        jsonObject.put("content", contentEdit.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String s = jsonObject.toString();

                    Map<String, String> params = CommonParams.getParams();
                    params.put("content", s);
                    params.put("postType", "2");
                    params.put("groupId", String.valueOf(groupId));
                    params.put("groupName", String.valueOf(groupName));

                    // Same identity rule as sendNews: only a non-zero index posts as an official
                    // identity.
                    if (identityList != null && identityList.size() > 0 && identityPosition != 0) {
                        params.put("userId", String.valueOf(identityList.get(identityPosition).getId()));
                        params.put("isOfficePost", "1");
                    } else {
                        params.put("isOfficePost", "0");
                    }
                    // Unlike normal mode, no loading dialog is shown and the button stays enabled
                    // while this request runs.
                    request(SnsManager.getInstance().createNews(params), Object.class, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            LanlaRexApp.getInstance();
                            LanlaRexApp.showToastMessage(getString(R.string.copy_share_success));
                            GroupCreateNewsActivity.this.finish();
                        }

                        @Override
                        public boolean handleError(HttpError error) {
                            LanlaRexApp.getInstance();
                            LanlaRexApp.showToastMessage(getString(R.string.copy_share_failed));
                            return super.handleError(error);
                        }
                    });
                } else {
                    // The loading dialog and disabled button cover the whole upload-then-post
                    // sequence; upload failure (527) and send failure undo them.
                    ViewUtils.hideSoftInput(contentEdit, this);
                    DialogManager.showLoading(this);
                    disableSendButton();
                    // Upload first only when an image is picked but not yet uploaded; after a
                    // successful upload, a retry following a failed post reuses uploadedImgUrl
                    // without uploading again.
                    if (TextUtils.isEmpty(imagePath) || !TextUtils.isEmpty(uploadedImgUrl)) {
                        sendNews();
                    } else {
                        uploadThumbnail();
                    }
                }
                break;

            default:
                break;
        }
    }

    private void sendNews() {
        // Builds the normal-mode post from the current editor text, image, group, identity and
        // mentions, then sends it with sendCallback.
        postParams = CommonParams.getParams();

        String content = contentEdit.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            postParams.put("content", content);
        }

        // Both must be set: the URL names the uploaded copy, while imgInfo is read from the local
        // file.
        if (!TextUtils.isEmpty(uploadedImgUrl) && !TextUtils.isEmpty(imagePath)) {
            postParams.put("imgUrl", uploadedImgUrl);
            postParams.put("imgInfo", buildImageInfo());
        }

        postParams.put("groupId", String.valueOf(groupId));
        postParams.put("groupName", String.valueOf(groupName));

        if (identityList != null && identityList.size() > 0 && identityPosition != 0) {
            postParams.put("userId", String.valueOf(identityList.get(identityPosition).getId()));
            postParams.put("isOfficePost", "1");
        } else {
            postParams.put("isOfficePost", "0");
        }

        // 获取编辑框内的全部at人的span
        AtOrReplyEditText tempText = contentEdit;
        // Collects every UserSpan in the text and joins their user ids with commas in the order
        // getSpans returns them; spans for users 12 and 40 give "12,40". With no mentions the
        // userids key is left out.
        Spannable spanText = tempText.getText();
        UserSpan userSpans[] = spanText.getSpans(0, tempText.length(),
                UserSpan.class);

        StringBuilder usersBuilder = new StringBuilder();
        // 遍历所有span，截取其中人的id
        if (userSpans != null) {
            for (int i = 0; i < userSpans.length; i++) {
                usersBuilder.append((userSpans[i]).getUser().getId());
                if (i != userSpans.length - 1) {
                    usersBuilder.append(",");
                }

            }
        }
        // 一条动态@人的id字符串
        String users = usersBuilder.toString();
        if (!TextUtils.isEmpty(users)) {
            postParams.put("userids", users);
        }

        disableSendButton();
        request(SnsManager.getInstance().createNews(postParams), new TypeToken<ApiResponse<ArrayList<FeedVo>>>() {
        }.getType(), sendCallback);
    }

    /**
     * Decodes the full picked file only to read its size and recycles it in finally. A 1080 by
     * 1920 image gives {"w":1080,"h":1920}; if decoding fails the result is null.
     */
    private String buildImageInfo() {
        Bitmap bitmap = BitmapUtils.decodeFile(imagePath);
        if (bitmap == null) {
            return null;
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("w", bitmap.getWidth());
            obj.put("h", bitmap.getHeight());
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }

        return obj.toString();
    }

    /**
     * Shows a toast, hands the error to the base class's error handling, then re-enables sending.
     */
    public void onSendFailed(HttpError error) {
        LanlaRexApp.showToastMessage(this.getString(R.string.send_failed));
        onRequestError(error);
        enableSendButton();
    }

    private void pickImage() {
        ViewUtils.hideSoftInput(contentEdit, this);
        // Started with 536, the same code uploadHandler handles as a picked image.
        ImagePicker.startPick(this, 536, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ImagePicker with uploadHandler first; the request codes below are
        // handled here.
        ImagePicker.onActivityResult(requestCode, resultCode, data, this, uploadHandler);
        // Code 1 is the image preview; RESULT_OK means the image was removed, so path, URL and
        // thumbnail are cleared and the button rechecked.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            imagePath = null;
            uploadedImgUrl = null;
            plusImage.setImageBitmap(null);
            if (thumbBitmap != null) {
                thumbBitmap.recycle();
            }
            thumbBitmap = null;
            updateSendButton();
        }

        // Code 1031 is the mention picker; the returned user string replaces the "@" range saved
        // when it was typed.
        if (requestCode == 1031 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String user = data.getStringExtra("user");
                if (!TextUtils.isEmpty(user)) {
                    // 将user替换到@人的位置
                    contentEdit.getEditableText().replace(atStart, atEnd, user);
                }
            }
        }
        // Code 111 is the group picker; groupId keeps its current value if the extra is absent.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                groupId = data.getIntExtra("groupId", groupId);
                groupName = data.getStringExtra("groupName");
                group_name_selected.setText(groupName);
            }
        }
        // Code 222 is the identity picker; the returned index becomes identityPosition and its
        // name is shown.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            identityPosition = data.getIntExtra("position", 0);
            group_identity_name.setText(identityList.get(identityPosition).getRealname());
        }
    }

    @Override
    public void finish() {
        // Every exit path goes through here, so the keyboard is hidden before the screen closes.
        ViewUtils.hideSoftInput(contentEdit, this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thumbBitmap != null) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }
    }

    final KeyEvent deleteKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key uses the same exit check as the header back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches an upload token, then uploads iconFile in share mode or the picked file in normal
     * mode. A failed token request re-enables sending and posts 527, which closes the loading
     * dialog and shows a toast.
     */
    private void uploadThumbnail() {
        request(UserManager.getInstance().getImgToken(), String.class, false, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isShareMode) {
                    uploadFile(iconFile, result, uploadHandler);
                } else {
                    uploadFile(new File(imagePath), result, uploadHandler);
                }
            }

            @Override
            public boolean handleError(HttpError error) {
                enableSendButton();
                Message msg = new Message();
                msg.what = 527;
                uploadHandler.sendMessage(msg);
                return true;
            }
        });
    }

    /**
     * Uploads the file with UploadManager under a random UUID plus ".jpg" key. Success posts 526
     * with the key in the bundle, and failure posts 527, both through the given handler so the
     * results are handled on that handler's thread.
     */
    public void uploadFile(File file, String uptoken, final Handler handler) {
        String uploadUrl = ApiConfig.baseUrl + "upload";

        Map<String, String> params = new HashMap<>();

        params.put("file", file.getPath());
        Map<String, String> header = new HashMap<>();
        header.put("source", "app");
        UploadOptions options = new UploadOptions(params, null, false, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {

            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });

        try {
            // A temp file is created only to find the temp directory; it is deleted and its parent
            // directory is given to FileRecorder.
            File tempDir = File.createTempFile("imgcache", "upload");
            String parent = tempDir.getParent();
            tempDir.delete();
            FileRecorder recorder = new FileRecorder(parent);
            UploadManager uploadManager = new UploadManager(recorder);

            uploadManager.put(file, UUID.randomUUID().toString() + ".jpg", uptoken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (!info.isOK()) {
                        // As for a failed token request: send is re-enabled and 527 is posted.
                        enableSendButton();
                        handler.sendEmptyMessage(527);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("filename", key);
                    bundle.putString("imgUrl", key);

                    // The key is passed in a Bundle; the 526 case reads "imgUrl" and adds the base
                    // URL.
                    Message msg = handler.obtainMessage();
                    msg.what = 526;
                    msg.obj = bundle;
                    handler.sendMessage(msg);
                }
            }, options);
        } catch (IOException e) {
            e.printStackTrace();
            enableSendButton();
            handler.sendEmptyMessage(527);
        }
    }

    @OnClick({R.id.group_send_to, R.id.group_identity})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.group_send_to:
                Intent intent = new Intent(GroupCreateNewsActivity.this, GroupNewsSendToActivity.class);
                intent.putExtra("groupId", groupId);
                startActivityForResult(intent, 111);
                break;
            case R.id.group_identity:

                Intent intent1 = new Intent(GroupCreateNewsActivity.this, GroupIdentityActivity.class);
                intent1.putExtra("IdentityList", identityList);
                intent1.putExtra("identityListPosition", identityPosition);
                startActivityForResult(intent1, 222);
                break;
        }
    }

    /**
     * Fetches the image, resizes it with 100, writes it as JPEG to Icon.png in the app's external
     * files directory, then uploads it. A failed fetch or write is ignored, so no upload happens
     * and imgUrl stays unset. Callbacks run on the main thread.
     */
    public void loadThumbnailFromUrl(String url) {
        // An empty URL starts no fetch, so no upload runs and uploadedImgUrl stays unset.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    thumbBitmap = BitmapUtils.resizeBitmap(bitmap, 100);

                    // The file name ends in .png but the bytes written are JPEG; the same path is
                    // overwritten on each call.
                    iconFile = new File(getExternalFilesDir(null) + File.separator + "Icon.png");
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(iconFile);
                        thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Reached only after the file is written; in share mode uploadThumbnail sends
                    // iconFile, and the 526 result only stores uploadedImgUrl.
                    uploadThumbnail();
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
