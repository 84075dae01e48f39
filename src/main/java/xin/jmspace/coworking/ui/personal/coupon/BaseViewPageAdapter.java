/*
 * Feeds a ViewPager from a caller-supplied fragment list and a parallel array of title string
 * resources. getItem and getCount read the list, while getPageTitle resolves the resource at the
 * same position, so titleResIds needs an entry for every fragment index.
 */
package xin.jmspace.coworking.ui.personal.coupon;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class BaseViewPageAdapter extends FragmentPagerAdapter{
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int[] titleResIds;
    private Context context;

    public BaseViewPageAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments, int[] titleResIds) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titleResIds = titleResIds;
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
        // The context is used only here, to turn the resource id into text.
        return context.getString(titleResIds[position]);
    }
}
