// Stand-in for the channel reader library (com.channel.reader.util.ChannelReader), which reads the
// distribution channel written into a packaged APK. This is a stand-in: the app built here carries
// no channel, so there is none to read.
package com.channel.reader.util;

import android.content.Context;

public class ChannelReader {

    /** Null: no channel is written into this build. */
    public static String getChannel(Context context) {
        return null;
    }
}
