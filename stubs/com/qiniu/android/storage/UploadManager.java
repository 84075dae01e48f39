// Stand-in for the Qiniu cloud storage Android SDK (com.qiniu:qiniu-android-sdk): the upload
// manager. Qiniu's upload hosts can't be reached here, so the file is stored with the stand-in
// server instead: POST <app's API base URL>upload (standin.server.UploadArea), which keeps the
// bytes in memory and answers {"key", "hash"} in the server's envelope.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.persistent.FileRecorder;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import cn.lanlarex.urhttp.HttpConfig;

/**
 * put sends the file on a background thread and calls the completion handler once, on the main
 * thread, as the SDK does. The server checks the upload token it issued (GET getImgToken).
 */
public class UploadManager {
    private final Configuration configuration;

    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public UploadManager(FileRecorder recorder) {
        this(new Configuration.Builder().recorder(recorder).build());
    }

    public UploadManager(Configuration configuration) {
        this.configuration = configuration;
    }

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        final UploadOptions opts = options == null ? new UploadOptions(null, null, false, null, null) : options;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject response = null;
                // Cancellation is checked only once, before the request is made; the Qiniu SDK
                // also checks while the data is being sent.
                if (opts.cancellationSignal != null && opts.cancellationSignal.isCancelled()) {
                    info = new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by user");
                } else {
                    try {
                        JSONObject envelope = send(file, key, token, opts);
                        int code = envelope.optInt("code");
                        if (code == 200) {
                            response = envelope.optJSONObject("data");
                            info = new ResponseInfo(200, null);
                            if (opts.progressHandler != null) {
                                // Progress is reported once, at 1.0, after success; the Qiniu SDK
                                // reports it while the upload runs.
                                opts.progressHandler.progress(key, 1.0);
                            }
                        } else {
                            info = new ResponseInfo(code, envelope.optString("message"));
                        }
                    } catch (Exception e) {
                        info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, String.valueOf(e));
                    }
                }
                final ResponseInfo result = info;
                final JSONObject answer = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        completionHandler.complete(key, result, answer);
                    }
                });
            }
        }, "qiniu-standin-upload").start();
    }

    private JSONObject send(File file, String key, String token, UploadOptions opts) throws Exception {
        StringBuilder form = new StringBuilder();
        // A null key is sent as an empty field; the Qiniu SDK omits the field and lets the server
        // name the file.
        appendField(form, "key", key);
        appendField(form, "token", token);
        if (opts.mimeType != null) {
            appendField(form, "mimeType", opts.mimeType);
        }
        for (Map.Entry<String, String> param : opts.params.entrySet()) {
            if (param.getKey().startsWith("x:") && param.getValue() != null) {
                appendField(form, param.getKey(), param.getValue());
            }
        }
        // checkCrc is ignored, so no CRC32 goes with the file, whereas the Qiniu SDK sends one
        // when checkCrc is true.
        appendField(form, "file", Base64.encodeToString(readFile(file), Base64.NO_WRAP));

        HttpURLConnection connection = (HttpURLConnection) new URL(HttpConfig.getInstance().getBaseUrl() + "upload").openConnection();
        try {
            connection.setConnectTimeout(configuration.connectTimeout * 1000);
            connection.setReadTimeout(configuration.responseTimeout * 1000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    private static void appendField(StringBuilder form, String name, String value) throws IOException {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        return readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
