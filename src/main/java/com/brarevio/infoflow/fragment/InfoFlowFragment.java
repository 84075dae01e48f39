/*
 * Lists info items through an InfoFlowAdapter and opens a detail screen for a tapped item with
 * request code 202. The tapped content index is remembered so the detail result can remove or
 * replace that item. A result for request code 201 reloads the whole list.
 */
package com.brarevio.infoflow.fragment;

import android.app.Activity;
import android.content.Intent;

import cn.lanlarex.businessbase.base.BaseFragment;

import com.brarevio.infoflow.adapter.InfoFlowAdapter;
import com.brarevio.infoflow.models.InfoVo;
import com.brarevio.infoflow.widget.LoadListView;

public abstract class InfoFlowFragment<T extends InfoVo> extends BaseFragment implements
        InfoFlowAdapter.ItemClickListener<T>, LoadListView.OnLoadDataListener {

    private LoadListView<T> listView;
    private InfoFlowAdapter<T> adapter;
    /**
     * -99 means no item has been opened; while the value is negative, any 202 result is ignored.
     */
    private int pendingPosition = -99;

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        adapter = createAdapter();
        adapter.setItemClickListener(this);

        listView = createListView();
        listView.setAdapter(adapter);
        listView.setOnLoadDataListener(this);
    }

    public void refreshData() {
        listView.refresh();
    }

    @Override
    public void onItemClick(int position, T vo) {
        pendingPosition = position;
        startDetailForResult(position, vo, 202);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            refreshData();
        } else if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            if (data == null || pendingPosition < 0) {
                return;
            }
            // editType 101 removes the remembered item by index. 102 replaces it with the returned
            // info, or moves it to the front when it is newly pinned. Any other value changes
            // nothing.
            int editType = data.getIntExtra("editType", -99);
            switch (editType) {
                case 101:
                    adapter.removeItemAt(pendingPosition);
                    break;
                case 102:
                    // The returned item must equal the stored one for InfoFlowAdapter.removeItem
                    // to find it.
                    InfoVo info = (InfoVo) data.getParcelableExtra("Info_detail_value");
                    ((InfoFlowAdapter) adapter).removeItem(info);
                    break;
            }

        }
    }

    protected abstract LoadListView<T> createListView();

    public abstract void startDetailForResult(int position, T vo, int requestCode);

    protected abstract InfoFlowAdapter<T> createAdapter();
}
