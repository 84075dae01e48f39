/*
 * Runs a profile-completion wizard: a ViewPager of four step fragments plus an end page, with a
 * next arrow and a pass button. The user record comes from the "UserVo" extra or from a profile
 * request, whose result is pushed into all four steps. updateNextButton sets the arrow's look from
 * the current page's data. validateCurrentStep gates each advance and shows a toast for the first
 * missing item. A global layout listener shifts the root layout up when the keyboard would cover
 * the current step's content.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;
import cn.lanlarex.businessbase.base.DefaultViewPageAdapter;
import com.brarevio.loginpersonal.ui.login.api.CountProvider;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import xin.jmspace.coworking.utils.ImagePicker;
import com.brarevio.loginpersonal.ui.login.fragment.PerfectEndFragment;
import com.brarevio.loginpersonal.ui.login.fragment.PerfectStep1Fragment;
import com.brarevio.loginpersonal.ui.login.fragment.PerfectStep2Fragment;
import com.brarevio.loginpersonal.ui.login.fragment.PerfectStep3Fragment;
import com.brarevio.loginpersonal.ui.login.fragment.PerfectStep4Fragment;

import java.util.ArrayList;

public class PerfectInfoActivity extends BaseActivity implements View.OnClickListener {

    public String extraInfo;
    private ViewPager viewPager;
    /**
     * List order defines page indexes; the adapter receives this exact list.
     */
    private ArrayList<Fragment> fragments4 = new ArrayList<>();
    private DefaultViewPageAdapter pagerAdapter;
    /**
     * Set on page selection and pre-incremented in onClick before the pager moves, so both paths
     * agree on the index.
     */
    public int currentPage = 0;

    private PerfectStep1Fragment stepOneFragment;
    private PerfectStep2Fragment stepTwoFragment;
    private PerfectStep3Fragment stepThreeFragment;
    private PerfectStep4Fragment stepFourFragment;
    private PerfectEndFragment endFragment;

    /**
     * Its selected state is the enabled look of the next arrow.
     */
    private ImageView rightArrow;
    private View passButton;
    /**
     * Read from the "isBack" extra with a default of true, so the pass button shows unless a
     * caller passes false.
     */
    private boolean isBack;
    private RelativeLayout rootLayout;
    private RelativeLayout bottomLayout;

    /**
     * Both values hold the last measured state; 0 means the state has not been measured yet.
     */
    private int lastFragmentHeight = 0;
    private int lastKeyboardHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perfect_info_activity);
        setTranslucentStatus(false);
        setUpViews();
        // passButton is found inside setUpViews, so setUpViews must run before this. The top padding
        // moves the button below the status bar.
        if (tintManager != null)
            ViewCompat.setPaddingRelative(passButton, 0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
    }

    /**
     * Public and null until it is loaded. updateNextButton and validateCurrentStep check it before
     * reading profile fields.
     */
    public UserVo userInfo;

    @Override
    public void setUpViews() {
        super.setUpViews();
        // userInfo comes from the "UserVo" extra when present, otherwise it is loaded
        // asynchronously. Until it arrives, updateNextButton does nothing.
        userInfo = getIntent().getParcelableExtra("UserVo");
        rootLayout = findViewById(R.id.uwRootLayout);
        if (userInfo == null) {
            // The request is only started here, and the fragments below are assigned before its
            // callback can run.
            loadUserInfo();
        }
        isBack = getIntent().getBooleanExtra("isBack", true);
        stepOneFragment = new PerfectStep1Fragment();
        stepTwoFragment = new PerfectStep2Fragment();
        stepThreeFragment = new PerfectStep3Fragment();
        stepFourFragment = new PerfectStep4Fragment();
        endFragment = new PerfectEndFragment();

        // Page index equals step number as used in updateNextButton and validateCurrentStep
        // (0–3). The end page is index 4.
        fragments4.add(stepOneFragment);

        fragments4.add(stepTwoFragment);

        fragments4.add(stepThreeFragment);

        fragments4.add(stepFourFragment);

        fragments4.add(endFragment);

        viewPager = findViewById(R.id.viewpager);
        // Keeps one page on each side of the current page in memory.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new DefaultViewPageAdapter(getApplicationContext(), getSupportFragmentManager());
        pagerAdapter.setFragments(fragments4);
        viewPager.setAdapter(pagerAdapter);
        bottomLayout = (RelativeLayout) findViewById(R.id.perfect_info_buttom);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // With five pages, the end fragment at index 4 is the last page, and reaching it
                // hides the bottom bar and the pass button.
                if (currentPage == pagerAdapter.getCount() - 1) {
                    bottomLayout.setVisibility(View.GONE);
                    passButton.setVisibility(View.GONE);
                }
                // Refreshes the arrow for the new page.
                updateNextButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rightArrow = (ImageView) findViewById(R.id.perfect_right);
        rightArrow.setOnClickListener(this);
        passButton = findViewById(R.id.perfect_end_pass);
        passButton.setOnClickListener(this);
        if (isBack)
            passButton.setVisibility(View.VISIBLE);
        else
            passButton.setVisibility(View.GONE);
        // Only pages implementing CountProvider are adjusted, and their getBottomInWindow is treated as
        // content height. The first pass seeds lastFragmentHeight, and passes with no height or
        // keyboard change return early.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Reads the page the pager is showing, not currentPage, so swipes are covered too.
                Fragment fragment = fragments4.get(viewPager.getCurrentItem());
                if (!(fragment instanceof CountProvider)) {
                    return;
                }
                int fragmentHeight = ((CountProvider) fragment).getBottomInWindow();
                int keyboardHeight = ScreenUtils.getKeyboardHeight(rootLayout);
                if (lastFragmentHeight == 0) {
                    lastFragmentHeight = fragmentHeight;
                }
                if (fragmentHeight == lastFragmentHeight && keyboardHeight == lastKeyboardHeight) {
                    return;
                }
                lastFragmentHeight = fragmentHeight;
                lastKeyboardHeight = keyboardHeight;
                // Height left below the content plus a 10dp gap, corrected by the root's own top.
                // Example: screen 1920, content bottom 1400, gap 30px and top 0 give an area of
                // 490.
                int keyboarcAreaHeight = ScreenUtils.getScreenHeight() - (fragmentHeight + DensityUtils.dp2px(PerfectInfoActivity.this,
                        10.0F) - rootLayout.getTop());
                // With no keyboard, the area becomes 0, so the next line yields y = 0 and the
                // margin resets.
                keyboarcAreaHeight = keyboardHeight > 0 ? keyboarcAreaHeight : 0;
                // Continuing the example: an 800px keyboard exceeds 490, so y = -310 and the root
                // moves up 310px. A 400px keyboard fits, so y = 0.
                int y = keyboardHeight <= keyboarcAreaHeight ? 0 : -(keyboardHeight - keyboarcAreaHeight);
                // The cast requires rootLayout's parent to be a FrameLayout; any other parent
                // throws ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                layoutParams.setMargins(0, y, 0, 0);
                rootLayout.setLayoutParams(layoutParams);
            }
        });
    }

    private void loadUserInfo() {
        // On success, the record is stored and handed to every step fragment.
        request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo userVo) {
                userInfo = userVo;
                if (stepOneFragment != null)
                    stepOneFragment.setUserVo(userInfo);
                if (stepTwoFragment != null)
                    stepTwoFragment.setUserVo(userInfo);
                if (stepThreeFragment != null)
                    stepThreeFragment.setUserVo(userInfo);
                if (stepFourFragment != null)
                    stepFourFragment.setUserVo(userInfo);
            }
        });
    }

    public void updateActionState(boolean has) {
    }

    /**
     * 更新按钮状态
     */
    public void updateNextButton() {
        // Until userInfo arrives, the arrow keeps its current state.
        if (userInfo == null) return;
        switch (viewPager.getCurrentItem()) {
            case 0:
                // Step one is ready when an avatar exists, either a newly picked path or an
                // existing URL, and the sex is above 0 and the real name is not empty.
                if (!TextUtils.isEmpty(stepOneFragment.imagePath) || !TextUtils.isEmpty(userInfo.getHeadImageUrl())) {
                    if (userInfo.getSex() > 0 && !TextUtils.isEmpty(userInfo.getRealname())) {
                        setNextSelected(true);
                    } else {
                        setNextSelected(false);
                    }
                } else {
                    setNextSelected(false);
                }
                updateActionState(false);
                break;
            case 1:
                // -1 means no entry is selected in step two's list.
                if (stepTwoFragment.adapter.selectedPosition != -1) {
                    setNextSelected(true);
                } else {
                    setNextSelected(false);
                }
                updateActionState(true);
                break;
            case 2:
                if (hasInterestTags()) {
                    setNextSelected(true);
                } else {
                    setNextSelected(false);
                }
                updateActionState(true);
                break;
            case 3:
                if (hasSkillTags()) {
                    setNextSelected(true);
                } else {
                    setNextSelected(false);
                }
                break;
        }
    }

    /**
     * Combines the tags picked on step three with those already in the profile. Example: nothing
     * picked and two saved tags give a size of 2, so it returns true.
     */
    private boolean hasInterestTags() {
        ArrayList datas = new ArrayList<>();
        if (stepThreeFragment.tagAdapter.selectedTags != null)
            datas.addAll(stepThreeFragment.tagAdapter.selectedTags);
        if (userInfo.getSelfInterestTags() != null)
            datas.addAll(userInfo.getSelfInterestTags());
        return datas.size() > 0;
    }

    /**
     * Same rule for step four: picked skill tags plus saved ones, true if either holds any entry.
     */
    private boolean hasSkillTags() {
        ArrayList datas = new ArrayList<>();
        if (stepFourFragment.tagAdapter.selectedTags != null) {
            datas.addAll(stepFourFragment.tagAdapter.selectedTags);
        }
        if (userInfo.getSelfSkillTags() != null) {
            datas.addAll(userInfo.getSelfSkillTags());
        }
        return datas.size() > 0;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to ImagePicker together with step one's handler; ImagePicker
        // receives the request and result codes as given.
        ImagePicker.onActivityResult(requestCode, resultCode, data, this, stepOneFragment.handler);
    }

    /**
     * 更新下一步按钮的置灰状态
     */
    public void setNextSelected(boolean selected) {
        rightArrow.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.perfect_right) {
            if (validateCurrentStep()) {
                // The pre-increment updates currentPage first; onPageSelected then sets it to the
                // same value.
                viewPager.setCurrentItem(++currentPage, true);
            }
        } else if (id == R.id.perfect_end_pass) {
            // Passing finishes with no result set, skipping the remaining steps.
            finish();
        }
    }

    /**
     * Mirrors the readiness checks in updateNextButton. Page 0 checks avatar, then sex, then real
     * name, so the first missing item's prompt is shown. userInfo must already be loaded on pages
     * 0, 2 and 3.
     */
    public boolean validateCurrentStep() {
        // Page 1 reads only the step-two adapter, so it alone may be validated before the profile
        // loads.
        if (userInfo == null && viewPager.getCurrentItem() != 1) {
            return false;
        }
        // An avatar counts if either a freshly picked path or a saved head image URL is present.
        if (viewPager.getCurrentItem() == 0 && TextUtils.isEmpty(stepOneFragment.imagePath)
                && TextUtils.isEmpty(userInfo.getHeadImageUrl())) {
            ToastUtils.show(PerfectInfoActivity.this, R.string.perfect_step1_prompt1);
            return false;
        }
        if (viewPager.getCurrentItem() == 0
                && userInfo.getSex() <= 0) {
            ToastUtils.show(PerfectInfoActivity.this, R.string.perfect_step1_prompt2);
            return false;
        }
        if (viewPager.getCurrentItem() == 0
                && TextUtils.isEmpty(userInfo.getRealname())) {
            ToastUtils.show(PerfectInfoActivity.this, R.string.perfect_step2_prompt1_p);
            return false;
        }
        if (viewPager.getCurrentItem() == 1 && stepTwoFragment.adapter.selectedPosition == -1) {
            ToastUtils.show(PerfectInfoActivity.this, R.string.perfect_step2_prompt_constellation_p);
            return false;
        }

        if (viewPager.getCurrentItem() == 2 && !hasInterestTags()) {
            ToastUtils.show(PerfectInfoActivity.this, R.string.perfect_step3_prompt1);
            return false;
        }
        if (viewPager.getCurrentItem() == 3 && !hasSkillTags()) {
            ToastUtils.show(PerfectInfoActivity.this, R.string.perfect_step4_prompt1);
            return false;
        }
        // Pages with no rule, such as the end page at index 4, always pass.
        return true;
    }


}
