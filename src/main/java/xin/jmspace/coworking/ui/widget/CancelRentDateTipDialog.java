package xin.jmspace.coworking.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

import xin.jmspace.coworking.R;

/**
 * Explains how the cancel date of a lease is set; one button closes it.
 */
public class CancelRentDateTipDialog {
    private final AlertDialog dialog;

    public CancelRentDateTipDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.cancel_rent_date_tip)
                .setPositiveButton(R.string.confirm, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
