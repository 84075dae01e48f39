/*
 * Flow-layout adapter for demand type tags where tapping a tag toggles it in an internal selection
 * list, capped by maxCount when that is positive. Each toggle redraws all tags so their selected
 * state matches the list.
 */
package cn.lanlarex.demand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.company.R;
import cn.lanlarex.demand.models.DemandTypeVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 需求筛选标签
 */
public class DemandTypeFilterAdapter extends BaseHolderAdapter<DemandTypeVo> {

    private ArrayList<DemandTypeVo> selectedItems = new ArrayList<>();
    /**
     * Any value of zero or below, including this default, means no limit.
     */
    private int maxCount = -99;

    /**
     * Copies the given entries into the internal list and does not redraw.
     */
    public void setSelectedList(ArrayList<DemandTypeVo> list){
        selectedItems.clear();
        selectedItems.addAll(list);
    }

    /**
     * Returns the live list, so changes by the caller alter the selection.
     */
    public ArrayList<DemandTypeVo> getSelectedItems() {
        return selectedItems;
    }

    public void clearSelected(){
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置最多可选的tag数量
     * @param maxCount
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    private void toggleSelection(Context context, DemandTypeVo typeVo){
        // Membership uses DemandTypeVo equality. Removing is never capped; adding when maxCount is
        // 3 and three tags are chosen shows a toast with the limit and leaves the list as is.
        if(selectedItems.contains(typeVo)){
            selectedItems.remove(typeVo);
            notifyDataSetChanged();
        }else{
            if(maxCount > 0 && selectedItems.size() >= maxCount) {
                ToastUtils.show(context,context.getString(R.string.demand_confine_text, maxCount));
                return;
            }
            selectedItems.add(typeVo);
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_demand_filter_item,parent,false);
        return new FilterHolder(view);
    }

    @Override
    public void bindItemHolder(BaseHolder holder, int position) {

        final DemandTypeVo typeVo=getItem(position);
        FilterHolder filterHolder= (FilterHolder)holder;
        filterHolder.nameText.setText(typeVo.getName());
        // The tag's selected look is recomputed from the selection list on every bind.
        filterHolder.nameText.setSelected(selectedItems.contains(typeVo));

        filterHolder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(filterHolder.itemView.getContext(),typeVo);
            }
        });
    }

    class FilterHolder extends BaseHolder{

        TextView nameText;

        FilterHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.tv_demand_filter_name);
        }
    }
}
