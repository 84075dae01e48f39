/*
 * Hosts the long-rent desk order list for one company. It reads the company id from the launching
 * intent, builds a tab fragment with one order-list page per status filter, and places that
 * fragment in the content area. The screen also holds a pay dialog container that overlays the
 * list. List pages open and close it through showPayDialog and hidePayDialog, and the back key
 * closes it before leaving the screen.
 */
package cn.lanlarex.lease;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.lanlarex.lease.activity.LongRentBaseActivity;
import cn.lanlarex.tabfragment.TabFragment;
import cn.lanlarex.tabfragment.TabItem;

import java.util.ArrayList;

public class DeskLongOrderListActivity extends LongRentBaseActivity {
    private LinearLayout dialogContainer;
    private int companyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desk_long_order_list);
        initViews();
    }

    @Override
    public void initViews() {
        this.setTitleRes(R.string.order);
        dialogContainer = (LinearLayout) findViewById(R.id.dialog);
        /*拦截dialog容器范围内的触摸事件*/
        dialogContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch inside the overlay, so taps do not fall
                // through to the list underneath.
                return true;
            }
        });
        // A missing extra defaults to 0, and createOrderFragment forwards this value to every tab
        // page as its company filter.
        companyId = getIntent().getIntExtra("companyId", 0);
        Fragment fragment = createTabFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    private Fragment createTabFragment() {
        /*标题*/
        int[] titles = new int[]{R.string.all, R.string.order_list_wait_enter_status,
                R.string.order_list_already_enter_status, R.string.order_list_cacal_state};
        /*订单状态 -1：全部 3：待入住 4：已入住 6：取消*/
        int[] orderStatus = new int[]{-1, 3, 4, 6};
        /*分页固定item*/
        final ArrayList<TabItem> items = new ArrayList<>();
        // Titles and statuses are paired by index, so both arrays must keep the same length and
        // order; the second tab, for example, gets the wait-to-enter title and status 3.
        for (int i = 0; i < titles.length; i++) {
            items.add(new TabItem(getString(titles[i]), createOrderFragment(orderStatus[i])));
        }
        final TabFragment tabFragment = new TabFragment();
        tabFragment.setTabItems(items);
        return tabFragment;
    }

    private Fragment createOrderFragment(int orderStatus) {
        DeskLongOrderListFragment fragment = new DeskLongOrderListFragment();
        Bundle b = new Bundle();
        b.putInt("orderStatus", orderStatus);
        // companyId must already be read from the intent, because each tab page copies it at the
        // moment initViews builds the tabs.
        b.putInt("companyId", companyId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void showPayDialog(cn.lanlarex.lease.fragment.RentLongPayFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // The check compares instances, so the same pay fragment is added only once and later
        // calls just refresh its layout; a different instance is added under the same tag.
        if (manager.findFragmentByTag("dialog") == fragment) {//已存在Fragment则更新
            fragment.initLayout();
        } else {
            ft.add(R.id.dialog, fragment, "dialog");
            ft.commit();
        }
        dialogContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePayDialog() {
        dialogContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键操作
        if (keyCode == KeyEvent.KEYCODE_BACK && dialogContainer.getVisibility() == View.VISIBLE) {
            hidePayDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
