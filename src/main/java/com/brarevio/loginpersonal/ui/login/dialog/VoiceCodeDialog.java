/*
 * Wraps an AlertDialog that is built anew on each show call. The dialog is kept in a field only so
 * that dismiss can close it. The listener is read when a button fires, not when show runs, so
 * setListener works before or after show. The cancel button routes through d.cancel(), so it and a
 * back press both end in the same onVoiceCodeCancel callback.
 */
package com.brarevio.loginpersonal.ui.login.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.brarevio.loginpersonal.R;

/**
 * Offers to read the verification code by phone call instead of SMS. Confirm asks the listener to
 * request the voice code; cancel or dismissing tells it the offer was declined.
 */
public class VoiceCodeDialog {

    public interface VoiceCodeListener {
        void onVoiceCodeRequest();

        void onVoiceCodeCancel();
    }

    private final Context context;
    private VoiceCodeListener listener;
    /**
     * Null until show is first called, which is why dismiss checks it. Each show replaces the
     * field, so dismiss closes only the most recent dialog.
     */
    private AlertDialog dialog;

    public VoiceCodeDialog(Context context) {
        this.context = context;
    }

    public void setListener(VoiceCodeListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.voice_code_title)
                .setMessage(R.string.voice_code_message)
                .setPositiveButton(R.string.voice_code_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // With no listener set, confirming only closes the dialog.
                        if (listener != null) {
                            listener.onVoiceCodeRequest();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Cancelling, rather than dismissing, is what runs the OnCancelListener
                        // below.
                        d.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) {
                            listener.onVoiceCodeCancel();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Closing through this method does not call onVoiceCodeCancel, because only a cancel runs the
     * cancel listener.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
