/*
 * Lists the members chosen for a new group and lets the user drop one by long-pressing its row and
 * confirming in a dialog. The caller supplies the list with setUsers and reads it back with
 * getUsers. Deletions change that same list object in place. Each row shows the avatar, name,
 * badges, and the first workplace and job, hiding any line that has no data.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;

public class GroupCreateAdapter extends RecyclerView.Adapter<GroupCreateAdapter.MyViewHolder>{
    private Context context;
    private ArrayList<UserVo> users;

    public GroupCreateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference without refreshing. Deletions in the dialog later modify this same
     * list.
     */
    public void setUsers(ArrayList<UserVo> users) {
        this.users = users;
    }

    public ArrayList<UserVo> getUsers() {
        return users;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = View.inflate(context, R.layout.group_create_menber_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final UserVo vo = users.get(position);
        // Unlike the add list, the avatar URL is used as it is, without resizing.
        ImageUtils.loadImageWithPlaceholder(context, holder.headImg, vo.getHeadImageUrl(),
                R.drawable.head_photo_default, R.drawable.head_photo_default);
        holder.tvName.setText(vo.getRealname());
        // Uses the same badge rules as the add list: the enter-type badge shows only for type 3,
        // and the member badge only for members.
        holder.ivEnterType.setVisibility(vo.getEnterType() == 3 ? View.VISIBLE : View.GONE);
        holder.ivMember.setVisibility(vo.isMember() ? View.VISIBLE : View.GONE);
        // A null or empty list hides the line, so a recycled row does not keep old text.
        if (vo.getWorkstageNames() != null && vo.getWorkstageNames().size() > 0) {
            holder.tvWorkplace.setVisibility(View.VISIBLE);
            holder.tvWorkplace.setText(vo.getWorkstageNames().get(0));
        } else {
            holder.tvWorkplace.setVisibility(View.GONE);
        }
        if (vo.getCorpDuties() != null && vo.getCorpDuties().size() > 0) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(vo.getCorpDuties().get(0));
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }

        //成员长按删除
        holder.relativelayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press opens a confirmation dialog. Cancel only closes it.
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.prompt))
                        .setMessage(context.getString(R.string.group_member_del))
                        .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the position captured when this row was bound.
                                // remove(Object) drops the first element equal to that user, and
                                // the whole list is then redrawn.
                                users.remove(users.get(position));
                                notifyDataSetChanged();
                            }
                        })
                        .show();
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }



    @Override
    public int getItemCount() {
        // If no list has been set yet, there are zero rows.
        return users == null ? 0 : users.size();
    }

    /**
     * Static holder whose fields ButterKnife fills in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder{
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
        @Bind(R.id.relativelayout)
        RelativeLayout relativelayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
