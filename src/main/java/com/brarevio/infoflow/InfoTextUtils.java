/*
 * Formats dates for display and finds reply markers in text, where a marker is "|||", the router
 * base URL, "replyUser", any text, and a closing "|||". InfoDetailActivity.buildReplyContent
 * writes markers of this form in front of a reply's text.
 */
package com.brarevio.infoflow;

import android.text.TextUtils;

import com.brarevio.infoflow.models.FindAtOrReplyVo;
import com.lanlarex.router.Router;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InfoTextUtils {


    /**
     * Both years are formatted with "yyyy" and compared as strings; when they match, the year is
     * dropped and only month, day, hour and minute are shown.
     */
    public static String formatTime(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy");
        final String currentYear = dateFormat.format(new Date());
        final String dateYear = dateFormat.format(date);
        String formatter = "yyyy-MM-dd HH:mm";
        boolean isSameYear = TextUtils.equals(currentYear, dateYear);
        if (isSameYear) {
            formatter = "MM-dd HH:mm";
        }
        return new SimpleDateFormat(formatter).format(date);
    }


    public static ArrayList<FindAtOrReplyVo> findReplyMentions(CharSequence charSequence) {
        ArrayList<FindAtOrReplyVo> findAtOrReplyVos = new ArrayList();
        // The lazy (.*?) ends each match at the first closing "|||", so two markers in a row give
        // two separate matches rather than one spanning both.
        String regex = "\\|\\|\\|" + Router.getInstance().getBaseUrl() + "(replyUser)(.*?)\\|\\|\\|";
        final Matcher matcher = Pattern.compile(regex).matcher(charSequence);
        while (matcher.find()) {
            FindAtOrReplyVo atOrReplyVo = new FindAtOrReplyVo();
            // The stored string includes both "|||" delimiters; start is the index of the first
            // delimiter character and end is one past the last, as Matcher reports them.
            atOrReplyVo.setString(matcher.group());
            atOrReplyVo.setStart(matcher.start());
            atOrReplyVo.setEnd(matcher.end());
            findAtOrReplyVos.add(atOrReplyVo);
        }
        // Input without markers yields an empty list, never null.
        return findAtOrReplyVos;
    }
}
