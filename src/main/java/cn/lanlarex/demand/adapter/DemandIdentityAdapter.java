/*
 * Shows users by real name with a check mark on the preselected row, and on tap returns the tapped
 * index to the calling activity and closes it. selectedImage follows whichever bound row currently
 * shows the check, so the old mark can be hidden on tap.
 */
package cn.lanlarex.demand.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.company.R;

import java.util.ArrayList;

public class DemandIdentityAdapter
        extends RecyclerView.Adapter{

    private ArrayList<UserVo> users = new ArrayList<>();
    /**
     * Check icon of the row currently bound at selectedPosition, or null when that row's view is
     * not bound.
     */
    private ImageView selectedImage;
    private int selectedPosition = 0;

    private Activity activity;

    public DemandIdentityAdapter(Activity activity , ArrayList<UserVo> users,int selectedPosition){
        this.activity = activity;
        this.users = users;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return inflateViewHolder(parent , i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindIdentity((IdentityViewHolder) holder , position);
    }


    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public IdentityViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view = View.inflate(activity , R.layout.group_send_news_item,null);
        return new  IdentityViewHolder(view);
    }

    public void bindIdentity(final IdentityViewHolder holder ,final int position){
        holder.nameText.setText(users.get(position).getRealname());

        // Rows are recycled, so a holder that once showed the check may now be bound to another
        // position; clearing selectedImage then keeps it from pointing at a row that is no longer
        // the selected one.
        if(position == selectedPosition){
            holder.checkIcon.setVisibility(View.VISIBLE);
            selectedImage = holder.checkIcon;
        }else{
            holder.checkIcon.setVisibility(View.GONE);
            if(selectedImage == holder.checkIcon){
                selectedImage = null;
            }
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already checked row skips the swap; the result is sent either way.
                if(holder.checkIcon != selectedImage){
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    // the selected row may not have been bound yet
                    if(selectedImage != null){
                        selectedImage.setVisibility(View.GONE);
                    }
                }

                // The caller receives the tapped index under "position"; for example tapping the
                // third row returns 2.
                Intent intent = new Intent();
                intent.putExtra("position" , position);
                activity.setResult(Activity.RESULT_OK,intent);

                activity.finish();
            }
        });
    }

    /**
     * Looks up the three views of group_send_news_item once per inflated row.
     */
    public class IdentityViewHolder extends RecyclerView.ViewHolder{

        ImageView checkIcon;
        TextView nameText;
        RelativeLayout itemLayout;

        public IdentityViewHolder(View itemView) {
            super(itemView);
            checkIcon = (ImageView)itemView.findViewById(R.id.iv_selected);
            nameText = (TextView)itemView.findViewById(R.id.group_name);
            itemLayout = (RelativeLayout)itemView.findViewById(R.id.relativelayout);
        }
    }
}
