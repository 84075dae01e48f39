/*
 * Lists the pending join requests for one company page by page and lets each be accepted or
 * ignored. onFirstCreate builds the adapter and the load-more hook. doAlways reloads from page 1,
 * and loadMembers fetches a page and either replaces or extends the members list. A review comes
 * either from the adapter through onSelectionChanged or from the long-press dialog, and
 * reviewMember sends it. On success it drops that user from the list, and an accepted user is also
 * passed to the member list fragment of the host activity. setCompanyId must be called before
 * loading, since companyId starts at 0.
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
import android.widget.TextView;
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
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.ui.company.activity.CompanyMemberListActivity;
import xin.jmspace.coworking.ui.company.adapter.CompanyMemberListAdapter;
import xin.jmspace.coworking.ui.group.SelectionListener;
import xin.jmspace.coworking.ui.utils.ListDialog;

public class CompanyCheckMemberFragment extends BaseFragment implements SelectionListener {

    /**
     * Pages start at 1. The number goes up before each load-more request and goes back down when
     * that request fails.
     */
    private int pageIndex = 1;
    private ArrayList<UserVo> members = new ArrayList<>();
    @Bind(R.id.group_member_list)
    RecyclerView groupMemberList;
    @Bind(R.id.uw_no_data_layout)
    ViewSwitcher uwNoDataLayout;
    @Bind(R.id.uw_no_data_text)
    TextView uwNoDataText;
    private CompanyMemberListAdapter memberAdapter;
    /**
     * This is set by reloadMembers so that the next successful response clears the list before
     * adding, instead of adding to it.
     */
    private boolean refreshing;
    private int companyId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = initView(inflater, container, R.layout.group_member_list_fragment);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    protected void doAlways() {
        super.doAlways();
        reloadMembers();
    }

    @OnClick(R.id.no_network_blank_reload)
    public void onClick() {

    }

    /**
     * It writes to fields of the adapter, so initLayout must already have run. The paging flags
     * are reset even when companyId is -1 and nothing is fetched.
     */
    public void reloadMembers() {
        refreshing = true;
        pageIndex = 1;
        memberAdapter.loading = false;
        memberAdapter.noMoreData = false;
        if (companyId == -1) {
            return;
        }
        loadMembers();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        memberAdapter = new CompanyMemberListAdapter(getActivity(), this, members, 1);
        memberAdapter.addFooter();
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        groupMemberList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOnLoadMoreListener(groupMemberList, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView parent) {
                // This skips the request while the adapter reports that there is no more data or
                // that a load is already running, so fast scrolling does not request the same page
                // twice.
                if (memberAdapter.noMoreData || memberAdapter.loading) {
                    return;
                }
                ++pageIndex;
                memberAdapter.setFooterState(-103);
                loadMembers();
            }

            @Override
            public void onScrollToTop(RecyclerView parent) {

            }
        });
        groupMemberList.setAdapter(memberAdapter);
        uwNoDataText.setText(R.string.group_no_apply);

        memberAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(getContext(), ProfileActivity.class);
                // The position indexes into members, which is the same list the adapter shows.
                intent.putExtra("uid", members.get(pos).getId());
                getContext().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int pos) {
                showIgnoreDialog(pos);
                return false;
            }
        });
    }

    /**
     * The dialog offers one item. Choosing it sends status 2 for the row that was long-pressed,
     * the outer position, not the index of the item in the dialog.
     */
    private void showIgnoreDialog(final int position) {
        final ListDialog dialog =
                new ListDialog(getContext());
        final String[] items = new String[]{getString(R.string.group_ignore1)};
        dialog.setTitle(getString(R.string.group_apply_message));
        dialog.setItems(items);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                dialog.dismiss();
                reviewMember(position, 2);
            }
        });
        dialog.show();
    }

    public void loadMembers() {
        getParentActivity().request(CompanyManager.getInstance().getCompanyApplyList(pageIndex, this.companyId), new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
        }.getType(), false, new ResponseCallback<ApiResponse<ArrayList<UserVo>>>() {

            @Override
            public void onSuccess(ApiResponse<ArrayList<UserVo>> response) {
                if (response.getResult() != null) {
                    // Only the first response after a reload clears the list. For example, with 20
                    // rows shown, a reload whose page 1 returns 10 leaves 10 rows, while later
                    // pages are added after them.
                    if (refreshing) {
                        refreshing = false;
                        members.clear();
                    }
                    members.addAll(response.getResult());

                    // On the last page the footer is set to state -104. For example, pageIndex 3
                    // with totalPage 3 sets it, and pageIndex 2 does not.
                    if (pageIndex >= response.getTotalPage()) {
                        memberAdapter.setFooterState(-104);
                    }
                    // An empty list hides the RecyclerView and shows the first child of the
                    // no-data switcher, which shows the text set in initLayout.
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
                } else {
                    memberAdapter.loading = false;
                    groupMemberList.setVisibility(View.GONE);
                    uwNoDataLayout.setDisplayedChild(0);
                    uwNoDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                memberAdapter.loading = false;
                // The page number is rolled back so the next load-more asks for the same page
                // again. For example, a failed request for page 3 sets it back to 2, and the next
                // scroll asks for 3.
                if (pageIndex > 1) {
                    --pageIndex;
                }
                // Error code -3 ends the host activity with result -3.
                if (error.getCode() == -3){
                    getActivity().setResult(-3);
                    getActivity().finish();
                }
                return true;
            }
        });
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    @Override
    public void onSelectionChanged(int position, int selection) {
        reviewMember(position, selection);
    }

    /**
     * 审核成员加入公司
     */
    public void reviewMember(final int position, final int status) {
        // The user is read before the request, from the position the row reported; rows removed
        // since then do not change which user the response acts on.
        final UserVo member = members.get(position);
        int userId = member.getId();
        getParentActivity().request(CompanyManager.getInstance().addCompanyUser(this.companyId, userId, status), Object.class, new ResponseCallback() {
            @Override

            public void onSuccess(Object response) {
                // An accepted user sets RESULT_OK on the host and is copied into the member list
                // fragment, so both lists agree without a new fetch.
                if (status == 1) {
                    getParentActivity().setResult(Activity.RESULT_OK);
                    ToastUtils.show(getActivity(), R.string.group_confirm1);
                    // The cast throws if the host is not a CompanyMemberListActivity. The null
                    // checks after it cover only a missing activity or a missing fragment.
                    CompanyMemberListActivity  parentActivity =  (CompanyMemberListActivity)getParentActivity();
                    ArrayList<UserVo> array = new ArrayList<>();
                    array.add(member);
                    if(parentActivity!=null&&parentActivity.memberListFragment!=null){
                        parentActivity.memberListFragment.addMembers(array);
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.group_ignore);
                }
                // The user is removed by object, not by index, so rows that shifted while the
                // request ran do not cause the wrong one to be dropped.
                members.remove(member);
                memberAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);

                // On code -3 the activity is finished and the server's message is shown as a
                // toast. Other errors do not change the list.
                if (error.getCode() == -3) {
                    getActivity().setResult(-3);
                    getActivity().finish();
                    LanlaRexApp.getInstance();
                    LanlaRexApp.showToastMessage(error.getMessage());
                }
                return true;
            }
        });
    }
}
