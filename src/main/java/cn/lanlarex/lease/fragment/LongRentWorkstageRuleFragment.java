/*
 * Shows the long-rent rule layout and, on a tap on its content layout, asks the host activity to
 * show the desk list. onCreateView must capture contentLayout before onFirstCreate attaches the
 * listener, and the host activity must implement DeskListListener because the cast is unchecked.
 */
package cn.lanlarex.lease.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.lease.DeskListListener;
import cn.lanlarex.lease.R;

public class LongRentWorkstageRuleFragment extends BaseFragment {
    private LinearLayout contentLayout;

    @Override
    public void onFirstCreate() {
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DeskListListener)getActivity()).showDeskList();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_long_rent_workstage_rule,container, false);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_ll);
        return view;
    }
}
