/*
 * Lists CompanyVo companies for selection in a LoadListFragment, with a header row, one item row
 * per company and a footer button. The footer button opens CompanyCreateActivity for a result with
 * request code 1. Each item row shows the company name, and shows the radio mark only when its
 * position equals selectedPosition, which callers set through setSelectedPosition.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.www.recyclerview.BaseHolder;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.ui.company.activity.CompanyCreateActivity;

public class LongRentDeskSelectCompanyAdapter extends LoadListFragment.BaseListAdapter<CompanyVo> {


    /**
     * -1 matches no row, so no radio mark is visible until a position is set.
     */
    private int selectedPosition = -1;

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_company_list, parent, false));
    }

    @Override
    public void onBindItem(BaseHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.mOrderCompanyText.setText(getItem(position).getName());
        // The divider is hidden only on the row whose position equals getContentItemCount() - 1.
        itemHolder.mOrderCompanyDivider.setVisibility(position == (getContentItemCount() - 1) ? View.GONE : View.VISIBLE);
        // The radio is always in its selected state; the selection is shown only by switching its
        // visibility between VISIBLE and INVISIBLE, and INVISIBLE keeps the mark's space in every
        // row.
        itemHolder.mOrderCompanyRadio.setSelected(true);
        if (position == selectedPosition) {
            itemHolder.mOrderCompanyRadio.setVisibility(View.VISIBLE);
        } else {
            itemHolder.mOrderCompanyRadio.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder createFootViewHolder(ViewGroup parent) {
        return new FootHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_select_company_create_button, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_select_company_create_header, parent, false));
    }

    @Override
    public void bindFootView(final Context context, RecyclerView.ViewHolder holder) {
        ((FootHolder) holder).mRentCompanyCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CompanyCreateActivity.class);
                ((Activity) context).startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Only stores the position; rows show the new mark once they are rebound, for example after
     * the caller calls notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Holds the header layout and binds no fields.
     */
    private class HeaderHolder extends BaseHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    static class FootHolder extends BaseHolder {
        @Bind(R.id.rent_company_create)
        Button mRentCompanyCreate;

        FootHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ItemViewHolder extends BaseHolder {
        @Bind(R.id.order_company_text)
        TextView mOrderCompanyText;
        @Bind(R.id.order_company_radio)
        ImageView mOrderCompanyRadio;
        @Bind(R.id.order_company_divider)
        View mOrderCompanyDivider;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
