/*
 * Shows a list of work stages grouped under city headers, fetched from WorkspaceManager, and hands
 * the tapped entry back to the caller. The success callback flattens each city into a header item
 * followed by that city's stages in stageItems, so adapter positions and list indices line up and
 * the click listener can index stageItems directly. An entry passed in with the "WorkStageItemVo"
 * extra is highlighted when an equal item appears in the list, and the same extra key carries the
 * chosen entry back with RESULT_OK. On error codes 258 or 259 the no-data switcher comes back into
 * view, and its reload button runs the request again.
 */
package xin.jmspace.coworking.ui.buy.activity;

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
import xin.jmspace.coworking.ui.buy.adapter.WorkStageAdapter;
import xin.jmspace.coworking.ui.buy.models.WorkStageItemVo;
import xin.jmspace.coworking.ui.buy.models.WorkStageVo;
import xin.jmspace.coworking.ui.utils.DialogManager;

public class SelectWorkStageActivity extends NewBaseActivity {

    private RecyclerView recyclerView;
    private TextView headTitle;
    private WorkStageAdapter stageAdapter;
    /**
     * Preselected entry from the caller, or null when the extra is absent; it is matched against
     * the list with indexOf, so it relies on the item's equals.
     */
    private WorkStageItemVo selectedItem;
    /**
     * Flat list of header and stage items handed to the adapter; the click listener reads it by
     * the same position the adapter reports.
     */
    private ArrayList<WorkStageItemVo> stageItems = new ArrayList<>();
    private ViewSwitcher stateSwitcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_workstage_layout);
        // setUpViews must run before the request, because the callback uses stageAdapter and
        // stateSwitcher, which setUpViews creates.
        setUpViews();
        loadWorkStages();

    }

    private void loadWorkStages() {
        request(WorkspaceManager.getInstance().getMeetingRoomWorkStageList(),
                new TypeToken<ArrayList<WorkStageVo>>() {
                }.getType(),
                new ResponseCallback<ArrayList<WorkStageVo>>() {
                    @Override
                    public void onSuccess(ArrayList<WorkStageVo> vLists) {
                        ArrayList<WorkStageVo> data = vLists;
                        if (data == null)
                            return;
                        for (int i = 0; i < data.size(); i++) {
                            // a city header item followed by the stages of that city
                            WorkStageItemVo cityItem = new WorkStageItemVo();
                            cityItem.setCity(data.get(i).getCityName());
                            stageItems.add(
                                    cityItem);
                            stageItems.addAll(data.get(i).getStageList());
                            // The search runs after each city is appended, so the index is only
                            // found once the city holding the selected stage has been added. For
                            // example, if the selection is in the second city, the first pass
                            // returns -1 and the second pass finds it.
                            int index = stageItems.indexOf(selectedItem);
                            if (index != -1) {
                                stageAdapter.setSelectedPosition(index);
                            }
                        }
                        stageAdapter.setData(stageItems);
                        // Hides the no-data/no-network switcher because data has arrived.
                        stateSwitcher.setVisibility(View.GONE);
                        stageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean handleError(HttpError e) {
                        // onLoadError dismisses the dialog, decides whether to show the reload
                        // view and passes the error on to onRequestError.
                        SelectWorkStageActivity.this.onLoadError(e);
                        return true;
                    }
                });
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        selectedItem = getIntent().getParcelableExtra("WorkStageItemVo");
        headTitle = (TextView) findViewById(R.id.head_title);
        headTitle.setText(this.getString(R.string.select_work_stage));
        recyclerView = (RecyclerView) findViewById(R.id.workstage_list_recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        stageAdapter = new WorkStageAdapter();
        stageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The item at the tapped position goes back under the same extra key the caller
                // used to pass in its preselection.
                intent.putExtra("WorkStageItemVo", stageItems.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        recyclerView.setAdapter(stageAdapter);

        stateSwitcher = (ViewSwitcher) findViewById(R.id.uw_no_data_layout);
        // The reload button simply re-issues the same request.
        findViewById(R.id.no_network_blank_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWorkStages();
            }
        });
        // Child 1 is selected up front; this is the same child onLoadError shows for codes 258 and
        // 259.
        stateSwitcher.setDisplayedChild(1);
    }


    public void onLoadError(HttpError error) {
        // Removes any loading dialog before the error is reported.
        DialogManager.dismiss(this);
        // Only these two codes bring the switcher with the reload button back into view; every
        // error still reaches onRequestError below.
        if (error.getCode() == 258
                || error.getCode() == 259) {
            stateSwitcher.setVisibility(View.VISIBLE);
            stateSwitcher.setDisplayedChild(1);
        }
        onRequestError(error);
    }
}
