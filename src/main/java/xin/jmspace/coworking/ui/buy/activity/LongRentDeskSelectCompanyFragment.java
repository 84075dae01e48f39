/*
 * Shows the companies as a selectable list with a header and a footer. Tapping a row marks it,
 * returns that company to the caller under "CompanyVo" with RESULT_OK, and goes back. The host
 * passes its intent through setIntent. The intent is stored, and once the adapter exists its
 * "CompanyList" extra replaces the items and its "companySelect" company is preselected. loadData
 * reloads from the user company list, and an OK result for request code 1 appends the returned
 * company to the list.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.base.StaticListFragment;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.LongRentDeskSelectCompanyAdapter;

public class LongRentDeskSelectCompanyFragment extends StaticListFragment<CompanyVo> implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * The caller's intent is kept here so that onFirstCreate can apply it once the adapter exists.
     */
    private Intent intent;

    @Override
    protected LoadListFragment.BaseListAdapter createAdapter() {
        LongRentDeskSelectCompanyAdapter adapter = new LongRentDeskSelectCompanyAdapter();
        adapter.setOnItemClickListener(this);
        adapter.addHeader();
        adapter.addFooter();
        return adapter;
    }

    @Override
    protected ApiCall createRequest() {
        // This is the same user-company request that the host activity uses when it has no
        // "CompanyList" extra.
        return WorkspaceManager.getInstance().getUserCompanyList();
    }

    @Override
    public void onFirstCreate() {
        super.onFirstCreate();
        setBackgroundColorRes(R.color.main_color);
        // The host hands over its intent in its own onCreate, before this list exists.
        setIntent(intent);
    }

    @Override
    protected void loadData() {
        // The response replaces the current items through setData.
        getParentActivity().request(createRequest(), new TypeToken<ArrayList<CompanyVo>>() {
        }.getType(), new ErrorResultCallback<ArrayList<CompanyVo>>() {
            @Override
            public void onSuccess(ArrayList<CompanyVo> companyVos) {
                setData(companyVos);
            }
        });
    }

    @Override
    protected void doAlways() {
    }

    @Override
    protected View createNoDataView(LayoutInflater inflater) {
        // No empty-list view is supplied.
        return null;
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void onItemClick(int position) {
        selectCompany(position);
    }

    private void selectCompany(int position) {
        ((LongRentDeskSelectCompanyAdapter) getAdapter()).setSelectedPosition(position);
        getAdapter().notifyDataSetChanged();
        Intent intent = new Intent();
        // The returned company is the adapter item at the tapped position.
        intent.putExtra("CompanyVo", (CompanyVo) getAdapter().getItem(position));
        // The caller reads the choice under the "CompanyVo" key.
        getActivity().setResult(Activity.RESULT_OK, intent);
        LanlaRexApp.getInstance().goBack();
    }

    @Override
    public boolean canFingerRefresh() {
        // Pull-to-refresh is enabled for this list.
        return true;
    }

    public Intent getCallerIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
        // A null intent is stored, and nothing else changes. Before the list is laid out the
        // intent is only kept; onFirstCreate applies it.
        if (null == intent || getAdapter() == null) return;
        // The list passed by the caller replaces whatever the adapter held.
        if (intent.hasExtra("CompanyList")) {
            getAdapter().setItems(getCallerIntent().getParcelableArrayListExtra("CompanyList"));
        }
        final CompanyVo companyVo = intent.getParcelableExtra("companySelect");
        if (null != companyVo) {
            // indexOf depends on CompanyVo equality. When the company is not found, it returns -1
            // and Math.max(-1, 0) gives 0, so the first item is selected instead.
            int index = Math.max(((ArrayList) (getAdapter().getItems())).indexOf(companyVo), 0);
            ((LongRentDeskSelectCompanyAdapter) getAdapter()).setSelectedPosition(index);
        }
    }

    @Override
    public void onActivityResult(int nRequestCode, int nResultCode, Intent data) {
        super.onActivityResult(nRequestCode, nResultCode, data);
        // The support library packs the fragment index into the upper bits of the request code, so
        // masking with 0xffff recovers the original code. For example, 0x10001 & 0xffff = 1.
        if ((nRequestCode & 0xffff) == 1 && nResultCode == Activity.RESULT_OK) {
            if (null != data) {
                // The company created on the other screen arrives under the "company" key and is
                // appended to the end of the list.
                CompanyVo companyVo = data.getParcelableExtra("company");
                getAdapter().addItem(companyVo);
                getAdapter().notifyDataSetChanged();
            }
        }
    }
}
