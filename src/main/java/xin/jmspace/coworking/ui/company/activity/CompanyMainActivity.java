/*
 * Shows one company's page: a header and, for users who may manage it, a paged feed of company
 * posts in a RecyclerView. onCreate reads the company and optional notice ids from the intent,
 * builds views and then calls refreshData, which loads the company and, on success, the first feed
 * page. Scrolling drives the title bar's opacity and slides a floating button in and out. Child
 * screens report back through onActivityResult, and finish turns the companyRemoved and
 * companyUpdated flags into this screen's own result. A background image flows from ImagePicker
 * through uploadHandler, a token request and an upload to updateBackgroundImage.
 */
package xin.jmspace.coworking.ui.company.activity;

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
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.OnRecyclerScrollListener;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.infoflow.adapter.InfoFlowAdapter;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import xin.jmspace.coworking.utils.ImagePicker;
import com.brarevio.sociality.feed.FeedListAdapter;
import com.brarevio.sociality.feed.model.FeedVo;
import com.nineoldandroids.animation.ObjectAnimator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.ui.company.adapter.CompanyMainAdapter;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;
import xin.jmspace.coworking.ui.feed.activity.FeedDetailActivity;
import xin.jmspace.coworking.ui.group.activity.GroupCreateNewsActivity;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.ScreenUtils;

public class CompanyMainActivity extends NewBaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        InfoFlowAdapter.ItemClickListener<FeedVo>, FeedListAdapter.FilterListener,CompanyMainAdapter.MainActionListener
{
    @Bind(R.id.company_main_recyclerView)
    RecyclerView mCompanyMainRecyclerView;
    @Bind(R.id.company_head_title)
    TextView mCompanyHeadTitle;
    @Bind(R.id.company_head_title_layout)
    RelativeLayout mCompanyHeadTitleLayout;
    @Bind(R.id.company_head_back)
    ImageView mCompanyHeadBack;
    @Bind(R.id.company_head_main_info)
    ImageView mCompanyHeadMainInfo;
    @Bind(R.id.company_head_icon_layout)
    RelativeLayout mCompanyHeadIconLayout;
    @Bind(android.R.id.content)
    FrameLayout mContent;
    @Bind(R.id.company_main_float)
    ImageView mCompanyMainFloat;
    @Bind(R.id.uw_root_layout)
    RelativeLayout mUwRootLayout;

    /**
     * Recreated on every setUpViews call; the listeners and the request callbacks all reach it
     * through this field, not through a captured copy.
     */
    private CompanyMainAdapter adapter;
    private UserCompanyVo companyVo;
    private UserVo currentUser;

    public String imagePath;
    private int headerHeight;
    /**
     * Page index for the feed request, starting at 1; page 1 replaces the adapter items, and any
     * later page appends to them.
     */
    private int pageNo=1;
    private int pageSize=10;
    private int companyId;
    /**
     * Stays -1 when the intent has no "noticeId" extra, which makes loadCompany request the plain
     * company detail.
     */
    private int noticeId;

    /**
     * Sum of all vertical scroll deltas, clamped at 0; it is only reset by refreshes, not measured
     * from the list.
     */
    public float scrollOffset;
    private boolean refreshing;
    private boolean companyUpdated = false;
    private boolean companyRemoved = false;
    /**
     * Position of the feed last opened in detail, so the 2050 result knows which item to change;
     * -1 means none yet.
     */
    private int selectedFeedPos = -1;

    private ObjectAnimator showFloatAnimator = null, hideFloatAnimator = null;

