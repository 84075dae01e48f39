/*
 * Builds its whole view tree in code, with no layout file. A vertical LinearLayout holds a title
 * row, a ListView backed by the inner ItemAdapter, and a cancel row, all in a full-width window
 * anchored to the bottom of the screen. The adapter reads the items array and the itemPositions
 * list straight from the dialog, so setItems and any change to getItemPositions() take effect on
 * the next bind. A row click goes to the listener passed to setOnItemClickListener.
 */
package xin.jmspace.coworking.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that slides up from the bottom: an optional title, one row per item and a cancel row.
 * Rows whose positions are in getItemPositions() are drawn in red (delete, current choice...).
 * A row click goes to the item listener, which dismisses the dialog itself; the cancel row
 * cancels it.
 */
public class ListDialog extends Dialog {

    /**
     * These are ARGB colours with full alpha: dark grey for normal rows and red for highlighted
     * ones.
     */
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int HIGHLIGHT_COLOR = 0xFFF04848;

    private final TextView titleView;
    private final ListView listView;
    private final TextView cancelView;
    /**
     * Callers change this list through getItemPositions(); the adapter only tests it with
     * contains, so a duplicate position has no extra effect.
     */
    private final List<Integer> itemPositions = new ArrayList<>();
    /**
     * Starts empty so getCount returns 0, and the list shows no rows until setItems is called.
     */
    private String[] items = new String[0];

    public ListDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, which comes further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = createRow(context);
        titleView.setTextColor(Color.GRAY);
        // The title row stays hidden until setTitle makes it visible.
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        listView = new ListView(context);
        listView.setAdapter(new ItemAdapter());
        root.addView(listView);

        cancelView = createRow(context);
        cancelView.setText(android.R.string.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        root.addView(cancelView);

        setContentView(root);
        Window window = getWindow();
        // The transparent window background lets only the white root show. Bottom gravity and
        // MATCH_PARENT width turn the dialog into a full-width sheet at the foot of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView createRow(Context context) {
        TextView row = new TextView(context);
        // Converts 14dp to pixels for the current screen; at a density of 2.0 this gives 28 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(TEXT_COLOR);
        return row;
    }

    public void setItems(String[] items) {
        // items must not be null, because getCount reads items.length.
        this.items = items;
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /** Positions of the rows drawn in red; add to it before show(). */
    public List<Integer> getItemPositions() {
        return itemPositions;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource text and goes through setTitle(CharSequence), so the title row
        // becomes visible on either path.
        setTitle(getContext().getText(titleId));
    }

    public TextView getCancelView() {
        return cancelView;
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, so both text and colour are set again on every
            // bind.
            TextView row = convertView != null ? (TextView) convertView : createRow(parent.getContext());
            row.setText(items[position]);
            // Colour is reset here so a recycled red row does not stay red; with position 2 in
            // itemPositions, only the third row is red.
            row.setTextColor(itemPositions.contains(position) ? HIGHLIGHT_COLOR : TEXT_COLOR);
            return row;
        }
    }
}
