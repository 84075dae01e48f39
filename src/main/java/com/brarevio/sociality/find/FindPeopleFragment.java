/*
 * Shows a paged list of people inside a drawer layout, loading either the full list or a filtered
 * search, and lets the user open a profile by tapping a row. A shared filter panel edits a
 * FilterVo held here; on confirm, the fragment rebuilds removable filter chips and reloads. The
 * loadMode field records which request ran last, so pull-to-refresh and scroll-to-load-more repeat
 * the same kind of request. Both request methods share one callback, which uses the reloading flag
 * and pageNo to decide whether to replace or append rows. prepareReload must run before any
 * request that restarts from page one.
 */
package com.brarevio.sociality.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.refresh.RefreshLayoutProvider;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.sociality.R;
import com.brarevio.sociality.SocialityApi;
import com.brarevio.sociality.find.beans.FilterItemVo;
import com.brarevio.sociality.find.beans.FilterVo;
import com.brarevio.sociality.find.widget.FindPeopleFilterPanel;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

/**
 * Implements the panel's confirm listener so that onConfirm runs when the user accepts a filter
 * choice in the drawer.
 */
public class FindPeopleFragment extends BaseFragment implements FindPeopleFilterPanel.OnFilterConfirmListener {

    private RecyclerView recyclerView;
    private MaterialRefreshLayout refreshLayout;
    private LinearLayout noDataLayout;
    private ImageView noDataImage;
    private TextView noDataText;
    private LinearLayout huntFilterLook;
    private EditText searchEdit;
    private ImageView searchDelete;
    private LinearLayout filterHeadLayout;
    private HorizontalScrollView filterScrollView;
    private TextView toPerfectText;
    private LinearLayout completeLayout, enterPhoneLayout, enterLayout, completeAndEnterLayout;
    private DrawerLayout drawerLayout;

    private FindPeopleAdapter adapter;

    /**
     * One-based page index sent as currentPageNo; load-more increments it before requesting, and a
     * failed load-more decrements it back.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set by prepareReload and cleared by the success callback, which then drops the old rows
     * before adding the new page.
     */
    private boolean reloading = false;

    /**
     * 1 means the last list came from loadUsers and 2 means it came from searchUsers; each method
     * sets it itself.
     */
    private int loadMode = 1;

    /**
     * Replaced by the server's FilterVo in loadFilterOptions, which also passes it to the panel;
     * its select indices use -1 for no choice.
     */
    private FilterVo filter = new FilterVo();
    private View filterLabel;

