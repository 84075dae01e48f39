/*
 * Skill-tag step of the profile flow, reusing the shared tag screen with tag type and category
 * both 2 and a skill hint toast.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;

/**
 * @内容:完善信息4技能标签
 */
public class PerfectStep4Fragment extends PerfectStepUserTagFragment {

    @Override
    public void showTip() {
        ToastUtils.show(getParentActivity(), R.string.user_info_skill_text_3);
    }

    @Override
    public int getTagType() {
        return 2;
    }

    @Override
    public int getTagCategory() {
        return 2;
    }
}
