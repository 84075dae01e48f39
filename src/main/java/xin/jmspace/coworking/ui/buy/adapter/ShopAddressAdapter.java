/*
 * Shows a list of shipping addresses and forwards row actions to a single OnAddressActionListener.
 * setAddresses swaps in the list and refreshes the view. Until then the list is null, and
 * getItemCount and getAddress treat it as empty. Each bind fills a ShopAddressHolder, whose views
 * are found through ButterKnife, and attaches four click handlers that pass the row position to
 * the listener for the item, edit, delete and set-default actions.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.models.ShopAddressVo;

/**
 * 地址列表适配器
 */
public class ShopAddressAdapter extends BaseRecyclerAdapter {
    //地址列表集合
    private ArrayList<ShopAddressVo> addresses = null;
    //接口
    private OnAddressActionListener listener;

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    /**
     * Every view type gets the same item layout; viewType is not consulted.
     */
    public ShopAddressHolder createHolder(ViewGroup parent,int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_address_rv_item,null);
        return new ShopAddressHolder(v);
    }

    public void setListener(OnAddressActionListener listener){
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself and redraws all rows at once.
     */
    public void setAddresses(ArrayList<ShopAddressVo> vos){
        this.addresses = vos;
        notifyDataSetChanged();
    }
public  ArrayList<ShopAddressVo> getAddresses(){
    return addresses;
}
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ShopAddressVo vo = this.addresses.get(position);
        ShopAddressHolder shopHolder = (ShopAddressHolder)holder;
        shopHolder.mShopAddressRvItemName.setText(vo.getName());
        // A sex code of 1 shows the male label; any other value shows the female one.
        shopHolder.mShopAddressRvItemSex.setText(vo.getSex() == 1 ? R.string.shop_address_list_male : R.string.shop_address_list_famale);
        shopHolder.mShopAddressRvItemTel.setText(vo.getPhone());
        // Joins province, city, workstage and street address with spaces; a workstage that is null
        // or the text "null" becomes empty, giving for example "P C  Street" with two spaces in
        // the middle.
        shopHolder.mShopAddressListLocation.setText(String.format("%s %s %s %s",vo.getProvinceName(),vo.getCityName(),vo.getWorkstageName()==null||vo.getWorkstageName().equals("null")?"":vo.getWorkstageName(),vo.getAddress()));
        // The default marker is drawn through its selected state, which is on only when isDefault
        // is 1.
        shopHolder.shopAddressDefault.setSelected(vo.getIsDefault()==1);

        // Each handler skips the call when no listener is set, and reports the position captured
        // at bind time.
        shopHolder.mShopAddressListEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ShopAddressAdapter.this.listener != null){
                    ShopAddressAdapter.this.listener.onEditClick(position);
                }
            }
        });
        shopHolder.mShopAddressListDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ShopAddressAdapter.this.listener != null){
                    ShopAddressAdapter.this.listener.onDeleteClick(position);
                }
            }
        });

        shopHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ShopAddressAdapter.this.listener != null){
                    ShopAddressAdapter.this.listener.onItemClick(position);
                }
            }
        });

        shopHolder.shopAddressDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the marker of the address that is already the default does nothing.
                if(vo.getIsDefault()!=1&&ShopAddressAdapter.this.listener != null){
                    ShopAddressAdapter.this.listener.onDefaultClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    /**
     * Returns null while no list has been set; otherwise an out-of-range position throws, as
     * ArrayList.get does.
     */
    public ShopAddressVo getAddress(int position) {
        return addresses == null ? null : addresses.get(position);
    }

    class ShopAddressHolder extends BaseHolder {

        @Bind(R.id.shop_address_rv_item_name)
        TextView mShopAddressRvItemName;
        @Bind(R.id.shop_address_rv_item_sex)
        TextView mShopAddressRvItemSex;
        @Bind(R.id.shop_address_rv_item_tel)
        TextView mShopAddressRvItemTel;
        @Bind(R.id.shop_address_list_location)
        TextView mShopAddressListLocation;
        @Bind(R.id.shop_address_list_edit)
        TextView mShopAddressListEdit;
        @Bind(R.id.shop_address_list_delete)
        TextView mShopAddressListDelete;
        @Bind(R.id.shop_address_default)
        TextView shopAddressDefault;

        public ShopAddressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks receive the adapter position of the tapped row; getAddress turns that position
     * back into the ShopAddressVo.
     */
    public interface OnAddressActionListener {
        void onItemClick(int position);
        void onEditClick(int position);
        void onDeleteClick(int position);

        void onDefaultClick(int position);
    }
}
