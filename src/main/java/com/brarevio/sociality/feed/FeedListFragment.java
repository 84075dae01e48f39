/*
 * Shows the paged post list with a filter popup for three feed types. The popup is built once in
 * onFirstCreate; picking an entry moves the bold selected mark, stores filterIndex and reloads the
 * list. requestPage sends the type at filterIndex with a page size of 10, and the adapter's header
 * reads the label back through getFilterLabel. Row likes go to FeedApi, and on success the row's
 * like state and count change and only that row redraws.
 */
package com.brarevio.sociality.feed;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.ApiResponse;

import com.brarevio.infoflow.adapter.InfoFlowAdapter;
import com.brarevio.infoflow.fragment.InfoFlowFragment;
import com.brarevio.infoflow.widget.LoadListView;
import com.brarevio.infoflow.widget.RefreshLoadListView;
import com.brarevio.sociality.R;
import com.brarevio.sociality.feed.holder.FeedHolder;
import com.brarevio.sociality.feed.model.FeedVo;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import java.util.ArrayList;

/**
 * 动态列表页面
 *
 */

public class FeedListFragment extends InfoFlowFragment<FeedVo>
        implements FeedListAdapter.FilterListener, FeedHolder.OnFeedActionListener {

    /**
     * The index order matches filterViews: 0 is all, 1 is follow and 2 is relevant. The string at
     * filterIndex is sent as the list type.
     */
    private static final String[] filterTypes = new String[]{"1", "2", "3"};
    private LoadListView listView;
    private FeedListAdapter adapter;
    private String filterType = "1";
    private PopupWindow filterPopup;
    private ArrayList<TextView> filterViews;
    private int filterIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RefreshLoadListView view = new RefreshLoadListView(container.getContext());
        listView = view.getLoadListView();
        return view;
    }

    @Override
    public void onFirstCreate() {
        super.onFirstCreate();
        // The popup is created before the first load, so onFilterClick has a popup to show.
        initFilterPopup();
        refreshData();
    }

    private void initFilterPopup() {
        View filterView = LayoutInflater.from(getContext()).inflate(R.layout.feed_list_filter_layout, null);
        filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopup.setTouchable(true);
        // A non-null background drawable lets an Android PopupWindow close on touches outside it.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterViews = new ArrayList<>();
        filterViews.add((TextView) filterView.findViewById(R.id.feed_list_filter_all));
        filterViews.add((TextView) filterView.findViewById(R.id.feed_list_filter_follow));
        filterViews.add((TextView) filterView.findViewById(R.id.feed_list_filter_relevant));
        for (int i = 0; i < filterViews.size(); i++) {
            final int index = i;
            filterViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterViews.get(filterIndex).getPaint().setFakeBoldText(false);
                    filterViews.get(filterIndex).setSelected(false);
                    filterIndex = index;
                    filterViews.get(filterIndex).getPaint().setFakeBoldText(true);
                    filterViews.get(filterIndex).setSelected(true);
                    // The reload uses the new filterIndex, and the header label follows when the
                    // header is bound again.
                    refreshData();
                    filterPopup.dismiss();
                }
            });
        }
    }

    @Override
    protected LoadListView<FeedVo> createListView() {
        return listView;
    }

    @Override
    protected InfoFlowAdapter<FeedVo> createAdapter() {
        adapter = new FeedListAdapter();
        adapter.setFilterListener(this);
        adapter.setHolderListener(this);
        return adapter;
    }

    @Override
    public void startDetailForResult(int position, FeedVo feedVo, int requestCode) {
        Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
        // Only the post id is passed; the detail screen loads the post itself.
        intent.putExtra("id", adapter.getItem(position).getId());
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void requestPage(int pageNo, ResponseCallback callback) {
        // For example, filterIndex 1 requests type "2" at the given page with 10 posts per page.
        getParentActivity().request(FeedApi.getInstance().getNewsListByType(filterTypes[filterIndex], pageNo, 10),
                new TypeToken<ApiResponse<ArrayList<FeedVo>>>() {
                }.getType(), false, callback);
    }

    @Override
    public void onFilterClick(View v) {
        filterPopup.showAsDropDown(v);
    }

    @Override
    public String getFilterLabel() {
        // "3" maps to the relevant label, "2" to the follow label, and anything else to the all
        // label.
        return filterTypes[filterIndex].equalsIgnoreCase("3") ? getString(R.string.feed_list_filter_relevant) :
                filterTypes[filterIndex].equalsIgnoreCase("2") ? getString(R.string.feed_list_filter_follow) :
                        getString(R.string.feed_list_all);
    }

    @Override
    public void onGroupClick(int groupId) {
        Intent intent = new Intent();
        intent.putExtra("id", groupId);
        // Opens the group through the router's "group" route, with the group id as the "id" extra.
        Router.getInstance().open(getContext(),"group",intent);
    }

    @Override
    public void onLikeClick(ImageView likeImage, TextView likeText, FeedVo item, int likeFlag, int position) {
        // The holder's flag is sent as is; on success "-1" unlikes and any other value likes.
        updateLike(String.valueOf(likeFlag), String.valueOf(item.getId()), position);
    }

    private void updateLike(final String flag, String postId, final int position) {
        getParentActivity().request(FeedApi.getInstance().like(postId, flag), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // position includes header rows, so the item index subtracts headerCount while the
                // redraw uses the raw position; for example, headerCount 1 and position 3 update
                // item 2 and redraw row 3.
                FeedVo vo = adapter.getItem(position - adapter.headerCount);
                if (flag.equalsIgnoreCase("-1")) {
                    vo.setIsLiked(0);
                    vo.setLikedCnt(vo.getLikedCnt() - 1);
                } else {
                    vo.setIsLiked(1);
                    vo.setLikedCnt(vo.getLikedCnt() + 1);
                }
                adapter.notifyItemChanged(position);
            }
        });
    }
}
