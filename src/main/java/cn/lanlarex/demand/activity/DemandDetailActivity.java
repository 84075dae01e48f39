/*
 * Shows one demand post and its replies through an embedded DemandDetailFragment, and lets the
 * user write replies, mention users and manage the post. The fragment calls back through
 * ReplyListener. onDemandLoaded hands over the DemandVo that decides whether the header menu
 * appears, and onReplyClick either aims the input at a reply or offers to delete the user's own
 * reply. Typing "@" opens a user picker with request code 100 and records where the character
 * sits, so that onActivityResult can put the picked text in its place. Successful send, pin and
 * delete requests set the changed or deleted flags, which finish turns into a result for the
 * caller.
 */
package cn.lanlarex.demand.activity;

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

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.ui.utility.UserSpan;
import cn.lanlarex.businessbase.user.beans.UserVo;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import xin.jmspace.coworking.ui.utils.AtOrReplyEditText;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.company.R;
import cn.lanlarex.demand.DemandApi;
import cn.lanlarex.demand.fragment.DemandDetailFragment;
import cn.lanlarex.demand.models.DemandReplyVo;
import cn.lanlarex.demand.models.DemandVo;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.lanlarex.router.Router;

import java.util.Map;

public class DemandDetailActivity extends BaseActivity implements View.OnClickListener, DemandDetailFragment.ReplyListener {

    AtOrReplyEditText replyInput;
    TextView sendButton;
    ImageView headRightImage;

