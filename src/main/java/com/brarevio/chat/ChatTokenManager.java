/*
 * Issues the chat-related HTTP calls through ChatApi, which is built once from HttpClient.
 * requestToken fetches the token on the io scheduler and parses the JSON on the main thread. It
 * then hands the token to the caller's Handler as a Message whose what is 537. getUserHome and
 * getUnreadCount add the common params and return the ApiCall for the caller to subscribe to.
 */
package com.brarevio.chat;

import android.os.Handler;
import android.os.Message;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;

import request.ApiCall;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class ChatTokenManager {
    private ChatApi api;
    private volatile static ChatTokenManager instance;

    private ChatTokenManager() {
        api = HttpClient.getInstance().create(ChatApi.class);
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads before the unlocked null check can see it.
     */
    public static ChatTokenManager getInstance() {
        if (instance == null) {
            synchronized (ChatTokenManager.class) {
                if (instance == null)
                    instance = new ChatTokenManager();
            }
        }
        return instance;
    }

    public void requestToken(final Handler handler) {
        // subscribeOn runs the network call on the io scheduler, and observeOn delivers onNext on
        // the main thread, so the message is sent to the handler from there.
        api.getToken(CommonParams.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        parseToken(s);
                    }

                    public void parseToken(String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            // The server's answer carries the token in its "data" object. optString
                            // gives an empty string when "token" is absent, so a message is still
                            // sent then.
                            JSONObject data = obj.optJSONObject("data");
                            // A missing or non-object "data" also yields an empty token. For
                            // example, both {} and {"data":1} send "".
                            String token = data == null ? "" : data.optString("token");
                            Message message = new Message();
                            message.what = 537;
                            message.obj = token;
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public ApiCall getUserHome(String id) {
        Map<String, String> params = CommonParams.getParams();
        // The target user's id is added to the common params under the key "userId".
        params.put("userId", id);
        return api.getUserHome(params);
    }

    public ApiCall getUnreadCount() {
        return api.getUnreadCount(CommonParams.getParams());
    }


    public interface ChatApi {
        @GET("im/getToken")
        ApiCall<String> getToken(@QueryMap Map<String, String> params);

        @GET("user/uhome")
        ApiCall<String> getUserHome(@QueryMap Map<String, String> params);

        @GET("sns/notice/unReadCount")
        ApiCall<String> getUnreadCount(@QueryMap Map<String, String> params);
    }
}
