/*
 * Lists the members of one company page by page, lets the user filter them by name, and asks for
 * confirmation before changing a member's role. onCreate reads the company from the intent,
 * setUpViews builds the list and requests page 1, and bindSearchListeners watches the search box.
 * Both loadMembers and searchMembers deliver into the shared loadCallback, which replaces or
 * extends users depending on page and clearPending. searchMode records which of the two was last
 * used, so refresh and load-more repeat the same kind. A confirmed role change goes to
 * updateMemberRole, which adjusts companyVo's manager count and returns it as the activity result.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.ui.company.adapter.CompanySetManagerAdapter;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;
import xin.jmspace.coworking.ui.group.SelectionListener;

public class CompanySetManagerActivity extends NewBaseActivity implements SelectionListener {

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.et_search_name)
    EditText mEtSearchName;
    @Bind(R.id.group_search_layout)
    LinearLayout mGroupSearchLayout;
    @Bind(R.id.company_recycler_view)
    RecyclerView mCompanyRecyclerView;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    @Bind(R.id.no_search)
    LinearLayout mNoSearch;
    @Bind(R.id.et_search_delete)
    Button mEtSearchDelete;

    /**
     * Copied from companyVo in onCreate and sent with every list, search and role request.
     */
    private int companyId;
    /**
     * Page number of the most recent list or search request, starting at 1. resetPaging sets it
     * back to 1, load-more increments it, and loadCallback compares it to decide between replacing
     * and appending.
     */
    public int page = 1;
    /**
     * Set by resetPaging so that the next non-empty response replaces users instead of appending
     * to it; loadCallback clears it once it has been used.
     */
    private boolean clearPending;
    private CompanySetManagerAdapter adapter;
    /**
     * The one list the adapter displays. loadCallback clears and fills it in place, and
     * showConfirmDialog reads members from it by position.
     */
    private ArrayList<UserVo> users = new ArrayList<>();
    /**
     * 1 after loadMembers and 0 after searchMembers; loadCurrentPage reads it to decide which
     * request to repeat.
     */
    private int searchMode = 1;
    /**
     * Read from the intent; updateMemberRole changes its manager count and sends it back to the
     * caller.
     */
    private UserCompanyVo companyVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_set_manager_layout);
        ButterKnife.bind(this);
        // The intent must carry a UserCompanyVo under this key, because the next line immediately
        // reads its company id.
        companyVo=getIntent().getParcelableExtra("UserCompanyVo");
        companyId = companyVo.getCompany().getId();
        // Must run before bindSearchListeners. setUpViews creates the adapter that resetPaging
        // touches from the text watcher, and it issues the first list request for page 1.
        setUpViews();
        initTitle();
        bindSearchListeners();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        mRefreshLayout.setRefreshStyle(new URLayout(this));
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-to-refresh starts again from page 1 and repeats the last kind of request,
                // so refreshing during a search re-runs that same search rather than loading the
                // full list.
                resetPaging();
                loadCurrentPage();
            }

            @Override
            public void onFinish() {

            }
        });
        // The page-1 request is sent before the adapter below exists, and loadCallback uses the
        // adapter, so its response must not be handled before this method returns.
        loadMembers();
        // The adapter is rebuilt on every setUpViews but always wraps the same users list.
        adapter = new CompanySetManagerAdapter(this, users);
        // The footer row's state is changed later by load-more and by loadCallback when the last
        // page has arrived.
        adapter.addFooter();
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCompanyRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOnLoadMoreListener(mCompanyRecyclerView, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Nothing is requested while the adapter is marked as loading or as having no more
                // data; resetPaging clears both flags. page is increased before the request so
                // loadCallback sees the new number, for example going from 1 to 2 makes the result
                // be appended.
                if (!adapter.loading&&!adapter.noMoreData) {
                    page++;
                    adapter.setFooterState(-103);
                    loadCurrentPage();
                }
            }

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }
        });
        mCompanyRecyclerView.setAdapter(adapter);
    }

    /**
     * Repeats the last kind of request for the current page. In search mode the query is read
     * again from the box and the delete button is kept visible.
     */
    private void loadCurrentPage() {
        if (searchMode == 1) {
            loadMembers();
        } else {
            String char_sequence = mEtSearchName.getText().toString();
            mEtSearchDelete.setVisibility(View.VISIBLE);
            searchMembers(char_sequence);
        }
    }

    private void bindSearchListeners() {
        mEtSearchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An Enter key event is consumed; every other editor action returns false so the
                // default handling runs. Searching is started by text changes, not by Enter.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }

        });
        mEtSearchName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts again from page 1. Typing "ab" sends two searches, first for
                // "a" and then for "ab". Text made only of spaces has a length above 0, so it
                // comes here, and searchMembers then answers it locally with an empty result.
                if (s.length() > 0) {
                    String c = mEtSearchName.getText().toString();
                    resetPaging();
                    mEtSearchDelete.setVisibility(View.VISIBLE);
                    searchMembers(c);
                } else {
                    // Clearing the box switches back to the full member list and hides the delete
                    // button.
                    resetPaging();
                    loadMembers();
                    mEtSearchDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only resets paging state and sends no request; each caller follows it with one. Clearing the
     * adapter flags lets load-more run again after the list had reached its end.
     */
    private void resetPaging() {
        clearPending = true;
        page = 1;
        adapter.loading = false;
        adapter.noMoreData = false;
    }

    private void initTitle() {
        mHeadTitle.setText(getString(R.string.group_admin_label));
    }

    @OnClick(R.id.et_search_delete)
    public void onClick() {
        // Setting the text to "" runs afterTextChanged with empty text, which resets paging again
        // and calls loadMembers. The list reload therefore comes from the watcher and not from
        // this method.
        resetPaging();
        mEtSearchName.setText("");
    }

    public void loadMembers() {
        // Requests the current page of the company's full user list; the response goes to
        // loadCallback.
        searchMode = 1;
        request(CompanyManager.getInstance().getCompanyUserList(page, companyId), new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
        }.getType(), loadCallback);
    }

    public void searchMembers(String queryText) {
        searchMode = 0;
        // A null or blank query sends no request. It passes an empty result straight to
        // loadCallback, which hides the list and shows the no-search view. For example, "  " trims
        // to length 0 and ends up here.
        if (queryText == null || queryText.trim().length() <= 0) {
            ApiResponse<ArrayList<UserVo>> usersResponse = new ApiResponse<ArrayList<UserVo>>();
            usersResponse.setResult(new ArrayList<UserVo>());
            loadCallback.onSuccess(usersResponse);
        } else {
            request(CompanyManager.getInstance().filterUserInCompany(new int[]{companyId}, queryText, page, 1), new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
            }.getType(), false, loadCallback);
        }
    }

    /**
     * Shared by the full-list and the search requests; it is the only place where users is changed
     * after loading.
     */
    ResponseCallback<ApiResponse<ArrayList<UserVo>>> loadCallback = new ResponseCallback<ApiResponse<ArrayList<UserVo>>>() {
        @Override
        public void onSuccess(ApiResponse<ArrayList<UserVo>> usersResponse) {
            mRefreshLayout.finishRefresh();
            // A null response, a null result and an empty result all end here: the list is hidden,
            // the placeholder is shown and users is emptied.
            if (usersResponse == null || usersResponse.getResult() == null || usersResponse.getResult().isEmpty()) {
                mRefreshLayout.setVisibility(View.GONE);
                mNoSearch.setVisibility(View.VISIBLE);
                users.clear();
            } else {
                // Any page-1 response, or the first after a reset, replaces the list. Later pages
                // append to it.
                if (clearPending || page == 1) {
                    clearPending = false;
                    users.clear();
                }
                users.addAll(usersResponse.getResult());
                // Once page reaches the server's total page count, the footer is switched to its
                // end state. With totalPage 3, page 3 switches it and page 2 leaves it unchanged.
                if (page >= usersResponse.getTotalPage())
                    adapter.setFooterState(-104);
                if (users.isEmpty()) {
                    mRefreshLayout.setVisibility(View.GONE);
                    mNoSearch.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mNoSearch.setVisibility(View.GONE);
                }
            }
            // Called on both branches so that the adapter redraws from users.
            adapter.notifyDataSetChanged();
        }

        @Override
        public boolean handleError(HttpError error) {
            // The refresh indicator is stopped before anything else. An error code of -3 is passed
            // back to the caller as the result code, and the screen closes.
            mRefreshLayout.finishRefresh();
            super.handleError(error);
            if (error.getCode() == -3) {
                setResult(-3);
                finish();
            }
            return true;
        }


    };

    @Override
    public void onSelectionChanged(int position, int type) {
        showConfirmDialog(position, type);
    }

    /**
     * position indexes users when the dialog is built; that member is kept for confirmation. type 1 picks
     * the set-manager texts; any other value picks the removal texts.
     */
    private void showConfirmDialog(final int position, final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        // The member is taken from users now, so confirming acts on this user even if users
        // changes while the dialog is open.
        final UserVo member = users.get(position);
        builder.setMessage(getString(type == 1 ? R.string.set_manager_message : R.string.set_cloes_manager_message, member.getRealname()));
        builder.setPositiveButton(type == 1 ? R.string.confirm : R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog's type is passed on unchanged as the role for the request.
                updateMemberRole(member, type);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling, and dismissing the dialog by back or outside touch below, both make
                // the rows redraw from the unchanged data.
                adapter.notifyDataSetChanged();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                adapter.notifyDataSetChanged();
            }
        });
        builder.create().show();
    }

    /**
     * Sends the role change. On success, role 1 sets the member's identity to 0 and raises the
     * manager count, for example from 2 to 3. Role 2 lowers the count and sets identity 1. Both
     * return companyVo as RESULT_OK with type 2562. Role 3 only shows a toast, and any other role
     * changes nothing.
     */
    public void updateMemberRole(final UserVo member, final int role) {
        request(CompanyManager.getInstance().updateCompanyUser(companyId, member.getId(), role), Object.class, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object roleResponse) {
                if (role == 1) {
                    member.setCompanyIdentity(0);
                    companyVo.setCompanyManagerCnt(companyVo.getCompanyManagerCnt() + 1);
                    Intent intent = new Intent();
                    intent.putExtra("type", 2562);
                    intent.putExtra("UserCompanyVo", companyVo);
                    setResult(RESULT_OK, intent);
                    ToastUtils.show(CompanySetManagerActivity.this, R.string.set_manager_success);
                } else if (role == 2) {
                    companyVo.setCompanyManagerCnt(companyVo.getCompanyManagerCnt() - 1);
                    Intent intent = new Intent();
                    intent.putExtra("type", 2562);
                    intent.putExtra("UserCompanyVo", companyVo);
                    setResult(RESULT_OK, intent);
                    member.setCompanyIdentity(1);
                    ToastUtils.show(CompanySetManagerActivity.this, R.string.remove_manager_success);
                }else if(role==3){
                    ToastUtils.show(CompanySetManagerActivity.this, R.string.remove_member);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                // A -3 error code is passed back as the result code and the screen closes; the
                // rows are redrawn in every error case.
                if (error.getCode() == -3) {
                    setResult(-3);
                    finish();
                }
                adapter.notifyDataSetChanged();
                return true;
            }

        });
    }

}
