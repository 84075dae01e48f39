/*
 * Shows a paged list of users that can be narrowed by a search keyword and five filter choices,
 * and keeps the list, the filter chips and the empty and offline panels in step. Two request
 * paths, loadPeople for the unfiltered list and loadFilteredPeople for keyword or filter queries,
 * both report to listCallback, and listMode records which of them load-more, reload and the retry
 * view should repeat. resetPaging must run before a fresh query: it sets pageNo to 1 and raises
 * resetOnNextLoad, so the callback drops old rows before adding the new page. The filter object is
 * handed to FindPeopleFilterLayout, whose onConfirm call rebuilds the chips and requeries.
 */
package xin.jmspace.coworking.ui.feed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.ViewUtils;

import com.example.jmpersonal.login.PerfectInfoActivity;
import com.example.jmpersonal.personal.ProfileActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.feed.adapter.FindPeopleAdapter;
import xin.jmspace.coworking.ui.feed.vo.FilterItemVo;
import xin.jmspace.coworking.ui.feed.vo.FilterVo;
import xin.jmspace.coworking.ui.personal.activity.MemberCenterActivity;

/**
 * Implements ConfirmListener so the filter drawer can report a confirmed selection back through
 * onConfirm.
 */
public class FindPeopleFragment extends BaseFragment implements FindPeopleFilterLayout.ConfirmListener {

    @Bind(R.id.xlist)
    RecyclerView xlist;

    @Bind(R.id.swipe_layout)
    MaterialRefreshLayout swipeLayout;

    @Bind(R.id.no_network_blank)
    RelativeLayout noNetworkBlank;

    @Bind(R.id.uw_no_data_layout)
    ViewSwitcher uwNoDataLayout;

    @Bind(R.id.uw_no_data_image)
    ImageView uwNoDataImage;

    @Bind(R.id.uw_no_data_text)
    TextView uwNoDataText;

    private FindPeopleAdapter adapter;

    /**
     * Sent as currentPageNo; onLoadMore increments it before requesting and handleError steps it
     * back if that page fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * The list given to the adapter constructor; listCallback appends pages to it, empties it on
     * reset, then notifies the adapter.
     */
    private ArrayList<UserVo> users = new ArrayList<>();
    private int listMode = 1;//1默认列表，2过滤列表

    private View filterButton;
    /**
     * Replaced wholesale by loadFilterOptions; each select getter holds an index into its option
     * list, with -1 meaning no choice in that slot.
     */
    public FilterVo filter = new FilterVo();

    @Bind(R.id.hunt_filter_look)
    LinearLayout mHuntFilterLook;

    @Bind(R.id.feed_search)
    ImageView mFeedSearch;

    @Bind(R.id.find_atuser_edit)
    EditText mFindAtuserEdit;

    @Bind(R.id.find_delete)
    ImageView mFindDelete;

    @Bind(R.id.hunt_list_head_filter)
    LinearLayout mHuntListHeadFilter;

    @Bind(R.id.scroll_view)
    HorizontalScrollView mScrollView;

