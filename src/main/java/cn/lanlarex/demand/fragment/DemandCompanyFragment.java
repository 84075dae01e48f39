/*
 * Lets the user pick a company from a list with a radio mark, or create one via a footer button.
 * The starting mark comes from "selPosition" in selectionIntent, which applyIntent stores and
 * which createAdapter reads if the adapter is not built yet. Picking a row returns that company
 * and the whole list to the caller and closes the activity; a created company is appended, marked
 * and flagged as a change.
 */
package cn.lanlarex.demand.fragment;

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

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.base.StaticListFragment;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.widget.UWTextImageView;
import cn.lanlarex.company.R;
import xin.jmspace.coworking.ui.company.activity.CompanyCreateActivity;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;

import java.util.ArrayList;

public class DemandCompanyFragment extends StaticListFragment<CompanyVo> implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Kept so a selection given before the adapter exists is applied when createAdapter runs.
     */
    protected Intent selectionIntent;
    /**
     * Set once a company has been created here; read through isChanged.
     */
    private boolean changed = false;

    @Override
    protected LoadListFragment.BaseListAdapter createAdapter() {
        ListAdapter adapter = new ListAdapter();
        adapter.setOnItemClickListener(this);
        adapter.addFooter();
        if (selectionIntent != null) {
            // A missing extra selects the first row.
            int selPosition = selectionIntent.getIntExtra("selPosition", 0);
            adapter.setSelectedPosition(selPosition);
        }
        return adapter;
    }

    /**
     * Item clicks from the adapter go straight to selectCompany with the clicked position.
     */
    @Override
    public void onItemClick(int position) {
        selectCompany(position);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    protected void selectCompany(int position) {
        Intent intent = new Intent();
        // The list is copied into a new ArrayList before being put in the result.
        intent.putExtra("CompanyInfo", (CompanyVo) getAdapter().getDataItem(position));
        intent.putExtra("CompanyList", new ArrayList(getAdapter().getItems()));
        // The result is set before finish so the caller receives it.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Stores the intent even when null, which makes a later createAdapter skip the preset; with an
     * adapter present it sets the mark at once but does not call notify here.
     */
    public void applyIntent(Intent data) {
        selectionIntent = data;
        if (data == null) {
            return;
        }
        if (getAdapter() == null) {
            return;
        }
        int index = data.getIntExtra("selPosition", 0);
        ListAdapter adapter = (ListAdapter) getAdapter();
        adapter.setSelectedPosition(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Masking keeps the low 16 bits, so the code still matches 1 when higher bits are set on
        // it.
        if ((requestCode & 0xFFFF) == 0x1 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            } else {
                CompanyVo companyVo = data.getParcelableExtra("company");
                // Only name, id and companyId are copied into a fresh CompanyVo before it is
                // appended.
                CompanyVo company = new CompanyVo();
                company.setName(companyVo.getName());
                company.setId(companyVo.getId());
                company.setCompanyId(companyVo.getCompanyId());
                getAdapter().addItem(company);
                ListAdapter adapter = (ListAdapter) getAdapter();
                // With four companies before the append, the size is five and the new one is
                // marked at index 4.
                int newSel = getAdapter().getItems().size() - 1;
                adapter.setSelectedPosition(newSel);
                getAdapter().notifyDataSetChanged();
                changed = true;
            }
        }
    }

    class ListAdapter extends LoadListFragment.BaseListAdapter<CompanyVo> {

        @Override
        public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_company, parent, false);
            return new CompanyItemHolder(view);
        }

        @Override
        public void bindItemViewHolder(BaseHolder holder, int position) {
            CompanyItemHolder itemHolder = (CompanyItemHolder) holder;
            CompanyVo companyVo = getDataItem(position);
            Context context = itemHolder.itemView.getContext();

            // The logo view gets the name as text as well as a logo URL resized to a 30dp square.
            itemHolder.logoView.setText(companyVo.getName());

            int width = DensityUtils.dp2px(context, 30);
            itemHolder.logoView.setImageUrl(ImageLoader.getResizedUrl(companyVo.getLogo(), width, width));

            itemHolder.nameText.setText(companyVo.getName());
            // The radio shows selected only on the row whose data index equals selectedPosition.
            itemHolder.radio.setSelected(position == selectedPosition);
        }

        @Override
        public RecyclerView.ViewHolder createFootViewHolder(ViewGroup parent) {
            View buttonView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_select_company_create_button, parent, false);
            return new CreateButtonHolder(buttonView);
        }

        @Override
        public void bindFootView(Context context, RecyclerView.ViewHolder viewHolder) {
            CreateButtonHolder buttonHolder = (CreateButtonHolder) viewHolder;
            //创建公司
            buttonHolder.createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(getActivity(), CompanyCreateActivity.class);
                    it.putExtra("isShowAli", false);
                    it.putExtra("isShowLogo", false);
                    // Code 1 is the request matched in onActivityResult.
                    getActivity().startActivityForResult(it, 0x1);
                }
            });

        }

        /**
         * Data index of the marked company; 0 unless set.
         */
        protected int selectedPosition;

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        class CompanyItemHolder extends BaseHolder {
            UWTextImageView logoView;
            TextView nameText;
            ImageView radio;

            CompanyItemHolder(View itemView) {
                super(itemView);
                logoView = (UWTextImageView) itemView.findViewById(R.id.order_company_logo);
                nameText = (TextView) itemView.findViewById(R.id.order_company_text);
                radio = (ImageView) itemView.findViewById(R.id.order_company_radio);
            }
        }

        class CreateButtonHolder extends BaseHolder {
            public Button createButton;

            CreateButtonHolder(View itemView) {
                super(itemView);
                createButton = (Button) itemView.findViewById(R.id.rent_company_create);
            }
        }
    }

}
