/*
 * Shows one group's member list inside a fragment under a fixed title. onCreate inflates the
 * layout, binds views and reads the group from the intent. setUpViews then sets the title and
 * places a GroupMemberListFragment, given that group, into the fragment_context container. The
 * container's content is replaced each time setUpViews runs.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.group.fragment.GroupMemberListFragment;
import xin.jmspace.coworking.ui.group.models.GroupVo;

public class GroupSingleMemberListActivity extends NewBaseActivity {
    private GroupVo group;
    @Bind(R.id.head_title)
    TextView headTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_single_member_list);
        ButterKnife.bind(this);
        // The extra is read as a Parcelable GroupVo stored under the key "groupId". It is null
        // when the intent has no such extra.
        group = getIntent().getParcelableExtra("groupId");
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        headTitle.setText(R.string.group_member);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        GroupMemberListFragment f = new GroupMemberListFragment();
        // The group is handed over before the transaction is committed, so the fragment has it
        // when it is attached.
        f.setGroup(group);
        ft.replace(R.id.fragment_context, f);
        // Allows the replace to go through even after state has been saved, at the cost of not
        // restoring it.
        ft.commitAllowingStateLoss();
    }
}
