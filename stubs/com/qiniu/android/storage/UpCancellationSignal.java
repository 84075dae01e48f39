// Stand-in for the Qiniu cloud storage Android SDK (com.qiniu:qiniu-android-sdk): asked before
// the upload is sent; true cancels it.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
