/*
 * Shows either a company's members or the members waiting for confirmation in a RecyclerView, with
 * a load-more footer. The caller passes in a list it keeps and a type flag. Rows are read from
 * that list by position, and view type -101 marks the footer row. Both onCreateViewHolder and
 * onBindViewHolder branch on that type. A member row shows the avatar, name, badges, first
 * workstation and first duty. The footer is bound by the base adapter. In the pending list, each
 * row's confirm button reports its position to the SelectionListener with action 1.
 */
package xin.jmspace.coworking.ui.company.adapter;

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

public class CompanyMemberListAdapter extends BaseHeaderFootRecyclerAdapter {
    private Context context;
    private SelectionListener listener;
    /**
     * The constructor replaces this default with the caller's list by reference, not by copy.
     * Changes the caller makes therefore appear once the adapter is notified.
     */
    ArrayList<UserVo> members = new ArrayList<>(); //公司成员列表
    private UserVo currentUser;//当前用户
    /**
     * Also drives the badges: 0 allows the manager badge, and 1 shows the confirm button on every
     * row.
     */
    private int listType = 0; //0 :公司成员  1: 待确认成员

    /**
     * Reads the signed-in user from UserManager once. The listener is called without a null check
     * when confirm is tapped, so it must be non-null whenever the type is 1.
     */
    public CompanyMemberListAdapter(Context mContext, SelectionListener listener, ArrayList<UserVo> userVos, int type) {
        this.context = mContext;
        this.members = userVos;
        this.listType = type;
        this.listener = listener;
        currentUser = UserManager.getInstance().loadUserInfo();
    }


    /**
     * Guards only against a null list. A position outside the list still throws from
     * ArrayList.get.
     */
    public UserVo getItem(int position) {
        return members == null ? null : members.get(position);
    }


    /**
     * Counts member rows only. Unlike getItem, this throws if a null list was passed in.
     */
    @Override
    public int getContentItemCount() {
        return members.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //-101 为底部加载更多视图
        if (viewType != -101) {
            // Passing the parent with attachToRoot false applies the row's XML layout params
            // without adding the row. RecyclerView attaches it later.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_item, parent, false);
            return new ViewHolder(view);
        } else {
            // With no parent, the footer's XML layout params are dropped. The next line sets them
            // explicitly to full width and wrap-content height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Any type other than -101 is treated as a member, and the position is used directly as
        // the index into members.
        if (getItemViewType(position) != -101) {
            final UserVo user = members.get(position);
            // A null entry returns before anything is reset, so the recycled row keeps showing its
            // previous content.
            if (user == null) {
                return;
            }
            ViewHolder vHolder = (ViewHolder) holder;
            // Requests the avatar resized to a 55dp square in pixels. For example, a density-2
            // screen gives 110x110. The default head photo fills both drawable slots.
            ImageUtils.loadImageWithPlaceholder(context, vHolder.headImg,
                    ImageUtils.resizeUrl(user.getHeadImageUrl(), DensityUtils.dp2px(context, 55), DensityUtils.dp2px(context, 55)),
                    R.drawable.head_photo_default, R.drawable.head_photo_default);
            vHolder.tvName.setText(user.getRealname());

            // Enter type 3 is the only value that shows the entry-type icon.
            vHolder.ivEnterType.setVisibility(user.getEnterType() == 3 ? View.VISIBLE : View.GONE);
            vHolder.ivMember.setVisibility(user.isMember() ? View.VISIBLE : View.GONE);
            //工位名称
            if (user.getWorkstageNames() != null && !user.getWorkstageNames().isEmpty()) {
                // Only the first workstation is shown. A null or empty list hides the field, so a
                // recycled row never shows another member's text.
                vHolder.tvWorkplace.setText(user.getWorkstageNames().get(0));
                vHolder.tvWorkplace.setVisibility(View.VISIBLE);
            } else {
                vHolder.tvWorkplace.setVisibility(View.GONE);
            }
            //职位
            if (user.getCorpDuties() != null && !user.getCorpDuties().isEmpty()) {
                // Same rule as the workstation: only the first duty is shown, and otherwise the
                // field is hidden.
                vHolder.tvJob.setText(user.getCorpDuties().get(0));
                vHolder.tvJob.setVisibility(View.VISIBLE);
            } else {
                vHolder.tvJob.setVisibility(View.GONE);
            }
            //公司成员列表中显示管理员标识
            boolean isManager = (user.getCompanyIdentity() == 0 && listType == 0);
            vHolder.groupManager.setVisibility(isManager ? View.VISIBLE : View.GONE);
            vHolder.groupConfirm.setVisibility(listType == 1 ? View.VISIBLE : View.GONE);
            // The listener is replaced on each bind and captures this bind's position. If rows are
            // inserted or removed without rebinding, it reports a stale index.
            vHolder.groupConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //接口通知回调
                    listener.onSelectionChanged(position, 1);
                }
            });

            // Stores the position and the base adapter's item click listener on the holder, so
            // taps anywhere on the row go through BaseHolder.
            vHolder.setPosition(position);
            vHolder.setOnItemClickListener(itemClickListener);

        } else {
            // The footer gets the base adapter's load-more binding, and then its root is tinted
            // with the main color.
            bindFootView(context, holder);
            ((FootViewHolder) holder).rootLayout.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        }
    }

    /**
     * The constructor fills these fields through ButterKnife.bind. A layout missing any of these
     * ids therefore fails as soon as the holder is created.
     */
    static class ViewHolder extends BaseHolder {
        @Bind(R.id.head_img)
        UWImageView headImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_enterType)
        ImageView ivEnterType; //入驻类型
        @Bind(R.id.iv_member)
        ImageView ivMember; //孵化器成员标识
        @Bind(R.id.tv_workplace)
        TextView tvWorkplace; //工位
        @Bind(R.id.tv_job)
        TextView tvJob; //职位
        @Bind(R.id.group_manager)
        TextView groupManager; //管理员标识
        @Bind(R.id.group_confirm)
        TextView groupConfirm; //确认按钮

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
