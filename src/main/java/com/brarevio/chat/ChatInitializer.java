/*
 * Wires RongIM to this app's providers and listeners once per process. The constructor runs the
 * steps in order. It registers the user, group and location providers, the click, list and send
 * listeners, and the current user's identity. It then creates a Handler bound to this callback and
 * broadcasts the connect action inside the app. Last, it attaches the receive and
 * connection-status listeners and swaps the default extension module. Getting the instance is what
 * triggers all of this, so the first getInstance call starts the chat setup.
 */
package com.brarevio.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.chat.listeners.ConnectionStatusHandler;
import com.brarevio.chat.listeners.ConversationClickHandler;
import com.brarevio.chat.listeners.ConversationListHandler;
import com.brarevio.chat.listeners.ReceiveMessageHandler;
import com.brarevio.chat.listeners.SendMessageListener;
import com.brarevio.chat.providers.ExtensionModule;
import com.brarevio.chat.providers.GroupInfoProviderImpl;
import com.brarevio.chat.providers.GroupUserInfoProviderImpl;
import com.brarevio.chat.providers.LocationProviderImpl;
import com.brarevio.chat.providers.UserInfoProviderImpl;
import com.brarevio.chat.receiver.NoticeBroadCastReceiver;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ChatInitializer implements Handler.Callback {
    private Handler handler;
    private Context context;
    private static ChatInitializer instance;


    /**
     * Once the instance exists, the context passed on later calls is ignored.
     */
    public static ChatInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (ChatInitializer.class) {
                instance = new ChatInitializer(context);
            }
        }

        return instance;
    }


    private ChatInitializer(Context context) {
        this.context = context;
        initRongIM();
        handler = new Handler(this);
        sendConnectBroadcast();
        initListeners();
    }


    private void initRongIM() {
        RongIM.setUserInfoProvider(UserInfoProviderImpl.getInstance(context), true);
        RongIM.setGroupInfoProvider(GroupInfoProviderImpl.getInstance(context), true);
        RongIM.setConversationClickListener(ConversationClickHandler.getInstance(context));
        RongIM.setLocationProvider(LocationProviderImpl.getInstance());
        RongIM.setConversationListBehaviorListener(ConversationListHandler.getInstance());
        RongIM.getInstance().setSendMessageListener(SendMessageListener.getInstance());
        RongIM.setGroupUserInfoProvider(GroupUserInfoProviderImpl.getInstance(),true);
        UserVo userVo = UserVo.get(context);
        if (userVo != null) {
            // A null head image is set to empty on the UserVo itself, so Uri.parse always gets a
            // non-null string. The change stays on that stored object.
            if (userVo.getHeadImageUrl() == null) {
                userVo.setHeadImageUrl("");
            }
            UserInfo userInfo = new UserInfo(String.valueOf(userVo.getId()), userVo.getRealname(), Uri.parse(userVo.getHeadImageUrl()));
            RongIM.getInstance().setCurrentUserInfo(userInfo);
        }
        // Turns on attaching user info to outgoing messages. That info is the current user set
        // just above, when a stored user exists.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    /**
     * Sends a broadcast with connectAction. setPackage limits
     * delivery to this app's receivers.
     */
    public void sendConnectBroadcast() {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction(NoticeBroadCastReceiver.connectAction);
        context.sendBroadcast(intent);
    }

    public void initListeners() {
        RongIM.setOnReceiveMessageListener(ReceiveMessageHandler.getInstance(context));
        RongIM.setConnectionStatusListener(ConnectionStatusHandler.getInstance(context));
        //替换掉於融云自带的+号事件
        replaceExtensionModule();
    }


    public void replaceExtensionModule() {
        // Only the first DefaultExtensionModule found is replaced, by a new ExtensionModule. If
        // the module list is null or holds no default module, the registered modules stay as they
        // are.
        List<IExtensionModule> extensionModule = RongExtensionManager.getInstance().getExtensionModules();
        if (extensionModule != null) {
            IExtensionModule defaultModule = null;
            for (IExtensionModule module : extensionModule) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ExtensionModule());
            }
        }
    }


    public void setUnreadCountListener(RongIM.OnReceiveUnreadCountChangedListener listener) {
        // Only private conversations are counted for the unread changes reported to this listener.
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(listener, Conversation.ConversationType.PRIVATE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false tells the Handler that this callback handled nothing, so the Handler's
        // own handleMessage runs instead.
        return false;
    }
}
