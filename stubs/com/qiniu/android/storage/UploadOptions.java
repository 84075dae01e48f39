// Stand-in for the Qiniu cloud storage Android SDK (com.qiniu:qiniu-android-sdk): the options of
// one upload.
package com.qiniu.android.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * params are the custom variables of the upload; as in the SDK, only those whose names start with
 * "x:" are sent to the storage server. mimeType null means the server decides.
 */
public class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params == null ? new HashMap<String, String>() : params;
        this.mimeType = mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
