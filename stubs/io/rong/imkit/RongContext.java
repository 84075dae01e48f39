// Stand-in for the RongCloud IM kit (io.rong.imkit.RongContext): the kit's context, made by
// RongIM.init. This is a stand-in, not the real SDK.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imkit.model.ConversationProviderTag;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context.getApplicationContext());
        }
    }

    /** Null until init has run. */
    public static RongContext getInstance() {
        return instance;
    }

    /** Every conversation type is drawn with its portrait on the left, the kit's default. */
    public ConversationProviderTag getConversationProviderTag(String type) {
        return new ConversationProviderTag(1);
    }
}
