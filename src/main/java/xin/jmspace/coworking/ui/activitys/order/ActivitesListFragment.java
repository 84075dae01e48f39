/*
 * Lists the user's activity orders for one status, paging them in from the server through the
 * parent activity's request helper. initLayout reads the status from the arguments, builds the
 * adapter over the shared activities list and wires load-more scrolling, pull-to-refresh and
 * footer taps to loadActivities. refresh resets to page 1 and sets a flag so the next successful
 * response replaces the list rather than appending; onResume calls it, so the list reloads each
 * time the screen returns. Row taps open the details screen for a result, and a RESULT_OK carrying
 * a position removes that row; pay taps fetch the order and open the pay screen.
 */
package xin.jmspace.coworking.ui.activitys.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.URLayout;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.ActivityManager2;

public class ActivitesListFragment extends BaseFragment implements ActivitesListAdapter.OnPayClickListener{
    private String TAG ="ActivitesListFragment";
    @Bind(R.id.list)
    RecyclerView mList;
    @Bind(R.id.uw_no_data_text)
    TextView uwNoDataText;
    @Bind(R.id.uw_root_layout)
    MaterialRefreshLayout mUwRootLayout;
    @Bind(R.id.uw_no_data_image)
    ImageView mUwNoDataImage;
    @Bind(R.id.uw_no_data_text_sub)
    TextView mUwNoDataTextSub;
    @Bind(R.id.no_network_blank_reload)
    TextView mNoNetworkBlankReload;
    @Bind(R.id.no_network_blank)
    RelativeLayout mNoNetworkBlank;
    @Bind(R.id.uw_no_data_layout)
    ViewSwitcher mUwNoDataLayout;
    private ActivitesListAdapter adapter;
    /**
     * Order status taken from the "activitesStatus" argument and sent with every list request.
     */
    private int status;
    /**
     * Next page to request; starts at 1 and is replaced by the server's next page number after
     * each successful response.
     */
    private int pageNo=1;
    /**
     * Shared with the adapter, so changes here reach the screen only after notifyDataSetChanged.
     */
    private ArrayList<ActivitiesVo> activities =new ArrayList<>();
    /**
     * Set by refresh and consumed by the first successful response, which clears the list before
     * adding the new page.
     */
    private boolean refreshing=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=initView(inflater,container,R.layout.list_layout);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    protected void doAlways() {
        // initLayout runs before the base implementation and creates a fresh adapter over the same
        // activities list each time it is called.
        initLayout();
        super.doAlways();
    }

    @Override
    public void onFirstCreate() {

    }

