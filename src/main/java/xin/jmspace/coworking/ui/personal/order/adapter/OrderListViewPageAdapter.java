/*
 * Feeds a ViewPager a caller-supplied list of fragments and their tab titles. Call setFragments
 * before the pager is attached, and setTitleIds before titles are requested. getPageTitle reads
 * titleIds at the same position as getItem reads fragments, so the two must line up.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package xin.jmspace.coworking.ui.personal.order.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class OrderListViewPageAdapter extends FragmentPagerAdapter {

    private ArrayList<? extends Fragment> fragments = new ArrayList<>();
    private Context context;
    private int[] titleIds;

    public OrderListViewPageAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public void setFragments(ArrayList<? extends Fragment> fragments) {
        this.fragments=fragments;
    }

    public void setTitleIds(int[] titleIds) {
        this.titleIds = titleIds;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Throws if titleIds was never set or is shorter than the fragment list.
        return context.getString(titleIds[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

    @Override
    public long getItemId(int position) {

        // FragmentPagerAdapter tags fragments by item id. Keying on the fragment's hash code means
        // a different instance at the same position gets a new id instead of reusing the old
        // fragment.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {

        // always recreate pages when the data set changes
        return POSITION_NONE;
    }
}
