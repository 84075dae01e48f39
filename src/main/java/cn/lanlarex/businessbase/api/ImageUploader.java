/*
 * Uploads an image file to Qiniu cloud storage and reports the outcome to an Android Handler.
 * fetchToken asks the server for an upload token through the Retrofit TokenService, and the caller
 * then passes that token to upload, which stores the file under a random key ending in .jpg. The
 * Qiniu completion callback turns the result into a Message sent through postResult: what 526 with
 * a Bundle holding the key, or 527 with no object.
 */
package cn.lanlarex.businessbase.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.http.CommonParams;

import cn.lanlarex.urhttp.HttpClient;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import request.ApiCall;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class ImageUploader {
    private static volatile ImageUploader instance;
    /**
     * Built from the shared HttpClient's Retrofit instance when the singleton is constructed.
     */
    private TokenService tokenService = HttpClient.getInstance().retrofit.create(TokenService.class);
    private UploadOptions options;

    public static ImageUploader getInstance() {
        if (instance == null) {
            synchronized (ImageUploader.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        }
        return instance;
    }

    private ImageUploader() {
    }

    public ApiCall fetchToken() {
        return tokenService.requestToken(CommonParams.getParams());
    }

    public void upload(final File file, String token, final Handler handler) {
        String url = ApiConfig.baseUrl + "upload";
        HashMap<String, String> map = new HashMap<>();
        map.put("file", file.getPath());
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "app");

        UpProgressHandler progressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        };

        UpCancellationSignal upCancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        };


        // The file path goes in as an upload parameter. There is no mime type and no CRC check,
        // progress is ignored, and the cancel signal always reports not cancelled, so an upload
        // cannot be stopped from here.
        UploadOptions options = new UploadOptions(map, null, false, progressHandler, upCancellationSignal);

        try {
            // The temp file is used only to find the temp directory and is deleted at once. The
            // FileRecorder keeps resumable-upload records in that directory.
            File tempFile = File.createTempFile("urwrok", "upload");

            String path = tempFile.getParent();
            tempFile.delete();
            FileRecorder fileRecorder = new FileRecorder(path);
            UploadManager uploadManager = new UploadManager(fileRecorder);
            // The key is a fresh UUID plus .jpg, so two uploads of the same file get different
            // keys.
            uploadManager.put(file, UUID.randomUUID().toString() + ".jpg", token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    Bundle bundle = new Bundle();
                    bundle.putString("filename", key);
                    bundle.putString("imgUrl", key);

                    // 526 only when ResponseInfo reports success, else 527 (the callers' upload
                    // failed case). Both keys hold the storage key.
                    if (info != null && info.isOK()) {
                        postResult(bundle, handler, 526);
                    } else {
                        postResult(null, handler, 527);
                    }
                }
            }, options);

        } catch (IOException e) {
            // If the temp file cannot be created, the error is only printed and the handler
            // receives neither 526 nor 527.
            e.printStackTrace();
        }
    }

    /**
     * The message comes from the handler's own pool and is handled on the handler's thread.
     * handler must be non-null.
     */
    public void postResult(Object obj, Handler handler, int what) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * GET getImgToken with the query parameters passed in; the response body comes back as a
     * String.
     */
    interface TokenService {
        @GET("getImgToken")
        ApiCall<String> requestToken(@QueryMap Map<String, String> params);
    }
}
