/*
 * Pull-to-refresh container around a LoadListView that fills it. A pull calls the list's refresh,
 * and the list ends the refresh animation through its callback on success or failure alike. It has
 * only a Context constructor, so it is built in code.
 */
package com.brarevio.infoflow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.lanlarex.businessbase.refresh.RefreshLayoutProvider;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;

public class RefreshLoadListView extends MaterialRefreshLayout {

    private LoadListView listView;
    private Context context;

    public RefreshLoadListView(Context context) {
        super(context);
        initView(context,null);
    }

    /**
     * The list must exist before it is added, so initListView runs first.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        initListView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(listView, layoutParams);
        setRefreshStyle(RefreshLayoutProvider.getInstance().createLayout(context));
        setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout materialRefreshLayout) {
                listView.refresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The list is created only if none exists; the refresh callback is attached to whichever list
     * is held at this point.
     */
    private void initListView() {
        if(listView == null) {
            listView = new LoadListView(context);
        }
        listView.setOnRefreshCallback(new LoadListView.OnRefreshCallback() {
            @Override
            public void onRefresh() {
                RefreshLoadListView.this.finishRefresh();
            }

            @Override
            public void onRefreshFailed() {
                RefreshLoadListView.this.finishRefresh();
            }
        });
    }

    public LoadListView getLoadListView() {
        return listView ;
    }

    /**
     * Only the field changes. The view added to the layout and the callback that ends refreshing
     * stay with the first list, while later pulls call refresh on the new one.
     */
    public void setLoadListView(LoadListView listView) {
        this.listView = listView;
    }
}
