/*
 * Lets the user pick a constellation from a four-column grid built from two parallel string arrays
 * of ids and labels. The choice is stored in the activity's shared userVo. The grid position is
 * zero-based, while the stored constellation is one-based.
 */
package com.example.jmpersonal.login;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.ABaseGridLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.adapter.PerfectStep2Adapter;

public class PerfectStep2Fragment extends BaseFragment {

    public PerfectStep2Adapter adapter;
    private RecyclerView recyclerView;
    private UserVo userVo;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.perfect_step2_layout);
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        userVo = ((PerfectInfoActivity) getActivity()).userVo;
        // Runs from both onFirstCreate and onActivityCreated, each time building a new adapter and
        // click listener.
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycleView);
        recyclerView.setHasFixedSize(true);
        adapter = new PerfectStep2Adapter(getActivity(),
                getContext().getResources().getStringArray(R.array.uw_constellation_id),
                getContext().getResources().getStringArray(R.array.uw_constellation_string));
        recyclerView.setAdapter(adapter);
        ABaseGridLayoutManager manager = new ABaseGridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(manager);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Tapping the third item gives pos 2, which is highlighted, and stores
                // constellation 3; notifyDataSetChanged redraws so the old highlight clears.
                adapter.selectedPosition = pos;
                userVo.setConstellation(pos + 1);
                ((PerfectInfoActivity) getActivity()).updateNextButton();
                adapter.notifyDataSetChanged();
            }
            @Override
            public boolean onItemLongClick(int pos) {
                return false;
            }
        });
        applyConstellation();
    }

    private void applyConstellation() {
        if (userVo != null) {
            // Zero or a negative value means nothing has been chosen and leaves the adapter's own
            // default; constellation 3 maps back to position 2.
            if (userVo.getConstellation() > 0) {
                adapter.selectedPosition = userVo.getConstellation() - 1;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
        // Only the adapter's field changes here; the grid shows it when its items are next bound.
        applyConstellation();
    }
}
