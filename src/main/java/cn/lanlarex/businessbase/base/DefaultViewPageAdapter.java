/*
 * Pager adapter over a replaceable fragment list, with page titles taken from string resource ids.
 * The list and titles are set after construction, and each position indexes both of them.
 */
package cn.lanlarex.businessbase.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class DefaultViewPageAdapter extends FragmentPagerAdapter {
    private ArrayList<? extends Fragment> fragments;
    private Context context;
    private int[] titleResIds;

    public DefaultViewPageAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.fragments =new ArrayList<Fragment>();
        this.context = context;
    }

    public void setFragments(ArrayList<? extends Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitleResIds(int[] titleResIds) {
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
        // titleResIds must be set and hold an id for every position, or this throws.
        return context.getString(titleResIds[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each fragment's hashCode. A replaced fragment at the same position gets a
        // new id, so a new instance is attached instead of the cached one.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as changed on notifyDataSetChanged, so all pages
        // are rebuilt.
        return POSITION_NONE;
    }
}
