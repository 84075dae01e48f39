/*
 * Shows the coupons for one status inside the list activity's pager. The status comes from the
 * couponStatus argument, and createRequest combines it with the page number for
 * UserManager.getCouponPage. loadData sends that call through the parent activity and hands the
 * response to onDataLoaded. Tapping a row opens CouponActivityDetails with the tapped CouponVo.
 */
package xin.jmspace.coworking.ui.personal.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.personal.adapter.CouponListAdapter;

public class CouponListFragment extends LoadListFragment<CouponVo> implements BaseRecyclerAdapter.OnItemClickListener {
    private int couponStatus;

    @Override
    public void initLayout() {
        // Read before super.initLayout so the status is set before any base-class setup runs; an
        // absent key gives 0.
        couponStatus = getArguments().getInt("couponStatus");
        super.initLayout();
    }

    @Override
    public void loadData(int page) {
        // The boolean page == 1 tells the request helper whether this is a first-page load; the
        // TypeToken keeps the generic list type for parsing.
        getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<CouponVo>>>() {
        }.getType(), page == 1, new ErrorCallback<ApiResponse<List<CouponVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<CouponVo>> response) {
                onDataLoaded(response);
            }
        });
    }

    @Override
    protected View createNoDataView(LayoutInflater inflater) {
        View view;
        view = View.inflate(getContext(), R.layout.uw_no_data_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.uw_no_data_image);
        TextView noDataText = (TextView) view.findViewById(R.id.uw_no_data_text);
        imageView.setBackgroundResource(R.drawable.uw_no_coupon_image);
        noDataText.setText(getString(R.string.uw_no_coupn_order_text));
        view.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        CouponListAdapter adapter = new CouponListAdapter(getContext());
        // Registers this fragment so row taps reach onItemClick below.
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected ApiCall createRequest(int page) {
        return UserManager.getInstance().getCouponPage(page, couponStatus);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), CouponActivityDetails.class);
        Bundle bundle = new Bundle();
        CouponVo couponVo = (CouponVo) getAdapter().getItem(position);
        // Sent under "couponVo", the key CouponActivityDetails reads in setUpViews.
        bundle.putParcelable("couponVo", couponVo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int i) {
        // Returning false leaves long presses unconsumed.
        return false;
    }


}
