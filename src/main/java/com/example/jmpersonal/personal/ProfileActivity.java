/*
 * Shows a user profile: a header row with the user's info above a paged list of that user's feed
 * posts, either for the logged-in user (userId -1) or for another user. onCreate works out the id
 * and builds the adapter through setUpViews, then loads the user info, and only a profile whose
 * complete flag is non-zero goes on to load feeds. Own and other users' feeds share feedCallback,
 * and the fields page, refreshing and adapter.loading keep pull-to-refresh and load-more in step.
 * A picked image goes through a token request, a Qiniu upload and uploadHandler, then
 * updateUcenter and a reload of the user info. Results from feed detail screens come back through
 * onActivityResult.
 */
package com.example.jmpersonal.personal;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.base.AppInitializer;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.OnRecyclerScrollListener;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.ui.login.api.UserManager;
import xin.jmspace.coworking.utils.ImagePicker;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import com.brarevio.loginpersonal.ui.personal.activity.PreviewUploadPhotoActivity;
import com.brarevio.sociality.feed.FeedDetailActivity;
import com.brarevio.sociality.feed.model.FeedReplyVo;
import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.activity.GroupMainActivity;
import com.example.jmpersonal.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Also listens for back-button clicks and for feed-row actions from FeedContentHolder. Feed
 * positions it receives are indexes into the adapter's feed list, while adapter row 0 is the
 * header.
 */
