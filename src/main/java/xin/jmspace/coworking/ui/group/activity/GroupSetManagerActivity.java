/*
 * Lists a group's members with paging, pull-to-refresh and a name search, and lets the user
 * promote a member to manager or demote one through a confirm dialog. Text edits and the refresh
 * gesture call resetPaging, then loadMembers or searchMembers. Reaching the list end advances page
 * and repeats the current mode through refreshData. List requests carry the requestGeneration
 * value at send time, so callbackFor drops responses overtaken by a later reset. memberCallback
 * merges the rest into members, clearing it first when clearPending is set. Role changes go
 * through changeIdentity, which updates the user locally, sets a result and redraws the adapter.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.ui.group.SelectionListener;
import xin.jmspace.coworking.ui.group.adapter.GroupSetManagerAdapter;

public class GroupSetManagerActivity extends NewBaseActivity implements SelectionListener {
    /**
     * Counts from 1. resetPaging sets it back to 1, and each load-more adds one before the next
     * request.
     */
    public int page = 1;
    @Bind(R.id.head_back_sign)
    TextView headBackSign;
    @Bind(R.id.head_view_back_image)
    ImageView headViewBackImage;
    @Bind(R.id.head_view_back)
    LinearLayout headViewBack;
    @Bind(R.id.head_right_image)
    ImageView headRightImage;
    @Bind(R.id.head_right)
    TextView headRight;
    @Bind(R.id.head_right_layout)
    LinearLayout headRightLayout;
    @Bind(R.id.head_layout)
    RelativeLayout headLayout;
    @Bind(R.id.et_search_delete)
    Button etSearchDelete;
    @Bind(R.id.et_search_name)
    EditText etSearchName;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.no_search)
    LinearLayout noSearch;
    @Bind(R.id.activity_group_add_member)
    LinearLayout activityGroupAddMember;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head_bg)
    RelativeLayout headBg;
    @Bind(R.id.group_search_layout)
    LinearLayout mGroupSearchLayout;
    /**
     * Shared by reference with the adapter, so clearing or appending here changes what the list
     * shows after notifyDataSetChanged.
     */
    private ArrayList<UserVo> members = new ArrayList<>();

    private GroupSetManagerAdapter adapter;

    private int groupId;

    /**
     * Set by resetPaging so that the next non-empty response replaces the list instead of being
     * appended to it.
     */
    private boolean clearPending;
    /**
     * Advanced by resetPaging(). Responses to requests sent under an older value are ignored.
     */
    private int requestGeneration;
    // 1: plain member list, 0: search results
    private int searchMode = 1;

    /**
     * Order matters here. groupId must be read before setUpViews, because that method already
     * sends loadMembers. setUpViews must create the adapter before initSearch adds the text
     * watcher, whose resetPaging touches adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_set_member);
        ButterKnife.bind(this);
        // Falls back to 0 when the intent carries no "groupId" extra.
        groupId = getIntent().getIntExtra("groupId", 0);
        setUpViews();
        initTitle();
        initSearch();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        etSearchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Consumes only real Enter key events, so Enter does not trigger the editor's
                // default action. Actions sent without a KeyEvent return false. Searching itself
                // is driven by the text watcher, not this listener.
                return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        refreshLayout.setRefreshStyle(new URLayout(this));
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Paging is reset first so that the reload starts at page 1 and its result
                // replaces the list.
                resetPaging();
                refreshData();
            }

            @Override
            public void onFinish() {

            }
        });
        // The first request goes out with requestGeneration 0 and clearPending false, so its
        // results are appended to the still-empty list.
        loadMembers();
        adapter = new GroupSetManagerAdapter(this, members);
        adapter.addFooter();
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this, ABaseLinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOnLoadMoreListener(rv, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // While the adapter reports no more data or a load in progress, page is not
                // advanced. Without this, page could run past the last page.
                if (adapter.noMoreData || adapter.loading) return;
                page++;
                // footer state: loading more
                adapter.setFooterState(-103);
                refreshData();
            }

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Repeats whichever request mode ran last, at the current page. In search mode it re-reads the
     * box text each time, so later pages follow what is typed now.
     */
    private void refreshData() {
        if (searchMode == 1) {
            loadMembers();
        } else {
            String name = etSearchName.getText().toString();
            etSearchDelete.setVisibility(View.VISIBLE);
            searchMembers(name);
        }
    }

    public void initTitle() {
        headTitle.setText(getString(R.string.group_admin_label));
    }

    private void initSearch() {
        etSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts from page 1. For example, typing "ab" sends two searches
                // under generations 1 and 2, and only the response tagged 2 is applied. Erasing
                // all text switches back to the plain member list.
                if (s.length() > 0) {
                    String str = etSearchName.getText().toString();
                    resetPaging();
                    etSearchDelete.setVisibility(View.VISIBLE);
                    searchMembers(str);
                } else {
                    resetPaging();
                    loadMembers();
                    etSearchDelete.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Advancing requestGeneration invalidates every request still in flight. Clearing the adapter
     * flags lets load-more run again for the new query.
     */
    private void resetPaging() {
        clearPending = true;
        requestGeneration++;
        page = 1;
        adapter.loading = false;
        adapter.noMoreData = false;
    }

    /**
     * Holds the one place where list responses update members, the footer and the empty view. It
     * is reached through callbackFor, or directly for a blank search.
     */
    ResponseCallback memberCallback = new ResponseCallback<ApiResponse<ArrayList<UserVo>>>() {
        @Override
        public void onSuccess(ApiResponse<ArrayList<UserVo>> apiResponse) {
            refreshLayout.finishRefresh();
            // A null or empty result on a later page only ends paging; otherwise it shows the
            // empty view and drops every member. clearPending stays set in this case.
            if (apiResponse == null || apiResponse.getResult() == null || apiResponse.getResult().isEmpty()) {
                // Example: an empty page 3 with clearPending false marks the footer "no more data"
                // and keeps the loaded members. An empty page 1, or any empty reply after a reset,
                // clears the list and shows noSearch instead.
                if (page > 1 && !clearPending) {
                    // footer state: no more data
                    adapter.setFooterState(-104);
                    adapter.noMoreData = true;
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    noSearch.setVisibility(View.VISIBLE);
                    members.clear();
                }
            } else {
                if (clearPending) {
                    clearPending = false;
                    members.clear();
                }
                members.addAll(apiResponse.getResult());
                // Example: with page 2 and a total page count of 2, the footer switches to "no
                // more data" as soon as the rows arrive.
                if (page >= apiResponse.getTotalPage()) {
                    // footer state: no more data
                    adapter.setFooterState(-104);
                }
                if (members.isEmpty()) {
                    refreshLayout.setVisibility(View.GONE);
                    noSearch.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    noSearch.setVisibility(View.GONE);
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public boolean handleError(HttpError httpError) {
            refreshLayout.finishRefresh();
            super.handleError(httpError);
            // Error code -3 closes the screen and hands -3 back to the caller as the activity
            // result.
            if(httpError.getCode() == -3){
                setResult(-3);
                finish();
            }
            return true;
        }
    };

    /**
     * Captures the generation that was current when the request was sent. If resetPaging has run
     * since, a success is ignored and an error is reported as handled without touching the screen.
     */
    private ResponseCallback callbackFor(final int generation) {
        return new ResponseCallback<ApiResponse<ArrayList<UserVo>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<UserVo>> apiResponse) {
                if (generation == requestGeneration) memberCallback.onSuccess(apiResponse);
            }

            @Override
            public boolean handleError(HttpError httpError) {
                if (generation != requestGeneration) return true;
                return memberCallback.handleError(httpError);
            }
        };
    }

    /**
     * Sets searchMode to 1 so later load-more and refresh calls keep paging the plain member list.
     */
    public void loadMembers() {
        searchMode = 1;
        request(SnsManager.getInstance().getGroupMemberList(page, groupId), new TypeToken<ApiResponse<ArrayList<UserVo>>>() {

        }.getType(), callbackFor(requestGeneration));
    }

    public void searchMembers(String str) {
        searchMode = 0;
        // A null or whitespace-only query sends no request. It feeds an empty result straight into
        // memberCallback, which after a reset shows the empty view.
        if (str == null || str.trim().length() <= 0) {
            ApiResponse<ArrayList<UserVo>> apiResponse = new ApiResponse<>();
            apiResponse.setResult(new ArrayList<UserVo>());
            memberCallback.onSuccess(apiResponse);
            return;
        }

        request(SnsManager.getInstance().filterUserInGroup(groupId, 1, str, page), new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
        }.getType(), callbackFor(requestGeneration));
    }

    /**
     * On success, request identity 1 sets the user's local identity to 2 and shows the set-manager
     * toast. Request identity 2 sets it to 3 and shows the remove-manager toast. Both also set
     * RESULT_OK for the caller. Identity 3 only shows a toast.
     */
    public void changeIdentity(final UserVo user, final int identity) {
        request(SnsManager.getInstance().updateGroupMember(groupId, user.getId(), identity), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                if (identity == 1) {
                    user.setGroupIdentity(2);
                    setResult(Activity.RESULT_OK);
                    ToastUtils.show(GroupSetManagerActivity.this, R.string.set_manager_success);
                } else if (identity == 2) {
                    setResult(Activity.RESULT_OK);
                    user.setGroupIdentity(3);
                    ToastUtils.show(GroupSetManagerActivity.this, R.string.remove_manager_success);
                } else if (identity == 3) {
                    ToastUtils.show(GroupSetManagerActivity.this, R.string.remove_member);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                if(error.getCode() == -3){
                    setResult(-3);
                    finish();
                }
                // The list is redrawn on failure too, so the row goes back to showing the user's
                // unchanged identity.
                adapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    /**
     * setText("") fires afterTextChanged with empty text, which resets paging again and reloads
     * the plain list. So clearing the box and tapping delete end in the same state.
     */
    @OnClick(R.id.et_search_delete)
    public void onClick() {
        resetPaging();
        etSearchName.setText("");
    }

    /**
     * Called through SelectionListener, in practice by the adapter, when a row's role control is
     * used.
     */
    @Override
    public void onSelectionChanged(int position, final int role) {
        showRoleDialog(position, role);
    }

    /**
     * Role 1 picks the set-manager message and confirm button, and any other role picks the close
     * wording. position is read from members when the dialog is built and again on confirm, so it
     * must still index that member.
     */
    private void showRoleDialog(final int position, final int role) {
        new AlertDialog.Builder(this).setTitle(getString(R.string.prompt))
                .setMessage(getString(role == 1 ? R.string.set_manager_message : R.string.set_cloes_manager_message, members.get(position).getRealname()))
                .setPositiveButton(role == 1 ? R.string.confirm : R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        changeIdentity(members.get(position), role);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling leaves the data unchanged and redraws the rows, so the list reflects
                // the current members.
                adapter.notifyDataSetChanged();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                adapter.notifyDataSetChanged();
            }
        }).create().show();
    }
}
