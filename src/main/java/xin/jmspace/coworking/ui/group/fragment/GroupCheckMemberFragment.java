/*
 * Lists the users who applied to join a group, page by page, and lets the user accept or ignore
 * each one. refresh and load-more both go through loadApplicants, which shares page, isRefreshing
 * and loadFailed to decide which page to request and whether to replace or append rows.
 * checkMember sends the decision and removes the row on success. setGroupId must be called before
 * the first load, and initLayout must have created the adapter before refresh runs, since refresh
 * uses it directly.
 */
package xin.jmspace.coworking.ui.group.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.utils.ToastUtils;

import com.example.jmpersonal.personal.ProfileActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.ui.group.SelectionListener;
import xin.jmspace.coworking.ui.group.activity.GroupMemberListActivity;
import xin.jmspace.coworking.ui.group.adapter.GroupMemberListAdapter;
import xin.jmspace.coworking.ui.utils.ListDialog;

/**
 * The applicants tab of the member list: the users who asked to join the group. The confirm
 * button accepts one (flag 1, the user moves to the member tab); a long press offers to ignore it
 * (flag 2). Uses the same layout as GroupMemberListFragment.
 */
public class GroupCheckMemberFragment extends BaseFragment implements SelectionListener {
    @Bind(R.id.group_member_list)
    RecyclerView groupMemberList;
    @Bind(R.id.uw_no_data_layout)
    ViewSwitcher uwNoDataLayout;
    /**
     * Zero until setGroupId is called; each request uses the value set at the moment it is sent.
     */
    private int groupId;
    /**
     * The page most recently requested, starting at 1.
     */
    private int page = 1;
    /**
     * Set by refresh and cleared by the first successful response, which then replaces the rows
     * instead of appending to them.
     */
    private boolean isRefreshing;
    // True after a load error, so the next load-more retries the current page.
    private boolean loadFailed;
    /**
     * Backs the item click handlers, which index into it by adapter position.
     */
    private ArrayList<UserVo> applicants = new ArrayList<>();
    private GroupMemberListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.group_member_list_fragment);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    protected void doAlways() {
        super.doAlways();
        // Each doAlways pass reloads from page 1, discarding any load-more progress.
        refresh();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        adapter = new GroupMemberListAdapter(getActivity(), this, applicants, 1);
        adapter.addFooter();
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        groupMemberList.setLayoutManager(layoutManager);
        layoutManager.setOnLoadMoreListener(groupMemberList, new OnLoadMoreListener() {
            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Skips when the adapter reports no more data or a load already in progress.
                if (adapter.noMoreData || adapter.loading) {
                    return;
                }
                // After a failed load the page number has already been advanced, so it is kept and
                // the same page is retried. Example: if page 2 fails, the next scroll requests
                // page 2 again instead of page 3.
                if (!loadFailed) {
                    page++;
                }
                adapter.setFooterState(-103);
                loadApplicants();
            }
        });
        groupMemberList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), ProfileActivity.class);
                intent.putExtra("uid", applicants.get(position).getId());
                getContext().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                // A long press offers only the ignore action; accepting goes through the adapter's
                // button.
                showIgnoreDialog(position);
                return false;
            }
        });
    }

    private void showIgnoreDialog(final int position) {
        final ListDialog dialog = new ListDialog(getContext());
        dialog.setTitle(getString(R.string.group_apply_message));
        dialog.setItems(new String[]{getString(R.string.group_ignore1)});
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
                dialog.dismiss();
                // Flag 2 is the ignore request. The dialog has a single item, so the clicked index
                // is not checked.
                checkMember(position, 2);
            }
        });
        dialog.show();
    }

    /**
     * The adapter's confirm button (state 1).
     */
    @Override
    public void onSelectionChanged(int position, int state) {
        checkMember(position, state);
    }

    /**
     * Flag 1 accepts the applicant, 2 ignores it; the row leaves the list once the server agrees.
     */
    private void checkMember(final int position, final int flag) {
        // The user object is captured now and later removed as that object rather than by
        // position. A shift in the list while the request runs therefore does not target another
        // row.
        final UserVo user = applicants.get(position);
        getParentActivity().request(SnsManager.getInstance().addMemberByMass(groupId, user.getId(), flag), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (flag == 1) {
                    // Sets RESULT_OK on the parent activity for whatever started it.
                    getParentActivity().setResult(Activity.RESULT_OK);
                    ToastUtils.show(getActivity(), R.string.group_confirm1);
                    Activity activity = getActivity();
                    // When the host is GroupMemberListActivity and its member tab exists, the
                    // accepted user is appended there directly, so that tab needs no reload.
                    if (activity instanceof GroupMemberListActivity
                            && ((GroupMemberListActivity) activity).memberListFragment != null) {
                        ArrayList<UserVo> users = new ArrayList<>();
                        users.add(user);
                        ((GroupMemberListActivity) activity).memberListFragment.appendMembers(users);
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.group_ignore);
                }
                applicants.remove(user);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                // Error code -3 ends the screen and passes -3 back as the activity result; any
                // other error gets only the base handling. Returning true reports the error as
                // handled.
                if (error.getCode() == -3) {
                    getActivity().setResult(-3);
                    getActivity().finish();
                }
                return true;
            }
        });
    }

    public void refresh() {
        // Marks the next successful response as a replacement, resets paging to page 1, and clears
        // the adapter's loading and no-more-data flags so load-more works again.
        isRefreshing = true;
        page = 1;
        adapter.loading = false;
        adapter.noMoreData = false;
        loadApplicants();
    }

    private void loadApplicants() {
        getParentActivity().request(SnsManager.getInstance().getGroupApplyMemberList(page, groupId), new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
        }.getType(), false, new ResponseCallback<ApiResponse<ArrayList<UserVo>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<UserVo>> data) {
                // Only a response that carries a result updates the list and the flags.
                if (data.getResult() != null) {
                    loadFailed = false;
                    if (isRefreshing) {
                        isRefreshing = false;
                        // Old rows are cleared only once new data arrives, so the list stays on
                        // screen during a refresh.
                        applicants.clear();
                    }
                    applicants.addAll(data.getResult());
                    // With totalPage 3, loading page 3 sets the end footer; pages 1 and 2 leave
                    // the footer as it is.
                    if (page >= data.getTotalPage()) {
                        adapter.setFooterState(-104);
                    }
                    // Child 0 of the switcher is shown for an empty list, and child 1 after a
                    // failed load.
                    if (applicants.isEmpty()) {
                        groupMemberList.setVisibility(View.GONE);
                        uwNoDataLayout.setDisplayedChild(0);
                        uwNoDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        groupMemberList.setVisibility(View.VISIBLE);
                        uwNoDataLayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    adapter.loading = false;
                }
            }

            @Override
            public boolean handleError(HttpError error) {
                uwNoDataLayout.setDisplayedChild(1);
                // Keeps the current page number so the next load-more retries it.
                loadFailed = true;
                adapter.loading = false;
                uwNoDataLayout.setVisibility(View.VISIBLE);
                return super.handleError(error);
            }
        });
    }

    /**
     * Must be called before the fragment first loads, since every request reads groupId when it is
     * sent.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * The reload view repeats the current page, with whatever refresh state is pending, rather
     * than resetting to page 1.
     */
    @OnClick(R.id.no_network_blank_reload)
    public void onClick() {
        loadApplicants();
    }
}
