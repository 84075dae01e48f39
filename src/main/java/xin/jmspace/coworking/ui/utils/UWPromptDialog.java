/*
 * Builds a centred prompt dialog from a fixed layout whose title, content, two buttons and close
 * area are bound by ButterKnife during construction, so the setters can be used right after new.
 * Setting a title shows the title view that init hides, and setting a button's text makes that
 * button visible. The positive and negative listeners are plain click listeners, so the dialog
 * stays open unless they close it. Only the close area, Back and touches outside close it on their
 * own.
 */
package xin.jmspace.coworking.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.utils.ScreenUtils;

/**
 * 提示性dialog
 */
public class UWPromptDialog extends Dialog {

    private static int theme = R.style.Dialog;
    private Context context;
    @Bind(R.id.uw_prompt_title)
    TextView mUwPromptTitle;
    @Bind(R.id.uw_prompt_content)
    TextView mUwPromptContent;
    @Bind(R.id.uw_prompt_negative)
    TextView mUwPromptNegative;
    @Bind(R.id.uw_prompt_positive)
    TextView mUwPromptPositive;
    @Bind(R.id.uw_prompt_button_layout)
    LinearLayout mUwPromptButtonLayout;
    @Bind(R.id.uw_root_layout)
    RelativeLayout mUwRootLayout;
    @Bind(R.id.uw_prompt_cancel)
    FrameLayout mUwPromptCancel;
    @Bind(R.id.uw_prompt_content_layout)
    RelativeLayout mUwPromptContentLayout;
    private Window window;

    public UWPromptDialog(Context context) {
        super(context, theme);
        this.context = context;
        init();
    }

    @Override
    public void setTitle(CharSequence title) {
        mUwPromptTitle.setVisibility(View.VISIBLE);
        mUwPromptTitle.setText(title);
    }

    @Override
    public void setTitle(int title) {
        mUwPromptTitle.setVisibility(View.VISIBLE);
        mUwPromptTitle.setText(title);
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setContentText(int contentText) {
        mUwPromptContent.setText(contentText);
    }

    /**
     * setContentView must run before ButterKnife.bind, because binding looks up the views in the
     * inflated layout and fails on a missing id.
     */
    public void init() {
        setContentView(R.layout.uw_prompt_bg);
        ButterKnife.bind(this);
        setupWindow();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mUwPromptTitle.setVisibility(View.GONE);

        mUwPromptCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel() rather than dismiss() so that a cancel listener, if one is set, is
                // notified before the dialog closes.
                UWPromptDialog.this.cancel();
            }
        });

    }

    public void setupWindow() {
        window = this.getWindow(); // 得到对话框
        window.setBackgroundDrawableResource(android.R.color.transparent); // 设置窗口背景
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The second assignment wins: the window is 80% of the screen width, e.g. 864 px on a 1080
        // px screen.
        wl.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    public void setPositiveBackground(int resId) {
        mUwPromptPositive.setBackgroundResource(resId);
    }

    public void setNegativeText(int text) {
        mUwPromptNegative.setText(text);
        mUwPromptNegative.setVisibility(View.VISIBLE);
    }

    public void setPositiveText(int text) {
        mUwPromptPositive.setText(text);
        mUwPromptPositive.setVisibility(View.VISIBLE);
    }


    public void setContentBackground(int id) {
        mUwPromptContentLayout.setBackgroundResource(id);
    }

    /**
     * Replaces any earlier listener on the button. Clicking does not dismiss the dialog by itself.
     */
    public void setNegativeListener(View.OnClickListener listener) {
        mUwPromptNegative.setOnClickListener(listener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        mUwPromptPositive.setOnClickListener(listener);
    }

}
