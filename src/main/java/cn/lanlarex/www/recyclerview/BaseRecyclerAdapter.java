package cn.lanlarex.www.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter base that keeps the row click listener; subclasses hand it to their BaseHolders.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
