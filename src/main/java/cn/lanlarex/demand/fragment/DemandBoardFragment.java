/*
 * Paged list of demands under a header that shows the user's photo, a new-demand button and the
 * active type filters. The filters live in BoardAdapter; adding one from an item label or removing
 * one from the header calls reloadFromTop, which sets a flag and refreshes, and loadData sends the
 * filter ids joined by commas and scrolls back to the top when that flagged load succeeds. Results
 * from the create screen (201) reload the list, and results from the detail screen (202) remove or
 * update the row last opened.
 */
package cn.lanlarex.demand.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.company.R;
import cn.lanlarex.demand.DemandApi;
import cn.lanlarex.demand.activity.DemandDetailActivity;
import cn.lanlarex.demand.activity.DemandTakeActivity;
import cn.lanlarex.demand.adapter.BaseHolderAdapter;
import cn.lanlarex.demand.models.DemandTypeVo;
import cn.lanlarex.demand.models.DemandVo;
import cn.lanlarex.demand.widget.DemandHolder;
import cn.lanlarex.flowlayout.UWFlowLayout;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.ArrayList;
import java.util.List;

public class DemandBoardFragment extends LoadListFragment<DemandVo>{

    private BoardAdapter boardAdapter ;
    /**
     * Held so it can be attached in initLayout when it is set before the list view exists.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Set by reloadFromTop so the list returns to the top once the refreshed data arrives. It is
     * cleared after one use.
     */
    boolean refreshingFromTop = false;

    @Override
    public void initLayout() {
        super.initLayout();
        if(scrollListener != null){
            listView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void loadData(int pageIndex) {
        // Every page request carries the current filters, so paging stays within the same type
        // set.
        getParentActivity().request(createRequest(pageIndex), new TypeToken<ApiResponse<List<DemandVo>>>(){}.getType(), pageIndex == 1, new ErrorCallback<ApiResponse<List<DemandVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<DemandVo>> obj) {
                onDataLoaded(obj);
                // The flag is cleared only here, so after a failed load it stays set until the
                // next successful one.
                if(refreshingFromTop){
                    listView.smoothScrollToPosition(0);
                    refreshingFromTop = false;
                }
            }
        });
    }

    /**
     * Keeps the adapter in boardAdapter so the filter methods can reach it.
     */
    @Override
    protected BaseListAdapter createAdapter() {
        boardAdapter = new BoardAdapter();
        return boardAdapter;
    }

    @Override
    protected ApiCall createRequest(int pageIndex) {
        return DemandApi.getInstance().getNewsList(pageIndex,joinSelectedTypeIds());
    }

    /**
     * Builds the filter parameter from type ids in selection order: ids 4 and 9 give "4,9". No
     * selection, or no adapter yet, yields null.
     */
    private String joinSelectedTypeIds(){
        ArrayList<DemandTypeVo> selectedTypes = getSelectedTypes();
        if(selectedTypes == null || selectedTypes.isEmpty()){
            return null;
        }

        StringBuffer buffer = new StringBuffer();

        for (int i = 0 ;i < selectedTypes.size(); i ++){
            if(i > 0){
                buffer.append(",");
            }
            buffer.append(selectedTypes.get(i).getId());
        }

        return buffer.toString();
    }

