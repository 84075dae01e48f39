/*
 * Shows one workstage, tracks the desks the user picks, and prices the current selection. onCreate
 * reads the workstage id from the intent, loads its header and hands it to the embedded detail
 * fragment. Desk fragments report changes through DeskListener: each add or remove updates an
 * insertion-ordered map keyed by desk id and sends a price request. priceRequestSeq lets only the
 * newest request's response update the bottom bar. Changing the date range clears the selection,
 * and the order button turns the selection and dates into JSON for the confirm screen.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.LongRentWorkstageDeskAdapter;
import xin.jmspace.coworking.ui.buy.models.LongRentDeskConfirmItemVo;
import xin.jmspace.coworking.ui.buy.models.LongRentDeskConfirmVo;
import xin.jmspace.coworking.ui.buy.models.LongRentWorkstageDeskVo;
import xin.jmspace.coworking.ui.buy.models.LongRentWorkstageVo;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class LongRentWorkstageDetailActivity extends NewBaseActivity implements LongRentWorkstageDeskFragment.DeskListener {

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.rl_long_rent_workstage_order)
    RelativeLayout mRlLongRentWorkstageOrder;
    @Bind(R.id.iv_long_rent_workstage_order_icon)
    ImageView mIvLongRentWorkstageOrderIcon;
    @Bind(R.id.iv_long_rent_workstage_order_number)
    TextView mIvLongRentWorkstageOrderNumber;
    @Bind(R.id.iv_long_rent_workstage_order_price)
    TextView mIvLongRentWorkstageOrderPrice;
    @Bind(R.id.iv_long_rent_workstage_order_now)
    TextView mIvLongRentWorkstageOrderNow;
    @Bind(R.id.rv_long_rent_workstage_desk_pop)
    RecyclerView mRvLongRentWorkstageDeskPop;
    @Bind(R.id.fl_long_rent_workstage_order_desk)
    FrameLayout mFlLongRentWorkstageOrderDesk;

    private int workstageId;
    private String startDate;
    private String endDate;
    private int totalDay;
    /**
     * Keyed by desk id, with the stored object carrying the selected count. Insertion order is
     * kept, so the popup list and the lease string follow pick order. Stays null until the first
     * add or remove.
     */
    private LinkedHashMap<Integer, LongRentWorkstageDeskVo> selectedDesks;
    /**
     * Counter shared by price requests and date changes. Each price callback compares its captured
     * value with this field, so bumping it makes every pending response stale.
     */
    private int priceRequestSeq;

    LongRentWorkstageDetailFragment detailFragment;
    LongRentWorkstageDeskAdapter deskAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_rent_workstage_detail);
        ButterKnife.bind(this);

        // The id arrives as a string extra. A missing or empty value becomes 0, while a
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        String data = getIntent().getStringExtra("workStageId");
        workstageId = TextUtils.isEmpty(data) ? 0 : Integer.valueOf(data);

        initViews();
        // Runs before any desk is chosen, so the bar starts in its empty state: icon and button
        // disabled and price text built from "0".
        refreshOrderBar();
        loadWorkstage();
    }

    private void initViews() {
        // The fragment is declared in the layout, so this lookup only works after setContentView.
        detailFragment = (LongRentWorkstageDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_long_rent_workstage_detail);
        deskAdapter = new LongRentWorkstageDeskAdapter(this);
        mRvLongRentWorkstageDeskPop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        mRvLongRentWorkstageDeskPop.setAdapter(deskAdapter);
    }


    private void loadWorkstage() {
        request(WorkspaceManager.getInstance().getWorkStageHeader(workstageId),
                LongRentWorkstageVo.class, new ResponseCallback<LongRentWorkstageVo>() {

                    @Override
                    public void onSuccess(LongRentWorkstageVo vo) {
                        // A null body leaves the title and fragment unchanged.
                        if (vo == null) return;
                        showWorkstage(vo);
                    }
                });
    }

    private void showWorkstage(LongRentWorkstageVo vo) {
        mHeadTitle.setText(vo.getStageName());
        detailFragment.setWorkstage(vo);
    }


    @OnClick(R.id.iv_long_rent_workstage_order_now)
    public void onOrderClick() {
        ArrayList<LongRentDeskConfirmItemVo> confirmItems = new ArrayList<>();
        // Each selected desk becomes one confirm item, with its selected count as the quantity and
        // its left count as the maximum.
        for (LongRentWorkstageDeskVo vo : selectedDesks.values()) {
            LongRentDeskConfirmItemVo item = new LongRentDeskConfirmItemVo();
            item.setDeskId(vo.getId());
            item.setDeskName(vo.getName());
            item.setDeskType(vo.getLeaseTypeId());
            item.setDeskPrice(vo.getPrice());
            item.setDeskCount(vo.getSelectCount());
            item.setDeskMaxCount(vo.getLeftCount());
            confirmItems.add(item);
        }
        LongRentDeskConfirmVo confirmVo = new LongRentDeskConfirmVo();
        confirmVo.setWorkstageId(workstageId);
        // The dates are the strings last given to onDateRangeChanged, converted to milliseconds.
        confirmVo.setStartDate(DateTimeUtils.parseDateMillis(startDate));
        confirmVo.setEndDate(DateTimeUtils.parseDateMillis(endDate));
        confirmVo.setTotalDay(totalDay);
        confirmVo.setDesk(confirmItems);

        // The whole payload goes to the confirm screen as a single JSON string under the key
        // "data".
        Intent intent = new Intent(this, LongRentDeskOrderConfirmActivity.class);
        intent.putExtra("data", GsonUtils.getGson().toJson(confirmVo));
        startActivity(intent);
    }


    @OnClick(R.id.rl_long_rent_workstage_order)
    public void onIconClick() {
        toggleDeskList();
    }


    @OnClick(R.id.fl_long_rent_workstage_order_desk)
    public void dismissDeskList() {
        mFlLongRentWorkstageOrderDesk.setVisibility(View.GONE);
    }

    private void toggleDeskList() {
        // Only opens the list. When it is already open, this returns without refreshing it;
        // closing happens through dismissDeskList.
        if (mFlLongRentWorkstageOrderDesk.getVisibility() == View.VISIBLE) return;
        mFlLongRentWorkstageOrderDesk.setVisibility(View.VISIBLE);
        // Gets null instead of a list when nothing is selected.
        deskAdapter.setItems(getSelectedDeskList());
        deskAdapter.notifyDataSetChanged();
    }


    private List<LongRentWorkstageDeskVo> getSelectedDeskList() {
        // Returns null, not an empty list, for a missing or empty selection.
        if (selectedDesks == null || selectedDesks.isEmpty()) return null;
        List<LongRentWorkstageDeskVo> selectedDeskList = new ArrayList<>();
        for (LongRentWorkstageDeskVo deskVo : selectedDesks.values()) {
            selectedDeskList.add(deskVo);
        }
        return selectedDeskList;
    }


    @Override
    public void onDateRangeChanged(String startDate, String endDate, int totalDay) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.totalDay = totalDay;
        // A new date range drops every selected desk. Bumping the counter discards any price
        // response still in flight, and the bar then falls back to its empty state.
        if (selectedDesks != null) {
            selectedDesks.clear();
        }
        priceRequestSeq++;
        refreshOrderBar();
    }


    @Override
    public void onDeskAdded(LongRentWorkstageDeskVo vo) {
        if (selectedDesks == null) {
            selectedDesks = new LinkedHashMap<>();
        }
        // The first add stores the passed object itself with a select count of 1. Later adds of
        // the same id raise the stored object's count by one.
        LongRentWorkstageDeskVo selectedVo = selectedDesks.get(vo.getId());
        if (selectedVo == null) {
            // The incoming object itself is stored and its count is overwritten to 1. For example,
            // adding desk 7 twice gives one entry for 7 with count 2.
            vo.setSelectCount(1);
            selectedDesks.put(vo.getId(), vo);
        } else {
            selectedVo.setSelectCount(selectedVo.getSelectCount() + 1);
        }

        fetchOrderPrice();
    }


    @Override
    public void onDeskRemoved(LongRentWorkstageDeskVo vo) {
        if (selectedDesks == null) {
            selectedDesks = new LinkedHashMap<>();
        }
        LongRentWorkstageDeskVo selectedVo = selectedDesks.get(vo.getId());
        // Removing a desk that isn't selected does nothing and sends no request.
        if (selectedVo == null) return;
        selectedVo.setSelectCount(selectedVo.getSelectCount() - 1);
        // When a count drops from 1 to 0, the entry is removed, so an emptied map shows the empty
        // bar once the response arrives.
        if (selectedVo.getSelectCount() <= 0) {
            selectedDesks.remove(vo.getId());
        }

        // The count badge is not refreshed here; it changes only when this request's response is
        // accepted.
        fetchOrderPrice();
    }


    /**
     * A request goes out on every add and remove. Only the response to the latest request updates the bar.
     */
    private void fetchOrderPrice() {
        // Example: two quick adds send requests 1 and 2. If response 1 arrives after request 2 was
        // sent, 1 does not equal 2, so it is ignored.
        final int seq = ++priceRequestSeq;
        Map<String, String> params = CommonParams.getParams();
        params.put("workstageId", String.valueOf(workstageId));
        // Built from the selection as it stands now. After the last desk is removed this is "",
        // and a request is still sent.
        params.put("leaseIdAndCount", buildLeaseIdAndCount());
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("payType", "2");
        request(WorkspaceManager.getInstance().calculateLeaseOrder(params),
                LongRentDeskConfirmVo.class,
                new ResponseCallback<LongRentDeskConfirmVo>() {

                    @Override
                    public void onSuccess(LongRentDeskConfirmVo vo) {
                        // Drops the response when a later add, remove or date change has bumped
                        // the counter.
                        if (seq != priceRequestSeq) return;
                        // The bar is refreshed first and the price text set afterwards, so the
                        // server total replaces the "0" text that the empty branch writes.
                        refreshOrderBar();
                        mIvLongRentWorkstageOrderPrice.setText(MoneyUtils.format(vo.getTotalAmount()));
                    }
                });
    }


    public void refreshOrderBar() {
        // Covers both the map not yet created and the map emptied by removals or a date change.
        if (selectedDesks == null || selectedDesks.isEmpty()) {
            mIvLongRentWorkstageOrderIcon.setEnabled(false);
            mIvLongRentWorkstageOrderNumber.setVisibility(View.GONE);
            mIvLongRentWorkstageOrderPrice.setText(getString(R.string.rent_hour_order_pay_price, "0"));
            mIvLongRentWorkstageOrderNow.setEnabled(false);
        } else {
            mIvLongRentWorkstageOrderIcon.setEnabled(true);
            mIvLongRentWorkstageOrderNumber.setVisibility(View.VISIBLE);
            // The badge shows total units summed over all desks, not the number of distinct desks.
            mIvLongRentWorkstageOrderNumber.setText(String.valueOf(getSelectedCount()));
            mIvLongRentWorkstageOrderNow.setEnabled(true);
        }
    }


    // Builds "id_count" pairs joined by "-"
    public String buildLeaseIdAndCount() {
        // Example: desk 3 with count 2, then desk 5 with count 1, gives "3_2-5_1". A dash goes in
        // only once the builder already holds a pair.
        StringBuilder builder = new StringBuilder();
        for (LongRentWorkstageDeskVo vo : selectedDesks.values()) {
            if (!TextUtils.isEmpty(builder.toString().trim())) {
                builder.append("-");
            }
            builder.append(vo.getId());
            builder.append("_");
            builder.append(vo.getSelectCount());
        }
        return builder.toString();
    }


    /**
     * Returns 0 for a null or empty map; otherwise adds up the selected counts.
     */
    private int getSelectedCount() {
        int selectedCount = 0;
        if (selectedDesks == null || selectedDesks.isEmpty()) return selectedCount;
        for (LongRentWorkstageDeskVo vo : selectedDesks.values()) {
            selectedCount += vo.getSelectCount();
        }
        return selectedCount;
    }


    /**
     * The activity itself is the listener that desk fragments use to report adds, removes and date
     * changes.
     */
    public LongRentWorkstageDeskFragment.DeskListener getDeskListener() {
        return this;
    }
}
