/*
 * Lists group members with a load-more footer, filling each row from members and from the mode
 * fixed at construction. In mode 0 a badge marks members whose group identity is not 3; in mode 1
 * a confirm button reports the row through SelectionListener. The signed-in user is loaded once in
 * the constructor. That user's own row gets no item click listener, while every other member row
 * uses the inherited itemClickListener.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.group.SelectionListener;

public class GroupMemberListAdapter extends BaseHeaderFootRecyclerAdapter {
    /**
     * Replaced by the constructor's list, which is held rather than copied, so the caller's later
     * changes show on the next bind.
     */
    ArrayList<UserVo> members = new ArrayList<>();
    private Context context;
    /**
     * 0 shows manager badges and 1 shows confirm buttons; any other value shows neither.
     */
    private int mode;
    private SelectionListener listener;
    private UserVo currentUser;

    public GroupMemberListAdapter(Context context, SelectionListener listener, ArrayList<UserVo> members, int mode) {
        this.context = context;
        this.members = members;
        this.mode = mode;
        this.listener = listener;
        // Read once, so a later change of signed-in user is not seen by this adapter.
        currentUser = UserManager.getInstance().loadUserInfo();
    }

    @Override
    public int getContentItemCount() {
        // Counts member rows only.
        return members.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case -101: // load-more footer
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new FootViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_item, parent, false);
                holder = new ViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Anything except the -101 footer is a member row, and its position indexes members
        // directly, with no header offset subtracted.
        if (getItemViewType(position) != -101) {
            UserVo vo = members.get(position);
            // A null entry returns before any view of the row is touched.
            if(vo==null){
                return;
            }
            ViewHolder memberHolder = (ViewHolder) holder;
            // The head image is requested as a 55dp square, with the default head drawable as both
            // placeholder and error image.
            ImageUtils.loadImageWithPlaceholder(context, memberHolder.headImg, ImageUtils.resizeUrl(vo.getHeadImageUrl(), DensityUtils.dp2px(context, 55), DensityUtils.dp2px(context, 55)), R.drawable.head_photo_default, R.drawable.head_photo_default);
            memberHolder.tvName.setText(vo.getRealname());
            // The entry-type icon shows only when getEnterType() is 3.
            memberHolder.ivEnterType.setVisibility(vo.getEnterType() == 3 ? View.VISIBLE : View.GONE);
            memberHolder.ivMember.setVisibility(vo.isMember() ? View.VISIBLE : View.GONE);
            // Only the first workplace is shown, and the same rule applies to duties below; a null
            // or empty list hides its line.
            if (vo.getWorkstageNames() != null && !vo.getWorkstageNames().isEmpty()) {
                memberHolder.tvWorkplace.setText(vo.getWorkstageNames().get(0));
                memberHolder.tvWorkplace.setVisibility(View.VISIBLE);
            } else {
                memberHolder.tvWorkplace.setVisibility(View.GONE);
            }
            if (vo.getCorpDuties() != null && !vo.getCorpDuties().isEmpty()) {
                memberHolder.tvJob.setText(vo.getCorpDuties().get(0));
                memberHolder.tvJob.setVisibility(View.VISIBLE);
            } else {
                memberHolder.tvJob.setVisibility(View.GONE);
            }
            // The badge needs mode 0 and a group identity other than 3.
            boolean isManager = vo.getGroupIdentity()!=3&&mode == 0;
            memberHolder.groupManager.setVisibility(isManager ? View.VISIBLE : View.GONE);
            memberHolder.groupConfirm.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            // The click listener is attached in every mode, but the button is visible only in mode
            // 1; a click reports the row's position with the value 1.
            memberHolder.groupConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelectionChanged(position, 1);
                }
            });
            // The signed-in user's own row, matched with equals, gets no item click.
            if(position>members.size()||vo.equals(currentUser)){
                memberHolder.setOnItemClickListener(null);
                return;
            }
            // The position is stored on the holder before the inherited itemClickListener is
            // attached.
            memberHolder.setPosition(position);
            memberHolder.setOnItemClickListener(itemClickListener);
        } else {
            // The footer is bound through the base class and then given the main color as its
            // background.
            bindFootView(context, holder);
            ((FootViewHolder) holder).rootLayout.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * GroupMemberListAdapter$ViewHolder$$ViewBinder.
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
        @Bind(R.id.group_manager)
        TextView groupManager;
        @Bind(R.id.group_confirm)
        TextView groupConfirm;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
