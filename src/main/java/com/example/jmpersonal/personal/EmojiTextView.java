/*
 * A TextView with a static helper that turns text into the hexadecimal form of its first Unicode
 * code point. An input filter uses that code to look up a drawable named emoji_ plus the code, and
 * replaces the text with the code in brackets when such a drawable exists. Only the one-argument
 * constructor builds the filter; the other two leave it null.
 */
package com.example.jmpersonal.personal;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import java.nio.charset.Charset;

/******************************************************************************************
 *  说明:   显示表情
 ******************************************************************************************/
public class EmojiTextView extends TextView {

    private InputFilter emojiFilter;

    public EmojiTextView(Context context) {
        super(context);
        initFilter();
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void initFilter() {
        emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                            int dend) {
                String code = toEmojiCode(source.toString().getBytes());
                try {
                    // getIdentifier returns 0 when no drawable has that name, so only known codes
                    // are replaced; returning null from an InputFilter keeps the source text
                    // unchanged.
                    int id = getContext().getResources().getIdentifier("emoji_" + code, "drawable",
                                    getContext().getPackageName());
                    if (id != 0) {
                        return "[" + code + "]";
                    }
                } catch (Exception e) {
                }

                return null;
            }
        };
    }

    private static final String TAG = "com.example.jmpersonal.personal.EmojiTextView";

    /**
     * 转换emoji为code
     */
    public static String toEmojiCode(byte[] b) {
        try {
            // Example: the bytes of "A" decode to code point 65, which toHexString turns into
            // "41". An empty array makes codePointAt throw, and that is caught and turned into
            // null.
            return Integer.toHexString(new String(b, Charset.forName("UTF-8")).codePointAt(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