    DemandDetailFragment detailFragment;
    private int demandId;
    private DemandVo demand;
    /**
     * The reply being answered, or null when the reply goes to the post itself; a successful send
     * resets it to null.
     */
    private DemandReplyVo replyTo;
    /**
     * Read only by finish, where deleted takes precedence over changed.
     */
    private boolean changed;
    private boolean deleted;
    /**
     * The range of the most recently typed "@"; for example, typing it at index 5 gives 5 and 6,
     * and that range is what onActivityResult replaces.
     */
    private int atStart, atEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_detail);
        // The id may arrive as an int extra or as a string extra; -1 marks the int as absent, and
        // then the string is parsed, which throws if it is null or not a number.
        demandId = getIntent().getIntExtra("id", -1);
        if (demandId == -1) {
            demandId = Integer.parseInt(getIntent().getStringExtra("id"));
        }
        // setUpViews also rebuilds the fragment and the input listeners, so the same call can set the
        // screen up again.
        setUpViews();
        updateSendButton();
        // The demand is still null here, so the menu icon stays hidden until onDemandLoaded
        // supplies it.
        updateMenuVisibility();
    }

    @Override
    public void setUpViews() {
        setTitleRes(R.string.demand_detail_title);
        headRightImage=(ImageView) findViewById(R.id.head_right_image);
        headRightImage.setImageResource(R.drawable.icon_detail_menu);
        detailFragment = new DemandDetailFragment();
        // The fragment gets the same extras as the activity, so it sees the same "id".
        detailFragment.setArguments(getIntent().getExtras());
        detailFragment.setReplyListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_context, detailFragment).commit();
        replyInput=(AtOrReplyEditText) findViewById(R.id.et_demand_detail_input);

        sendButton=(TextView) findViewById(R.id.tv_demand_detail_send);

        // The send text and the header menu image both go to onClick, which tells them apart by
        // view id.
        int[] setClickViews=new int[]{R.id.tv_demand_detail_send,R.id.head_right_image};
        for(int i=0;i<setClickViews.length;i++){
            findViewById(setClickViews[i]).setOnClickListener(this);
        }

        replyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only single-character insertions are checked, so pasting text that contains "@"
                // or deleting text does not open the picker.
                if (count != 1) return;
                int end = start + count;
                if (!TextUtils.equals(s.subSequence(start, end), "@")) return;
                atStart = start;
                atEnd = end;
                // Request code 100 is the one onActivityResult checks before inserting the picked
                // user.
                Router.getInstance().open(DemandDetailActivity.this, "FindAtUser", null, 100);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the send button follows the current text length.
                updateSendButton();
            }
        });
    }

    @Override
    public void onClick(View v){
        int id=v.getId();
        if(id==R.id.tv_demand_detail_send){
            sendReply();
        }else if(id==R.id.head_right_image){
            // Managers get pin and delete; anyone else who can see the icon (per
            // updateMenuVisibility, only the post's author) gets delete only.
            if (isManager()) {
                showManagerMenu();
            } else {
                showDeleteMenu();
            }
        }
    }
    private void showManagerMenu() {
        ListDialog dialog = new ListDialog(this);
        dialog.getCancelView().setText(R.string.back);
        // The first label follows the current state: a top value of 0 offers pinning, any other
        // value offers unpinning.
        dialog.setItems(new String[]{getString(demand.getTop() == 0 ? R.string.demand_top : R.string.demand_top_cancel), getString(R.string.demand_detail_delete)});
        dialog.getItemPositions().add(0);
        dialog.getItemPositions().add(1);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the pin toggle and position 1 is delete, matching the order of the
                // items above.
                if (position == 0) toggleTop();
                else if (position == 1) deleteDemand();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showDeleteMenu() {
        ListDialog dialog = new ListDialog(this);
        dialog.getCancelView().setText(R.string.back);
        dialog.setItems(new String[]{getString(R.string.demand_detail_delete)});
        dialog.getItemPositions().add(0);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) deleteDemand();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offered for the user's own reply, in place of starting a reply to it.
     */
    private void showReplyMenu(final DemandReplyVo reply) {
        ListDialog dialog = new ListDialog(this);
        dialog.getCancelView().setText(R.string.back);
        dialog.setItems(new String[]{getString(R.string.demand_detail_delete)});
        dialog.getItemPositions().add(0);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) deleteReply(reply);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void updateMenuVisibility() {
        // Both checks return false while demand is null, so the icon stays hidden until the
        // fragment reports the loaded post.
        findViewById(R.id.head_right_image).setVisibility(isManager() || isPostUser() ? View.VISIBLE : View.GONE);
    }

    private boolean isManager() {
        UserVo userVo = UserVo.get(this);
        // Manager status comes from the user's manager field being "sns" and does not depend on
        // who wrote the post.
        return demand != null && userVo != null && TextUtils.equals(userVo.getManager(), "sns");
    }

    private boolean isPostUser() {
        UserVo userVo = UserVo.get(this);
        // Author status compares the post user's id with the logged-in user's id.
        return demand != null && demand.getPostUser() != null && userVo != null && demand.getPostUser().getId() == userVo.getId();
    }

    @Override
    public void onDemandLoaded(DemandVo vo) {
        demand = vo;
        updateMenuVisibility();
    }

    @Override
    public void onReplyClick(final DemandReplyVo reply) {
        // A null reply means writing to the post itself; a reply written by the current user opens
        // the delete menu instead.
        if (reply != null && reply.getReplyUser().getId() == UserVo.get(this).getId()) {
            showReplyMenu(reply);
            return;
        }

        replyTo = reply;
        // The hint shows whether the text will go to the post or to the named author of the tapped
        // reply.
        replyInput.setHint(reply == null ? getString(R.string.demand_detail_write) : getString(R.string.demand_detail_reply_sb, reply.getReplyUser().getRealname()));
        replyInput.requestFocus();
        ViewUtils.showKeyboard(replyInput, this);
        // Lifting a finger anywhere on the fragment's view hides the keyboard; returning false
        // lets the list still handle the touch.
        detailFragment.getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ViewUtils.hideSoftInput(replyInput, DemandDetailActivity.this);
                }
                return false;
            }
        });
    }

    private void updateSendButton() {
        // Sending is enabled only for 1 to 500 characters; for example, 501 characters greys the
        // button out. Text made only of spaces still enables it, but sendReply stops at the trim
        // check.
        if (replyInput.getText().length() == 0 || replyInput.getText().length() > 500) {
            sendButton.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
            sendButton.setEnabled(false);
        } else {
            sendButton.setTextColor(getResources().getColor(R.color.uw_new_theme_color));
            sendButton.setEnabled(true);
        }
    }

    private void sendReply() {
        ViewUtils.hideSoftInput(replyInput, this);
        if (TextUtils.isEmpty(replyInput.getText().toString().trim())) return;
        // The request body comes from buildReplyParams, which reads the current input text and
        // replyTo.
        request(DemandApi.getInstance().postComment(buildReplyParams()), String.class, sendButton, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show(DemandDetailActivity.this, R.string.demand_detail_reply_success);
                // On success the input goes back to writing on the post: the target, hint and text
                // are cleared, then the fragment is told a reply was added.
                replyTo = null;
                replyInput.setHint(R.string.demand_detail_write);
                replyInput.setText("");
                updateSendButton();
                changed = true;
                detailFragment.onReplyAdded();
            }

            @Override
            public boolean handleError(HttpError error) {
                ToastUtils.show(DemandDetailActivity.this, R.string.demand_detail_reply_fail);
                return true;
            }
        });
    }

    private void toggleTop() {
        // 1 - top flips between 0 and 1; for example, a top of 0 sends 1. Local state is flipped
        // only after the server accepts the change.
        request(DemandApi.getInstance().setNewsTop(demandId, 1 - demand.getTop()), Object.class, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                demand.setTop(1 - demand.getTop());
                detailFragment.setDemand(demand);
                // Redraws adapter position 0 with the updated demand, without reloading the whole
                // list.
                detailFragment.getAdapter().notifyItemChanged(0);
                changed = true;
                // The toast text is chosen from the new top value.
                ToastUtils.show(DemandDetailActivity.this, demand.getTop() == 1 ? "已置顶" : "已取消置顶");
            }
        });
    }

    private void deleteDemand() {
        request(DemandApi.getInstance().deleteNews(demandId), Object.class, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Set before finish so that finish reports editType 101.
                deleted = true;
                finish();
            }
        });
    }

    private void deleteReply(DemandReplyVo reply) {
        Map<String, String> params = CommonParams.getParams();
        params.put("id", String.valueOf(reply.getId()));
        params.put("postId", String.valueOf(reply.getPostId()));
        params.put("userId", String.valueOf(reply.getReplyUser().getId()));
        // replyId is sent only when the reply carries a non-zero one.
        if (reply.getReplyId() != 0) params.put("replyId", String.valueOf(reply.getReplyId()));
        request(DemandApi.getInstance().deleteComment(params), Object.class, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                changed = true;
                detailFragment.onReplyDeleted();
            }
        });
    }

    /**
     * Holds postId and content, plus the reply-target fields when replyTo is set and userids when
     * the text holds mentions.
     */
    private Map<String, String> buildReplyParams() {
        Map<String, String> params = CommonParams.getParams();
        params.put("postId", String.valueOf(demandId));
        params.put("content", buildReplyContent());
        addReplyParams(params);
        addUserIds(params);
        return params;
    }

    private void addUserIds(Map<String, String> params) {
        Editable editable = replyInput.getText();
        // Each UserSpan in the text marks a mention; their user ids are joined with commas, so
        // users 7 and 12 give "7,12".
        UserSpan[] mentionSpans = editable.getSpans(0, replyInput.length(), UserSpan.class);
        if (mentionSpans == null || mentionSpans.length == 0) return;
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < mentionSpans.length; i++) {
            s.append(mentionSpans[i].getUser().getId());
            if (i != mentionSpans.length - 1) s.append(",");
        }
        params.put("userids", s.toString());
    }

    private void addReplyParams(Map<String, String> params) {
        if (replyTo == null) return;
        params.put("replyId", String.valueOf(replyTo.getId()));
        params.put("replyToUserId", String.valueOf(replyTo.getReplyUser().getId()));
        params.put("replyToUserName", MentionSpanUtils.getDisplayName(replyTo.getReplyUser()));
    }

    private String buildReplyContent() {
        String content = replyInput.getText().toString().trim();
        // Blank text yields null, but sendReply has already rejected blank text before this runs.
        if (TextUtils.isEmpty(content)) return null;
        if (replyTo == null) return content;
        // A reply to a reply is prefixed with a block between "|||" markers that holds a replyUser
        // link built from the router's base URL, carrying the target's userId and display name,
        // followed by the trimmed text.
        return "|||" + Router.getInstance().getBaseUrl() + "replyUser?userId=" + replyTo.getReplyUser().getId()
                + "&userName=" + MentionSpanUtils.getDisplayName(replyTo.getReplyUser()) + "|||" + content;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the user picker's request code, with an OK result and data, is handled.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String user = data.getStringExtra("user");
            if (TextUtils.isEmpty(user)) return;
            // The single "@" recorded by the text watcher is replaced with the returned text.
            replyInput.getEditableText().replace(atStart, atEnd, user);
        }
    }

    /**
     * 101 means deleted and 102 means changed, with the value from
     * detailFragment.getDemand() attached. If neither happened, no result is set.
     */
    @Override
    public void finish() {

        if (deleted) {
            Intent intent = new Intent();
            intent.putExtra("editType", 101);
            setResult(RESULT_OK, intent);
        } else if (changed) {
            Intent intent = new Intent();
            intent.putExtra("editType", 102);
            intent.putExtra("CompanyDemandVo",detailFragment.getDemand());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
