/*
 * Receives reply taps: the reply being answered, or null for a post row.
 */
package com.brarevio.infoflow.holder;

import com.brarevio.infoflow.models.InfoReplyVo;

public interface ReplyListener<Reply extends InfoReplyVo> {

    void onReply(Reply reply);

}
