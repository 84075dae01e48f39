/*
 * Manages the user's shop delivery addresses: it lists them from ProductManager and lets the user
 * add, edit, delete or mark one as default, reloading the list after each change. When started
 * with "from" equal to ShopOrderConfirmActivity's simple name, it also works as a picker. Tapping
 * a row returns that address, and finish returns the address whose id matches the "id" extra, so
 * backing out after adding an address still hands one back. Request codes 100 and 101 open
 * ShopNewAddressActivity, and any RESULT_OK return triggers a reload.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.ProductManager;
import xin.jmspace.coworking.ui.buy.adapter.ShopAddressAdapter;
import xin.jmspace.coworking.ui.buy.models.ShopAddressVo;
import xin.jmspace.coworking.ui.utils.DialogManager;

public class ShopAddressListActivity extends NewBaseActivity implements ShopAddressAdapter.OnAddressActionListener {

    @Bind(R.id.shop_address_rv)
    RecyclerView shop_address_rv;
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.ll_no_address)
    LinearLayout ll_no_address;

    ShopAddressAdapter adapter;
    /**
     * Id of the address the caller had chosen, or -1 when none was passed; finish only returns an
     * address for values of 0 or more.
     */
    int selectedAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_address_list);
        DialogManager.showLoading(this);
        setUpViews();
        loadAddresses();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        head_title.setText(R.string.shop_address_list_title);
        adapter = new ShopAddressAdapter();
        adapter.setListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        shop_address_rv.setAdapter(adapter);
        shop_address_rv.setLayoutManager(manager);

        selectedAddressId = getIntent().getIntExtra("id", -1);
    }

    private void loadAddresses() {
        request(ProductManager.getInstance().getAddressList(),
                new TypeToken<ArrayList<ShopAddressVo>>() {
                }.getType(),
                new ResponseCallback<ArrayList<ShopAddressVo>>() {
                    @Override
                    public void onSuccess(ArrayList<ShopAddressVo> vLists) {
                        // A null or empty response shows the no-address panel in place of the
                        // list.
                        if (vLists == null || vLists.isEmpty()) {
                            ll_no_address.setVisibility(View.VISIBLE);
                            shop_address_rv.setVisibility(View.GONE);
                        } else {
                            ll_no_address.setVisibility(View.GONE);
                            shop_address_rv.setVisibility(View.VISIBLE);
                            // A non-empty response replaces the adapter's addresses, so each
                            // reload reflects the server list.
                            adapter.setAddresses(vLists);
                        }
                    }
                });
    }

    @OnClick(R.id.shop_address_add_tv)
    public void onAddressAddClick(View view) {
        Intent intent = new Intent(this, ShopNewAddressActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onItemClick(int position) {
        // getStringExtra is only compared once hasExtra confirms the key; the expected value is
        // the confirm screen's simple class name.
        if (getIntent().hasExtra("from")
                && getIntent().getStringExtra("from").equals(ShopOrderConfirmActivity.class.getSimpleName())) {
            //来自于订单的跳转，那就直接返回
            selectedAddressId = -1;
            Intent intent = new Intent();
            intent.putExtra("ShopAddress", adapter.getAddress(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onEditClick(int position) {
        Intent intent = new Intent(this, ShopNewAddressActivity.class);
        intent.putExtra("ShopAddress", adapter.getAddress(position));
        // The position goes with the address; on return, onActivityResult ignores the data and
        // reloads everything.
        intent.putExtra("position", position);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onDeleteClick(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.shop_address_list_delete));
        builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position captured when the dialog opened is used, so the address deleted is
                // whichever one sits there when the user confirms.
                deleteAddress(position);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onDefaultClick(int position) {
        setDefaultAddress(adapter.getAddress(position));
    }

    private void deleteAddress(final int position) {
        request(ProductManager.getInstance().deleteAddress(adapter.getAddress(position).getId()),
                String.class,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(ShopAddressListActivity.this, R.string.shop_address_list_delete_ok);
                        // The row is removed locally so the list and the empty-panel state update
                        // at once; the loadAddresses call that follows then fetches the list from
                        // the server again.
                        adapter.getAddresses().remove(position);
                        if (adapter.getAddresses() == null || adapter.getAddresses().isEmpty()) {
                            ll_no_address.setVisibility(View.VISIBLE);
                            shop_address_rv.setVisibility(View.GONE);
                        } else {
                            ll_no_address.setVisibility(View.GONE);
                            shop_address_rv.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        loadAddresses();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both request codes are handled the same way: RESULT_OK from add or edit reloads the
        // list, while any other result leaves it unchanged.
        if (resultCode == RESULT_OK) {
            loadAddresses();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setDefaultAddress(final ShopAddressVo shopAddressVo) {
        // The flag is set on the adapter's own object before the object is sent; on success the
        // list is reloaded.
        shopAddressVo.setIsDefault(1);
        request(ProductManager.getInstance().updateAddress(shopAddressVo),
                String.class,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        loadAddresses();
                    }
                });
    }

    @Override
    public void finish() {
        if (getIntent().hasExtra("from")
                && getIntent().getStringExtra("from").equals(ShopOrderConfirmActivity.class.getSimpleName())) {
            if (selectedAddressId >= 0) {
                ShopAddressVo shopAddressVo = null;
                // The loop keeps the last address whose id matches; with no match, or an empty
                // list, shopAddressVo stays null and that null is still returned with RESULT_OK.
                // For example, an "id" extra of 7 with an address of id 7 in the list returns that
                // address.
                if (adapter.getItemCount() > 0) {
                    for (ShopAddressVo addressVo : adapter.getAddresses()) {
                        if (addressVo.getId() == selectedAddressId) {
                            shopAddressVo = addressVo;
                        }
                    }
                }
                //在这里判断如果有选中地址，兼容从订单点击增加地址页面后返回操作
                Intent intent = new Intent();
                intent.putExtra("ShopAddress", shopAddressVo);
                setResult(RESULT_OK, intent);
            }
        }
        super.finish();
    }
}
