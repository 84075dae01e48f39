/*
 * Bridges a typed list to the flow layout's adapter contract: counts and items come from the held
 * list, and getView reuses a row by reading the holder stored in the view's tag, leaving
 * subclasses to create and fill holders.
 */
package cn.lanlarex.demand.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.flowlayout.UWFlowLayout;
import cn.lanlarex.www.recyclerview.BaseHolder;

import java.util.ArrayList;

public abstract class BaseHolderAdapter<T> extends UWFlowLayout.FlowAdapter {

    private ArrayList<T> items;

    /**
     * Swaps the list without notifying; refreshItems does the same and then notifies.
     */
    public void setItems(ArrayList<T> items){
        this.items = items;
    }

    public void refreshItems(ArrayList<T> dataList){
        items = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ?  0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private BaseHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row stores its holder in its tag so a recycled view can hand it back below.
        if(convertView == null){
            holder = createItemHolder(parent);
            holder.itemView.setTag(holder);
        }else{
            holder = (BaseHolder)convertView.getTag();
        }
        bindItemHolder(holder,position);
        return holder.itemView;
    }

    public abstract BaseHolder createItemHolder(ViewGroup parent);

    public abstract void bindItemHolder(BaseHolder holder,int position);
}
