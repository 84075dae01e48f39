/*
 * Hosts the refund list. onCreate sets the layout and binds the title view, then setUpViews sets
 * the header text and places a new CancelRentListFragment in R.id.content. That fragment does the
 * paging and the navigation when an item is tapped.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;

/**
 * 退租列表
 */

public class CancelRentListActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_rent_list);
        ButterKnife.bind(this);
        // setUpViews writes to mHeadTitle, so it has to come after ButterKnife.bind.
        setUpViews();
    }

    @Override
    public void setUpViews() {
        // Each call replaces whatever is in R.id.content with a new CancelRentListFragment.
        mHeadTitle.setText(getString(R.string.cancel_list_head));
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new CancelRentListFragment()).commit();
    }
}