    @Override
    public String getFilterLabel() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_main);
        ButterKnife.bind(this);
        companyId = getIntent().getIntExtra("id", 0);
        noticeId = getIntent().getIntExtra("noticeId", -1);
        currentUser = UserManager.getInstance().loadUserInfo(this);
        setTranslucentStatus();
        // Must run before refreshData, which uses the adapter created in setUpViews.
        setUpViews();
        refreshData();
    }

    @Override
    public void setUpViews()
    {
        // setUpViews rebuilds the layout manager, adapter and float animators each time it runs.
        // headerHeight is the scroll distance over which the title bar goes from transparent to
        // opaque.
        headerHeight = (int) getResources().getDimension(R.dimen.header_view_height);
        // The title bar starts hidden and fully transparent; the first scroll event makes it
        // visible and updateHeaderAlpha sets its opacity.
        mCompanyHeadTitleLayout.setAlpha(0);
        mCompanyHeadTitleLayout.setVisibility(View.GONE);
        mCompanyMainRecyclerView.setHasFixedSize(true);
        mCompanyMainRecyclerView.setItemAnimator(new NoAlphaItemAnimator());
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this);
        layoutManager.setOnLoadMoreListener(mCompanyMainRecyclerView, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Skips paging while a request is marked loading or after the last page, so
                // repeated end-of-list events don't skip pages.
                if (adapter.noMoreData || adapter.loading)
                    return;
                pageNo += 1;
                adapter.setFooterState(-103);
                loadFeeds();
            }

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {
            }
        });
        layoutManager.getScrollHelper().setOnScrollListener(mCompanyMainRecyclerView, new OnRecyclerScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mCompanyHeadTitleLayout.setVisibility(View.VISIBLE);
                // For example, an offset of 5 with dy of -20 gives max(-15, 0) = 0, so a rebound
                // past the top can't make the alpha negative.
                scrollOffset = Math.max(scrollOffset + dy, 0);
                updateHeaderAlpha();
                // Deltas of 10 px or less either way leave the float button alone, so small jitter
                // doesn't toggle it.
                if (dy > 10)
                    hideFloatButton();
                else if (dy < -10)
                    showFloatButton();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CompanyMainAdapter();
        adapter.activity = this;
        adapter.setMainActionListener(this);
        adapter.setItemClickListener(this);
        adapter.setFilterListener(this);
        mCompanyMainRecyclerView.setLayoutManager(layoutManager);
        mCompanyMainRecyclerView.setAdapter(adapter);
        // Show slides the button up from 78 dp below its rest position to 0 with an overshoot;
        // hide moves it back down the same distance.
        showFloatAnimator = ObjectAnimator.ofFloat(mCompanyMainFloat, "translationY",DensityUtils.dp2px(this, 78), 0);
        showFloatAnimator.setInterpolator(new OvershootInterpolator());
        hideFloatAnimator = ObjectAnimator.ofFloat(mCompanyMainFloat, "translationY", 0,DensityUtils.dp2px(this, 78));

        // The title and icon bars are padded by the status bar height so their content clears the
        // translucent status bar set in onCreate.
        if (messageHelper != null) {
            ViewCompat.setPaddingRelative(mCompanyHeadTitleLayout, 0, messageHelper.getConfig().getStatusBarHeight(), 0, 0);
            ViewCompat.setPaddingRelative(mCompanyHeadIconLayout, 0, messageHelper.getConfig().getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Resets the loading flag, updates the header row at position 0 and sets footer state -104
     * before loadCompany; feeds are loaded only after the company succeeds.
     */
    private void refreshData() {
        adapter.loading = false;
        adapter.notifyItemChanged(0);
        adapter.setFooterState(-104);
        loadCompany();
    }

    @Override
    public void onApplyClick(final TextView view) {
        request(CompanyManager.getInstance().applyJoinCompanyByUser(companyId), Object.class, false, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(CompanyMainActivity.this, R.string.group_list_applied);
                // Disabling the view after a successful request stops the user from sending a
                // second join request from the same button.
                view.setText(R.string.group_list_apply);
                view.setEnabled(false);
            }
        });
    }

    @Override
    public void onClaimClick(final TextView view) {
        Intent intent = new Intent(this, CompanyClaimActivity.class);
        intent.putExtra("id", companyId);
        startActivityForResult(intent, 2566);
    }

    @Override
    public void onUpdateClick() {
        // Crops to the full screen width and three quarters of it in height, e.g. 1080 by 810 px
        // on a 1080 px wide screen.
        ImagePicker.startCrop(this, getString(R.string.set_group_bg), ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() * 0.75));
    }

    @OnClick(R.id.company_main_float)
    public void onFloatClick() {
        Intent floatIntent = new Intent(this, GroupCreateNewsActivity.class);
        startActivityForResult(floatIntent, 10010);
    }

    private void showFloatButton() {
        // The button is only shown when its top sits at the root's bottom edge, within -1 to +3
        // px, i.e. after hideFloatButton has moved it down.
        int floatY = (int) mCompanyMainFloat.getY();
        int uwRootHeight = mUwRootLayout.getHeight();

        // Neither animator may start while either one is running, so a show can't interrupt a hide
        // halfway.
        if (showFloatAnimator != null && hideFloatAnimator != null) {
            if (!showFloatAnimator.isRunning() && !hideFloatAnimator.isRunning()) {
                if (floatY >= uwRootHeight - 1 && floatY < uwRootHeight + 3)
                {
                    showFloatAnimator.setDuration(300L);
                    showFloatAnimator.start();
                }
            }
        }
    }

    private void hideFloatButton()
    {
        int floatY = (int) mCompanyMainFloat.getY();
        // The hide check expects the button's top to be 78 dp above the root's bottom; e.g. with a
        // 1920 px root and 78 dp equal to 234 px, it hides only when Y is in 1685 to 1688.
        int uwRootHeight = mUwRootLayout.getHeight() - DensityUtils.dp2px(this, 78);

        if (showFloatAnimator != null && hideFloatAnimator != null) {
            if (!showFloatAnimator.isRunning() && !hideFloatAnimator.isRunning()) {
                if (floatY >= uwRootHeight - 1 && floatY < uwRootHeight + 3)
                {
                    hideFloatAnimator.setDuration(300L);
                    hideFloatAnimator.start();
                }
            }
        }
    }

    private void updateHeaderAlpha()
    {
        // Past headerHeight the bar turns fully opaque with a light status bar on Android M and
        // later, but only while the adapter isn't loading; below it, opacity grows linearly, e.g.
        // offset 150 over a 300 px header gives 0.5.
        if (scrollOffset > headerHeight)
        {
            if (adapter != null && !adapter.loading)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                mCompanyHeadTitleLayout.setAlpha(1.0f);
            }
        } else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            mCompanyHeadTitleLayout.setAlpha(scrollOffset / headerHeight);
        }
    }


    @Override
    public void onRefresh() {
        // The alpha is worked out from the offset before it is reset to 0 on the next line.
        updateHeaderAlpha();
        scrollOffset = 0;
        pageNo = 1;
        refreshing = true;
        adapter.setFooterState(-103);
        refreshData();
    }

    /**
     * Created on the main thread with the default constructor, so messages are handled there and
     * may touch views. It receives messages from ImagePicker, UserManager.uploadImage and the
     * token error path in uploadBackground.
     */
    private Handler uploadHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
                // 534 carries the picked image path as a String; the path is kept in imagePath
                // because the upload and the later cache eviction both read it.
                case 534:
                {
                    imagePath = (String) msg.obj;
                    DialogManager.showLoading(CompanyMainActivity.this);
                    uploadBackground();
                    break;
                }
                // 526 carries a Bundle whose "filename" is the uploaded name. The local file's URI
                // is evicted from Fresco's memory and disk caches first, so that
                // loadBackgroundImage with the same path doesn't show a cached older image.
                case 526:
                {
                    String uHeadIcon = ((Bundle) msg.obj).getString("filename");
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.evictFromMemoryCache(Uri.parse("file:///" + imagePath));
                    imagePipeline.evictFromDiskCache(Uri.parse("file:///" + imagePath));
                    updateBackgroundImage(uHeadIcon);
                    break;
                }
                case 527:
                    ToastUtils.show(CompanyMainActivity.this, R.string.upload_image_failed);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to ImagePicker with uploadHandler before the request-specific
        // branches below, so the image-pick flow runs whatever the request code.
        ImagePicker.onActivityResult(requestCode, resultCode, data, this, uploadHandler);

        // 10086 comes from CompanyInfoActivity: type 2561 means the company was removed, so the
        // screen finishes at once, while type 2562 reloads it.
        if (requestCode == 10086 && resultCode == RESULT_OK && data != null) {
            int type = data.getIntExtra("type", 0);
            if (type == 2561) {
                Intent intent = new Intent();
                intent.putExtra("id", companyId);
                intent.putExtra("type", 2561);
                setResult(RESULT_OK, intent);
                companyRemoved = true;
                // Because companyRemoved is set, the finish override sets the same removal result
                // again before closing.
                finish();
            } else if (type == 2562) {
                companyUpdated = true;
                loadCompany();
            }
        } else if (requestCode == 2562 && resultCode == RESULT_OK && data != null) {
            companyUpdated = true;
            loadCompany();
        } else if (requestCode == 2566 && resultCode == RESULT_OK) {
            // 2566 is the claim screen's request code; a successful claim marks canClaim as 2 and
            // rebinds the header without a network call.
            companyVo.setCanClaim(2);
            adapter.setUserCompany(companyVo);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 10010 && resultCode == RESULT_OK) {
            // After a post is created, only the feed is reloaded from page 1; the company itself
            // isn't requested again.
            scrollOffset = 0;
            pageNo = 1;
            refreshing = true;
            adapter.setFooterState(-103);
            loadFeeds();
      }
     else if (requestCode == 2050 && resultCode == RESULT_OK)
      {
            if (data == null || selectedFeedPos == -1) return;
            // A missing "editType" defaults to 1, so anything but an explicit 0 removes the
            // returned FeedVo, while 0 removes by the stored position.
            int type = data.getIntExtra("editType", 1);

            if (type == 0) { //点击删除
                adapter.getItems().remove(selectedFeedPos);
                adapter.notifyDataSetChanged();
            } else {
                FeedVo vo = data.getParcelableExtra("FeedVo");
                adapter.removeItem(vo);
            }
     }
    else if(requestCode == 2058){
        if (mCompanyMainRecyclerView != null) {
            mCompanyMainRecyclerView.smoothScrollToPosition(0);
            scrollOffset = 0;
        }
        onRefresh();
    }
    else if (requestCode == 519) {
            onRefresh();
        }
    }

    private void loadCompany() {
        // Picks the notice detail request when a notice id was passed, and the plain detail
        // otherwise.
        request(noticeId == -1 ? CompanyManager.getInstance().getCompanyDetail(companyId) :
                CompanyManager.getInstance().getCompanyNoticeDetail(companyId, noticeId),
                UserCompanyVo.class, new ResponseCallback<UserCompanyVo>() {
            @Override
            public void onSuccess(final UserCompanyVo userCompanyVo) {
                // A null response or a missing company ends here, so the feed is not loaded and
                // the header keeps its old state.
                if (userCompanyVo == null || userCompanyVo.getCompany() == null) return;

                companyVo = userCompanyVo;
                // Copies the response-level flag onto the company object that the adapter and
                // finish use.
                companyVo.getCompany().setShowAliYun(companyVo.isShowAliYun());
                // The info button appears only when canClaim and canApply are both 0.
                mCompanyHeadMainInfo.setVisibility(companyVo.getCanClaim() == 0 && companyVo.getCanApply() == 0 ? View.VISIBLE : View.GONE);
                mCompanyMainFloat.setVisibility(companyVo.getCanApply() == 0 ? (canManage() ? View.GONE : View.GONE) : View.GONE);
                adapter.setUserCompany(companyVo);
                adapter.notifyDataSetChanged();
                mCompanyHeadTitle.setText(companyVo.getCompany().getName());
                loadFeeds();
            }
        });
    }

    /**
     * True when the stored user has enterType 3 or is a member; without it loadFeeds sends no
     * request.
     */
    private boolean canManage() {
        return currentUser != null && (currentUser.getEnterType() == 3 ||
                currentUser.isMember());
    }

    private void uploadBackground()
    {
        request(UserManager.getInstance().getImgToken(), String.class, false, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String token) {
                File file = new File(imagePath);
                UserManager.getInstance().uploadImage(file, token, uploadHandler);
            }

            @Override
            public boolean handleError(HttpError error) {
                Message message = new Message();
                message.what = 527;
                uploadHandler.sendMessage(message);
                return true;
            }
        });
    }

    private void updateBackgroundImage(String name)
    {
        // Starts from the shared common parameters and adds the company id and the uploaded file
        // name.
        Map<String, String> params = CommonParams.getParams();
        params.put("id", String.valueOf(companyId));
        params.put("backgroundImage", name);
        request(CompanyManager.getInstance().updateCompany(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(CompanyMainActivity.this, R.string.upload_image_success);
                companyUpdated = true;
                // The header shows the local file rather than downloading the uploaded copy; the
                // cache was cleared in the 526 branch.
                adapter.loadBackgroundImage("file:///" + imagePath);
            }

            @Override
            public boolean handleError(HttpError error) {
                // An error code of -3 also starts a full refresh before the normal error handling
                // runs.
                if (error.getCode() == -3)
                    onRefresh();
                return super.handleError(error);
            }
        });
    }

    private void loadFeeds() {
        if (!canManage()) return;
        request(CompanyManager.getInstance().getCompanyPostInfo(companyId, pageNo),
                new TypeToken<ApiResponse<List<FeedVo>>>() {
                }.getType(), false, new ResponseCallback<ApiResponse<List<FeedVo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<FeedVo>> apiResponse) {
                        clearRefreshing();
                        // An empty page sets footer state -102 and leaves items and noMoreData
                        // unchanged.
                        boolean empty = apiResponse == null || apiResponse.getResult() == null || apiResponse.getResult().isEmpty();
                        if (empty) {
                            adapter.setFooterState(-102);
                        } else {
                            // The footer is added only while footerCount is 0, so later pages
                            // don't add a second one.
                            if (adapter.footerCount == 0)
                                adapter.addFooter();
                            if (pageNo == 1) {
                                adapter.setItems(apiResponse.getResult());
                            } else {
                                adapter.addItems(apiResponse.getResult());
                            }
                            adapter.setFeedCount(apiResponse.getTotalRecord());
                            // With 3 total pages, page 3 sets footer -104 and noMoreData, which
                            // stops onLoadMore from asking for page 4.
                            if (pageNo >= apiResponse.getTotalPage())
                            {
                                adapter.setFooterState(-104);
                            }
                            adapter.noMoreData = pageNo >= apiResponse.getTotalPage();
                        }
                        adapter.notifyDataSetChanged();
                        // Loading is cleared only after the items and footer are updated.
                        adapter.loading = false;
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        clearRefreshing();
                        return super.handleError(error);
                    }
                });
    }


    private void clearRefreshing() {
        if (refreshing) {
            refreshing = false;
        }
    }

    @OnClick(R.id.company_head_back)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.company_head_main_info)
    public void onInfoClick()
    {
        Intent infoIntent = new Intent(this, CompanyInfoActivity.class);
        infoIntent.putExtra("UserCompanyVo", companyVo);
        // Results come back under 10086 and are handled in onActivityResult.
        startActivityForResult(infoIntent, 10086);
    }

    @Override
    public void onFilterClick(View v) {

    }

    @Override
    public void finish() {
        // Every exit, including toBack and the removal branch, passes through here; removal wins
        // over update, and with neither flag no result is set.
        if (companyRemoved) {
            Intent intent = new Intent();
            intent.putExtra("type", 2561);
            intent.putExtra("id", companyId);
            setResult(RESULT_OK, intent);
        } else if (companyUpdated) {
            Intent intent = new Intent();
            intent.putExtra("type", 2562);
            intent.putExtra("CompanyVo", companyVo.getCompany());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onItemClick(int position, FeedVo feedVo) {
        // The position is stored for the 2050 result; the post id is read from the adapter at that
        // position, not from the passed feedVo.
        selectedFeedPos = position;
        final Intent intent = new Intent(this, FeedDetailActivity.class);
        intent.putExtra("postId", adapter.getItem(position).getId());
        intent.putExtra("groupCanClick", false);
        startActivityForResult(intent, 2050);
    }
}
