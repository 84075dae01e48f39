/*
 * Shows the company list screen: sets the layout and header title, then places CompanyListFragment
 * in the content container.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.os.Bundle;
import android.widget.TextView;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.company.fragment.CompanyListFragment;

/**
 * 我的公司: hosts CompanyListFragment (route "companyList").
 */
public class CompanyListActivity extends NewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        ((TextView) findViewById(R.id.head_title)).setText(R.string.company_list_title);
        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would drop that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_content, new CompanyListFragment()).commit();
        }
    }
}
