// Stand-in for the Qiniu cloud storage Android SDK (com.qiniu:qiniu-android-sdk): the upload
// completion callback.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Called once per upload on the main thread. response is the storage server's answer
 * ({"key": ..., "hash": ...}) on success, null otherwise.
 */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
