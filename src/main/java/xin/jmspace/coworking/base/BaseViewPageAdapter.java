/*
 * Feeds a fixed list of fragments to a ViewPager and reads each page's title from the string
 * resource at the same index in titleIds. titleIds needs at least as many entries as fragments.
 */
package xin.jmspace.coworking.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class BaseViewPageAdapter extends FragmentPagerAdapter {
    private Context context;
    private int[] titleIds;
    private ArrayList<Fragment> fragments;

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
        // For example, position 2 reads titleIds[2] and resolves that id through the stored
        // context.
        return context.getString(titleIds[position]);
    }

    public BaseViewPageAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments, int[] titleIds) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titleIds = titleIds;
    }
}
