/*
 * Lets the user pick a company by filling a list fragment from one of three sources, checked in
 * this order: a posted list with a preselected entry, a ready list under "listinfo", or a server
 * request. In the posted-list mode, the entries and the preselected one are reduced to copies that
 * hold only id and name. In that mode finish() returns the entry the adapter has selected as the
 * result. When the server returns no companies, the user is routed to company creation and this
 * screen closes.
 */
package xin.jmspace.coworking.ui.personal.order;

import android.content.Intent;
import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import java.lang.reflect.Type;
import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.ui.buy.activity.RentSelectCompanyFragment;
import xin.jmspace.coworking.ui.buy.adapter.RentSelectCompanyAdapter;

public class OrderCompanyActivity extends BaseActivity {

    private RentSelectCompanyFragment companyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_company_activity);
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        setTitleRes(R.string.company_select);
        if (getIntent().hasExtra("postCompanyList")) {
            ArrayList<CompanyVo> list = (ArrayList<CompanyVo>) getIntent().getSerializableExtra("postCompanyList");
            ArrayList<CompanyVo> formatList = new ArrayList<>();
            for (CompanyVo companyVo : list) {
                // 只复制 id 和名称
                CompanyVo formatCompanyVo = new CompanyVo();
                formatCompanyVo.setId(companyVo.getId());
                formatCompanyVo.setName(companyVo.getName());
                formatList.add(formatCompanyVo);
            }
            // The preselected copy is stored as "companySelect" before setCompanies() runs, so it
            // is in the extras bundle handed to the fragment as arguments.
            CompanyVo vo = getIntent().getParcelableExtra("postCompanySelect");
            CompanyVo formatVo = new CompanyVo();
            formatVo.setId(vo.getId());
            formatVo.setName(vo.getName());
            getIntent().putExtra("companySelect", formatVo);
            setCompanies(formatList);
        } else if (getIntent().hasExtra("listinfo")) {
            setCompanies((ArrayList<CompanyVo>) getIntent().getSerializableExtra("listinfo"));
        } else {
            loadCompanies();
        }
    }

    /**
     * The fragment gets all intent extras plus the list under "listinfo" as its arguments, and the
     * same list as its data. The fragment is looked up by id in the layout, so setContentView()
     * must have run first.
     */
    private void setCompanies(final ArrayList<CompanyVo> list) {
        Bundle argus = getIntent().getExtras();
        if (argus == null) {
            argus = new Bundle();
        }
        argus.putParcelableArrayList("listinfo", list);
        companyFragment = (RentSelectCompanyFragment) getSupportFragmentManager().findFragmentById(R.id.rentSelectCompanyFragment);
        companyFragment.setArguments(argus);
        companyFragment.setData(list);
    }

    private void loadCompanies() {
        Type type = new TypeToken<ArrayList<CompanyVo>>() {
        }.getType();
        request(CompanyManager.getInstance().getCompanyList(), type, new ResponseCallback<ArrayList<CompanyVo>>() {
            @Override
            public void onSuccess(ArrayList<CompanyVo> result) {

                // A null or an empty list routes to company creation with source "2". finish()
                // then skips its result block, because this branch only runs without
                // "postCompanyList".
                if (result == null || result.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("source", "2");
                    Router.getInstance().open(OrderCompanyActivity.this, "company_create", intent);
                    finish();
                } else {
                    setCompanies(result);
                }
            }
        });
    }

    @Override
    public void finish() {
        // Only the posted-list mode returns a result. Any other way of closing ends without
        // setResult().
        if (getIntent().hasExtra("postCompanyList")) {
            RentSelectCompanyAdapter adapter = (RentSelectCompanyAdapter) companyFragment.getAdapter();
            CompanyVo vo = adapter.getDataItem(adapter.getSelectedPosition());
            Intent intent = new Intent();
            intent.putExtra("CompanyVo", vo);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
