// Stand-in for the Qiniu cloud storage Android SDK (com.qiniu:qiniu-android-sdk): the recorder
// that keeps the state of resumable uploads in a directory.
package com.qiniu.android.storage.persistent;

import java.io.File;
import java.io.IOException;

/**
 * The stand-in uploads every file in one request, so there is no resume state to keep; the
 * directory is only checked and created as the SDK does.
 */
public class FileRecorder {
    private final String directory;

    public FileRecorder(String directory) throws IOException {
        this.directory = directory;
        File dir = new File(directory);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("mkdir failed: " + directory);
        }
        if (!dir.isDirectory()) {
            throw new IOException("does not mkdir: " + directory);
        }
    }

    public String getDirectory() {
        return directory;
    }
}
