package com.brarevio.loginpersonal.ui.personal.activity;

import android.view.View;
import android.view.ViewStub;

import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;

/**
 * Tag picker for skills. It sends skillTags[i].id keys with tag type 2.
 */
public class UserInfoSkillActivity extends UserInfoUserTagActivity implements View.OnClickListener{

	ViewStub skillStub;

	@Override
	public void setUpViews() {
		// Must be inflated before super.setUpViews. An inflated ViewStub is gone from the hierarchy,
		// so this lookup works only once.
		skillStub = (ViewStub) findViewById(R.id.user_info_skill_layout);
		skillStub.inflate();
		super.setUpViews();
	}
	@Override
	public void showMaxTagsToast() {
		ToastUtils.show(UserInfoSkillActivity.this, R.string.user_info_skill_text_3);
	}
	@Override
	public String getTagIdKey(int position) {
		// Position 2 gives "skillTags[2].id".
		return new StringBuilder().append("skillTags[").append(position).append("].id").toString();
	}
	@Override
	public int getTagType() {
		return 2;
	}
}
