/*
 * Shows one workstage for long-term desk rental and tracks which desk types the user has picked
 * and how many of each. onCreate reads the workstage id, binds the views and tabs, draws an empty
 * order bar, then loads the workstage into the detail fragment. Fragments report a date range
 * through setDateRange and each add or remove through onDeskAdded and onDeskRemoved. Those calls
 * update the shared selectedDesks map and then ask the server to price the selection, sent as
 * id_count pairs. onOrderClick packs the selection and dates as JSON for
 * LongRentDeskOrderConfirmActivity.
 */
package cn.lanlarex.lease.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.lease.DeskListListener;
import cn.lanlarex.lease.api.LeaseApi;
import cn.lanlarex.lease.R;
import cn.lanlarex.lease.LongRentWorkstageSelectedAdapter;
import cn.lanlarex.lease.bean.LongRentDeskConfirmItemVo;
import cn.lanlarex.lease.bean.LongRentDeskConfirmVo;
import cn.lanlarex.lease.bean.LongRentWorkstageDeskVo;
import cn.lanlarex.lease.bean.LongRentWorkstageVo;
import cn.lanlarex.lease.fragment.LongRentWorkstageDeskFragment;
import cn.lanlarex.lease.fragment.LongRentWorkstageDetailFragment;
import cn.lanlarex.lease.fragment.LongRentWorkstageRuleFragment;
import cn.lanlarex.lease.fragment.LongRentWorkstageSelectedDeskFragment;
import cn.lanlarex.lease.widget.LongRentWorkstageDeskAdapter;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.MoneyUtils;
import cn.lanlarex.www.utils.DateUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


public class LongRentWorkstageDetailActivity extends BaseActivity implements DeskListListener, LongRentWorkstageDeskFragment.DeskSelectListener {

    protected TextView headTitle;
    protected RelativeLayout orderBar;
    protected ImageView orderIcon;
    protected TextView orderNumber;
    protected TextView orderPrice;
    protected TextView orderNowButton;
    protected LinearLayout deskListLayout;


    protected LongRentWorkstageDetailFragment detailFragment;
    protected LongRentWorkstageDeskAdapter deskAdapter;


    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected LongRentWorkstageSelectedDeskFragment selectedDeskFragment;


    private int workstageId;
    /**
     * Keyed by desk id, and each value's selectCount is the chosen quantity. Insertion order is
     * kept, so the panel list and the leaseIdAndCount string follow the order in which desks were
     * first picked. Entries whose count falls to zero are removed.
     */
    private LinkedHashMap<Integer, LongRentWorkstageDeskVo> selectedDesks = new LinkedHashMap<>();

