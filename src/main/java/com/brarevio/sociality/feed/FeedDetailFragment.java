/*
 * Drives the feed detail screen. It loads one post and pages of its comments through FeedApi using
 * the parent activity's request method, and it answers taps from the holders. A like on the post
 * or on a comment is sent first, and the local state and count change only in onSuccess before the
 * adapter redraws. Tapping a comment opens a menu: the author's own comment offers deletion, and
 * other comments offer reply plus deletion for managers or listed admins. Post likes and comment
 * deletions notify the OnFeedChangeListener so the host can mark the data as changed.
 */
package com.brarevio.sociality.feed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.infoflow.adapter.InfoDetailAdapter;
import com.brarevio.infoflow.fragment.InfoDetailFragment;
import com.brarevio.infoflow.holder.ReplyListener;
import com.brarevio.infoflow.widget.LoadListView;
import com.brarevio.sociality.R;
import com.brarevio.sociality.feed.holder.FeedHolder;
import com.brarevio.sociality.feed.holder.FeedReplyHolder;
import com.brarevio.sociality.feed.model.FeedReplyVo;
import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.group.activity.GroupMainActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

public class FeedDetailFragment extends InfoDetailFragment<FeedVo, FeedReplyVo>
        implements BaseRecyclerAdapter.OnItemClickListener, FeedHolder.OnFeedActionListener,
        FeedReplyHolder.OnReplyLikeListener {

    /**
     * Built in onCreateView and returned by createListView, so createListView returns null if it
     * runs before onCreateView.
     */
    private LoadListView<FeedReplyVo> replyListView;
    private OnFeedChangeListener listener;
    private boolean initialized = false;

    public interface OnFeedChangeListener {
        void onFeedChanged();
    }

    public void setOnFeedChangeListener(OnFeedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built from the container's context, so container must be non-null here.
        replyListView = new LoadListView<>(container.getContext());
        return replyListView;
    }

    @Override
    protected LoadListView<FeedReplyVo> createListView() {
        return replyListView;
    }

    @Override
    protected InfoDetailAdapter<FeedVo, FeedReplyVo> createAdapter() {
        FeedDetailAdapter detailAdapter = new FeedDetailAdapter();
        detailAdapter.setFeedListener(this);
        detailAdapter.setReplyLikeListener(this);
        detailAdapter.setOnItemClickListener(this);
        return detailAdapter;
    }

    @Override
    protected void requestInfo(int infoId, ResponseCallback callback) {
        getParentActivity().request(FeedApi.getInstance().getNewsDetail(infoId),
                FeedVo.class, callback);
    }

    @Override
    protected void requestReplies(int infoId, int pageNo, ResponseCallback callback) {
        // Comments are fetched ten per page; pageNo comes from the base class paging.
        Map<String, String> params = CommonParams.getParams();
        params.put("postid", String.valueOf(infoId));
        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("pageSize", "10");
        // The anonymous TypeToken subclass keeps the generic type, so the response parses into a
        // list of FeedReplyVo.
        getParentActivity().request(FeedApi.getInstance().getCommentList(params),
                new TypeToken<ApiResponse<ArrayList<FeedReplyVo>>>() {
                }.getType(), callback);
    }

    /**
     * Starts empty. showReplyMenu offers deletion when a comment's author is in this list, matched
     * with UserVo.equals.
     */
    public ArrayList<UserVo> adminUsers = new ArrayList<>();

    @Override
    public void onLikeClick(final FeedReplyVo item) {
        // A liked comment (isLiked 1) sends "-1" to unlike, and any other state sends "1". This
        // call passes 2 as the last argument, where the post like passes 1.
        final String action = String.valueOf(item.getIsLiked() == 1 ? -1 : 1);
        getParentActivity().request(FeedApi.getInstance().like(String.valueOf(item.getId()),
                action, 2), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // Example: isLiked 1 with likedCnt 5 sends "-1"; on success the comment becomes
                // isLiked 0 with a count of 4.
                if (action.equalsIgnoreCase("-1")) {
                    item.setIsLiked(0);
                    item.setLikedCnt(item.getLikedCnt() - 1);
                } else {
                    item.setIsLiked(1);
                    item.setLikedCnt(item.getLikedCnt() + 1);
                }
                // A full redraw is used because the comment's row position is not known here.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onGroupClick(int groupId) {
        // The host activity can pass groupCanClick=false to turn off group navigation; when the
        // extra is missing it defaults to true.
        boolean groupCanClick = getParentActivity().getIntent().getBooleanExtra("groupCanClick", true);
        if (!groupCanClick) return;
        Intent intent = new Intent(getActivity(), GroupMainActivity.class);
        intent.putExtra("id", groupId);
        startActivity(intent);
    }

    @Override
    public void onLikeClick(final ImageView likeImage, final TextView likeText,
                            FeedVo item, final int likeFlag, final int position) {
        getParentActivity().request(FeedApi.getInstance().like(String.valueOf(item.getId()),
                String.valueOf(likeFlag), 1), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // Updates the loaded post held in info rather than the item passed in. likeFlag 1
                // counts up, and any other value counts down.
                FeedVo feed = info;
                if (likeFlag == 1) {
                    feed.setIsLiked(1);
                    feed.setLikedCnt(feed.getLikedCnt() + 1);
                } else {
                    feed.setIsLiked(0);
                    feed.setLikedCnt(feed.getLikedCnt() - 1);
                }
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onFeedChanged();
                }
            }

            @Override
            public boolean handleError(HttpError httpError) {
                // 请求失败时回滚点赞状态: only onSuccess changes the feed, so a redraw from it
                // turns the flipped icon back.
                adapter.notifyItemChanged(0);
                // Returns the base result so the default error handling still runs.
                return super.handleError(httpError);
            }
        });
    }

    @Override
    public void onItemClick(int i) {

        // i is an adapter position that includes header rows, so subtracting headerCount gives the
        // comment index; for example, headerCount 1 and i 3 give comment 2. The method returns
        // early when the comment has no reply user or nobody is logged in.
        if (adapter.getItem(i - adapter.headerCount).getReplyUser() == null
                || UserVo.get(getContext()) == null) return;
        // Comparing the comment author's id with the current user's id decides between the
        // delete-only menu and the reply menu.
        if (adapter.getItem(i - adapter.headerCount).getReplyUser().getId()
                == UserVo.get(getContext()).getId()) {
            showOwnReplyMenu(adapter.getItem(i - adapter.headerCount));

        } else {
            showReplyMenu(adapter.getItem(i - adapter.headerCount));
        }
    }

    private void showOwnReplyMenu(final FeedReplyVo reply) {

        final ListDialog dialog = new ListDialog(getContext());
        dialog.getCancelView().setText(R.string.back);
        dialog.setItems(new String[]{
                getString(R.string.reply_detail_delete)
        });
        dialog.getItemPositions().add(0);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // 删除评论
                        deleteReply(reply);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showReplyMenu(final FeedReplyVo reply) {

        final ListDialog dialog = new ListDialog(getContext());
        UserVo user = UserVo.get(getContext());
        dialog.getCancelView().setText(R.string.back);
        // Only a user whose manager value is "sns", or a comment author listed in adminUsers, gets
        // the delete entry at position 1. When reached from onItemClick, user is known to be
        // non-null.
        if (!TextUtils.equals(user.getManager(), "sns")
                && !adminUsers.contains(reply.getReplyUser())) {
            dialog.setItems(new String[]{
                    getString(R.string.reply_detail)
            });
        } else {
            dialog.setItems(new String[]{
                    getString(R.string.reply_detail),
                    getString(R.string.reply_detail_delete)
            });
        }
        dialog.getItemPositions().add(1);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The positions follow the item order set above: 0 is reply and 1 is delete.
                switch (position) {
                    case 0:
                        // Replying is passed to the host activity only if it implements
                        // ReplyListener; otherwise the tap only closes the dialog.
                        if (getActivity() instanceof ReplyListener) {
                            ((ReplyListener) getActivity()).onReply(reply);
                        }
                        break;
                    case 1:
                        deleteReply(reply);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void deleteReply(final FeedReplyVo reply) {
        Map<String, String> params = CommonParams.getParams();
        params.put("postId", String.valueOf(infoId));
        params.put("id", String.valueOf(reply.getId()));
        params.put("userId", String.valueOf(reply.getUserId()));
        // replyId is sent only when it is nonzero.
        if (reply.getReplyId() != 0) {
            params.put("replyId", String.valueOf(reply.getReplyId()));
        }
        getParentActivity().request(
                FeedApi.getInstance().deleteComment(params), Object.class, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The comment is removed from the list only after the server confirms the
                        // deletion.
                        adapter.removeItem(reply);
                        if (listener != null) {
                            listener.onFeedChanged();
                        }
                        ToastUtils.show(getContext(), R.string.delete_success);
                    }

                    @Override
                    public boolean handleError(HttpError httpError) {
                        ToastUtils.show(getContext(), R.string.delete_failed);
                        return true;
                    }
                });
    }

    @Override
    public boolean onItemLongClick(int i) {
        // Long clicks are not handled.
        return false;
    }



}
