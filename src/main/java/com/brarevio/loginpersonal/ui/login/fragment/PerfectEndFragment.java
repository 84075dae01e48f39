/*
 * Collects the profile data gathered by the earlier steps from the activity's shared UserVo and
 * submits it in one update request when the start button is pressed. initLayout must run before
 * any click, because it binds the button and takes the UserVo reference. The step fragments change
 * that same object, so this fragment sends whatever state they left in it. On success the user is
 * marked complete and saved locally, and the activity finishes with RESULT_OK.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.activity.PerfectInfoActivity;
import com.brarevio.loginpersonal.ui.login.api.UserManager;

import java.util.Map;

/**
 * @内容:完善信息最后一步，提交资料
 */
public class PerfectEndFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Same instance as PerfectInfoActivity.userInfo, because only the reference is assigned, so
     * edits made by the earlier steps are visible here.
     */
    private UserVo userInfo;

    private TextView startButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater,container, R.layout.perfect_end_layout);
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }
    @Override
    public void initLayout() {
        super.initLayout();
        userInfo = ((PerfectInfoActivity)getActivity()).userInfo;
        View view = getView();
        startButton = view.findViewById(R.id.perfect_end_start);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.perfect_end_start){
            // Starts from the common request parameters and adds the profile fields; sex and
            // constellation are ints sent as their decimal strings.
            Map<String, String> params = CommonParams.getParams();
            params.put("headImage",userInfo.getHeadImage());
            params.put("realname",userInfo.getRealname());
            params.put("sex",String.valueOf(userInfo.getSex()));
            params.put("constellation",String.valueOf(userInfo.getConstellation()));

            // Each tag list is flattened into indexed keys, for example interest tags with ids 5
            // and 9 become interestTags[0].id=5 and interestTags[1].id=9. A null list adds no
            // keys, and the two custom lists send tag names instead of ids.
            if(userInfo.getInterestTags()!=null){
                for(int i=0;i<userInfo.getInterestTags().size();i++){
                    params.put("interestTags["+i+"].id",String.valueOf(userInfo.getInterestTags().get(i).getId()));
                }
            }
            if(userInfo.getSkillTags()!=null){
                for(int i=0;i<userInfo.getSkillTags().size();i++){
                    params.put("skillTags["+i+"].id",String.valueOf(userInfo.getSkillTags().get(i).getId()));
                }
            }
            if(userInfo.getSelfSkillTags()!=null){
                for(int i=0;i<userInfo.getSelfSkillTags().size();i++){
                    params.put("selfSkillTags["+i+"].tagName",String.valueOf(userInfo.getSelfSkillTags().get(i).getTagName()));
                }
            }
            if(userInfo.getSelfInterestTags()!=null){
                for(int i=0;i<userInfo.getSelfInterestTags().size();i++){
                    params.put("selfInterestTags["+i+"].tagName",String.valueOf(userInfo.getSelfInterestTags().get(i).getTagName()));
                }
            }
            params.put("editTagType","3");
            params.put("editSystemTagType","3");
            // Only the success path is handled here, and the response body is ignored.
            getParentActivity().request(UserManager.getInstance().updateUcenter(params),Object.class,new ResponseCallback(){
                @Override
                public void onSuccess(Object o) {
                    // The complete flag is set and persisted before finishing, so the stored
                    // profile is already marked complete when the activity returns RESULT_OK.
                    userInfo.setComplete(1);
                    UserManager.getInstance().saveUserInfo(userInfo,getParentActivity());
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.welcome,R.anim.welcome_back);
                }
            });
        }
    }
}
