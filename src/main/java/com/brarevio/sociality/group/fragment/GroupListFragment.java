/*
 * Shows the group list split into the user's own groups and recommended ones, loaded page by page
 * from GroupRepository.getGroupList into a GroupListAdapter. One page counter is shared by every
 * load: pull-to-refresh resets it to 1, as do an OK result from group creation, a type 3 result
 * from a group screen, and a changed stored cookie in onStart. Scrolling to the end increments it
 * unless the adapter reports loading or no more data. Each response is split by flag, replacing
 * the adapter's sections on page 1 and appending to them otherwise. Failures show a reload layout
 * whose button repeats the request.
 */
package com.brarevio.sociality.group.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.SpUtils;

import com.brarevio.sociality.group.activity.GroupCreateActivity;
import com.brarevio.sociality.group.activity.GroupMainActivity;
import com.brarevio.sociality.group.adapter.GroupListAdapter;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.R;
import com.brarevio.sociality.group.GroupRepository;
import com.lanlarex.router.Router;
import cn.lanlarex.businessbase.http.constant.CookieKeys;
import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.refresh.RefreshLayoutProvider;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子列表fragment
 */

public class GroupListFragment extends BaseFragment implements MaterialRefreshListener, GroupListAdapter.OnGroupActionListener {

    private static final String TAG = "GroupListFragment";
    /**
     * View references bound in onCreateView; setupList dereferences several of them, so it needs
     * the view to have been created first.
     */
    RecyclerView recyclerView;
    MaterialRefreshLayout refreshLayout;
    TextView perfectButton;
    LinearLayout completeLayout;
    LinearLayout enterPhoneLayout;
    LinearLayout enterLayout;
    TextView reloadText;
    RelativeLayout noNetworkLayout;
    LinearLayout completeAndEnterLayout;
    RelativeLayout rootLayout;
    private GroupListAdapter adapter;
    /**
     * Reloaded from UserVo.get in every onStart and passed to PerfectInfo; it can be null when no
     * user is stored.
     */
    private UserVo user;
    /**
     * Set by onRefresh and cleared by finishRefresh once the refresh layout has stopped.
     */
    private boolean refreshing = false;
    /**
     * One-based page of the current request. The success callback reads this field, not the value
     * that was sent, to choose between replacing and appending and to compute noMoreData.
     */
    private int page = 1;
    /**
     * The last value read under CookieKeys.COOKIE from the "CookieFile" preferences; onStart
     * compares against it to decide whether to refresh everything.
     */
    private String cookie;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fragment_group_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.group_rv);
        refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh_layout);
        perfectButton = (TextView) view.findViewById(R.id.feed_to_perfect);
        completeLayout = (LinearLayout) view.findViewById(R.id.feed_complete_layout);
        enterPhoneLayout = (LinearLayout) view.findViewById(R.id.feed_enter_phone);
        enterLayout = (LinearLayout) view.findViewById(R.id.feed_enter_layout);
        reloadText = (TextView) view.findViewById(R.id.no_network_blank_reload);
        noNetworkLayout = (RelativeLayout) view.findViewById(R.id.no_network_blank);
        completeAndEnterLayout = (LinearLayout) view.findViewById(R.id.feed_complete_and_enter_layout);
        rootLayout = (RelativeLayout) view.findViewById(R.id.uw_root_layout);
        // Retries with the current page and does not reset it, so after a failed load-more of page
        // 3 the retry fetches page 3 again.
        view.findViewById(R.id.no_network_blank_reload)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadGroups();
                    }
                });
        return view;
    }

    @Override
    public void onFirstCreate() {
        // Captured before the first load, so onStart only refreshes when the stored value later
        // differs from this one.
        cookie = (String) SpUtils.get(getActivity(), "CookieFile", CookieKeys.COOKIE, "");
        setupList();
        loadGroups();
    }

    private void setupList() {
        refreshLayout.setRefreshStyle(RefreshLayoutProvider.getInstance().createLayout(getActivity()));
        refreshLayout.setMaterialRefreshListener(this);
        adapter = new GroupListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new NoAlphaItemAnimator());
        adapter.setListener(this);
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(getActivity());
        layoutManager.setOnLoadMoreListener(recyclerView, new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // The adapter's noMoreData and loading flags stop scroll events after the last
                // page or while a request is marked as running; otherwise the page goes up by one,
                // for example from 2 to 3, and the footer is set to -103 before the request, as
                // onRefresh also does.
                if (adapter.noMoreData || adapter.loading) {
                    return;
                }
                page++;
                adapter.setFooterState(-103);
                loadGroups();
            }

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }
        });
        recyclerView.setLayoutManager(layoutManager);

        enterPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The member-center page is opened through the "memberVip" route with sharing
                // turned off.
                data.putExtra("url", ApiConfig.getUrl(ApiConfig.MEMBER_CENTER));
                data.putExtra("isShare", false);
                Router.getInstance().open(getParentActivity(), "memberVip", data);
            }
        });
        perfectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPerfectInfo();
            }
        });
    }

    private void openPerfectInfo() {
        Intent data = new Intent();
        data.putExtra("UserVo", user);
        data.putExtra("isBack", isBack);
        // Opens PerfectInfo with request code 0x213 and the current user, which may be null;
        // onActivityResult here handles no branch for that code beyond the super call.
        Router.getInstance().open(getParentActivity(), "PerfectInfo", data, 0x213);
    }

    private void loadGroups() {
        this.getParentActivity().request(GroupRepository.getInstance().getGroupList(page), new TypeToken<ApiResponse<List<GroupVo>>>() {
        }.getType(), adapter.isAllGroupsEmpty(), new ResponseCallback<ApiResponse<List<GroupVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<GroupVo>> response) {
                GroupListFragment.this.finishRefresh();
                GroupListFragment.this.noNetworkLayout.setVisibility(View.GONE);
                // The footer is added on the first successful response and reused for every later
                // page.
                if (adapter.footerCount == 0) {
                    adapter.addFooter();
                }
                //过滤出myGroup
                List<GroupVo> myGroups = new ArrayList<>();
                List<GroupVo> recommendGroups = new ArrayList<>();
                for (GroupVo group : response.getResult()) {
                    // Flag 1 puts a group in my groups and any other value puts it in recommended,
                    // so one page can fill both sections.
                    if (group.getFlag() == 1) {
                        myGroups.add(group);
                    } else {
                        recommendGroups.add(group);
                    }
                }
                // Page 1 replaces both sections so a refresh drops stale rows; a later page
                // appends, for example page 2's own groups after page 1's.
                if (page == 1) {
                    GroupListFragment.this.adapter.setMyGroups(myGroups);
                    GroupListFragment.this.adapter.setRecommendGroups(recommendGroups);
                } else {
                    adapter.addMyGroups(myGroups);
                    adapter.addRecommendGroups(recommendGroups);
                }
                adapter.notifyDataSetChanged();
                // With totalPage 3, a response for page 3 sets footer -104 and noMoreData true,
                // which stops onLoadMore; pages 1 and 2 leave noMoreData false. A totalPage of 0
                // already ends paging at page 1.
                if (page >= response.getTotalPage()) {
                    adapter.setFooterState(-104);
                }
                adapter.noMoreData = page >= response.getTotalPage();
                adapter.loading = false;
            }

            @Override
            public boolean handleError(HttpError error) {
                GroupListFragment.this.finishRefresh();
                // Code -5 leaves the footer and the layouts as they are; any other code sets
                // footer -102 and shows the no-network layout. Rows already loaded stay in the
                // adapter, and the page counter is not rolled back.
                if (error.getCode() != -5) {
                    adapter.setFooterState(-102);
                    noNetworkLayout.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }

    @Override
    public void onFinish() {

    }

    private void finishRefresh() {
        // The null check skips the stop when the view has not been bound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (refreshing) {
                refreshing = false;
            }
        }
    }

    @Override
    public void onGroupClick(GroupVo group) {
        // The group screen is opened for result 0x271A with the group id; onActivityResult acts on
        // what it returns.
        Intent i = new Intent(getParentActivity(), GroupMainActivity.class);
        i.putExtra("id", group.getId());
        startActivityForResult(i, 0x271A);
    }

    @Override
    public void onMoreClick() {
        Intent i = new Intent(getParentActivity(), GroupCreateActivity.class);
        // Group creation is opened for result 0x271B, and an OK result reloads everything from
        // page 1.
        startActivityForResult(i, 0x271B);
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Resetting to page 1 makes the callback replace the sections instead of appending. The
        // layout parameter is never read, which lets onActivityResult and onStart call this with
        // null.
        page = 1;
        refreshing = true;
        adapter.setFooterState(-103);
        loadGroups();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. For the group screen the "type" extra picks the action, and
        // any type other than 2, 3 or 4 changes nothing.
        if (requestCode == 0x271A && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int type = data.getIntExtra("type", 0);
                if (type == 2) {
                    // The left group is dropped from my groups by id, with -1 when "id" is
                    // missing. For example, ids 5, 7, 9 and id 7 give 5, 9. If no id matches, the
                    // list is rebuilt unchanged, recommended groups stay as they are and no
                    // request is sent.
                    int group_id = data.getIntExtra("id", -1);
                    ArrayList<GroupVo> myGruopList = new ArrayList<>();
                    for (GroupVo group : adapter.getMyGroups()) {
                        if (group.getId() == group_id) {
                            continue;
                        }
                        myGruopList.add(group);
                    }
                    adapter.setMyGroups(myGruopList);
                    adapter.notifyDataSetChanged();
                } else if (type == 4) {
                    // The returned "group" parcelable takes the slot of the group with the same
                    // id, so order is kept and only my groups are rebuilt.
                    GroupVo g = data.getParcelableExtra("group");
                    ArrayList<GroupVo> myGruopList = new ArrayList<>();
                    for (GroupVo group : adapter.getMyGroups()) {
                        if (group.getId() == g.getId()) {
                            myGruopList.add(g);
                            continue;
                        }
                        myGruopList.add(group);
                    }
                    adapter.setMyGroups(myGruopList);
                    adapter.notifyDataSetChanged();
                } else {
                    if (type == 3) {
                        onRefresh(null);
                    }
                }

            }
        } else if (requestCode == 0x271B && resultCode == Activity.RESULT_OK) {
            onRefresh(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // TextUtils.equals also treats two nulls as equal; a different stored value is remembered
        // and triggers a reload from page 1.
        String newCookie = (String) SpUtils.get(getActivity(), "CookieFile", CookieKeys.COOKIE, "");
        if (!TextUtils.equals(newCookie, cookie)) {
            cookie = newCookie;
            onRefresh(null);
        }
        user = UserVo.get(getActivity());
        // Without a stored user the method returns early and completeAndEnterLayout keeps its
        // current visibility; with one, the layout is hidden.
        if (user == null) {
            return;
        }
        hideEnterLayout();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log(TAG, "onDestroy");
    }


    private void hideEnterLayout() {
        completeAndEnterLayout.setVisibility(View.GONE);
    }
}
