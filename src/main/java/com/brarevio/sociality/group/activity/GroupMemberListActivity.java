/*
 * Shows a managed group's members in two ViewPager tabs, the member list and the pending-review
 * list, with a header action that opens the invite screen. onCreate reads the GroupVo, setUpViews
 * builds both fragments from it and wires the tabs, and styleHeader then sets the header text and
 * colors. A successful invite shows a toast, and a -3 result from a child screen is passed up
 * before this screen closes.
 */
package com.brarevio.sociality.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.DefaultViewPageAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.fragment.GroupCheckMemberFragment;
import com.brarevio.sociality.group.fragment.GroupMemberListFragment;
import com.brarevio.sociality.group.models.GroupVo;

import java.util.ArrayList;

public class GroupMemberListActivity extends BaseActivity implements View.OnClickListener {



    TextView titleView;
    TextView backView;
    TextView rightView;
    TabLayout tabLayout;
    ViewPager viewPager;


    /**
     * Title resources in the same order as fragments: members first, review second.
     */
    private int[] tabTitles = new int[]{R.string.group_member,
            R.string.group_reviewed};

    private GroupCheckMemberFragment reviewFragment;

    public GroupMemberListFragment memberFragment;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private DefaultViewPageAdapter pagerAdapter;

    private GroupVo groupVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_member_list_layout);

        // The GroupVo is read from the "groupId" extra, as GroupMainActivity.onMemberClick sends
        // it. setUpViews dereferences it, so it must be present.
        groupVo = getIntent().getParcelableExtra("groupId");

        setUpViews();

        styleHeader();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();

        titleView = (TextView) findViewById(R.id.head_title);
        backView = (TextView) findViewById(R.id.head_back_sign);
        rightView = (TextView) findViewById(R.id.head_right);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.group_view_pager);

        Bundle bundle = new Bundle();
        // The member tab gets the whole GroupVo, while the review tab gets only its id under "id".
        bundle.putParcelable("GroupVo", groupVo);

        memberFragment = new GroupMemberListFragment();
        memberFragment.setArguments(bundle);

        fragments.add(memberFragment);

        // A fresh Bundle keeps the review fragment's arguments separate from the member
        // fragment's.
        bundle = new Bundle();
        bundle.putInt("id", groupVo.getId());

        reviewFragment = new GroupCheckMemberFragment();
        reviewFragment.setArguments(bundle);

        fragments.add(reviewFragment);

        pagerAdapter = new DefaultViewPageAdapter(this, getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitleResIds(tabTitles);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabTextColors(getResources().getColor(R.color.group_tab_normal),
                getResources().getColor(R.color.uw_text_color_blank));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_text_color_blank));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
        // setupWithViewPager rebuilds the tabs from the pager adapter's titles, replacing the two
        // tabs added above.
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.head_right_layout).setOnClickListener(this);
    }

    /**
     * Uses the views found in setUpViews, so it must be called after it.
     */
    public void styleHeader() {
         titleView.setText(getString(R.string.group_member));
        backView.setTextColor(getResources().getColor(R.color.uw_text_color_blank));
        rightView.setText(getString(R.string.group_add_member));
        rightView.setTextColor(getResources().getColor(R.color.uw_text_color_blank));
    }

    /**
     * Only the header's right layout is registered, so any click opens the invite screen for this
     * group, searching all users, with request code 1.
     */
    @Override
    public void onClick(View v) {
        // 跳转邀请成员界面
        Intent intent = new Intent(this, GroupAddMemberActivity.class);
        intent.putExtra("searchAll", true);
        intent.putExtra("isCteate", false);
        intent.putExtra("isAddManager", false);
        intent.putExtra("groupId", groupVo.getId());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -3 is forwarded as this screen's own result before it closes, whatever the request code.
        if (resultCode == -3) {
            setResult(-3);
            finish();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // 邀请成功
            ToastUtils.show(this, R.string.group_add_member_sended);
        }
    }
}
