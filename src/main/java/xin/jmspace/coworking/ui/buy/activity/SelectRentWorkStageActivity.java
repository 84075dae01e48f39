/*
 * Lets the user pick a workstation stage and returns it as the "WorkStageVo" result. setUpViews
 * builds the list and reads any current choice from the intent. loadWorkStages then fetches all
 * stages, keeps them in workStages and hands the adapter the reply list with a title row inserted
 * at index 0. Because of that row, adapter positions are one higher than workStages indices. The
 * no-network view offers a reload that repeats the same request.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.RentWorkStageAdapter;
import xin.jmspace.coworking.ui.buy.models.WorkStageVo;
import xin.jmspace.coworking.ui.utils.DialogManager;

/**
 * 选择园区
 */
public class SelectRentWorkStageActivity extends NewBaseActivity{
    private ViewSwitcher viewSwitcher;
    private TextView headTitle;
    private RecyclerView workStageList;
    private RentWorkStageAdapter adapter;
    /**
     * Holds only the server's stages, without the title row, so it is indexed by adapter position
     * minus one.
     */
    private ArrayList<WorkStageVo> workStages = new ArrayList<WorkStageVo>();
    private WorkStageVo selectedWorkStage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_workstage_layout);
        setUpViews();
        loadWorkStages();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        selectedWorkStage = getIntent().getParcelableExtra("WorkStageVo");
        headTitle = (TextView) findViewById(R.id.head_title);
        headTitle.setText(getString(R.string.select_rent_work_stage));
        workStageList = (RecyclerView) findViewById(R.id.workstage_list_recyclerView);
        workStageList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        workStageList.setLayoutManager(mLayoutManager);
        adapter = new RentWorkStageAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                Intent data = new Intent();
                // Position 0 is the title row, so tapping position 1 returns workStages.get(0).
                data.putExtra("WorkStageVo", workStages.get(position - 1));
                setResult(Activity.RESULT_OK, data);
                finish();

            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        workStageList.setAdapter(adapter);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.uw_no_data_layout);
        findViewById(R.id.no_network_blank_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWorkStages();

            }
        });
        // The switcher's second child is shown from the start, and a successful load hides the
        // whole switcher.
        viewSwitcher.setDisplayedChild(1);
    }

    private void loadWorkStages() {
        request(WorkspaceManager.getInstance().getAllRentStations(), new TypeToken<ArrayList<WorkStageVo>>() {
        }.getType(), new ResponseCallback<ArrayList<WorkStageVo>>() {
            @Override
            public void onSuccess(final ArrayList<WorkStageVo> data) {
                if (data != null) {
                    workStages.clear();
                    // The stages are copied into workStages before the title row is added to data,
                    // so workStages holds only the server's stages.
                    workStages.addAll(data);
                    WorkStageVo titleRow = new WorkStageVo();
                    titleRow.setCityName(getString(R.string.select_rent_work_stage));
                    data.add(0, titleRow);

                    adapter.setWorkStages(data);
                    // indexOf runs on the list that includes the title row, so the index is
                    // already an adapter position; -1, when the passed stage is absent or null,
                    // leaves the selection untouched.
                    int position = data.indexOf(selectedWorkStage);
                    if(position!=-1)
                    adapter.setSelectedPosition(data.indexOf(selectedWorkStage));
                    viewSwitcher.setVisibility(View.GONE);//数据来了，没有网络显示着是不合适的
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public boolean handleError(HttpError error) {

                onLoadError(error);

                // Returns true after onLoadError, which has already shown the no-network view
                // where needed and called onRequestError.
                return true;
            }
        });


    }


    public void onLoadError(HttpError error) {
        DialogManager.dismiss(this);
        // Only codes 258 and 259 bring back the no-network view with its reload button; other
        // codes only reach onRequestError.
        if (error.getCode() == 258 || error.getCode() == 259) {
            viewSwitcher.setVisibility(View.VISIBLE);
            viewSwitcher.setDisplayedChild(1);
        }

        onRequestError(error);
    }

}
