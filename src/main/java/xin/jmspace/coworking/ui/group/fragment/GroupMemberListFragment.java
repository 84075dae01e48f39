/*
 * Shows a paged list of one group's members and lets a manager remove a member. onCreateView
 * inflates and binds the views, onFirstCreate builds the adapter and scroll pager, and doAlways
 * calls refresh, which resets paging and, once setGroup has supplied a group, calls loadMembers.
 * loadMembers fetches the current page into memberList, clearing it first only after a refresh,
 * and switches between the list and a ViewSwitcher holding the empty and error views. The fields
 * page, isRefreshing and loadFailed are shared by the scroll listener, refresh, the reload button
 * and the response callbacks, and refresh needs initLayout to have created the adapter first.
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
import xin.jmspace.coworking.ui.group.adapter.GroupMemberListAdapter;
import xin.jmspace.coworking.ui.group.models.GroupVo;
import xin.jmspace.coworking.ui.utils.ListDialog;

/**
 * 组成员页
 */
public class GroupMemberListFragment extends BaseFragment implements SelectionListener{
    @Bind(R.id.group_member_list)
    RecyclerView groupMemberList;
    /**
     * Child 0 is shown when the loaded list is empty and child 1 after a load error.
     */
    @Bind(R.id.uw_no_data_layout)
    ViewSwitcher uwNoDataLayout;
    private GroupVo group;
    /**
     * 1-based page that loadMembers requests; refresh resets it to 1 and the load-more listener
     * advances it.
     */
    private int page = 1;
    /**
     * Set by refresh so that the next successful response replaces memberList instead of appending
     * to it.
     */
    private boolean isRefreshing;
    /**
     * True after a load error, so the next load-more retries the current page instead of
     * advancing past it.
     */
    private boolean loadFailed;
    /**
     * Passed to the adapter and changed in place; each change here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<UserVo> memberList=new ArrayList<>();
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
        refresh();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        adapter = new GroupMemberListAdapter(getActivity(), this, memberList, 0);
        adapter.addFooter();
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        groupMemberList.setLayoutManager(layoutManager);
        layoutManager.setOnLoadMoreListener(groupMemberList, new OnLoadMoreListener() {
            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Ignores scroll-to-end while the adapter reports a load in progress or no more
                // data.
                if (adapter.noMoreData || adapter.loading) {
                    return;
                }
                // After a failure, page still points at the page that failed, so that page is
                // retried; e.g. page 2 fails and the next scroll asks for 2 again, not 3.
                if (!loadFailed) {
                    page++;
                }
                adapter.setFooterState(-103);
                loadMembers();
            }
        });
        groupMemberList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent goIntent = new Intent(getContext(), ProfileActivity.class);
                // The uid extra carries the tapped member's id to the profile screen.
                goIntent.putExtra("uid", memberList.get(position).getId());
                getContext().startActivity(goIntent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Only a group whose isManager is 1 gets the remove dialog on long click.
                if (group.getIsManager() == 1) {
                    showRemoveDialog(position);
                }
                return false;
            }
        });
    }
    /**
     * Builds a one-option dialog titled with the member's real name; picking the option dismisses
     * it and removes the member at the position captured when the dialog opened.
     */
    private void showRemoveDialog(final int position) {
        final ListDialog dialog = new ListDialog(getContext());
        final String[] list = {
                getString(R.string.remove_member1),
        };
        dialog.setTitle(getString(R.string.group_remove_message,
                memberList.get(position).getRealname()));
        dialog.setItems(list);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                dialog.dismiss();
                removeMember(position);
            }
        });
        dialog.show();
    }

    /**
     * Asks the server to update the member with action code 3. On success it drops the row
     * locally, sets the host activity's result to RESULT_OK and redraws. An error with code -3
     * finishes the activity with result -3, and every error reports itself handled after the base
     * handling.
     */
    public void removeMember(final int position) {
        final int userId = memberList.get(position).getId();
        getParentActivity().request(SnsManager.getInstance().updateGroupMember(group.getId(), userId, 3), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(getParentActivity(), R.string.remove_member);
                memberList.remove(position);
                getParentActivity().setResult(Activity.RESULT_OK);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                if (error.getCode() == -3) {
                    getActivity().setResult(-3);
                    getActivity().finish();
                }
                return true;
            }
        });
    }
    @Override
    public void onSelectionChanged(int position, int action) {

    }

    /**
     * Paging and the adapter flags are reset before the group check, so they are reset even when
     * no group is set yet and nothing is loaded.
     */
    public void refresh() {
        isRefreshing = true;
        page = 1;
        // 初始化
        adapter.loading = false;
        adapter.noMoreData = false;
        if (group == null) {
            return;
        }

        loadMembers();
    }
    /**
     * Adds only users not already present by UserVo.equals, then redraws if the adapter exists;
     * e.g. appending [A, B] to [B] gives [B, A].
     */
    public void appendMembers(ArrayList<UserVo> users) {
        for (UserVo item : users) {
            if (memberList.contains(item)) {
                continue;
            }
            memberList.add(item);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    public void loadMembers() {
        getParentActivity().request(SnsManager.getInstance().getGroupMemberList(page, group.getId()), new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
        }.getType(), false, new ResponseCallback<ApiResponse<ArrayList<UserVo>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<UserVo>> data) {
                // A null result is ignored, so neither the flags nor the views change.
                if (data.getResult() != null) {
                    loadFailed = false;
                    // Clearing here rather than in refresh keeps the old rows on screen until page
                    // 1 arrives.
                    if (isRefreshing) {
                        isRefreshing = false;
                        memberList.clear();
                    }
                    memberList.addAll(data.getResult());
                    // Sets the footer's end state once the current page reaches the total; e.g.
                    // page 3 of 3.
                    if (page >= data.getTotalPage()) {
                        adapter.setFooterState(-104);
                    }

                    // An empty list hides the recycler and shows the no-data child of the
                    // switcher.
                    if (memberList.isEmpty()) {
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
                // A failure shows the switcher's error child and leaves page unchanged for the
                // retry in onLoadMore, then returns the base handler's decision.
                uwNoDataLayout.setDisplayedChild(1);
                loadFailed = true;
                adapter.loading=false;
                uwNoDataLayout.setVisibility(View.VISIBLE);
                return super.handleError(error);
            }
        });
    }
    /**
     * Must be called before refresh for anything to load; loadMembers, removeMember and the
     * long-click check all read this group.
     */
    public void setGroup(GroupVo groupVo) {
        this.group = groupVo;
    }
    @OnClick(R.id.no_network_blank_reload)
    public void onClick() {
        loadMembers();
    }
}
