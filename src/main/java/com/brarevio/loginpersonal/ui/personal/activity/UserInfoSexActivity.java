/*
 * Lets the user pick male or female and saves the choice as the "sex" profile value. onCreate
 * builds both options and the initial selection from the "sex" extra in setUpViews, then
 * initSaveButton sends the header Save click to the same onClick that handles option taps. A tap
 * updates sex and moves the check mark through selectLayout; Save sends sex as 1 or 2 through
 * updateUcenter, and on success returns RESULT_OK, starts loadUser to refresh the stored profile
 * and finishes.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.UserManager;

import java.util.HashMap;

public class UserInfoSexActivity extends BaseActivity implements View.OnClickListener {
  /**
   * -1 means no option is checked yet, so the first selectLayout call hides nothing.
   */
  private int selectedLayoutId = -1;
  private View saveLayout;
  private TextView saveText;
  private View maleLayout;
  private View femaleLayout;
  private UserVo user;
  /**
   * Sent as the server value: 1 for male, 2 for female.
   */
  private int sex;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_info_sex_layout);

    // setUpViews is called directly here to build the option views and the initial selection.
    setUpViews();
    initSaveButton();
  }

  @Override
  public void setUpViews() {
    super.setUpViews();
    maleLayout = findViewById(R.id.user_male_layout);
    femaleLayout = findViewById(R.id.user_female_layout);
    maleLayout.setOnClickListener(this);
    femaleLayout.setOnClickListener(this);
    // A missing extra defaults to 1. A value of 0 is also treated as male, and any value other
    // than 1 after that selects female.
    sex = getIntent().getIntExtra("sex", 1);
    if (sex == 0) {
      sex = 1;
    }
    if (sex == 1) {
      selectLayout(R.id.user_male_layout);
    } else {
      selectLayout(R.id.user_female_layout);
    }

  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.user_male_layout) {
      sex = 1;
      selectLayout(R.id.user_male_layout);

    } else if (id == R.id.user_female_layout) {
      sex = 2;
      selectLayout(R.id.user_female_layout);

    } else if (id == R.id.head_right_layout) {
      HashMap<String, String> params = new HashMap<>();
      showLoading();
      // The map is built fresh for each save and carries only the sex code, e.g. "2" after tapping
      // female.
      params.put("sex", String.valueOf(sex));
      request(UserManager.getInstance().updateUcenter(params),
          Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
              setResult(Activity.RESULT_OK);
              loadUser();
              finish();
            }
          });
    }
  }

  /**
   * Hides the old check mark only when a different, real option was selected, then shows the new
   * one. For example, male then female hides male's mark and shows female's, while tapping male
   * again just shows it again.
   */
  public void selectLayout(int newSelectId) {
    if(newSelectId!=selectedLayoutId){
      if(selectedLayoutId!=-1){
        setCheckVisible(selectedLayoutId, false);
      }
    }
    if(newSelectId!=-1){
      setCheckVisible(newSelectId, true);
    }
    selectedLayoutId = newSelectId;
  }

  // the check mark is the second child of each option layout
  private void setCheckVisible(int layoutId,boolean visible) {
    // Expects layoutId to name a RelativeLayout whose child at index 1 is an ImageView; any other
    // layout shape fails the casts.
    RelativeLayout layout = ((RelativeLayout) findViewById(layoutId));
    ImageView icon = ((ImageView) layout.getChildAt(1));
    if (visible) {
      icon.setVisibility(View.VISIBLE);

    } else {
      // GONE rather than INVISIBLE, so the hidden mark takes up no space.
      icon.setVisibility(View.GONE);
    }
  }


  private void initSaveButton() {


    saveText = ((TextView) findViewById(R.id.head_right));
    saveText.setText(getString(R.string.save));
    saveLayout = findViewById(R.id.head_right_layout);
    // Save clicks share onClick with the option taps and are told apart there by the
    // head_right_layout id.
    saveLayout.setOnClickListener(this);
  }


  /**
   * Fetches the profile with getUcenter and, on success, keeps it in user and stores it through
   * UserManager.saveUserInfo.
   */
  private void loadUser() {
    request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
      @Override
      public void onSuccess(UserVo result) {
        user = result;
        UserManager.getInstance().saveUserInfo(user,UserInfoSexActivity.this);
      }
    });
  }
}
