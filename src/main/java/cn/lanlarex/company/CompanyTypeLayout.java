/*
 * Combines a title and a flow layout, inflated from company_type_list, into one view. Callers set
 * the title text and a flow adapter, then read the adapter back as a CompanyTypeAdapter.
 */
package cn.lanlarex.company;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.company.adapter.CompanyTypeAdapter;
import cn.lanlarex.flowlayout.UWFlowLayout;

public class CompanyTypeLayout extends LinearLayout {

    /**
     * Only stored and returned; no code here uses it when measuring.
     */
    private int maxHeight;

    TextView titleView;
    UWFlowLayout flowLayout;

    public CompanyTypeLayout(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        // Inflated without a parent and then added with full width and wrapped height, so the
        // layout params come from this call rather than the inflated root. The findViewById calls
        // below search the subtree just added.
        View view = inflate(context, R.layout.company_type_list,null);
        addView(view,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        titleView = (TextView) findViewById(R.id.shop_sku_title);
        flowLayout = (UWFlowLayout) findViewById(R.id.sku_flow_layout);
    }

    public void setAdapter(UWFlowLayout.FlowAdapter adapter) {
        flowLayout.setAdapter(adapter);
    }

    public CompanyTypeAdapter getAapter() {
        // Callers must have set a CompanyTypeAdapter through setAdapter, or this cast throws
        // ClassCastException.
        return (CompanyTypeAdapter) flowLayout.getAdapter();
    }

    public void setTitle(String string) {
        titleView.setText(string);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public UWFlowLayout getUWFlowLayout(){
        return flowLayout;
    }

    public void setUWFlowLayout(UWFlowLayout flowLayout){
        // Only replaces the reference used by setAdapter and getAapter; no view is added to or
        // removed from this layout.
        this.flowLayout=flowLayout;
    }

}
