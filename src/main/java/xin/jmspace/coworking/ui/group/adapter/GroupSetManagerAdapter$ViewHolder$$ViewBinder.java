/*
 * Finds the avatar, name, two badge images, workplace and job texts and the manager switch inside
 * one member row and stores them on the holder's fields; unbind clears them all. findRequiredView
 * fails with the quoted field description when an id is missing, and castView casts each view to
 * the field's declared type, such as UWImageView for the avatar and Switch for the toggle.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class GroupSetManagerAdapter$ViewHolder$$ViewBinder<T extends GroupSetManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.headImg = finder.castView((View)finder.findRequiredView(source, R.id.head_img, "field 'headImg'"), R.id.head_img, "field 'headImg'");
        target.tvName = finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.ivEnterType = finder.castView((View)finder.findRequiredView(source, R.id.iv_enterType, "field 'ivEnterType'"), R.id.iv_enterType, "field 'ivEnterType'");
        target.ivMember = finder.castView((View)finder.findRequiredView(source, R.id.iv_member, "field 'ivMember'"), R.id.iv_member, "field 'ivMember'");
        target.tvWorkplace = finder.castView((View)finder.findRequiredView(source, R.id.tv_workplace, "field 'tvWorkplace'"), R.id.tv_workplace, "field 'tvWorkplace'");
        target.tvJob = finder.castView((View)finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'"), R.id.tv_job, "field 'tvJob'");
        // The switch is the only interactive view bound here; the adapter attaches its change
        // listener on each bind.
        target.groupSetManagerSwitch = finder.castView((View)finder.findRequiredView(source, R.id.group_set_manager_switch, "field 'groupSetManagerSwitch'"), R.id.group_set_manager_switch, "field 'groupSetManagerSwitch'");
    }

    /**
     * Nulling every field releases the holder's references to the row views.
     */
    @Override
    public void unbind(T target) {
        target.headImg = null;
        target.tvName = null;
        target.ivEnterType = null;
        target.ivMember = null;
        target.tvWorkplace = null;
        target.tvJob = null;
        target.groupSetManagerSwitch = null;
    }

}
