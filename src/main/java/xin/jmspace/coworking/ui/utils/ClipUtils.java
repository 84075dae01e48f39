package xin.jmspace.coworking.ui.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import xin.jmspace.coworking.utils.DateTimeUtils;

public class ClipUtils {

    public static void copyToClipboard(Context context,String text){
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the formatted current time, and text is what gets copied.
        clipboard.setPrimaryClip(ClipData.newPlainText(DateTimeUtils.formatDateTime(System.currentTimeMillis()),text));
    }
}
