/*
 * Shows the user's companies as swipeable pages, one CompanyListItemFragment per company, with
 * buttons to join or create a company and pull-to-refresh. A load fetches the whole list, rebuilds
 * itemFragments, and passes that list through updatePager to the adapter, the page indicator and
 * the empty-state text. A result from the create screen reloads the list and scrolls to the new
 * company. Results with request code 2565 either drop one page or push changed data into it, with
 * no reload. onStart compares the stored cookie with the last one seen and refreshes only when it
 * changed.
 */
package xin.jmspace.coworking.ui.company.fragment;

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
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.SpUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.ui.company.activity.CompanyAddActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyCreateActivity;
import xin.jmspace.coworking.ui.widget.IndicatorView;

/**
 * 我的公司列表
 */

public class CompanyListFragment extends BaseFragment implements View.OnClickListener, MaterialRefreshListener {
    LinearLayout joinButton;
    LinearLayout createButton;
    ViewPager viewPager;
    MaterialRefreshLayout refreshLayout;
    TextView noCompanyText;
    IndicatorView indicatorView;
    ArrayList<CompanyListItemFragment> itemFragments;
    CompanyListPagerAdapter pagerAdapter;
    FragmentManager fragmentManager;
    /**
     * Cookie value seen at the last load. onStart compares the stored cookie with it, so returning
     * to this screen with an unchanged cookie does not fetch the list again.
     */
    private String lastCookie;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, getLayoutRes(R.layout.fragment_company_list));
    }

    @Override
    public void onFirstCreate() {
        // Read before the first load, so a later onStart that finds the same value does not
        // refresh a second time.
        lastCookie = (String) SpUtils.get(getActivity(), "CookieFile", CookieKeys.COOKIE, "");
        initLayout();
        refreshCompanies();
    }

    @Override
    public void initLayout() {
        joinButton = (LinearLayout) getView().findViewById(R.id.company_list_join);
        createButton = (LinearLayout) getView().findViewById(R.id.company_list_create);
        viewPager = (ViewPager) getView().findViewById(R.id.company_list_vp);
        refreshLayout = (MaterialRefreshLayout) getView().findViewById(R.id.refresh_layout);
        noCompanyText = (TextView) getView().findViewById(R.id.company_list_no);
        indicatorView = (IndicatorView) getView().findViewById(R.id.company_list_indicator);
        joinButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        refreshLayout.setRefreshStyle(new URLayout(getActivity()));
        refreshLayout.setMaterialRefreshListener(this);
        fragmentManager = getChildFragmentManager();
        itemFragments = new ArrayList<>();
        // The adapter uses the child fragment manager, so the page fragments are kept inside this
        // fragment rather than in the activity.
        pagerAdapter = new CompanyListPagerAdapter(getChildFragmentManager());
        // Keeps up to three pages on each side of the current one attached, with a 10 px gap
        // between pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(10);
        viewPager.setAdapter(pagerAdapter);


        if (viewPager != null) {
            viewPager.removeAllViews();
        }

        // 将整个页面的触摸事件交给 ViewPager，以便在边距区域也能滑动
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns whatever the pager returns, so the root view consumes a touch only when
                // the pager did.
                return viewPager.dispatchTouchEvent(event);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Join opens its screen without expecting a result. Create is started with request code
        // 2563 so that onActivityResult can reload and jump to the new company.
        switch (v.getId()) {
            default:
                break;
            case R.id.company_list_join:
                startActivity(new Intent(getActivity(), CompanyAddActivity.class));
                break;
            case R.id.company_list_create:
                startActivityForResult(new Intent(getActivity(), CompanyCreateActivity.class), 2563);
                break;
        }
    }

    /**
     * Fetches the full company list and rebuilds every page from it. When company is non-null, the
     * pager scrolls to it afterwards, matched through CompanyVo equality via indexOf. If nothing
     * matches, indexOf gives -1, which ViewPager clamps to the first page.
     */
    private void loadCompanies(final CompanyVo company) {
        getParentActivity().request(
                CompanyManager.getInstance().getCompanyList(),
                new TypeToken<List<CompanyVo>>() {
                }.getType(),
                new ResponseCallback<List<CompanyVo>>() {
                    @Override
                    public void onSuccess(List<CompanyVo> companyVos) {
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        // Clearing before the refill means a load always replaces the pages and
                        // never appends to them. On an empty result the list stays empty, and
                        // updatePager then shows the no-company text.
                        itemFragments.clear();
                        if (companyVos == null || companyVos.size() == 0) {
                            updateEmptyView();
                        } else {
                            for (CompanyVo company : companyVos) {
                                itemFragments.add(createItemFragment(company));
                            }
                        }
                        updatePager();

                        if (company != null) {
                            viewPager.setCurrentItem(companyVos.indexOf(company), true);
                        }
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        // Stops the refresh spinner on failure too, so the pull indicator does not
                        // keep running. The existing pages are left as they were.
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        return super.handleError(error);
                    }
                }
        );
    }

    /**
     * Reload with no page to jump to. It is used for the first load, for pull-to-refresh and after
     * a cookie change.
     */
    private void refreshCompanies() {
        loadCompanies(null);
    }

    /**
     * Hands the adapter the same list object, so later edits to itemFragments appear once
     * notifyDataSetChanged runs. The indicator is re-attached after every change so that it
     * matches the new page count.
     */
    private void updatePager() {
        pagerAdapter.setItems(itemFragments);
        pagerAdapter.notifyDataSetChanged();
        indicatorView.setViewPager(viewPager);
        updateEmptyView();
    }

    private void updateEmptyView() {
        // With no pages, the no-company text is shown and the indicator hidden; otherwise the
        // reverse.
        if (itemFragments == null || itemFragments.isEmpty()) {
            noCompanyText.setVisibility(View.VISIBLE);
            indicatorView.setVisibility(View.GONE);
            return;
        } else {
            noCompanyText.setVisibility(View.GONE);
            indicatorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each page gets the layout from getItemRes, and its company is carried in the fragment
     * arguments.
     */
    protected CompanyListItemFragment createItemFragment(CompanyVo vo) {
        return CompanyListItemFragment.newInstance(getItemRes(), vo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keeps only the low 16 bits, so a request code that arrives with upper bits set still
        // compares equal to 2563 or 2565.
        requestCode = requestCode & 0xffff;
        if (requestCode == 2563
                && resultCode == Activity.RESULT_OK && data != null) {
            // The created company comes back under "company". The full reload builds its page from
            // server data and then scrolls to the matching entry.
            CompanyVo company = data.getParcelableExtra("company");
            loadCompanies(company);
        } else if (requestCode == 2565
                && resultCode == Activity.RESULT_OK && data != null) {
            int type = data.getIntExtra("type", 0);
            // Removes the page whose company id equals the returned "id" without asking the server
            // again. An id with no page is ignored.
            if (type == 2561) {
                int id = data.getIntExtra("id", 0);
                CompanyListItemFragment itemFragment = findItemFragment(id);
                if (itemFragment == null) {
                    return;
                }
                itemFragments.remove(itemFragment);
                updatePager();
            } else if (type == 2562) {
                CompanyVo company = data.getParcelableExtra("CompanyVo");
                CompanyListItemFragment itemFragment = findItemFragment(company.getId());
                if (itemFragment == null) {
                    return;
                }
                itemFragment.setCompany(company);
            }
        }

        // The superclass receives the masked request code, not the original one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Linear search by company id. It returns the first match, and returns null when the list is
     * empty or no page holds that id. Pages whose company is still null are skipped.
     */
    private CompanyListItemFragment findItemFragment(int id) {
        if (itemFragments == null || itemFragments.isEmpty()) {
            return null;
        } else {
            for (CompanyListItemFragment itemFragment : itemFragments) {
                if (itemFragment.getCompany() != null && itemFragment.getCompany().getId() == id) {
                    return itemFragment;
                }
            }
        }
        return null;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        refreshCompanies();
    }

    @Override
    public void onStart() {
        super.onStart();
        String cookie = (String) SpUtils.get(getActivity(), "CookieFile", CookieKeys.COOKIE, "");
        // When the stored cookie differs from the last one seen, setCookie is called and the list
        // is reloaded.
        if (!TextUtils.equals(cookie, lastCookie)) {
            lastCookie = cookie;
            setCookie();
            refreshCompanies();
        }
    }

    /**
     * Serves pages straight from the list given to setItems, without copying it, and reports zero
     * pages before setItems is called.
     */
    class CompanyListPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<? extends Fragment> items;

        public CompanyListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setItems(ArrayList<? extends Fragment> items) {
            this.items = items;
        }

        @Override
        public Fragment getItem(int i) {
            return items == null ? null : items.get(i);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Returning POSITION_NONE for every page makes notifyDataSetChanged discard and re-create
         * all pages. This is how removals and full reloads become visible instead of stale
         * fragments staying on screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
