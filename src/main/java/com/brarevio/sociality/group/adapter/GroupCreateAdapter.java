/*
 * Binds users into rows showing an avatar, a name, two badges, and the first workplace and first
 * duty when present; no selection is kept. Rows come from one layout, and the holder caches their
 * child views once.
 */
package com.brarevio.sociality.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.R;

public class GroupCreateAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new GroupCreateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_create_menber_item, parent, false));
    }

    @Override
    public void bindItemViewHolder(BaseHolder holder, int position) {
        GroupCreateHolder createHolder = (GroupCreateHolder) holder;
        UserVo vo = getDataItem(position);
        // Unlike the add list, the avatar URL is passed as is, not resized, with the default head
        // image for both placeholder and error.
        ImageLoader.display(createHolder.itemView.getContext(),createHolder.avatar,vo.getHeadImageUrl(),R.drawable.head_photo_default,R.drawable.head_photo_default);
        createHolder.name.setText(vo.getRealname());
        // This badge shows only when getEnterType() returns 3, and the next one follows
        // isMember().
        createHolder.enterTypeIcon.setVisibility(vo.getEnterType() == 3 ? View.VISIBLE : View.GONE);
        createHolder.memberIcon.setVisibility(vo.isMember() ? View.VISIBLE : View.GONE);
        // Null and empty lists both hide the line, and only the first entry is shown.
        if (vo.getWorkstageNames() != null && vo.getWorkstageNames().size() > 0) {
            createHolder.workplace.setVisibility(View.VISIBLE);
            createHolder.workplace.setText(vo.getWorkstageNames().get(0));
        } else {
            createHolder.workplace.setVisibility(View.GONE);
        }
        if (vo.getCorpDuties() != null && vo.getCorpDuties().size() > 0) {
            createHolder.job.setVisibility(View.VISIBLE);
            createHolder.job.setText(vo.getCorpDuties().get(0));
        } else {
            createHolder.job.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it holds no link to the adapter, and its views are looked up once per inflated
     * row.
     */
    static class GroupCreateHolder extends BaseHolder {
        UWImageView avatar;
        TextView name;
        ImageView enterTypeIcon;
        ImageView memberIcon;
        TextView workplace;
        TextView job;
        public GroupCreateHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.head_img);
            name = itemView.findViewById(R.id.tv_name);
            enterTypeIcon = itemView.findViewById(R.id.iv_enterType);
            memberIcon = itemView.findViewById(R.id.iv_member);
            workplace = itemView.findViewById(R.id.tv_workplace);
            job = itemView.findViewById(R.id.tv_job);

        }
    }
}
