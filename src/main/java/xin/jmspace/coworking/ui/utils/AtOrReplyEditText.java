package xin.jmspace.coworking.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input box of posts and replies, where @mentions and "reply to" hints are typed. The
 * screens drive it through the plain EditText members.
 */
public class AtOrReplyEditText extends EditText {

    public AtOrReplyEditText(Context context) {
        super(context);
    }

    public AtOrReplyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtOrReplyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
