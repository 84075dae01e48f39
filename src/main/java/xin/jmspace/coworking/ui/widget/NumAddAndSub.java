/*
 * Provides the same plus/minus counter as the long-rent variant, but inflates view_num_and_sub.
 * TextView add and subtract buttons step currentValue inside [minValue, maxValue], which defaults
 * to 1..2. onClick dispatches by id to increaseValue or decreaseValue; each of those calls the
 * optional OnButtonClickListener and then writes the value into numText. The setters store values
 * without clamping, so keeping the three numbers consistent is up to the caller.
 */
package xin.jmspace.coworking.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import xin.jmspace.coworking.R;

public class NumAddAndSub extends LinearLayout implements View.OnClickListener {
    /** 最大值*/
    private int maxValue = 2;
    /** 最小值*/
    private int minValue = 1;
    /** 当前值*/
    private int currentValue = minValue;

    TextView addButton;
    TextView subButton;
    TextView numText;
    private OnButtonClickListener listener;
    public NumAddAndSub(Context context) {
        this(context,null);
    }

    public NumAddAndSub(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        parseAttributes(context, attrs);
    }

    /**
     * Every constructor ends here, so the layout is inflated and both buttons are wired exactly
     * once per instance. The ids btn_add, btn_sub and tv_num must be TextViews in
     * view_num_and_sub.
     */
    public NumAddAndSub(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_num_and_sub, this);

        addButton = (TextView) findViewById(R.id.btn_add);
        subButton = (TextView) findViewById(R.id.btn_sub);
        numText = (TextView) findViewById(R.id.tv_num);
        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        numText.setText(getCurrentValue() + "");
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
        this.currentValue = currentValue;
        numText.setText(currentValue + "");
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two buttons is ignored.
        switch (v.getId()) {
            case R.id.btn_add:
                increaseValue(v);
                break;
            case R.id.btn_sub:
                decreaseValue(v);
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
            // The callback gets the already-incremented value, e.g. going from 1 to 2 reports
            // onAdd(v, 2).
            if (null != listener) {
                listener.onAdd(v, currentValue);
            }
        } else {
            // When currentValue ≥ maxValue the count stays put and onMaxReached carries the
            // current count.
            if (null != listener) {
                listener.onMaxReached(v, currentValue);
            }
        }
        numText.setText(currentValue + "");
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
            // At the minimum the click is silent: no decrement and no callback.
            if (null != listener) {
                listener.onSubtract(v, currentValue);
            }
        }
        numText.setText(currentValue + "");
    }

    private void parseAttributes(Context context, AttributeSet attrs) {

    }

    /**
     * Replaces any earlier listener; null disables the callbacks.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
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
}
