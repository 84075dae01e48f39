/*
 * Debug host screen. It sets the chat broadcast action names and the unread-count listener, and
 * shows a username and password form only when no session is stored. Three buttons swap the feed,
 * group list or sociality fragment into a single container. Login goes through LoginHelper, which
 * reports back through onLoginSuccess or onLoginFailed. Success hides the form and sends the
 * connect action as a broadcast limited to this package.
 */
package com.brarevio.sociality.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.sociality.R;
import com.brarevio.chat.ChatUserManager;
import com.brarevio.chat.listeners.UnreadCountListener;
import com.brarevio.chat.receiver.NoticeBroadCastReceiver;
import com.brarevio.chat.ChatInitializer;
import com.brarevio.sociality.SocialityFragment;
import com.brarevio.sociality.feed.FeedListFragment;
import com.brarevio.sociality.group.fragment.GroupListFragment;

public class DebugMainActivity extends BaseActivity implements  LoginHelper.LoginCallback{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_main);
        // Both action strings are built from this package name. They must be set before
        // sendLoginBroadcast reads connectAction.
        NoticeBroadCastReceiver.connectAction = String.format(NoticeBroadCastReceiver.connectActionFormat, getPackageName());
        NoticeBroadCastReceiver.loginAction = String.format(NoticeBroadCastReceiver.loginActionFormat, getPackageName());
        ChatUserManager.init(getApplicationContext());
        ChatInitializer.getInstance(DebugMainActivity.this);
        ChatInitializer.getInstance(this).setUnreadCountListener(new UnreadCountListener(DebugMainActivity.this,(TextView) findViewById(R.id.rc_unread_message)));
        // When isLoggedIn is true the form stays hidden and the stored session's profile is
        // fetched again. sendLoginBroadcast fires at once, without waiting for that fetch.
        if (isLoggedIn()) {
            findViewById(R.id.layout_login).setVisibility(View.GONE);
            LoginHelper.fetchUserInfo(this, this);
            sendLoginBroadcast();
        } else {
            findViewById(R.id.layout_login).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button replaces whatever fragment is in fragment_content. No back-stack
                // entry is added.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new FeedListFragment()).commit();
            }
        });

        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new GroupListFragment()).commit();
            }
        });

        findViewById(R.id.btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new SocialityFragment()).commit();
            }
        });

    }


    /**
     * Reads the current text of both fields. LoginHelper.login rejects an empty value with a toast
     * before any request is sent.
     */
    private void attemptLogin() {
        LoginHelper.login(this,
                ((EditText) findViewById(R.id.username)).getText().toString(),
                ((EditText) findViewById(R.id.password)).getText().toString(),
                this);
    }

    /**
     * Setting the package keeps the broadcast inside this app. The action is the connectAction
     * string set in onCreate.
     */
    private void sendLoginBroadcast() {
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction(NoticeBroadCastReceiver.connectAction);
        sendBroadcast(intent);
    }

    /**
     * Runs after the login and profile fetch both succeed. At start-up with a stored session it
     * runs after the fetch alone, so the broadcast from onCreate is sent a second time and the
     * toast appears.
     */
    @Override
    public void onLoginSuccess() {
        sendLoginBroadcast();
        Toast.makeText(DebugMainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
        findViewById(R.id.layout_login).setVisibility(View.GONE);
    }

    /**
     * Shows the form again, including when the profile fetch for a stored session fails at
     * start-up.
     */
    @Override
    public void onLoginFailed() {
        findViewById(R.id.layout_login).setVisibility(View.VISIBLE);
    }
}
