/*
 * Base adapter that keeps a list of content items and routes the header, footer and content rows
 * of a BaseHeaderFootRecyclerAdapter to separate create and bind hooks. View type -101 selects the
 * footer, built from the load_more_data layout, and -100 selects the header; every other type is a
 * content row. Content rows are bound with an index that already has the header count subtracted,
 * so subclasses can index items directly. Item changes replace, append to or remove from one
 * backing list, then notify for the whole data set.
 */
package com.brarevio.infoflow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.lanlarex.businessbase.R;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadListAdapter<T> extends BaseHeaderFootRecyclerAdapter {

    /**
     * Stays null until the first setItems or addItems. getItem, getContentItemCount and isItemsEmpty
     * treat null as empty.
     */
    private List<T> items;

    public List<T> getItems() {
        return items;
    }

    /**
     * Reuses the backing list instead of keeping the caller's list, so a null argument just
     * empties it. The argument must not be the backing list itself, since that list is cleared
     * before the copy.
     */
    public void setItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }

        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        // Null or empty input returns without a notify.
        if (items == null || items.isEmpty()) {
            return;
        }

        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItemAt(int position) {
        // Only the upper bound is checked; with no items the count is 0, so any position returns
        // here.
        if (getContentItemCount() <= position) {
            return;
        }

        items.remove(position);
        notifyDataSetChanged();
    }

    public void removeItem(T itemData) {
        if (itemData == null) {
            return;
        }

        items.remove(itemData);
        notifyDataSetChanged();
    }

    public boolean isItemsEmpty() {
        return items == null || items.isEmpty();
    }

    public T getItem(int position) {
        // Returns null for any position whenever the list is null or empty.
        return items == null || items.isEmpty() ? null : items.get(position);
    }

    @Override
    public int getContentItemCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type -101 is the footer and -100 the header; all other values are content types chosen
        // by subclasses, such as reply holder types.
        switch (i) {
            case -101:
                return createFootViewHolder(viewGroup, i);
            case -100:
                return createHeaderViewHolder(viewGroup, i);
            default:
                return createItemViewHolder(viewGroup, i);
        }
    }

    protected RecyclerView.ViewHolder createFootViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without a parent, so its layout params are set explicitly.
        View viewFoot = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.load_more_data, null);
        viewFoot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return new FootViewHolder(viewFoot);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case -101:
                bindFootView(viewHolder.itemView.getContext(), viewHolder);
                break;
            case -100:
                bindHeaderViewHolder(viewHolder.itemView.getContext(), viewHolder, i);
                break;
            default:
                BaseHolder baseHolder = (BaseHolder) viewHolder;
                // The holder keeps the raw adapter position while the bind hook gets the content
                // index; with one header, adapter position 3 binds item 2.
                baseHolder.setPosition(i);
                baseHolder.setOnItemClickListener(itemClickListener);
                bindItemViewHolder(viewHolder.itemView.getContext(), baseHolder, i - headerCount);
                break;
        }
    }

    protected void adjustFootHeight(Context context, RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Height is the screen height minus 247dp. Existing params keep their type and only their
        // height changes; otherwise RelativeLayout params are created.
        int height = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(context, 247.0F);
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }

        holder.itemView.setLayoutParams(lp);
    }

    /**
     * By default there is no header; subclasses that add a header override both header hooks.
     */
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void bindHeaderViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {

    }

    protected abstract BaseHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemViewHolder(Context context, BaseHolder holder, int position);
}
