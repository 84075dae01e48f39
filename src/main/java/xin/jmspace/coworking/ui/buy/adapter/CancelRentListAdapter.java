/*
 * Renders the list of rent cancellations as a LoadListFragment adapter, one card per
 * CancelRentListVo with id, status, refund total and a nested list of its lease items. The base
 * class holds the data and calls createItemViewHolder and onBindItem, which reads each item
 * through getItem. Tapping the card, or the show-all layout when it is visible, starts
 * CancelRentDetailsActivity with the cancellation id under the "id" extra. The nested list shows
 * at most two entries. The refund layout appears only for one combination of status and refund
 * type.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.MoneyUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.ui.buy.activity.CancelRentDetailsActivity;
import xin.jmspace.coworking.ui.buy.models.CancelRentListVo;

public class CancelRentListAdapter extends LoadListFragment.BaseListAdapter<CancelRentListVo> {

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel_rent_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItem(BaseHolder h, int position) {
        final ViewHolder viewHolder = (ViewHolder) h;
        final CancelRentListVo item = getItem(position);
        // The status text uses the row's own context, so the adapter needs no stored Context.
        viewHolder.mOrderPayWait.setText(statusText(item.getStatus(), viewHolder.itemView
                .getContext()));
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(viewHolder.itemView.getContext(), CancelRentDetailsActivity
                        .class);
                // This is the same extra the show-all click sends, so both paths open the details
                // screen for the same cancellation.
                intent.putExtra("id", item.getId());
                viewHolder.itemView.getContext().startActivity(intent);
            }
        });
        viewHolder.mOrderNumberText.setText(String.valueOf(item.getId()));
        viewHolder.mOrderReturnReserveMoneyText.setText(String.valueOf(MoneyUtils.format(item
                .getTotalAllAmount())));
        // The layout manager and a new inner adapter are created on every bind, so a recycled
        // holder never keeps entries from its previous item.
        viewHolder.mRv.setHasFixedSize(true);
        viewHolder.mRv.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext(),
                LinearLayoutManager.VERTICAL, false));
        CancelRentListInnerAdapter adapter = new CancelRentListInnerAdapter(viewHolder.itemView
                .getContext(), item.getId());
        // A list of 5 entries shows entries 0 and 1 through subList(0, 2) plus the show-all
        // layout. A list of 2 or fewer is shown whole, with show-all hidden and its listener
        // cleared. getList must return a non-null list here.
        if (item.getList().size() > 2) {
            adapter.setItems(item.getList().subList(0, 2));
            viewHolder.tv_show_all.setVisibility(View.VISIBLE);
            viewHolder.tv_show_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(viewHolder.itemView.getContext(),
                            CancelRentDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    viewHolder.itemView.getContext().startActivity(intent);
                }
            });
        } else {
            adapter.setItems(item.getList());
            viewHolder.tv_show_all.setVisibility(View.GONE);
            viewHolder.tv_show_all.setOnClickListener(null);
        }
        viewHolder.mRv.setAdapter(adapter);
        // Status 2 with refund type 2 shows the refund layout; every other combination hides it.
        // The hide branch is needed because a reused holder may still show it from an earlier
        // item.
        if (item.getStatus() == 2 && item.getRefundType() == 2) {
            viewHolder.layout_refund_money.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layout_refund_money.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends BaseHolder {
        @Bind(R.id.rent_hour_order_text)
        TextView mRentHourOrderText;
        @Bind(R.id.order_number_text)
        TextView mOrderNumberText;
        @Bind(R.id.order_pay_wait)
        TextView mOrderPayWait;
        @Bind(R.id.rv)
        RecyclerView mRv;
        @Bind(R.id.order_return_reserve_money)
        TextView mOrderReturnReserveMoneyText;
        @Bind(R.id.layout_show_all)
        RelativeLayout tv_show_all;
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.layout_refund_money)
        RelativeLayout layout_refund_money;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Codes 1, 2 and 3 map to apply_cancel_desk, cancel_desk_yet and company_auth_status_4, a
     * different mapping from the check-details adapter. Any other code leaves the empty default.
     */
    private String statusText(int status, Context context) {
        String text = "";
        switch (status) {
            case 1:
                text = context.getString(R.string.apply_cancel_desk);
                break;
            case 2:
                text = context.getString(R.string.cancel_desk_yet);
                break;
            case 3:
                text = context.getString(R.string.company_auth_status_4);
                break;
        }
        return text;
    }
}
