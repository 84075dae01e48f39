/*
 * Adapts a walking route for a ListView, wrapping the real steps in an empty entry at each end so
 * the list opens with a departure row and closes with an arrival row. getView inflates
 * item_bus_segment only when no view is recycled and caches its child views in a WalkSegmentHolder
 * tag; position alone decides whether a row is start, end or an ordinary step. Step rows take
 * their icon from RouteFormatter's ride action mapping and their text from the step's instruction,
 * and each row sets its connector icons and split line.
 */
package cn.lanlarex.map.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.map.R;
import cn.lanlarex.map.RouteFormatter;

import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists walking steps between a start row ("出发") and an end row ("到达终点"), as RideStepAdapter
 * does for riding.
 */
public class WalkStepAdapter extends BaseAdapter {

    private Context context;
    /**
     * Always holds the two padding entries, so its size is at least 2 even for an empty step list;
     * a null list throws at addAll.
     */
    private List<WalkStep> steps = new ArrayList<>();

    public WalkStepAdapter(Context context, List<WalkStep> steps) {
        this.context = context;
        // Empty steps pad both ends: n real steps give n + 2 rows.
        this.steps.add(new WalkStep());
        this.steps.addAll(steps);
        this.steps.add(new WalkStep());
    }

    @Override
    public int getCount() {
        // Counts the padding rows too: 3 steps give 5 rows.
        return steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalkSegmentHolder holder;
        if (convertView == null) {
            holder = new WalkSegmentHolder();
            convertView = View.inflate(context, R.layout.item_bus_segment, null);
            holder.instruction = (TextView) convertView.findViewById(R.id.bus_line_name);
            holder.dirIcon = (ImageView) convertView.findViewById(R.id.bus_dir_icon);
            holder.dirIconUp = (ImageView) convertView.findViewById(R.id.bus_dir_icon_up);
            holder.dirIconDown = (ImageView) convertView.findViewById(R.id.bus_dir_icon_down);
            holder.splitLine = (ImageView) convertView.findViewById(R.id.bus_seg_split_line);
            convertView.setTag(holder);
        } else {
            holder = (WalkSegmentHolder) convertView.getTag();
        }

        // Every branch sets all three visibilities, since a recycled row keeps the last state.
        if (position == 0) {
            holder.dirIcon.setImageResource(R.drawable.dir_start);
            holder.instruction.setText("出发");
            // The start row hides the upper connector and the split line, since no row comes
            // before it.
            holder.dirIconUp.setVisibility(View.INVISIBLE);
            holder.dirIconDown.setVisibility(View.VISIBLE);
            holder.splitLine.setVisibility(View.INVISIBLE);
        } else if (position == steps.size() - 1) {
            holder.dirIcon.setImageResource(R.drawable.dir_end);
            holder.instruction.setText("到达终点");
            holder.dirIconUp.setVisibility(View.VISIBLE);
            holder.dirIconDown.setVisibility(View.INVISIBLE);
            holder.splitLine.setVisibility(View.VISIBLE);
        } else {
            WalkStep step = steps.get(position);
            // Walking steps use the same actions as riding steps.
            holder.dirIcon.setImageResource(RouteFormatter.getRideActionIcon(step.getAction()));
            holder.instruction.setText(step.getInstruction());
            holder.dirIconUp.setVisibility(View.VISIBLE);
            holder.dirIconDown.setVisibility(View.VISIBLE);
            holder.splitLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Cached as the row's tag, so binding a recycled row skips the findViewById lookups.
     */
    private class WalkSegmentHolder {
        ImageView dirIcon;
        TextView instruction;
        ImageView dirIconUp;
        ImageView dirIconDown;
        ImageView splitLine;
    }
}
