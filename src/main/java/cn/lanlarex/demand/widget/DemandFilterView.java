/*
 * Slide-in panel that lets the user pick demand types from a flow of tags and pass the picked set
 * to a listener. Construction inflates the layout and wires a DemandTypeFilterAdapter into the
 * UWFlowLayout. setData then fills the tags, and setSeletions marks the preselected ones. The
 * clear button empties the adapter's selection, and the ensure button reads the adapter's selected
 * items and hands them to the SubmitListener. animateIn and animateOut only slide the panel
 * sideways by its own width and never change its visibility.
 */
package cn.lanlarex.demand.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.demand.adapter.DemandTypeFilterAdapter;
import cn.lanlarex.demand.models.DemandTypeVo;
import cn.lanlarex.flowlayout.UWFlowLayout;

import java.util.ArrayList;

public class DemandFilterView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private UWFlowLayout flowLayout;
    private TextView clearView;
    private TextView ensureView;
    private DemandTypeFilterAdapter adapter;

    /**
     * Receives the selection on ensure. It stays null until setOnSubmitListener is called, and
     * until then a tap on ensure does nothing.
     */
    private SubmitListener submitListener;

    public DemandFilterView(Context context) {
        super(context);
        init(context, null);
    }

    public DemandFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DemandFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflates into this view itself, so bindViews can find the children with findViewById
        // right after.
        inflate(context, cn.lanlarex.company.R.layout.view_demand_filter, this);
        bindViews();
    }

    private void bindViews() {
        flowLayout = (UWFlowLayout) findViewById(cn.lanlarex.company.R.id.flow_demand_filter);
        clearView = (TextView) findViewById(cn.lanlarex.company.R.id.tv_demand_filter_clear);
        ensureView = (TextView) findViewById(cn.lanlarex.company.R.id.tv_demand_filter_ensure);

        adapter = new DemandTypeFilterAdapter();
        // Passes a limit of 6 to the adapter; how the limit is applied is decided inside
        // DemandTypeFilterAdapter.
        adapter.setMaxCount(6);
        flowLayout.setAdapter(adapter);
        flowLayout.setItemExtra(15);
        flowLayout.setLineExtra(15);

        clearView.setOnClickListener(this);
        ensureView.setOnClickListener(this);
    }

    public void setData(ArrayList<DemandTypeVo> types) {
        adapter.refreshItems(types);
    }

    public void setSeletions(ArrayList<DemandTypeVo> types) {
        // A refresh is requested after the selected list is replaced, so the tags redraw with the
        // new marks.
        adapter.setSelectedList(types);
        adapter.notifyDataSetChanged();
    }

    public void setOnSubmitListener(SubmitListener l) {
        this.submitListener = l;
    }

    public void animateIn() {

        // Cancels any slide still running, so the new slide replaces it.
        clearAnimation();

        // X runs from 1.0 to 0 of the view's own width, while Y stays 0. A 300px-wide panel starts
        // 300px to the right and ends in place.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);

        // Keeps the end transform after the 400 ms run, so the panel stays where the slide left
        // it.
        animation.setFillAfter(true);
        animation.setDuration(400);

        startAnimation(animation);
    }

    public void animateOut() {

        clearAnimation();

        // Reverse slide, from in place to one full width to the right. Fill-after holds it there
        // while the view itself stays visible.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);

        animation.setFillAfter(true);
        animation.setDuration(400);

        startAnimation(animation);

    }

    private void clearSelections() {
        adapter.clearSelected();
    }

    private void submitSelections() {

        // Without a listener the selection is kept and nothing is read from the adapter.
        if (submitListener != null) {

            ArrayList<DemandTypeVo> items = adapter.getSelectedItems();

            submitListener.onSubmit(items);
        }

    }


    @Override
    public void onClick(View view) {

        // Both buttons share this listener, so the click is routed by view id.
        if (view.getId() == cn.lanlarex.company.R.id.tv_demand_filter_clear) {

            clearSelections();

        } else if (view.getId() == cn.lanlarex.company.R.id.tv_demand_filter_ensure) {

            submitSelections();

        }
    }

    public interface SubmitListener {
        void onSubmit(ArrayList<DemandTypeVo> types);
    }

}
