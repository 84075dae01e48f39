/*
 * Hosts a five-page profile-completion wizard in a ViewPager: four step fragments followed by
 * PerfectEndFragment, which submits the result. The activity holds the shared UserVo, taken from
 * the intent or fetched and pushed into the step fragments. Each page's state is checked by
 * updateNextButton, which highlights the next arrow, and by validateCurrentStep, which gates
 * advancing and explains failures with toasts. A global layout listener shifts the whole layout
 * upward when the soft keyboard would cover the current fragment's content.
 */
package com.example.jmpersonal.login;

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
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;
import cn.lanlarex.businessbase.base.DefaultViewPageAdapter;
import com.brarevio.loginpersonal.ui.login.api.CountProvider;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import xin.jmspace.coworking.utils.ImagePicker;

import java.util.ArrayList;

public class PerfectInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read directly by PerfectEndFragment and by the checks below; loadUserInfo replaces it with
     * the fetched user.
     */
    public UserVo userVo;

    public String photoPath;

    private ViewPager viewPager;

    private PerfectStep1Fragment step1Fragment;
    private PerfectStep2Fragment step2Fragment;
    private PerfectStep3Fragment step3Fragment;
    private PerfectStep4Fragment step4Fragment;
    private PerfectEndFragment endFragment;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private DefaultViewPageAdapter pagerAdapter;

    private ImageView nextButton;

    private RelativeLayout bottomLayout;

    private View endPassView;

    /**
     * From the "isBack" extra, default true; when false the skip view stays hidden on every page.
     */
    private boolean backEnabled;

    /**
     * onClick increments it before moving the pager, and onPageSelected then overwrites it with
     * the page actually shown.
     */
    public int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perfect_info_activity);
        setTranslucentStatus(false);
        // Must run before the padding below, because endPassView is assigned inside setUpViews.
        setUpViews();

        if (tintManager != null) {
            ViewCompat.setPaddingRelative(endPassView, 0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
        }
    }

    private RelativeLayout rootLayout;

    @Override
    public void setUpViews() {
        super.setUpViews();
        // Without this extra, the user is fetched asynchronously. Until it arrives,
        // updateNextButton leaves the next button unchanged.
        userVo = (UserVo) getIntent().getParcelableExtra("UserVo");
        rootLayout = (RelativeLayout) findViewById(R.id.uwRootLayout);
        if (userVo == null) {
            loadUserInfo();
        }
        backEnabled = getIntent().getBooleanExtra("isBack", true);


        step1Fragment = new PerfectStep1Fragment();
        step2Fragment = new PerfectStep2Fragment();
        step3Fragment = new PerfectStep3Fragment();
        step4Fragment = new PerfectStep4Fragment();
        endFragment = new PerfectEndFragment();
        // Insertion order is page order: indices 0 to 3 are the steps checked in updateNextButton
        // and validateCurrentStep, and index 4 is the end page.
        fragments.add(step1Fragment);
        fragments.add(step2Fragment);
        fragments.add(step3Fragment);
        fragments.add(step4Fragment);
        fragments.add(endFragment);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(1);

        pagerAdapter = new DefaultViewPageAdapter(getApplicationContext(), getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);

        bottomLayout = (RelativeLayout) findViewById(R.id.perfect_info_buttom);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // The last page, index 4 with five fragments, submits through its own button, so
                // the bottom bar holding the next arrow and the skip view are hidden there.
                if (currentPage == pagerAdapter.getCount() - 1) {
                    bottomLayout.setVisibility(View.GONE);
                    endPassView.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    endPassView.setVisibility(backEnabled ? View.VISIBLE : View.GONE);
                }
                updateNextButton();
            }
        });

        nextButton = (ImageView) findViewById(R.id.perfect_right);
        nextButton.setOnClickListener(this);

        endPassView = findViewById(R.id.perfect_end_pass);
        endPassView.setOnClickListener(this);

        if (backEnabled) {
            endPassView.setVisibility(View.VISIBLE);
        } else {
            endPassView.setVisibility(View.GONE);
        }

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Only fragments implementing CountProvider take part; for any other page the
                // layout is left as it is, including a margin already applied.
                Fragment fragment = fragments.get(viewPager.getCurrentItem());
                if (!(fragment instanceof CountProvider)) return;
                int contentBottom = ((CountProvider) fragment).getBottomInWindow();

                int keyboardHeight = ScreenUtils.getKeyboardHeight(rootLayout);
                // 有软键盘覆盖的高度
                if (lastContentHeight == 0) lastContentHeight = contentBottom;

                // Skips layout passes where neither the content bottom nor the keyboard height
                // moved, since setLayoutParams below would otherwise request another layout each
                // time.
                if (contentBottom == lastContentHeight && keyboardHeight == lastKeyboardHeight)
                    return;
                lastContentHeight = contentBottom;
                lastKeyboardHeight = keyboardHeight;

                // The allowed margin is the space below the content and a 10dp gap: with screen
                // 1920, content bottom 1200, 10dp as 30px and rootLayout at top 0 it is 690, so an
                // 800px keyboard gives a top margin of -110.
                int maxMargin = ScreenUtils.getScreenHeight() - (contentBottom + DensityUtils.dp2px(PerfectInfoActivity.this,
                        10.0F) - rootLayout.getTop());

                // With no keyboard the margin is 0, which puts the layout back in its normal
                // position.
                if (keyboardHeight <= 0) maxMargin = 0;
                int marginTop = 0;
                if (keyboardHeight > maxMargin) {
                    marginTop = -(keyboardHeight - maxMargin);
                }

                // The cast requires rootLayout's parent to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                // 键盘遮挡内容时将整个布局上移
                layoutParams.setMargins(0, marginTop, 0, 0);
                rootLayout.setLayoutParams(layoutParams);
            }
        });
    }

    private int lastContentHeight = 0;
    private int lastKeyboardHeight = 0;

    /**
     * Each step fragment receives the fetched user through setUserVo; the end fragment is not
     * updated here and reads userVo from the activity in its own initLayout.
     */
    private void loadUserInfo() {
        request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo bean) {
                userVo = bean;
                if (step1Fragment != null) {
                    step1Fragment.setUserVo(userVo);
                }
                if (step2Fragment != null) {
                    step2Fragment.setUserVo(userVo);
                }
                if (step3Fragment != null) {
                    step3Fragment.setUserVo(userVo);
                }
                if (step4Fragment != null) {
                    step4Fragment.setUserVo(userVo);
                }
            }
        });
    }

    /**
     * This only updates the next button (and the toolbar on pages 1 to 2). Page
     * 4, or a null userVo, changes nothing.
     */
    public void updateNextButton() {
        if (userVo != null) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    // Page 0 needs a picture, either a newly chosen image path or an existing
                    // avatar URL, plus a sex above 0 and a non-empty real name.
                    if ((!TextUtils.isEmpty(step1Fragment.imagePath) || !TextUtils.isEmpty(userVo.getHeadImageUrl())) && userVo.getSex() > 0 && !
                            TextUtils.isEmpty(userVo.getRealname())) {
                        setNextSelected(true);
                    } else {
                        setNextSelected(false);
                    }
                    setToolbarShown(false);
                    break;

                case 1:
                    // A selectedPosition of -1 is treated as nothing chosen on page 1.
                    if (step2Fragment.adapter.selectedPosition != -1) {
                        setNextSelected(true);
                    } else {
                        setNextSelected(false);
                    }
                    setToolbarShown(true);
                    break;

                case 2:
                    if (hasInterestTags()) {
                        setNextSelected(true);
                    } else {
                        setNextSelected(false);
                    }
                    setToolbarShown(true);
                    break;

                case 3:
                    if (hasSkillTags()) {
                        setNextSelected(true);
                    } else {
                        setNextSelected(false);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private boolean hasInterestTags() {
        // Selected system tags and the user's custom interest tags are merged only to count them;
        // either source alone is enough, and a null list counts as empty.
        ArrayList<UserTag> tags = new ArrayList<>();
        if (step3Fragment.tagAdapter.selectedTags != null) {
            tags.addAll(step3Fragment.tagAdapter.selectedTags);
        }
        if (userVo.getSelfInterestTags() != null) {
            tags.addAll(userVo.getSelfInterestTags());
        }
        return tags.size() > 0;
    }

    private boolean hasSkillTags() {
        ArrayList<UserTag> tags = new ArrayList<>();
        if (step4Fragment.tagAdapter.selectedTags != null) {
            tags.addAll(step4Fragment.tagAdapter.selectedTags);
        }
        if (userVo.getSelfSkillTags() != null) {
            tags.addAll(userVo.getSelfSkillTags());
        }
        return tags.size() > 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to ImagePicker together with step 1's upload handler.
        ImagePicker.onActivityResult(requestCode, resultCode, data, this, step1Fragment.uploadHandler);
    }

    public void setToolbarShown(boolean visible) {
    }

    public void setNextSelected(boolean selected) {
        nextButton.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.perfect_right) {
            if (validateCurrentStep()) {
                // currentPage is incremented first, so the smooth scroll targets the next index,
                // e.g. 2 to 3; onPageSelected then refreshes the button for the new page.
                currentPage++;
                viewPager.setCurrentItem(currentPage, true);
            }
        } else if (v.getId() == R.id.perfect_end_pass) {
            // The skip view closes the wizard without setting a result.
            finish();
        }
    }

    /**
     * Uses the same rules as updateNextButton, but shows a toast for the first failing check.
     * Check order decides which message appears.
     */
    public boolean validateCurrentStep() {
        // With no user loaded yet, advancing is blocked without any message.
        if (userVo == null) {
            return false;
        }
        if (viewPager.getCurrentItem() == 0 && TextUtils.isEmpty(step1Fragment.imagePath) && TextUtils.isEmpty(userVo
                .getHeadImageUrl())) {
            ToastUtils.show(this, R.string.perfect_step1_prompt1);
            return false;
        }
        if (viewPager.getCurrentItem() == 0 && userVo.getSex() <= 0) {
            ToastUtils.show(this, R.string.perfect_step1_prompt2);
            return false;
        }
        if (viewPager.getCurrentItem() == 0 && TextUtils.isEmpty(userVo.getRealname())) {
            ToastUtils.show(this, R.string.perfect_step2_prompt1_p);
            return false;
        }
        if (viewPager.getCurrentItem() == 1 && step2Fragment.adapter.selectedPosition == -1) {
            ToastUtils.show(this, R.string.perfect_step2_prompt_constellation_p);
            return false;
        }
        if (viewPager.getCurrentItem() == 2 && !hasInterestTags()) {
            ToastUtils.show(this, R.string.perfect_step3_prompt1);
            return false;
        }
        if (viewPager.getCurrentItem() == 3 && !hasSkillTags()) {
            ToastUtils.show(this, R.string.perfect_step4_prompt1);
            return false;
        }
        return true;
    }
}
