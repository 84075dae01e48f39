package com.brarevio.chat.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.chat.R;
import com.brarevio.chat.ChatTokenManager;
import com.brarevio.chat.ChatUserManager;
import com.brarevio.chat.providers.UserInfoProviderImpl;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

/**
 * Hosts one ChatFragment for the conversation in the intent data URI. The targetId and title come
 * from query parameters; the conversation type is the last path segment.
 */
public class ConversationActivity extends BaseActivity{
private static final String TAG= "ConversationActivity";

private ChatFragment chatFragment;
private Conversation.ConversationType conversationType;
private String targetId;
private String title;
private TextView headTitleView;
private TextView headBackView;
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
}
    @Override
    protected void onResume() {
        super.onResume();
        // The intent must carry a data URI; it is read again on every resume.
        title = getIntent().getData().getQueryParameter("title");
        headTitleView=(TextView) findViewById(R.id.head_title);
        headTitleView.setTextColor(getResources().getColor(android.R.color.black));
        // The literal text "null" counts as no title. It is blanked so the loaded user's name can
        // replace it.
        if (TextUtils.isEmpty(title) || TextUtils.equals(title,"null")){
            title="";
        }
        headTitleView.setText(title);
        headBackView=(TextView) findViewById(R.id.head_back_sign);
        headBackView.setTextColor(getResources().getColor(android.R.color.black));
        saveUserAfterLogin();

        targetId= getIntent().getData().getQueryParameter("targetId");
        // The segment is upper-cased to match the enum constant names, so ".../private" gives
        // PRIVATE. An unknown type makes valueOf throw IllegalArgumentException.
        conversationType= Conversation.ConversationType.valueOf(getIntent().getData()
                .getLastPathSegment().toUpperCase(Locale.US));
        if (chatFragment == null) {
            UserInfoProviderImpl.getInstance(this).getUserInfo(targetId);
            loadUserInfo();
            addChatFragment(conversationType,targetId);
        }
    }

    private void loadUserInfo(){
        request(ChatTokenManager.getInstance().getUserHome(targetId), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo value) {
                if (value != null){
                    // The display name is used only when the URI gave no usable title; this is the
                    // same test as in onResume.
                    if (TextUtils.isEmpty(title) || TextUtils.equals(title,"null")){
                        headTitleView.setText(MentionSpanUtils.getDisplayName(value));
                    }
                    // Relies on chatFragment being set by addChatFragment, which onResume calls
                    // right after starting this request.
                    chatFragment.setUserVo(value);
                }
            }
        });
    }

    @Override
    public void finish() {
        // Hides the keyboard through the focused view's window token before finishing. With no
        // focused view, nothing is hidden.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
        super.finish();
    }

    private void addChatFragment(Conversation.ConversationType type, String targetId) {
        chatFragment = new ChatFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        chatFragment.setUri(uri);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.rong_content, chatFragment);

        // Allows the change even after state has been saved; it can then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Only registers a login-result callback that copies the stored user into ChatUserManager.
     */
    public void saveUserAfterLogin() {
        runWhenLoggedIn(new LoginResultListener() {
            @Override
            public void onLoggedIn() {
                UserVo userVo=UserVo.get(ConversationActivity.this);
                ChatUserManager.getInstance(ConversationActivity.this).saveUserInfo(userVo);
            }
        });
    }
}
