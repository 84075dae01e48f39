/*
 * Hosts the order list. onCreate reads the item extra, 0 when absent, and passes it in the
 * arguments of a new MyOrderListFragment placed into the content frame. Back is intercepted and
 * returns to MainActivity with ToMain set to 4 in place of the previous screen.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.personal.fragment.MyOrderListFragment;

/**
 * 我的订单
 */
public class MyOrderActivity extends NewBaseActivity {

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.fragment_content)
    FrameLayout mFragmentContent;
    private int selectedItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        selectedItem = getIntent().getIntExtra("item", 0);
        initFragment();
    }

    private void initFragment() {
        mHeadTitle.setText(getString(R.string.personal_order_place));
        MyOrderListFragment orderListFragment = new MyOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("item", selectedItem);
        orderListFragment.setArguments(bundle);
        // replace puts a single list fragment into fragment_content each time onCreate runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, orderListFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(MyOrderActivity.this, MainActivity.class);
            intent.putExtra("ToMain", 4);
            // CLEAR_TOP reuses an existing MainActivity in the task and removes the activities
            // above it. finish also closes this screen, and returning true consumes the key.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
