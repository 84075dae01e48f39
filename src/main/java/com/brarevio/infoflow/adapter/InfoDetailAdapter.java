/*
 * Shows one info item as a single header row followed by its replies, using the rows of
 * LoadListAdapter. setInfo stores the info and adds the header the first time. Replies are the
 * content items, and each reply's getHolderType picks its row type. Type 1 is a row whose button
 * shows the reply count and, when pressed, flips its switcher and calls the ReplyOpenListener;
 * other types go to the subclass's reply holder. The ReplyListener is handed to the header holder
 * and each reply holder at bind time, so rows bound earlier keep the previous listener until they
 * are bound again.
 */
package com.brarevio.infoflow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewSwitcher;

import cn.lanlarex.www.recyclerview.BaseHolder;

import com.brarevio.infoflow.R;
import com.brarevio.infoflow.holder.InfoHolder;
import com.brarevio.infoflow.holder.InfoReplyHolder;
import com.brarevio.infoflow.holder.ReplyListener;
import com.brarevio.infoflow.models.InfoReplyVo;
import com.brarevio.infoflow.models.InfoVo;

public abstract class InfoDetailAdapter<Info extends InfoVo<Reply>, Reply extends InfoReplyVo>
        extends LoadListAdapter<Reply> {

    /**
     * Called after the type-1 row's button is pressed and its switcher has moved to child 0.
     */
    public interface ReplyOpenListener {

        void onReplyOpenClick();
    }

    private class ReplyOpenHolder extends BaseHolder {

        ViewSwitcher switcher;
        Button openButton;

        public ReplyOpenHolder(View itemView) {
            super(itemView);
            openButton = (Button) itemView.findViewById(R.id.load_more_button);
            switcher = (ViewSwitcher) itemView.findViewById(R.id.switch_demand_reply_mid);
        }
    }

    /**
     * The item shown in the header; bindInfoHolder and the type-1 row's label both read it, so it
     * must be set before those rows bind.
     */
    protected Info info;

    private ReplyOpenListener replyOpenListener;
    private ReplyListener<Reply> replyCallback;

    public void setInfo(Info info) {
        this.info = info;
        // Adds the header only when none exists yet, so repeated calls, such as after a reply
        // count change, rebind the same header instead of stacking new ones.
        if (headerCount <= 0) {
            addHeader();
        }
        notifyDataSetChanged();
    }

    public void setReplyCallback(ReplyListener<Reply> replyCallback) {
        this.replyCallback = replyCallback;
    }

    public void setReplyOpenListener(ReplyOpenListener listener) {
        this.replyOpenListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any nonzero type from the base class is returned as is; only 0 falls through to the
        // reply's own holder type.
        int type = super.getItemViewType(position);
        if (type != 0) {
            return type;
        }

        // position is the raw adapter position here, so the header count is subtracted to get the
        // reply index; with one header, position 1 reads reply 0.
        Reply reply = getItem(position - headerCount);
        return reply.getHolderType();
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return createInfoHolder(parent, viewType);
    }

    @Override
    protected void bindHeaderViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        bindInfoHolder(context, holder, position);
    }

    protected void bindInfoHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        InfoHolder infoHolder = (InfoHolder) holder;
        infoHolder.setReplyListener(replyCallback);
        infoHolder.bind(info);
    }

    @Override
    protected BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is the "show all replies" row
        if (viewType == 1) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_info_reply_middle, parent, false);
            return new ReplyOpenHolder(itemView);
        }
        return createReplyHolder(parent, viewType);
    }

    @Override
    protected void bindItemViewHolder(Context context, BaseHolder holder, final int position) {
        // position is already a reply index because LoadListAdapter subtracts headerCount, and
        // this test matches the viewType 1 test in createItemViewHolder because getItemViewType
        // returns the same holder type.
        if (getItem(position).getHolderType() == 1) {
            final ReplyOpenHolder replyOpenHolder = (ReplyOpenHolder) holder;
            bindReplyOpenHolder(replyOpenHolder);
        } else {
            InfoReplyHolder infoReplyHolder = (InfoReplyHolder) holder;
            infoReplyHolder.setReplyListener(replyCallback);
            infoReplyHolder.setOnItemClickListener(itemClickListener);
            infoReplyHolder.bind(getItem(position));
        }
    }

    private void bindReplyOpenHolder(BaseHolder holder) {
        final ReplyOpenHolder replyOpenHolder = (ReplyOpenHolder) holder;
        // Resets to child 1 on every bind, so a recycled row that an earlier press switched to
        // child 0 shows child 1 again.
        replyOpenHolder.switcher.setDisplayedChild(1);
        // The label formats the info's current reply count into the info_detail_reply_open string,
        // so it changes after setInfo is called with a new count.
        replyOpenHolder.openButton.setText(replyOpenHolder.itemView.getContext().
                getString(R.string.info_detail_reply_open, info.getReplyCnt()));
        replyOpenHolder.openButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switches before notifying, so the row changes even when no listener is set.
                replyOpenHolder.switcher.setDisplayedChild(0);

                if (replyOpenListener != null) {
                    replyOpenListener.onReplyOpenClick();
                }
            }
        });
    }

    protected abstract InfoHolder createInfoHolder(ViewGroup parent, int viewType);

    protected abstract InfoReplyHolder createReplyHolder(ViewGroup parent, int viewType);
}
