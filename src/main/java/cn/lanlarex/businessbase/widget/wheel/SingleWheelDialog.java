/*
 * Dialog with a title, a single WheelView and cancel/confirm buttons, all built in code. The
 * wheel's listener keeps selection as a 0-based list position. Confirm passes that position and
 * its text to the OnSelectListener, and any button click closes the dialog.
 */
package cn.lanlarex.businessbase.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel with a title and cancel / confirm buttons. Confirm reports the item in the middle
 * of the wheel (position in the list, text) and closes the dialog.
 */
public class SingleWheelDialog extends Dialog implements View.OnClickListener {

    private final TextView titleView;
    private final WheelView wheelView;
    private final TextView cancelView;
    private final TextView confirmView;
    private List<String> items = new ArrayList<>();
    /**
     * 0-based position in items of the row in the middle of the wheel.
     */
    private int selection;
    private OnSelectListener listener;

    public SingleWheelDialog(Context context) {
        super(context);
        // The window's own title is removed, so setTitle writes to titleView instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 14 dp in pixels, used as padding for the title and the buttons.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(titleView);

        wheelView = new WheelView(context);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selected, String item) {
                // The wheel counts its blank top rows, so the first item arrives as OFFSET (1) and
                // is stored as 0.
                selection = selected - WheelView.OFFSET;
            }
        });
        root.addView(wheelView);

        LinearLayout buttons = new LinearLayout(context);
        cancelView = createButton(context, android.R.string.cancel, padding);
        confirmView = createButton(context, android.R.string.ok, padding);
        buttons.addView(cancelView);
        buttons.addView(confirmView);
        root.addView(buttons);

        setContentView(root);
    }

    private TextView createButton(Context context, int text, int padding) {
        TextView button = new TextView(context);
        // Zero width with weight 1 makes the two buttons share the row equally.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        // Both buttons go to this dialog's onClick, which tells them apart by identity.
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setItems(List<String> items) {
        this.items = items;
        // The wheel reports its first item on setItems, which resets selection to 0 for the new
        // list.
        wheelView.setItems(items);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel, a missing listener or an empty list only closes the dialog.
        if (v == confirmView && listener != null && !items.isEmpty()) {
            listener.onSelect(selection, items.get(selection));
        }
        dismiss();
    }

    public interface OnSelectListener {
        void onSelect(int id, String name);
    }
}
