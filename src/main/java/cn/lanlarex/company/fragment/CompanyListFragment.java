/*
 * Shows the user's companies as a ViewPager of CompanyListItemFragment pages with an indicator,
 * plus entries that open the join and create screens. onFirstCreate records the stored cookie,
 * binds the views and loads. loadCompanies rebuilds the fragments list, and refreshPager pushes it
 * to CompanyPagerAdapter and toggles the no-data text. A result from the create screen reloads the
 * list and scrolls to the new company. A result from a company's detail screen updates or removes
 * one page. onStart reloads whenever the stored cookie has changed since the last load.
 */
package cn.lanlarex.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.http.constant.CookieKeys;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.R;
import cn.lanlarex.company.activity.CompanyAddActivity;
import cn.lanlarex.company.activity.CompanyCreateActivity;
import cn.lanlarex.company.widget.IndicatorView;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.SpUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CompanyListFragment extends BaseFragment implements View.OnClickListener, MaterialRefreshListener {
    LinearLayout joinLayout;
    LinearLayout createLayout;
    ViewPager viewPager;
    MaterialRefreshLayout refreshLayout;
    TextView noDataView;
    IndicatorView indicatorView;
    ArrayList<CompanyListItemFragment> fragments;
    CompanyPagerAdapter pagerAdapter;
    FragmentManager childFragmentManager;
    /**
     * The cookie value seen at the last load; onStart compares the current stored cookie against
     * it to decide whether to reload.
     */
    private String cookieCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return initView(layoutInflater, viewGroup, getLayoutRes(R.layout.fragment_company_list));
    }

    @Override
    public void onFirstCreate() {
        // Read from the "CookieFile" preferences with "" as the default, so a missing cookie and
        // an empty one compare equal in onStart.
        cookieCache = (String) SpUtils.get(getActivity(), "CookieFile", CookieKeys.COOKIE, "");
        initLayout();
        refreshCompanies();
    }

    @Override
    public void initLayout() {
        joinLayout = (LinearLayout) getView().findViewById(R.id.company_list_join);
        createLayout = (LinearLayout) getView().findViewById(R.id.company_list_create);
        viewPager = (ViewPager) getView().findViewById(R.id.company_list_vp);
        refreshLayout = (MaterialRefreshLayout) getView().findViewById(R.id.refresh_layout);
        noDataView = (TextView) getView().findViewById(R.id.company_list_no);
        indicatorView = (IndicatorView) getView().findViewById(R.id.company_list_indicator);

        joinLayout.setOnClickListener(this);
        createLayout.setOnClickListener(this);
        refreshLayout.setRefreshStyle(new URLayout(getActivity()));
        refreshLayout.setMaterialRefreshListener(this);

        childFragmentManager = getChildFragmentManager();
        fragments = new ArrayList<>();
        pagerAdapter = new CompanyPagerAdapter(getChildFragmentManager());
        // Keeps up to three pages on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(10);
        viewPager.setAdapter(pagerAdapter);
        if (viewPager != null) {
            viewPager.removeAllViews();
        }
        // Touches anywhere on the fragment's root are forwarded to the pager, so a swipe outside
        // the pager's own bounds still turns pages.
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.company_list_join) {
            startActivity(new Intent(getActivity(), CompanyAddActivity.class));
        } else if (id == R.id.company_list_create) {
            // Request code 2563 is the value onActivityResult checks to reload and select the
            // newly created company.
            startActivityForResult(new Intent(getActivity(), CompanyCreateActivity.class), 2563);
        }
    }

    /**
     * When company is non-null, the pager scrolls to it after the reload; refreshCompanies passes
     * null to keep the current page.
     */
    private void loadCompanies(final CompanyVo company) {
        getParentActivity().request(CompanyApi.getInstance().getCompanyList(), new TypeToken<List<CompanyVo>>() {
        }.getType(), new ResponseCallback<List<CompanyVo>>() {
            @Override
            public void onSuccess(List<CompanyVo> companyVos) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // The list is cleared only on success, so a failed refresh leaves the old pages in
                // place.
                fragments.clear();
                if (companyVos != null && companyVos.size() != 0) {
                    for (CompanyVo companyVo : companyVos) {
                        fragments.add(createItemFragment(companyVo));
                    }
                } else {
                    updateEmptyState();
                }
                refreshPager();
                if (company != null) {
                    // The index comes from CompanyVo.equals against the fresh list; an index of -1
                    // is clamped by ViewPager to the first page.
                    viewPager.setCurrentItem(companyVos.indexOf(company), true);
                }
            }

            @Override
            public boolean handleError(HttpError error) {
                // The refresh spinner is stopped before delegating, so a failed pull-to-refresh
                // does not keep spinning.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                return super.handleError(error);
            }
        });
    }

    private void refreshCompanies() {
        loadCompanies(null);
    }

    private void refreshPager() {
        // The adapter keeps a reference to this same list, so removing from fragments and then
        // calling refreshPager is enough to drop a page.
        pagerAdapter.setFragments(fragments);
        pagerAdapter.notifyDataSetChanged();
        // The indicator is re-attached on every refresh so it picks up the new page count.
        indicatorView.setViewPager(viewPager);
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (fragments == null || fragments.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            indicatorView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            indicatorView.setVisibility(View.VISIBLE);
        }
    }

    protected CompanyListItemFragment createItemFragment(CompanyVo companyVo) {
        return CompanyListItemFragment.newInstance(getItemRes(), companyVo);
    }

    @Override
    public void onActivityResult(int requestId, int result, Intent intent) {
        // Only the low 16 bits are compared, so request codes that carry extra bits in the upper
        // half still match 2563 and 2565.
        switch (requestId & 0xffff) {
            case 2563:
                if (result == Activity.RESULT_OK) {
                    if (intent != null) {
                        // The created company arrives under "company"; reloading with it makes the
                        // pager land on the new page.
                        CompanyVo companyVo = intent.getParcelableExtra("company");
                        loadCompanies(companyVo);
                    }
                }
                break;
            case 2565:
                // 公司详情返回：更新或删除公司
                if (result == Activity.RESULT_OK) {
                    if (intent != null) {
                        int type = intent.getIntExtra("type", 0);
                        // Type 2562 replaces the matching page's company in place without
                        // rebuilding the pager. Type 2561 removes the page whose company id
                        // matches. For example, id 7 removes the page showing company 7, and if
                        // that was the last page, refreshPager shows the no-data text. An unknown
                        // id leaves everything unchanged.
                        if (2562 == type) {
                            CompanyVo companyVo = intent.getParcelableExtra("CompanyVo");
                            CompanyListItemFragment fragment = findItemFragment(companyVo.getId());
                            if (fragment == null) return;
                            fragment.setCompany(companyVo);
                        } else if (2561 == type) {
                            int id = intent.getIntExtra("id", 0);
                            CompanyListItemFragment fragment = findItemFragment(id);
                            if (fragment == null) return;
                            fragments.remove(fragment);
                            refreshPager();
                        }
                    }
                }
                break;

        }
        // The base class receives the masked request code.
        super.onActivityResult(requestId & 0xffff, result, intent);
    }

    /**
     * Linear search by company id; pages whose company is still null are skipped, and no match
     * returns null.
     */
    private CompanyListItemFragment findItemFragment(int id) {
        if (fragments == null || fragments.isEmpty()) {
            return null;
        }
        for (CompanyListItemFragment fragment : fragments) {
            if (fragment.getCompany() != null && fragment.getCompany().getId() == id)
                return fragment;
        }
        return null;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        refreshCompanies();
    }

    @Override
    public void onFinish() {

    }

    /**
     * Because getItemPosition always returns POSITION_NONE, every notifyDataSetChanged rebuilds
     * all pages, so removed or reordered fragments never keep a stale slot.
     */
    class CompanyPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<? extends Fragment> fragments;

        public CompanyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<? extends Fragment> mFragments) {
            this.fragments = mFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On a change, the new cookie is recorded first, then setCookie runs before the list is
        // reloaded.
        String cookie = (String) SpUtils.get(getActivity(), "CookieFile", CookieKeys.COOKIE, "");
        if (!TextUtils.equals(cookie, cookieCache)) {
            cookieCache = cookie;
            setCookie();
            refreshCompanies();
        }
    }
}
