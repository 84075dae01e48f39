/*
 * Shows a paged list of a company's members and lets the viewer grant or revoke a member's
 * permission from each row. setUserCompany supplies the company and loads page 1. loadData sends
 * the request chosen by createRequest, either the full member list or a keyword search, and passes
 * the response to onDataLoaded. The adapter reports a row's selection through onSelectionChanged,
 * which opens a confirmation dialog. Confirming calls updatePermission, which changes the member's
 * accountAuth locally on success and closes the hosting activity with result -3 when the server
 * answers with error code -3.
 */
package xin.jmspace.coworking.ui.company.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.ui.company.adapter.CompanyPermissionAdapter;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;
import xin.jmspace.coworking.ui.group.SelectionListener;

/**
 * 企业内成员权限
 *
 */
public class CompanyPermissionListFragment extends LoadListFragment<UserVo> implements BaseRecyclerAdapter.OnItemClickListener, SelectionListener {

    /**
     * Zero until setUserCompany finds a company; loadData sends nothing while it stays zero.
     */
    private int companyId;
    /**
     * Kept so the error handler in updatePermission can name the company in its toast.
     */
    private UserCompanyVo userCompany;

    @Override
    public void loadData(final int page) {
        // Guards calls made before any company is known, including calls from setUserCompany with
        // a null company.
        if (companyId == 0) return;
        getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<UserVo>>>() {
        }.getType(), page == 1, new ErrorCallback<ApiResponse<List<UserVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<UserVo>> response) {
                CompanyPermissionListFragment.this.onDataLoaded(response);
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
        // TextUtils.isEmpty treats both null and "" as no keyword, so the plain member list for
        // this page is requested. Any other keyword searches only within this company, passed as a
        // one-element id array.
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
     * Only stores the keyword; it takes effect on the next createRequest, so the list must be
     * reloaded for it to apply.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onSelectionChanged(int position, int permission) {
        showConfirmDialog(position, permission);
    }


    private void showConfirmDialog(int position, final int type) {
        // The member is read once and captured for the positive button, so the update targets the
        // row that was selected when the dialog was built.
        final UserVo user = (UserVo) getAdapter().getItem(position);
        // Type 4 picks the grant message and a confirm button; any other type picks the revoke
        // message and a close button. Both messages are formatted with the member's real name.
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(type == 4 ? R.string.company_permission_message :
                        R.string.company_permission_dismess_message, ((UserVo) getAdapter().getItem(position)).getRealname()))
                .setPositiveButton(type == 4 ? R.string.confirm : R.string.close,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                updatePermission(user, type);
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining redraws the list from the unchanged UserVo data, so
                                // the row shows its stored permission again.
                                dialog.dismiss();
                                getAdapter().notifyDataSetChanged();
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog redraws the list the same way as the cancel
                        // button.
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .create()
                .show();
    }

    /**
     * @param permission 4：授权；5：取消授权
     */
    public void updatePermission(final UserVo user, final int permission) {
        // The permission is sent as given. On success, accountAuth is set to 0 after a 4 and to 1
        // after a 5, any other value leaves it unchanged, and the list is redrawn.
        getParentActivity().request(CompanyManager.getInstance().updateCompanyUser(companyId, user.getId(), permission), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                if (permission == 4) {
                    user.setAccountAuth(0);
                } else if (permission == 5) {
                    user.setAccountAuth(1);
                }
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                // On code -3, a toast names the company when it has a non-empty name and shows a
                // generic message otherwise, then the activity finishes with result -3.
                if (error.getCode() == -3) {
                    if (!TextUtils.isEmpty(userCompany.getCompany().getName())) {
                        ToastUtils.show(getContext(), getString(R.string.company_no_permission, userCompany.getCompany().getName()));
                    } else {
                        ToastUtils.show(getContext(), R.string.company_no_permission2);
                    }
                    getActivity().setResult(-3);
                    getActivity().finish();
                }
                // Every error also redraws the list, and the method returns true after the base
                // class's handling.
                getAdapter().notifyDataSetChanged();
                return true;
            }
        });
    }


    public void setUserCompany(UserCompanyVo userCompany) {
        this.userCompany = userCompany;
        // A null argument or company keeps the previous companyId, yet page 1 is still requested;
        // loadData then does nothing if no company was ever set.
        if (userCompany != null && userCompany.getCompany() != null) {
            companyId = userCompany.getCompany().getId();
        }
        loadData(1);
    }
}
