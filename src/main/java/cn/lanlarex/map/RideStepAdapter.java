/*
 * Lists cycling steps the same way: the ride steps are wrapped between two empty RideStep
 * placeholders. Position 0 renders as the start row, the last position as the arrival row, and the
 * real steps fall between them. Rows are recycled through a RideSegmentHolder kept in each view's
 * tag.
 */
package cn.lanlarex.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.route.RideStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行导航详情的listview的adapter
 * 
 */
public class RideStepAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Size is the input size plus 2; for 4 steps, positions 1 to 4 are real steps and positions 0
	 * and 5 are the placeholders.
	 */
	private List<RideStep> steps = new ArrayList<>();

	public RideStepAdapter(Context context, List<RideStep> steps) {
		this.context = context;
		this.steps.add(new RideStep());
        for (RideStep rideStep : steps) {
            this.steps.add(rideStep);
        }
		this.steps.add(new RideStep());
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
		RideSegmentHolder rideSegment = null;
		if (convertView == null) {
			rideSegment = new RideSegmentHolder();
			convertView = View.inflate(context, R.layout.item_bus_segment, null);
			rideSegment.instruction = (TextView) convertView.findViewById(R.id.bus_line_name);
			rideSegment.dirIcon = (ImageView) convertView.findViewById(R.id.bus_dir_icon);
			rideSegment.dirIconUp = (ImageView) convertView.findViewById(R.id.bus_dir_icon_up);
			rideSegment.dirIconDown = (ImageView) convertView.findViewById(R.id.bus_dir_icon_down);
			rideSegment.splitLine = (ImageView) convertView.findViewById(R.id.bus_seg_split_line);
			convertView.setTag(rideSegment);
		} else {
			rideSegment = (RideSegmentHolder) convertView.getTag();
		}

		RideStep item = steps.get(position);
		if (position == 0) {
			rideSegment.dirIcon.setImageResource(R.drawable.dir_start);
			rideSegment.instruction.setText("出发");
			// INVISIBLE hides the view but keeps its layout space, whereas GONE would remove it
			// from the layout.
			rideSegment.dirIconUp.setVisibility(View.INVISIBLE);
			rideSegment.dirIconDown.setVisibility(View.VISIBLE);
			rideSegment.splitLine.setVisibility(View.INVISIBLE);
		} else if (position == steps.size()-1) {
			rideSegment.dirIcon.setImageResource(R.drawable.dir_end);
			rideSegment.instruction.setText("到达终点");
			rideSegment.dirIconUp.setVisibility(View.VISIBLE);
			rideSegment.dirIconDown.setVisibility(View.INVISIBLE);
		} else {
			// Middle rows set the connectors back to visible, because a recycled row may come from
			// the start or end position.
			rideSegment.splitLine.setVisibility(View.VISIBLE);
			rideSegment.dirIconUp.setVisibility(View.VISIBLE);
			rideSegment.dirIconDown.setVisibility(View.VISIBLE);
			// The action is mapped to a drawable by RouteFormatter; the instruction text is shown
			// as given.
			rideSegment.dirIcon.setImageResource(RouteFormatter.getRideActionIcon(item.getAction()));
			rideSegment.instruction.setText(item.getInstruction());
		}

		return convertView;
	}

	private class RideSegmentHolder {
		ImageView dirIcon;
		TextView instruction;
		ImageView dirIconUp;
		ImageView dirIconDown;
		ImageView splitLine;
	}
}
