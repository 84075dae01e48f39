/*
 * Hosts the company-picker list fragment and fills it with companies, taken from the "CompanyList"
 * intent extra when present and otherwise from a request for the user's company list. On both
 * paths the fragment first gets the data and then the activity's intent. That order matters
 * because the fragment's setIntent looks up the preselected company among the items already
 * loaded.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.os.Bundle;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;

public class LongRentDeskSelectCompanyActivity extends NewBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_rent_desk_company);
        setUpViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set on every resume, so it is set again whenever the screen comes back to
        // the front.
        setTitleRes(R.string.order_company);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // The fragment is declared in the layout, so this lookup only finds it after
        // setContentView has inflated that layout.
        final LongRentDeskSelectCompanyFragment fragment = (LongRentDeskSelectCompanyFragment) getSupportFragmentManager().findFragmentById(R.id.rentSelectCompanyFragment);
        if (getIntent().hasExtra("CompanyList")) {
            fragment.setData(getIntent().getParcelableArrayListExtra("CompanyList"));
            fragment.setIntent(getIntent());
        } else {
            loadCompanies(fragment);
        }
        // On the network path the preselection is applied once the response arrives, so it is
        // matched against the loaded items.
    }

    private void loadCompanies(final LongRentDeskSelectCompanyFragment fragment) {
        // The TypeToken makes the response parse as ArrayList<CompanyVo>, the same type the extra
        // path delivers.
        request(WorkspaceManager.getInstance().getUserCompanyList(), new TypeToken<ArrayList<CompanyVo>>() {
        }.getType(), new ResponseCallback<ArrayList<CompanyVo>>() {
            @Override
            public void onSuccess(ArrayList<CompanyVo> companyVoList) {
                fragment.setData(companyVoList);
                fragment.setIntent(getIntent());
            }
        });
    }
}
