/*
 * Shows refund lists in four categories, one fragment per category, switched through a
 * radio-button menu that fades in under the title. onCreate binds the views, builds the fragment
 * list in setUpViews, then shows the category from the order_cate intent extra, which defaults to
 * 0. selectCate checks the matching button and sets the title. showFragment hides the current
 * fragment and shows or adds the new one under a position tag, which restoredOr uses to reuse
 * fragments after recreation. The title toggles the menu, while the overlay, a category change and
 * Back with the menu visible each hide it.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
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

public class RefundListActivity extends NewBaseActivity {
    private static final String TAG = "RefundListActivity";

    /**
     * Order must match the fragment list built in setUpViews. A button's index here is the index of
     * the fragment it shows.
     */
    private static final Integer[] cateRadioIds = new Integer[]{R.id.refund_list_cate_meeting_rb, R.id.refund_list_cate_rent_rb, R.id.refund_list_cate_shop_rb, R.id.refund_list_cate_active_rb};
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_layout)
    RelativeLayout mHeadLayout;
    @Bind(R.id.refund_list_content)
    LinearLayout mRefundListContent;
    @Bind(R.id.refund_list_cate_meeting_rb)
    RadioButton mRefundListCateMeetingRb;
    @Bind(R.id.refund_list_cate_rent_rb)
    RadioButton mRefundListCateRentRb;
    @Bind(R.id.refund_list_cate_shop_rb)
    RadioButton mRefundListCateShopRb;
    @Bind(R.id.refund_list_cate_active_rb)
    RadioButton mRefundListCateActiveRb;
    @Bind(R.id.refund_list_cate_group)
    RadioGroup mRefundListCateGroup;
    @Bind(R.id.refund_list_cate)
    FrameLayout mRefundListCate;

    private ArrayList<BaseFragment> fragments;
    /**
     * Null until the first showFragment, and after that the fragment last shown.
     */
    private BaseFragment currentFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refund_list);
        ButterKnife.bind(this);

        setUpViews();

        selectCate(getOrderCate());
    }

    private int getOrderCate() {
        return getIntent().getIntExtra("order_cate", 0);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();

        // Each call rebuilds the list, reusing fragments the manager restored under their tags.
        fragments = new ArrayList<>();
        fragments.add(restoredOr(0, new MeetRefundListFragment()));
        fragments.add(restoredOr(1, new StationRefundListFragment()));
        fragments.add(restoredOr(2, new ShopRefundListFragment()));
        fragments.add(restoredOr(3, new ActiveRefundListFragment()));

        mRefundListCateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOf returns -1 for an id not in cateRadioIds, and selectCate ignores that
                // value. The menu is hidden after every change.
                selectCate(Arrays.asList(cateRadioIds).indexOf(checkedId));
                onCateShadowClick();
            }
        });
    }

    private BaseFragment restoredOr(int position, BaseFragment created) {
        // The tag is TAG plus the position, matching the tag showFragment adds under. A fragment
        // restored after recreation is therefore found here, and the newly created one is left
        // unused.
        BaseFragment restored = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG + position);
        return restored != null ? restored : created;
    }

    private void selectCate(int position) {
        // An out-of-range order_cate leaves no fragment shown and the title unchanged.
        if (position < 0 || position >= cateRadioIds.length) {
            return;
        }

        RadioButton rb = (RadioButton) findViewById(cateRadioIds[position]);
        // If the button was not already checked, this fires the group listener, which re-enters
        // selectCate and shows the fragment. The outer showFragment then finds that fragment
        // already current and returns.
        rb.setChecked(true);
        mHeadTitle.setText(rb.getText());
        showFragment(position);

    }

    private void showFragment(int position) {
        BaseFragment newFragment = fragments.get(position);
        if (newFragment == currentFragment && currentFragment != null) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (currentFragment != null && currentFragment.isAdded()) {
            ft.hide(currentFragment);
        }
        // On the first show after creation or recreation, restored fragments may still be visible,
        // so every added fragment except the target is hidden.
        if (currentFragment == null) {
            for (BaseFragment f : fragments) {
                if (f != newFragment && f.isAdded()) {
                    ft.hide(f);
                }
            }
        }

        if (newFragment.isAdded()) {
            ft.show(newFragment);
        } else {
            ft.add(R.id.refund_list_content, newFragment, TAG + position);
        }

        // commitAllowingStateLoss lets the switch go through even after the state has been saved.
        // If the activity is then restored from that saved state, the switch is not kept.
        ft.commitAllowingStateLoss();

        currentFragment = newFragment;
    }

    private void showCateMenu() {
        mRefundListCate.setVisibility(View.VISIBLE);

        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(mRefundListCate, "alpha", 0.0F, 1.0F);
        alphaAni.setDuration(400);
        alphaAni.start();
    }

    /**
     * Visibility stays VISIBLE until the fade ends. During the fade, onTitleClick and the Back
     * check still treat the menu as open.
     */
    private void hideCateMenu() {
        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(mRefundListCate, "alpha", 1.0F, 0.0F);
        alphaAni.setDuration(400);
        alphaAni.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRefundListCate.setVisibility(View.GONE);
            }
        });
        alphaAni.start();
    }

    @OnClick(R.id.head_title)
    public void onTitleClick() {
        if (mRefundListCate.getVisibility() == View.VISIBLE) {
            hideCateMenu();
        } else {
            showCateMenu();
        }
    }

    @OnClick(R.id.refund_list_cate)
    public void onCateShadowClick() {
        hideCateMenu();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed to close an open menu instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mRefundListCate.getVisibility() == View.VISIBLE) {
            hideCateMenu();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
