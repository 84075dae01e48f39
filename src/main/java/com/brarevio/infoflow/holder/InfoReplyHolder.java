/*
 * Binds a reply row by reusing the post holder's user, time and reply-count steps with the reply's
 * own fields, then fills the reply text view. Its bind overloads the inherited bind rather than
 * overriding it, so it never sets info and never binds an image.
 */
package com.brarevio.infoflow.holder;

import android.view.View;

import com.brarevio.infoflow.R;
import com.brarevio.infoflow.models.InfoReplyVo;
import com.brarevio.infoflow.widget.InfoReplyTextView;

public class InfoReplyHolder<T extends InfoReplyVo> extends InfoHolder {
    protected InfoReplyTextView replyContentView;
    protected T reply;


    public InfoReplyHolder(View itemView) {
        super(itemView);
        replyContentView = (InfoReplyTextView) itemView.findViewById(R.id.info_reply_content);
    }

    public void bind(T reply) {
        this.reply = reply;
        bindUser(reply.getReplyUser(), getSubtitle());
        bindTime(reply.getCreateAt());
        bindReplyCount(reply.getReplyCnt());
        bindReplyContent(reply);
    }

    protected void bindReplyContent(InfoReplyVo reply) {
        replyContentView.setTextContext(reply);
    }

    @Override
    protected void bindReplyCount(int cnt) {
        // Always shows the fixed label and ignores cnt. A tap hands the reply that is bound at
        // click time to the listener.
        replyView.setText(R.string.info_detail_reply2);
        if (replyListener != null) {
            replyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replyListener.onReply(reply);
                }
            });
        }
    }
}
