package cn.lanlarex.www.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * EditText and soft keyboard helpers.
 */
public class ViewUtils {

    /** Drops line breaks from typed or pasted text. */
    private static final InputFilter NO_LINE_BREAKS = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            SpannableStringBuilder out = null;
            for (int i = end - 1; i >= start; i--) {
                if (source.charAt(i) == '\n') {
                    if (out == null) {
                        out = new SpannableStringBuilder(source, start, end);
                    }
                    out.delete(i - start, i - start + 1);
                }
            }
            return out;
        }
    };

    /** Keeps line breaks out of the field. */
    public static void initEditText(EditText editText) {
        editText.setFilters(new InputFilter[]{NO_LINE_BREAKS});
    }

    /** Keeps line breaks out of the field and caps it at {@code maxLength} characters. */
    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{NO_LINE_BREAKS, new InputFilter.LengthFilter(maxLength)});
    }

    /** Shows {@code clearButton} while the field holds text; a click on it empties the field. */
    public static void bindClearButton(final EditText editText, final View clearButton) {
        clearButton.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    /** Focuses the field and shows the soft keyboard for it once the field is on screen. */
    public static void showKeyboard(final EditText editText, Context context) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /** Hides the soft keyboard shown for the window that holds {@code view}. */
    public static void hideSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the soft keyboard of the activity's focused view, if any. */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
