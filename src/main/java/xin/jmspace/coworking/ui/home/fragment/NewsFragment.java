/*
 * Shows a paged list of news items with pull-to-refresh and load-more paging; tapping an item
 * opens its detail URL in WebActivity. Each load goes through loadNews, which requests the current
 * page; handleNewsResponse appends the parsed items and handleError rolls the page back. The
 * fields page, refreshing and pageBeforeRefresh, together with the adapter's noMoreData and
 * loading flags, carry the paging state between these callbacks. onRefresh sets the page to 1, and
 * the old items are only replaced once the new page has arrived.
 */
package xin.jmspace.coworking.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.GsonUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.HomeManager;
import xin.jmspace.coworking.ui.home.adapter.NewsAdapter;
import xin.jmspace.coworking.ui.home.models.NewsVo;
import xin.jmspace.coworking.ui.utility.WebActivity;
import xin.jmspace.coworking.ui.utils.DialogManager;

/**
 * 精彩资讯界面
 */
public class NewsFragment extends BaseFragment implements MaterialRefreshListener {


    private static final String logTag = NewsFragment.class.getSimpleName();
    @Bind(R.id.news_rv)
    RecyclerView mNewsRv;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    private NewsAdapter newsAdapter;
    private ArrayList<NewsVo> newsList = new ArrayList<>();
    /**
     * Set by onRefresh and cleared by whichever callback answers first; while it is true, the next
     * successful response replaces the list instead of appending to it.
     */
    private boolean refreshing = false;
    private int page = 1;
    /**
     * Lets a failed refresh restore the page: on page 3 a refresh sets page to 1, and an error
     * puts it back to 3, so the next load-more asks for page 4.
     */
    private int pageBeforeRefresh = 1;

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.news_fragment_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFirstCreate() {
        // The views must be set up before the first request, because both response callbacks use
        // the adapter and the refresh layout.
        initViews();
        loadNews();
        DialogManager.showLoading(getActivity());
    }

    private void initViews() {
        mRefreshLayout.setRefreshStyle(new URLayout(getActivity()));
        mRefreshLayout.setMaterialRefreshListener(NewsFragment.this);
        newsAdapter = new NewsAdapter(newsList);
        mNewsRv.setAdapter(newsAdapter);
        mNewsRv.setItemAnimator(new NoAlphaItemAnimator());
        newsAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position at or past the end of newsList, such as the footer row, has no item
                // behind it, so the tap is ignored.
                if (position >= newsList.size())
                    return;
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", newsList.get(position).getDetailsUrl());
                startActivity(intent);
            }
        });
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(getActivity());
        layoutManager.setOnLoadMoreListener(mNewsRv, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Uses the adapter's flags to avoid asking for a page past the last one or
                // starting a second load while one is running.
                if (newsAdapter.noMoreData || newsAdapter.loading)
                    return;
                //如果没有在上啦加载，且列表没有加载完时，开始下一页加载
                page++;
                // Same footer state that onRefresh sets before it requests a page.
                newsAdapter.setFooterState(-103);
                loadNews();
            }

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }
        });
        mNewsRv.setLayoutManager(layoutManager);
    }

    private void loadNews() {
        // The response body comes back as a raw String and is parsed in handleNewsResponse.
        getParentActivity().request(HomeManager.getInstance().getNewsList(page), String.class, false, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                handleNewsResponse(s);
            }

            @Override
            public boolean handleError(HttpError error) {
                mRefreshLayout.finishRefresh();
                // A failed refresh restores the saved page, while a failed load-more undoes its
                // increment (page 3 goes back to 2); page 1 stays at 1.
                if (refreshing) {
                    refreshing = false;
                    page = pageBeforeRefresh;
                } else if (page > 1) {
                    page--;
                }
                newsAdapter.setFooterState(-102);
                getParentActivity().onRequestError(error);
                // Returning true after passing the error to the parent activity's onRequestError
                // marks the error as handled here.
                return true;
            }
        });
    }

    private void handleNewsResponse(String s) {
        try {
            mRefreshLayout.finishRefresh();
            // The old items are cleared only once a response has arrived, so a failed refresh
            // leaves the current list on screen.
            if (this.refreshing) {
                newsList.clear();
                refreshing = false;
            }
            // The footer is added once, on the first successful response.
            if (newsAdapter.footerCount == 0) {
                newsAdapter.addFooter();
            }
            JSONObject json = new JSONObject(s);
            String resultJson = json.optString("result");
            ArrayList<NewsVo> newses = GsonUtils.getGson().fromJson(resultJson, new TypeToken<ArrayList<NewsVo>>() {
            }.getType());
            this.newsList.addAll(newses);
            newsAdapter.notifyDataSetChanged();
            // optInt gives 0 when totalPage is missing, so page >= 0 holds and the list is marked
            // as having no more data.
            int totalPage = json.optInt("totalPage");
            // With page 2 and totalPage 2, the footer is set to -104 and noMoreData becomes true,
            // which stops onLoadMore from requesting more.
            if (page >= totalPage) {
                newsAdapter.setFooterState(-104);
            }
            newsAdapter.noMoreData = page >= totalPage;
            newsAdapter.loading = false;
        } catch (JSONException e) {
            // A parse failure is only printed; the footer state and the noMoreData and loading
            // flags are left as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // The current page is saved so that handleError can restore it if this refresh fails.
        pageBeforeRefresh = page;
        page = 1;
        refreshing = true;
        newsAdapter.setFooterState(-103);
        loadNews();
    }

    @Override
    public void onFinish() {

    }
}
