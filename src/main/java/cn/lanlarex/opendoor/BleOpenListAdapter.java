/*
 * Shows each door grant's name as a row in a RecyclerView. Click detection uses a touch listener
 * rather than a click listener: pressing scales the row up to 1.03, and lifting without having
 * moved more than 20 px reports the row to the AdapterView.OnItemClickListener. That call passes a
 * null parent and uses the position as the id. The item list is stored by reference as given and
 * may be null.
 */
package cn.lanlarex.opendoor;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import xin.jmspace.coworking.ui.model.BluetoothPermissionsVo;

import java.util.ArrayList;
import java.util.List;

public class BleOpenListAdapter extends RecyclerView.Adapter {
    /**
     * May be set to null by setItems; getItem and getItemCount treat null as an empty list.
     */
    private List<BluetoothPermissionsVo> items = new ArrayList<>();

    private final int layoutRes;

    private AdapterView.OnItemClickListener itemClickListener;

    public BleOpenListAdapter(int layout) {
        // 0 selects the default row layout.
        layoutRes = layout == 0 ? R.layout.item_ble_open : layout;
    }

    public void setItems(List<BluetoothPermissionsVo> items) {
        // Stores the caller's list without copying it; the fragment's updateDoorList compares new
        // results against this same list.
        this.items = items;
    }

    public BluetoothPermissionsVo getItem(int position) {
        // A null list gives null; a position out of range throws.
        return items == null ? null : items.get(position);
    }

    public ItemViewHolder createItemHolder(ViewGroup parent,int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItem(final ItemViewHolder holder, final int position) {
        BluetoothPermissionsVo item = getItem(position);
        if (item == null)
            return;
        holder.nameText.setText(item.getName());
        // A new listener replaces the previous one on every bind, so the position it captures is
        // always the row's current one.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            float downX, downY;
            boolean moved = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        moved = false;
                        downX = event.getX();
                        downY = event.getY();
                        ViewCompat.setScaleX(holder.itemView, 1.03f);
                        ViewCompat.setScaleY(holder.itemView, 1.03f);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moving more than 20 px on either axis turns the press into a drag,
                        // restores the scale and suppresses the click.
                        if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                            moved = true;
                            ViewCompat.setScaleX(holder.itemView, 1f);
                            ViewCompat.setScaleY(holder.itemView, 1f);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!moved) {
                            ViewCompat.setScaleX(holder.itemView, 1f);
                            ViewCompat.setScaleY(holder.itemView, 1f);
                            if (itemClickListener != null) {
                                // The fragment's onItemClick uses only the position.
                                itemClickListener.onItemClick(null, v, position, position);
                            }
                        }  else {
                            moved = false;
                        }

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ViewCompat.setScaleX(holder.itemView, 1f);
                        ViewCompat.setScaleY(holder.itemView, 1f);
                        // Cancel restores the scale and is not consumed; every other action
                        // returns true and so consumes the gesture.
                        return false;
                }
                return true;
            }
        });
    }

    public List<BluetoothPermissionsVo> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.ble_open_item_name);
        }
    }
}
