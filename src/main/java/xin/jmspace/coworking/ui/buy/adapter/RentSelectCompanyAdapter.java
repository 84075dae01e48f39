/*
 * List adapter for choosing a company. Each row shows a company name and an indicator that is
 * visible only on the row at selectedPosition, and the footer holds a button that opens company
 * creation. Data rows come from the base list adapter through getDataItem. The selection is just
 * an index that the caller reads and writes; the adapter only reflects it when rows are bound.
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

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.www.recyclerview.BaseHolder;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.company.activity.CompanyCreateActivity;

public class RentSelectCompanyAdapter extends LoadListFragment.BaseListAdapter<CompanyVo> {

    /**
     * Index into the data rows. It starts at 0, so the first company shows as chosen until the
     * caller sets another value.
     */
    private int selectedPosition;

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_company_list, parent, false));
    }

    @Override
    public void bindItemViewHolder(BaseHolder holder, int position) {
        ItemViewHolder hold = (ItemViewHolder) holder;
        hold.mOrderCompanyText.setText(getDataItem(position).getName());
        hold.mOrderCompanyRadio.setSelected(true);
        // Holders are reused, so both branches are needed to reset a recycled row. INVISIBLE keeps
        // the indicator's space in unselected rows, which GONE would not.
        if (position == selectedPosition){
            hold.mOrderCompanyRadio.setVisibility(View.VISIBLE);
        }else {
            hold.mOrderCompanyRadio.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder createFootViewHolder(ViewGroup parent) {
        return new FootHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_select_company_create_button, parent, false));
    }

    @Override
    public void bindFootView(final Context context, RecyclerView.ViewHolder holder) {
        FootHolder footHolder = (FootHolder) holder;
        // The listener is set anew on each bind and captures the context passed in. That context
        // must be an Activity because it is cast for startActivityForResult.
        footHolder.mRentCompanyCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result returns to that Activity's onActivityResult with request code 1. The
                // extra logo_necessary is passed as false to the create screen.
                Intent intent = new Intent(context,CompanyCreateActivity.class);
                intent.putExtra("logo_necessary",false);
                ((Activity)context).startActivityForResult(intent, 1);
            }
        });
    }

    static class FootHolder extends BaseHolder {
        @Bind(R.id.rent_company_create)
        Button mRentCompanyCreate;

        FootHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ItemViewHolder extends BaseHolder{
        @Bind(R.id.order_company_text)
        TextView mOrderCompanyText;
        @Bind(R.id.order_company_radio)
        ImageView mOrderCompanyRadio;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the index only, so rows change after the caller notifies the adapter. For example,
     * moving from 0 to 2 needs rows 0 and 2 rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
