/*
 * Lists the members of one company in a paged RecyclerView and lets company admins remove members
 * by long press. The host must call setCompanyVo before loads can run. reload resets paging and
 * fetches page 1, and scrolling to the end fetches further pages through loadMembers, which
 * appends to members. The refreshing and loadFailed flags make the first page after a reload
 * replace the list, and make a failed page be retried rather than skipped. Removing or adding
 * members reports the new member count as the activity's result.
 */
package xin.jmspace.coworking.ui.company.fragment;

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
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.company.adapter.CompanyMemberListAdapter;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;
import xin.jmspace.coworking.ui.group.SelectionListener;
import xin.jmspace.coworking.ui.utils.ListDialog;

/**
 * 公司成员列表
 */

public class CompanyMemberListFragment extends BaseFragment implements SelectionListener {

    @Bind(R.id.group_member_list)
    RecyclerView groupMemberList;
    @Bind(R.id.uw_no_data_layout)
    ViewSwitcher uwNoDataLayout;

    private CompanyMemberListAdapter memberAdapter;

    /**
     * True until the first page of a reload arrives. It tells onSuccess to replace members
     * instead of appending to them.
     */
    private boolean refreshing;
    /**
     * Set by a failed load, so the next load-more asks for the same page again.
     */
    private boolean loadFailed;

    /**
     * Page number, starting at 1, that loadMembers requests. reload resets it, and onLoadMore
     * advances it unless the last load failed.
     */
    private int page = 1;

    /**
     * The adapter was given this same list in initLayout, so changes made here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<UserVo> members = new ArrayList<UserVo>();

    /**
     * Null until setCompanyVo is called. While it is null, reload only resets state and does not
     * request anything.
     */
    private UserCompanyVo companyVo;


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


