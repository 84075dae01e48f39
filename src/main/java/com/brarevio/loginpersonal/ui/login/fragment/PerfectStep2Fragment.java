/*
 * Shows the constellation choices in a four-column grid and records the picked one in the
 * activity's shared UserVo. The adapter receives parallel id and label arrays from resources. The
 * UserVo stores the choice 1-based, while the adapter keeps a 0-based selectedPosition, and
 * refreshSelection converts between the two. initLayout runs from both onFirstCreate and
 * onActivityCreated, and builds a new adapter each time.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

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
import com.brarevio.loginpersonal.ui.login.activity.PerfectInfoActivity;
import com.brarevio.loginpersonal.ui.login.adapter.PerfectStep2Adapter;

/**
 * @内容:完善信息2
 */
public class PerfectStep2Fragment extends BaseFragment {

    private UserVo userVo;

    /**
     * Public field whose selectedPosition drives the highlight; it is replaced on every
     * initLayout.
     */
    public PerfectStep2Adapter adapter;
    /*----------控件的声明写在下面---------*/
    private RecyclerView recyclerView;
    /*---------------------------------*/

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater,container, R.layout.perfect_step2_layout);
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }
    @Override
    public void initLayout() {
        super.initLayout();

        userVo = ((PerfectInfoActivity)getActivity()).userInfo;

        View view = getView();
        recyclerView = view.findViewById(R.id.recycleView);

        /*----------------设置RecyclerView---------------*/
        recyclerView.setHasFixedSize(true);
        adapter = new PerfectStep2Adapter(
                getActivity(),
                getContext().getResources().getStringArray(R.array.uw_constellation_id),
                getContext().getResources().getStringArray(R.array.uw_constellation_string));
        recyclerView.setAdapter(adapter);
        ABaseGridLayoutManager manager = new ABaseGridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(manager);

        /*----------设置RecyclerView完成---------------*/

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PerfectStep2Fragment.this.adapter.selectedPosition = position;
                // Stores position plus one, so the first cell is 1; for example, tapping position
                // 4 stores 5. notifyDataSetChanged then redraws every cell so the highlight moves.
                PerfectStep2Fragment.this.userVo.setConstellation(position + 1);
                ((PerfectInfoActivity)getActivity()).updateNextButton();
                PerfectStep2Fragment.this.adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        this.refreshSelection();
    }

    private void refreshSelection() {
        // Only positive values map to a cell, so 0 keeps the adapter's default; constellation 3
        // selects position 2. No notify call is made here.
        if(this.userVo != null && this.userVo.getConstellation() > 0) {
            this.adapter.selectedPosition = this.userVo.getConstellation() - 1;
        }
    }

    /*----------------页面生命周期修改写在下面---------------*/
    @Override
    public void onResume() {
        super.onResume();
    }
    /*----------------------------------*/

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
        this.refreshSelection();
    }
}
