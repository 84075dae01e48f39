/*
 * Lists people as UserVo rows in a RecyclerView, showing a name and mobile number per row, in one
 * of two display modes. When selectMode is 1 a selection icon is shown, and its selected state
 * reflects membership in selectedUsers; any other value shows the row image instead. Both public
 * fields are read on every bind, so callers change them and then refresh the adapter. Row clicks
 * go through BaseHolder with the bound position.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

import xin.jmspace.coworking.R;

public class RentHourPeopleAdapter extends BaseRecyclerAdapter {
    /**
     * The constructor replaces this with its argument. If that is null, getItemCount reports 0 and
     * no row is bound.
     */
    public ArrayList<UserVo> users = new ArrayList<>();
    public ArrayList<UserVo> selectedUsers = new ArrayList<>();
    /**
     * Only 1 switches to selection display; the default 2, like any other value, shows the image.
     */
    public int selectMode = 2;

    private Handler handler;

    public RentHourPeopleAdapter(Handler handler, Context ctx, ArrayList<UserVo> users) {
        this.users = users;
        this.handler = handler;
        this.context = ctx;
    }
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PeopleViewHolder viewHolder = (PeopleViewHolder) holder;
        if (selectMode == 1) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
            viewHolder.meetOrderImage.setVisibility(View.GONE);
        } else {
            viewHolder.meetOrderImage.setVisibility(View.VISIBLE);
            viewHolder.selectIcon.setVisibility(View.GONE);
        }

        // Membership uses ArrayList.contains, so it depends on UserVo.equals. The selected state
        // is set both ways because holders are reused.
        if (selectedUsers.contains(users.get(position))) {
            viewHolder.selectIcon.setSelected(true);
        } else {
            viewHolder.selectIcon.setSelected(false);
        }

        // Only the last row hides avatarView. Its visibility is reset on every bind so a recycled
        // holder does not carry it into other rows.
        if (position == users.size() - 1) {
            viewHolder.avatarView.setVisibility(View.GONE);
        } else {
            viewHolder.avatarView.setVisibility(View.VISIBLE);
        }
        viewHolder.phoneText.setText(users.get(position).getMobile());
        viewHolder.nameText.setText(users.get(position).getRealname());
        viewHolder.setPosition(position);
        viewHolder.setOnItemClickListener(itemClickListener);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent means the layout's root layout parameters are not applied to
        // the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_hour_meet_order_people_add_list, null);
        return new PeopleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    class PeopleViewHolder extends BaseHolder {
        TextView nameText;
        TextView phoneText;
        ImageView selectIcon;
        View avatarView;
        View meetOrderImage;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.order_people_name);
            phoneText = (TextView) itemView.findViewById(R.id.order_people_dispose_phone);
            selectIcon = (ImageView) itemView.findViewById(R.id.order_people_dispose_lay);
            avatarView = itemView.findViewById(R.id.meet_order_people_image);
            meetOrderImage = itemView.findViewById(R.id.rent_hour_meet_order_img);
        }
    }
}
