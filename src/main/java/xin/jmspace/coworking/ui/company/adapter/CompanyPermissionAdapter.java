/*
 * Lists company members with one switch per row for granting or removing manager rights. It builds
 * on LoadListFragment's list adapter, which holds the data and the load-more footer. onBindItem
 * fills each row from getItem and sets the switch from the member's account authority. Toggling
 * the switch reports the row's position to the SelectionListener, with action 4 when switched on
 * and 5 when switched off. setListener must be called before any switch can be toggled.
 */
package xin.jmspace.coworking.ui.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.group.SelectionListener;

public class CompanyPermissionAdapter extends LoadListFragment.BaseListAdapter<UserVo> {
    private Context context;
    /**
     * Stays null until setListener is called, because the constructor does not take a listener.
     */
    private SelectionListener listener;
    private UserVo currentUser;//当前用户

    public CompanyPermissionAdapter(Context context) {
        this.context = context;
        currentUser = UserManager.getInstance().loadUserInfo();
    }

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its XML layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_set_manager_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindItem(BaseHolder holder, final int position) {
        //-101 为底部加载更多视图
        if (getItemViewType(position) != -101) {
            // getItem comes from the base adapter. A null entry returns early without resetting
            // the recycled row.
            UserVo user = getItem(position);
            if (user == null) {
                return;
            }
            ViewHolder vHolder = (ViewHolder) holder;
            // Unlike the member list, the avatar URL is passed through as is, with no 55dp resize.
            ImageUtils.loadImageWithPlaceholder(context, vHolder.headImg,
                    user.getHeadImageUrl(),
                    R.drawable.head_photo_default, R.drawable.head_photo_default);
            vHolder.tvName.setText(user.getRealname());

            // Enter type 3 alone shows the entry-type icon.
            vHolder.ivEnterType.setVisibility(user.getEnterType() == 3 ? View.VISIBLE : View.GONE);
            vHolder.ivMember.setVisibility(user.isMember() ? View.VISIBLE : View.GONE);
            //工位名称
            if (user.getWorkstageNames() != null && !user.getWorkstageNames().isEmpty()) {
                // Only the first workstation and the first duty are shown. A missing or empty list
                // hides the field so that recycled text does not linger.
                vHolder.tvWorkplace.setText(user.getWorkstageNames().get(0));
                vHolder.tvWorkplace.setVisibility(View.VISIBLE);
            } else {
                vHolder.tvWorkplace.setVisibility(View.GONE);
            }
            //职位
            if (user.getCorpDuties() != null && !user.getCorpDuties().isEmpty()) {
                vHolder.tvJob.setText(user.getCorpDuties().get(0));
                vHolder.tvJob.setVisibility(View.VISIBLE);
            } else {
                vHolder.tvJob.setVisibility(View.GONE);
            }

            // The previous listener is removed first. Otherwise setChecked on a recycled row would
            // fire the old row's callback and report a toggle the user never made.
            vHolder.groupSetManagerSwitch.setOnCheckedChangeListener(null);
            //开关
            if (user.getAccountAuth() != 0) {
                // An account authority of 0 turns the switch on. Any other value, for example 1,
                // leaves it off.
                vHolder.groupSetManagerSwitch.setChecked(false);
            } else {
                vHolder.groupSetManagerSwitch.setChecked(true);
            }
            vHolder.groupSetManagerSwitch.setVisibility(View.VISIBLE);
            // Attached only after the state is restored, so only user toggles are reported:
            // checked sends 4 and unchecked sends 5, together with the position captured at this
            // bind.
            vHolder.groupSetManagerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    //接口通知回调
                    listener.onSelectionChanged(position, b ? 4 : 5);
                }
            });

        } else {
            // Footer rows get the base adapter's load-more binding, without the tint the member
            // list applies.
            bindFootView(context, holder);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so a row layout missing any id
     * fails when the holder is created.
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
        @Bind(R.id.group_set_manager_switch)
        Switch groupSetManagerSwitch;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The switch callbacks read this field when they fire, so rows that are already bound start
     * using the new listener right away.
     */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
}
