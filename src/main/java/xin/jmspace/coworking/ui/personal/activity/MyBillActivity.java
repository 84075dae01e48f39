/*
 * Shows a bill summary for a lease: the period it spans, the total due, and three rows for desk
 * rent, cash payments and other payments. onCreate binds the header views, starts the cycle-list
 * request, then looks up the three row views and fills in their icons and names. When the answer
 * comes back, showBill sums the amounts and writes the money fields. showBill writes into row
 * views that setUpViews looks up, so those lookups must be done first.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.MoneyUtils;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.utils.DateTimeUtils;

/**
 * 我的账单
 */
public class MyBillActivity extends NewBaseActivity {
    private static final String TAG = "MyBillActivity";
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.tv_my_bill_cycle)
    TextView mTvMyBillCycle;
    @Bind(R.id.tv_my_bill_total)
    TextView mTvMyBillTotal;
    /**
     * Views of the three included bill rows. Every row reuses the same child ids, so each is found
     * within its own parent view and not through the activity.
     */
    private ImageView deskIcon;
    private TextView deskName;
    private TextView deskInMoney;
    private TextView deskOutMoney;
    private ImageView cashIcon;
    private TextView cashName;
    private TextView cashInMoney;
    private TextView cashOutMoney;
    private ImageView otherIcon;
    private TextView otherName;
    private TextView otherInMoney;
    private TextView otherOutMoney;

    @OnClick(R.id.tv_my_bill_cycle)
    public void onCycleClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        ButterKnife.bind(this);
        request(WorkspaceManager.getInstance().getLeaseOrderCycleList(), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                showBill(data);
            }

        });
        setUpViews();
        initBillItems();
    }

    @Override
    public void setUpViews() {
        mHeadTitle.setText(R.string.my_bill_title);
        // Each row is an instance of the same item layout, so its children are looked up inside
        // the row's parent view. Calling findViewById on the activity would return only the first
        // match.
        View view_desk = findViewById(R.id.view_bill_desk);
        deskIcon = (ImageView) view_desk.findViewById(R.id.iv_my_bill);
        deskName = (TextView) view_desk.findViewById(R.id.tv_my_bill_name);
        deskInMoney = (TextView) view_desk.findViewById(R.id.tv_my_bill_in_money);
        deskOutMoney = (TextView) view_desk.findViewById(R.id.tv_my_bill_out_money);
        View view_cash = findViewById(R.id.view_bill_cash);
        cashIcon = (ImageView) view_cash.findViewById(R.id.iv_my_bill);
        cashName = (TextView) view_cash.findViewById(R.id.tv_my_bill_name);
        cashInMoney = (TextView) view_cash.findViewById(R.id.tv_my_bill_in_money);
        cashOutMoney = (TextView) view_cash.findViewById(R.id.tv_my_bill_out_money);
        View view_other = findViewById(R.id.view_bill_other);
        otherIcon = (ImageView) view_other.findViewById(R.id.iv_my_bill);
        otherName = (TextView) view_other.findViewById(R.id.tv_my_bill_name);
        otherInMoney = (TextView) view_other.findViewById(R.id.tv_my_bill_in_money);
        otherOutMoney = (TextView) view_other.findViewById(R.id.tv_my_bill_out_money);
    }

    private void initBillItems() {
        deskIcon.setImageResource(R.drawable.icon_my_bill_desk);
        cashIcon.setImageResource(R.drawable.icon_my_bill_cash);
        otherIcon.setImageResource(R.drawable.icon_my_bill_other);
        deskName.setText(R.string.my_bill_list_desk);
        cashName.setText(R.string.my_bill_list_cash);
        otherName.setText(R.string.other);
    }

    /**
     * The answer is the lease's cycles, each with the payments that paid it ("payInfos"). The
     * desk row has the rent paid (in) and still owed (out); what was paid is split by the way it
     * was paid: offline (pay way 5) into the cash row, any other way into the other row.
     */
    private void showBill(String data) {
        try {
            JSONArray cycles = new JSONArray(data);
            // An empty list leaves all amount fields as the layout set them.
            if (cycles.length() == 0) {
                return;
            }
            // Building BigDecimal values from the string amounts keeps money exact, where double
            // would round.
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal cash = BigDecimal.ZERO;
            BigDecimal other = BigDecimal.ZERO;
            for (int i = 0; i < cycles.length(); i++) {
                JSONObject cycle = cycles.getJSONObject(i);
                // totalAmount adds up across all cycles, and every payment of every cycle is
                // counted.
                total = total.add(new BigDecimal(cycle.getString("totalAmount")));
                JSONArray payInfos = cycle.getJSONArray("payInfos");
                for (int j = 0; j < payInfos.length(); j++) {
                    BigDecimal amount = new BigDecimal(payInfos.getJSONObject(j).getString("amount"));
                    if (payInfos.getJSONObject(j).getInt("payWay") == 5) {
                        cash = cash.add(amount);
                    } else {
                        other = other.add(amount);
                    }
                }
            }
            // The period runs from the first cycle's start to the last cycle's end, so the cycles
            // are taken to be in time order.
            mTvMyBillCycle.setText(getString(R.string.meet_room_reser_item_time,
                    DateTimeUtils.formatSlashDate(cycles.getJSONObject(0).getLong("startTime")),
                    DateTimeUtils.formatSlashDate(cycles.getJSONObject(cycles.length() - 1).getLong("endTime"))));
            mTvMyBillTotal.setText(MoneyUtils.format(total));
            deskInMoney.setText(MoneyUtils.format(cash.add(other)));
            // Owed is the total minus everything paid. With cycles totalling 3000.00, 1000.00 paid
            // by way 5 and 500.00 paid otherwise, in is 1500.00 and out is 1500.00.
            deskOutMoney.setText(MoneyUtils.format(total.subtract(cash).subtract(other)));
            cashInMoney.setText(MoneyUtils.format(cash));
            otherInMoney.setText(MoneyUtils.format(other));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
