/*
 * Base for the app's fragments. It runs initData once, on the first view creation, and calls
 * onViewReady on every view creation. It tracks a resumed flag from resume, pause and hide events.
 * For request code 519 with RESULT_OK, it checks a stored flag and, if the user's info is
 * incomplete, fetches the user and opens PerfectInfoActivity with request code 531. The host must
 * be a NewBaseActivity, because getBaseActivity casts to it.
 */
package xin.jmspace.coworking.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.SpUtils;

import com.example.jmpersonal.login.PerfectInfoActivity;
import com.google.gson.Gson;

import xin.jmspace.coworking.manager.api.UserManager;

public abstract class BaseFragment extends Fragment {
	private String TAG = BaseFragment.class.getSimpleName();


    /**
     * Stays false after the first onViewCreated, so a later view recreation on the same instance,
     * such as a return from the back stack, skips initData.
     */
    public boolean firstLoad = true;
    public String title = "";
    /**
     * Passed to PerfectInfoActivity as the "isBack" extra.
     */
    public boolean isBack = true;


    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Declared final so subclasses hook in through initData and onViewReady, and the
	 * once-then-every-time order cannot be changed.
	 */
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (firstLoad) {
			firstLoad = false;
			initData();
		}
		onViewReady();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding a fragment does not pause it, so the flag also follows visibility.
		resumed = !hidden;
	}
	
	/**
	 * onCreateView之后调用
	 */
	protected void onViewReady() {
	}

	/**
	 * Set by onResume and by un-hiding, and cleared by onPause and by hiding.
	 */
	private boolean resumed = false;
	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}




	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 用户信息未完善时，拉取用户信息并打开完善信息页
		if (requestCode == 519) {
			if (Activity.RESULT_OK == resultCode && data != null) {


                // Read from the USER_INFO preferences with a default of 1, so a missing value
                // counts as complete and no fetch happens.
                Integer userInfoComplete = (Integer) SpUtils.get(getContext(), "USER_INFO", "USER_INFO_COMPLETE", 1);
                if (userInfoComplete == 0) {
                    getBaseActivity().request(UserManager.getInstance().getUserInfo(), UserVo.class, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object jo) {
                            // The response is cast to String and parsed as JSON. If parsing gives
                            // null, no activity is opened.
                            UserVo userVo = new Gson().fromJson((String) jo, UserVo.class);
                            if (userVo != null) {
                                Intent intent = new Intent(getActivity(), PerfectInfoActivity.class);
                                intent.putExtra("UserVo", userVo);
                                intent.putExtra("isBack", isBack);
                                // Started from this fragment, so its result comes back to this
                                // fragment's onActivityResult.
                                startActivityForResult(intent, 531);
                            }
                        }
                    });
                }

			}
		}

	}




    /**
     * 初始化加载数据。首次onViewCreated时调用，只执行一次，之后调用onViewReady。
     */
	public abstract void initData();


    public NewBaseActivity getBaseActivity() {
        return (NewBaseActivity) getActivity();
    }


}
