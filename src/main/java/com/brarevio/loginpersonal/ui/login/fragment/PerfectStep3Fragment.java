/*
 * Interest-tag step of the profile flow, reusing the shared tag screen with tag type and category
 * both 1 and an interest hint toast.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;

/**
 * @内容:完善信息3兴趣标签
 */
public class PerfectStep3Fragment extends PerfectStepUserTagFragment {

    @Override
    public void showTip() {
        ToastUtils.show(getParentActivity(), R.string.user_info_interest_text_3);
    }

    @Override
    public int getTagType() {
        return 1;
    }

    @Override
    public int getTagCategory() {
        return 1;
    }

}
