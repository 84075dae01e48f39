/*
 * Pages through the members of userCompany's company with CompanyMemberListAdapter in mode 0. A
 * long press offers removal only to admins (isAdmin equal to 1), and never on the row equal to the
 * current user. removeMember sends status 3 to updateCompanyUser and drops the row only after
 * success. Both removeMember and addMembers report the resulting member count under "size" with
 * RESULT_OK on the host activity. setUserCompany must be called before the first load and before
 * any long press, since both read userCompany.
 */
package cn.lanlarex.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.MemberActionListener;
import cn.lanlarex.company.R;
import cn.lanlarex.company.adapter.CompanyMemberListAdapter;
import cn.lanlarex.company.models.UserCompanyVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;
import com.lanlarex.router.Router;

import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.ArrayList;
import java.util.List;

public class CompanyMemberListFragment extends LoadListFragment<UserVo> implements MemberActionListener {
    /**
     * Supplies the company id for requests and the isAdmin flag that gates removal; null until
     * setUserCompany.
     */
    private UserCompanyVo userCompany;

    @Override
    protected void loadData(int page) {
        // Same paging request as the applicant list: the third argument is true only for page 1,
        // and results go to onDataLoaded.
        getParentActivity().request(createRequest(page),
                new TypeToken<ApiResponse<List<UserVo>>>() {
                }.getType(), page==1, new ErrorCallback<ApiResponse<List<UserVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<UserVo>> t) {
                onDataLoaded(t);
            }

            @Override
            public boolean handleError(HttpError httpError) {
                super.handleError(httpError);
                // Clears the adapter's loading flag after the base handling; a -3 code closes the
                // host with result -3.
                getAdapter().loading = false;
                if(httpError.getCode() == -3) {
                    getActivity().setResult(-3);
                    getActivity().finish();
                }
                return true;
            }
        });
    }

    @Override
    protected View createEmptyView(LayoutInflater inflater) {
        return createNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Mode 0 selects plain member rows; row actions reach onMemberAction, which does nothing
        // here.
        final CompanyMemberListAdapter adapter = new CompanyMemberListAdapter(getActivity(), this, 0,
                getItemRes(R.layout.group_member_item));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("uid", ((CompanyMemberListAdapter) getAdapter()).getDataItem(position).getId());
                Router.getInstance().open(getContext(), Router.getInstance().getBaseUrl() + "profile", intent);
            }
            @Override
            public boolean onItemLongClick(int position) {
                 /*当前用户不是圈内管理员*/
                if (userCompany.getIsAdmin() != 1) {
                    return false;
                }
                if (position <= adapter.getItemCount()) {
                    // UserVo.equals against the stored current user keeps an admin from being
                    // offered removal of their own row.
                    if (!adapter.getDataItem(position).equals(UserVo.get(getActivity()))) {
                        showRemoveDialog(position);
                    }
                }
                return false;
            }
        });
        return adapter;
    }
    @Override
    protected ApiCall createRequest(int lastId) {

        // lastId carries the page number from loadData, and the company id comes from userCompany.
        return CompanyApi.getInstance().getCompanyUserList(lastId, userCompany.getCompany().getId());
    }
    @Override
    public void onMemberAction(int position, int type) {

    }

    private void showRemoveDialog(final int position) {
        final ListDialog dialog = new ListDialog(getContext());
        final CompanyMemberListAdapter adapter = (CompanyMemberListAdapter) getAdapter();
        final String[] items = {getString(R.string.remove_member1)};
        // The dialog title is formatted with the member's real name; choosing the single item
        // dismisses the dialog and calls removeMember with the long-pressed position.
        dialog.setTitle(getString(R.string.company_remove_message, adapter.getDataItem(position).getRealname()));
        dialog.setItems(items);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                dialog.dismiss();
                removeMember(position);
            }
        });
        dialog.show();
    }


    /**
     * Removes the member at position by sending status 3 to updateCompanyUser. The row is
     * dropped only on success.
     */
    public void removeMember(final int position) {
        final CompanyMemberListAdapter adapter = (CompanyMemberListAdapter) getAdapter();
        final List<UserVo> items = adapter.getItems();
        // The member is captured before the request so the success path removes that object even
        // if rows have shifted in the meantime.
        final UserVo removed = items.get(position);
        int userId = removed.getId();
        getParentActivity().request(CompanyApi.getInstance().updateCompanyUser(userCompany.getCompany().getId(), userId, 3),
                Object.class, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(getParentActivity(), R.string.remove_member);
                        // Removed only after the server confirms, by the member that was requested
                        // from the adapter's current list.
                        List<UserVo> current = adapter.getItems();
                        current.remove(removed);
                        Intent intent = new Intent();
                        // "size" is the member count left after the removal.
                        intent.putExtra("size", current.size());
                        getParentActivity().setResult(Activity.RESULT_OK, intent);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        super.handleError(error);
                        if (error.getCode() == -3) {
                            getActivity().setResult(-3);
                            getActivity().finish();
                        }
                        // After the base handling and the -3 close, the error is also passed to
                        // the parent activity's onRequestError.
                        getParentActivity().onRequestError(error);
                        return true;
                    }
                });

    }

    public void setUserCompany(UserCompanyVo userCompany) {
        this.userCompany = userCompany;
    }

    public void addMembers(ArrayList<UserVo> users) {
        CompanyMemberListAdapter adapter = (CompanyMemberListAdapter) getAdapter();
        List<UserVo> items = adapter.getItems();
        // Duplicates are skipped using contains, that is, equals. For example, adding [A, B] to a
        // list already holding A appends only B, and "size" grows by one.
        for (UserVo user : users) {
            if (!items.contains(user)) {
                items.add(user);
            }
        }
        adapter.notifyDataSetChanged();

        // The result is set even when every user was already present, reporting the unchanged
        // size.
        Intent intent = new Intent();
        intent.putExtra("size", items.size());
        getParentActivity().setResult(Activity.RESULT_OK, intent);
    }
}
