/*
 * Shows the user's group notices in a pull-to-refresh list, with a header action that clears them
 * all. loadNotices replaces the contents of the notices list with the server result and notifies
 * the adapter. The adapter also receives the header's right text and container. The list reloads
 * on create, on every resume, on pull-to-refresh, after a successful clear, and on return from
 * request 2050. showLoading is passed to each load request.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.group.adapter.GroupNoticeAdapter;

public class GroupNoticeActivity extends NewBaseActivity {

     @Bind({R.id.head_right_layout})
     View head_right_layout;
     @Bind({R.id.head_title})
     TextView headTitle;
     @Bind({R.id.rv})
     RecyclerView rv;
     @Bind({R.id.head_right})
     TextView head_right;
     @Bind({R.id.swipe_layout})
     MaterialRefreshLayout swipeLayout;
    /**
     * False for the first load and for each pull-to-refresh load, and true for every other load,
     * including the resume load right after onCreate.
     */
    private boolean showLoading;
    private GroupNoticeAdapter adapter;
    ArrayList<NoticeVo> notices = new ArrayList<NoticeVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        ButterKnife.bind(this);
        // setUpViews must come first, because the load callback uses adapter and swipeLayout, which
        // setUpViews creates and configures.
        setUpViews();
        loadNotices();
    }

    private void loadNotices() {
      // An empty map is sent, while the clear-all request starts from CommonParams.getParams().
      HashMap<String, String> params = new HashMap<String, String>();
        request(UserManager.getInstance().getSnsNotices(params), new TypeToken<ArrayList<NoticeVo>>(){
                }.getType(), showLoading, new ResponseCallback<ArrayList<NoticeVo>>(){
            @Override
            public void onSuccess(ArrayList<NoticeVo> data) {
                // Clearing and refilling keeps the same list object the adapter was built with, so
                // notifyDataSetChanged shows the new items.
                notices.clear();
                notices.addAll(data);
                adapter.notifyDataSetChanged();
                // Ends the pull-to-refresh animation; it is also called after loads that were not
                // started by a refresh.
                swipeLayout.finishRefresh();
            }
        });
      // Set right after the request is issued, not in the callback, so any later load uses true
      // even if this one has not finished.
      showLoading = true;
    }

    @Override
    public void setUpViews() {
        headTitle.setText(getString(R.string.group_notice));
        head_right.setText(getString(R.string.group_read_all));
        // The read-all action starts unclickable and greyed out; the adapter receives both header
        // views just below.
        head_right_layout.setClickable(false);
        head_right.setClickable(false);
        head_right.setTextColor(getResources().getColor(R.color.order_people_ed));

        swipeLayout.setRefreshStyle(new URLayout(this));
        swipeLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Cleared just before reloading. loadNotices sets it back to true.
                showLoading = false;
                loadNotices();
            }

            @Override
            public void onFinish() {

            }
        });

        // The adapter is given the same notices list that loadNotices refills.
        adapter = new GroupNoticeAdapter(this, notices, head_right,
                head_right_layout);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        head_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // With no notices loaded, the tap sends nothing; a successful clear reloads the
              // list.
              if (notices!=null && notices.size() > 0) {

                Map<String, String> params = CommonParams.getParams();
                request(UserManager.getInstance().deleteAllSnsNotices(params),
                        Object.class, new ResponseCallback<Object>(){
                            @Override
                            public void onSuccess(Object data) {
                                loadNotices();
                            }
                        });
              }
            }
        });
    }

    @OnClick({R.id.head_view_back})
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2050 reloads here.
        if (requestCode == 2050) {
            loadNotices();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads, including the first resume after onCreate, so
        // opening the screen issues two loads.
        loadNotices();
    }
}
