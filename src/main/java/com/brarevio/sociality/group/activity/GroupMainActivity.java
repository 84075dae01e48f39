/*
 * Shows one group's page: a header with its cover and name above a paged list of the group's
 * posts, and handles applying to join, liking, posting and changing the cover. onCreate reads the
 * group id and builds the views and adapter, then refreshList calls loadGroupInfo, whose success
 * stores groupVo, fills the header and chains into loadFeeds. The page counter, adapter.loading
 * and adapter.noMoreData are shared by load-more, refresh and the error paths. A cover change runs
 * through the Handler: a picked image path starts uploadImage, a finished upload triggers
 * updateGroup, and a failed token request shows a toast. Results from the info, post and
 * post-detail screens reload or edit the list, and finish reports info or group changes back to
 * the caller.
 */
package com.brarevio.sociality.group.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import xin.jmspace.coworking.utils.ImagePicker;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.api.ImageUploader;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.OnRecyclerScrollListener;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.infoflow.adapter.InfoFlowAdapter;
import com.brarevio.sociality.R;
import com.brarevio.sociality.feed.FeedDetailActivity;
import com.brarevio.sociality.feed.FeedListAdapter;
import com.brarevio.sociality.feed.holder.FeedHolder;
import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.adapter.GroupMainAdapter;
import com.brarevio.sociality.group.models.GroupVo;
import com.nineoldandroids.animation.ObjectAnimator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import java.io.File;
import java.util.List;

/**
 * The adapter and its holders call back into these listener interfaces, so header, filter, item
 * and like actions are handled by this activity.
 */
