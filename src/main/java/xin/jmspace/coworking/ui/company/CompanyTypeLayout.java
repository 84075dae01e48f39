/*
 * Linear layout holding a title and a flow layout of category items. The constructor inflates the
 * row and binds both views; callers then set the title and an adapter for the flow layout.
 */
package xin.jmspace.coworking.ui.company;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.flowlayout.UWFlowLayout;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.company.adapter.ChildCategoryFlowAdapter;

public class CompanyTypeLayout extends LinearLayout {

    @Bind(R.id.shop_sku_title)
    TextView shopSkuTitle;
    @Bind(R.id.sku_flow_layout)
    UWFlowLayout UWFlowLayout;
    private int maxHeight;

    public CompanyTypeLayout(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates with no parent, then adds the row at full width and wrap height. Binding uses the
     * inflated view rather than this.
     */
    public void initView(Context context) {
        View view = inflate(context, R.layout.company_type_list, null);
        this.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
    }


    public void setAdapter(UWFlowLayout.FlowAdapter adapter) {
        UWFlowLayout.setAdapter(adapter);
    }

    /**
     * Casts whatever adapter is set, so an adapter that is not a ChildCategoryFlowAdapter throws
     * ClassCastException here.
     */
    public ChildCategoryFlowAdapter getAapter() {
        return (ChildCategoryFlowAdapter) UWFlowLayout.getAdapter();
    }
    public void setTitle(String s){
        shopSkuTitle.setText(s);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public UWFlowLayout getUWFlowLayout() {
        return UWFlowLayout;
    }

    /**
     * Replaces only the field used by setAdapter and getUWFlowLayout; the flow layout already in
     * the hierarchy stays in place.
     */
    public void setUWFlowLayout(UWFlowLayout UWFlowLayout) {
        this.UWFlowLayout = UWFlowLayout;
    }
}
