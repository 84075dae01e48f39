package xin.jmspace.coworking.ui.buy.activity;

import cn.lanlarex.urhttp.bean.ApiResponse;

import java.util.List;

import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.ui.buy.models.ShopRefundOrderVo;

/**
 * Forwards each loaded refund page to the fragment. Error handling stays with the ErrorCallback
 * base.
 */
class ShopRefundListFragment$2 extends LoadListFragment<ShopRefundOrderVo>.ErrorCallback<ApiResponse<List<ShopRefundOrderVo>>> {

    final ShopRefundListFragment fragment;

    ShopRefundListFragment$2(ShopRefundListFragment fragment) {
        // The qualified super call makes this fragment the enclosing instance of the inner
        // ErrorCallback.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse<List<ShopRefundOrderVo>> response) {
        this.fragment.onDataLoaded(response);
    }
}
