package xin.jmspace.coworking.ui.widget;

import android.content.Context;

import java.util.ArrayList;

import xin.jmspace.coworking.ui.widget.dialog.DoubleWheelDialog;

/**
 * Two-level picker (for example province, then city) on the double wheel dialog: the first wheel
 * lists the items, the second the leaves of the item chosen on the first. The confirm listener
 * gets both indices.
 */
public class CascadeSelector extends DoubleWheelDialog {

    /** An item of the first level, with its second-level leaves. */
    public interface CascadeItem {
        String getName();

        ArrayList<? extends CascadeItem> getLeaves();
    }

    private ArrayList<? extends CascadeItem> data;
    private DoubleWheelConfirmListener confirmListener;

    public CascadeSelector(Context context) {
        super(context);
        // The dialog's own listener keeps the second wheel in step with the first.
        super.setOnConfirmListener(new DoubleWheelConfirmListener() {
            @Override
            public void onConfirm(int first, int second) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(Math.max(first, 0), Math.max(second, 0));
                }
            }

            @Override
            public void onFirstSelected(int first, String firstStr) {
                showLeaves(first);
            }
        });
    }

    public void setData(ArrayList<? extends CascadeItem> data) {
        this.data = data;
        ArrayList<String> names = new ArrayList<>();
        for (CascadeItem item : data) {
            names.add(item.getName());
        }
        setFirstItems(names);
        showLeaves(0);
    }

    private void showLeaves(int index) {
        ArrayList<String> names = new ArrayList<>();
        if (data != null && index >= 0 && index < data.size() && data.get(index).getLeaves() != null) {
            for (CascadeItem leaf : data.get(index).getLeaves()) {
                names.add(leaf.getName());
            }
        }
        setSecondItems(names);
    }

    @Override
    public void setOnConfirmListener(DoubleWheelConfirmListener listener) {
        confirmListener = listener;
    }
}
