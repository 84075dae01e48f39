/*
 * Uploads a picture to Qiniu storage and reports the result to an Android Handler. The caller
 * first runs fetchImgToken, which sends the common request parameters to the getImgToken endpoint.
 * It then passes the resulting token to uploadFile. That method starts an asynchronous upload
 * under a random ".jpg" key. On completion it posts a Message whose what field is 526 with a
 * Bundle on success, or 527 with a null obj on failure. The single shared instance reuses one
 * Retrofit service, while the uploadOptions field is replaced on every upload.
 */
package com.brarevio.orderbase.evaluate;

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
import java.util.UUID;

import org.json.JSONObject;

public class ImageUploader {

    private UploadOptions uploadOptions;
    private String tag = "UserManager";

    private ImgTokenService service = HttpClient.getInstance().retrofit.create(ImgTokenService.class);

    private static volatile ImageUploader instance;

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

    /**
     * 获取图片上传Token
     */
    public ApiCall fetchImgToken() {
        // The ApiCall is returned unexecuted; the caller must run it and read the token out of the
        // String response.
        return service.getImgToken(CommonParams.getParams());
    }

    /**
     * 文件上传
     */
    public void uploadFile(final File file, String token, final Handler handler) {
        String upload = ApiConfig.baseUrl + "upload";
        // UpCancellationSignal与上传绑定，
        // UpProgressHandler为SDK跟踪上传进程的变化的回调函数。
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("file", file.getPath());
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("source", "app");
        UpProgressHandler progressHandler = new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                }
            };

        UpCancellationSignal upCancellationSignal = new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    //如果此处返回true，则取消本次上传
                    return false;
                }
            };
        uploadOptions = new UploadOptions(params, null, false, progressHandler, upCancellationSignal);
        try {
            // The temporary file exists only so its parent folder can be found; deleting it leaves
            // that system temp directory for the FileRecorder.
            File tempFile = File.createTempFile("urwrok", "upload");
            String tempDir = tempFile.getParent();
            tempFile.delete();
            // The Qiniu FileRecorder keeps upload progress records in that directory, so an
            // interrupted upload of the same file can resume.
            FileRecorder fileRecorder = new FileRecorder(tempDir);
            UploadManager uploadManager = new UploadManager(fileRecorder);
            // The key is a fresh UUID plus ".jpg", so two uploads of the same file get different
            // names and do not overwrite each other.
            uploadManager.put(file, UUID.randomUUID().toString() + ".jpg", token, new UpCompletionHandler() {

                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A null info is treated like a non-OK response, so the handler gets
                        // exactly one message on every completion path.
                        if (info == null || !info.isOK()) {
                            // A failed upload sends 527, the code the callers' handlers read as a failure.
                            sendResult(null, handler, 527);
                            return;
                        }
                        // On success the storage key is stored under both "filename" and "imgUrl",
                        // so a reader of either entry gets the same string.
                        Bundle bundle = new Bundle();
                        bundle.putString("filename", key);
                        bundle.putString("imgUrl", key);
                        sendResult(bundle,handler,526);
                    }
                }, uploadOptions);
        } catch (IOException e) {
            // If creating the temp file or recorder throws, the upload never starts and the
            // handler receives no message at all.
            e.printStackTrace();
        }
    }

    /**
     * obtainMessage binds the message to this handler, so it is delivered on the handler's own
     * thread; handler must not be null.
     */
    public void sendResult(Object result,Handler handler,int req) {
        Message msg = handler.obtainMessage();
        msg.what = req;
        msg.obj = result;
        handler.sendMessage(msg);
    }

}
