/*
 * Skill-tag step: the shared tag screen with tag type 2, request code 2 and the skill toast when
 * the ten-tag limit is hit.
 */
package com.example.jmpersonal.login;

import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;

public class PerfectStep4Fragment extends PerfectStepUserTagFragment {

    @Override
    public void showMaxTagsTip() {
        ToastUtils.show(getParentActivity(), R.string.user_info_skill_text_3);
    }

    @Override
    public int getTagType() {
        return 2;
    }

    @Override
    public int getRequestCode() {
        return 2;
    }


}
