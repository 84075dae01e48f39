package cn.lanlarex.businessbase.text;

/**
 * One mention marker found in a text, e.g. "|||jmspace://replyUser?userId=7&userName=Ann|||":
 * the marker itself and its char offsets (end exclusive). {@link #getName} reads the userName
 * parameter out of the marker.
 */
public class MentionData {
    private String content;
    private int start;
    private int end;

    public void setContent(String content) {
        this.content = content;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    /**
     * The value of the marker's userName parameter, or the whole marker when it has none.
     */
    public String getName() {
        int from = content.indexOf("userName=");
        if (from < 0) {
            return content;
        }
        from += "userName=".length();
        int to = content.length();
        int amp = content.indexOf('&', from);
        if (amp >= 0) {
            to = amp;
        }
        int close = content.indexOf("|||", from);
        if (close >= 0 && close < to) {
            to = close;
        }
        return content.substring(from, to);
    }
}