public class ProfileActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, FeedContentHolder.FeedContentActionListener {
    RecyclerView recyclerView;
    TextView titleView;
    RelativeLayout titleLayout;
    RelativeLayout iconLayout;
    ImageView backButton;
    /**
     * Running vertical scroll offset in pixels, built from scroll deltas and clamped at 0.
     * updateTitleAlpha compares it with headerHeight.
     */
    public float scrollY;
    private UserVo userVo;
    private int userId;
    private boolean refreshing;
    private ProfileAdapter adapter;
    /**
     * Feed index of the last like tap, kept so the likeFeed callback knows which feed to update.
     */
    private Integer likePosition;
    private int headerHeight;
    /**
     * 1-based page of feeds to request next. onRefresh resets it to 1 and load-more increments it
     * before requesting.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * One of the five drawables is picked at random per screen as the adapter's default
     * background.
     */
    private static final int[] backgroundResIds = {
            R.drawable.profile_bg1,
            R.drawable.profile_bg2,
            R.drawable.profile_bg3,
            R.drawable.profile_bg4,
            R.drawable.profile_bg5,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_layout);
        initViews();
        setTranslucentStatus();
        // The id may come as an int extra "uid" or as a string extra "userId". A missing or
        // non-numeric string throws inside the try, and the empty catch leaves userId at -1, so
        // the own profile is shown.
        userId = getIntent().getIntExtra("uid",-1);
        try {
            if(userId==-1){
                userId = Integer.valueOf(getIntent().getStringExtra("userId"));
            }
        }catch (Exception e){

        }
        // Stored uid of the logged-in user, with 0 as the default when none is saved.
        int myId = (Integer) SpUtils.get(this, "USER_INFO", "USER_INFO_UID", 0);
        // -1 means the profile of the logged-in user
        if(userId==-1||myId==userId){
            // Viewing your own id through the other-user path is folded into the -1 case, so the
            // own-profile endpoints and title are used.
            userId=-1;
        }
        // Scroll distance in pixels over which the title bar fades from transparent to opaque.
        headerHeight = (int) getResources().getDimension(R.dimen.header_view_height);
        // setUpViews creates the adapter, so it must run before either load below, because both use
        // adapter in their callbacks.
        setUpViews();
        if (userId == -1) {
            adapter.userId=userId;
            // Set so the first feed response clears any existing feeds before adding its own.
            refreshing = true;
            loadMyUserInfo();
        } else {
            loadUserInfo();
        }
    }



    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.profile_recyclerView);
        titleView = (TextView) findViewById(R.id.group_head_title);
        titleLayout = (RelativeLayout) findViewById(R.id.group_head_title_layout);
        iconLayout = (RelativeLayout) findViewById(R.id.group_head_icon_layout);
        backButton = (ImageView) findViewById(R.id.group_head_back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        try {
            // Applies the old offset first. The list is then treated as scrolled to the top.
            updateTitleAlpha();
            scrollY = 0;
        } catch (Exception e) {
        }
        page = 1;
        // The next feedCallback success clears the adapter's feeds, so the reloaded first page
        // replaces the list instead of being appended.
        refreshing = true;
        if (userId == -1) {
            loadMyUserInfo();
        } else {
            loadUserInfo();
        }
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        setupHeaderPadding();
        recyclerView.setHasFixedSize(true);
        try {
            recyclerView.setItemAnimator(new NoAlphaItemAnimator());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this);
        // Load-more fires from the layout manager near the end of the list.
        linearLayoutManager.setOnLoadMoreListener(recyclerView, new OnLoadMoreListener() {
            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Skips while a request is still in flight, so page is not advanced twice for one
                // load.
                if (adapter.loading) {
                    return;
                }
                page++;
                if (userId == -1) {
                    loadMyFeeds();
                } else {
                    loadUserFeeds();
                }
            }
        });
        linearLayoutManager.getScrollHelper().setOnScrollListener(recyclerView, new OnRecyclerScrollListener() {

            @Override
            public void onScrolled(RecyclerView r, int dx, int dy) {
                // The title bar starts GONE in setupHeaderPadding and is made visible on the first
                // scroll. Its alpha then decides how much of it shows.
                titleLayout.setVisibility(View.VISIBLE);
                // dy is negative when scrolling up. Clamping stops overscroll from pushing the
                // offset below 0 (for example, 20 + -50 gives 0, not -30).
                scrollY = Math.max(scrollY + dy, 0);
                updateTitleAlpha();
            }

            @Override
            public void onScrollStateChanged(RecyclerView r, int state) {

            }

        });
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new ProfileAdapter(this,this);
        // Row 0 is the header, which is why user-info updates call notifyItemChanged(0) and
        // likeFeed notifies position + 1.
        adapter.addHeader();
        adapter.addFooter();
        adapter.userId = userId;
        adapter.defaultBackgroundRes = backgroundResIds[new Random().nextInt(backgroundResIds.length)];
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Remembered so a 2050 result from the detail screen is applied only after a feed
                // was opened from here.
                clickedPosition = i;
                Intent feedIntent = new Intent(ProfileActivity.this,FeedDetailActivity.class);
                feedIntent.putExtra("feedId",adapter.getFeed(i).getId());
                feedIntent.putExtra("id",adapter.getFeed(i).getId());
                startActivityForResult(feedIntent,2050);
            }

            @Override
            public boolean onItemLongClick(int i) {
                return false;
            }
        });
    }

    /**
     * Past the header the bar is fully opaque, and on API 23+ the status bar switches to dark
     * icons, but only once the adapter is not loading. Inside the header the alpha is linear: with
     * headerHeight 300 and scrollY 150 it is 0.5, and scrollY 0 gives 0.
     */
    private void updateTitleAlpha() {
        if (scrollY > headerHeight) {
            if (adapter != null && !adapter.loading) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                titleLayout.setAlpha(1);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            titleLayout.setAlpha(scrollY / headerHeight);

        }
    }

    /**
     * Hides the title bar and, when a tint manager exists, pads the title and icon layouts by the
     * status bar height so they sit below the translucent status bar set up in onCreate.
     */
    private void setupHeaderPadding() {
        titleLayout.setAlpha(0);
        titleLayout.setVisibility(View.GONE);
        if (tintManager != null) {
            ViewCompat.setPaddingRelative(titleLayout, 0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
            ViewCompat.setPaddingRelative(iconLayout, 0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
        }
        if (userId == -1) {
            // Only the own profile gets a fixed title here. Other users get their display name
            // once loadUserInfo succeeds.
            titleView.setText(getString(R.string.personal_info_text));

        }
        titleLayout.setVisibility(View.GONE);
    }

    /**
     * Confirmation sheet with a single confirm item. Tapping it unfollows the viewed user, then
     * dismisses the dialog.
     */
    public void showFollowMenu() {
        final ListDialog dialog = new ListDialog(this);
        dialog.getCancelView().setText(R.string.back);
        dialog.setItems(new String[]{
                getString(R.string.confirm)
        });
        dialog.getItemPositions().add(0);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                unfollowUser();
                dialog.dismiss();
            }
        });
        dialog.setTitle(getString(R.string.profile_cancel_follow_title));
        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is offered to ImagePicker, which reports a picked image through
        // uploadHandler.
        ImagePicker.onActivityResult(requestCode, resultCode, intent, ProfileActivity.this, uploadHandler);
        // 2050 is the request code used for every feed detail launch from this screen.
        if (requestCode == 2050 && resultCode == RESULT_OK) {
            if (intent != null && clickedPosition != -1) {
                // editType 0 only redraws the existing rows. A missing extra defaults to 1, which
                // reloads everything through onRefresh.
                int feedType = intent.getIntExtra("editType", 1);
                if (feedType == 0) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                FeedVo newFeed = intent.getParcelableExtra("FeedVo");
                onRefresh();
            }

        } else if (requestCode == 2058) {
            try {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                    scrollY = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            onRefresh();
        } else if (requestCode == 519) {
            onRefresh();

        }
    }

    /**
     * Fetches the logged-in user's data and stores it through UserManager. It then redraws the
     * header and either loads the first page of own feeds or, for an incomplete profile, marks the
     * footer as having nothing more to load.
     */
    private void loadMyUserInfo() {
        request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo userVo) {

                ProfileActivity.this.userVo = userVo;
                UserManager.getInstance().saveUserInfo(userVo, AppInitializer.getInstance().getContext());
                adapter.setUserVo(userVo);
                adapter.loading = false;
                adapter.notifyItemChanged(0);
                if (ProfileActivity.this.userVo.getComplete() != 0) {
                    loadMyFeeds();
                } else {
                    // -104: footer shows that there is nothing more to load
                    if (adapter != null)
                        adapter.setFooterState(-104);
                }
            }
        });
    }

    /**
     * Loads another user's home data into the header and the title. The complete check that
     * decides whether feeds load reads the user info returned by UserManager.loadUserInfo, not
     * result. A null there stops before any feed request, and a null result changes nothing.
     */
    private void loadUserInfo() {
        request(UserManager.getInstance().getUserHome(String.valueOf(userId)), UserVo.class, false, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo result) {
                if (result != null) {
                    adapter.setUserVo(result);
                    titleView.setText(MentionSpanUtils.getDisplayName(result));
                    adapter.loading = false;
                    adapter.notifyItemChanged(0);
                    userVo = UserManager.getInstance().loadUserInfo(ProfileActivity.this);
                    if (userVo == null) return;
                    if (ProfileActivity.this.userVo.getComplete() != 0) {
                        loadUserFeeds();
                    } else {
                        if (adapter != null)
                            adapter.setFooterState(-104);

                    }
                }
            }
        });
    }

    /**
     * After the follow call succeeds, the user info is reloaded so the header is rebuilt from the
     * server's data.
     */
    public void followUser() {
        request(UserManager.getInstance().followUser(String.valueOf(userId)), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                loadUserInfo();
            }
        });
    }

    /**
     * Same reload pattern as followUser, used from the confirm item of showFollowMenu.
     */
    public void unfollowUser() {
        request(UserManager.getInstance().cancelFollowUser(String.valueOf(userId)), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                loadUserInfo();
            }
        });
    }

    /**
     * action is the operator from onLikeClick as a string. "-1" clears the like and lowers the
     * count by one, and any other value sets it and raises the count. The local FeedVo is changed
     * only after the server call succeeds.
     */
    public void likeFeed(final String feedId, final String action) {
        request(GroupRepository.getInstance().likePost(feedId, action), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                FeedVo feedVo = adapter.getFeed(likePosition);
                if (action.equalsIgnoreCase("-1")) {
                    feedVo.setIsLiked(0);
                    feedVo.setLikedCnt(feedVo.getLikedCnt() - 1);
                } else {
                    feedVo.setIsLiked(1);
                    feedVo.setLikedCnt(feedVo.getLikedCnt() + 1);
                }
                // Adapter rows are offset by the header, so feed 2 is row 3. The check avoids
                // notifying a row beyond the adapter's item count.
                if(likePosition+1<adapter.getItemCount())
                adapter.notifyItemChanged(likePosition + 1);
            }
        });
    }

    /**
     * Requests the current page of the logged-in user's feeds. Both feed loaders decode into
     * ApiResponse of a FeedVo list and share feedCallback.
     */
    public void loadMyFeeds() {
        request(GroupRepository.getInstance().getNews(0, page, pageSize), new TypeToken<ApiResponse<ArrayList<FeedVo>>>() {
        }.getType(), false, feedCallback);
    }

    public void loadUserFeeds() {
        request(GroupRepository.getInstance().getOtherNews(userId, page, pageSize), new TypeToken<ApiResponse<ArrayList<FeedVo>>>() {
        }.getType(), false, feedCallback);
    }

    /**
     * Shared by both feed loaders. After a refresh it empties the list first, then appends the
     * page, decodes each feed's reply JSON string into a FeedReplyVo list, and records the totals.
     * For example, on page 3 of 3 the footer is set to -104 so nothing more is shown as loadable.
     */
    ResponseCallback<ApiResponse<ArrayList<FeedVo>>> feedCallback = new ResponseCallback<ApiResponse<ArrayList<FeedVo>>>() {
        @Override
        public void onSuccess(ApiResponse<ArrayList<FeedVo>> response) {
            if (refreshing) {
                refreshing = false;
                adapter.clearFeeds();
            }
            if (response.getResult() != null && !response.getResult().isEmpty()) {
                for (FeedVo feedVo : response.getResult()) {
                    // Each feed carries its top replies as a JSON string, and the adapter reads
                    // the parsed list set here.
                    feedVo.setReplytop3s((ArrayList<FeedReplyVo>) GsonUtils.getGson().fromJson(feedVo.getReplytop3(), new TypeToken<ArrayList<FeedReplyVo>>() {
                    }.getType()));
                }
                adapter.addFeeds(response.getResult());
            }
            adapter.notifyDataSetChanged();
            adapter.loading = false;
            // Total record count from the response, kept on the adapter next to the loaded feeds.
            adapter.allCount = response.getTotalRecord();
            int pageTotal = response.getTotalPage();
            // An empty result with totalPage 0 also lands here on page 1, so an empty profile
            // shows the end-of-list footer.
            if (page >= pageTotal) {
                if(adapter!=null)
                adapter.setFooterState(-104);
            }
        }

        @Override
        public boolean handleError(HttpError err) {

            // Errors only change the footer. page stays where load-more left it.
            onFeedsLoadError(err);
            return true;
        }
    };

    public void onFeedsLoadError(HttpError err) {

        // -103: footer shows the loading error
        if (adapter != null) {
            adapter.setFooterState(-103);
        }
    }
    public void pickBackgroundImage() {
        // Starts a square crop at screen width. 535 is the request code passed to ImagePicker, and
        // picked images return to uploadHandler under the same number.
        ImagePicker.startCrop(ProfileActivity.this, 535, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
    }

    public void closeActivity() {
        finish();
    }

    private int clickedPosition = -1;

    public String localImagePath;
    /**
     * Chooses the field sent to updateUcenter: 0 sends headImage and anything else sends
     * backgroundImg. Case 535 sets it to 1.
     */
    private int uploadType = 0;
    /**
     * Set when a successful upload arrives and cleared by the first updateUcenter success, so the
     * toast and reload run once per upload.
     */
    private boolean uploading = false;
    // 526: upload finished, 527: upload failed, 535: local image picked
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 526:
                    uploading = true;
                    String imgUrl = null;
                    Bundle b = (Bundle) msg.obj;
                    // uploadFile puts the uploaded key under both "filename" and "imgUrl". Only
                    // "filename" is read here.
                    imgUrl = b.getString("filename");
                    if (uploadType == 0) {
                        // Clears Fresco's caches before saving a new head image.
                        Fresco.getImagePipeline().clearCaches();
                        Map<String, String> params = CommonParams.getParams();
                        params.put("headImage", imgUrl);
                        UserManager.getInstance().updateUcenter(params);
                        request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                if (uploading) {
                                    uploading = false;
                                    ToastUtils.show(ProfileActivity.this, R.string.upload_image_success);
                                    loadMyUserInfo();
                                }
                            }
                        });
                    } else {
                        Map<String, String> params = CommonParams.getParams();
                        params.put("backgroundImg", imgUrl);
                        UserManager.getInstance().updateUcenter(params);
                        request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                if (uploading) {
                                    uploading = false;
                                    ToastUtils.show(ProfileActivity.this, R.string.upload_image_success);
                                    loadMyUserInfo();
                                }
                            }
                        });
                    }
                    break;
                case 535:
                    uploadType =1;
                    // msg.obj carries the local path of the picked image, which uploadPickedImage
                    // reads through localImagePath.
                    localImagePath = (String) msg.obj;
                    uploadPickedImage();
                    break;
                case 527:
                    // Failure path for both the token request and the Qiniu upload.
                    hideLoading();
                    ToastUtils.show(ProfileActivity.this, R.string.upload_image_failed);

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * An upload needs a server-issued token first. Only after it arrives is the file at
     * localImagePath handed to uploadFile, and a token failure posts 527 to the handler.
     */
    private void uploadPickedImage() {
        request(UserManager.getInstance().getImgToken(), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String token) {
                File picked = new File(localImagePath);
                uploadFile(picked, token, uploadHandler);
            }

            @Override
            public boolean handleError(HttpError err) {
                Message msg = new Message();
                msg.what = 527;
                uploadHandler.sendMessage(msg);
                return true;
            }
        });
    }


    /**
     * Uploads file to Qiniu under a random UUID key ending in ".jpg" and reports back through h. A
     * non-OK response posts 527, and success posts 526 with the key in a Bundle.
     */
    public void uploadFile(File file, String token, final Handler h) {
        final String url = ApiConfig.baseUrl + "upload";
        Map<String, String> customParams = new HashMap<String, String>();
        customParams.put("file", file.getPath());
        HashMap<String, String> params = new HashMap();
        params.put("source", "app");
        final Handler handler = h;
        // Progress is ignored and cancellation always answers false, so an upload runs to
        // completion or failure.
        UploadOptions options = new UploadOptions(customParams, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        try {
            // The temp file is created only to learn the system temp directory, then deleted.
            // FileRecorder keeps its upload records in that directory.
            File tmp = File.createTempFile("photo", "upload");
            String tmpDir = tmp.getParent();
            tmp.delete();
            FileRecorder fileRecorder = new FileRecorder(tmpDir);
            UploadManager manager = new UploadManager(fileRecorder);
            manager.put(file, "" + UUID.randomUUID().toString() + ".jpg", token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (!info.isOK()) {
                        Message fail = handler.obtainMessage();
                        fail.what = 527;
                        handler.sendMessage(fail);
                        return;
                    }
                    Bundle data = new Bundle();
                    data.putString("filename", key);
                    data.putString("imgUrl", key);
                    Message msg = handler.obtainMessage();
                    msg.what = 526;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            }, options);
        } catch (IOException e) {
            // If the temp file cannot be created, nothing is uploaded and no message is posted, so
            // no success or failure message reaches the handler.
            e.printStackTrace();
        }

    }

    @Override
    public void onPositionClick(int position) {
        clickedPosition = position;
        Intent feedIntent = new Intent(ProfileActivity.this, FeedDetailActivity.class);
        feedIntent.putExtra("feedId", adapter.getFeed(position).getId());
        feedIntent.putExtra("id", adapter.getFeed(position).getId());
        startActivityForResult(feedIntent, 2050);
    }

    @Override
    public void onGroupClick(int groupId) {
        Intent i = new Intent(this, GroupMainActivity.class);
        i.putExtra("id", groupId);
        startActivity(i);
    }

    @Override
    public void onLikeClick(ImageView imageViewIsLike, TextView tvLikeCount, FeedVo feedVo, int operator, int position) {
        // Must be stored before likeFeed runs, because its success callback reads likePosition to
        // find the feed.
        likePosition = position;
        likeFeed(String.valueOf(feedVo.getId()), String.valueOf(operator));
    }

    @Override
    public void onReplyClick(TextView textView, FeedVo feedVo, int position) {
        clickedPosition = position;
        Intent feedIntent = new Intent(ProfileActivity.this, FeedDetailActivity.class);
        feedIntent.putExtra("feedId", adapter.getFeed(position).getId());
        feedIntent.putExtra("id", adapter.getFeed(position).getId());
        startActivityForResult(feedIntent, 2050);

    }

    @Override
    public void onImageClick(ImageView imgView, String thumbUrl, String fullUrl) {
        // Opens a single-photo preview built from the tapped view and both URLs.
        Intent intent = new Intent(this, PreviewUploadPhotoActivity
                .class);
        PreviewUploadPhotoActivity.putSinglePhotoExtras(intent, imgView, fullUrl, thumbUrl);
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        // Only the back button registers this listener, in initViews.
        if (view.getId() == R.id.group_head_back) {
            closeActivity();
        }
    }

}
