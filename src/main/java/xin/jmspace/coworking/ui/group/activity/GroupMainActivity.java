/*
 * Shows one group's page: a RecyclerView with a group header and a paged feed list, a title bar
 * that fades in as the list scrolls, and a floating post button that slides out on downward
 * scrolls. onCreate reads the group id, builds the views, then reloadData calls loadGroupInfo,
 * whose success stores groupVo, fills the header and chains into loadFeeds; load-more bumps page
 * and runs the same chain. Screens started for a result report back through onActivityResult,
 * which refreshes, edits the list or finishes. A new cover passes from the cropper through
 * uiHandler messages, a token request and an upload into uploadGroupCover. groupUpdated and
 * groupExited decide what finish hands back.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.brarevio.sociality.feed.FeedListAdapter;
import com.brarevio.sociality.feed.model.FeedVo;
import com.nineoldandroids.animation.ObjectAnimator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.feed.activity.FeedDetailActivity;
import xin.jmspace.coworking.ui.group.adapter.GroupMainAdapter;
import xin.jmspace.coworking.ui.group.models.GroupVo;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.ImagePicker;
import xin.jmspace.coworking.utils.ScreenUtils;

/**
 * Group Main Activity
 */
public class GroupMainActivity extends NewBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        InfoFlowAdapter.ItemClickListener<FeedVo>, FeedListAdapter.FilterListener,
        GroupMainAdapter.GroupHeaderListener {

    /**
     * Built in setUpViews, which runs before reloadData, so every later call can assume it is
     * non-null.
     */
    private GroupMainAdapter adapter;

    @Bind(R.id.group_main_recyclerView)
    RecyclerView mGroupMainRecyclerView;

    @Bind(R.id.group_head_title)
    TextView mGroupHeadTitle;

    @Bind(R.id.group_head_title_layout)
    RelativeLayout mGroupHeadTitleLayout;

    @Bind(R.id.group_head_back)
    ImageView mGroupHeadBack;

    @Bind(R.id.group_head_main_info)
    ImageView mGroupHeadMainInfo;

    @Bind(R.id.group_head_icon_layout)
    RelativeLayout mGroupHeadIconLayout;

    @Bind(android.R.id.content)
    FrameLayout mContent;
    @Bind(R.id.group_main_float)
    ImageView mGroupMainFloat;
    @Bind(R.id.uw_root_layout)
    RelativeLayout mUwRootLayout;
    @Bind(R.id.stub_group_deleted)
    ViewStub mStubGroupDeleted;

    /**
     * Header height in pixels, read from resources in setUpViews. updateTitleAlpha uses it as the
     * scroll distance at which the title bar becomes fully opaque.
     */
    private int headerHeight;
    private int groupId;
    /**
     * Page number for the next feed request. It is 1-based, reset to 1 on refresh, increased by
     * load-more and stepped back by loadMoreFailed.
     */
    private int page = 1;
    private int pageSize = 10;
    public String imagePath;
    /**
     * Scroll offset summed from the scroll listener's dy values and clamped at 0. It is not read
     * from the RecyclerView, so code that jumps the list to the top also sets it to 0 by hand.
     */
    public float scrollY;
    /**
     * Set by refresh paths and cleared in dismissLoading once a feed response or error arrives.
     */
    private boolean refreshing;
    /**
     * Together with groupUpdated, set by results from the info screen or by a cover upload. finish
     * reads both to choose its result.
     */
    private boolean groupExited = false;
    private boolean groupUpdated = false;
    private GroupVo groupVo;

    /**
     * Adapter position of the last opened feed, remembered for the 2050 result. -1 means no feed
     * has been opened yet.
     */
    private int selectedFeedPosition = -1;

    /**
     * Both animators move mGroupMainFloat on translationY between 0 and 78 dp. They are built in
     * setUpViews, and each stays idle while the other runs.
     */
    private ObjectAnimator showFloatAnim = null, hideFloatAnim = null;

    /**
     * Runs on the main thread. It receives the upload and crop outcomes from ImagePicker and
     * UserManager, and it also receives message 527 posted by uploadImage's error path.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 526:
                    // image uploaded: drop cached copies of the local file and save it as the group cover
                    Bundle data = (Bundle) msg.obj;
                    String key = data.getString("filename");
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.evictFromMemoryCache(Uri.parse("file:///" + imagePath));
                    imagePipeline.evictFromDiskCache(Uri.parse("file:///" + imagePath));
                    // The current title text is passed as the group name, so the cover update
                    // leaves the name as it is.
                    uploadGroupCover(mGroupHeadTitle.getText().toString(), key);
                    break;
                case 527:
                    ToastUtils.show(GroupMainActivity.this, R.string.upload_image_failed);
                    break;
                case 534:
                    // cropped image path is ready, start the upload
                    imagePath = (String) msg.obj;
                    DialogManager.dismiss(GroupMainActivity.this);
                    // imagePath must be set before uploadImage runs, because both the upload and
                    // the later cache eviction read it.
                    uploadImage();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_main);
        // Binding has to come before setUpViews, which uses the bound views at once.
        ButterKnife.bind(this);
        // A missing "id" extra yields group 0, which is still sent to the server as is.
        groupId = getIntent().getIntExtra("id", 0);
        setTranslucentStatus();
        setUpViews();
        reloadData();
    }


    @Override
    public void setUpViews() {
        headerHeight = (int) getResources().getDimension(R.dimen.header_view_height);

        mGroupMainRecyclerView.setHasFixedSize(true);
        mGroupMainRecyclerView.setItemAnimator(new NoAlphaItemAnimator());
        final ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this);
        linearLayoutManager.setOnLoadMoreListener(mGroupMainRecyclerView, new OnLoadMoreListener() {
            @Override
            public void onScrollToTop(RecyclerView recyclerView) {
            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Loading and noMoreData keep scroll events from starting overlapping page
                // requests or asking past the last page.
                if (adapter.noMoreData || adapter.loading) return;
                page++;
                adapter.setFooterState(-103);
                // Load-more goes through loadGroupInfo, so each new page refetches the group
                // detail first and then calls loadFeeds with the bumped page.
                loadGroupInfo();
            }
        });
        linearLayoutManager.getScrollHelper()
                .setOnScrollListener(mGroupMainRecyclerView, new OnRecyclerScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        mGroupHeadTitleLayout.setVisibility(View.VISIBLE);
                        // Clamping at 0 keeps an overscroll past the top from making the alpha
                        // negative.
                        scrollY = Math.max(scrollY + dy, 0);
                        updateTitleAlpha();
                        // The ±10 px dead zone keeps small jitters from toggling the button.
                        // Faster downward scrolls hide it and faster upward scrolls show it.
                        if (dy > 10) {
                            hideFloatButton();
                        } else if (dy < -10) {
                            showFloatButton();
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }
                });
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new GroupMainAdapter();
        adapter.activity = this;
        adapter.setItemClickListener(this);
        adapter.setFilterListener(this);
        adapter.setGroupHeaderListener(this);
        mGroupMainRecyclerView.setLayoutManager(linearLayoutManager);
        mGroupMainRecyclerView.setAdapter(adapter);

        showFloatAnim = ObjectAnimator.ofFloat(mGroupMainFloat, "translationY", DensityUtils.dp2px
                (GroupMainActivity.this, 78), 0);
        showFloatAnim.setInterpolator(new OvershootInterpolator());
        hideFloatAnim = ObjectAnimator.ofFloat(mGroupMainFloat, "translationY", 0, DensityUtils
                .dp2px(GroupMainActivity.this, 78));
        // messageHelper is optional. When it is present, both header bars are padded down by the
        // status bar height so their content is not drawn under the translucent status bar set in
        // onCreate.
        if (messageHelper != null) {
            ViewCompat.setPaddingRelative(mGroupHeadTitleLayout, 0, messageHelper.getConfig().getStatusBarHeight(), 0, 0);
            ViewCompat.setPaddingRelative(mGroupHeadIconLayout, 0, messageHelper.getConfig().getStatusBarHeight(), 0, 0);
        }
    }

    private void reloadData() {
        adapter.loading = false;
        adapter.notifyItemChanged(0);
        adapter.setFooterState(-104);
        loadGroupInfo();
    }

    @Override
    public void onEnterClick(final TextView textView) {
        // On success the button is relabelled and disabled, so the same user cannot send the join
        // request twice from it.
        request(SnsManager.getInstance().applyJoinGroup(groupId), Object
                .class, false, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(GroupMainActivity.this, R.string.group_list_applied);
                textView.setText(R.string.group_list_apply);
                textView.setEnabled(false);
            }
        });
    }

    @OnClick(R.id.group_main_float)
    public void onFloatClick() {
        Intent intent = new Intent(this, GroupCreateNewsActivity.class);
        intent.putExtra("groupVo", groupVo);
        // Request code 10010 comes back to onActivityResult, which reloads the feeds from page 1
        // when the result is RESULT_OK.
        startActivityForResult(intent, 10010);
    }

    private void showFloatButton() {
        int y = (int) mGroupMainFloat.getY();
        int maxY = mUwRootLayout.getHeight();
        // A tap during either animation is ignored, so show and hide never fight over
        // translationY.
        if (showFloatAnim != null && hideFloatAnim != null && !showFloatAnim.isRunning() && !hideFloatAnim.isRunning()) {
            // Shows only when the button sits at the hidden spot, within -1/+3 px of the root
            // height. For example, with a 1000 px root the button animates in only while its y is
            // in 999..1002, so repeated upward scrolls do not restart it.
            if (y >= (maxY - 1) && y < (maxY + 3)) {
                showFloatAnim.setDuration(300);
                showFloatAnim.start();
            }
        }
    }

    private void hideFloatButton() {
        int y = (int) mGroupMainFloat.getY();
        // The visible spot is the root height minus the 78 dp travel. With a 1000 px root and 78
        // dp = 234 px, the hide runs only while y is in 765..768.
        int maxY = mUwRootLayout.getHeight() - DensityUtils.dp2px(GroupMainActivity.this, 78);
        if (showFloatAnim != null && hideFloatAnim != null && !showFloatAnim.isRunning() && !hideFloatAnim.isRunning()) {
            if (y >= (maxY - 1) && y < (maxY + 3)) {
                hideFloatAnim.setDuration(300);
                hideFloatAnim.start();
            }
        }
    }

    private void updateTitleAlpha() {
        // Past the header the bar is opaque and the status bar gets dark icons on API 23+. While
        // the adapter is loading, this branch returns early and leaves the alpha and flags as they
        // were.
        if (scrollY > headerHeight) {
            if (adapter == null || adapter.loading) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            mGroupHeadTitleLayout.setAlpha(1);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Below the header the alpha scales linearly. With headerHeight 300 and scrollY 150,
            // alpha is 0.5.
            mGroupHeadTitleLayout.setAlpha(scrollY / (float) headerHeight);
        }
    }

    @Override
    public void onManageClick() {
        // The crop is screen width by 0.785 of it, for example 1080 × 847 after the int cast. The
        // result returns through onActivityResult to ImagePicker.
        ImagePicker.startCrop(this, getString(R.string.set_group_bg), ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() * 0.785));
    }

    @Override
    public void onMemberClick(int position) {
        // isManager 1 opens GroupMemberListActivity and any other value opens
        // GroupSingleMemberListActivity. groupVo is only set after loadGroupInfo succeeds, so this
        // needs a loaded group.
        Intent intent = new Intent(this, groupVo.getIsManager() == 1 ? GroupMemberListActivity.class : GroupSingleMemberListActivity.class);
        // The extra key is "groupId", but it carries the whole GroupVo.
        intent.putExtra("groupId", groupVo);
        startActivityForResult(intent, 10000);
    }

    @Override
    public void onRefresh() {
        updateTitleAlpha();
        scrollY = 0;
        page = 1;
        refreshing = true;
        adapter.setFooterState(-103);
        reloadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker sees every result before the request-code checks, and it gets uiHandler to
        // send its outcome back as messages.
        ImagePicker.onActivityResult(requestCode, resultCode, data, GroupMainActivity.this, uiHandler);
        // Code 10086 comes from onInfoClick. Type 2 passes the group id and type 2 up, then
        // finishes. Types 3 and 4 set a flag and reload the group. Any other type does nothing.
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK && data != null) {
                int result = data.getIntExtra("type", 0);
                if (result == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("id", groupId);
                    intent.putExtra("type", 2);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (result == 3) {
                    groupUpdated = true;
                    loadGroupInfo();
                } else if (result == 4) {
                    groupExited = true;
                    loadGroupInfo();
                }
            }
        } else if (requestCode == 10010) {
            // Only the feeds reload from page 1. The group header is not fetched again.
            if (resultCode == RESULT_OK) {
                scrollY = 0;
                page = 1;
                refreshing = true;
                adapter.setFooterState(-103);
                loadFeeds();
            }
        } else if (requestCode == 2050 && resultCode == RESULT_OK) {
            // Without returned data or a remembered position, the list is left as it is.
            if (data == null || selectedFeedPosition == -1) return;
            int type = data.getIntExtra("editType", 1);
            // With editType 0, the item is removed by the position stored in onItemClick. Any
            // other editType, and 1 is the default, hands the returned FeedVo to
            // adapter.removeItem.
            if (type == 0) { //delete
                adapter.getItems().remove(selectedFeedPosition);
                adapter.notifyDataSetChanged();
            } else {
                FeedVo feedVo = data.getParcelableExtra("FeedVo");
                adapter.removeItem(feedVo);
            }
        } else if (requestCode == 2058) {
            // The list scrolls to the top and scrollY resets so the title alpha matches. onRefresh
            // runs either way.
            if (mGroupMainRecyclerView != null) {
                mGroupMainRecyclerView.smoothScrollToPosition(0);
                scrollY = 0;
            }
            onRefresh();
        } else if (requestCode == 519) {
            onRefresh();
        }
    }

    /**
     * The group detail is fetched first, and loadFeeds is called only from this success path. A
     * failure skips the feeds and undoes a load-more page step.
     */
    private void loadGroupInfo() {
        request(SnsManager.getInstance().getGroupDetail(groupId),
                GroupVo.class,
                new ResponseCallback<GroupVo>() {
                    @Override
                    public void onSuccess(GroupVo responseGroupVo) {
                        if (responseGroupVo == null) return;
                        // Status 2 shows the deleted view and returns before groupVo is assigned
                        // or any feeds load.
                        if (responseGroupVo.getStatus() == 2) {
                            showDeletedState(responseGroupVo);
                            return;
                        }
                        groupVo = responseGroupVo;
                        // The post button shows only for isManager 1 or 2. Any other value hides
                        // it.
                        boolean canCreateFeed = responseGroupVo.getIsManager() == 1 || responseGroupVo.getIsManager() == 2;
                        mGroupHeadMainInfo.setVisibility(View.VISIBLE);
                        mGroupMainFloat.setVisibility(canCreateFeed ? View.VISIBLE : View.GONE);
                        adapter.setGroup(responseGroupVo);
                        adapter.notifyDataSetChanged();
                        mGroupHeadTitle.setText(responseGroupVo.getGroupName());
                        loadFeeds();
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        loadMoreFailed();
                        return super.handleError(error);
                    }
                });
    }

    private void showDeletedState(GroupVo responseGroupVo) {
        setStatusBarEnabled(true);
        // ViewStub.inflate puts the inflated layout in place of the stub and can succeed only
        // once. The findViewById calls come after it so they can reach views added by that layout.
        mStubGroupDeleted.inflate();
        ((TextView) findViewById(R.id.head_title)).setText(responseGroupVo.getGroupName());
        findViewById(R.id.head_view_back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void uploadGroupCover(String groupName, String coverImage) {
        // name falls back to the trimmed current title when groupName is empty. The request itself
        // sends groupName unchanged.
        final String name = TextUtils.isEmpty(groupName) ? mGroupHeadTitle.getText()
                .toString().trim() : groupName;
        request(SnsManager.getInstance().updateGroup(groupId, groupName, coverImage, null),
                Object.class, new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.show(GroupMainActivity.this, R.string.upload_image_success);
                        groupUpdated = true;
                        groupVo.setGroupName(name);
                        mGroupHeadTitle.setText(name);
                        // The header reloads from the local cropped file. Its cached copies were
                        // evicted in uiHandler, so the new picture is shown.
                        adapter.loadHeaderBackground("file:///" + imagePath);
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        // Error code -3 triggers a full refresh before the default error handling
                        // runs.
                        if (error.getCode() == -3) {
                            GroupMainActivity.this.onRefresh();
                        }
                        return super.handleError(error);
                    }
                });
    }

    private void loadFeeds() {
        request(SnsManager.getInstance().getNewsGroup(groupId, page),
                new TypeToken<ApiResponse<List<FeedVo>>>() {
                }.getType(), false, new ResponseCallback<ApiResponse<List<FeedVo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<FeedVo>> newVos) {
                        dismissLoading();
                        // A null response, a null result list and an empty list are all treated as
                        // empty. The items are left as they were and only the footer state
                        // changes.
                        boolean isEmpty = newVos == null || newVos.getResult() == null || newVos.getResult().isEmpty();
                        if (isEmpty) {
                            adapter.setFooterState(-102);
                        } else {
                            // The footer is added only once, when the adapter has none yet.
                            if (adapter.footerCount == 0) {
                                adapter.addFooter();
                            }
                            // Page 1 replaces the list and later pages append to it.
                            if (page == 1) {
                                adapter.setItems(newVos.getResult());
                            } else {
                                adapter.addItems(newVos.getResult());
                            }
                            adapter.setTotalCount(newVos.getTotalRecord());
                            // With totalPage 3, the response for page 3 sets footer -104 and
                            // noMoreData, so load-more stops asking. On pages 1 and 2 noMoreData
                            // stays false.
                            if (page >= newVos.getTotalPage()) {
                                adapter.setFooterState(-104);
                            }
                            adapter.noMoreData = page >= newVos.getTotalPage();
                        }
                        adapter.notifyDataSetChanged();
                        // loading is cleared only after notifyDataSetChanged, so scroll callbacks
                        // from that redraw see loading still set and start no new request.
                        adapter.loading = false;
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        dismissLoading();
                        loadMoreFailed();
                        return super.handleError(error);
                    }
                });
    }

    /**
     * A failed next page steps page back, so the next load-more asks for the same page again.
     */
    private void loadMoreFailed() {
        // On page 1 nothing is reset, so a failed first load leaves the footer state and loading
        // flag as they were.
        if (page > 1) {
            page--;
            adapter.setFooterState(-102);
            adapter.loading = false;
        }
    }

    /**
     * Only the refreshing flag changes here. No dialog or indicator is touched.
     */
    private void dismissLoading() {
        if (refreshing) {
            refreshing = false;
        }
    }

    @Override
    public void onFilterClick(View view) {
    }

    @OnClick(R.id.group_head_back)
    public void toBack() {
        finish();
    }

    private void uploadImage() {
        // The string from getImgToken is passed to uploadImage as its second argument. The upload
        // result then arrives on uiHandler.
        request(UserManager.getInstance().getImgToken(), String.class, false,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        UserManager.getInstance().uploadImage(new File(imagePath), data,
                                uiHandler);
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        // A failed token request is reported as message 527, so the upload-failed
                        // toast comes from uiHandler as it does for a failed upload.
                        Message msg = new Message();
                        msg.what = 527;
                        uiHandler.sendMessage(msg);
                        return true;
                    }
                });
    }

    @OnClick(R.id.group_head_main_info)
    public void onInfoClick() {
        Intent intent = new Intent(this, GroupInfoActivity.class);
        intent.putExtra("groupVo", groupVo);
        // Code 10086 leads to the type 2/3/4 handling in onActivityResult.
        startActivityForResult(intent, 10086);
    }

    @Override
    public String getFilterLabel() {
        return null;
    }

    @Override
    public void finish() {
        // groupUpdated wins over groupExited. When either is set, this result replaces any result
        // set before finish was called. When neither is set, no result is set here.
        if (groupUpdated) {
            Intent intent = new Intent();
            intent.putExtra("type", 3);
            setResult(RESULT_OK, intent);
        } else if (groupExited) {
            Intent intent = new Intent();
            intent.putExtra("type", 4);
            intent.putExtra("group", groupVo);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onItemClick(int position, FeedVo item) {
        // The position is kept so a 2050 delete result can remove the same row.
        selectedFeedPosition = position;
        Intent intent = new Intent(this, FeedDetailActivity.class);
        // The id is read from the adapter at position, not from item. The detail screen is told
        // the group link should not be clickable.
        intent.putExtra("postId", adapter.getItem(position).getId());
        intent.putExtra("groupCanClick", false);
        startActivityForResult(intent, 2050);
    }
}
