/*
 * Shows a selectable list of users to add to a group, with a load-more footer row, and tracks
 * which users are picked. The confirm TextView is passed in at construction. The user list and a
 * shared selected list are passed in through setData. Tapping a row adds the user to the selected
 * list or removes it, updates the row's CheckBox, and enables or disables the confirm view
 * depending on whether anything is picked. The selected list is kept by reference, so every change
 * made here is visible to whoever else holds that list.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;

public class GroupAddAdapter extends BaseHeaderFootRecyclerAdapter {

    private Context context;
    private ArrayList<UserVo> users;
    private ArrayList<UserVo> selectedUsers;
    private TextView confirmView;

    public GroupAddAdapter(Context context, TextView confirmView) {
        this.context = context;
        this.confirmView = confirmView;
    }

    /**
     * Both lists are stored as given, not copied, and nothing is refreshed here, so a notify call
     * is needed before new data shows. selectedUsers must be non-null before any row is bound,
     * because binding calls contains on it.
     */
    public void setData(ArrayList<UserVo> users, ArrayList<UserVo> selectedUsers) {
        this.users = users;
        this.selectedUsers = selectedUsers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -101 is the load-more footer view type
        if (viewType != -101) {
            // Every view type other than the footer gets the same member row layout.
            View view = View.inflate(context, R.layout.group_create_add_filter_menber_item, null);
            return new MyHolder(view);
        } else {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
            // The footer fills the full width and wraps its content height.
            layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions are handed to bindFootView. Every other position indexes users
        // directly, so row i shows users.get(i).
        if (this.getItemViewType(position) != -101) {
            final MyHolder viewHolder = (MyHolder) holder;
            final UserVo user = users.get(position);
            // The avatar URL is resized to a 55dp square converted to pixels for the screen
            // density. The default head image is used both as the placeholder and as the error
            // image.
            ImageUtils.loadImageWithPlaceholder(context, viewHolder.headImg, ImageUtils.resizeUrl(user.getHeadImageUrl(), DensityUtils.dp2px(context, 55.0F), DensityUtils.dp2px(context, 55.0F)),
                    R.drawable.head_photo_default, R.drawable.head_photo_default);
            viewHolder.tvName.setText(user.getRealname());
            // The enter-type badge shows only when getEnterType returns 3, and the member badge
            // shows only for members.
            viewHolder.ivEnterType.setVisibility(user.getEnterType() == 3 ? View.VISIBLE : View.GONE);
            viewHolder.ivMember.setVisibility(user.isMember() ? View.VISIBLE : View.GONE);
            // Only the first workstage name and the first corp duty are shown. A null or empty
            // list hides the line, so a recycled row never keeps the previous user's text.
            if (user.getWorkstageNames() != null && !user.getWorkstageNames().isEmpty()) {
                viewHolder.tvWorkplace.setText(user.getWorkstageNames().get(0));
                viewHolder.tvWorkplace.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvWorkplace.setVisibility(View.GONE);
            }
            if (user.getCorpDuties() != null && !user.getCorpDuties().isEmpty()) {
                viewHolder.tvJob.setText(user.getCorpDuties().get(0));
                viewHolder.tvJob.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvJob.setVisibility(View.GONE);
            }
            // The CheckBox cannot be tapped on its own. The row click below is therefore the only
            // way to change the selection, and the box always mirrors selectedUsers.
            viewHolder.cb.setClickable(false);
            // contains compares with equals, so this row counts as selected whenever an equal
            // UserVo is in the list, not only the same object.
            viewHolder.cb.setChecked(selectedUsers.contains(user));
            //设置点击事件
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping toggles the selection: a selected user is removed and an unselected
                    // one is added, so a second tap undoes the first.
                    if (selectedUsers.contains(user)) {
                        selectedUsers.remove(user);
                    } else {
                        selectedUsers.add(user);
                    }
                    viewHolder.cb.setChecked(selectedUsers.contains(user));

                    // While at least one user is picked, the confirm view is clickable and uses
                    // the dark text color. Once the selection is empty, it turns light gray and
                    // stops being clickable. This is only updated on row taps, not when setData
                    // runs.
                    if (!selectedUsers.isEmpty()) {
                        confirmView.setTextColor(context.getResources().getColor(R.color.uw_text_color_blank));
                        confirmView.setClickable(true);
                    } else {
                        confirmView.setTextColor(context.getResources().getColor(R.color.uw_text_color_gray_light));
                        confirmView.setClickable(false);
                    }
                }
            });
        } else {
            bindFootView(context, holder);
        }
    }

    @Override
    public int getContentItemCount() {
        // If no list has been set yet, there are zero content rows.
        return users == null ? 0 : users.size();
    }

    /**
     * Holds the views of one member row. ButterKnife.bind in the constructor fills the fields from
     * the row view.
     */
    public class MyHolder extends BaseHolder {
        @Bind(R.id.head_img)
        UWImageView headImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_enterType)
        ImageView ivEnterType;
        @Bind(R.id.iv_member)
        ImageView ivMember;
        @Bind(R.id.tv_workplace)
        TextView tvWorkplace;
        @Bind(R.id.tv_job)
        TextView tvJob;
        @Bind(R.id.cb)
        CheckBox cb;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
