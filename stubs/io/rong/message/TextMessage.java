// Stand-in for the RongCloud IM SDK (io.rong.message.TextMessage): a text message's content, the
// one the stand-in conversation screen sends. This is a stand-in, not the real SDK.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }
}