    /**
     * List order fixes tab order: the selected-desk page comes first and the rule page second.
     */
    protected ArrayList<Fragment> fragments2 = new ArrayList<>();
    /**
     * Dates are "yyyy-MM-dd" strings, as onOrderClick parses them; only setDateRange sets them, so
     * they are null until it runs.
     */
    private String startDate;
    private String endDate;
    private int totalDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_rent_workstage_detail);

        String workStageId = getIntent().getStringExtra("workStageId");
        // A missing or empty extra gives 0; a non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        this.workstageId = TextUtils.isEmpty(workStageId) ? 0 : Integer.valueOf(workStageId);


        // Order matters: initViews binds the order-bar views that refreshOrderBar writes to, and
        // the detail fragment that showWorkstage fills.
        initViews();
        refreshOrderBar();
        loadWorkstageDetail();

    }


    private void initViews() {
        headTitle = (TextView) findViewById(R.id.head_title);
        orderBar = (RelativeLayout) findViewById(R.id.rl_long_rent_workstage_order);
        orderIcon = (ImageView) findViewById(R.id.iv_long_rent_workstage_order_icon);
        orderNumber = (TextView) findViewById(R.id.iv_long_rent_workstage_order_number);
        orderPrice = (TextView) findViewById(R.id.iv_long_rent_workstage_order_price);
        orderNowButton = (TextView) findViewById(R.id.iv_long_rent_workstage_order_now);
        deskListLayout = (LinearLayout) findViewById(R.id.fl_long_rent_workstage_order_desk);


        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager_desk_selected);

        selectedDeskFragment = new LongRentWorkstageSelectedDeskFragment();
        fragments2.add(selectedDeskFragment);
        fragments2.add(new LongRentWorkstageRuleFragment());

        LongRentWorkstageSelectedAdapter desktopAdapter2 = new LongRentWorkstageSelectedAdapter(getSupportFragmentManager(), fragments2);
        viewPager.setAdapter(desktopAdapter2);
        tabLayout.setupWithViewPager(viewPager);

        // This fragment is declared in the layout, so it is looked up after setContentView rather
        // than created here.
        detailFragment = (LongRentWorkstageDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_long_rent_workstage_detail);
        deskAdapter = new LongRentWorkstageDeskAdapter(this);


    }

    private void loadWorkstageDetail() {
        request(LeaseApi.getInstance().getWorkstageDetail(workstageId), LongRentWorkstageVo.class, new ResponseCallback<LongRentWorkstageVo>() {
            @Override
            public void onSuccess(LongRentWorkstageVo workstageVo) {
                // A null body is ignored, which leaves the title and detail fragment unfilled.
                if (workstageVo == null) {
                    return;
                }

                showWorkstage(workstageVo);
            }
        });
    }

    //显示工位详情数据
    private void showWorkstage(LongRentWorkstageVo stageVo) {
        headTitle.setText(stageVo.getStageName());
        detailFragment.setWorkstage(stageVo);
    }


    //确认预约
    public void onOrderClick(View view) {
        // Builds one confirm item per distinct desk type. Its count is the chosen selectCount and
        // its max is the desk's leftCount.
        ArrayList<LongRentDeskConfirmItemVo> itemVos = new ArrayList<>();
        for (LongRentWorkstageDeskVo deskVo : selectedDesks.values()) {
            LongRentDeskConfirmItemVo itemVo = new LongRentDeskConfirmItemVo();
            itemVo.setDeskId(deskVo.getId());
            itemVo.setDeskName(deskVo.getName());
            itemVo.setDeskType(deskVo.getLeaseTypeId());
            itemVo.setDeskPrice(deskVo.getPrice());
            itemVo.setDeskCount(deskVo.getSelectCount());
            itemVo.setDeskMaxCount(deskVo.getLeftCount());
            itemVo.setPriceUnit(deskVo.getPriceUnit());
            itemVos.add(itemVo);
        }

        LongRentDeskConfirmVo deskConfirmVo = new LongRentDeskConfirmVo();
        deskConfirmVo.setWorkstageId(workstageId);
        // The dates are parsed back with the same pattern; totalDay is passed on as the fragment
        // reported it, not recomputed.
        deskConfirmVo.setStartDate(DateUtils.parseDate(startDate, "yyyy-MM-dd"));
        deskConfirmVo.setEndDate(DateUtils.parseDate(endDate, "yyyy-MM-dd"));
        deskConfirmVo.setTotalDay(totalDay);
        deskConfirmVo.setDesk(itemVos);

        Intent intent = new Intent(LongRentWorkstageDetailActivity.this, LongRentDeskOrderConfirmActivity.class);
        // The whole selection travels to the confirm screen as one JSON string in the "data"
        // extra.
        intent.putExtra("data", GsonUtils.getGson().toJson(deskConfirmVo));
        startActivity(intent);
    }


    //点击展示工位
    public void onIconClick(View view) {
        toggleDeskList();
    }

    //消失
    public void dismissDeskList(View view) {
        deskListLayout.setVisibility(View.GONE);
    }

    //toggle (开关)
    private void toggleDeskList() {
        if (deskListLayout.getVisibility() == View.VISIBLE) {
            deskListLayout.setVisibility(View.GONE);
        } else {
            // A hidden panel opens only when something is selected; with an empty selection the
            // tap does nothing.
            if (getSelectedDeskList() == null || getSelectedDeskList().size() <= 0) {
                return;
            }

            deskListLayout.setVisibility(View.VISIBLE);
            selectedDeskFragment.setAdapter(deskAdapter);

            ViewGroup.LayoutParams layoutParams = deskListLayout.getLayoutParams();
            // Height depends on distinct desk types, not quantities: more than 3 types gives
            // 430dp, and 1 to 3 types gives 260dp. For example, one type picked 5 times still gets
            // 260dp.
            if (getSelectedDeskList().size() > 3) {
                layoutParams.height = DensityUtils.dp2px(this, 430);
            } else {
                layoutParams.height = DensityUtils.dp2px(this, 260);
            }
            deskListLayout.setLayoutParams(layoutParams);
            // A new list is built on each opening, holding the same desk objects that the map
            // holds.
            deskAdapter.setData(getSelectedDeskList());
            deskAdapter.notifyDataSetChanged();
        }
    }


    private List<LongRentWorkstageDeskVo> getSelectedDeskList() {
        // Returns null rather than an empty list, so callers check both null and size.
        if (selectedDesks == null || selectedDesks.isEmpty()) {
            return null;
        }
        List<LongRentWorkstageDeskVo> deskVos = new ArrayList<>();
        for (LongRentWorkstageDeskVo value : selectedDesks.values()) {
            deskVos.add(value);
        }

        return deskVos;
    }


    @Override
    public void setDateRange(String startDate, String endDate, int totalDay, ArrayList<LongRentWorkstageDeskVo> desks) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.totalDay = totalDay;

        // Changing dates discards the whole selection. The price request that follows then sends
        // an empty leaseIdAndCount.
        if (selectedDesks != null) {
            selectedDesks.clear();
        }
        resetDeskList(desks);

        //重复刷新数据
        refreshDepositPrice();
    }


    @Override
    public void onDeskAdded(LongRentWorkstageDeskVo deskVo, final ImageView deskRemove, final TextView deskCount, final int count) {
        // Guards against a null map, although the field is initialised at declaration.
        if (selectedDesks == null) {
            selectedDesks = new LinkedHashMap<>();
        }

        LongRentWorkstageDeskVo mapDesk = selectedDesks.get(deskVo.getId());
        // On the first pick, the passed object gets its count bumped and is stored. On later
        // picks, the stored object is bumped and its total is copied back, so both agree (stored 2
        // becomes 3, and deskVo is set to 3).
        if (mapDesk == null) {
            deskVo.setSelectCount(deskVo.getSelectCount() + 1);
            selectedDesks.put(deskVo.getId(), deskVo);
        } else {
            mapDesk.setSelectCount(mapDesk.getSelectCount() + 1);
            deskVo.setSelectCount(mapDesk.getSelectCount());
        }
        // The row count and order bar change only after the server prices the new selection.
        updateSelectedPrice(deskRemove, deskCount, count);
    }

    @Override
    public void onDeskRemoved(LongRentWorkstageDeskVo deskVo, ImageView deskRemove, TextView deskCount, int count) {
        if (selectedDesks == null) {
            selectedDesks = new LinkedHashMap<>();
        }

        LongRentWorkstageDeskVo mapDesk = selectedDesks.get(deskVo.getId());
        if (mapDesk == null) {
            // Removing a desk that is not in the map does nothing: no request is sent and the row
            // count is not touched.
            return;
        }

        mapDesk.setSelectCount(mapDesk.getSelectCount() - 1);
        deskVo.setSelectCount(mapDesk.getSelectCount());

        // At zero the entry is dropped, so it leaves leaseIdAndCount and the badge total.
        if (mapDesk.getSelectCount() <= 0) {
            selectedDesks.remove(deskVo.getId());
        }
        updateSelectedPrice(deskRemove, deskCount, count);
    }


    /**
     * count is the number to show on the row. It is written only on success, so on failure the row
     * keeps its old text; deskRemove is made clickable again on error.
     */
    private void updateSelectedPrice(final ImageView deskRemove, final TextView deskCount, final int count) {
        Map<String, String> params = CommonParams.getParams();
        params.put("workstageId", String.valueOf(workstageId));
        params.put("leaseIdAndCount", buildLeaseIdAndCount());
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // Both price requests send payType "2" as a fixed value.
        params.put("payType", "2");


        request(LeaseApi.getInstance().getDeskConfirm(params), LongRentDeskConfirmVo.class, new ResponseCallback<LongRentDeskConfirmVo>() {
            @Override
            public void onSuccess(LongRentDeskConfirmVo deskConfirmVo) {
                deskCount.setText(String.valueOf(count));
                refreshOrderBar();
                // With a deposit, the price shown is total minus deposit: a total of 1200 with a
                // deposit of 200 shows 1000, formatted by MoneyUtils. Without a deposit the total
                // is shown. refreshOrderBar runs first, so this text wins over its "0".
                if (deskConfirmVo.getDepositAmount() != null) {
                    orderPrice.setText(MoneyUtils.format(deskConfirmVo.getTotalAmount().subtract(deskConfirmVo.getDepositAmount())));
                } else {
                    orderPrice.setText(MoneyUtils.format(deskConfirmVo.getTotalAmount()));

                }
            }

            @Override
            public boolean handleError(HttpError error) {
                // The remove button is re-enabled after a failed price request; default error
                // handling then comes from super.
                deskRemove.setClickable(true);
                return super.handleError(error);
            }
        });
    }


    /**
     * Sends the same price request as updateSelectedPrice but has no desk row to update;
     * setDateRange uses it after a date change.
     */
    private void refreshDepositPrice() {
        Map<String, String> params = CommonParams.getParams();
        params.put("workstageId", String.valueOf(workstageId));
        params.put("leaseIdAndCount", buildLeaseIdAndCount());
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("payType", "2");

        request(LeaseApi.getInstance().getDeskConfirm(params), LongRentDeskConfirmVo.class, new ResponseCallback<LongRentDeskConfirmVo>() {
            @Override
            public void onSuccess(LongRentDeskConfirmVo deskConfirmVo) {
                refreshOrderBar();
                if (deskConfirmVo.getDepositAmount() != null) {
                    orderPrice.setText(MoneyUtils.format(deskConfirmVo.getTotalAmount().subtract(deskConfirmVo.getDepositAmount())));
                } else {
                    orderPrice.setText(MoneyUtils.format(deskConfirmVo.getTotalAmount()));

                }
            }

            @Override
            public boolean handleError(HttpError error) {
                return super.handleError(error);
            }
        });
    }


    public void refreshOrderBar() {
        // With no selection, the icon and order button are disabled, the badge is hidden and the
        // price shows "0". With a selection, only the badge total is set, and the price is left to
        // the price callbacks.
        if (selectedDesks == null || selectedDesks.isEmpty()) {
            orderIcon.setEnabled(false);
            orderNumber.setVisibility(View.GONE);
            orderPrice.setText(getString(R.string.rent_hour_order_pay_price, "0"));
            orderNowButton.setEnabled(false);
        } else {
            orderIcon.setEnabled(true);
            orderNumber.setVisibility(View.VISIBLE);
            orderNumber.setText(String.valueOf(getSelectedCount()));
            orderNowButton.setEnabled(true);
        }
    }


    /**
     * Entries are joined as id_count with "-" placed before every entry but the first. For
     * example, desk 5 picked twice and desk 9 once gives "5_2-9_1"; an empty map gives "".
     */
    public String buildLeaseIdAndCount() {
        StringBuilder builder = new StringBuilder();
        for (LongRentWorkstageDeskVo deskVo : selectedDesks.values()) {
            if (!TextUtils.isEmpty(builder.toString().trim())) {
                builder.append("-");
            }
            builder.append(deskVo.getId());
            builder.append("_");
            builder.append(deskVo.getSelectCount());
        }
        return builder.toString();
    }


    /**
     * Sums quantities over all desk types (2 + 1 = 3 in the example above) for the order-bar
     * badge.
     */
    private int getSelectedCount() {
        if (selectedDesks == null || selectedDesks.isEmpty()) {
            return 0;
        }
        int sum = 0;
        for (LongRentWorkstageDeskVo desk : selectedDesks.values()) {
            sum += desk.getSelectCount();
        }
        return sum;
    }

    /**
     * Hands this activity out as the desk-selection listener, so fragments can report adds and
     * removes to it.
     */
    public LongRentWorkstageDeskFragment.DeskSelectListener getDeskCallback() {
        return this;
    }


    @Override
    public void handleBackPressed() {
        deskListLayout.setVisibility(View.GONE);
    }


    private void resetDeskList(ArrayList<LongRentWorkstageDeskVo> desks) {
    }

}