public class GroupMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        InfoFlowAdapter.ItemClickListener<FeedVo>, FeedListAdapter.FilterListener, FeedHolder.OnFeedActionListener,
        GroupMainAdapter.OnHeaderActionListener {

    private RecyclerView recyclerView;

    private ImageView floatButton;

    private TextView titleView;

    private ImageView headMainInfoView;

    private RelativeLayout headTitleLayout, headIconLayout, rootLayout;

    private GroupMainAdapter adapter;

    /**
     * 1-based page of posts last requested; load-more increments it before requesting, and
     * loadMoreFailed steps it back when that request fails.
     */
    private int page = 1;

    private int groupId;

    /**
     * Set by onRefresh and after a new post, and cleared by clearLoading when a posts response or
     * error arrives.
     */
    private boolean refreshing;

    /**
     * Null until the first successful loadGroupInfo; openPostFeed, onMemberClick and updateGroup's
     * success use it, so they depend on the group having loaded.
     */
    private GroupVo groupVo;

    private ViewStub deletedStub;

    /**
     * Read by finish to pick the result returned to the caller; infoChanged takes priority if both
     * are set.
     */
    private boolean groupUpdated = false;

    /**
     * Local path of the cropped cover image, set by message 534; uploadImage, the cache eviction
     * and loadBackground all use this same path.
     */
    public String imagePath;

    /**
     * Accumulated vertical scroll in pixels, never below 0, which drives the title bar's fade.
     */
    public float scrollY;

    private boolean infoChanged = false;

    /**
     * Adapter position of the post last opened, used when the detail screen returns with request
     * code 202.
     */
    private int clickedPosition = -1;

    /**
     * Scroll distance over which the title bar fades from transparent to opaque.
     */
    private int headerHeight;

    private ObjectAnimator showFloatAnimator = null;

    private ObjectAnimator hideFloatAnimator = null;

    /**
     * Receives ImagePicker and ImageUploader messages on the main thread and advances the
     * cover-change flow one step per message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A picked image's path arrives in msg.obj; show progress and start the
                // token-then-upload chain.
                case 534:
                    imagePath = (String) msg.obj;
                    showLoading();
                    uploadImage();
                    break;
                // The upload finished; the Bundle's "filename" is the server key of the new image.
                case 526:
                    Bundle bundle = (Bundle) msg.obj;
                    String fileKey = bundle.getString("filename");
                    // 清除本地缓存
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    // Both caches are evicted for the local file URI so loadBackground reads the
                    // new image rather than a cached bitmap stored under the same path.
                    imagePipeline.evictFromMemoryCache(Uri.parse("file:///" + imagePath));
                    imagePipeline.evictFromDiskCache(Uri.parse("file:///" + imagePath));
                    // The current title is kept as the name and only the new background key
                    // changes.
                    updateGroup(titleView.getText().toString(), fileKey);
                    break;
                // uploadImage's token error posts this code.
                case 527:
                    ToastUtils.show(GroupMainActivity.this, R.string.upload_image_failed);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_main);

        // A missing extra gives id 0, which is still sent in every request.
        groupId = getIntent().getIntExtra("id", 0);

        setTranslucentStatus();

        // setUpViews builds the adapter, so it must run before refreshList, which dereferences it.
        setUpViews();
        refreshList();
    }

    @Override
    public void setUpViews() {
        recyclerView = (RecyclerView) findViewById(R.id.group_main_recyclerView);
        titleView = (TextView) findViewById(R.id.group_head_title);
        headTitleLayout = (RelativeLayout) findViewById(R.id.group_head_title_layout);
        headMainInfoView = (ImageView) findViewById(R.id.group_head_main_info);
        headIconLayout = (RelativeLayout) findViewById(R.id.group_head_icon_layout);
        floatButton = (ImageView) findViewById(R.id.group_main_float);
        rootLayout = (RelativeLayout) findViewById(R.id.uw_root_layout);
        deletedStub = (ViewStub) findViewById(R.id.stub_group_deleted);

        headerHeight = (int) getResources().getDimension(R.dimen.header_view_height);

        // The title bar starts hidden and transparent; the first scroll makes it visible, and from
        // then on its alpha follows scrollY.
        headTitleLayout.setAlpha(0);
        headTitleLayout.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new NoAlphaItemAnimator());
        final ABaseLinearLayoutManager manager = new ABaseLinearLayoutManager(this);
        // Load-more is ignored while a request is in flight or after the last page; otherwise it
        // advances page and reloads group info, which then loads posts for that page, e.g. from
        // page 2 it asks for page 3.
        manager.setOnLoadMoreListener(recyclerView, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView view) {
                // 加载更多
                if (!adapter.noMoreData && !adapter.loading) {
                    page++;
                    adapter.setFooterState(-103);
                    loadGroupInfo();
                }
            }

            @Override
            public void onScrollToTop(RecyclerView view) {
            }
        });
        manager.getScrollHelper().setOnScrollListener(recyclerView, new OnRecyclerScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                headTitleLayout.setVisibility(View.VISIBLE);

                // Adding dy and clamping at 0 keeps overscroll at the top from making alpha
                // negative, e.g. scrollY 20 with dy -30 gives 0.
                scrollY = Math.max(scrollY + dy, 0);

                updateHeaderAlpha();

                // The 10 px threshold ignores small jitters; scrolling down hides the post button
                // and scrolling up shows it.
                if (dy > 10) {
                    hideFloatButton();
                } else if (dy < -10) {
                    showFloatButton();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
            }
        });
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new GroupMainAdapter();
        adapter.activity = this;

        adapter.setItemClickListener(this);
        adapter.setFilterListener(this);
        adapter.setOnHeaderActionListener(this);
        adapter.setHolderListener(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Both animators move the button 78dp along Y between its laid-out spot and below it; the
        // show animator overshoots so the button bounces in.
        showFloatAnimator = ObjectAnimator.ofFloat(floatButton, "translationY", DensityUtils.dp2px(this, 78f), 0f);
        showFloatAnimator.setInterpolator(new OvershootInterpolator());
        hideFloatAnimator = ObjectAnimator.ofFloat(floatButton, "translationY", 0f, DensityUtils.dp2px(this, 78f));

        // When tintManager exists, both header bars are padded by the status bar height so their
        // content sits below the translucent status bar.
        if (tintManager != null) {
            ViewCompat.setPaddingRelative(headTitleLayout, 0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
            ViewCompat.setPaddingRelative(headIconLayout, 0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
        }

        // All three ids route to onClick, which tells them apart by id.
        int[] ids = new int[]{R.id.group_main_float, R.id.group_head_back,
                R.id.group_head_main_info};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Clears loading, redraws the header row at position 0, sets footer state -104 and reloads
     * group info; page is not reset here, so callers that want the first page set page = 1 first.
     */
    private void refreshList() {
        adapter.loading = false;
        adapter.notifyItemChanged(0);
        adapter.setFooterState(-104);
        loadGroupInfo();
    }

    /**
     * On success the button is disabled so the request cannot be resent from this view.
     */
    @Override
    public void onApplyClick(final TextView view) {
        // 群申请加入
        request(GroupRepository.getInstance().applyJoinGroup(groupId), Object.class, false, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show(GroupMainActivity.this, R.string.group_list_applied);
                view.setText(R.string.group_list_apply);
                view.setEnabled(false);
            }
        });
    }

    /**
     * Needs groupVo to be loaded; the post screen returns with request code 201, which reloads
     * posts from page 1.
     */
    public void openPostFeed() {
        // 打开发布动态界面
        Intent intent = new Intent();
        // The post screen reads the app's GroupVo, and only its id and name.
        xin.jmspace.coworking.ui.group.models.GroupVo group = new xin.jmspace.coworking.ui.group.models.GroupVo();
        group.setId(groupVo.getId());
        group.setGroupName(groupVo.getGroupName());
        intent.putExtra("groupVo", group);
        Router.getInstance().open(this, "CreateInfo", intent, 201);
    }

    /**
     * Hides the button only when no animation is running and its Y is within a few pixels of root
     * height minus 78dp, e.g. root 1800px and 78dp = 234px give 1566, so Y must lie in [1565,
     * 1569).
     */
    private void hideFloatButton() {
        int start = (int) floatButton.getY();
        int oldHeight = rootLayout.getHeight() - DensityUtils.dp2px(this, 78f);

        if (showFloatAnimator == null || hideFloatAnimator == null) {
            return;
        }
        // Skipping while either animation runs keeps them from fighting over translationY.
        if (!(!showFloatAnimator.isRunning() && !hideFloatAnimator.isRunning())) {
            return;
        }
        if (start < oldHeight - 1) {
            return;
        }
        if (start >= oldHeight + 3) {
            return;
        }

        hideFloatAnimator.setDuration(300);
        hideFloatAnimator.start();
    }

    /**
     * Mirrors hideFloatButton, but Y must lie near the root height itself, where the hide
     * animation leaves the button: with root 1800px, Y must be in [1799, 1803).
     */
    private void showFloatButton() {
        int start = (int) floatButton.getY();
        int oldHeight = rootLayout.getHeight();

        if (showFloatAnimator == null || hideFloatAnimator == null) {
            return;
        }
        if (!(!showFloatAnimator.isRunning() && !hideFloatAnimator.isRunning())) {
            return;
        }
        if (start < oldHeight - 1) {
            return;
        }
        if (start >= oldHeight + 3) {
            return;
        }

        showFloatAnimator.setDuration(300);
        showFloatAnimator.start();
    }

    /**
     * Past headerHeight the title bar is opaque and, on API 23+, the status bar icons turn dark;
     * below it alpha is scrollY / headerHeight, e.g. 150 of 300 gives 0.5, and the
     * light-status-bar flag is cleared. While the adapter is loading, the opaque branch returns
     * early and leaves alpha unchanged.
     */
    private void updateHeaderAlpha() {
        if (scrollY > headerHeight) {
            if (adapter == null || adapter.loading) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            headTitleLayout.setAlpha(1f);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            headTitleLayout.setAlpha(scrollY / headerHeight);
        }
    }

    /**
     * The crop is the full screen width by 0.785 of it, e.g. 1080 wide gives 847 high; the result
     * comes back through onActivityResult to ImagePicker together with handler.
     */
    @Override
    public void onUpdateClick() {
        // 修改封面
        ImagePicker.startCrop(GroupMainActivity.this, getString(R.string.set_group_bg),
                ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() * 0.785));
    }

    /**
     * isManager 1 opens the managing list and any other value opens the single-member list; the
     * whole GroupVo is sent under the "groupId" key, which GroupMemberListActivity reads as a
     * parcelable.
     */
    @Override
    public void onMemberClick(int count) {
        // 打开成员界面
        Intent intent = new Intent(GroupMainActivity.this,
                groupVo.getIsManager() == 1 ? GroupMemberListActivity.class : GroupSingleMemberListActivity.class);
        intent.putExtra("groupId", groupVo);
        startActivityForResult(intent, 10000);
    }

    @Override
    public void onRefresh() {
        // Runs before scrollY is reset, so the header keeps its current look until the next
        // scroll.
        updateHeaderAlpha();

        scrollY = 0;
        this.page = 1;
        refreshing = true;

        adapter.setFooterState(-103);
        refreshList();
    }

    @Override
    public void onGroupClick(int count) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Every result is handed to ImagePicker first, along with handler for its messages, before
        // the request codes below are checked.
        ImagePicker.onActivityResult(requestCode, resultCode, intent, this, handler);
        if (requestCode == 10086
                && resultCode == RESULT_OK && intent != null) {
            // From the info screen: type 2 closes this screen and reports type 2 to the caller,
            // while types 3 and 4 set the flag finish reports and reload the group.
            int type = intent.getIntExtra("type", 0);
            if (type == 2) {
                Intent i = new Intent();
                i.putExtra("id", groupId);
                i.putExtra("type", 2);
                setResult(RESULT_OK, i);
                finish();
            } else if (type == 3) {
                infoChanged = true;
                loadGroupInfo();
            } else if (type == 4) {
                groupUpdated = true;
                loadGroupInfo();
            }
        } else if (requestCode == 201 && resultCode == RESULT_OK) {
            scrollY = 0;
            this.page = 1;
            refreshing = true;

            adapter.setFooterState(-103);
            loadFeeds();
        } else if (requestCode == 202 && resultCode == RESULT_OK) {
            // clickedPosition is -1 until a feed has been opened through onItemClick.
            if (intent == null || clickedPosition == -1) {
                return;
            }

            // editType 101 removes the entry at the clicked position; any other value, including
            // the default 102, removes the returned post through removeItem.
            int editType = intent.getIntExtra("editType", 102);
            if (editType == 101) {
                adapter.getItems().remove(clickedPosition);
                adapter.notifyDataSetChanged();
            } else {
                FeedVo feedVo = intent.getParcelableExtra("Info_detail_value");
                adapter.removeItem(feedVo);
            }
        }
    }

    /**
     * Used for both the first load and load-more; on success it refreshes the header and then
     * loads posts for the current page, and on failure loadMoreFailed rolls the page back.
     */
    private void loadGroupInfo() {
        request(GroupRepository.getInstance().getGroupDetail(groupId), GroupVo.class, new ResponseCallback<GroupVo>() {
            @Override
            public void onSuccess(GroupVo result) {
                // A null body stops here, leaving the posts unloaded.
                if (result == null) {
                    return;
                }

                // Status 2 switches to the deleted-group view and skips the posts.
                if (result.getStatus() == 2) {
                    showDeletedGroup(result);
                    return;
                }

                groupVo = result;

                // isManager 1 or 2 shows the post button; any other value hides it.
                boolean isManager = result.getIsManager() == 1
                        || result.getIsManager() == 2;


                headMainInfoView.setVisibility(View.VISIBLE);
                floatButton.setVisibility(isManager ? View.VISIBLE : View.GONE);

                adapter.setGroupVo(result);
                adapter.notifyDataSetChanged();

                titleView.setText(result.getGroupName());

                // 加载动态
                loadFeeds();

            }

            @Override
            public boolean handleError(HttpError httpError) {
                loadMoreFailed();
                return super.handleError(httpError);
            }
        });
    }

    /**
     * Enables the base status bar, then inflates the stub layout, whose title shows the group name
     * and whose back arrow closes this screen.
     */
    private void showDeletedGroup(GroupVo groupVo) {
        setStatusBarEnabled(true);

        deletedStub.inflate();
        ((TextView) findViewById(R.id.head_title)).setText(groupVo.getGroupName());
        findViewById(R.id.head_view_back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void openGroupInfo() {
        Intent intent = new Intent(GroupMainActivity.this, GroupInfoActivity.class);
        intent.putExtra("groupVo", groupVo);
        // Request code 10086 routes the info screen's type result through onActivityResult.
        startActivityForResult(intent, 10086);
    }

    @Override
    public void finish() {
        // The result is attached before super.finish so the caller receives it; if neither flag is
        // set, any result set earlier, such as type 2, stays as it was.
        if (infoChanged) {
            Intent i = new Intent();
            i.putExtra("type", 3);
            this.setResult(RESULT_OK, i);
        } else if (groupUpdated) {
            Intent i = new Intent();
            i.putExtra("type", 4);
            i.putExtra("group", groupVo);
            this.setResult(RESULT_OK, i);
        }

        super.finish();
    }

    private void updateGroup(String name, String bg) {
        // finGName falls back to the trimmed title when name is empty; the view and groupVo show
        // it on success.
        final String finGName = TextUtils.isEmpty(name) ? titleView.getText().toString().trim() : name;

        request(GroupRepository.getInstance().updateGroup(this.groupId, name, bg,
                null), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show(GroupMainActivity.this, R.string.upload_image_success);

                infoChanged = true;

                groupVo.setGroupName(finGName);
                titleView.setText(finGName);

                // Shows the new cover from the local file, whose cache entries message 526
                // evicted.
                adapter.loadBackground("file:///" + imagePath);
            }

            @Override
            public boolean handleError(HttpError httpError) {
                // Error code -3 triggers a full refresh from page 1 before the base handling.
                if (httpError.getCode() == -3) {
                    onRefresh();
                }

                return super.handleError(httpError);
            }
        });
    }

    /**
     * Fetches page `page` of posts: page 1 replaces the items and later pages append, while a null
     * or empty result keeps the current items and sets footer -102.
     */
    private void loadFeeds() {
        request(GroupRepository.getInstance().getGroupNews(groupId, page),
                new TypeToken<ApiResponse<List<FeedVo>>>() {
                }.getType(), false,
                new ResponseCallback<ApiResponse<List<FeedVo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<FeedVo>> result) {
                        clearLoading();

                        boolean isEmpty = result == null || result.getResult() == null ? true : result.getResult().isEmpty();
                        if (isEmpty) {
                            adapter.setFooterState(-102);
                        } else {
                            // The footer is added back if it is missing before rows are set.
                            if (adapter.footerCount == 0) {
                                adapter.addFooter();
                            }
                            if (page == 1) {
                                adapter.setItems(result.getResult());
                            } else {
                                adapter.addItems(result.getResult());
                            }

                            adapter.setAllCount(result.getTotalRecord());

                            // E.g. page 3 of 3 sets footer -104 and noMoreData true, so onLoadMore
                            // stops; page 2 of 3 leaves noMoreData false.
                            if (page >= result.getTotalPage()) {
                                // 没有更多分页
                                adapter.setFooterState(-104);
                            }

                            adapter.noMoreData = page < result.getTotalPage() ? false : true;
                        }

                        adapter.notifyDataSetChanged();

                        // Cleared only after the adapter is notified. The error path below steps
                        // a failed next page back.
                        adapter.loading = false;
                    }

                    @Override
                    public boolean handleError(HttpError httpError) {
                        // On error the refresh flag is cleared and a failed later page is rolled
                        // back.
                        clearLoading();
                        loadMoreFailed();
                        return super.handleError(httpError);
                    }
                });
    }

    /**
     * A failed next page steps page back, so the next load-more asks for the same page again.
     */
    private void loadMoreFailed() {
        // A failed first page keeps page at 1 and leaves the footer and loading flag as they are.
        if (page > 1) {
            page--;
            adapter.setFooterState(-102);
            adapter.loading = false;
        }
    }

    private void clearLoading() {
        if (refreshing) {
            refreshing = false;
        }
    }

    @Override
    public void onFilterClick(View view) {

    }

    /**
     * State "-1" unlikes, clearing isLiked and decrementing the count; any other state likes and
     * increments it, and the count changes only after the server succeeds. The item index
     * subtracts adapter.headerCount, e.g. position 3 with one header row edits item 2, and the row
     * is then redrawn at the adapter position.
     */
    public void toggleLike(final String id, final String likeState, final int position) {
        request(GroupRepository.getInstance().likePost(id, likeState),
                Object.class, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        FeedVo feedVo = adapter.getItem(position - adapter.headerCount);
                        if (likeState.equalsIgnoreCase("-1")) {
                            feedVo.setIsLiked(0);
                            feedVo.setLikedCnt(feedVo.getLikedCnt() - 1);
                        } else {
                            feedVo.setIsLiked(1);
                            feedVo.setLikedCnt(feedVo.getLikedCnt() + 1);
                        }
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    public String getFilterLabel() {
        return null;
    }

    private void uploadImage() {
        // Two steps: fetch an upload token, then upload imagePath with it and let the uploader
        // report to handler. A token failure posts 527 and returns true instead of deferring to
        // super.handleError.
        request(ImageUploader.getInstance().fetchToken(), String.class, false, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ImageUploader.getInstance().upload(new File(imagePath), result, handler);
            }

            @Override
            public boolean handleError(HttpError httpError) {
                Message message = new Message();
                message.what = 527;
                handler.sendMessage(message);
                return true;
            }
        });
    }

    @Override
    public void onLikeClick(final ImageView view, final TextView textView, final FeedVo feedVo, int state, final int position) {
        // The passed views are not touched here; the row updates once toggleLike's request
        // succeeds.
        toggleLike(String.valueOf(feedVo.getId()), String.valueOf(state), position);
    }

    @Override
    public void onItemClick(int position, FeedVo data) {
        // Saved for the 202 result; the detail screen opens with group navigation disabled.
        clickedPosition = position;

        Intent intent = new Intent(GroupMainActivity.this, FeedDetailActivity.class);
        intent.putExtra("id", adapter.getItem(position).getId());
        intent.putExtra("groupCanClick", false);
        startActivityForResult(intent, 202);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.group_main_float) {
            openPostFeed();
        } else if (v.getId() == R.id.group_head_back) {
            finish();
        } else if (v.getId() == R.id.group_head_main_info) {
            openGroupInfo();
        }
    }
}
