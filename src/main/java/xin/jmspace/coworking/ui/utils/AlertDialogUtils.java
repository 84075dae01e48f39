/*
 * Builds two-button AlertDialogs. showDialog shows one at once, with a left button that only
 * dismisses. createDialog returns a dialog that Back cannot cancel, and the caller must show it.
 */
package xin.jmspace.coworking.ui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class AlertDialogUtils {

    /**
     * The right button goes through setButton and the left through setButton2. A null or empty
     * title leaves the dialog untitled. The dialog is returned already showing.
     */
    public static AlertDialog showDialog(Context context,String title, String message,String rightText, String leftText, DialogInterface.OnClickListener rightOnClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (!TextUtils.isEmpty(title)){
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setButton(rightText,rightOnClickListener);
        dialog.setButton2(leftText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public static AlertDialog createDialog(Context context, int title, String msg, String leftText, String rightText, DialogInterface.OnClickListener
            leftOnClickListener, DialogInterface.OnClickListener rightOnClickListener){
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        // Because the dialog cannot be cancelled, only the two buttons' listeners decide what
        // happens next.
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        dialog.setButton2(leftText, leftOnClickListener);
        dialog.setButton(rightText,rightOnClickListener);
        return dialog;
    }
}
