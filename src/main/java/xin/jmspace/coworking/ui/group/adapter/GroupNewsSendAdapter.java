/*
 * Lists groups as tappable rows and marks the row whose group id equals the id given at
 * construction with a visible tick. Tapping a row moves the tick there, tells the registered
 * listener the row position, and returns that group's id and name as the result of the hosting
 * Activity, which then finishes. The adapter's only mutable state is selectedView, the tick of the
 * last row bound as selected, which the bind step and the click handler share. The listener must
 * be set before any row binds, because binding the matching row calls it.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.group.models.GroupVo;

public class GroupNewsSendAdapter extends BaseHeaderFootRecyclerAdapter {

    private ArrayList<GroupVo> groups;
    private Context context;
    /**
     * Never changed after construction, so on every rebind the tick follows this id, not the last
     * tapped row.
     */
    private int selectedGroupId;
    /**
     * Holders are recycled, so this is reset to null when its tick view is rebound for a
     * non-matching group.
     */
    private ImageView selectedView = null;
    private OnGroupSelectedListener listener;


    public GroupNewsSendAdapter(Context context, int selectedGroupId) {
        this.context = context;
        this.selectedGroupId = selectedGroupId;
    }

    /**
     * No notify method is called here, so the list shows the new data only after the caller
     * refreshes the adapter.
     */
    public void setGroups(ArrayList<GroupVo> groups){
        this.groups = groups;
    }

    @Override
    public int getContentItemCount() {
        return null == groups ? 0 : groups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -101 is the load-more footer type
        if (viewType != -101) {
            View view = View.inflate(context, R.layout.group_send_news_item, null);
            return new ViewHolder(view);
        } else {
            View footView = LayoutInflater.from(context).inflate(R.layout.load_more_data, null);
            // Inflated without a parent, the footer gets full-width, wrap-height params set by
            // hand.
            footView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(footView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) != -101) {

            final ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.groupName.setText(groups.get(position).getGroupName());

            // The listener is called on every bind of the matching row, so a null listener here
            // throws NullPointerException.
            if (groups.get(position).getId() == selectedGroupId){
                viewHolder.ivSelected.setVisibility(View.VISIBLE);
                listener.onGroupSelected(position);
                selectedView = viewHolder.ivSelected;
            } else {
                viewHolder.ivSelected.setVisibility(View.GONE);
                if (selectedView == viewHolder.ivSelected) {
                    selectedView = null;
                }
            }

            // position is captured at bind time and used both for the listener and for reading the
            // group into the result.
            viewHolder.relativelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the already-ticked row only notifies; tapping another hides the old
                    // tick first, so at most one tick is shown.
                    if (viewHolder.ivSelected == selectedView) {
                        listener.onGroupSelected(position);
                    }else {
                        if (selectedView != null) {
                            selectedView.setVisibility(View.GONE);
                        }
                        viewHolder.ivSelected.setVisibility(View.VISIBLE);
                        listener.onGroupSelected(position);

                    }
                    Intent intent = new Intent();
                    // The caller reads the choice back through the "groupId" and "groupName"
                    // extras.
                    intent.putExtra("groupId", groups.get(position).getId());
                    intent.putExtra("groupName", groups.get(position).getGroupName());

                    // The adapter's context must be an Activity, or this cast throws
                    // ClassCastException on tap.
                    Activity activity = (Activity)context;
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });

        } else {
            bindFootView(context, holder);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends BaseHolder {

        @Bind(R.id.group_name)
        TextView groupName;
        @Bind(R.id.iv_selected)
        ImageView ivSelected;
        @Bind(R.id.relativelayout)
        RelativeLayout relativelayout;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    public void setOnGroupSelectedListener(OnGroupSelectedListener listener){
        this.listener = listener;
    }


    /**
     * Receives the adapter position of the chosen row, not the group id.
     */
    public interface OnGroupSelectedListener{
        void onGroupSelected(int position);
    }
}
