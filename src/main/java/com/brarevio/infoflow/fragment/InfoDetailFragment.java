/*
 * Screen for one info item and its replies. It reads the item id from the arguments, builds the
 * adapter and list view, then requests the item through the subclass. When the item arrives, it
 * fills the adapter header, loads the replies as the first items if replies are enabled, and
 * informs the InfoLoadedCallback. Further reply pages come through requestPage. Reply count
 * changes update the stored info, rebind the header and refresh the list.
 */
package com.brarevio.infoflow.fragment;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;

import com.brarevio.infoflow.adapter.InfoDetailAdapter;
import com.brarevio.infoflow.holder.ReplyListener;
import com.brarevio.infoflow.models.InfoReplyVo;
import com.brarevio.infoflow.models.InfoVo;
import com.brarevio.infoflow.widget.LoadListView;

public abstract class InfoDetailFragment<Info extends InfoVo<Reply>, Reply extends InfoReplyVo> extends BaseFragment
        implements InfoDetailAdapter.ReplyOpenListener, LoadListView.OnLoadDataListener {

    public interface InfoLoadedCallback<Info extends InfoVo> {

        void onInfoLoaded(Info info);
    }

    protected LoadListView<Reply> listView;
    protected InfoDetailAdapter<Info, Reply> adapter;
    protected InfoLoadedCallback<Info> infoCallback;
    protected ReplyListener<Reply> replyCallback;
    protected int infoId;
    protected Info info;
    protected boolean repliesEnabled = true;

    @Override
    public void onFirstCreate() {
        // Order matters: the id must be known before loading, and the loadInfoDetail callback uses
        // the adapter that initLayout creates.
        infoId = getIdFromArguments();
        initLayout();
        loadInfoDetail();
    }

    private int getIdFromArguments() {
        if (getArguments() == null) {
            return 0;
        }
        Bundle args = getArguments();
        // id takes precedence over feedId. The value is parsed from its string form, so a number
        // and a numeric string both work; missing arguments or keys give 0.
        if (args.containsKey("id")) {
            return Integer.valueOf(args.get("id").toString());
        } else if (args.containsKey("feedId")) {
            return Integer.valueOf(args.get("feedId").toString());
        }
        return 0;
    }

    @Override
    public void initLayout() {
        adapter = createAdapter();
        adapter.setReplyOpenListener(this);
        // replyCallback may still be null here; a later setReplyCallback forwards it to the
        // adapter.
        adapter.setReplyCallback(replyCallback);

        listView = createListView();
        listView.setAdapter(adapter);
        listView.setOnLoadDataListener(this);
    }

    @Override
    public void requestPage(int page, ResponseCallback callback) {
        requestReplies(infoId, page, callback);
    }

    public void loadInfoDetail() {
        requestInfo(infoId, new ResponseCallback<Info>() {
            @Override
            public void onSuccess(Info info) {
                InfoDetailFragment.this.info = info;
                adapter.setInfo(info);
                if (isRepliesEnabled()) {
                    // The replies embedded in the info become the first page of items.
                    adapter.setItems(info.getPostReplies());
                } else {
                    // With replies off, the list is refreshed directly instead.
                    finishLoading();
                }

                if (infoCallback != null) {
                    infoCallback.onInfoLoaded(info);
                }
            }
        });
    }

    public void finishLoading() {
        listView.refresh();
    }

    public boolean isRepliesEnabled() {
        return repliesEnabled;
    }

    public void setInfoCallback(InfoLoadedCallback callback) {
        this.infoCallback = callback;
    }

    public void setReplyCallback(ReplyListener callback) {
        this.replyCallback = callback;
        if (adapter != null) {
            adapter.setReplyCallback(callback);
        }
    }

    public void onReplyAdded() {
        // Requires info to be loaded already; the count goes up by one, and setInfo rebinds the
        // header so the new count shows.
        info.setReplyCnt(info.getReplyCnt() + 1);
        adapter.setInfo(info);
        finishLoading();
    }

    public void onReplyRemoved() {
        info.setReplyCnt(info.getReplyCnt() - 1);
        adapter.setInfo(info);
        finishLoading();
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
        // infoId follows the new info, so later reply pages request the right item.
        infoId = this.info.getId();
        if (adapter != null) {
            adapter.setInfo(info);
        }
    }

    @Override
    public void onReplyOpenClick() {
        // Opening the reply row on the adapter refreshes the list view.
        finishLoading();
    }

    protected abstract void requestReplies(int infoId, int page, ResponseCallback callback);

    protected abstract LoadListView<Reply> createListView();

    protected abstract void requestInfo(int infoId, ResponseCallback callback);

    protected abstract InfoDetailAdapter<Info, Reply> createAdapter();
}
