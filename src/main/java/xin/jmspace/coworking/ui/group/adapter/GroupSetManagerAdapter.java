/*
 * Lists group members with avatar, name, an enter-type badge, a member badge, their first
 * workplace and first duty, and a switch showing their group identity. Turning a switch on or off
 * reports the row position and a code to the context, which must implement SelectionListener. The
 * current user, loaded once at construction, gets a disabled switch. Each bind detaches the old
 * switch listener before setting the checked state, so recycled rows do not report stale changes.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.group.SelectionListener;

public class GroupSetManagerAdapter extends BaseHeaderFootRecyclerAdapter {

    /**
     * Replaced by the constructor argument, which must be non-null because getContentItemCount
     * calls size on it.
     */
    ArrayList<UserVo> users = new ArrayList<>();
    private Context context;
    private SelectionListener listener;
    private UserVo currentUser;

    public GroupSetManagerAdapter(Context context, ArrayList<UserVo> users) {
        this.context = context;
        this.users = users;
        // The context must implement SelectionListener, or construction throws ClassCastException.
        this.listener = (SelectionListener) context;
        // Loaded once, so a change of logged-in user is not seen until a new adapter is built.
        this.currentUser = UserManager.getInstance().loadUserInfo();
    }



    @Override
    public int getContentItemCount() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -101 is the load-more footer type
        if (viewType != -101) {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.group_set_manager_item, parent, false);
            return new ViewHolder(view);
        } else {
            View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
            footView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(footView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) != -101) {
            final UserVo user = users.get(position);
            // A null entry returns early, leaving the recycled holder showing whatever member it
            // last showed.
            if (user == null) {
                return;
            }

            final ViewHolder viewHolder = (ViewHolder) holder;

            ImageUtils.loadImageWithPlaceholder(context,viewHolder.headImg,user.getHeadImageUrl(), R.drawable.head_photo_default, R.drawable.head_photo_default);

            viewHolder.tvName.setText(user.getRealname());

            // Only enterType 3 shows this badge; every other value hides it.
            viewHolder.ivEnterType.setVisibility(user.getEnterType() != 3 ? View.GONE : View.VISIBLE);
            viewHolder.ivMember.setVisibility(user.isMember() ? View.VISIBLE : View.GONE);

            // Only the first workstage name is shown; a null or empty list hides the text.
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

            // Without detaching first, setChecked on a recycled row would fire the previous
            // listener with that row's old position.
            viewHolder.groupSetManagerSwitch.setOnCheckedChangeListener(null);
            // Identity 3 leaves the switch off; any other value turns it on.
            if (user.getGroupIdentity() == 3) {
                viewHolder.groupSetManagerSwitch.setChecked(false);
            }else{
                viewHolder.groupSetManagerSwitch.setChecked(true);
            }

            //如果是群聊列表里的当前用户，switch不可用
            if (user.equals(currentUser)){
                viewHolder.groupSetManagerSwitch.setEnabled(false);
            }else {
                viewHolder.groupSetManagerSwitch.setEnabled(true);
            }
            viewHolder.groupSetManagerSwitch.setVisibility(View.VISIBLE);

            // Turning the switch on reports code 1 and off reports 2, e.g. switching on row 4
            // calls onSelectionChanged(4, 1).
            viewHolder.groupSetManagerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listener.onSelectionChanged(position, isChecked ? 1 : 2);
                }
            });

        } else {
            bindFootView(context, holder);
        }
    }


    /**
     * Static, so it holds no reference to the adapter.
     */
    static class ViewHolder extends BaseHolder {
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
        @Bind(R.id.group_set_manager_switch)
        Switch groupSetManagerSwitch;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
