/*
 * Shows a company's members on two swipeable tabs, the member list and the list awaiting review,
 * and lets the user open the add-member screen. onCreate reads the UserCompanyVo and the starting
 * tab index from the intent, binds the views and fills the header. It then builds both fragments,
 * gives them and the tab titles to the pager adapter, and links the TabLayout to the ViewPager. A
 * result of -3 from the add-member screen is passed back up and closes this screen as well.
 */
package xin.jmspace.coworking.ui.company.activity;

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
import xin.jmspace.coworking.ui.company.fragment.CompanyCheckMemberFragment;
import xin.jmspace.coworking.ui.company.fragment.CompanyMemberListFragment;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;
import xin.jmspace.coworking.ui.personal.order.adapter.OrderListViewPageAdapter;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

/**
 * 公司成员管理页
 */
public class CompanyMemberListActivity extends NewBaseActivity {


	/**
	 * Receives the whole UserCompanyVo, whereas checkMemberFragment is given only the company id.
	 */
	public CompanyMemberListFragment memberListFragment;
	private CompanyCheckMemberFragment checkMemberFragment;
	private OrderListViewPageAdapter pagerAdapter;
	private ArrayList<Fragment> fragments = new ArrayList<>();
	/**
	 * Tab order must match the order fragments are added in setUpViews: index 0 is the member list
	 * and index 1 is the review list.
	 */
	private int[] tabTitles = new int[]{R.string.company_member, R.string.group_reviewed};
	/**
	 * Tab to select on open, taken from the "selected" extra and 0 when that extra is absent; it
	 * must be 0 or 1 because only two tabs are added.
	 */
	private int selectedIndex;
	private UserCompanyVo userCompany;
    @Bind(R.id.head_back_sign)
    TextView headBackSign;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head_right)
    TextView headRight;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.group_view_pager)
    ViewPager groupViewPager;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_member_list_layout);
		ButterKnife.bind(this);
		// userCompany is required: setUpViews and onClick both call getCompany().getId() on it.
		userCompany = getIntent().getParcelableExtra("UserCompanyVo");
		selectedIndex = getIntent().getIntExtra("selected", 0);
		initHeader();
		setUpViews();
	}

	@Override
	public void setUpViews() {
		super.setUpViews();
		memberListFragment = new CompanyMemberListFragment();
		memberListFragment.setCompanyVo(userCompany);
		fragments.add(memberListFragment);
		checkMemberFragment = new CompanyCheckMemberFragment();
		checkMemberFragment.setCompanyId(userCompany.getCompany().getId());
		fragments.add(checkMemberFragment);
		// The adapter is given both the fragment list and the title ids, so each pager page has
		// content and a label.
		pagerAdapter = new OrderListViewPageAdapter(this, getSupportFragmentManager());
		pagerAdapter.setFragments(fragments);
		pagerAdapter.setTitleIds(tabTitles);
		groupViewPager.setAdapter(pagerAdapter);
		tabLayout.setTabTextColors(getResources().getColor(R.color.tab_normal_color),
                getResources().getColor(R.color.uw_theme_color));
		tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_theme_color));
		tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
		tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
		tabLayout.setupWithViewPager(groupViewPager);
		// Runs last, after both tabs are added and the pager is linked, so selectedIndex refers to
		// a tab that already exists.
		tabLayout.getTabAt(selectedIndex).select();
	}

	public void initHeader() {
        headTitle.setText(getString(R.string.company_member));
        headBackSign.setTextColor(getResources().getColor(R.color.rent_order_prompt_text));
        headRight.setText(getString(R.string.group_add_member));
        headRight.setTextColor(getResources().getColor(R.color.title_text_color));
	}

    @OnClick(R.id.head_right_layout)
    public void onClick() {
        Intent intent = new Intent(this, CompanyAddMemberActivity.class);
        intent.putExtra("from", CompanyMemberListActivity.class.getName());
        intent.putExtra("companyId", userCompany.getCompany().getId());
        // Request code 1 lets onActivityResult recognise this call when it decides whether to show
        // the sent toast.
        startActivityForResult(intent, 1);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The value -3 is checked before the request code, so it closes this screen whichever
		// request returned it, and it is passed on as this activity's own result.
		if (resultCode == -3) {
			setResult(-3);
			finish();
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			ToastUtils.show(this, R.string.group_add_member_sended);
		}
	}
}
