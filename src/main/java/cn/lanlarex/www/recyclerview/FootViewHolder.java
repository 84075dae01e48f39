package cn.lanlarex.www.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Holder of the load-more footer row (layout load_more_data). The layout holds a ViewFlipper whose
 * child 0 is the loading indicator and child 1 holds the footer text; they are looked up by type.
 */
public class FootViewHolder extends RecyclerView.ViewHolder {

    public View rootLayout;
    public ViewFlipper viewFlipper;
    public TextView footText;

    public FootViewHolder(View itemView) {
        super(itemView);
        rootLayout = itemView;
        viewFlipper = findFirst(itemView, ViewFlipper.class);
        if (viewFlipper != null && viewFlipper.getChildCount() > 1) {
            footText = findFirst(viewFlipper.getChildAt(1), TextView.class);
        }
    }

    private static <V extends View> V findFirst(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
