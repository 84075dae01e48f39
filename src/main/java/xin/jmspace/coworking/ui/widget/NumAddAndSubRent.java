/*
 * Provides a rent quantity stepper with ImageView plus and minus buttons whose bounds default to
 * 1..1. On a click, the optional OnPreClickListener gates the action first. Then increaseValue or
 * decreaseValue moves currentValue by one within the bounds, calls the OnButtonClickListener,
 * redraws the number and recomputes each button's selected flag. Selected means a step in that
 * direction is still possible, so with the defaults both buttons start unselected until
 * setMaxValue raises the limit.
 */
package xin.jmspace.coworking.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import xin.jmspace.coworking.R;

/**
 * 功能描述：租用数量控件
 */
public class NumAddAndSubRent extends LinearLayout implements View.OnClickListener {
    /** 最大值*/
    private int maxValue = 1;
    /** 最小值*/
    private int minValue = 1;
    /** 当前值*/
    private int currentValue = minValue;
    ImageView addButton;
    ImageView subButton;
    TextView numText;
    /**
     * May stay null; steps then happen without any callback.
     */
    private OnButtonClickListener clickListener;
    private OnPreClickListener preClickListener;

    public NumAddAndSubRent(Context context) {
        this(context,null);
    }

    /**
     * The layout is inflated only here, once the three-argument constructor returns. The
     * one-argument constructor reaches it through delegation.
     */
    public NumAddAndSubRent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView(context);
    }

    public NumAddAndSubRent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wires both ImageViews to this view's onClick. The closing refreshButtonStates with min = max
     * = 1 leaves both buttons unselected.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_num_and_sub_rent, this);
        addButton = (ImageView) findViewById(R.id.btn_add);
        subButton = (ImageView) findViewById(R.id.btn_sub);
        numText = (TextView) findViewById(R.id.tv_num);
        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        numText.setText(getCurrentValue() + "");
        refreshButtonStates();
    }

    public void setOnPreClickListener(OnPreClickListener preClickListener){
        this.preClickListener = preClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 获取最大值
     * @return
     */
    public int getMaxValue() {
        return maxValue;
    }

    /**
     * 设置最大值
     * @param maxValue
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        refreshButtonStates();
    }

    /**
     * Add is selected while current < max and subtract while current > min, e.g. current 2, min 1,
     * max 3 selects both.
     */
    private void refreshButtonStates() {
        addButton.setSelected(currentValue < maxValue);
        subButton.setSelected(currentValue > minValue);
    }

    /**
     * 获取最小值
     * @return
     */
    public int getMinValue() {
        return minValue;
    }

    /**
     * 设置最小值
     * @param minValue
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        refreshButtonStates();
    }

    /**
     * 获取当前值
     * @return
     */
    public int getCurrentValue() {
        return currentValue;
    }

    /**
     * 设置当前值
     * @param currentValue
     */
    public void setCurrentValue(int currentValue) {
        // Writes value and text only; the selected flags keep their previous state until the next
        // step or setter that refreshes them.
        this.currentValue = currentValue;
        numText.setText(currentValue + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // A false canClick swallows the click: no step, no callback, no redraw.
                if (preClickListener == null || preClickListener.canClick()) { //判断是否可以点击
                    increaseValue(v);
                }
                break;
            case R.id.btn_sub:
                if (preClickListener == null || preClickListener.canClick()) {
                    decreaseValue(v);
                }

                break;
        }
    }

    /**
     * 增
     * @param v
     */
    private void increaseValue(View v) {
        // 如果当前值小于最大值
        if (currentValue < maxValue) {
            // 当前值自增
            currentValue += 1;
            // Reports the incremented value, e.g. 1 to 2 gives onAdd(v, 2).
            if (null != clickListener) {
                clickListener.onAdd(v, currentValue);
            }
        } else {
            // With the default max of 1, the first add click lands here and reports
            // onMaxReached(v, 1).
            if (null != clickListener) {
                clickListener.onMaxReached(v, currentValue);
            }
        }
        numText.setText(currentValue + "");
        refreshButtonStates();
    }

    /**
     * 减
     * @param v
     */
    private void decreaseValue(View v) {
        // 如果当前值大于最小值
        if (currentValue > minValue) {
            // 当前值自减
            currentValue -= 1;
            // Reached only above minValue; at the minimum the click only refreshes the text and
            // flags.
            if (null != clickListener) {
                clickListener.onSubtract(v, currentValue);
            }
        }
        numText.setText(currentValue + "");
        refreshButtonStates();
    }

    /**
     * The flags are re-applied after the background swap so the new drawable reflects whether the
     * button can still step.
     */
    public void setBtnAddBackgroud(int background){
        addButton.setBackgroundResource(background);
        refreshButtonStates();
    }

    public void setBtnSubBackgroud(int background){
        subButton.setBackgroundResource(background);
        refreshButtonStates();
    }

    /**
     * 按钮点击事件接口
     */
    public interface OnButtonClickListener {
        /**
         * 增
         * @param currentValue
         */
        void onAdd(View v, int currentValue);

        /**
         * 减
         * @param currentValue
         */
        void onSubtract(View v, int currentValue);

        /**
         * 达到最大值
         * @param currentValue
         */
        void onMaxReached(View v, int currentValue);

    }

    /**
     * Consulted before every add or subtract click; a null gate allows all clicks.
     */
    public interface OnPreClickListener {

        /**
         * 是否能够点击
         */
        boolean canClick();
    }
}
