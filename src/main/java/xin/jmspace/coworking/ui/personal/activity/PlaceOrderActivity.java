/*
 * Shows the user's place orders as a paged list with pull-to-refresh. setUpViews builds the
 * adapter over the shared orders list and asks for page 1. Scrolling to the end raises page and
 * asks for the next page. A pull refresh resets page to 1 and sets refreshing, so the next result
 * replaces the list instead of being added to it. Each response updates the footer and the empty
 * view from page and the total page count. finish opens the personal screen first when the
 * activity came from a push and the stack holds at most one activity.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;

import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.personal.adapter.OrderPlaceAdapter;
import xin.jmspace.coworking.ui.personal.models.PlaceVo;
import cn.lanlarex.businessbase.base.ActivityStack;
import xin.jmspace.coworking.ui.utils.DialogManager;

public class PlaceOrderActivity extends NewBaseActivity implements
        MaterialRefreshListener {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @Bind(R.id.uw_no_data_layout)
    ViewSwitcher uwNoDataLayout;
    @Bind(R.id.uw_no_data_image)
    ImageView uwNoDataImage;
    @Bind(R.id.uw_no_data_text)
    TextView uwNoDataText;
    /**
     * Given to the adapter in setUpViews; loadOrders clears or appends to this same list, then
     * notifies the adapter.
     */
    private ArrayList<PlaceVo.ResultBean> orders = new ArrayList<>();
    private OrderPlaceAdapter adapter;
    /**
     * One-based page sent by loadOrders and compared with the response's total page count to
     * detect the last page.
     */
    private int page = 1;
    /**
     * Set by onRefresh. The next success with a non-null result clears it and empties orders
     * before adding the new rows.
     */
    private boolean refreshing;
    private boolean fromPush;

    @Bind(R.id.head_title)
    TextView headTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_place);
        ButterKnife.bind(this);
        initTitle();
        setUpViews();

        fromPush = getIntent().getBooleanExtra("isPush", false);
    }

    @Override
    public void setUpViews() {
        // This activity is the refresh listener, so a pull gesture calls onRefresh.
        refreshLayout.setRefreshStyle(new URLayout(this));
        refreshLayout.setMaterialRefreshListener(this);
        rv.setHasFixedSize(true);
        ABaseLinearLayoutManager abaseLayoutManger = new ABaseLinearLayoutManager(
                PlaceOrderActivity.this);
        abaseLayoutManger.setOnLoadMoreListener(rv, new OnLoadMoreListener() {

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Returns without a request when the adapter reports no more data or a load in
                // progress, so page is not raised past the end.
                if (adapter.noMoreData || adapter.loading) return;
                page++;
                // loading footer
                adapter.setFooterState(-103);
                loadOrders();
            }
        });

        adapter = new OrderPlaceAdapter(PlaceOrderActivity.this);
        adapter.setPlaces(orders);
        adapter.addFooter();
        loadOrders();
        // Tapping the footer asks again for the current page without raising it.
        adapter.setOnFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrders();
            }
        });
        rv.setLayoutManager(abaseLayoutManger);
        rv.setAdapter(adapter);

        uwNoDataImage
                .setBackgroundResource(R.drawable.feed_enter_image);
        uwNoDataText.setText(getString(R.string.uw_no_order_text));
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Rows already shown stay on screen until the refreshed first page arrives and replaces
        // them.
        page = 1;
        refreshing = true;
        adapter.setFooterState(-103);
        loadOrders();
    }

    @Override
    public void onFinish() {

    }

    public void loadOrders() {
        request(UserManager.getInstance().getPlaceOrderList(page), new
                TypeToken<ApiResponse<ArrayList<PlaceVo.ResultBean>>>() {}.getType(),
                new ResponseCallback<ApiResponse<ArrayList<PlaceVo.ResultBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<PlaceVo.ResultBean>> e) {
                        adapter.loading = false;
                        refreshLayout.finishRefresh();
                        DialogManager.dismiss(PlaceOrderActivity.this);
                        // A null result leaves orders untouched and keeps refreshing set, so a
                        // later successful response still clears the list.
                        if (e.getResult() != null) {
                            if (refreshing) {
                                refreshing = false;
                                orders.clear();
                            }
                            orders.addAll(e.getResult());
                            adapter.notifyDataSetChanged();
                        }

                        // Also runs when the result was null, so the footer and the empty view
                        // still follow page and the total page count.
                        updateEmptyState(orders.size(), e);
                    }
                });
    }

    /**
     * Example: on page 3 of 3 the footer switches to its end state. With zero orders the no-data
     * switcher is shown and the footer is removed; otherwise the switcher is hidden.
     */
    private void updateEmptyState(int listSize, ApiResponse response) {
        // end-of-list footer once the last page is reached
        if (page >= response.getTotalPage() && adapter != null)
            adapter.setFooterState(-104);

        boolean isEmpty = listSize == 0;
        this.uwNoDataLayout.setDisplayedChild(0);
        this.uwNoDataLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // The list stays visible in both cases; when the list is empty the switcher shows
        // alongside it.
        rv.setVisibility(View.VISIBLE);
        if (isEmpty)
            adapter.removeFooter();
    }

    private void initTitle() {
        headTitle.setText(getString(R.string.place_order));
    }

    @OnClick(R.id.head_view_back)
    public void onClick() {
        finish();
    }

    @Override
    public void finish() {
        // Only with isPush set and at most one activity on the stack does the router open the
        // personal screen before this one closes, with a slide-left-in, slide-right-out animation.
        if (ActivityStack.getInstance().getActivityCount() <= 1 && fromPush) {
            Router.getInstance().open(this, "personal");
            super.finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
        super.finish();
    }
}
