// Stand-in for the RongCloud IM kit (io.rong.imkit.model.ConversationProviderTag): how a
// conversation type is drawn in the list. This is a stand-in, not the real SDK.
package io.rong.imkit.model;

public class ConversationProviderTag {
    private final int portraitPosition;

    public ConversationProviderTag(int portraitPosition) {
        this.portraitPosition = portraitPosition;
    }

    /** 1: the portrait is on the left of the row. */
    public int portraitPosition() {
        return portraitPosition;
    }
}
