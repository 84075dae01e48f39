/*
 * Searches companies by keyword and shows the results in a paged list. Each text change resets
 * paging and calls searchCompanies, which tags the request with the keyword. Matching responses go
 * to searchCallback, which clears or appends companyList and switches between the list and the
 * empty view. Pull-to-refresh and scroll-to-bottom reuse the stored keyword through repeatSearch,
 * with page and shouldClearList deciding whether results replace or extend the list. Tapping a row
 * opens CompanyMainActivity with that company's id.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.ViewUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.ui.company.adapter.CompanyAddAdapter;

/**
 * 添加加入公司
 */
public class CompanyAddActivity extends NewBaseActivity {
    /**
     * 1-based page sent with each request; reset to 1 for a new keyword or refresh, and
     * incremented on load-more.
     */
    public int page = 1;
    @Bind(R.id.et_search_name)
    EditText mEtSearchName;
    @Bind(R.id.group_search_layout)
    RelativeLayout mGroupSearchLayout;
    @Bind(R.id.company_recycler_view)
    RecyclerView mCompanyRecyclerView;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    @Bind(R.id.no_search)
    LinearLayout mNoSearch;
    @Bind(R.id.et_search_delete)
    Button mEtSearchDelete;
    private ArrayList<CompanyVo> companyList = new ArrayList<>();
    private CompanyAddAdapter adapter;
    /**
     * Set by resetPaging and consumed by the next non-empty response, so old rows stay visible
     * until new data arrives.
     */
    private boolean shouldClearList;
    /**
     * Keyword of the latest search; used by repeatSearch and compared against each response's
     * keyword to drop stale ones.
     */
    private String searchKeyword;
    private ResponseCallback<ApiResponse<ArrayList<CompanyVo>>> searchCallback = new ResponseCallback<ApiResponse<ArrayList<CompanyVo>>>() {
        @Override
        public void onSuccess(ApiResponse<ArrayList<CompanyVo>> response) {
            mRefreshLayout.finishRefresh();
            // A null response or empty result hides the list, shows the no-search view, and clears
            // companyList whichever page was requested.
            if (response == null || response.getResult() == null || response.getResult().isEmpty()) {
                mCompanyRecyclerView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                mNoSearch.setVisibility(View.VISIBLE);
                companyList.clear();
            } else {
                if (shouldClearList) {
                    shouldClearList = false;
                    companyList.clear();
                }
                companyList.addAll(response.getResult());
                // Example: with a total of 3 pages, loading page 3 sets footer state -104; page 2
                // leaves the footer as the load-more listener set it.
                if (page >= response.getTotalPage()) {
                    adapter.setFooterState(-104);
                }
                // After a clear-and-add this only stays empty if the result was empty, which the
                // branch above already handles; appending always leaves it non-empty.
                if (companyList.isEmpty()) {
                    mCompanyRecyclerView.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.GONE);
                    mNoSearch.setVisibility(View.VISIBLE);
                } else {
                    mCompanyRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mNoSearch.setVisibility(View.GONE);
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_add_layout);
        ButterKnife.bind(this);
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        mCompanyRecyclerView.setVisibility(View.GONE);
        ViewUtils.showKeyboard(mEtSearchName, this);
        //搜索框的键盘搜索键点击回调
        mEtSearchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key event for Enter is consumed, so Enter in the search box does nothing;
                // IME actions that arrive without an event fall through to the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {//修改回车键功能
                    return true;
                }
                return false;
            }
        });

        //搜索框文字监听
        mEtSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves text starts a fresh page-1 search. For example, typing
                // "ab" searches "a", then "ab", and a late answer for "a" is discarded by the
                // keyword check in searchCompanies.
                if (s.length() > 0) {
                    String keyword = mEtSearchName.getText().toString();
                    resetPaging();
                    mEtSearchDelete.setVisibility(View.VISIBLE);
                    searchCompanies(keyword);
                } else {
                    // Clearing the text empties the list directly without a request and hides the
                    // empty view as well.
                    mEtSearchDelete.setVisibility(View.GONE);
                    companyList.clear();
                    adapter.notifyDataSetChanged();
                    mNoSearch.setVisibility(View.GONE);
                }
            }
        });
        mRefreshLayout.setRefreshStyle(new URLayout(this));
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh re-runs the current keyword from page 1 and replaces the rows when the
                // response arrives.
                resetPaging();
                repeatSearch();
            }

            @Override
            public void onFinish() {

            }
        });
        // companyList is the same list object this activity fills and clears, so changes to it
        // show only after notifyDataSetChanged.
        adapter = new CompanyAddAdapter(this, companyList);
        adapter.addFooter();
        ABaseLinearLayoutManager mLayoutManager = new ABaseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCompanyRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOnLoadMoreListener(mCompanyRecyclerView, new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // The adapter's loading and noMoreData flags stop a second load while one is in
                // flight or after the last page; shouldClearList stays false here, so page 2
                // onwards is appended.
                if (!adapter.loading && !adapter.noMoreData) {
                    page += 1;
                    adapter.setFooterState(-103);
                    repeatSearch();
                }
            }

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }
        });
        mCompanyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(CompanyAddActivity.this, CompanyMainActivity.class);
                // position indexes companyList directly, the list the adapter was built from.
                intent.putExtra("id", companyList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    private void searchCompanies(String keyword) {
        searchKeyword = keyword;
        // A blank keyword such as "   " skips the network and feeds an empty result to
        // searchCallback, so the empty view appears and the list is cleared.
        if (keyword == null || keyword.trim().length() <= 0) {
            ApiResponse<ArrayList<CompanyVo>> response = new ApiResponse<>();
            response.setResult(new ArrayList<CompanyVo>());
            searchCallback.onSuccess(response);
            return;
        }
        // Captured so the response handler can compare the keyword it was sent for with the latest
        // searchKeyword.
        final String requested = keyword;
        request(CompanyManager.getInstance().filterCompany(page, keyword),
                new TypeToken<ApiResponse<ArrayList<CompanyVo>>>() {
                }.getType(), false, new ResponseCallback<ApiResponse<ArrayList<CompanyVo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<CompanyVo>> response) {
                        // Responses for a keyword that has since changed are dropped.
                        if (requested.equals(searchKeyword)) {
                            searchCallback.onSuccess(response);
                        }
                    }
                });
    }

    private void repeatSearch() {
        // Reuses the stored keyword with whatever page is current, so callers set page and the
        // clear flag first.
        searchCompanies(searchKeyword);
    }

    private void resetPaging() {
        // The clear is deferred to the next response, while page and the adapter flags are reset
        // at once so load-more works again.
        shouldClearList = true;
        page = 1;
        adapter.loading = false;
        adapter.noMoreData = false;
    }

    @OnClick(R.id.company_add_cancel)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.et_search_delete)
    public void onDeleteClick() {
        // Setting empty text triggers afterTextChanged's empty branch, which clears the list,
        // hides the delete button and hides the empty view.
        mEtSearchName.setText("");
        mCompanyRecyclerView.setVisibility(View.GONE);

    }
}
