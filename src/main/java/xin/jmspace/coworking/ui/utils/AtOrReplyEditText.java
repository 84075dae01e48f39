package xin.jmspace.coworking.ui.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import xin.jmspace.coworking.utils.MentionSpanUtils;

/**
 * The input box of posts and replies, where @mentions and "reply to" hints are typed. The
 * screens drive it through the plain EditText members. A mention tag put in by the @-user picker
 * (MentionSpanUtils.buildAtUserTag) gets a UserSpan over it, which is where the screens read the
 * mentioned users' ids from.
 */
public class AtOrReplyEditText extends EditText {

    public AtOrReplyEditText(Context context) {
        super(context);
        watchMentions();
    }

    public AtOrReplyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchMentions();
    }

    public AtOrReplyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        watchMentions();
    }

    private void watchMentions() {
        addTextChangedListener(new TextWatcher() {
            private int start;
            private int end;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.end = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (end > start && end <= s.length()) {
                    MentionSpanUtils.applyFirstMentionSpan(s, getContext(), s.subSequence(start, end), start, end);
                }
            }
        });
    }
}