    private UserVo user;
    /**
     * Refilled on every searchUsers call, so it only ever holds the ids of the current skill and
     * interest choices.
     */
    private Vector selectedTagIds = new Vector();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = initView(inflater, container, R.layout.fragment_find_people);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.xlist);
        refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.swipe_layout);

        noDataLayout = (LinearLayout) rootView.findViewById(R.id.uw_no_data_layout);
        noDataImage = (ImageView) rootView.findViewById(R.id.uw_no_data_image);
        noDataText = (TextView) rootView.findViewById(R.id.uw_no_data_text);
        huntFilterLook = (LinearLayout) rootView.findViewById(R.id.hunt_filter_look);
        searchEdit = (EditText) rootView.findViewById(R.id.find_atuser_edit);
        searchDelete = (ImageView) rootView.findViewById(R.id.find_delete);
        filterHeadLayout = (LinearLayout) rootView.findViewById(R.id.hunt_list_head_filter);
        filterScrollView = (HorizontalScrollView) rootView.findViewById(R.id.scroll_view);
        toPerfectText = (TextView) rootView.findViewById(R.id.feed_to_perfect);
        completeLayout = (LinearLayout) rootView.findViewById(R.id.feed_complete_layout);
        enterPhoneLayout = (LinearLayout) rootView.findViewById(R.id.feed_enter_phone);
        enterLayout = (LinearLayout) rootView.findViewById(R.id.feed_enter_layout);
        completeAndEnterLayout = (LinearLayout) rootView.findViewById(R.id.feed_complete_and_enter_layout);
        // The root view is cast directly, so the layout's root element must be a DrawerLayout.
        drawerLayout = (DrawerLayout) rootView;

        filterLabel = rootView.findViewById(R.id.find_people_fifter_laber);

        return rootView;
    }

    @Override
    public void onFirstCreate() {
        // Runs before initLayout, so the filter is reset before the panel and the list are wired
        // up.
        filter.clear();

        initLayout();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when the list has no content rows and no reload is in progress, so
        // returning to a filled list keeps its rows and scroll position.
        if(adapter != null && adapter.getContentItemCount() == 0 && !adapter.refreshing) {
            this.refresh();
        }

        // Filter options are fetched on every resume, not only the first, so the panel receives a
        // fresh FilterVo each time.
        loadFilterOptions();
    }

    @Override
    public void initLayout() {
        // The panel is a shared instance, so each call here rebinds it to this fragment's drawer,
        // label view and confirm callback.
        FindPeopleFilterPanel.getInstance().setDrawer(drawerLayout);
        FindPeopleFilterPanel.getInstance().bindView(filterLabel);
        FindPeopleFilterPanel.getInstance().setOnFilterConfirmListener(this);

        refreshLayout.setRefreshStyle(
                RefreshLayoutProvider.getInstance().createLayout(getActivity())
        );

        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refresh();
            }

            @Override
            public void onFinish() {

            }
        });

        huntFilterLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.hideSoftInput(searchEdit, getActivity());
                FindPeopleFilterPanel.getInstance().openDrawer();
            }
        });

        filterHeadLayout.removeAllViews();

        adapter = new FindPeopleAdapter();
        // The footer is added once here; its state is later changed with the codes -103 and -104
        // by load-more and the list callback.
        adapter.addFooter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The row's UserVo id is passed to the profile route under the key "uid".
                UserVo userVo = (UserVo) adapter.getDataItem(position);
                intent.putExtra("uid", userVo.getId());
                Router.getInstance().open(getContext(), "profile", intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        linearLayoutManager.setOnLoadMoreListener(recyclerView, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Blocks a second page request while one is loading or a reload is running;
                // prepareReload sets refreshing, so scrolling during a reload does nothing. On
                // success from page 1 this sends page 2.
                if (!adapter.loading && !adapter.refreshing) {
                    pageNo++;
                    adapter.setFooterState(-103);
                    // Repeats the same kind of request that produced the current rows, so paging
                    // through a search stays within that search.
                    if (loadMode == 1) {
                        loadUsers();
                    } else {
                        searchUsers();
                    }
                }
            }

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        noDataImage.setBackgroundResource(R.drawable.uw_hunt_no_data_image);
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText(getString(R.string.no_find_atuser2));

        bindSearchListeners();

        enterPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("url", ApiConfig.getUrl(ApiConfig.MEMBER_CENTER));
                intent.putExtra("isShare", false);
                Router.getInstance().open(getParentActivity(), "MemberCenter", intent);
            }
        });

        toPerfectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPerfectInfo();
            }
        });
    }

    /**
     * Sends the user read in onStart, which may be null if none was found, and opens the route
     * with request code 531.
     */
    private void openPerfectInfo() {
        Intent intent = new Intent();
        intent.putExtra("UserVo", user);
        intent.putExtra("isBack", isBack);
        Router.getInstance().open(getParentActivity(), "PerfectInfo", intent, 531);
    }

    private void bindSearchListeners() {
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the release of Enter and consumes it; the key-down event and other
                // keys return false.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if(searchEdit.getText().toString().length()>0){
                        searchDelete.setVisibility(View.VISIBLE);
                        prepareReload();
                        searchUsers();
                    }else{
                        searchDelete.setVisibility(View.GONE);
                        prepareReload();
                        reloadList();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        searchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String keyword = searchEdit.getText() != null ? searchEdit.getText().toString() : null;
                // Does nothing when the box is already empty, so tapping the icon twice does not
                // trigger a second reload.
                if (!TextUtils.isEmpty(keyword)) {
                    ViewUtils.hideSoftInput(searchEdit, getActivity());
                    searchEdit.setText(null);
                    searchDelete.setVisibility(View.GONE);
                    prepareReload();
                    reloadList();
                }
            }
        });
    }

    /**
     * Resets paging to page 1, marks the adapter as refreshing so load-more is ignored, and sets
     * reloading so the callback will replace rather than append rows.
     */
    private void prepareReload() {
        pageNo = 1;
        adapter.loading = false;
        adapter.refreshing = true;
        reloading = true;
    }

    public void refresh() {
        prepareReload();

        // Scrolls to the top only when content rows exist, before the page-1 request is sent.
        if (recyclerView != null && adapter.getContentItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }

        if (loadMode == 1) {
            loadUsers();
        } else {
            searchUsers();
        }
    }

    /**
     * 加载所有入驻人
     */
    public void loadUsers() {
        // Sets the mode to 1 so later refreshes and load-more requests repeat this unfiltered
        // request with the current pageNo.
        loadMode = 1;
        Map<String, String> params = CommonParams.getParams();
        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // The same type value "1,3" is also sent by searchUsers.
        params.put("type", "1,3");
        getParentActivity().request(
                SocialityApi.getInstance().getAllEnterUsers(params),
                new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
                }.getType(),
                false,
                userListCallback
        );
    }

    /**
     * 获取筛选条件
     */
    public void loadFilterOptions() {
        getParentActivity().request(
                SocialityApi.getInstance().getFilterCondition(),
                FilterVo.class,
                false,
                new ResponseCallback<FilterVo>() {
                    @Override
                    public void onSuccess(FilterVo filterVo) {
                        // On success the field is replaced by the new object, and the panel is
                        // given the same reference, so both work on one FilterVo.
                        filter = filterVo;
                        FindPeopleFilterPanel.getInstance().setFilter(filter);
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        // A failed fetch leaves the previous filter and panel state unchanged.
                        return true;
                    }
                }
        );
    }

    /**
     * 根据筛选条件搜索人
     */
    public void searchUsers() {

        Map<String, String> params = CommonParams.getParams();
        String s = searchEdit.getText() != null ? searchEdit.getText().toString() : null;

        // Sets the mode to 2 so later refreshes and load-more requests repeat this search with the
        // same filters and keyword.
        loadMode = 2;

        selectedTagIds.clear();

        if(this.filter.getSelectSkillTags() != -1) {
            FilterItemVo selectedSkillTagItem = this.filter.getSkillTags().get(this.filter.getSelectSkillTags());
            if(selectedSkillTagItem != null) {
                selectedTagIds.add(selectedSkillTagItem.getId());
            }
        }
        if(this.filter.getSelectInterest() != -1) {
            FilterItemVo selectedInterestTagItemVo = this.filter.getInterestTags().get(this.filter.getSelectInterest());
            if(selectedInterestTagItemVo != null) {
                selectedTagIds.add(selectedInterestTagItemVo.getId());
            }
        }

        // Tags are numbered in the order they were added: a skill and an interest give tag[0] and
        // tag[1], and an interest alone gives tag[0].
        for(int i = 0; i < selectedTagIds.size(); i ++) {
            params.put("tag[" + i + "]", String.valueOf(selectedTagIds.get(i)));
        }


        if(this.filter.getSelectWorkstages() != -1) {
            FilterItemVo selectWorkItem = this.filter.getWorkstages().get(this.filter.getSelectWorkstages());
            if(selectWorkItem != null) {
                params.put("workstageId", String.valueOf(selectWorkItem.getId()));
            }
        }
        if(this.filter.getSelectConstellation() >= 0) {
            // The selection index is shifted by one when sent, so a selected index of 0 is sent as
            // 1 and index 11 as 12.
            params.put("constellation", String.valueOf(this.filter.getSelectConstellation() + 1));
        }
        if(this.filter.getSelectSex() != -1) {
            params.put("sex", String.valueOf(this.filter.getSelectSex()));
        }

        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));

        // The search box text is sent as realname only when it is non-empty, so a filter-only
        // search omits it.
        if(!TextUtils.isEmpty(s)) {
            params.put("realname", s);
        }
        params.put("type", "1,3");
        getParentActivity().request(
                SocialityApi.getInstance().getFilteredUsers(params),
                new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
                }.getType(),
                userListCallback
        );
    }

    /**
     * Shared by loadUsers and searchUsers; it always stops the pull-to-refresh animation first, on
     * both success and error.
     */
    ResponseCallback<ApiResponse<ArrayList<UserVo>>> userListCallback = new ResponseCallback<ApiResponse<ArrayList<UserVo>>>() {
        @Override
        public void onSuccess(ApiResponse<ArrayList<UserVo>> response) {

            refreshLayout.finishRefresh();
            // An empty or missing result hides the list, shows the no-data view and marks the
            // footer with -104. It clears the reloading flags and old rows, and adds no data.
            if (response == null || response.getResult() == null || response.getResult().isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                adapter.setFooterState(-104);
                if (reloading) {
                    reloading = false;
                    adapter.clearData();
                }
                adapter.refreshing = false;
                return;
            }

            // A page with rows makes the list visible again after an earlier empty result.
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);


            if (reloading) {
                reloading = false;
                // 覆盖数据
                adapter.clearData();
            }

            adapter.refreshing = false;

            // Marks the last page: with totalPage 3, loading page 3 sets the footer to -104.
            if (pageNo >= response.getTotalPage()) {
                adapter.setFooterState(-104);
            }

            // Rows are appended after any clear above, so a reload shows only the new page and a
            // load-more adds to the end.
            adapter.addData(response.getResult());
        }

        @Override
        public boolean handleError(HttpError error) {
            refreshLayout.finishRefresh();
            adapter.refreshing = false;
            // When a load-more fails, pageNo steps back so the next scroll asks for the same page
            // again; a failed reload or page 1 keeps it unchanged.
            if (!reloading && pageNo > 1) {
                pageNo--;
            }
            return true;
        }
    };

    /**
     * The code (0 to 4) becomes the chip's view id, and the click handler reads it back with getId
     * to pick which filter to clear in clearFilter.
     */
    private void addFilterHead(int code, final FilterItemVo filterItemVo) {
        // A null item means that filter has no selection, so no chip is added for it.
        if (filterItemVo == null) {
            return;
        }

        final TextView textItem = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.find_people_filter_head_view, null);
        textItem.setId(code);
        textItem.setText(filterItemVo.getFilterName());
        textItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: paging is reset and the filter cleared before reloadList checks
                // which filters remain.
                prepareReload();
                clearFilter(v.getId());
                // 从真实布局中移除
                filterHeadLayout.removeView(textItem);
                updateFilterVisibility();
                reloadList();
            }
        });

        filterHeadLayout.addView(textItem);
    }

    /**
     * 清除筛选条件
     */
    private void clearFilter(int type) {
        switch (type) {
            case 0:
                filter.setSelectWorkstages(-1);
                break;

            case 1:
                filter.setSelectSkillTags(-1);
                break;
            case 2:
                filter.setSelectInterest(-1);
                break;

            case 3:
                filter.setSelectConstellation(-1);
                break;

            case 4:
                filter.setSelectSex(-1);
                break;

        }
    }

    /**
     * Returns the chosen item for a filter code, or null when nothing is selected or the index is
     * not below the list size, which keeps a stale index from adding a chip.
     */
    private FilterItemVo getSelectedItem(int type) {

        if (this.filter == null) {
            return null;
        }

        FilterItemVo selectedItem = null;
        switch (type) {
            case 0:
                // 阶段
                if (this.filter.getSelectWorkstages() == -1) {
                    selectedItem = null;
                } else if (this.filter.getWorkstages().size() > this.filter.getSelectWorkstages()) {
                    selectedItem = this.filter.getWorkstages().get(this.filter.getSelectWorkstages());
                }
                break;
            case 1:
                // 标签
                if (this.filter.getSelectSkillTags() == -1) {
                    selectedItem = null;
                } else if (this.filter.getSkillTags().size() > this.filter.getSelectSkillTags()) {
                    selectedItem = this.filter.getSkillTags().get(this.filter.getSelectSkillTags());
                }
                break;
            case 2:
                //  兴趣
                if (this.filter.getSelectInterest() == -1) {
                    selectedItem = null;
                } else if (this.filter.getInterestTags().size() > this.filter.getSelectInterest()) {
                    selectedItem = this.filter.getInterestTags().get(this.filter.getSelectInterest());
                }
                break;

            case 3:
                // 星座
                if (this.filter.getSelectConstellation() == -1) {
                    selectedItem = null;
                } else if (this.filter.getConstellation().size() > this.filter.getSelectConstellation()) {
                    selectedItem = this.filter.getConstellation().get(this.filter.getSelectConstellation());
                }
                break;

            case 4:
                // 性别
                selectedItem = new FilterItemVo();
                if (this.filter.getSelectSex() == -1) {
                    selectedItem = null;
                } else {
                    selectedItem.setId(this.filter.getSelectSex());
                    selectedItem.setFilterName(this.getString(this.filter.getSelectSex() == 1 ? R.string.male : R.string.female));
                }
                break;
        }

        return selectedItem;
    }

    @Override
    public void onConfirm() {

        prepareReload();
        rebuildFilterHeads();
        reloadList();
    }

    private void reloadList() {
        String keyword = searchEdit.getText() != null ? searchEdit.getText().toString() : null;
        // Falls back to the unfiltered list only when all five selections are -1 and the search
        // box is empty; otherwise it runs searchUsers.
        if (this.filter.getSelectWorkstages() == -1
                && this.filter.getSelectConstellation() == -1
                && this.filter.getSelectInterest() == -1
                && this.filter.getSelectSkillTags() == -1
                && this.filter.getSelectSex() == -1
                && TextUtils.isEmpty(keyword)) {
            loadUsers();
        } else {
            searchUsers();
        }
    }

    /**
     * Chips are added in a fixed order, stage, skill, interest, constellation, sex, and each one
     * is skipped when its item is null.
     */
    private void rebuildFilterHeads() {
        filterHeadLayout.removeAllViews();

        addFilterHead(0, getSelectedItem(0));
        addFilterHead(1, getSelectedItem(1));
        addFilterHead(2, getSelectedItem(2));
        addFilterHead(3, getSelectedItem(3));
        addFilterHead(4, getSelectedItem(4));

        updateFilterVisibility();
    }

    public void updateFilterVisibility() {
        // The chip row's scroll view is hidden when no chips remain, for example after the last
        // chip is tapped away.
        filterScrollView.setVisibility(filterHeadLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The user is read again on every start; when none exists, the layouts stay in their
        // current state.
        user = UserVo.get(getActivity());
        if (user == null)
            return;
        hideCompleteLayout();
    }

    private void hideCompleteLayout() {
        // Only the combined complete-and-enter layout is hidden; its child layouts keep their own
        // visibility.
        completeAndEnterLayout.setVisibility(View.GONE);
    }
}
