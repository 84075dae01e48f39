/*
 * Lists info items under an optional header supplied by a ViewHolderProvider, binding each item to
 * an InfoHolder. Tapping an item reports its content index and value to the ItemClickListener; a
 * long press copies its content to the clipboard and shows a toast. removeItem takes an edited
 * item back and either replaces it in place or, when it has newly become pinned, moves it to the
 * front and unpins the previous first item.
 */
package com.brarevio.infoflow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.ClipboardUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.infoflow.R;
import com.brarevio.infoflow.holder.InfoHolder;
import com.brarevio.infoflow.models.InfoVo;

import java.util.ArrayList;
import java.util.List;

public abstract class InfoFlowAdapter<T extends InfoVo> extends LoadListAdapter<T> {

    public interface ItemClickListener<T> {

        void onItemClick(int position, T vo);
    }

    public interface ViewHolderProvider {

        BaseHolder createViewHolder(ViewGroup parent);

        void bindViewHolder(Context context, RecyclerView.ViewHolder holder);
    }

    private ItemClickListener<T> itemClickListener;
    private ViewHolderProvider viewProvider;

    public void setItemClickListener(ItemClickListener<T> clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setViewProvider(ViewHolderProvider viewProvider) {
        // The header slot is added before the provider is stored; while the provider is null,
        // createHeaderViewHolder returns null and bindHeaderViewHolder does nothing.
        addHeader();
        this.viewProvider = viewProvider;
    }

    public void removeItem(T vo) {
        if (isItemsEmpty() || vo == null) {
            return;
        }

        // Looked up with equals; an item that is not in the list is ignored.
        int index = getItems().indexOf(vo);
        if (index < 0) {
            return;
        }

        // A newly pinned item replaces the current top item and moves to the front
        if (vo.getTop() == 1 && getItems().get(index).getTop() != 1) {
            // Example: items are [A pinned, B, C] and vo is B with top 1 while the stored B is not
            // pinned. A is unpinned, B is taken out, and the list becomes [vo, A, C]. Item 0 is
            // taken to be the current pinned one.
            T topVO = getItem(0);
            topVO.setTop(0);

            // The new list is built before setItems runs, because setItems clears its backing
            // list, which is the same list as items here.
            List<T> list = new ArrayList<>();
            List<T> items = getItems();
            items.remove(index);
            list.add(vo);
            list.addAll(items);
            setItems(list);
            notifyDataSetChanged();
        } else {
            getItems().set(index, vo);
            // Adapter positions include header rows, so the content index is shifted by
            // headerCount.
            notifyItemChanged(index + headerCount);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        if (viewProvider == null) {
            return null;
        }
        return viewProvider.createViewHolder(parent);
    }

    @Override
    protected void bindHeaderViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        if (viewProvider == null) {
            return;
        }
        viewProvider.bindViewHolder(context, holder);
    }

    @Override
    protected void bindItemViewHolder(Context context, BaseHolder holder, final int position) {
        InfoHolder infoHolder = (InfoHolder) holder;
        infoHolder.bind(getItem(position));
        // position is the content index captured at bind time; the item is read again by that
        // index when the click happens.
        infoHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, getItem(position));
                }
            }
        });
        infoHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.copy(v.getContext(),getItem(position).getContent());
                ToastUtils.show(v.getContext(), R.string.copied_to_clipboard);
                return false;
            }
        });
    }
}
