package com.brarevio.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.LogUtils;

import com.brarevio.chat.ChatConnectManager;
import com.brarevio.chat.ChatTokenManager;

/**
 * Receives the login and connect broadcasts. A login broadcast first requests a fresh chat token
 * and connects once it arrives; a connect broadcast connects straight away.
 */
public class NoticeBroadCastReceiver extends BroadcastReceiver {
    public static String loginActionFormat = "%s.receiver.request.action.BroadcastReceiver.login";
    public static String connectActionFormat = "%s.receiver.request.action.BroadcastReceiver.connect";
    public static String loginAction = "cn.lanlarex.www.receiver.request.action.BroadcastReceiver.login";
    public static String connectAction = "cn.lanlarex.www.receiver.request.action.BroadcastReceiver.connect";
    private Context context;

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 537: token request result, the token is in msg.obj
            if (msg.what == 537){
                String token=(String)msg.obj;
                UserVo userVo=UserVo.get(context);
                // The token is saved only when a user is already stored; the connect below runs
                // either way.
                if (userVo != null){
                    userVo.setToken(token);
                    UserVo.save(context,userVo);
                }
                if (context!=null)
                    ChatConnectManager.getInstance().setContext(context);
                ChatConnectManager.getInstance().connect();
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept so the handler, which runs after the token request returns, can save the user and
        // give the connection manager a context.
        this.context = context;
        LogUtils.log("onReceive action =",intent.getAction()+"");
        String action=intent.getAction();
        if (action.equalsIgnoreCase(connectAction)){
            ChatConnectManager.getInstance().setContext(context);
            ChatConnectManager.getInstance().connect();
        }
        if (action.equalsIgnoreCase(loginAction)){
            ChatTokenManager.getInstance().requestToken(handler);
        }
    }
}
