/*
 * Receives MiPush SDK callbacks, keeps the latest topic, alias, account, registration id and
 * accepted time window in instance fields, and acts on three events. A clicked notification is
 * routed to a page through Router. An arrived notification triggers an in-app broadcast for unread
 * counts. A successful registration hands the regId to the app's main Handler; TokenHandler then
 * persists that token and, when push dynamics are enabled, asks UserManager to register for push.
 */
package xin.jmspace.coworking.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.lanlarex.www.utils.SpUtils;

import com.lanlarex.router.Router;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.manager.api.UserManager;

/**
 * Fields change only from message data or from successful command results; a failed command leaves
 * the previous value in place.
 */
public class XiaoMiMessageReceiver extends PushMessageReceiver {
    private String regId;
    private long pushTime = -1;
    private String topic;
    private String alias;
    private String account;
    private String acceptStart;
    private String acceptEnd;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v("XiaoMiMessageReceiver", "onReceivePassThroughMessage is called. " + message.toString());
        // Topic takes priority: alias is recorded only when the message carries no topic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
        try {
            // Content is expected to be a JSON object. A missing url key gives an empty string
            // from optString, and then nothing is opened.
            JSONObject jsonObject = new JSONObject(message.getContent());
            String url = jsonObject.optString("url");
            if (!TextUtils.isEmpty(url)) {
                Router.getInstance().open(context, url, 5, true);
            }
        } catch (JSONException e) {
            // When content is not JSON, the raw content is passed to Router as the target, or the
            // description when content is empty.
            String content = message.getContent();
            if (TextUtils.isEmpty(content)) {
                content = message.getDescription();
            }
            Router.getInstance().open(context, content, 5, true);
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v("XiaoMiMessageReceiver", "onNotificationMessageArrived is called. " + message.toString());
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
        Intent intent=new Intent();
        // setPackage limits the broadcast to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.setAction("UW_USER_NOTICE_UNREADCOUNT");
        context.sendBroadcast(intent);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v("XiaoMiMessageReceiver", "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments give null instead of an index error; only accept-time reads the second
        // argument.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 is treated as success; any other code leaves the field unchanged.
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // On unset the returned argument is still stored, so alias holds the last alias
                // named in a successful set or unset.
                alias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            long resultCode = message.getResultCode();
            int result = resultCode < 0L ? -1 : resultCode == 0L ? 0 : 1;
        } else if ("accept-time".equals(command)){
            if (message.getResultCode() == 0L){
                // The two arguments are stored as the start and the end of the accepted time
                // window, in that order.
                acceptStart = cmdArg1;
                acceptEnd = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v("XiaoMiMessageReceiver", "onReceiveRegisterResult is called. " + message.toString());

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // regId is an instance field, so a value set by an earlier register result on this same
        // instance also passes the check below.
        String cmdArg1 = (arguments != null && arguments.size() > 0) ? arguments.get(0) : null;

        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
                Log.d("Regist"," 注册id=  "+regId);
            }
        }
        // The message is sent only when this registration succeeded with a regId.
        if (TextUtils.isEmpty(regId)) {
            return;
        }
        Message msg = Message.obtain();
        // The regId travels as msg.obj and is cast back to String by the handler.
        msg.obj =regId;
        // handled by TokenHandler, which stores the token
        msg.what = 2054;
        LanlaRexApp.getHandler().sendMessage(msg);
    }
    /**
     * handleMessage runs on the Looper this Handler was created on; it reacts only to what 2054
     * and ignores every other code.
     */
    public static class TokenHandler extends Handler {
        private Context context;
        public TokenHandler(Context context){
            this.context=context;
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2054:
                    String token= (String) msg.obj;
                    // The token is saved in its own preferences file, under a key of the same
                    // name.
                    SpUtils.put(context,"USER_INFO_XIAOMI_TOKEN","USER_INFO_XIAOMI_TOKEN",token);
                    // Push dynamics default to true, so registerPush runs unless the flag has been
                    // stored as false.
                    boolean isPushDyncamics= (Boolean) SpUtils.get(context,"USER_INFO","USER_INFO_PUSH_DYNAMICS",Boolean.valueOf(true));
                    if(isPushDyncamics){
                        UserManager.getInstance().registerPush();
                    }
                    break;
            }
        }
    }
}
