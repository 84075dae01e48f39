/*
 * Backs the environment list by holding the entries and the selected position. It inflates one row
 * per entry, shows each entry's base URL and checks only the row at the selected position. A row
 * tap is forwarded to the listener set by the activity. The setters change data only, so the
 * caller must call notifyDataSetChanged to redraw.
 */
package xin.jmspace.coworking.ui.environment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;

public class EnvironmentAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given, not copied. It is null until set or first added to, and while it is null
     * the item count is 0.
     */
    private List<EnvironmentVo> environments;

    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * -1 checks no row.
     */
    private int selectedPosition = -1;

    public EnvironmentAdapter() {
    }

    public void setEnvironments(List<EnvironmentVo> environments) {
        this.environments = environments;
    }

    public void addEnvironment(EnvironmentVo environment) {
        if (environments == null) {
            environments = new ArrayList<>();
        }
        environments.add(environment);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Returns null only when no list is held; an out-of-range position throws from List.get.
     */
    public EnvironmentVo getEnvironment(int position) {
        if (environments == null) return null;
        else return environments.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder returns this ViewHolder type.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_environment, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(ViewHolder holder, final int position) {
        holder.mEnvironmentItemName.setText(environments.get(position).getUwBaseUrl());
        // Set on every bind, so a recycled row never keeps the check from its previous position.
        holder.mEnvironmentItemCb.setChecked(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes a null parent and uses the position as the id too.
                    itemClickListener.onItemClick(null, v, position, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return environments == null ? 0 : environments.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.environment_item_name)
        TextView mEnvironmentItemName;
        @Bind(R.id.environment_item_cb)
        CheckBox mEnvironmentItemCb;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