    /**
     * The flag must be set before refreshing so the success callback of this load sees it.
     */
    public void reloadFromTop() {
        refreshingFromTop = true;
        onRefresh((MaterialRefreshLayout) null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater){
        return null;
    }

    /**
     * Returns a copy, or null before createAdapter has run.
     */
    public ArrayList<DemandTypeVo> getSelectedTypes(){
        return boardAdapter == null ? null : boardAdapter.getSelectedTypes();
    }

    /**
     * Requires the adapter to exist; the list is copied in and the board reloads from the top.
     */
    public void setSelectedTypes(ArrayList<DemandTypeVo> list){
        boardAdapter.replaceSelectedTypes(list);
        reloadFromTop();
    }

    public void openNewDemand() {
        Intent it = new Intent(getActivity() , DemandTakeActivity.class);
        // Code 201 is matched in onActivityResult to reload after a new demand is saved.
        startActivityForResult(it, 201);
    }

    class BoardAdapter extends BaseListAdapter<DemandVo>{

        /**
         * Live filter list; the header's tag adapter is given this same list, not a copy.
         */
        private ArrayList<DemandTypeVo> selectedTypes;

        /**
         * The header is added before any data, so every data row sits one position below its data
         * index.
         */
        BoardAdapter(){
            addHeader();
            selectedTypes = new ArrayList<>();
        }

        public ArrayList<DemandTypeVo> getSelectedTypes(){
            // A shallow copy, so callers can change the returned list without touching the
            // filters.
            return (ArrayList<DemandTypeVo>) selectedTypes.clone();
        }

        public void replaceSelectedTypes(ArrayList<DemandTypeVo> list){
            selectedTypes.clear();
            selectedTypes.addAll(list);
        }

        /**
         * Returns false for a type already present, which lets addTypeFilter skip a needless
         * reload.
         */
        public boolean addType(DemandTypeVo typeVo) {
            if (selectedTypes.contains(typeVo)) {
                return false;
            } else {
                return selectedTypes.add(typeVo);
            }
        }

        /**
         * Returns false when the type is not a filter, so removeTypeFilter does not reload.
         */
        public boolean removeType(DemandTypeVo typeVo) {
            if (!selectedTypes.contains(typeVo)) {
                return false;
            } else {
                 return selectedTypes.remove(typeVo);
            }
        }

        public void removeItem(int position){
            // Ignores positions past the end; position is a data index, set from the row last
            // opened.
            if(isEmptyList() || position >= items.size())return;

            items.remove(position);
            notifyDataSetChanged();
        }

        /**
         * Finds the edited demand by equality with a held item and does nothing when none matches.
         */
        public void updateItem(DemandVo vo){
            if(isEmptyList() || vo == null)return;
            int position = getItems().indexOf(vo);
            if(position < 0){
                return;
            }
            // When an edit pins a demand that was not pinned, the first item loses its pin and the
            // demand moves to the front, so a list [A, B, C] with C newly pinned becomes [C, A,
            // B].
            if(vo.getTop() == 1 && getItems().get(position).getTop() != 1){
                getDataItem(0).setTop(0);

                List<DemandVo> demandVos = new ArrayList<>();
                List<DemandVo> leftItems = getItems();
                // This removes from the list getItems returns, before the items are replaced by a
                // new list with the edited demand first.
                leftItems.remove(position);
                demandVos.add(vo);
                demandVos.addAll(leftItems);
                setItems(demandVos);
                notifyDataSetChanged();
            }else {
                getItems().set(position, vo);
                // Data index 2 is adapter row 3, one ahead because of the header row.
                notifyItemChanged(position + 1);//加上头部刷新
            }
        }


        public boolean isEmptyList() {
            return items == null || items.isEmpty();
        }

        /**
         * 创建头部
         * @param parent
         * @return
         */
        @Override
        protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_demandboard_header,parent,false);
            return new HeaderHolder(view);
        }

