/*
 * Builds a vertical LinearLayout with a TabLayout on top and a ViewPager filling the rest; the
 * pager's adapter reads titles and fragments from tabItems by position. The pager's id is kept in
 * the saved state so the pages the FragmentPagerAdapter restores find their pager again.
 * setTabItems has to come before onCreateView, because the adapter reads the list from then on.
 */
package cn.lanlarex.tabfragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A row of tabs over a pager, one page per TabItem. The views are built in code.
 */
public class TabFragment extends Fragment {

    private static final String STATE_PAGER_ID = "pagerId";

    /**
     * Starts empty, so an instance the system recreates shows no pages until setTabItems is called
     * again.
     */
    private ArrayList<TabItem> tabItems = new ArrayList<>();

    private int pagerId = View.NO_ID;

    /**
     * Set before the fragment is shown.
     */
    public void setTabItems(ArrayList<TabItem> tabItems) {
        this.tabItems = tabItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        TabLayout tabLayout = new TabLayout(getContext());
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewPager viewPager = new ViewPager(getContext());
        // A FragmentPagerAdapter needs its pager to have an id, kept the same across recreation.
        if (pagerId == View.NO_ID && savedInstanceState != null) {
            // The field takes precedence over the bundle, so a view rebuilt within the same
            // instance, e.g. back from the back stack, keeps its id, while a recreated instance
            // reads the saved one.
            pagerId = savedInstanceState.getInt(STATE_PAGER_ID, View.NO_ID);
        }
        if (pagerId == View.NO_ID) {
            // Generated once per fragment instance, from ids that don't collide with those aapt
            // generates.
            pagerId = View.generateViewId();
        }
        viewPager.setId(pagerId);
        // The child fragment manager makes the page fragments belong to this fragment.
        // FragmentPagerAdapter tags them by pager id and position and calls getItem only for
        // positions that have no restored fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabItems.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return tabItems.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabItems.get(position).getTitle();
            }
        });
        // Height 0 with weight 1 gives the pager all the height the tabs leave.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Called after setAdapter so the tabs are filled at once, with titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved for onCreateView in a recreated instance.
        outState.putInt(STATE_PAGER_ID, pagerId);
    }
}