    @Override
    public void initLayout() {
        super.initLayout();
        Bundle bundle= getArguments();
        // The fragment must be given an arguments bundle, or this line throws
        // NullPointerException; a bundle without the key yields status 0.
        status = bundle.getInt("activitesStatus");
        adapter=new ActivitesListAdapter(getActivity(),activities,this);
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mList.setLayoutManager(layoutManager);
        layoutManager.setOnLoadMoreListener(mList, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Skips the request when the adapter reports no more data or a load already
                // running, so scrolling does not fire duplicate page requests.
                if (!adapter.noMoreData && !adapter.loading){
                    // -103: footer shows loading
                    adapter.setFooterState(-103);
                    loadActivities();
                }
            }

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }
        });
        mList.setHasFixedSize(true);
        mList.setAdapter(adapter);
        mUwRootLayout.setRefreshStyle(new URLayout(getActivity()));
        mUwRootLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refresh();
            }

            @Override
            public void onFinish() {

            }
        });
        adapter.setOnFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A footer tap calls loadActivities directly, without the noMoreData and loading
                // checks used on scroll.
                loadActivities();
            }
        });
        mUwNoDataImage.setBackgroundResource(R.drawable.uw_no_activity);
        uwNoDataText.setText(getString(R.string.uw_no_activity_order_text));
        adapter.addFooter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ActivitesOrderDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The tapped item and its index go to the details screen; the index comes back in
                // onActivityResult to remove the row, and request code 0 matches the check there.
                bundle.putParcelable("activitiesVo", activities.get(position));
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }
    private void loadActivities() {
        // The requested page is kept because pageNo is overwritten with the server's next page
        // before the last-page check. For example, requesting page 3 of 3: pageNo takes the
        // server's value, but requestedPage stays 3, and 3 >= 3 marks the footer as finished.
        final int requestedPage = pageNo;
        getParentActivity().request(ActivityManager2.getInstance().getActivityOrderList(status,pageNo), new TypeToken<ApiResponse<ArrayList<ActivitiesVo>>>() {}.getType(),
                false,new ResponseCallback<ApiResponse<ArrayList<ActivitiesVo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<ActivitiesVo>> obj) {
                        pageNo=obj.getNextPageNo();
                        // The pull-to-refresh indicator is stopped on success here and on error in
                        // handleError.
                        mUwRootLayout.finishRefresh();
                       ArrayList<ActivitiesVo> orderActivites= obj.getResult();
                        // Clearing only when the response arrives keeps the old rows on screen
                        // until new data replaces them.
                        if (refreshing){
                            activities.clear();
                            refreshing=false;
                        }
                        if (orderActivites!=null){
                            activities.addAll(orderActivites);
                            int totalPage=obj.getTotalPage();
                            // Marks the footer as having no more data once the loaded page
                            // reaches the total, e.g. page 3 with a total of 3.
                            if(requestedPage >=totalPage){
                                // -104: footer shows no more data
                                adapter.setFooterState(-104);
                            }
                            // The adapter's loading flag is cleared only in this non-null branch.
                            adapter.loading=false;
                            // When the merged list is empty, the switcher becomes visible and
                            // shows its first child, whose image and text initLayout set up.
                            if (activities.isEmpty()) {
                                mUwNoDataLayout.setVisibility(View.VISIBLE);
                                mUwNoDataLayout.setDisplayedChild(0);
                            } else {
                                mUwNoDataLayout.setVisibility(View.GONE);
                            }
                        }else {
                            // With refreshing set, the list was already cleared above, so a null
                            // result on refresh leaves an empty list behind the no-data view;
                            // without it, earlier rows stay in activities.
                            mUwNoDataLayout.setVisibility(View.VISIBLE);
                            mUwNoDataLayout.setDisplayedChild(0);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        mUwRootLayout.finishRefresh();
                        // Stops the refresh indicator, then defers to the base callback's handling
                        // and passes its return value through.
                        return super.handleError(error);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the first time the fragment is shown.
        refresh();
    }

    public void refresh(){
        pageNo=1;
        refreshing=true;
        // noMoreData is reset so scroll load-more works again after an earlier end of list.
        this.adapter.noMoreData =false;
        loadActivities();
    }

    @Override
    public void onDestroy() {
        activities.clear();
        super.onDestroy();
    }

    @Override
    public void onPayClick(final int position) {
        // position comes from the adapter row and indexes activities directly.
        ActivitiesVo vo = activities.get(position);
        // The enrollment id is sent as a string to look up the order, and the pay screen is
        // started from the parent activity with the returned orderId.
        getParentActivity().request(ActivityManager2.getInstance().getOrder(String.valueOf(vo.getActivityEnrollId())), OrderActivitesInfo.class
                , new ResponseCallback<OrderActivitesInfo>() {
                    @Override
                    public void onSuccess(final OrderActivitesInfo obj) {
                        Intent intent = new Intent(getActivity(), ActivitesOrderPayNowActivity.class);
                        intent.putExtra("orderId",obj.getOrderId());
                        getParentActivity().startActivity(intent);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the details screen, request code 0, with RESULT_OK remove a row.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            int position = data.getIntExtra("position", -1);
            // The range check skips the -1 default when no position was returned, and any index no
            // longer inside the list, for example after a refresh shrank it.
            if (position >= 0 && position < activities.size()){
                activities.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
