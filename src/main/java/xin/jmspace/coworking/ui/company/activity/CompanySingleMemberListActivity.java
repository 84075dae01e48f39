/*
 * Shows the members of one company under a fixed title by hosting CompanyMemberListFragment in the
 * fragment_context container. onCreate reads the UserCompanyVo extra and then calls setUpViews,
 * which hands that object to a new fragment.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.company.fragment.CompanyMemberListFragment;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;

public class CompanySingleMemberListActivity extends NewBaseActivity {
    @Bind(R.id.head_title) TextView headTitle;
    private UserCompanyVo userCompanyVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_single_member_list);
        ButterKnife.bind(this);
        // Must be read before setUpViews, because the fragment is given this value; if the extra
        // is absent, null is passed on.
        userCompanyVo =getIntent().getParcelableExtra("UserCompanyVo");
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        headTitle.setText(R.string.company_member);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each setUpViews replaces any earlier fragment in fragment_context with a new
        // one.
        CompanyMemberListFragment memberListFragment = new CompanyMemberListFragment();
        memberListFragment.setCompanyVo(userCompanyVo);
        ft.replace(R.id.fragment_context, memberListFragment);
        // commitAllowingStateLoss also commits after the activity state has been saved; in that
        // case the change may be lost if the state is later restored.
        ft.commitAllowingStateLoss();
    }
}
