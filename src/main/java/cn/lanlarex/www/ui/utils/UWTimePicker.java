package cn.lanlarex.www.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;

import java.util.ArrayList;

/**
 * A scrolling row of half-hour slots (UWTimePickerVo) for booking a time range. The selection
 * starts at slot index (relative to the first slot; -1 = none) and spans indexStep slots. A tap
 * on a slot moves the selection there; increase/decrease change its length. Booked slots are
 * grey, selected ones coloured. The views are built in code.
 */
public class UWTimePicker extends HorizontalScrollView {

    public interface OnUWTimePickerListener {
        /**
         * The user changed the selection; selectionValid is isSelectionValid().
         */
        void onTimeChanged(ArrayList<UWTimePickerVo> pickerVos, boolean selectionValid);
    }

    private static final int COLOR_FREE = Color.WHITE;
    private static final int COLOR_BOOKED = 0xFFDDDDDD;
    private static final int COLOR_SELECTED = 0xFF4A90E2;
    private static final int COLOR_SELECTED_BOOKED = 0xFFE57373;
    private static final int COLOR_LINE = 0xFFCCCCCC;
    private static final int COLOR_TEXT = 0xFF666666;

    private final LinearLayout slotRow;
    private ArrayList<UWTimePickerVo> uwTimePickerVos = new ArrayList<>();
    private int index = -1;
    private int indexStep = 2;
    private OnUWTimePickerListener onUWTimePickerListener;

    public UWTimePicker(Context context) {
        this(context, null);
    }

    public UWTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        slotRow = new LinearLayout(context);
        slotRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(slotRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ArrayList<UWTimePickerVo> getUwTimePickerVos() {
        return uwTimePickerVos;
    }

    public void setUwTimePickerVos(ArrayList<UWTimePickerVo> uwTimePickerVos) {
        this.uwTimePickerVos = uwTimePickerVos == null ? new ArrayList<UWTimePickerVo>() : uwTimePickerVos;
        if (slotRow.getChildCount() != this.uwTimePickerVos.size()) {
            slotRow.removeAllViews();
            for (int i = 0; i < this.uwTimePickerVos.size(); i++) {
                slotRow.addView(createSlotView(i));
            }
        }
        refreshSlots();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        refreshSlots();
    }

    public int getIndexStep() {
        return indexStep;
    }

    public void setIndexStep(int indexStep) {
        this.indexStep = indexStep;
        refreshSlots();
    }

    public void setOnUWTimePickerListener(OnUWTimePickerListener listener) {
        this.onUWTimePickerListener = listener;
    }

    /**
     * Whether a selection exists that lies within the slots and holds no booked slot.
     */
    public boolean isSelectionValid() {
        if (index < 0 || indexStep < 1 || index + indexStep > uwTimePickerVos.size()) {
            return false;
        }
        for (int i = index; i < index + indexStep; i++) {
            if (uwTimePickerVos.get(i).isNoAvailable()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Makes the selection one slot longer, while it still fits.
     */
    public void increase() {
        if (index < 0 || index + indexStep >= uwTimePickerVos.size()) {
            return;
        }
        indexStep++;
        onSelectionChanged();
    }

    /**
     * Makes the selection one slot shorter, down to one slot.
     */
    public void decrease() {
        if (index < 0 || indexStep <= 1) {
            return;
        }
        indexStep--;
        onSelectionChanged();
    }

    /**
     * Scrolls to scrollX once laid out; -1 scrolls back to the start.
     */
    public void restoreScrollX(final int scrollX) {
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(Math.max(scrollX, 0), 0);
            }
        });
    }

    private View createSlotView(final int position) {
        TextView slot = new TextView(getContext());
        slot.setGravity(Gravity.CENTER);
        slot.setTextSize(10);
        slot.setTextColor(COLOR_TEXT);
        slot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                index = position;
                if (index + indexStep > uwTimePickerVos.size()) {
                    indexStep = Math.max(1, uwTimePickerVos.size() - index);
                }
                onSelectionChanged();
            }
        });
        float density = getResources().getDisplayMetrics().density;
        slot.setLayoutParams(new LinearLayout.LayoutParams(Math.round(36 * density), Math.round(40 * density)));
        return slot;
    }

    private void onSelectionChanged() {
        refreshSlots();
        if (onUWTimePickerListener != null) {
            onUWTimePickerListener.onTimeChanged(uwTimePickerVos, isSelectionValid());
        }
    }

    private void refreshSlots() {
        for (int i = 0; i < slotRow.getChildCount() && i < uwTimePickerVos.size(); i++) {
            UWTimePickerVo vo = uwTimePickerVos.get(i);
            TextView slot = (TextView) slotRow.getChildAt(i);
            // The slot's own time, in half hours: whole hours are labelled.
            int time = vo.getIndex();
            slot.setText(time % 2 == 0 ? (time / 2) + ":00" : "");
            boolean selected = index >= 0 && i >= index && i < index + indexStep;
            int color;
            if (selected) {
                color = vo.isNoAvailable() ? COLOR_SELECTED_BOOKED : COLOR_SELECTED;
            } else {
                color = vo.isNoAvailable() ? COLOR_BOOKED : COLOR_FREE;
            }
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            background.setStroke(1, COLOR_LINE);
            slot.setBackground(background);
            slot.setTextColor(selected ? Color.WHITE : COLOR_TEXT);
        }
    }
}
