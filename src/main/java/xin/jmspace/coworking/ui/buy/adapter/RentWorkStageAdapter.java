/*
 * Lists cities for selection, mixing title rows and selectable city rows in one flat list.
 * getItemViewType treats an element with geoCode 0 as a title (type 1) and any other element as a
 * city (type 2). onCreateViewHolder and onBindViewHolder branch on the same two values.
 * selectedPosition marks the row that shows a check icon; the owner updates it through
 * setSelectedPosition, and clicks go to the base adapter's itemClickListener along with the row
 * position.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.models.WorkStageVo;

/**
 * 城市列表适配器.
 */
public class RentWorkStageAdapter extends BaseRecyclerAdapter {

    public ArrayList<WorkStageVo> workStages = new ArrayList<WorkStageVo>();
    public int selectedPosition = 1;


    /**
     * Only swaps the list reference and does not call notifyDataSetChanged, so refreshing the view
     * is left to the caller.
     */
    public void setWorkStages(ArrayList<WorkStageVo> vos){
        workStages = vos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseHolder holder = null;
        switch (viewType){
            case 1:
                //标题
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.workstage_item_title_layout,null);
                holder = new WorkStageTitleHolder(v);
                break;
            case 2:
                //城市名称
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.workstage_item_layout, null);
                holder = new WorkStageItemHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WorkStageVo vo = workStages.get(position);
        switch (getItemViewType(position)){
            case 1:
                WorkStageTitleHolder titleHolder = (WorkStageTitleHolder)holder;
                titleHolder.titleText.setText(vo.getCityName());
                break;
            case 2:
                WorkStageItemHolder itemHolder = (WorkStageItemHolder)holder;
                itemHolder.contentText.setText(vo.getCityName());
                // Only the row whose index equals selectedPosition shows the check; for example,
                // with the default of 1 the second row is checked until the owner changes it.
                if (selectedPosition == position ){
                    itemHolder.checkIcon.setVisibility(View.VISIBLE);
                }else {
                    itemHolder.checkIcon.setVisibility(View.GONE);
                }
                // The position and the shared listener are handed to the holder on every bind,
                // because a recycled holder may now sit at another index.
                itemHolder.setPosition(position);
                itemHolder.setOnItemClickListener(itemClickListener);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int layoutStyle;
        WorkStageVo vo = workStages.get(position);
        if (vo.getGeoCode() == 0){
            //这是占位符,用来生成标题
            layoutStyle = 1;
        }else {
            layoutStyle = 2;
        }
        return layoutStyle;
    }

    @Override
    public int getItemCount() {
        return workStages.size();
    }

    /**
     * Only stores the index; rows change their icon the next time they are bound.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }


    /**
     * 占位符holder,用来当标题
     */
    class WorkStageTitleHolder extends BaseHolder{
        TextView titleText;

        public WorkStageTitleHolder(View itemView) {
            super(itemView);
            titleText = (TextView)itemView.findViewById(R.id.workstage_item_title);
        }
    }

    /**
     * 内容holder
     */
    class WorkStageItemHolder extends BaseHolder{
        TextView contentText;
        ImageView checkIcon;

        public WorkStageItemHolder(View itemView) {
            super(itemView);
            contentText = (TextView)itemView.findViewById(R.id.workstage_item_content);
            checkIcon = (ImageView)itemView.findViewById(R.id.order_paysel);
        }
    }
}
