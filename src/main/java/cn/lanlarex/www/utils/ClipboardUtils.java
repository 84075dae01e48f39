/*
 * Replaces the primary clip with the text as plain-text ClipData.
 */
package cn.lanlarex.www.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardUtils {

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The null label gives the clip no description label.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
