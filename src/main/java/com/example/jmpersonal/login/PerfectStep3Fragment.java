/*
 * Interest-tag step: the shared tag screen with tag type 1, request code 1 and the interest toast
 * when the ten-tag limit is hit.
 */
package com.example.jmpersonal.login;

import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;

public class PerfectStep3Fragment extends PerfectStepUserTagFragment {

    @Override
    public void showMaxTagsTip() {
        ToastUtils.show(getParentActivity(), R.string.user_info_interest_text_3);
    }

    @Override
    public int getTagType() {
        return 1;
    }

    @Override
    public int getRequestCode() {
        return 1;
    }


}
