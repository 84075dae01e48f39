package com.brarevio.sociality;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.sociality.feed.FeedListFragment;
import com.brarevio.sociality.group.fragment.GroupListFragment;

import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.order.AppConstants;
import xin.jmspace.coworking.ui.feed.activity.FindPeopleFilterLayout;
import xin.jmspace.coworking.ui.feed.activity.FindPeopleFragment;

/**
 * The community tab: the feed list, the group list and find people, one shown at a time under
 * three tab buttons. The argument "ToChild" (and {@link #selectChild}) picks the page:
 * AppConstants.CHILD_GROUPS the groups, CHILD_FIND_PEOPLE find people, any other value the feeds.
 * The layout's root is the drawer (slideHolder) that holds find people's filter panel.
 */
public class SocialityFragment extends Fragment {

    private static final int[] TAB_IDS = {R.id.sociality_tab_feed, R.id.sociality_tab_group,
            R.id.sociality_tab_people};

    private final Fragment[] pages = new Fragment[TAB_IDS.length];
    private View rootView;
    private int currentPage = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sociality, container, false);
        currentPage = -1;
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int page = i;
            rootView.findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(page);
                }
            });
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The filter drawer of find people is looked up through the activity, so this view must
        // be attached first.
        if (getActivity() instanceof NewBaseActivity) {
            FindPeopleFilterLayout.getInstance().init((NewBaseActivity) getActivity());
        }
        selectChild(getArguments() == null ? 0 : getArguments().getInt("ToChild", 0));
    }

    /**
     * Shows the page that a route's ToChild value names.
     */
    public void selectChild(int child) {
        if (child == AppConstants.CHILD_GROUPS) {
            showPage(1);
        } else if (child == AppConstants.CHILD_FIND_PEOPLE) {
            showPage(2);
        } else {
            showPage(0);
        }
    }

    private void showPage(int page) {
        if (rootView == null || page == currentPage) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (pages[page] == null) {
            pages[page] = createPage(page);
            transaction.add(R.id.sociality_content, pages[page]);
        }
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null && i != page) {
                transaction.hide(pages[i]);
            }
            rootView.findViewById(TAB_IDS[i]).setSelected(i == page);
        }
        transaction.show(pages[page]);
        transaction.commitNowAllowingStateLoss();
        currentPage = page;
    }

    /**
     * Hands a result on to the pages, with the request code they compare: its low 16 bits.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment page : pages) {
            if (page != null) {
                page.onActivityResult(requestCode & 0xFFFF, resultCode, data);
            }
        }
    }

    private Fragment createPage(int page) {
        switch (page) {
            case 1:
                return new GroupListFragment();
            case 2:
                return new FindPeopleFragment();
            default:
                return new FeedListFragment();
        }
    }
}
