/*
 * Builds its whole layout in the constructor: a title, then a row with a text field and a
 * fixed-size captcha image, then cancel and confirm buttons of equal width. show is overridden so
 * that every display fetches a fresh picture, and tapping the image fetches another the same way.
 * Confirm checks locally only that the text is not blank, then passes it to the listener without
 * closing anything; cancel dismisses.
 */
package com.brarevio.loginpersonal.ui.login.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.LoginManager;

import cn.lanlarex.www.utils.DensityUtils;

/**
 * Asks for the picture captcha the server wants after repeated SMS requests (error code 6). The
 * picture comes from LoginManager.loadCaptchaImage; tapping it loads a new one. Confirm hands the
 * typed text to the listener; the dialog stays open until the caller dismisses it.
 */
public class CaptchaDialog extends Dialog {

    public interface OnCaptchaConfirmListener {
        void onCaptchaConfirm(String captcha);
    }

    /**
     * Optional; with no listener set, a valid confirm has no visible effect.
     */
    private OnCaptchaConfirmListener listener;
    private final EditText captchaEdit;
    private final ImageView captchaImage;

    public CaptchaDialog(Context context) {
        super(context);
        int padding = DensityUtils.dp2px(context, 16f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(R.string.captcha_title);
        root.addView(title);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        captchaEdit = new EditText(context);
        captchaEdit.setHint(R.string.captcha_hint);
        captchaEdit.setSingleLine(true);
        // Zero width with weight 1 lets the field take all the room in the row that the fixed-size
        // image leaves.
        row.addView(captchaEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        captchaImage = new ImageView(context);
        captchaImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // A fixed 100 by 50dp box, inside which FIT_CENTER scales the loaded picture while keeping
        // its aspect ratio.
        row.addView(captchaImage, new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 100f), DensityUtils.dp2px(context, 50f)));
        root.addView(row);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty; for example, "  ab12 " is
                // passed on as "ab12".
                String captcha = captchaEdit.getText().toString().trim();
                if (TextUtils.isEmpty(captcha)) {
                    // Shows the hint text as the field's error instead of calling the listener.
                    captchaEdit.setError(getContext().getString(R.string.captcha_hint));
                    return;
                }
                if (listener != null) {
                    listener.onCaptchaConfirm(captcha);
                }
            }
        });
        // Equal weights split the button row in half between cancel and confirm.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnCaptchaConfirmListener(OnCaptchaConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so every display, including reopening this same instance,
        // requests a new picture.
        refresh();
    }

    private void refresh() {
        // Loading is left to LoginManager, which is given the view to fill.
        LoginManager.getInstance().loadCaptchaImage(captchaImage);
    }
}
