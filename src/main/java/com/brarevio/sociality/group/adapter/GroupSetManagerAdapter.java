/*
 * Lists group members with avatar, name, badges, first workplace and first duty, plus a switch on
 * each row for manager status. The switch starts on for any identity other than 3. It is disabled
 * on the row equal to the user from UserVo.get. Each toggle is reported to the listener as 1 for
 * on and 2 for off. The one-argument constructor can hide the switch for the whole list.
 */
package com.brarevio.sociality.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.OnSelectionChangeListener;

public class GroupSetManagerAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    private OnSelectionChangeListener listener;

    /**
     * True by default; passing false to the constructor hides the switch on every row.
     */
    private boolean switchVisible = true;

    /**
     * Fetched on the first bind and reused for all later rows.
     */
    private UserVo currentUser;

    public GroupSetManagerAdapter() {
    }

    public GroupSetManagerAdapter(boolean switchVisible) {
        this.switchVisible = switchVisible;
    }

    public void setListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_set_manager_item, parent, false);
        return new ManagerHolder(view);
    }

    @Override
    public void bindItemViewHolder(BaseHolder holder, final int position) {
        UserVo vo = getDataItem(position);
        // A null item leaves the row as it was last bound.
        if (vo == null) return;
        ManagerHolder userHolder = (ManagerHolder) holder;
        Context context = userHolder.itemView.getContext();
        if (currentUser == null) {
            currentUser = UserVo.get(context);
        }
        ImageLoader.display(context, userHolder.headImage, vo.getHeadImageUrl(),
                R.drawable.head_photo_default,
                R.drawable.head_photo_default);
        userHolder.nameView.setText(vo.getRealname());
        // Enter type 3 shows its icon; any other value hides it.
        userHolder.enterTypeIcon.setVisibility(vo.getEnterType() == 3 ? View.VISIBLE : View.GONE);
        userHolder.memberIcon.setVisibility(vo.isMember() ? View.VISIBLE : View.GONE);

        // Only the first workplace is shown, and a null or empty list hides the line; jobView
        // below follows the same rule.
        if (vo.getWorkstageNames() != null && !vo.getWorkstageNames().isEmpty()) {
            userHolder.workplaceView.setText(vo.getWorkstageNames().get(0));
            userHolder.workplaceView.setVisibility(View.VISIBLE);
        } else {
            userHolder.workplaceView.setVisibility(View.GONE);
        }

        if (vo.getCorpDuties() != null && !vo.getCorpDuties().isEmpty()) {
            userHolder.jobView.setText(vo.getCorpDuties().get(0));
            userHolder.jobView.setVisibility(View.VISIBLE);
        } else {
            userHolder.jobView.setVisibility(View.GONE);
        }
        //重置开关状态
        userHolder.manageSwitch.setOnCheckedChangeListener(null);
        // The old listener was removed just above, so setting the state here on a recycled row
        // does not report a change for another position.
        if (vo.getGroupIdentity() == 3) {
            userHolder.manageSwitch.setChecked(false);
        } else {
            userHolder.manageSwitch.setChecked(true);
        }
        // Relies on UserVo.equals to find the current user's row, whose switch cannot be toggled.
        if (vo.equals(currentUser)) {
            userHolder.manageSwitch.setEnabled(false);
        } else {
            userHolder.manageSwitch.setEnabled(true);
        }
        // Visibility is reset on every bind before the switchVisible check, so a recycled row
        // never keeps its old setting.
        userHolder.manageSwitch.setVisibility(View.VISIBLE);

        if (!switchVisible) {
            userHolder.manageSwitch.setVisibility(View.GONE);
        }
        userHolder.manageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends 1 and unchecked sends 2, together with the position captured at
                // bind time.
                listener.onSelectionChanged(position, isChecked ? 1 : 2);
            }
        });
    }


    static class ManagerHolder extends BaseHolder {

        UWImageView headImage;

        TextView nameView;

        ImageView enterTypeIcon;

        ImageView memberIcon;

        TextView workplaceView;

        TextView jobView;

        Switch manageSwitch;

        /**
         * Looks up each row view by id in the group_set_manager_item layout.
         */
        ManagerHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.head_img);
            nameView = itemView.findViewById(R.id.tv_name);
            enterTypeIcon = itemView.findViewById(R.id.iv_enterType);
            memberIcon = itemView.findViewById(R.id.iv_member);
            workplaceView = itemView.findViewById(R.id.tv_workplace);
            jobView = itemView.findViewById(R.id.tv_job);
            manageSwitch = itemView.findViewById(R.id.group_set_manager_switch);
        }
    }
}
