/*
 * Loads a paged list of a company's members into a CompanyPermissionAdapter, using the same
 * request path as CompanyPermissionListFragment. setUserCompany sets companyId and asks for page
 * 1, createRequest picks the member list or a keyword search, and the response goes to
 * onDataLoaded. Row clicks, long clicks and selection changes are received but cause no action.
 */
package xin.jmspace.coworking.ui.company.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.ui.company.adapter.CompanyPermissionAdapter;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;
import xin.jmspace.coworking.ui.group.SelectionListener;

public class CouponListFragment2 extends LoadListFragment<UserVo> implements BaseRecyclerAdapter.OnItemClickListener, SelectionListener {

    /**
     * Zero until setUserCompany supplies a company; loadData returns early while it is zero.
     */
    private int companyId;

    @Override
    public void loadData(final int page) {
        if (companyId == 0) return;
        getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<UserVo>>>() {
        }.getType(), page == 1, new ErrorCallback<ApiResponse<List<UserVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<UserVo>> response) {
                CouponListFragment2.this.onDataLoaded(response);
            }
        });
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    protected View createNoDataView(LayoutInflater inflater) {
        return View.inflate(getContext(), R.layout.view_no_serach, null);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        CompanyPermissionAdapter adapter = new CompanyPermissionAdapter(getContext());
        adapter.setOnItemClickListener(this);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected ApiCall createRequest(int page) {
        // A null or empty keyword requests the plain member list for the page; otherwise the
        // search is limited to this one company id.
        if (TextUtils.isEmpty(keyword)) {
            return CompanyManager.getInstance().getCompanyUserList(page, companyId);
        } else {
            return CompanyManager.getInstance().filterUserInCompany(new int[]{companyId}, keyword, page, 1);
        }
    }

    /**
     * 搜索关键字
     */
    private String keyword;

    /**
     * Permission changes reported by the adapter are ignored here, so no dialog or server update
     * follows a selection.
     */
    @Override
    public void onSelectionChanged(int position, int permission) {

    }

    public void setUserCompany(UserCompanyVo userCompany) {
        // As in CompanyPermissionListFragment: a null user company or company keeps the previous
        // companyId.
        if (userCompany != null && userCompany.getCompany() != null) {
            companyId = userCompany.getCompany().getId();
        }
        loadData(1);
    }


}
