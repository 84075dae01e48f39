/*
 * Supplies a view pager with a fixed list of fragments and labels the first two pages with the
 * order-details and calculation-rules titles. The page count follows the fragment list, or 0 when
 * the list is null; titles exist only for positions 0 and 1.
 */
package cn.lanlarex.lease;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class LongRentWorkstageSelectedAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    private ArrayList<String> titles;

    public LongRentWorkstageSelectedAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.titles = new ArrayList<>();
        titles.add("订单详情");
        titles.add("计算规则");
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
