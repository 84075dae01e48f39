/*
 * Loads pages of applicants for the company in companyId through LoadListFragment's paging and
 * shows them with CompanyMemberListAdapter in mode 1. Each applicant is settled by handleApply. It
 * is reached either from the adapter's row actions through onMemberAction, or from the long-press
 * dialog with status 2. A successful request drops that applicant's row locally. For status 1 it
 * also sets RESULT_OK on the host and passes the user to the optional MembersAddedListener.
 * setCompanyId must run before the first load because createRequest and handleApply both read
 * companyId.
 */
package cn.lanlarex.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.MemberActionListener;
import cn.lanlarex.company.R;
import cn.lanlarex.company.adapter.CompanyMemberListAdapter;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;
import com.lanlarex.router.Router;

import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists pending join applications for the company set through setCompanyId. Each row can be
 * accepted or ignored through handleApply.
 */
public class CompanyCheckMemberFragment extends LoadListFragment<UserVo> implements MemberActionListener {
    /**
     * Stays 0 until setCompanyId is called; both the list request and the apply request send it.
     */
    private int companyId;

    @Override
    protected void loadData(int page) {
        // The response is parsed as ApiResponse<List<UserVo>> through the TypeToken, and the third
        // argument is true only for the first page.
        getParentActivity().request(createRequest(page),
                new TypeToken<ApiResponse<List<UserVo>>>() {
                }.getType(), page == 1, new ErrorCallback<ApiResponse<List<UserVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<UserVo>> t) {
                onDataLoaded(t);
            }

            @Override
            public boolean handleError(HttpError httpError) {
                super.handleError(httpError);
                // Runs after the base error handling and clears the adapter's loading flag, so a
                // failed page does not leave the list marked as loading.
                getAdapter().loading = false;
                // An error code of -3 is passed on as the activity result and the host activity is
                // closed; returning true marks the error as handled either way.
                if (httpError.getCode() == -3) {
                    getActivity().setResult(-3);
                    getActivity().finish();
                }
                return true;
            }
        });
    }

    @Override
    protected View createEmptyView(LayoutInflater inflater) {
        // Reuses the shared no-data layout, swapping in the no-applications text and clearing the
        // image's background.
        View view = createNoDataView(inflater);
        ((TextView) view.findViewById(R.id.uw_no_data_text)).setText(R.string.group_no_apply);
        ((ImageView) view.findViewById(R.id.uw_no_data_image)).setBackgroundDrawable(null);
        return view;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Mode 1 selects the applicant rows, and passing this as the MemberActionListener routes
        // row actions back to onMemberAction.
        CompanyMemberListAdapter adapter = new CompanyMemberListAdapter(getActivity(), this, 1,
                getItemRes(R.layout.group_member_item));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // getDataItem maps the clicked position to its UserVo, and that user's id is sent to
                // the profile route as "uid".
                intent.putExtra("uid", ((CompanyMemberListAdapter) getAdapter()).getDataItem(position).getId());
                Router.getInstance().open(getContext(), Router.getInstance().getBaseUrl() + "profile", intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                showIgnoreDialog(position);
                return false;
            }
        });
        return adapter;
    }

    @Override
    protected ApiCall createRequest(int lastId) {
        // The lastId argument receives the page number from loadData and is sent together with
        // companyId.
        return CompanyApi.getInstance().getCompanyApplyList(lastId, companyId);
    }

    /**
     * The dialog offers a single choice, so the clicked index is ignored; picking it dismisses the
     * dialog and ignores the long-pressed applicant by calling handleApply with status 2.
     */
    private void showIgnoreDialog(final int position) {
        final ListDialog dialog = new ListDialog(getContext());
        final String[] items = {getString(R.string.group_ignore1)};
        dialog.setTitle(getString(R.string.group_apply_message));
        dialog.setItems(items);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                dialog.dismiss();
                handleApply(position, 2);
            }
        });
        dialog.show();
    }

    /**
     * Only stores the company id used by later list and apply requests. It
     * must be set before the first load.
     */
    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    @Override
    public void onMemberAction(int position, int type) {
        // The adapter's action type is passed through unchanged as the apply status.
        handleApply(position, type);
    }

    /**
     * Status 1 follows the accept branch and any other value follows the ignore branch; in both
     * cases the server call comes first and the row is removed only after it succeeds.
     */
    public void handleApply(final int position, final int status) {
        final CompanyMemberListAdapter adapter = (CompanyMemberListAdapter) getAdapter();
        // The UserVo is captured before the request is sent, so the success path removes and
        // reports that exact object rather than whatever sits at position later.
        final UserVo userVo = adapter.getDataItem(position);
        final int userId = userVo.getId();
        getParentActivity().request(CompanyApi.getInstance().addCompanyUser(companyId, userId, status),
                Object.class,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object jsonElement) {
                        if (status == 1) {
                            getParentActivity().setResult(Activity.RESULT_OK);
                            ToastUtils.show(getActivity(), R.string.group_confirm1);
                            if (membersAddedListener != null) {
                                ArrayList<UserVo> users = new ArrayList<>();
                                // The user read when the request was made, even if rows have
                                // shifted before the response arrives.
                                users.add(userVo);
                                membersAddedListener.onMembersAdded(users);
                            }
                        } else {
                            ToastUtils.show(getActivity(), R.string.group_ignore);
                        }
                        // Removal goes by object, not by index, and runs for both accept and
                        // ignore, followed by a full data-set refresh.
                        adapter.getItems().remove(userVo);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        // A code of -3 closes the host activity with result -3 and shows the
                        // server's message; other errors end after the base handling.
                        super.handleError(error);
                        if (error.getCode() == -3) {
                            getActivity().setResult(-3);
                            getActivity().finish();
                            ToastUtils.show(getActivity(), error.getMessage());
                        }
                        return true;
                    }
                });
    }


    /**
     * Optional; when null, accepted applicants are only removed from the list and nobody is
     * notified.
     */
    private MembersAddedListener membersAddedListener;

    /**
     * Receives a one-element list for each accepted applicant.
     */
    public interface MembersAddedListener {
        void onMembersAdded(List<UserVo> users);
    }

    public void setMembersAddedListener(MembersAddedListener membersAddedListener) {
        this.membersAddedListener = membersAddedListener;
    }
}
