/*
 * Shows a list of identities by name, marks the current choice with a tick, and ends the Activity
 * when one is tapped. The starting selected index comes in through the constructor. A tap returns
 * the tapped position to the caller as the "position" extra with RESULT_OK, then finishes.
 * selectedView tracks which tick view is currently shown, so that a tap can hide it.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.util.ArrayList;

import xin.jmspace.coworking.R;

public class GroupIdentityAdapter extends RecyclerView.Adapter<GroupIdentityAdapter.IdentityViewHolder>{
    private Activity activity;
    /**
     * The constructor replaces this empty default with its argument, which may be null.
     * getItemCount treats null as an empty list.
     */
    private ArrayList<UserVo> users = new ArrayList<>();
    private int selectedPosition = 0;
    private ImageView selectedView;

    public GroupIdentityAdapter(Activity activity, ArrayList<UserVo> users, int selectedPosition) {
        this.activity = activity;
        this.users = users;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public IdentityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.group_send_news_item, null);
        return new IdentityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final IdentityViewHolder holder, final int position) {
        holder.group_name.setText(users.get(position).getRealname());
        // Holders are recycled, so when the holder showing the tick is rebound to another
        // position, selectedView is cleared. This keeps a later tap from hiding a view that now
        // belongs to a different row.
        if (position == selectedPosition) {
            holder.ivSelected.setVisibility(View.VISIBLE);
            selectedView = holder.ivSelected;
        } else {
            holder.ivSelected.setVisibility(View.GONE);
            if (selectedView == holder.ivSelected) {
                selectedView = null;
            }
        }

        holder.relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tick moves to the tapped row before the Activity finishes. For example,
                // tapping row 2 while row 0 is selected shows row 2's tick and hides row 0's.
                if (holder.ivSelected != selectedView) {
                    holder.ivSelected.setVisibility(View.VISIBLE);
                    if (selectedView != null) {
                        selectedView.setVisibility(View.GONE);
                    }
                }
                Intent intent = new Intent();
                // The caller receives the position captured when this row was bound.
                intent.putExtra("position", position);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public class IdentityViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_selected)
        ImageView ivSelected;
        @Bind(R.id.group_name)
        TextView group_name;
        @Bind(R.id.relativelayout)
        RelativeLayout relativelayout;

        public IdentityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
