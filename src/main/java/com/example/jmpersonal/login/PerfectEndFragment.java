/*
 * Final page of the profile-completion pager. It takes the hosting PerfectInfoActivity's userVo
 * when its layout is set up, and its start button sends that profile to the server. The click
 * flattens avatar, name, sex, constellation and four tag lists into one form-style map, using
 * indexed keys for the lists. On success it marks the profile complete, saves it locally and
 * finishes the host with RESULT_OK and a custom transition.
 */
package com.example.jmpersonal.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.UserManager;

import java.util.ArrayList;
import java.util.Map;

public class PerfectEndFragment extends BaseFragment implements View.OnClickListener {
    private TextView startButton;
    private UserVo userVo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return initView(inflater, container, R.layout.perfect_end_layout);
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // The cast requires the host to be PerfectInfoActivity; the reference is taken once here,
        // so whatever userVo the activity holds at this moment is what the start button submits.
        userVo = ((PerfectInfoActivity) getActivity()).userVo;

        startButton = (TextView) getView().findViewById(R.id.perfect_end_start);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.perfect_end_start) {
            // Starts from the common parameters and adds the profile fields; sex and constellation
            // are ints sent as their decimal strings.
            Map<String, String> params = CommonParams.getParams();
            params.put("headImage", userVo.getHeadImage());
            params.put("realname", userVo.getRealname());
            params.put("sex", String.valueOf(userVo.getSex()));
            params.put("constellation", String.valueOf(userVo.getConstellation()));
            ArrayList<UserTag> interestTags = userVo.getInterestTags();
            if (interestTags != null) {
                // Each tag becomes an indexed key, so interest tags with ids 7 and 9 yield
                // interestTags[0].id=7 and interestTags[1].id=9; a null list adds no keys, and
                // skill tags follow the same scheme.
                for (int i = 0; i < userVo.getInterestTags().size(); i++) {
                    params.put("interestTags[" + i + "].id", String.valueOf(userVo.getInterestTags().get(i).getId()));
                }
            }
            if (userVo.getSkillTags() != null) {
                for (int i = 0; i < userVo.getSkillTags().size(); i++) {
                    params.put("skillTags[" + i + "].id", String.valueOf(userVo.getSkillTags().get(i).getId()));
                }
            }
            if (userVo.getSelfSkillTags() != null) {
                for (int i = 0; i < userVo.getSelfSkillTags().size(); i++) {
                    // Custom tags are sent by tagName instead of id, under their own selfSkillTags
                    // and selfInterestTags keys.
                    params.put("selfSkillTags[" + i + "].tagName", String.valueOf(userVo.getSelfSkillTags().get(i).getTagName()));
                }
            }
            if (userVo.getSelfInterestTags() != null) {
                for (int i = 0; i < userVo.getSelfInterestTags().size(); i++) {
                    params.put("selfInterestTags[" + i + "].tagName", String.valueOf(userVo.getSelfInterestTags().get(i).getTagName()));
                }
            }
            params.put("editTagType", "3");
            params.put("editSystemTagType", "3");
            getParentActivity().request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
                @Override
                public void onSuccess(Object bean) {

                    // The profile is marked complete before saving, so the stored user records it;
                    // the host then returns RESULT_OK to whoever started it.
                    userVo.setComplete(1);
                    UserManager.getInstance().saveUserInfo(userVo, getParentActivity());
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.welcome, R.anim.welcome_back);
                }
            });
        }
    }
}
