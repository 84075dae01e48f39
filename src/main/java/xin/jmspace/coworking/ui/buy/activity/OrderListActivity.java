/*
 * Hosts three order lists (meeting, station and shop) and switches between them through a category
 * menu opened from the title. setUpViews creates the fragments or recovers them by tag. The radio
 * group maps the checked button to an index, and selectCate checks that button, copies its text
 * into the title and shows the fragment at that index. showFragment hides the visible fragment and
 * shows or adds the new one in a single transaction, tracking it in currentFragment. The menu
 * fades in and out, and the back key closes it before leaving the screen.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;

/**
 * 订单列表
 */

public class OrderListActivity extends NewBaseActivity {

    @Bind(R.id.head_title)
    TextView mHeadTitle;

    @Bind(R.id.head_layout)
    RelativeLayout mHeadLayout;
    @Bind(R.id.order_list_content)
    LinearLayout mOrderListContent;
    @Bind(R.id.order_list_cate_meeting_rb)
    RadioButton mOrderListCateMeetingRb;
    @Bind(R.id.order_list_cate_rent_rb)
    RadioButton mOrderListCateRentRb;
    @Bind(R.id.order_list_cate_shop_rb)
    RadioButton mOrderListCateShopRb;
    @Bind(R.id.order_list_cate_group)
    RadioGroup mOrderListCateGroup;
    @Bind(R.id.order_list_cate)
    FrameLayout mOrderListCate;


    /**
     * The order must match fragments in setUpViews: meeting, station, shop. A position in this array
     * selects the fragment at the same index.
     */
    private static final Integer[] cateButtonIds = new Integer[]{
            R.id.order_list_cate_meeting_rb,
            R.id.order_list_cate_rent_rb,
            R.id.order_list_cate_shop_rb
    };

    /**
     * Index-aligned with cateButtonIds: 0 is meeting, 1 is station and 2 is shop.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Null until the first showFragment call; used to hide the old fragment and to skip
     * reselecting the same one.
     */
    private BaseFragment currentFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        setUpViews();
        // The group listener is already registered in setUpViews, so checking a button here triggers
        // it as well.
        selectCate(getOrderCate());
    }

    private int getOrderCate() {
        // A missing extra gives 0, the meeting orders; values outside 0 to 2 are ignored by
        // selectCate.
        return getIntent().getIntExtra("order_cate", 0);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        fragments = new ArrayList<>();

        MeetOrderListFragment meetOrderListFragment = new MeetOrderListFragment();
        // restoredOr looks up the tag "OrderListActivity" plus the index, the same tag
        // showFragment uses when adding. After the activity is recreated, the existing fragment is
        // kept in the list.
        fragments.add(restoredOr(0, meetOrderListFragment));
        StationOrderListFragment stationOrderListFragment = new StationOrderListFragment();
        fragments.add(restoredOr(1, stationOrderListFragment));
        ShopOrderListFragment shopOrderListFragment = new ShopOrderListFragment();
        fragments.add(restoredOr(2, shopOrderListFragment));

        mOrderListCateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOf turns the checked id into its array position. For example, the rent
                // button gives 1 and so the station fragment; an id not in the array gives -1,
                // which selectCate ignores.
                selectCate(Arrays.asList(cateButtonIds).indexOf(checkedId));
                // The menu is closed after every category change, including the one triggered from
                // onCreate.
                onCateShadowClick();
            }
        });
    }

    /**
     * A fragment the manager restored under its tag is reused instead of adding a second one.
     */
    private BaseFragment restoredOr(int position, BaseFragment created) {
        BaseFragment restored = (BaseFragment) getSupportFragmentManager().findFragmentByTag("OrderListActivity" + position);
        return restored != null ? restored : created;
    }

    private void selectCate(int position) {
        if (position < 0 || position >= cateButtonIds.length) {
            return;
        }

        RadioButton cateButton = (RadioButton) findViewById(cateButtonIds[position]);
        // Checking an unchecked button fires the group listener at once, which calls selectCate
        // again with the same index. That nested call shows the fragment first, so the outer
        // showFragment then returns early because the fragment is already current.
        cateButton.setChecked(true);
        mHeadTitle.setText(cateButton.getText());

        showFragment(position);
    }


    private void showFragment(int position) {
        BaseFragment fragment = fragments.get(position);

        // Reselecting the current category does not touch the fragment manager.
        if (fragment == currentFragment && currentFragment != null) {
            return;
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        if (currentFragment != null && currentFragment.isAdded()) {
            transaction.hide(currentFragment);
        }
        // On the first show, fragments recovered after recreation may still be visible, so every
        // added one except the target is hidden.
        if (currentFragment == null) {
            for (BaseFragment f : fragments) {
                if (f != fragment && f.isAdded()) {
                    transaction.hide(f);
                }
            }
        }

        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.order_list_content, fragment, "OrderListActivity" + position);
        }

        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, though that change is then lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }


    private void showCateMenu() {
        // The view is made visible before the fade so that the 0-to-1 alpha animation over 400 ms
        // can be seen.
        mOrderListCate.setVisibility(View.VISIBLE);

        ObjectAnimator animator = ObjectAnimator.ofFloat(mOrderListCate, "alpha", 0f, 1f);
        animator.setDuration(400);
        animator.start();
    }

    private void hideCateMenu() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mOrderListCate, "alpha", 1f, 0f);
        animator.setDuration(400);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only when the fade ends; until then the overlay stays VISIBLE and
                // keeps receiving touches.
                mOrderListCate.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    @OnClick(R.id.head_title)
    public void onTitleClick() {
        if (mOrderListCate.getVisibility() == View.VISIBLE) {
            hideCateMenu();
        } else {
            showCateMenu();
        }
    }


    @OnClick(R.id.order_list_cate)
    public void onCateShadowClick() {
        hideCateMenu();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the menu is visible, back only closes it and the event is consumed; otherwise the
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOrderListCate.getVisibility() == View.VISIBLE) {
                //关闭
                hideCateMenu();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
