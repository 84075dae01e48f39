/*
 * Runs a company picker. It reads a company list and the current choice from the launching intent
 * and stores the choice's index as selPosition in that intent. It then hands the list and intent
 * to a fragment declared in the layout. Both back routes return the list and its last item as the
 * result, but only when the fragment reports a change, and they finish the activity either way.
 */
package cn.lanlarex.demand.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.company.R;
import cn.lanlarex.demand.fragment.DemandCompanyFragment;

import java.util.ArrayList;

/**
 * 选择发布公司
 */
public class DemandCompanyActivity extends BaseActivity {

    protected DemandCompanyFragment companyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.damand_order_company_activity);
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        setTitleRes(R.string.order_company);
        // The fragment comes from the inflated layout, so this lookup must run after
        // setContentView.
        companyFragment = (DemandCompanyFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);

        ArrayList<CompanyVo> data = getIntent().getParcelableArrayListExtra("listinfo");
        CompanyVo companySelect = getIntent().getParcelableExtra("companySelect");
        if (companySelect != null && data != null) {
            int index = data.indexOf(companySelect);
            // indexOf uses CompanyVo equality. When the choice is not in the list, -1 becomes 0
            // and the first item is selected.
            int selectPosition = Math.max(index, 0);
            // Written into the intent before applyIntent so the fragment reads the position from
            // the same intent.
            getIntent().putExtra("selPosition", selectPosition);
        }
        companyFragment.setData(data);
        companyFragment.applyIntent(getIntent());

    }

    @Override
    protected void onBackClick() {
        // The toolbar back button and the system back key both go through the same result logic.
        handleBackPressed();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }


    private void handleBackPressed() {

        boolean isChanged = companyFragment.isChanged();
        if (isChanged) {
            Intent intent = new Intent();
            // The adapter items are copied into a new ArrayList before being placed in the extra.
            intent.putExtra("CompanyList", new ArrayList<CompanyVo>(companyFragment.getAdapter().getItems()));
            // The last adapter item is returned as the chosen company.
            intent.putExtra("CompanyInfo", (CompanyVo) companyFragment.getAdapter().getDataItem(companyFragment.getAdapter().getItems().size() - 1));
            setResult(RESULT_OK, intent);
        }
        // When nothing changed, no result is set, so the caller receives Android's default
        // RESULT_CANCELED.
        super.finish();
    }
}
