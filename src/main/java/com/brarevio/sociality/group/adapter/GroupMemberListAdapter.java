/*
 * Lists group members, each row showing the user with their first company duty. The adapter
 * switches between labelling managers and offering a confirm button on every row. mode chooses
 * between the two, and listener receives the confirm clicks.
 */
package com.brarevio.sociality.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;

import com.brarevio.infoflow.widget.InfoUserView;
import com.brarevio.sociality.R;
import com.brarevio.sociality.group.OnSelectionChangeListener;

public class GroupMemberListAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    /**
     * 0 shows manager labels and 1 shows confirm buttons; any other value shows neither.
     */
    private int mode;
    private OnSelectionChangeListener listener;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_item, parent, false);
        return new MemberHolder(view);
    }

    @Override
    public void bindItemViewHolder(BaseHolder holder, final int position) {
        UserVo vo = getDataItem(position);

        MemberHolder memberHolder = (MemberHolder) holder;
        // Falls back to an empty duty when the user lists no duties.
        String duty = vo.getCorpDuties() == null || vo.getCorpDuties().isEmpty() ? "" : vo.getCorpDuties().get(0);
        memberHolder.userView.bind(vo, duty);

        // Identity 3 never gets the label, and outside mode 0 no row gets it.
        boolean isManager = vo.getGroupIdentity() != 3 && mode == 0;
        memberHolder.managerView.setVisibility(isManager ? View.VISIBLE : View.GONE);
        memberHolder.confirmView.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);

        memberHolder.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectionChanged(position, 1);
                }
            }
        });
    }

    class MemberHolder extends BaseHolder {

        InfoUserView userView;

        TextView managerView;

        TextView confirmView;

        MemberHolder(View itemView) {
            super(itemView);
            userView = itemView.findViewById(R.id.group_user);

            managerView = itemView.findViewById(R.id.group_manager);

            confirmView = itemView.findViewById(R.id.group_confirm);
        }
    }
}
