/*
 * Supplies LoadListFragment with the user's visit bookings. loadData sends the request that
 * createRequest builds for a page and hands the parsed list to onDataLoaded. The fragment is also
 * the adapter's action listener, so a tapped row comes back to onItemClick. That method looks the
 * visit up in the adapter and opens its detail page in WebActivity with sharing turned off.
 * createNoDataView builds the empty-list view with the no-order picture and text.
 */
package xin.jmspace.coworking.ui.personal.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.bean.ApiResponse;

import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.List;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.personal.adapter.MyVisitListAdapter;
import xin.jmspace.coworking.ui.personal.models.VisitVo;
import xin.jmspace.coworking.ui.utility.WebActivity;

/**
 * The "my visits" tab: the visits the user booked (workstageVisit/bookingVisitList), filtered by
 * the "orderStatus" argument. A row opens the visit's detail page.
 */
public class MyVisitStatusListFragment extends LoadListFragment<VisitVo> implements MyVisitListAdapter.VisitActionListener {

    @Override
    protected void loadData(int page) {
        // page == 1 is passed as a flag that is true only for the first page. The TypeToken lets
        // the response body be parsed as a list of VisitVo.
        getParentActivity().request(createRequest(page),
                new TypeToken<ApiResponse<List<VisitVo>>>() {
                }.getType(), page == 1, new ErrorCallback<ApiResponse<List<VisitVo>>>() {

                    @Override
                    public void onSuccess(ApiResponse<List<VisitVo>> response) {
                        onDataLoaded(response);
                    }
                });
    }

    @Override
    protected ApiCall createRequest(int page) {
        Map<String, String> params = CommonParams.getParams();
        // The value -1 leaves orderStatus out of the request, and any other value, such as 2, is
        // sent as orderStatus=2. The arguments bundle must be set; a missing key reads as 0, and 0
        // is sent.
        if (getArguments().getInt("orderStatus") != -1) {
            params.put("orderStatus", String.valueOf(getArguments().getInt("orderStatus")));
        }
        // Pages count from 1, which matches the page == 1 check in loadData.
        params.put("currentPageNo", String.valueOf(page));
        return WorkspaceManager.getInstance().getBookingVisitList(params);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new MyVisitListAdapter(this);
    }

    @Override
    protected View createNoDataView(LayoutInflater inflater) {
        ViewSwitcher viewSwitcher = (ViewSwitcher) inflater.inflate(R.layout.uw_no_data_layout, null);
        viewSwitcher.setVisibility(View.VISIBLE);
        TextView tv = (TextView) viewSwitcher.findViewById(R.id.uw_no_data_text);
        tv.setText(getString(R.string.uw_no_data_text_my_order));
        ImageView iv = (ImageView) viewSwitcher.findViewById(R.id.uw_no_data_image);
        iv.setBackgroundResource(R.drawable.uw_no_order_image);
        viewSwitcher.setDisplayedChild(0);
        return viewSwitcher;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's current items, so it must be read before the list
        // changes.
        VisitVo visitVo = ((MyVisitListAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // The visit id is added as a query string, so id 57 gives visitDetailUrl + "?id=57".
        intent.putExtra("url", ServerUrls.visitDetailUrl + "?id=" + visitVo.getId());
        intent.putExtra("isShare", false);
        startActivity(intent);
    }
}
