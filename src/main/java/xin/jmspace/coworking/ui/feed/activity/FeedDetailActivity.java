/*
 * Shows one feed post with its replies and lets the user reply, mention users, like, pin and
 * delete. onCreate resolves the post id from the intent, binds the views and calls loadFeed, whose
 * response fills the shared replies list that the adapter renders under a header row for the post.
 * Pull-to-refresh and load-more go through reloadFromStart and loadReplies, which page through
 * replies using pageNo. Sending and deleting a reply change the list before the request and undo
 * that change on error; a successful send, delete or like of the post sets needsRefresh and calls
 * loadFeed again. In finish, needsRefresh, feedDeleted and feedId decide whether the caller gets
 * the updated feed, a deletion result, or the main screen.
 */
package xin.jmspace.coworking.ui.feed.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.sociality.feed.LikeListActivity;
import com.brarevio.sociality.feed.model.FeedLikedVo;
import com.brarevio.sociality.feed.model.FeedReplyVo;
import com.brarevio.sociality.feed.model.FeedVo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.feed.adapter.FeedDetailListAdapter;
import xin.jmspace.coworking.ui.group.activity.GroupMainActivity;
import xin.jmspace.coworking.ui.utility.UserSpan;
import xin.jmspace.coworking.ui.utils.AtOrReplyEditText;
import xin.jmspace.coworking.ui.utils.ListDialog;

public class FeedDetailActivity extends NewBaseActivity implements FeedDetailListAdapter.DetailActionListener {

