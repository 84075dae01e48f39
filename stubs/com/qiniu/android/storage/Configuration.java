// Stand-in for the Qiniu cloud storage Android SDK (com.qiniu:qiniu-android-sdk): the upload
// configuration and its builder.
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.persistent.FileRecorder;

/**
 * Kept as the callers set it. The stand-in sends every file in one request to the stand-in
 * server, so chunk size, threshold, https and zone do not change where or how it is sent;
 * the timeouts (seconds) are applied.
 */
public class Configuration {
    public final int chunkSize;
    public final int putThreshold;
    public final int connectTimeout;
    public final int responseTimeout;
    public final boolean useHttps;
    public final FixedZone zone;
    public final FileRecorder recorder;

    private Configuration(Builder builder) {
        chunkSize = builder.chunkSize;
        putThreshold = builder.putThreshold;
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        useHttps = builder.useHttps;
        zone = builder.zone;
        recorder = builder.recorder;
    }

    public static class Builder {
        private int chunkSize = 2 * 1024 * 1024;
        private int putThreshold = 4 * 1024 * 1024;
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useHttps = false;
        private FixedZone zone = FixedZone.zone0;
        private FileRecorder recorder;

        public Builder chunkSize(int size) {
            chunkSize = size;
            return this;
        }

        public Builder putThreshhold(int size) {
            putThreshold = size;
            return this;
        }

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Builder useHttps(boolean https) {
            useHttps = https;
            return this;
        }

        public Builder zone(FixedZone zone) {
            this.zone = zone;
            return this;
        }

        public Builder recorder(FileRecorder recorder) {
            this.recorder = recorder;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
