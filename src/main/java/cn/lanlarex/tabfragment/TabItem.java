package cn.lanlarex.tabfragment;

import android.support.v4.app.Fragment;

/**
 * One page of a TabFragment: the tab's title and the fragment shown under it.
 */
public class TabItem {

    private final String title;
    private final Fragment fragment;

    public TabItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
