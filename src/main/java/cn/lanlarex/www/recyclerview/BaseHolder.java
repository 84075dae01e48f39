package cn.lanlarex.www.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item holder that knows its list position and reports taps on its row to the adapter's
 * OnItemClickListener.
 */
public class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    protected int position;
    private BaseRecyclerAdapter.OnItemClickListener onItemClickListener;

    public BaseHolder(View itemView) {
        super(itemView);
        // Registered here so that a subclass constructor can still put its own listener on the row.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return onItemClickListener != null && onItemClickListener.onItemLongClick(position);
    }
}