    @Bind(R.id.no_network_blank_reload)
    TextView mNoNetworkBlankReload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = initView(inflater, container, R.layout.hunt_people_fragment_activity);
        // Fills the @Bind fields that initLayout dereferences, so binding has to happen before
        // initLayout runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFirstCreate() {
        // Resets the filter object before the list and search box are wired, so setup starts
        // without earlier selections.
        if (filter != null) {
            filter.clear();
        }
        initLayout();
    }


    @Override
    public void onResume() {
        super.onResume();

        // adapter is null until initLayout has run, so this also skips resumes before setup; an
        // empty list that is not mid-refresh gets a fresh first page, for example after a first
        // load failed.
        if (adapter!=null&&users.isEmpty()&&!adapter.refreshing){
            reload();
        }
        // Runs on every resume, whatever the state of the list.
        loadFilterOptions();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (users!=null){
            users.clear();
        }
    }

    @Override
    public void initLayout() {
        // Pull-to-refresh calls reload, which restarts from page 1.
        swipeLayout.setRefreshStyle(new URLayout(getActivity()));

        swipeLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                reload();
            }

            @Override
            public void onFinish() {
            }
        });

        // These views are looked up in the activity's view hierarchy rather than in the fragment's
        // own root.
        filterButton = getActivity().findViewById(R.id.hunt_filter_look);
        filterButton.setOnClickListener(filterClickListener);

        huntListView = getActivity().findViewById(R.id.hunt_list);
        filterHeaderLayout = (LinearLayout) getActivity().findViewById(R.id.hunt_list_head_filter);

        // The chip row starts empty; rebuildFilterHeader and the chip click handler change it
        // afterwards.
        filterHeaderLayout.removeAllViews();

        adapter = new FindPeopleAdapter(getContext(), users);
        // The footer's state is changed later through setFooterState: -103 on load-more, -104 on
        // an empty page or the last page.
        adapter.addFooter();

        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOnLoadMoreListener(xlist, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // The refreshing flag keeps load-more from stacking on a pending reset:
                // resetPaging raises it and listCallback lowers it on success or error.
                if (!adapter.loading && !adapter.refreshing) {
                    // pageNo moves before the request; if it fails handleError moves it back, for
                    // example from 3 to 2, so the next scroll asks for page 3 again.
                    pageNo++;
                    adapter.setFooterState(-103);
                    // listMode picks the query to continue, so page 2 of a search uses the same
                    // filters and keyword as page 1.
                    if (listMode == 1) {
                        loadPeople();
                    } else {
                        loadFilteredPeople();
                    }
                }
            }

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }
        });
        xlist.setLayoutManager(layoutManager);
        xlist.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(int i) {
                return false;
            }

            @Override
            public void onItemClick(int i) {
                Intent intent = new Intent(FindPeopleFragment.this.getContext(), ProfileActivity.class);
                // Position i is used directly as an index into users, and that user's id goes to
                // the profile screen as uid.
                intent.putExtra("uid", users.get(i).getId());
                getContext().startActivity(intent);
            }
        });


        uwNoDataImage.setBackgroundResource(R.drawable.uw_hunt_no_data_image);

        bindSearchBox();

        // Opens the member center with ServerUrls.vipUrl as url and isShare false.
        mFeedEnterPhone.setOnClickListener(v -> {
            {
                Intent intent = new Intent(getActivity(), MemberCenterActivity.class);
                intent.putExtra("url", ServerUrls.vipUrl);
                intent.putExtra("isShare", false);
                startActivity(intent);
            }
        });

        mFeedToPerfect.setOnClickListener(v -> openPerfectInfo());

    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start so the profile-completion banner follows the latest stored user;
        // with no stored user the visibility is left as it was.
        currentUser = UserManager.getInstance().loadUserInfo();
        if(currentUser ==null){
            return;
        }
        // complete of 0 shows the banner with its completion part and hides the enter part; any
        // other value hides the whole banner.
        if (currentUser.getComplete() != 0) {
            mFeedCompleteAndEnterLayout.setVisibility(View.GONE);
        } else {
            mFeedCompleteAndEnterLayout.setVisibility(View.VISIBLE);
            mFeedEnterLayout.setVisibility(View.GONE);
            mFeedCompleteLayout.setVisibility(View.VISIBLE);
        }
    }

    private EditText searchEdit;
    private View clearSearchButton;

    private void bindSearchBox() {
        searchEdit = (EditText) getActivity().findViewById(R.id.find_atuser_edit);
        clearSearchButton = getActivity().findViewById(R.id.find_delete);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit resets paging and sends a request, so typing three characters sends
                // three filtered queries.
                if (s.length() > 0) {
                    clearSearchButton.setVisibility(View.VISIBLE);
                    resetPaging();
                    // Any non-empty keyword uses the filtered endpoint even with no filter chosen,
                    // since the keyword is sent there as realname.
                    loadFilteredPeople();
                } else {
                    clearSearchButton.setVisibility(View.GONE);
                    //搜索条件直接清空后重置分页重新载入数据
                    resetPaging();
                    // With the keyword gone, loadWithCurrentFilters returns to the unfiltered list
                    // only if no filter is selected either.
                    loadWithCurrentFilters();
                }
            }
        });
        //clearSearch
        clearSearchButton.setOnClickListener(v -> {
            String keyword = searchEdit.getText() != null ? searchEdit.getText().toString() : null;
            // An empty box has nothing to clear, so no extra request is sent.
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            ViewUtils.hideSoftInput(searchEdit, getActivity());
            // Setting null text fires afterTextChanged with an empty value, which reloads through
            // the empty-keyword branch.
            searchEdit.setText(null);

        });
    }

    /**
     * Marks the next response as a fresh first page: refreshing blocks load-more until
     * listCallback answers, and resetOnNextLoad makes the callback empty users before adding rows.
     * It sends no request itself.
     */
    private void resetPaging() {
        pageNo = 1;
        adapter.loading = false;
        adapter.refreshing = true;
        resetOnNextLoad = true;
    }

    /**
     * 刷新
     */
    public void reload() {
        // After this reset, the scroll to the top runs only when rows exist.
        resetPaging();

        if (xlist != null && users.size() > 0) {
            xlist.scrollToPosition(0);
        }
        if (listMode == 1) {
            loadPeople();
        } else {
            loadFilteredPeople();
        }
    }

    /**
     * Repeats the current mode's query at the current pageNo without resetting paging.
     */
    @OnClick(R.id.no_network_blank_reload)
    public void onClick() {
        if (listMode == 1) {
            loadPeople();
        } else {
            loadFilteredPeople();
        }

    }

    /**
     * 人员列表数据
     */
    public void loadPeople() {
        // Setting listMode here keeps later load-more and reload on the unfiltered list.
        listMode = 1;

        Map<String, String> params = CommonParams.getParams();
        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // Both list paths send type as "1,3".
        params.put("type", "1" + "," + "3");

        getParentActivity().request(UserManager.getInstance().getAllEnterUsers(params),
                new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
                }.getType(), false, listCallback);

    }

    /**
     * 人员筛选选项初始化
     */
    public void loadFilterOptions() {
        getParentActivity().request(UserManager.getInstance().getFilterCondition(),
                FilterVo.class, false, new ResponseCallback<FilterVo>() {
                    @Override
                    public void onSuccess(FilterVo filterVo) {
                        // The response replaces filter and is handed to the instance returned by
                        // FindPeopleFilterLayout.getInstance(), so both work on the same object;
                        // this code copies no selections from the old object.
                        filter = filterVo;
                        FindPeopleFilterLayout.getInstance().setFilter(filter);
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        // A failed fetch does nothing else, so the previous filter stays in use.
                        return true;
                    }
                });
    }

    /**
     * 筛选后的人员列表
     */
    public void loadFilteredPeople() {

        Map<String, String> params = CommonParams.getParams();

        String keyword = searchEdit.getText() != null ? searchEdit.getText().toString() : null;
        listMode = 2;
        // Rebuilt on each call so tag ids from an earlier query are not sent again.
        selectedTagIds.clear();

        // The skill tag is added before the interest tag and the list is posted as tag[0], tag[1];
        // with only an interest chosen, it goes out as tag[0].
        if (filter.getSelectSkillTags() != -1) {
            FilterItemVo selectedSkillTag = filter.getSkillTags().get(filter.getSelectSkillTags());
            if (selectedSkillTag != null)
                selectedTagIds.add(selectedSkillTag.getId());
        }
        if (filter.getSelectInterest() != -1) {
            FilterItemVo selectedInterest = filter.getInterestTags().get(filter.getSelectInterest());
            if (selectedInterest != null)
                selectedTagIds.add(selectedInterest.getId());
        }
        for (int i = 0; i < selectedTagIds.size(); i++) {
            params.put("tag[" + i + "]", String.valueOf(selectedTagIds.get(i)));
        }

        if (filter.getSelectWorkstages() != -1) {
            FilterItemVo filterItemVo = filter.getWorkstages().get(filter.getSelectWorkstages());
            if (filterItemVo != null) {
                params.put("workstageId", String.valueOf(filterItemVo.getId()));
            }
        }
        // The >= 0 test skips every negative index, and a selected index of 4 is sent as "5".
        if (filter.getSelectConstellation() >= 0) {
            //星座服务器是从1开始算的
            params.put("constellation", String.valueOf(filter.getSelectConstellation() + 1));
        }
        // Any value other than -1 is sent unchanged.
        if (filter.getSelectSex() != -1) {
            //0-女1-男
            params.put("sex", String.valueOf(filter.getSelectSex()));
        }
        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));

        // realname is added only for a non-empty keyword, so a filter-only query carries no name.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("realname", keyword);
        }
        params.put("type", "1" + "," + "3");

        getParentActivity().request(UserManager.getInstance().getFilteredUsers(params),
                new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
                }.getType(), false, listCallback);

    }

    /**
     * Raw Vector of tag ids, cleared and refilled only in loadFilteredPeople.
     */
    private Vector selectedTagIds = new Vector();

    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.hunt_filter_look) {
                ViewUtils.hideSoftInput(searchEdit, getActivity());
                // The fragment registers itself as confirm listener each time the drawer opens, so
                // onConfirm reaches this instance.
                FindPeopleFilterLayout.getInstance().setConfirmListener(FindPeopleFragment.this);
                FindPeopleFilterLayout.getInstance().openDrawer();
            }
        }
    };

    private View huntListView;
    private LinearLayout filterHeaderLayout;


    /**
     * Adds one removable chip for a selected filter; a null item, meaning no usable selection in
     * that slot, adds nothing. The slot index is stored as the text view's id so the click handler
     * can tell which slot to clear.
     */
    private void addFilterHeader(int index, FilterItemVo filterItem) {

        if (filterItem == null) {
            return;
        }
        View filter = LayoutInflater.from(getContext()).inflate(R.layout.hunt_fifter_laber_head_view, null);

        TextView headTextView = ((TextView) filter.findViewById(R.id.hunt_fifer_laber_view_text));
        // The slot index 0 to 4 replaces the layout id, and clearFilterAt switches on that value.
        headTextView.setId(index);
        headTextView.setText(filterItem.getFilterName());
        headTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a chip resets paging, clears that slot's selection, removes the whole
                // inflated chip (the text view's parent), hides the header row if no chip remains,
                // then requeries.
                resetPaging();
                clearFilterAt(v.getId());
                //移除当前筛选选项
                filterHeaderLayout.removeView((View) v.getParent());
                updateFilterHeaderVisibility();

                //刷新当前列表
                loadWithCurrentFilters();
            }
        });

        filterHeaderLayout.addView(filter);

    }

    /**
     * Slot numbers must match getFilterItem and rebuildFilterHeader: 0 workstage, 1 skill tag, 2
     * interest, 3 constellation, 4 sex; any other id does nothing.
     */
    private void clearFilterAt(int id) {
        switch (id) {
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
            default:
                break;
        }
    }

    /**
     * Returns the chosen option for a slot, or null when nothing is selected or the stored index
     * is not below the list size; a skill index of 5 with 3 tags gives null and no chip.
     */
    private FilterItemVo getFilterItem(int index) {
        if (filter == null) {
            return null;
        }
        switch (index) {
            case 0:
                if (filter.getSelectWorkstages() == -1) {
                    return null;
                }
                if (filter.getWorkstages().size() > filter.getSelectWorkstages()) {
                    return filter.getWorkstages().get(filter.getSelectWorkstages());
                } else {
                    return null;
                }
            case 1:
                if (filter.getSelectSkillTags() == -1) {
                    return null;
                }
                if (filter.getSkillTags().size() > filter.getSelectSkillTags()) {
                    return filter.getSkillTags().get(filter.getSelectSkillTags());
                } else {
                    return null;
                }
            case 2:
                if (filter.getSelectInterest() == -1) {
                    return null;
                }
                if (filter.getInterestTags().size() > filter.getSelectInterest()) {
                    return filter.getInterestTags().get(filter.getSelectInterest());
                } else {
                    return null;
                }
            case 3:
                if (filter.getSelectConstellation() == -1) {
                    return null;
                }
                if (filter.getConstellation().size() > filter.getSelectConstellation()) {
                    return filter.getConstellation().get(filter.getSelectConstellation());
                } else {
                    return null;
                }
            case 4:
                // Sex has no option list, so a chip item is built with the raw value as id and the
                // male label for 1, the female label for any other value except -1.
                FilterItemVo itemVo = new FilterItemVo();
                if (filter.getSelectSex() == -1) {
                    return null;
                }
                itemVo.setId(filter.getSelectSex());
                itemVo.setFilterName(getString(filter.getSelectSex() == 1 ? R.string.male : R.string.female));
                return itemVo;
            default:
                break;
        }
        return null;
    }

    /**
     * Set by resetPaging and cleared by the first response that arrives afterwards, with or
     * without rows; an error leaves it set.
     */
    private boolean resetOnNextLoad = false;

    /**
     * Shared by both list requests and never checks listMode, so either path fills the same users
     * list.
     */
    ResponseCallback listCallback = new ResponseCallback<ApiResponse<ArrayList<UserVo>>>() {
        @Override
        public void onSuccess(ApiResponse<ArrayList<UserVo>> data) {
            swipeLayout.finishRefresh();
            noNetworkBlank.setVisibility(View.GONE);

            // An empty page hides the list and shows the first child of the no-data switcher. It
            // clears resetOnNextLoad, the refreshing flag and, after a reset, the old rows.
            if (data == null || data.getResult() == null || data.getResult().isEmpty()) {
                //没有数据了
                xlist.setVisibility(RecyclerView.GONE);
                uwNoDataLayout.setVisibility(RecyclerView.VISIBLE);
                uwNoDataLayout.setDisplayedChild(0);
                adapter.setFooterState(-104);
                if (resetOnNextLoad) {
                    resetOnNextLoad = false;
                    users.clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.refreshing = false;
            } else {
                xlist.setVisibility(RecyclerView.VISIBLE);
                uwNoDataLayout.setVisibility(RecyclerView.GONE);
                //如果需要重置，则清空列表
                if (resetOnNextLoad) {
                    resetOnNextLoad = false;
                    users.clear();
                }
                adapter.refreshing = false;
                //已是最后一页，不再加载更多
                if (pageNo >= data.getTotalPage()) {
                    // For example pageNo 2 with totalPage 2, or any reply whose totalPage is 0,
                    // sets the footer to -104.
                    adapter.setFooterState(-104);
                }
                // Rows are added after any reset clear, so a load-more page lands after the rows
                // already shown.
                users.addAll(data.getResult());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public boolean handleError(HttpError error) {
            swipeLayout.finishRefresh();
            adapter.refreshing = false;
            // Rolls back only a load-more increment: a failed reset keeps pageNo at 1, while a
            // failed page 3 goes back to 2.
            if (!resetOnNextLoad && pageNo > 1) {
                pageNo--;
            }
            // The offline panel appears only when no rows are shown; a failed later page keeps the
            // existing rows visible.
            if (users.isEmpty()) {
                noNetworkBlank.setVisibility(View.VISIBLE);
            }
            return true;
        }

    };

    /**
     * Called from the filter drawer after a confirm; chips are rebuilt before the query so they
     * match the selections being sent.
     */
    @Override
    public void onConfirm() {
        resetPaging();
        rebuildFilterHeader();

        //服务器加载数据
        loadWithCurrentFilters();
    }

    private void loadWithCurrentFilters() {
        String keyword = searchEdit.getText() != null ? searchEdit.getText().toString() : null;
        // Only when all five selections are -1 and the keyword is empty is the unfiltered endpoint
        // used; one chosen option or any keyword sends the filtered query.
        if (filter.getSelectWorkstages() == -1
                && filter.getSelectConstellation() == -1
                && filter.getSelectInterest() == -1
                && filter.getSelectSkillTags() == -1
                && filter.getSelectSex() == -1 && TextUtils.isEmpty(keyword)) {
            loadPeople();
        } else {
            loadFilteredPeople();
        }
    }

    /**
     * Rebuilds all five slots in order, so chips always read workstage, skill, interest,
     * constellation, sex, whatever order they were chosen in.
     */
    private void rebuildFilterHeader() {
        filterHeaderLayout.removeAllViews();
        addFilterHeader(0, getFilterItem(0));
        addFilterHeader(1, getFilterItem(1));
        addFilterHeader(2, getFilterItem(2));
        addFilterHeader(3, getFilterItem(3));
        addFilterHeader(4, getFilterItem(4));
        updateFilterHeaderVisibility();
    }

    /**
     * The whole header row is hidden once no chip remains.
     */
    public void updateFilterHeaderVisibility() {
        huntListView.setVisibility(filterHeaderLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Bind(R.id.hunt_list)
    LinearLayout mHuntList;

    @Bind(R.id.feed_complete_and_enter_layout)
    LinearLayout mFeedCompleteAndEnterLayout;

    @Bind(R.id.feed_to_perfect)
    TextView mFeedToPerfect;

    @Bind(R.id.feed_complete_layout)
    LinearLayout mFeedCompleteLayout;

    @Bind(R.id.feed_enter_phone)
    LinearLayout mFeedEnterPhone;

    @Bind(R.id.feed_enter_layout)
    LinearLayout mFeedEnterLayout;

    //当前用户
    private UserVo currentUser;


    /**
     * Passes the stored user, possibly null if onStart found none, and isBack to the completion
     * screen, started with request code 531.
     */
    private void openPerfectInfo() {
        Intent intent = new Intent(getActivity(), PerfectInfoActivity.class);
        intent.putExtra("UserVo", currentUser);
        intent.putExtra("isBack", isBack);
        startActivityForResult(intent, 531);

    }

}
