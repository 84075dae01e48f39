package xin.jmspace.coworking.ui.buy.activity;

import cn.lanlarex.urhttp.bean.ApiResponse;

import java.util.List;

import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.ui.buy.models.CancelRentListVo;

/**
 * ErrorCallback is an inner class of LoadListFragment, so fragment.super() supplies the fragment
 * as its enclosing instance. Only onSuccess is overridden here.
 */
class CancelRentListFragment$2 extends LoadListFragment<CancelRentListVo>.ErrorCallback<ApiResponse<List<CancelRentListVo>>> {
    final CancelRentListFragment fragment;

    CancelRentListFragment$2(CancelRentListFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse<List<CancelRentListVo>> listApiResponse) {
        fragment.onDataLoaded(listApiResponse);
    }
}
