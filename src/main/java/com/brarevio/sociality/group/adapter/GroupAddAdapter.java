/*
 * Shows users as rows with an avatar, a name, two badges, the first workplace, the first duty and
 * a check box that mirrors a separate selection list. A caller flips selection by position through
 * toggleSelected, which updates selectedUsers and rebinds only that row, and reads the result back
 * through getSelectedUsers. The selection list is kept apart from the shown items, so clearing or
 * removing items leaves selections as they were.
 */
package com.brarevio.sociality.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.R;

import java.util.ArrayList;

public class GroupAddAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    /**
     * Membership is tested with contains and remove, so matching follows UserVo.equals rather than
     * position.
     */
    private ArrayList<UserVo> selectedUsers = new ArrayList<>();

    public void toggleSelected(int position) {
        UserVo vo = getDataItem(position);
        if (selectedUsers.contains(vo)) {
            selectedUsers.remove(vo);
        } else {
            selectedUsers.add(vo);
        }
        // Rebinding just this row lets bindItemViewHolder refresh the check box from
        // selectedUsers.
        notifyItemChanged(position);
    }

    public ArrayList<UserVo> getSelectedUsers() {
        // Returns the live list, not a copy, so changes made by the caller show up in later
        // bindings.
        return selectedUsers;
    }

    public void setSelectedUsers(ArrayList<UserVo> selectedUsers) {
        // Replaces the list by reference and triggers no rebind, so rows already shown keep their
        // old check state until refreshed.
        this.selectedUsers = selectedUsers;
    }

    public void clearUsers() {
        // Only the item list changes and no notify call is made here, so the caller must refresh
        // the view.
        if (items != null) {
            items.clear();
        }
    }

    public void removeUser(UserVo userVo) {
        if (items != null) {
            // remove drops only the first item equal to userVo, and selectedUsers is left
            // untouched.
            if (items.contains(userVo)) {
                items.remove(userVo);
            }
        }
    }

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_create_add_filter_menber_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void bindItemViewHolder(BaseHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        UserVo vo = getDataItem(position);
        Context context= myHolder.itemView.getContext();
        // The avatar URL is resized to a 55 dp square converted to pixels for this screen, with
        // the default head image as both placeholder and error image.
        ImageLoader.display(context, myHolder.avatar, ImageLoader.getResizedUrl(vo.getHeadImageUrl(), DensityUtils.dp2px(context,55.0F), DensityUtils.dp2px(context,55.0F)), R.drawable.head_photo_default,R.drawable.head_photo_default);
        myHolder.name.setText(vo.getRealname());
        // Each visibility is set in both branches because holders are reused and would otherwise
        // keep the previous user's state.
        myHolder.enterTypeIcon.setVisibility(vo.getEnterType() == 3 ? View.VISIBLE : View.GONE);
        myHolder.memberIcon.setVisibility(vo.isMember() ? View.VISIBLE : View.GONE);
        if (vo.getWorkstageNames() != null && !vo.getWorkstageNames().isEmpty()) {
            myHolder.workplace.setText(vo.getWorkstageNames().get(0));
            myHolder.workplace.setVisibility(View.VISIBLE);
        } else {
            myHolder.workplace.setVisibility(View.GONE);
        }
        if (vo.getCorpDuties() != null && !vo.getCorpDuties().isEmpty()) {
            myHolder.job.setText(vo.getCorpDuties().get(0));
            myHolder.job.setVisibility(View.VISIBLE);
        } else {
            myHolder.job.setVisibility(View.GONE);
        }
        // The box is not clickable, so its state comes only from selectedUsers, which changes
        // through toggleSelected.
        myHolder.checkBox.setClickable(false);
        myHolder.checkBox.setChecked(selectedUsers.contains(vo));
    }

    /**
     * Child views are looked up once per inflated row and reused on every bind.
     */
    public class MyHolder extends BaseHolder {
        UWImageView avatar;
        TextView name;
        ImageView enterTypeIcon;
        ImageView memberIcon;
        TextView workplace;
        TextView job;
        CheckBox checkBox;

        public MyHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.head_img);
            name = itemView.findViewById(R.id.tv_name);
            enterTypeIcon = itemView.findViewById(R.id.iv_enterType);
            memberIcon = itemView.findViewById(R.id.iv_member);
            workplace = itemView.findViewById(R.id.tv_workplace);
            job = itemView.findViewById(R.id.tv_job);
            checkBox = itemView.findViewById(R.id.cb);
        }
    }
}