    /**
     * Every call restarts from page 1 and replaces the list.
     */
    @Override
    protected void doAlways() {
        super.doAlways();
        reload();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // The adapter works on the members list itself. The footer it adds is the row whose state
        // setFooterState changes.
        memberAdapter = new CompanyMemberListAdapter(getActivity(), this, members, 0);
        memberAdapter.addFooter();


        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(getActivity()
                , LinearLayoutManager.VERTICAL, false);
        groupMemberList.setLayoutManager(layoutManager);
        layoutManager.setOnLoadMoreListener(groupMemberList, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Skips the request while the adapter reports a load in progress or no more data.
                if (memberAdapter.noMoreData || memberAdapter.loading) {
                    return;
                }
                // The page is advanced before the request because loadMembers reads it; after a
                // failed load the same page is asked for again.
                if (!loadFailed) {
                    ++page;
                }
                memberAdapter.setFooterState(-103);
                loadMembers();
            }

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }
        });
        groupMemberList.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 点击该用户，跳到该用户的详情
                Intent intent = new Intent(getContext(), ProfileActivity.class);
                // The tapped position indexes members directly, and the member's id is passed to
                // the profile screen as "uid".
                intent.putExtra("uid", members.get(position).getId());
                getContext().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Removal is offered only when getIsAdmin() is 1, and never for the entry equal to
                // the logged-in user from loadUserInfo.
                if (companyVo.getIsAdmin() == 1 && position <= members.size()) {
                    if (!memberAdapter.getItem(position).equals(UserManager.getInstance().loadUserInfo())) {
                        showRemoveDialog(position);
                    }
                }
                return false;
            }
        });

    }

    /**
     * Shows a one-item dialog titled with the member's real name. Choosing the item dismisses the
     * dialog and removes the member at the position captured here.
     */
    private void showRemoveDialog(final int position) {
        final ListDialog listDialog = new ListDialog(getContext());
        String[] items = {getString(R.string.remove_member1)};
        listDialog.setTitle(getString(R.string.company_remove_message, members.get(position).getRealname()));
        listDialog.setItems(items);
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int id, long selection) {
                listDialog.dismiss();
                removeMember(position);
            }
        });
        listDialog.show();

    }

    /**
     * The UserVo is taken before the request, and on success it is removed by object, not by
     * index. This way the right member goes even if the list changed while the request was
     * running.
     */
    public void removeMember(final int position) {
        final UserVo removed = members.get(position);
        int userId = removed.getId();
        getParentActivity().request(CompanyManager.getInstance().updateCompanyUser(companyVo.getCompany().getId(), userId, 3)
                , Object.class, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {

                        ToastUtils.show(getParentActivity(), R.string.remove_member);
                        members.remove(removed);
                        // 返回有多少人
                        Intent intent = new Intent();
                        intent.putExtra("size", members.size());
                        // Set again on each success, so the activity's result always carries the
                        // latest count.
                        getParentActivity().setResult(Activity.RESULT_OK, intent);
                        memberAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        super.handleError(error);
                        // On error code -3 the activity finishes with result code -3. In every
                        // case the error is also passed to the parent activity, and true is
                        // returned.
                        if (error.getCode() == -3) {
                            getActivity().setResult(-3);
                            getActivity().finish();
                        }
                        getParentActivity().onRequestError(error);
                        return true;
                    }
                });

    }

    /**
     * Paging state is reset before the null check. A later load therefore starts from page 1 and
     * replaces the list even when no company was set at this point.
     */
    public void reload() {
        refreshing = true;
        page = 1;
        memberAdapter.loading = false;
        memberAdapter.noMoreData = false;
        if (companyVo == null) {
            return;
        }
        loadMembers();
    }

    /**
     * Requests the current page for the company in companyVo, which must already be set. Whether
     * the result replaces or extends members depends on refreshing.
     */
    public void loadMembers() {
        getParentActivity().request(
                CompanyManager.getInstance().getCompanyUserList(page, companyVo.getCompany().getId()),
                new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
                }.getType(), false,
                new ResponseCallback<ApiResponse<ArrayList<UserVo>>>() {

                    @Override
                    public void onSuccess(ApiResponse<ArrayList<UserVo>> userVoApiResponse) {
                        // A response with a null result changes nothing: the flags, the list and
                        // the views stay as they were.
                        if (userVoApiResponse.getResult() != null) {
                            loadFailed = false;
                            if (refreshing) {
                                refreshing = false;
                                members.clear();
                            }
                            members.addAll(userVoApiResponse.getResult());
                            // Paging ends once the page number reaches the total. Example: with
                            // totalPage 3, the footer switches to state -104 after page 3; with
                            // totalPage 0, it switches after page 1.
                            if (page >= userVoApiResponse.getTotalPage()) {
                                memberAdapter.setFooterState(-104);
                            }

                            // An empty list hides the RecyclerView and shows child 0 of the
                            // switcher; otherwise the list is shown and the switcher hidden.
                            if (members.isEmpty()) {
                                groupMemberList.setVisibility(View.GONE);
                                uwNoDataLayout.setDisplayedChild(0);
                                uwNoDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                groupMemberList.setVisibility(View.VISIBLE);
                                uwNoDataLayout.setVisibility(View.GONE);
                            }
                            memberAdapter.notifyDataSetChanged();
                            memberAdapter.loading = false;
                        }
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        // The switcher shows child 1 and becomes visible even if members are
                        // already listed. loadFailed makes the next load-more ask for the same
                        // page again.
                        uwNoDataLayout.setDisplayedChild(1);
                        memberAdapter.loading = false;
                        loadFailed = true;
                        uwNoDataLayout.setVisibility(View.VISIBLE);
                        return super.handleError(error);
                    }
                }
        );
    }

    public void setCompanyVo(UserCompanyVo companyVo) {
        this.companyVo = companyVo;
    }

    @Override
    public void onSelectionChanged(int position, int action) {

    }

    /**
     * Retries the current page without resetting paging. After a failed first page refreshing is
     * still true, so the retry replaces the list.
     */
    @OnClick(R.id.no_network_blank_reload)
    public void onClick() {
        loadMembers();
    }

    /**
     * 传过来的members，继续添加成员
     *
     * @param users
     */
    public void addMembers(ArrayList<UserVo> users) {
        for (UserVo member : users) {
            if (!members.contains(member)) {
                members.add(member);
            }
        }
        if (memberAdapter != null) {
            memberAdapter.notifyDataSetChanged();
        }
        // 返回有多少人
        Intent intent = new Intent();
        intent.putExtra("size", members.size());
        getParentActivity().setResult(Activity.RESULT_OK, intent);

    }
}
