/*
 * Hosts a detail fragment and a reply bar for one post, and lets the user reply, mention others,
 * pin or unpin the post, and delete it or their own replies. A subclass supplies the fragment and
 * four ApiCall builders. This class builds the parameters, passes each call to request, and
 * updates its own state and the fragment on success. The loaded post arrives through onInfoLoaded
 * and controls the menu; replyTarget is set by onReply and cleared after a send. infoDeleted and
 * dataChanged build up during the session and are turned into the result intent in finish.
 */
package com.brarevio.infoflow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.base.BaseActivity;
import xin.jmspace.coworking.ui.utility.UserSpan;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import xin.jmspace.coworking.ui.utils.AtOrReplyEditText;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.infoflow.R;
import com.brarevio.infoflow.fragment.InfoDetailFragment;
import com.brarevio.infoflow.holder.ReplyListener;
import com.brarevio.infoflow.models.InfoReplyVo;
import com.brarevio.infoflow.models.InfoVo;
import com.lanlarex.router.Router;

import request.ApiCall;

import java.util.Map;

/**
 * 信息详情
 */

public abstract class InfoDetailActivity<F extends InfoDetailFragment<Info, Reply>, Info extends InfoVo<Reply>, Reply extends InfoReplyVo>
        extends BaseActivity implements View.OnClickListener, InfoDetailFragment.InfoLoadedCallback<Info>, ReplyListener<Reply> {
    /**
     * Read from the "id" extra, which may arrive as an int or as a string; it is sent as postId
     * and passed to the pin and delete requests.
     */
    protected int infoId;
    AtOrReplyEditText inputEdit;
    TextView sendView;
    ImageView rightImage;

    /**
     * Null until onInfoLoaded runs; while null, isManager and isPostAuthor both return false, so
     * the menu button stays hidden.
     */
    protected Info info;
    /**
     * Null means the reply goes to the post itself; otherwise it names the reply being answered,
     * which changes the hint, the content prefix and the extra parameters.
     */
    protected Reply replyTarget;
    /**
     * Checked first in finish, so a deletion is reported even if other data also changed.
     */
    protected boolean infoDeleted;
    protected boolean dataChanged;
    F detailFragment;
    /**
     * Character range of the "@" just typed, kept until the user picker returns so
     * onActivityResult can replace exactly that range.
     */
    private int mentionStart;
    private int mentionEnd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        // -1 is the missing-int default, which sends the code on to the string form of the same
        // extra.
        infoId = getIntent().getIntExtra("id", -1);
        if (infoId == -1) { //id 也可能以字符串传入
            infoId = Integer.parseInt(getIntent().getStringExtra("id"));
        }
        setUpViews();
        // Runs after setUpViews because it needs inputEdit and sendView; with the input empty, the
        // send button starts disabled.
        updateSendButton();
        // info is still null here, so this hides the menu button until onInfoLoaded shows it.
        updateMenuVisibility();
        setIgnoredViews(new View[]{findViewById(R.id.feed_detail_edit_layout)});
    }

    @Override
    public void setUpViews() {
        setTitleRes(R.string.info_detail_title);
        rightImage = (ImageView) findViewById(R.id.head_right_image);
        rightImage.setImageResource(R.drawable.icon_detail_menu);
        // The subclass supplies the detail fragment through createDetailFragment; it receives the
        // same extras, including "id".
        detailFragment = createDetailFragment();
        // The fragment gets the same extras as the activity, including "id".
        detailFragment.setArguments(getIntent().getExtras());
        detailFragment.setInfoCallback(this);
        detailFragment.setReplyCallback(this);
        // replace keeps a single detail fragment in the container even if setUpViews runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_context, detailFragment).commit();
        inputEdit = (AtOrReplyEditText) findViewById(R.id.et_info_detail_input);
        sendView = (TextView) findViewById(R.id.tv_info_detail_send);
        for (int id : new int[]{R.id.tv_info_detail_send, R.id.head_right_image}) {
            findViewById(id).setOnClickListener(this);
        }
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only single-character insertions are considered, so deletions (count 0) and
                // multi-character pastes never open the picker, even if they contain "@".
                if (count != 1) {
                    return;
                }
                int end = start + count;
                if (!TextUtils.equals(s.subSequence(start, end), "@")) {
                    return;
                }
                // For example, typing "@" at index 3 gives start 3 and count 1, so the stored
                // range is 3 to 4.
                mentionStart = start;
                mentionEnd = end;
                // Request code 100 is the one onActivityResult checks for the picked user.
                Router.getInstance().open(InfoDetailActivity.this, "FindAtUser", null, 100);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") after a send, so the button
                // always reflects the current text.
                updateSendButton();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_info_detail_send) {
            sendReply();
        } else if (id == R.id.head_right_image) {
            // Managers get the pin toggle as well as delete; anyone else who can see the button
            // gets delete only.
            if (isManager()) {
                showManageMenu();
            } else {
                showDeleteMenu();
            }
        }
    }

    private void showManageMenu() {//根据动态是否置顶
        final ListDialog dialog = new ListDialog(this);
        dialog.getCancelView().setText(R.string.back);
        // getTop() of 0 means not pinned, so the first item offers pinning; otherwise it offers
        // unpinning. Positions 0 and 1 in the listener follow this item order.
        dialog.setItems(new String[]{
                getString(info.getTop() == 0 ? R.string.info_top : R.string.info_top_cancel),
                getString(R.string.info_detail_delete)
        });
        dialog.getItemPositions().add(0);
        dialog.getItemPositions().add(1);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    toggleTop();
                } else if (position == 1) {
                    deleteInfo();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showDeleteMenu() {
        final ListDialog dialog = new ListDialog(this);
        dialog.getCancelView().setText(R.string.back);
        dialog.setItems(new String[]{
                getString(R.string.info_detail_delete)
        });
        dialog.getItemPositions().add(0);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    deleteInfo();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opened only from onReply for a reply written by the current user, offering to delete it.
     */
    private void showReplyMenu(final Reply reply) {
        final ListDialog dialog = new ListDialog(this);
        dialog.getCancelView().setText(R.string.back);
        dialog.setItems(new String[]{
                getString(R.string.info_detail_delete)
        });
        dialog.getItemPositions().add(0);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    deleteReply(reply);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void updateMenuVisibility() {
        findViewById(R.id.head_right_image).setVisibility(
                (isManager() || isPostAuthor()) ? View.VISIBLE : View.GONE);
    }

    private boolean isManager() {
        UserVo loginUser = UserVo.get(this);
        // Manager status depends only on the manager flag equalling "sns", but it still requires
        // info to be loaded, so the menu cannot open before the post exists.
        return this.info != null && loginUser != null &&
                TextUtils.equals(loginUser.getManager(), "sns");
    }

    private boolean isPostAuthor() {
        UserVo loginUser = UserVo.get(this);
        return this.info != null && this.info.getPostUser() != null && loginUser != null &&
                this.info.getPostUser().getId() == loginUser.getId();
    }

    @Override
    public void onInfoLoaded(Info info) {
        this.info = info;
        updateMenuVisibility();
    }


    @Override
    public void onReply(final Reply reply) {
        // Tapping one's own reply opens the delete menu instead of starting a reply; a null reply
        // means replying to the post.
        if (reply != null && reply.getReplyUser().getId() == UserVo.get(this).getId()) {
            showReplyMenu(reply);
            return;
        }

        replyTarget = reply;
        String replyHint = reply == null ? getString(R.string.info_reply_write) :
                getString(R.string.info_detail_reply_sb, reply.getReplyUser().getRealname());
        inputEdit.setHint(replyHint);
        inputEdit.requestFocus();
        //让回复框获取焦点的同时打开键盘
        ViewUtils.showKeyboard(inputEdit, this);
        //触摸列表抬起时收起软键盘
        detailFragment.getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ViewUtils.hideSoftInput(inputEdit, InfoDetailActivity.this);
                }
                return false;
            }
        });
    }

    private void updateSendButton() {
        // The send button is enabled only when the trimmed text is non-empty and the raw text has
        // at most 500 characters.
        if (inputEdit.getText().toString().trim().length() == 0 || inputEdit.getText().length() > 500) {
            sendView.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
            sendView.setEnabled(false);
        } else {
            sendView.setTextColor(getResources().getColor(R.color.uw_new_theme_color));
            sendView.setEnabled(true);
        }
    }


    private void sendReply() {
        request(replyRequest(buildReplyParams()), String.class, sendView, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String str) {
                ViewUtils.hideSoftInput(inputEdit, InfoDetailActivity.this);
                ToastUtils.show(InfoDetailActivity.this, R.string.info_detail_reply_success);
                // Clearing replyTarget and restoring the default hint makes the next reply go to
                // the post unless the user picks a reply again.
                inputEdit.setHint(R.string.info_reply_write);
                replyTarget = null;
                inputEdit.setText("");
                updateSendButton();
                // Marks the session as changed so finish returns the fragment's updated info to
                // the caller.
                dataChanged = true;
                detailFragment.onReplyAdded();
            }

            @Override
            public boolean handleError(HttpError error) {
                ToastUtils.show(InfoDetailActivity.this, R.string.info_detail_reply_fail);
                return true;
            }
        });
    }

    private void toggleTop() {
        // 1 - top flips the flag, 0 to 1 and 1 to 0, and the request asks for the new value.
        request(setTopRequest(infoId, 1 - info.getTop()), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // The local flag flips only after the server succeeds, then the updated info is
                // pushed to the fragment so its display matches.
                info.setTop(1 - info.getTop());
                detailFragment.setInfo(info);
                dataChanged = true;
                ToastUtils.show(InfoDetailActivity.this, info.getTop() == 1 ? "已置顶" : "已取消置顶");
            }
        });
    }

    private void deleteInfo() {
        request(deleteInfoRequest(infoId), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // Set before finish so finish reports the deletion with editType 101.
                infoDeleted = true;
                finish();
            }
        });
    }

    private void deleteReply(final Reply reply) {
        Map<String, String> params = CommonParams.getParams();
        params.put("id", String.valueOf(reply.getId()));
        params.put("postId", String.valueOf(reply.getPostId()));
        params.put("userId", String.valueOf(reply.getReplyUser().getId()));
        // A replyId of 0 is treated as no parent reply, so the key is left out.
        if (reply.getReplyId() != 0) {
            params.put("replyId", String.valueOf(reply.getReplyId()));
        }
        request(deleteReplyRequest(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                dataChanged = true;
                detailFragment.onReplyRemoved();
            }
        });
    }

    /**
     * content comes from buildReplyContent, which returns null for blank input; the send button is
     * disabled in that state.
     */
    private Map<String, String> buildReplyParams() {
        Map<String, String> params = CommonParams.getParams();
        params.put("postId", String.valueOf(infoId));
        params.put("content", buildReplyContent());
        appendReplyParams(params);
        appendUserIds(params);//@功能
        return params;
    }

    // @功能：收集被 @ 用户的 id
    private void appendUserIds(Map<String, String> params) {
        Editable editable = inputEdit.getText();
        int length = inputEdit.length();
        // Every UserSpan in the whole text is collected; with none, the "userids" key is not added
        // at all.
        UserSpan[] mentionSpans = editable.getSpans(0, length, UserSpan.class);
        if (mentionSpans == null || mentionSpans.length == 0) {
            return;
        }
        StringBuilder userIdsBuilder = new StringBuilder();
        for (int i = 0, size = mentionSpans.length; i < size; i++) {
            UserSpan mentionSpan = mentionSpans[i];
            UserVo userVo = mentionSpan.getUser();
            // Ids are joined with commas and no trailing comma; spans for users 7 and 12 give
            // "7,12".
            userIdsBuilder.append(userVo.getId());
            if (i != size - 1) {
                userIdsBuilder.append(",");
            }
        }
        params.put("userids", userIdsBuilder.toString());
    }

    private void appendReplyParams(Map<String, String> params) {
        if (replyTarget == null) {
            return;
        }
        // replyId here is the id of the reply being answered, matching the "replyId" key that
        // deleteReply sends for a reply's parent.
        params.put("replyId", String.valueOf(replyTarget.getId()));
        params.put("replyToUserId", String.valueOf(replyTarget.getReplyUser().getId()));
        params.put("replyToUserName", MentionSpanUtils.getDisplayName(replyTarget.getReplyUser()));
    }

    private String buildReplyContent() {
        String replyContent = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(replyContent)) {
            return null;
        }
        if (replyTarget == null) {
            return replyContent;
        }
        // A target user with id 42 and display name Ann plus the text "hi" gives
        // "|||<base>replyUser?userId=42&userName=Ann|||hi", the form
        // InfoTextUtils.findReplyMentions matches.
        return "|||" + Router.getInstance().getBaseUrl() + "replyUser?userId=" + replyTarget.getReplyUser().getId() +
                "&userName=" + MentionSpanUtils.getDisplayName(replyTarget.getReplyUser()) + "|||" +
                replyContent;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker or returning no data leaves the typed "@" in place.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            String mentionName = data.getStringExtra("user");
            if (TextUtils.isEmpty(mentionName)) {
                return;
            }
            // Replaces the single "@" at the stored range with the chosen name, so "hi @" with the
            // range 3 to 4 becomes "hi " followed by the name.
            inputEdit.getEditableText().replace(mentionStart, mentionEnd, mentionName);
        }
    }

    @Override
    public void finish() {
        // Result codes: 101 for a deleted post, and 102 with the fragment's current info after
        // pins, replies or reply deletions; with neither, no result is set.
        if (infoDeleted) {
            Intent intent = new Intent();
            intent.putExtra("editType", 101);
            setResult(Activity.RESULT_OK, intent);
        } else if (dataChanged && detailFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("editType", 102);
            intent.putExtra("Info_detail_value", detailFragment.getInfo());
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }


    /**
     * Called from setUpViews to create the fragment hosted by this activity.
     */
    protected abstract F createDetailFragment();

    /**
     * Receives the target pin value, 1 to pin or 0 to unpin, computed by toggleTop.
     */
    protected abstract ApiCall setTopRequest(int infoId, int top);

    /**
     * Receives the full reply parameters from buildReplyParams, including postId, content and,
     * when present, reply target and mention ids.
     */
    protected abstract ApiCall replyRequest(Map<String, String> params);

    protected abstract ApiCall deleteInfoRequest(int infoId);

    /**
     * Receives id, postId, userId and the optional replyId built by deleteReply.
     */
    protected abstract ApiCall deleteReplyRequest(Map<String, String> params);
}
