/*
 * Loads the user's refund orders page by page and shows them with ShopRefundAdapter. Tapping an
 * order opens ShopRefundActivity with that order. loadData sends the request that createRequest
 * builds for a page, and its response returns through PageCallback to onDataLoaded.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.lang.reflect.Type;
import java.util.List;

import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.api.ProductManager;
import xin.jmspace.coworking.ui.buy.adapter.ShopRefundAdapter;
import xin.jmspace.coworking.ui.buy.models.ShopRefundOrderVo;

public class ShopRefundListFragment extends LoadListFragment<ShopRefundOrderVo>
        implements BaseRecyclerAdapter.OnItemClickListener {

    @Override
    protected void loadData(int page) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the body
        // as a list of ShopRefundOrderVo inside ApiResponse.
        Type type = new TypeToken<ApiResponse<List<ShopRefundOrderVo>>>(){}.getType();
        // (page == 1) is true only for the first page. Loaded data comes back through
        // PageCallback to onDataLoaded.
        getParentActivity().request(createRequest(page), type, (page == 1), new PageCallback(this));
    }

    @Override
    protected View createNoDataView(LayoutInflater inflater) {
        return buildNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // The fragment itself handles item clicks from the adapter.
        ShopRefundAdapter adapter=new ShopRefundAdapter();
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected ApiCall createRequest(int page) {
        return ProductManager.getInstance().getProductRefundList(page);
    }

    @Override
    public void onItemClick(int position) {
        ShopRefundOrderVo vo = ((ShopRefundAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), ShopRefundActivity.class);
        // ShopRefundActivity reads the order under this same key with getParcelableExtra.
        intent.putExtra("ShopRefundOrderVo", vo);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    /**
     * Declared static, so it reaches the fragment only through its explicit field;
     * fragment.super() supplies the enclosing instance that the inner ErrorCallback superclass
     * requires.
     */
    private static class PageCallback extends LoadListFragment<ShopRefundOrderVo>.ErrorCallback<ApiResponse<List<ShopRefundOrderVo>>> {

        final ShopRefundListFragment fragment;

        PageCallback(ShopRefundListFragment fragment) {
            fragment.super();
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(ApiResponse<List<ShopRefundOrderVo>> response) {
            this.fragment.onDataLoaded(response);
        }
    }
}
