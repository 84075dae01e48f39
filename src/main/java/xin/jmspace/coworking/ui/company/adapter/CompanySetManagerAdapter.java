/*
 * Lists users in a RecyclerView with a footer row below them. Each user row shows an avatar, a
 * name, two optional badges, the first workplace, the first duty and a switch. The switch is on
 * when the user's company identity is 0. The row for the signed-in user has its switch disabled.
 * Flipping a switch reports the row position and 1 (on) or 2 (off) to the context, which must
 * implement SelectionListener. Any other view type gets the footer holder, and the base adapter
 * binds it.
 */
package xin.jmspace.coworking.ui.company.adapter;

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
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.group.SelectionListener;

public class CompanySetManagerAdapter extends BaseHeaderFootRecyclerAdapter {
    private SelectionListener groupCallback;
    ArrayList<UserVo> userList = new ArrayList<>();
    private Context context;
    private UserVo currentUser;

    public CompanySetManagerAdapter(Context context, ArrayList<UserVo> userList) {
        this.context = context;
        this.userList = userList;
        // The cast fails with ClassCastException unless the context passed in also implements
        // SelectionListener.
        this.groupCallback = (SelectionListener) context;
        // The signed-in user is read once, here. The rows compare against this copy, so a later
        // change of user is not seen until a new adapter is built.
        currentUser = UserManager.getInstance().loadUserInfo();
    }

    @Override
    public int getContentItemCount() {
        // This counts user rows only, and a null list would throw here.
        return userList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // View type -101 is the one built as a footer, and every other type becomes a user row.
        if (viewType != -101) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.group_set_manager_item, parent, false);
            return new ViewHolder(view);
        } else {
            // The footer is inflated without a parent, so its width and height are set by hand to
            // fill the width and wrap the height.
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.load_more_data, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) != -101) {
            UserVo vo = userList.get(position);
            // A null entry returns early, so a recycled holder keeps the contents of the row it
            // showed before.
            if (null == vo) {
                return;
            }
            final ViewHolder userHolder = (ViewHolder) holder;
            ImageUtils.loadImageWithPlaceholder(context, userHolder.headImg, vo.getHeadImageUrl(),
                    R.drawable.head_photo_default, R.drawable.head_photo_default);
            userHolder.tvName.setText(vo.getRealname());
            userHolder.ivEnterType.setVisibility(vo.getEnterType() == 3 ? View.VISIBLE : View.GONE);
            userHolder.ivMember.setVisibility(vo.isMember() ? View.VISIBLE : View.GONE);
            // Only the first workplace is shown. A missing or empty list hides the view, and
            // setting visibility in both branches matters because holders are reused.
            if (vo.getWorkstageNames() != null && !vo.getWorkstageNames().isEmpty()) {
                userHolder.tvWorkplace.setText(vo.getWorkstageNames().get(0));
                userHolder.tvWorkplace.setVisibility(View.VISIBLE);
            } else {
                userHolder.tvWorkplace.setVisibility(View.GONE);
            }
            if (vo.getCorpDuties() != null && !vo.getCorpDuties().isEmpty()) {
                userHolder.tvJob.setText(vo.getCorpDuties().get(0));
                userHolder.tvJob.setVisibility(View.VISIBLE);
            } else {
                userHolder.tvJob.setVisibility(View.GONE);
            }
            // The old listener is removed before setChecked, or restoring the switch of a recycled
            // row would fire onSelectionChanged for a change the user never made.
            userHolder.groupSetManagerSwitch.setOnCheckedChangeListener(null);
            // Identity 0 turns the switch on, and any other value, for example 1, turns it off.
            if (vo.getCompanyIdentity() != 0) {
                userHolder.groupSetManagerSwitch.setChecked(false);
            } else {
                userHolder.groupSetManagerSwitch.setChecked(true);
            }
            // This uses UserVo.equals against the user loaded in the constructor, so the user
            // cannot flip their own switch.
            if (vo.equals(currentUser)) {
                userHolder.groupSetManagerSwitch.setEnabled(false);
            } else {
                userHolder.groupSetManagerSwitch.setEnabled(true);
            }
            userHolder.groupSetManagerSwitch.setVisibility(View.VISIBLE);
            // The listener is attached only after the state is set. It holds the bound position,
            // so a row moved without rebinding reports its old index.
            userHolder.groupSetManagerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    groupCallback.onSelectionChanged(position, isChecked ? 1 : 2);
                }
            });
        } else {
            bindFootView(context, holder);
        }
    }

    /**
     * Its fields are filled by the generated binder when ButterKnife.bind runs in the constructor.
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
