/*
 * Debug screen for exercising the chat module. It shows a login form when no user is logged in, or
 * reloads user info when one is. It also sets up the notice broadcast actions, the chat user
 * manager and an unread-count badge, and wires buttons to log in, open a private chat, send a
 * notice broadcast and open the conversation list. Login results arrive through the
 * LoginHelper.LoginCallback methods, which toggle the login form.
 */
package com.brarevio.chat.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.chat.ChatInitializer;
import com.brarevio.chat.R;
import com.brarevio.chat.ChatUserManager;
import com.brarevio.chat.listeners.UnreadCountListener;
import com.brarevio.chat.receiver.NoticeBroadCastReceiver;

import io.rong.imkit.RongIM;

public class DebugMainActivity extends BaseActivity implements LoginHelper.LoginCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_main);

        // When isLoggedIn returns true, the form is hidden and user info is reloaded.
        // onLoginSuccess or onLoginFailed then sets the form's visibility.
        if (isLoggedIn()) {
            findViewById(R.id.layout_login).setVisibility(View.GONE);
            LoginHelper.loadUserInfo(this, this);
        } else {
            findViewById(R.id.layout_login).setVisibility(View.VISIBLE);
        }

        // The action strings embed the package name and must be set before sendNoticeBroadcast
        // reads connectAction.
        NoticeBroadCastReceiver.connectAction = String.format(NoticeBroadCastReceiver.connectActionFormat, getPackageName());
        NoticeBroadCastReceiver.loginAction = String.format(NoticeBroadCastReceiver.loginActionFormat, getPackageName());

        ChatUserManager.init(getApplicationContext());
        ChatInitializer.getInstance(this);
        // The unread listener is bound to the badge TextView in this layout.
        ChatInitializer.getInstance(this).setUnreadCountListener(new UnreadCountListener(this, (TextView) findViewById(R.id.rc_unread_message)));

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a private chat with a fixed target id and title.
                RongIM.getInstance().startPrivateChat(DebugMainActivity.this, "11115", "张三");
            }
        });

        findViewById(R.id.demandboard_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendNoticeBroadcast();
            }
        });

        findViewById(R.id.chat_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startConversationList(DebugMainActivity.this, null);
            }
        });
    }

    private void login () {
        // LoginHelper rejects empty fields with a toast and then calls neither callback, so the
        // form stays as it is.
        LoginHelper.login(this,
                ((EditText) findViewById(R.id.username)).getText().toString(),
                ((EditText) findViewById(R.id.password)).getText().toString(),
                DebugMainActivity.this);
    }

    @Override
    public void onLoginSuccess() {
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        // Reached only after both the login request and the user-info request succeed.
        findViewById(R.id.layout_login).setVisibility(View.GONE);
    }

    @Override
    public void onLoginFailed() {
        findViewById(R.id.layout_login).setVisibility(View.VISIBLE);
    }

    /**
     * 在本应用内发送通知广播
     */
    private void sendNoticeBroadcast() {
        Intent intent = new Intent();
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        intent.setAction(NoticeBroadCastReceiver.connectAction);
        sendBroadcast(intent);
    }
}
