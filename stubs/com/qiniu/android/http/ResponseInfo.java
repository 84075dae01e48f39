// Stand-in for the Qiniu cloud storage Android SDK (com.qiniu:qiniu-android-sdk): the outcome of
// one upload request.
package com.qiniu.android.http;

/**
 * statusCode is the HTTP status of the upload request (200 when the file was stored), or -1 when
 * the request could not be made or was cancelled; error says why it failed, null on success.
 */
public class ResponseInfo {
    public static final int NETWORK_ERROR = -1;
    public static final int CANCELLED = -2;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    public boolean isCancelled() {
        return statusCode == CANCELLED;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
