/*
 * A company picker list in which tapping a row returns that CompanyVo to the calling activity as
 * the "CompanyVo" result and closes it. The company in the "companySelect" argument is marked
 * selected when the adapter is built and again whenever data arrives. When the "isLong" argument
 * is true, a tap first sends meeting room id, start time, order length and company id to
 * getMeetingRoomCompanyLimit. A company coming back from request code 1 is appended to the list.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.content.Intent;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.base.StaticListFragment;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.List;

import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.RentSelectCompanyAdapter;

public class RentSelectCompanyFragment extends StaticListFragment<CompanyVo> implements
        BaseRecyclerAdapter.OnItemClickListener {
    @Override
    protected LoadListFragment.BaseListAdapter createAdapter() {
        RentSelectCompanyAdapter adapter = new RentSelectCompanyAdapter();
        adapter.setOnItemClickListener(this);
        adapter.removeFooter();
        CompanyVo companyVo;
        if (getArguments() == null) {
            companyVo = null;
        } else {
            companyVo = getArguments().getParcelable("companySelect");
        }
        if ((companyVo != null) && (data != null)) {
            // indexOf gives -1 when the passed company is not in the list, and Math.max turns that
            // into 0. Example: list [A, B] with C passed selects position 0.
            adapter.setSelectedPosition(Math.max(data.indexOf(companyVo), 0));
        }
        return adapter;
    }

    @Override
    public void setData(List<CompanyVo> data) {
        super.setData(data);
        CompanyVo companyVo;
        if (getArguments() == null) {
            companyVo = null;
        } else {
            companyVo = getArguments().getParcelable("companySelect");
        }
        // The adapter may not exist yet when data arrives first, hence the null check.
        RentSelectCompanyAdapter adapter = (RentSelectCompanyAdapter) getAdapter();
        if ((companyVo != null) && (this.data != null) && (adapter != null)) {
            adapter.setSelectedPosition(Math.max(this.data.indexOf(companyVo), 0));
        }
    }

    @Override
    public void onItemClick(final int position) {
        boolean isLong = (getArguments() != null) && getArguments().getBoolean("isLong");
        if (isLong) {
            checkCompanyLimit(position);
        } else {
            finishWithCompany(position);
        }
    }

    private void checkCompanyLimit(final int position) {
        int meetingRoomId= getArguments() == null?0:getArguments().getInt("meetingRoomId",0);
        String  startTime=getArguments() == null?null:getArguments().getString("startTime");
        // orderTimeLength is carried as a string argument and parsed to float here.
        float orderTimeLength=Float.valueOf(getArguments() == null?null:getArguments().getString("orderTimeLength"));
        int companyId=((CompanyVo)getAdapter().getDataItem(position)).getId();
        getParentActivity().request(WorkspaceManager.getInstance().getMeetingRoomCompanyLimit(meetingRoomId,startTime,orderTimeLength,companyId), String.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The company is returned only from onSuccess, so the picker stays open unless the
                // limit request succeeds.
                finishWithCompany(position);
            }
        });

    }

    private void finishWithCompany(int position) {
        ((RentSelectCompanyAdapter) getAdapter()).setSelectedPosition(position);
        getAdapter().notifyDataSetChanged();
        Intent data = new Intent();
        data.putExtra("CompanyVo", (CompanyVo) getAdapter().getDataItem(position));
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits are compared, so a request code of 1 still matches when higher bits
        // are set.
        if ((requestCode & 0xffff) == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                CompanyVo company = data.getParcelableExtra("company");

                // Only the name and id of the returned company are copied into a new CompanyVo,
                // which is appended at the end of the list.
                CompanyVo organization = new CompanyVo();
                organization.setName(company.getName());
                organization.setId(company.getId());

                getAdapter().addItem(organization);
                getAdapter().notifyDataSetChanged();
            }
        }
    }
}