        @Override
        protected void bindHeaderViewHolder(Context context, RecyclerView.ViewHolder viewHolder) {
            HeaderHolder headerHolder = (HeaderHolder)viewHolder;
            int width = DensityUtils.dp2px(context, 30);
            // Loads the current user's head image resized to a 30dp square.
            ImageLoader.display(context,headerHolder.userPhoto, ImageLoader.getResizedUrl(UserVo.get(context).getHeadImageUrl(), width, width),R.drawable.head_photo_default,R.drawable.head_photo_default,0);
            headerHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNewDemand();
                }
            });
            // A new tag adapter is built on each header bind over the live filter list, so the
            // header shows the filters as of that bind.
            DemandFilterAdapter adapter = new DemandFilterAdapter();
            adapter.setItems(selectedTypes);
            headerHolder.flowLayout.setItemExtra(15);
            headerHolder.flowLayout.setLineExtra(5);
            headerHolder.flowLayout.setAdapter(adapter);
        }

        @Override
        public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_demandboard_item,parent,false);
            return new DemandItemHolder(view);
        }

        @Override
        public void bindItemViewHolder(BaseHolder holder, final int position) {
            DemandItemHolder demandHolder = (DemandItemHolder)holder;
            final DemandVo demandVo = getDataItem(position);
            final Context context = demandHolder.itemView.getContext();
            demandHolder.bind(getDataItem(position));
            demandHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remembers the opened row so the 202 result can remove or update it.
                    selectedPosition = position;
                    Intent it = new Intent(context, DemandDetailActivity.class);
                    it.putExtra("id" ,demandVo.getId());
                    startActivityForResult(it,202);
                }
            });
        }

        class HeaderHolder extends BaseHolder{

            View editButton;
            UWImageView userPhoto;
            UWFlowLayout flowLayout;

            public HeaderHolder(View itemView) {
                super(itemView);

                editButton = itemView.findViewById(R.id.layout_demand_edit);
                userPhoto = (UWImageView)itemView.findViewById(R.id.iv_user_photo);
                flowLayout = (UWFlowLayout)itemView.findViewById(R.id.flow_demand_filter);
            }
        }

        class DemandItemHolder extends DemandHolder{

            TextView labelView;

            DemandItemHolder(View itemView) {
                super(itemView);
                labelView = (TextView)itemView.findViewById(R.id.tv_demand_filter_name);
            }

            @Override
            protected void bindExtra(){
                // Only the first label of the demand is shown; tapping it adds that label as a
                // filter.
                final List<DemandTypeVo> postItem = demand.getPostCompanyLabels();
                if(postItem != null && !postItem.isEmpty()){
                    final DemandTypeVo typeVo = postItem.get(0);
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setText(typeVo.getName());
                    labelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addTypeFilter(typeVo);
                        }
                    });
                }else{
                    // Hiding it matters because holders are reused across demands with and without
                    // labels.
                    labelView.setVisibility(View.GONE);
                }
            }
        }

        private class DemandFilterAdapter extends BaseHolderAdapter<DemandTypeVo>{

            @Override
            public BaseHolder createItemHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_demand_header_filter_item,parent,false);
                return new FilterTagHolder(view);
            }

            @Override
            public void bindItemHolder(BaseHolder holder, int position) {

                final DemandTypeVo typeVo= getItem(position);
                FilterTagHolder tagHolder = (FilterTagHolder)holder;
                tagHolder.nameText.setText(typeVo.getName());
                tagHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a header tag removes that filter and reloads.
                        removeTypeFilter(typeVo);
                    }
                });
            }

            class FilterTagHolder extends BaseHolder {

                TextView nameText;
                View deleteButton;

                FilterTagHolder(View itemView) {
                    super(itemView);
                    nameText = (TextView) itemView.findViewById(R.id.tv_demand_filter_name);
                    deleteButton = itemView.findViewById(R.id.iv_demand_filter_delete);
                }
            }
       }
    }

    /**
     * Reloads only when the type was not already a filter.
     */
    void addTypeFilter(DemandTypeVo typeVo){
        if(!boardAdapter.addType(typeVo)){
            return;
        }
        reloadFromTop();
    }

    void removeTypeFilter(DemandTypeVo typeVo){
        if(!boardAdapter.removeType(typeVo)){
            return;
        }
        reloadFromTop();
    }

    /**
     * Data index of the row last opened in the detail screen.
     */
    private int selectedPosition;

    /**
     * Adds the listener at once if the list view exists; otherwise initLayout adds it.
     */
    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        if(listView!=null){
            listView.addOnScrollListener(this.scrollListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 201 comes from openNewDemand; any successful save reloads from the top.
        if(requestCode == 201 && resultCode == Activity.RESULT_OK){
            reloadFromTop();
        }
        else if(requestCode == 202 && resultCode == Activity.RESULT_OK){
            if(data == null || selectedPosition == -1)return;
            // editType 101 removes the opened row and 102 replaces it with the returned
            // CompanyDemandVo; a missing extra gives -99 and changes nothing.
            int type = data.getIntExtra("editType",-99);
            switch (type){
                case 101:
                    boardAdapter.removeItem(selectedPosition);
                    break;
                case 102:
                    DemandVo vo = (DemandVo)data.getParcelableExtra("CompanyDemandVo");
                    boardAdapter.updateItem(vo);
                    break;
            }
        }
    }
}
