/*
 * Shows the user's activity orders as a RecyclerView list with a load-more footer supplied by the
 * base adapter. The owning fragment passes in its own list, which the adapter keeps by reference,
 * so the fragment's additions, clears and removals appear once it calls notifyDataSetChanged.
 * onCreateViewHolder and onBindViewHolder both split on the footer view type: content rows get
 * name, time span, address, image and a state label derived from the item's type, pay flag and
 * signup value, while footer rows are handed to bindFootView. Pay taps go back to the
 * OnPayClickListener with the row position; whole-row taps go through the base adapter's
 * itemClickListener.
 */
package xin.jmspace.coworking.ui.activitys.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class ActivitesListAdapter extends BaseHeaderFootRecyclerAdapter {
    /**
     * The empty list is replaced in the constructor by the caller's list, which is stored as the
     * same object rather than copied.
     */
    private  ArrayList<ActivitiesVo> items = new ArrayList<>();
    private final Context context;
    private OnPayClickListener listener;
    public ActivitesListAdapter(Context context,ArrayList<ActivitiesVo> items,OnPayClickListener listener){
        this.context=context;
        this.listener=listener;
        this.items=items;
    }
    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -101 is the footer view type
        if (viewType != -101) {
            // Inflated against the parent without attaching, so the row root keeps its layout
            // params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activities_ticket_list, parent, false);
            return new ViewHolder(view);
        }
        // The footer is inflated without a parent, so full-width, wrap-height params are set
        // by hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FootViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) != -101){
            ViewHolder orderHolder=(ViewHolder)holder;

            // position indexes items directly, so content rows must occupy positions 0 to
            // items.size()-1.
            ActivitiesVo vo = items.get(position);
            orderHolder.mActivitesTicketName.setText(vo.getName());
            orderHolder.activity_name.setText(vo.getTicketName());
            // The time line shows the start, a dash, then the end, each formatted by
            // DateTimeUtils.
            orderHolder.mActivitesListTime.setText(TextUtils.concat(DateTimeUtils.formatDateTime(vo.getStartTime()), "-", DateTimeUtils.formatDateTime(vo.getEndTime())));
            orderHolder.mActivitiesTicketWorkstage.setText(vo.getAddress());
            // The image URL is resized for a 120 x 67 dp box, converted to pixels for the current
            // screen density.
            ImageUtils.loadDraweeImage(orderHolder.mActivitesListImage, ImageUtils.resizeUrl(vo.getAppImage(),
                    DensityUtils.dp2px(context,120.0F),DensityUtils.dp2px(context,67.0F)));
            // An isPay of 2 counts as paid and any other value as unpaid; canBuy needs the signup
            // value to equal "buy" exactly, and TextUtils.equals returns false for null instead of
            // throwing.
            boolean isPaid=vo.getIsPay()==2;
            boolean canBuy= TextUtils.equals("buy",vo.getCanSignup());
            // Label choice: type 1 shows the paid or pay state plus the price formatted into the
            // rental string; type 0 with canBuy shows the buy label and the free text; every other
            // case, for example type 0 with a null signup value, shows the apply label and an
            // empty rental line.
            if(vo.getType()==1){
                orderHolder.mActivitiesTicketState.setText(isPaid? R.string.activities_ticket_details_stay:R.string.activities_ticket_details_pay);
                orderHolder.mActivitiesTicketRental.setText(context.getString(R.string.activities_ticket_infos_rental,String.valueOf(vo.getTicketPrice())));
            }else if(vo.getType()==0&&canBuy){
                orderHolder.mActivitiesTicketState.setText(R.string.activities_ticket_details_buy);
                orderHolder.mActivitiesTicketRental.setText(context.getString(R.string.activities_ticket_details_free));
            }else {
                orderHolder.mActivitiesTicketState.setText(R.string.activities_apply);
                // Clearing the rental text is needed because holders are recycled and would
                // otherwise keep a previous row's price.
                orderHolder.mActivitiesTicketRental.setText("");
            }
            // The pay block is shown and enabled only for paid rows and the ticket block only when
            // canBuy; both are set on every bind so a recycled holder does not keep the last row's
            // visibility.
            orderHolder.mActivitesTicketPayLayout.setEnabled(isPaid);
            orderHolder.mActivitesTicketPayLayout.setVisibility(isPaid ? View.VISIBLE : View.GONE);
            orderHolder.mActivitesTicketLayout.setVisibility(canBuy ? View.VISIBLE : View.GONE);
            // The listener captures the position of this bind and hands it to the fragment, which
            // indexes its own list with it.
            orderHolder.mActivitesTicketPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPayClick(position);
                }
            });
            // Gives the base holder the row index and the adapter's item click listener, so a
            // whole-row tap reports this position.
            orderHolder.setPosition(position);
            orderHolder.setOnItemClickListener(itemClickListener);
        }else {
            // Footer rows are drawn by the base adapter from its current footer state.
            bindFootView(context,holder);
        }
    }
    /**
     * Implemented by the owning fragment; position is the adapter position of the row whose pay
     * view was tapped.
     */
    interface OnPayClickListener{
        void onPayClick(int position);
    }
    static class ViewHolder extends BaseHolder{

        @Bind(R.id.activity_name)
        TextView activity_name;
        @Bind(R.id.activites_list_image)
        UWImageView mActivitesListImage;
        @Bind(R.id.activites_list_time)
        TextView mActivitesListTime;
        @Bind(R.id.activities_ticket_workstage)
        TextView mActivitiesTicketWorkstage;
        @Bind(R.id.activities_ticket_rental)
        TextView mActivitiesTicketRental;
        @Bind(R.id.activites_ticket_layout)
        LinearLayout mActivitesTicketLayout;
        @Bind(R.id.activities_ticket_state)
        TextView mActivitiesTicketState;
        @Bind(R.id.activites_ticket_name)
        TextView mActivitesTicketName;
        @Bind(R.id.activites_ticket_pay)
        TextView mActivitesTicketPay;
        @Bind(R.id.activites_ticket_pay_layout)
        RelativeLayout mActivitesTicketPayLayout;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
