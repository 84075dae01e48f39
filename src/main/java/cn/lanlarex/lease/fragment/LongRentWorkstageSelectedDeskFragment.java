/*
 * Lists the selected desks in a vertical RecyclerView whose adapter is supplied from outside, and
 * sends both a desk click and a tap on the desk layout to the host activity's showDeskList.
 * setDeskAdapter must be called before onFirstCreate, which registers this fragment as the
 * adapter's click listener and attaches the adapter to the list. The host activity must implement
 * DeskListListener.
 */
package cn.lanlarex.lease.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.lease.DeskListListener;
import cn.lanlarex.lease.R;
import cn.lanlarex.lease.widget.LongRentWorkstageDeskAdapter;

public class LongRentWorkstageSelectedDeskFragment extends BaseFragment implements LongRentWorkstageDeskAdapter.OnDeskClickListener {

    private LongRentWorkstageDeskAdapter deskAdapter;


    public void setDeskAdapter(LongRentWorkstageDeskAdapter deskAdapter) {
        this.deskAdapter = deskAdapter;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private RecyclerView deskList;
    private LinearLayout deskLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.long_rent_workstage_selecetd_fragment, container, false);
        deskList = (RecyclerView) view.findViewById(R.id.rv_long_rent_workstage_desk);
        deskLayout = (LinearLayout) view.findViewById(R.id.ll_desk);
        return view;
    }
    @Override
    public void onFirstCreate() {
        deskAdapter.setOnDeskClickListener(this);
        // Tells RecyclerView that changes to the adapter's items do not change the list's own
        // size, so it can skip a full relayout.
        deskList.setHasFixedSize(true);
        deskList.setLayoutManager(new LinearLayoutManager(getParentActivity(),LinearLayoutManager.VERTICAL,false));
        deskList.setAdapter(deskAdapter);
        deskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DeskListListener)getActivity()).showDeskList();}
        });
    }

    @Override
    public void onDeskClick() {
        ((DeskListListener)getActivity()).showDeskList();
    }
}
