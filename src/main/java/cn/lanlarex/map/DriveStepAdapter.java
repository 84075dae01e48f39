/*
 * Adapts a list of AMap driving steps for a ListView: a start row, one row per step with its
 * action icon and instruction, then an end row. The constructor wraps the given steps between two
 * empty DriveStep placeholders. getView picks the row style by position alone, so the
 * placeholders' content is never read. Each row reuses its inflated views through a holder stored
 * as the view's tag.
 */
package cn.lanlarex.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DriveStepAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the input steps plus two placeholders: 3 steps give a count of 5, with positions 1 to
     * 3 mapping to input indexes 0 to 2; an empty input gives only the start and end rows.
     */
    private List<DriveStep> steps = new ArrayList<>();

    public DriveStepAdapter(Context context, List<DriveStep> steps) {
        this.context = context;
        this.steps.add(new DriveStep());
        for (DriveStep driveStep : steps) {
            this.steps.add(driveStep);
        }
        this.steps.add(new DriveStep());
    }

    @Override
    public int getCount() {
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
        DriveSegmentHolder driveSegment = null;

        // Each branch below sets the state of every holder view, because a recycled view keeps
        // whatever its previous position set.
        if (convertView == null) {
            driveSegment = new DriveSegmentHolder();
            convertView = View.inflate(context, R.layout.item_bus_segment, null);
            driveSegment.dirIcon = (ImageView) convertView.findViewById(R.id.bus_dir_icon);
            driveSegment.instruction = (TextView) convertView.findViewById(R.id.bus_line_name);
            driveSegment.dirIconUp = (ImageView) convertView.findViewById(R.id.bus_dir_icon_up);
            driveSegment.dirIconDown = (ImageView) convertView.findViewById(R.id.bus_dir_icon_down);
            driveSegment.splitLine = (ImageView) convertView.findViewById(R.id.bus_seg_split_line);
            convertView.setTag(driveSegment);
        } else {
            driveSegment = (DriveSegmentHolder) convertView.getTag();
        }

        DriveStep item = steps.get(position);
        if (position == 0) {
            driveSegment.dirIcon.setImageResource(R.drawable.dir_start);
            driveSegment.instruction.setText("出发");
            // The start row removes the upper connector and the split line, the end row removes
            // the lower connector, and middle rows show all three.
            driveSegment.dirIconUp.setVisibility(View.GONE);
            driveSegment.dirIconDown.setVisibility(View.VISIBLE);
            driveSegment.splitLine.setVisibility(View.GONE);
        } else if (position == steps.size()-1) {
            driveSegment.dirIcon.setImageResource(R.drawable.dir_end);
            driveSegment.instruction.setText("到达终点");
            driveSegment.dirIconUp.setVisibility(View.VISIBLE);
            driveSegment.dirIconDown.setVisibility(View.GONE);
            driveSegment.splitLine.setVisibility(View.VISIBLE);
        } else {
            // Only middle rows read the step, turning its action into a drawable through
            // RouteFormatter.
            driveSegment.dirIcon.setImageResource(RouteFormatter.getDriveActionIcon(item.getAction()));
            driveSegment.instruction.setText(item.getInstruction());
            driveSegment.dirIconUp.setVisibility(View.VISIBLE);
            driveSegment.dirIconDown.setVisibility(View.VISIBLE);
            driveSegment.splitLine.setVisibility(View.VISIBLE);
        }

        return convertView;

    }

    private class DriveSegmentHolder {
        ImageView dirIcon;
        TextView instruction;
        ImageView dirIconUp;
        ImageView dirIconDown;
        ImageView splitLine;
    }
}
