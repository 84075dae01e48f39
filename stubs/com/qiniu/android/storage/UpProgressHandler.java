// Stand-in for the Qiniu cloud storage Android SDK (com.qiniu:qiniu-android-sdk): the upload
// progress callback.
package com.qiniu.android.storage;

/**
 * percent runs from 0 to 1.
 */
public interface UpProgressHandler {
    void progress(String key, double percent);
}
