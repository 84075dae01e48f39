package com.brarevio.loginpersonal.ui.personal.activity;

import android.view.View;
import android.view.ViewStub;

import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;

/**
 * Tag picker for interests. It sends interestTags[i].id keys with tag type 1.
 */
public class UserInfoInterestActivity extends UserInfoUserTagActivity implements View.OnClickListener{

	ViewStub interestStub;

	@Override
	public void setUpViews() {
		// Inflated before super.setUpViews so the parent finds the inflated views. A ViewStub leaves
		// the hierarchy once inflated, so this lookup succeeds only on the first call.
		interestStub = (ViewStub) findViewById(R.id.user_info_interest_layout);
		interestStub.inflate();
		super.setUpViews();
	}
	@Override
	public void showMaxTagsToast() {
		ToastUtils.show(UserInfoInterestActivity.this, R.string.user_info_skill_text_3);
	}
	@Override
	public String getTagIdKey(int position) {
		// Position 0 gives "interestTags[0].id".
		return new StringBuilder().append("interestTags[").append(position).append("].id").toString();
	}
	@Override
	public int getTagType() {
		return 1;
	}
}
