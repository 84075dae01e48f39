/*
 * Lists the user's groups as destinations for a group message, with a fixed "公开" entry always at
 * index 0. Pages from getMyGroupList are added to the groups list, which the adapter is given and
 * notified about after each change. Scrolling to the end requests the next page. Pull-to-refresh
 * resets to page 1 and replaces everything after the public entry. The adapter reports the tapped
 * position into selectedIndex, and the footer state follows each load. The cancel text in the
 * header closes the screen.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.ui.group.adapter.GroupNewsSendAdapter;
import xin.jmspace.coworking.ui.group.models.GroupVo;
import xin.jmspace.coworking.ui.utils.DialogManager;

/**
 * 群消息 选择群
 */
public class GroupNewsSendToActivity extends NewBaseActivity implements MaterialRefreshListener {

     @Bind({R.id.head_title})
     TextView headTitle;
     @Bind({R.id.rv})
     RecyclerView rv;
     @Bind({R.id.head_view_back_image})
     ImageView head_view_back_image;
     @Bind({R.id.head_back_sign})
     TextView head_back_sign;
     @Bind({R.id.refreshLayout})
     MaterialRefreshLayout refreshLayout;
    /**
     * Set by onRefresh. The next successful load clears groups and re-adds publicGroup before
     * appending, then resets this flag.
     */
    private boolean replaceOnLoad;
    private GroupNewsSendAdapter adapter;

    /**
     * A pseudo-group with id 0 that stays at index 0 across every refresh.
     */
    private GroupVo publicGroup;
    /**
     * One-based page number sent to getMyGroupList. Load-more raises it by one, and refresh sets
     * it back to 1.
     */
    private int page = 1;
    /**
     * Stays -1 until the adapter reports a tap; after that it is a position in groups, where 0 is
     * the public entry.
     */
    private int selectedIndex = -1;
    /**
     * Read from the "groupId" extra with default 0 and passed to the adapter; 0 matches
     * publicGroup's id.
     */
    private int groupId;
    ArrayList<GroupVo> groups = new ArrayList<GroupVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_news_send_to);
        ButterKnife.bind(this);
        initHeader();
        initGroupData();
        setUpViews();
    }

    /**
     * 初始化群信息
     */
    private void initGroupData() {
        publicGroup = new GroupVo();
        publicGroup.setId(0);
        publicGroup.setGroupName("公开");
        groups.add(0, publicGroup);

        groupId = getIntent().getIntExtra("groupId", 0);
    }

    @Override
    public void setUpViews() {
        refreshLayout.setRefreshStyle(new URLayout(this));
        refreshLayout.setMaterialRefreshListener(this);
        rv.setHasFixedSize(true);
        ABaseLinearLayoutManager manager = new ABaseLinearLayoutManager(this);

        manager.setOnLoadMoreListener(rv, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Skips when the adapter reports no more data or a load in progress; otherwise it
                // moves to the next page and requests it.
                if (adapter.noMoreData || adapter.loading) {
                    return;
                }
                page = page + 1;
                adapter.setFooterState(-103);
                loadGroups();
            }

            @Override
            public void onScrollToTop(RecyclerView rv) {
            }
        });
        adapter = new GroupNewsSendAdapter(this, groupId);
        adapter.setOnGroupSelectedListener(new GroupNewsSendAdapter.OnGroupSelectedListener() {
            @Override
            public void onGroupSelected(int pos) {
                selectedIndex = pos;
            }
        });
        // The adapter starts with groups holding only publicGroup, and the first page is requested
        // right away.
        adapter.setGroups(groups);
        adapter.setFooterState(-103);
        loadGroups();

        adapter.setOnFooterClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // The footer retry reloads the current page without changing the page
                        // number.
                        loadGroups();
                    }
                });
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Example: after pages 1 to 3 are loaded, a refresh sets page to 1. The next success keeps
        // only the public entry and then appends page 1's groups.
        page = 1;
        replaceOnLoad = true;
        adapter.setFooterState(-103);
        loadGroups();
    }

    @Override
    public void onFinish() {

    }

    public void loadGroups() {
        request(SnsManager.getInstance().getMyGroupList(page),
                new TypeToken<ApiResponse<ArrayList<GroupVo>>>(){
                } .getType(), new ResponseCallback<ApiResponse<ArrayList<GroupVo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<GroupVo>> resp) {
                        // 设置当前没有在加载更多
                        adapter.loading = false;
                        refreshLayout.finishRefresh();
                        DialogManager.dismiss(GroupNewsSendToActivity.this);
                        // 判断是否请求到数据
                        if (resp.getResult() != null) {
                            // Replacement happens only on success with a result, so a failed
                            // refresh leaves the old list shown.
                            if (replaceOnLoad) {
                                replaceOnLoad = false;
                                groups.clear();
                                groups.add(0, publicGroup);
                            }
                            groups.addAll(resp.getResult());
                            adapter.notifyDataSetChanged();
                        }
                        // Runs even when the result is null, so the footer still reflects the
                        // current page.
                        updateListState(groups.size(), resp);
                    }

        });
    }

    /**
     * 更新界面状态
     */
    private void updateListState(int viewSize, ApiResponse resp) {
        // 如果加载到了最后一页就给提示
        if (page >= resp.getTotalPage() && adapter != null) {
            // 设置已经没有更多数据了
            adapter.setFooterState(-104);
        }
        // The empty test uses the list size passed in, which includes the public entry.
        boolean empty = viewSize == 0 ? true : false;
        rv.setVisibility(View.VISIBLE);
        // 设置没数据时提示
        if (empty) {
            adapter.setFooterState(-102);
        }
    }

    private void initHeader() {
        // Replaces the back arrow with a cancel label; the head_view_back container around it
        // still takes the click.
        head_back_sign.setVisibility(View.VISIBLE);
        head_back_sign.setText(getString(R.string.cancel));
        head_view_back_image.setVisibility(View.GONE);
        headTitle.setText(getString(R.string.group_send_to));
    }

    @OnClick({R.id.head_view_back})
    public void onClick(View view) {
        // The switch lets more header views share this handler; only head_view_back is bound to
        // it.
        switch (view.getId()) {
            case R.id.head_view_back:
                finish();
                break;
            default:
                break;
        }
    }
}