    /**
     * Request code that pairs the mention picker, started from the text watcher, with its result
     * in onActivityResult.
     */
    private static final int REQ_CODE_SELECT_USER = 1031;

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_bg)
    RelativeLayout mHeadBg;
    @Bind(R.id.head_view_back_image)
    ImageView mHeadViewBackImage;
    @Bind(R.id.head_back_sign)
    TextView mHeadBackSign;
    @Bind(R.id.head_view_back)
    LinearLayout mHeadViewBack;
    @Bind(R.id.head_right_image)
    ImageView mHeadRightImage;
    @Bind(R.id.head_right)
    TextView mHeadRight;
    @Bind(R.id.head_right_layout)
    LinearLayout mHeadRightLayout;
    @Bind(R.id.head_layout)
    RelativeLayout mHeadLayout;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    @Bind(R.id.feed_detail_recyclerView)
    RecyclerView mFeedDetailRecyclerView;
    @Bind(R.id.feed_detail_send)
    TextView mFeedDetailSend;
    @Bind(R.id.feed_detail_edit)
    AtOrReplyEditText mFeedDetailEdit;
    @Bind(R.id.feed_detail_edit_layout)
    RelativeLayout mFeedDetailEditLayout;
    @Bind(R.id.feed_detail_delete)
    LinearLayout mFeedDetailDelete;

    private int postId;//当前Feed流Id
    private FeedVo feed;//当前Feed流
    private UserVo currentUser;//当前登录用户
    private FeedDetailListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is mutated in place (cleared, appended, reordered)
     * and never reassigned, so the adapter always sees the same instance.
     */
    private ArrayList<FeedReplyVo> replies = new ArrayList<FeedReplyVo>();
    /**
     * Reply that the next send answers or the next delete removes; set by the reply menus and
     * onReplyClick, and reset to null after each send attempt or delete.
     */
    private FeedReplyVo replyTarget;
    /**
     * Local copy of the reply being sent, appended before the request so that sendReply can give
     * it the server id on success or remove it on error.
     */
    private FeedReplyVo newReply;
    /**
     * Set after a successful write; it makes loadFeed only redraw instead of redoing first-load
     * setup, and makes finish return the feed to the caller with editType 1.
     */
    private boolean needsRefresh;
    /**
     * Set before reloads; consumeHeaderPending clears it on the next loadFeed success and may drop
     * the footer at that point.
     */
    private boolean headerPending;
    /**
     * Paging state for loadReplies; pageNo starts at 1, is reset to 1 by reloadFromStart, and is
     * raised before each load-more request.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    private Intent resultIntent = new Intent();
    private int feedId;// 用于判断是否需要跳转至主界面
    /**
     * Range of the "@" just typed, recorded by the text watcher so that the picked user's text
     * replaces exactly that character.
     */
    private int replySelectionStart;
    private int replySelectionEnd;
    /**
     * Set once onShowAllReplies runs and never cleared; from then on refreshes go through
     * loadReplies instead of loadFeed, and consumeHeaderPending keeps the footer.
     */
    private boolean replyRefreshing;
    /**
     * Tells the next loadReplies response to clear the list before it appends page one.
     */
    private boolean resetReplies;
    /**
     * Set when deleteFeed succeeds; finish then reports editType 0.
     */
    private boolean feedDeleted;

    /**
     * Users returned by getManageUsers. A reply written by one of them gets a delete option in
     * showReplyMenu, and a feed posted by one of them shows the header menu.
     */
    private ArrayList<UserVo> replyUsers = new ArrayList<>();
    /**
     * Set on the first successful getManageUsers response, so loadReplyUsers requests the list
     * only once.
     */
    private boolean replyUsersLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_detail_layout);
        ButterKnife.bind(this);
        // feedId comes from a string extra, and an empty or absent value gives -1; only then is
        // the int extra postId used. Example: feedId "123" makes both feedId and postId 123, and
        // finish later opens the main screen.
        String id = getIntent().getStringExtra("feedId");
        feedId = TextUtils.isEmpty(id) ? -1 : Integer.valueOf(id);
        postId = feedId != -1 ? feedId : getIntent().getIntExtra("postId", -1);
        currentUser = UserVo.get(this);
        initHeader();
        setUpViews();

        // Runs while the box is still empty, so the send button starts disabled.
        updateSendButton();
        loadFeed();
    }

    private void initHeader() {
        mHeadTitle.setText(getString(R.string.feed_detail_title));
        mHeadRightImage.setImageResource(R.drawable.feed_detail_menu);
    }

    @Override
    public void setUpViews() {
        mRefreshLayout.setRefreshStyle(new URLayout(this));
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh restarts from page one; reloadFromStart decides whether that
                // reloads the feed or page one of the replies.
                reloadFromStart();
            }

            @Override
            public void onFinish() {
            }
        });

        mFeedDetailRecyclerView = (RecyclerView) findViewById(R.id.feed_detail_recyclerView);
        mFeedDetailRecyclerView.setHasFixedSize(true);
        final ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this);
        layoutManager.setOnLoadMoreListener(mFeedDetailRecyclerView, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Skips while the adapter reports a load or refresh in progress, so pageNo is not
                // advanced twice for one page.
                if (adapter.loading || adapter.refreshing) {
                    return;
                }
                // pageNo is raised before the request, so loadReplies asks for the next page; for
                // example, after page 1, scrolling to the end requests page 2.
                pageNo++;
                adapter.setFooterState(-103);
                loadReplies();
            }

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {
            }
        });
        mFeedDetailRecyclerView.setLayoutManager(layoutManager);

        // The adapter renders the same replies list this activity edits, so each change to the
        // list is followed by a notify call.
        adapter = new FeedDetailListAdapter(this, replies, this);
        adapter.addFooter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // A reply with no author, or no logged-in user, opens no menu; otherwise the user
                // ids decide between the own-reply delete menu and the general reply menu.
                UserVo replyUser = replies.get(i).getReplyUser();
                if (replyUser == null || currentUser == null) {
                    return;
                }
                if (replyUser.getId() == currentUser.getId()) {
                    showOwnReplyMenu(replies.get(i));
                } else {
                    showReplyMenu(replies.get(i));
                }
            }

            @Override
            public boolean onItemLongClick(int i) {
                return false;
            }
        });
        mFeedDetailRecyclerView.setAdapter(adapter);

        mFeedDetailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts only when exactly one character is inserted and it is "@"; inserting
                // longer text that contains "@" does not open the picker. Example: typing "@" at
                // index 5 records the range 5 to 6.
                if (count == 1 && TextUtils.equals(s.subSequence(start, start + count), "@")) {
                    replySelectionStart = start;
                    replySelectionEnd = start + count;
                    Intent intent = new Intent(FeedDetailActivity.this, FindAtUserListActivity.class);
                    startActivityForResult(intent, REQ_CODE_SELECT_USER);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button in step with every edit, including the replacement done in
                // onActivityResult.
                updateSendButton();
            }
        });
        mFeedDetailRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the list for scrolling after the
                // keyboard is hidden.
                ViewUtils.hideSoftInput(mFeedDetailEdit, FeedDetailActivity.this);
                return false;
            }
        });
    }

    private void updateSendButton() {
        // The button is enabled only for 1 to 500 characters: an empty box and a box with 501
        // characters both grey out and disable it.
        if (mFeedDetailEdit.getText().length() == 0 || mFeedDetailEdit.getText().length() > 500) {
            mFeedDetailSend.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
            mFeedDetailSend.setEnabled(false);
        } else {
            mFeedDetailSend.setTextColor(getResources().getColor(R.color.uw_new_theme_color));
            mFeedDetailSend.setEnabled(true);
        }
    }

    /**
     * Stops the refresh spinner, re-enables the send button regardless of the text length, and
     * hides the header menu.
     */
    public void onFeedLoadFailed() {
        mRefreshLayout.finishRefresh();
        mFeedDetailSend.setEnabled(true);
        mHeadRightLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.feed_detail_send)
    public void onSendClick() {
        // Nothing is sent before the first feed load succeeds, because sendReply updates the reply
        // count on feed.
        if (feed == null) {
            return;
        }
        Map<String, String> params = CommonParams.getParams();
        params.put("postId", String.valueOf(postId));

        StringBuilder replyContent = new StringBuilder();//修改后的replyVo Content
        if (replyTarget != null) {//回复某人消息
            params.put("replyId", String.valueOf(replyTarget.getId()));
            params.put("replyToUserId", String.valueOf(replyTarget.getReplyToUserId()));

            params.put("replyToUserName", replyTarget.getReplyToUserName());
            replyContent.append("|||lanlarex://replyUser?userId=");
            replyContent.append(replyTarget.getReplyToUserId());
            replyContent.append("&userName=");
            replyContent.append(replyTarget.getReplyToUserName());
            replyContent.append("|||");
        }
        replyContent.append(mFeedDetailEdit.getText().toString());

        params.put("content", replyContent.toString());

        Editable editable = mFeedDetailEdit.getText();
        int len = mFeedDetailEdit.length();
        // Mentioned users are the UserSpan objects in the text, and their ids are joined with
        // commas: spans for users 7 and 9 give "7,9". The userids parameter is left out when there
        // are no spans.
        UserSpan[] spans = editable.getSpans(0, len, UserSpan.class);
        StringBuilder spanBuilder = new StringBuilder();
        if (spans != null) {
            for (int i = 0; i < spans.length; i++) {
                spanBuilder.append(spans[i].getUser().getId());
                if (i != spans.length - 1) {
                    spanBuilder.append(",");
                }
            }
        }
        String userids = spanBuilder.toString();
        if (!TextUtils.isEmpty(userids)) {
            params.put("userids", userids);
        }


        // The reply is shown at once, before the server answers; sendReply removes it again if the
        // request fails.
        newReply = new FeedReplyVo();
        newReply.setContent(replyContent.toString());
        newReply.setReplyUser(currentUser);
        newReply.setUpdateAt(new Date(System.currentTimeMillis()));
        replies.add(newReply);
        adapter.notifyDataSetChanged();
        ViewUtils.hideSoftInput(mFeedDetailEdit, this);
        // newReply must already be assigned here, because both callbacks in sendReply use it.
        sendReply(params);
    }

    @OnClick(R.id.head_right_image)
    public void onRightClick() {
        // Ignored until both the feed and the user are known; a user who is neither an sns manager
        // nor the poster gets no menu at all.
        if (feed == null || currentUser == null) {
            return;
        }
        //通勤圈管理员可以置顶或删除，feed主人可以删除
        if (TextUtils.equals(currentUser.getManager(), "sns")) {
            showFeedMenu();
        } else if (feed.getPostUser() != null && feed.getPostUser().getId() == currentUser.getId()) {
            showDeleteFeedMenu();
        }
    }

    private void showFeedMenu() {
        final ListDialog dialog = new ListDialog(this);
        dialog.getCancelView().setText(R.string.back);
        // The first label follows the pin state: top 0 offers pinning and any other value offers
        // unpinning. Position 0 toggles the pin and position 1 deletes the feed.
        dialog.setItems(new String[]{
                getString(feed.getTop() == 0 ? R.string.reply_detail_top : R.string.reply_detail_top_cancel),
                getString(R.string.reply_detail_delete_feed)
        });
        dialog.getItemPositions().add(Integer.valueOf(0));
        dialog.getItemPositions().add(Integer.valueOf(1));

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    toggleTop();
                } else if (position == 1) {
                    deleteFeed();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showDeleteFeedMenu() {
        final ListDialog dialog = new ListDialog(this);
        dialog.getCancelView().setText(R.string.back);
        dialog.setItems(new String[]{
                getString(R.string.reply_detail_delete_feed)
        });
        dialog.getItemPositions().add(Integer.valueOf(0));
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    deleteFeed();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showOwnReplyMenu(final FeedReplyVo replyVo) {
        final ListDialog dialog = new ListDialog(this);
        dialog.getCancelView().setText(R.string.back);
        dialog.setItems(new String[]{
                getString(R.string.reply_detail_delete)
        });
        dialog.getItemPositions().add(Integer.valueOf(0));
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // deleteReply reads replyTarget, so the target is set immediately before the
                    // call.
                    replyTarget = replyVo;
                    deleteReply();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showReplyMenu(final FeedReplyVo replyVo) {
        final ListDialog dialog = new ListDialog(this);
        dialog.getCancelView().setText(R.string.back);
        // The delete entry is added only for an sns manager or when the reply's author is in
        // replyUsers; otherwise only position 0 exists, and case 1 cannot be chosen.
        if (TextUtils.equals(currentUser.getManager(), "sns") || replyUsers.contains(replyVo.getReplyUser())) {
            dialog.setItems(new String[]{
                    getString(R.string.reply_detail),
                    getString(R.string.reply_detail_delete)
            });
        } else {
            dialog.setItems(new String[]{
                    getString(R.string.reply_detail)
            });
        }
        dialog.getItemPositions().add(Integer.valueOf(1));
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Fills the reply's own reply-to fields from its author, which onSendClick
                        // later puts into the request and the content prefix; the hint names that
                        // author.
                        replyTarget = replyVo;
                        replyTarget.setReplyToUserId(replyVo.getReplyUser().getId());
                        replyTarget.setReplyToUserName(MentionSpanUtils.getDisplayName(replyVo.getReplyUser()));
                        String hint = getString(R.string.feed_detail_reply, replyVo.getReplyUser().getRealname());
                        SpannableString spanStr = new SpannableString(hint);
                        mFeedDetailEdit.setHint(spanStr);
                        mFeedDetailEdit.requestFocus();
                        ViewUtils.showKeyboard(mFeedDetailEdit, FeedDetailActivity.this);
                        break;
                    case 1:
                        replyTarget = replyVo;
                        deleteReply();
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void reloadFromStart() {
        // Resets paging and marks the list for clearing. If an earlier last page removed the
        // footer, it is added back with state -103 so that load-more can run again.
        pageNo = 1;
        resetReplies = true;
        adapter.loading = false;
        adapter.refreshing = true;
        headerPending = true;
        if (adapter.footerCount == 0) {
            adapter.addFooter();
            adapter.setFooterState(-103);
        }
        // Before onShowAllReplies, a refresh reloads the whole feed; after it, a refresh reloads
        // page one of the replies.
        if (replyRefreshing) {
            loadReplies();
        } else {
            loadFeed();
        }
    }

    @Override
    public void onShowAllReplies() {
        // Switches the screen to paged reply loading, both for this refresh and for every later
        // one.
        replyRefreshing = true;
        reloadFromStart();
    }

    @Override
    public void onGroupClick(int groupId) {
        // Callers can pass groupCanClick false to stop the group screen from opening; it defaults
        // to true.
        if (!getIntent().getBooleanExtra("groupCanClick", true)) {
            return;
        }
        Intent intent = new Intent(this, GroupMainActivity.class);
        intent.putExtra("id", groupId);
        startActivity(intent);
    }

    @Override
    public void onLikeClick(ImageView likeIv, TextView likeTv, FeedVo feedVo, int action, int position) {
        // The action value from the adapter is passed on as a string; the views and the position
        // are not used here.
        likeFeed(String.valueOf(action), String.valueOf(feedVo.getId()));
    }

    @Override
    public void onReplyClick(TextView replyTv, FeedVo feedVo, int i) {
        // Replying to the post itself clears the hint but leaves replyTarget as it was, so an
        // earlier reply target still applies to the next send.
        mFeedDetailEdit.setHint("");
        mFeedDetailEdit.requestFocus();
        ViewUtils.showKeyboard(mFeedDetailEdit, this);

    }

    @Override
    public void onImageClick(ImageView imageView, String compressPath, String oriPath) {
        Intent intent = new Intent(this, PreviewActivity.class);
        PreviewActivity.putSinglePhotoExtras(intent, imageView, oriPath, compressPath);
        startActivity(intent);
    }

    @Override
    public void onContentClick(int position) {
    }

    @Override
    public void onFeedClick(FeedVo feedVo) {
        Intent likeIntent = new Intent(this, LikeListActivity.class);
        ArrayList<UserVo> users = new ArrayList<UserVo>();
        // Builds the liker list from the activity's feed, not the feedVo argument, skipping likes
        // without a user.
        for (FeedLikedVo likedVo : feed.getPostLikeds()) {
            if (likedVo != null && likedVo.getLikedUser() != null) {
                users.add(likedVo.getLikedUser());
            }
        }
        likeIntent.putExtra("UserVo", users);
        startActivity(likeIntent);
    }

    @Override
    public void onLikeClick(final FeedReplyVo replyVo) {
        final String id = String.valueOf(replyVo.getId());
        // The action flips the current state: a liked reply (isLiked 1) sends -1, and any other
        // value sends 1. Example: a liked reply with 5 likes becomes unliked with 4 after success;
        // nothing changes locally on failure.
        final String action = String.valueOf(replyVo.getIsLiked() == 1 ? -1 : 1);
        //点击点赞取消点赞
        //条comment就是type等于2啦~
        request(SnsManager.getInstance().likePost(id, action, 2), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                if (action.equalsIgnoreCase("-1")) {
                    replyVo.setIsLiked(0);
                    replyVo.setLikedCnt(replyVo.getLikedCnt() - 1);
                } else {
                    replyVo.setIsLiked(1);
                    replyVo.setLikedCnt(replyVo.getLikedCnt() + 1);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onReplyClick(FeedReplyVo replyVo) {
        replyTarget = replyVo;
        replyTarget.setReplyToUserId(replyVo.getReplyUser().getId());
        replyTarget.setReplyToUserName(MentionSpanUtils.getDisplayName(replyVo.getReplyUser()));

        String hint = getString(R.string.feed_detail_reply, replyVo.getReplyUser().getRealname());
        SpannableString spanStr = new SpannableString(hint);
        mFeedDetailEdit.setHint(spanStr);
        mFeedDetailEdit.requestFocus();
        ViewUtils.showKeyboard(mFeedDetailEdit, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SELECT_USER && resultCode == RESULT_OK && data != null) {
            //选择人返回之后在mFeedDetailEdit中补充
            String user = data.getStringExtra("user");
            if (!TextUtils.isEmpty(user)) {
                // Replaces the "@" recorded by the text watcher with the returned user text; an
                // empty result leaves the "@" in place.
                mFeedDetailEdit.getEditableText().replace(replySelectionStart, replySelectionEnd, user);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Hides the soft keyboard from whichever view holds focus before the activity is torn
        // down.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // When the screen was opened with a feedId extra, closing always goes to MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP and ToMain 1, so needsRefresh and feedDeleted are not reported
        // on this path.
        if (feedId != -1) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.putExtra("ToMain", 1);
            startActivity(mainIntent);
            super.finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            return;
        }
        if (needsRefresh) {
            resultIntent.putExtra("editType", 1);
            resultIntent.putExtra("FeedVo", feed);
            setResult(RESULT_OK, resultIntent);
        }
        // Checked after needsRefresh, so a deletion's editType 0 overrides 1 when both are set.
        if (feedDeleted) {
            resultIntent.putExtra("editType", 0);
            setResult(RESULT_OK, resultIntent);
        }
        super.finish();
    }

    /**
     * 拉取feed数据,只有第一页的数据
     */
    public void loadFeed() {
        request(SnsManager.getInstance().getNewsDetail(postId), FeedVo.class, false, new ResponseCallback<FeedVo>() {
            @Override
            public void onSuccess(FeedVo feedVo) {
                mRefreshLayout.finishRefresh();
                mFeedDetailDelete.setVisibility(View.GONE);
                feed = feedVo;
                consumeHeaderPending();
                // A feed without a reply list keeps the current rows instead of clearing them.
                if (feed.getPostReplies() != null) {
                    replies.clear();
                    replies.addAll(feed.getPostReplies());
                }
                // After any write, a reload only redraws. The other branch does first-load setup:
                // the manager list, the header row, the menu visibility and the footer.
                if (needsRefresh) {
                    adapter.notifyDataSetChanged();
                } else {
                    loadReplyUsers();
                    adapter.setFeed(feed);
                    // The feed itself is the list's one header row (its like, reply and liker views).
                    adapter.addHeader();
                    // The header menu shows for the poster or an sns manager; loadReplyUsers can
                    // also show it later when the poster is in the manage list.
                    mHeadRightLayout.setVisibility(((feed.getPostUser() != null && currentUser != null && feed.getPostUser().getId() == currentUser.getId())
                            || currentUser != null && TextUtils.equals(currentUser.getManager(), "sns")) ? View.VISIBLE : View.GONE);

                    // With flag 1 the list simply ends. Otherwise a marker row of holder type 1 is
                    // inserted at index 2 and the rows at 3 and 4 swap places. Both branches set
                    // footer state -104 and drop the footer.
                    if (feed.getFlag() == 1) {
                        adapter.setFooterState(-104);
                        adapter.removeFooter();
                    } else {
                        FeedReplyVo flag = new FeedReplyVo();
                        flag.setHolderType(1);
                        replies.add(2, flag);
                        FeedReplyVo temp = replies.get(3);
                        replies.set(3, replies.get(4));
                        replies.set(4, temp);
                        adapter.setFooterState(-104);
                        adapter.removeFooter();
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public boolean handleError(HttpError error) {
                // Error code -6 additionally shows the feed_detail_delete view; every error then
                // runs onFeedLoadFailed and the default handling.
                if (error.getCode() == -6) {
                    mFeedDetailDelete.setVisibility(View.VISIBLE);
                }
                onFeedLoadFailed();
                return super.handleError(error);
            }
        });
    }

    /**
     * Acts once per headerPending request: it clears the flag and, if onShowAllReplies has not
     * been used, removes the footer.
     */
    private void consumeHeaderPending() {
        if (!headerPending) {
            return;
        }
        headerPending = false;
        if (!replyRefreshing) {
            adapter.removeFooter();
        }
    }

    private void loadReplyUsers() {
        if (replyUsersLoaded) {
            return;
        }
        request(SnsManager.getInstance().getManageUsers(), new TypeToken<ArrayList<UserVo>>() {
        }.getType(), false, new ResponseCallback<ArrayList<UserVo>>() {
            @Override
            public void onSuccess(ArrayList<UserVo> users) {
                replyUsersLoaded = true;
                if (users != null) {
                    replyUsers.addAll(users);
                }
                // Relies on feed, which loadFeed assigns before it calls this method.
                if (replyUsers.contains(feed.getPostUser())) {
                    mHeadRightLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void toggleTop() {
        // 1 - top flips the pin state both in the request and locally: 0 becomes 1 and 1 becomes
        // 0. Row 0 holds the post, so only that row is redrawn.
        request(SnsManager.getInstance().setNewsTop(postId, 1 - feed.getTop()), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                feed.setTop(1 - feed.getTop());
                adapter.setFeed(feed);
                adapter.notifyItemChanged(0);
                needsRefresh = true;
                ToastUtils.show(FeedDetailActivity.this, feed.getTop() == 1 ? "已置顶" : "已取消置顶");
            }
        });
    }

    private void sendReply(Map<String, String> params) {
        request(SnsManager.getInstance().createComment(params), String.class, mFeedDetailSend, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LanlaRexApp.showToastMessage(getString(R.string.send_success));
                // Clears the reply target, the hint and the text and refreshes the button, so the
                // next send is a plain reply.
                replyTarget = null;
                mFeedDetailEdit.setHint("");
                mFeedDetailEdit.getText().clear();
                updateSendButton();
                feed.setReplyCnt(feed.getReplyCnt() + 1);
                try {
                    // The response is parsed as JSON and its id is given to newReply; a missing id
                    // gives 0 through optInt, and a parse failure skips only the id and the
                    // scroll.
                    JSONObject json = new JSONObject(s);
                    newReply.setId(json.optInt("id"));
                    mFeedDetailRecyclerView.smoothScrollToPosition(Math.max(adapter.getItemCount() - 1, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reloads the feed to pick up the server's state; needsRefresh keeps that reload
                // from repeating first-load setup.
                headerPending = true;
                needsRefresh = true;
                loadFeed();
            }

            @Override
            public boolean handleError(HttpError error) {
                // Removes the local reply, shows the failure toast and returns true instead of
                // calling the base handler.
                replyTarget = null;
                replies.remove(newReply);
                adapter.notifyDataSetChanged();
                LanlaRexApp.showToastMessage(getString(R.string.send_failed));
                return true;
            }
        });
    }

    private void loadReplies() {
        Map<String, String> params = CommonParams.getParams();
        params.put("postid", String.valueOf(postId));
        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        request(
                SnsManager.getInstance().getComments(params),
                new TypeToken<ApiResponse<ArrayList<FeedReplyVo>>>() {
                }.getType(),
                new ResponseCallback<ApiResponse<ArrayList<FeedReplyVo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<FeedReplyVo>> apiResponse) {
                        mRefreshLayout.finishRefresh();
                        adapter.refreshing = false;
                        // A null response still stops the spinner and clears refreshing, but
                        // leaves the list and the footer untouched.
                        if (apiResponse == null) {
                            return;
                        }

                        ArrayList<FeedReplyVo> rs = apiResponse.getResult();
                        // Only the first response after reloadFromStart clears the list; later
                        // pages append to it.
                        if (resetReplies) {
                            resetReplies = false;
                            replies.clear();
                        }
                        if (rs != null && !rs.isEmpty()) {
                            replies.addAll(rs);
                        }
                        int totalPage = apiResponse.getTotalPage();
                        // Example: with totalPage 3, pages 1 and 2 keep a footer in state -103 for
                        // more loading, and page 3 sets -104 and removes the footer.
                        if (pageNo >= totalPage) {//没有数据可拉取
                            if (adapter != null) {
                                adapter.setFooterState(-104);
                                adapter.removeFooter();
                            }
                        } else {
                            adapter.setFooterState(-103);
                            if (adapter.footerCount == 0) {
                                adapter.addFooter();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        adapter.refreshing = false;
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        mRefreshLayout.finishRefresh();
                        adapter.refreshing = false;
                        return super.handleError(error);
                    }
                }
        );
    }

    private void deleteFeed() {
        Map<String, String> params = CommonParams.getParams();
        params.put("id", String.valueOf(postId));

        request(SnsManager.getInstance().deleteNews(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // feedDeleted must be set before finish so that the result carries editType 0.
                feedDeleted = true;
                finish();
            }
        });
    }

    private void deleteReply() {
        // The reply and its index are captured before removal so that a failed request can put it
        // back in the same place; an index of -1 means the reply was not in the list and nothing
        // is restored.
        final FeedReplyVo removedReply = replyTarget;
        final int removedIndex = replies.indexOf(removedReply);
        replies.remove(replyTarget);
        adapter.notifyDataSetChanged();

        Map<String, String> params = CommonParams.getParams();
        params.put("postId", String.valueOf(postId));
        // With a null target only postId is sent; replyId is added only when it is non-zero.
        if (replyTarget != null) {
            params.put("id", String.valueOf(replyTarget.getId()));
            params.put("userId", String.valueOf(replyTarget.getUserId()));
            if (replyTarget.getReplyId() != 0) {
                params.put("replyId", String.valueOf(replyTarget.getReplyId()));
            }
        }
        // Cleared right away so that the next send is not treated as an answer to the removed
        // reply.
        replyTarget = null;

        request(SnsManager.getInstance().deleteComment(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // headerPending is set only in paged mode; in either mode, needsRefresh makes the
                // loadFeed below replace the list from the feed and redraw.
                if (replyRefreshing) {
                    headerPending = true;
                }

                needsRefresh = true;
                loadFeed();
                LanlaRexApp.showToastMessage(getString(R.string.delete_success));
            }

            @Override
            public boolean handleError(HttpError error) {
                if (removedIndex >= 0) {
                    replies.add(removedIndex, removedReply);
                    adapter.notifyDataSetChanged();
                }
                LanlaRexApp.showToastMessage(getString(R.string.delete_failed));
                return true;
            }
        });
    }

    public void likeFeed(final String action, String postId) {
        request(SnsManager.getInstance().likePost(postId, action, 1), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // Success updates the adapter's copy of the feed and then reloads: action -1
                // unlikes and decrements, and any other action likes and increments. Example: 10
                // likes with action 1 give 11.
                FeedVo feedInAdapter = adapter.getFeed();
                if (action.equalsIgnoreCase("-1")) {
                    feedInAdapter.setIsLiked(0);
                    feedInAdapter.setLikedCnt(feedInAdapter.getLikedCnt() - 1);
                } else {
                    feedInAdapter.setIsLiked(1);
                    feedInAdapter.setLikedCnt(feedInAdapter.getLikedCnt() + 1);
                }

                headerPending = true;
                needsRefresh = true;
                loadFeed();
            }

            @Override
            public boolean handleError(HttpError error) {
                // On failure the opposite change is applied to feed and row 0 is redrawn: action
                // -1 sets liked and adds one, and any other action clears liked and subtracts one.
                if (action.equalsIgnoreCase("-1")) {
                    feed.setIsLiked(1);
                    feed.setLikedCnt(feed.getLikedCnt() + 1);

                } else {
                    feed.setIsLiked(0);
                    feed.setLikedCnt(feed.getLikedCnt() - 1);
                }
                adapter.notifyItemChanged(0);
                return super.handleError(error);
            }
        });
    }
}
