/*
 * Shows a group's members and its review list as two tabbed pages, and opens the add-member screen
 * from the header. onCreate binds views, reads the GroupVo from the intent, sets the header text,
 * then builds both fragments into a ViewPager whose page titles come from tabTitleIds. Adding a
 * member starts GroupAddMemberActivity for a result. onActivityResult either passes a -3 result
 * code upward and closes, or shows a toast after a successful add.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.www.utils.ToastUtils;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.group.fragment.GroupCheckMemberFragment;
import xin.jmspace.coworking.ui.group.fragment.GroupMemberListFragment;
import xin.jmspace.coworking.ui.group.models.GroupVo;
import xin.jmspace.coworking.ui.personal.order.adapter.OrderListViewPageAdapter;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

/**
 * 群成员列表
 */
public class GroupMemberListActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head_back_sign)
    TextView headBackSign;
    @Bind(R.id.head_right)
    TextView headRight;

    /**
     * This fragment gets the whole GroupVo, while checkMemberFragment gets only the group id.
     */
    public  GroupMemberListFragment memberListFragment;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.group_view_pager)
    ViewPager groupViewPager;

    private OrderListViewPageAdapter pagerAdapter;
    private GroupCheckMemberFragment  checkMemberFragment;
    /**
     * Filled once in setUpViews and handed to the pager adapter, so a position in this list is a
     * page position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private GroupVo group;
    /**
     * The order must match the order of fragments added in setUpViews: index 0 is the member list,
     * index 1 is the review list.
     */
    private int[] tabTitleIds = new int[]{R.string.group_member, R.string.group_reviewed};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_member_list_layout);
        ButterKnife.bind(this);
        // The "groupId" extra carries a whole GroupVo parcel, not an id. setUpViews and onClick call
        // group.getId(), so this extra must be present.
        group = getIntent().getParcelableExtra("groupId");

        initHeader();
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        memberListFragment = new GroupMemberListFragment();
        // Both fragments are configured before the adapter receives them, so each page already has
        // its group when it is shown.
        memberListFragment.setGroup(group);
        fragments.add(memberListFragment);
        checkMemberFragment = new GroupCheckMemberFragment();
        checkMemberFragment.setGroupId(group.getId());
        fragments.add(checkMemberFragment);
        // The order-list pager adapter is reused here; it takes the fragment list and the string
        // ids used as page titles.
        pagerAdapter = new OrderListViewPageAdapter(this, getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitleIds(tabTitleIds);
        groupViewPager.setAdapter(pagerAdapter);

        tabLayout.setTabTextColors(getResources().getColor(R.color.tab_normal_color), getResources().getColor(R.color.uw_theme_color));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_theme_color));
        // One tab per entry of tabTitleIds, in the same order as the fragments; the tab layout is
        // then attached to groupViewPager.
        tabLayout.addTab(tabLayout.newTab().setText(tabTitleIds[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitleIds[1]));
        tabLayout.setupWithViewPager(groupViewPager);
    }

    public  void initHeader() {
        // The header title reuses the member tab's string.
        headTitle.setText(getString(R.string.group_member));
        headBackSign.setTextColor(getResources().getColor(R.color.rent_order_prompt_text));
        headRight.setText(getString(R.string.group_add_member));
        headRight.setTextColor(getResources().getColor(R.color.uw_text_color_blank));
    }

    @OnClick(R.id.head_right_layout)
    public void onClick() {
        //添加成员
        Intent intent = new Intent(this, GroupAddMemberActivity.class);
        // Here "groupId" carries only group.getId(), not the GroupVo parcel this activity itself
        // received under the same key.
        intent.putExtra("from", GroupMemberListActivity.class.getName());
        intent.putExtra("groupId", group.getId());
        // onActivityResult checks request code 1 before showing the success toast.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -3 is checked before the request code, so any child returning it closes this screen and
        // passes -3 on to whoever started it. GroupNameEditActivity sets this same code when its
        // update fails with error code -3.
        if (resultCode == -3) {
            setResult(-3);
            finish();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            //添加成功
            ToastUtils.show(this, R.string.group_add_member_sended);
        }
    }
}
