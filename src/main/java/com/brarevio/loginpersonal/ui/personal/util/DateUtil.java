/*
 * Turns timestamps into display strings for the feed: full dates, month-and-day dates, and
 * relative labels such as yesterday or a number of hours ago. Both date formatters use a fixed
 * pattern when the locale chosen through LocaleUtils is Locale.CHINA, and that locale's medium
 * date style otherwise. formatRelativeTime combines them, using splitDuration for elapsed time and
 * Calendar fields to compare year, month and day.
 */
package com.brarevio.loginpersonal.ui.personal.util;

import android.content.Context;

import xin.jmspace.coworking.utils.LocaleUtils;
import com.brarevio.loginpersonal.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String formatFullDate(long timeMillis, final Context context) {
        // A zero timestamp means no date, so it yields an empty string rather than the epoch date.
        if (timeMillis == 0) {
            return "";
        }
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return formatDateWith(timeMillis, dataFormat, context);
    }

    private static String formatDateWith(long timeMillis, DateFormat format, final Context context) {
        Date date = new Date(timeMillis);
        final Locale locale = LocaleUtils.getSelectedLocale();
        // The comparison is by reference, so only the Locale.CHINA constant itself selects the
        // fixed pattern.
        if (locale != Locale.CHINA) {
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
            return dateFormat.format(date);
        }
        return format.format(date);
    }

    public static String formatMonthDay(long timeMillis, final Context context) {
        if (timeMillis == 0) {
            return "";
        }
        DateFormat dataFormat = new SimpleDateFormat("MM月dd日");
        Date date = new Date(timeMillis);
        return formatDateShort(dataFormat, date, context);
    }

    /**
     * 计算有多少小时,多少分钟和多种秒
     *
     * @param duration long value
     */
    public static int[] splitDuration(long duration) {
        int[] result = new int[3];
        // Example: 3,725,000 ms is 3725 s, which gives 1 hour with 125 s left, then 2 minutes and
        // 5 seconds. Hours are not wrapped at 24.
        duration /= 1000;
        long mSecond = duration % 3600;
        long mHour = duration / 3600;
        long mMinute = mSecond / 60;
        mSecond = mSecond % 60;

        // For negative input, Java's % keeps the sign, so the fields come out negative and are
        // clamped to zero; -5000 ms gives 0, 0 and 0.
        result[0] = (int) Math.max(mHour, 0);
        result[1] = (int) Math.max(mMinute, 0);
        result[2] = (int) Math.max(mSecond, 0);
        return result;
    }


    /**
     * 客户端本地显示期刊Feed时间
     */
    public static String formatRelativeTime(Date yourTime, Context context) {
        String timeStr = new String();
        if (yourTime != null) {
            Calendar nc = Calendar.getInstance();// 当前日期
            Calendar oc = Calendar.getInstance();// 目标日期
            oc.setTime(yourTime);
            int[] duration = splitDuration(System.currentTimeMillis() - yourTime.getTime());
            if (nc.get(Calendar.YEAR) - oc.get(Calendar.YEAR) > 0) {
                timeStr = DateUtil.formatFullDate(yourTime.getTime(), context);
            } else if ((nc.get(Calendar.MONTH) - oc.get(Calendar.MONTH)) > 0 && duration[0] > 48 || (nc.get(Calendar.DAY_OF_MONTH) - oc.get(Calendar.DAY_OF_MONTH)) > 2) {
                // 跨月,或者跨天大于2

                timeStr = formatMonthDay(yourTime.getTime(), context);
            } else {
                // This branch is reached when the day-of-month gap is at most 2, and it is not the
                // case that a later month meets more than 48 hours (&& binds tighter than ||).
                // Shifting the target forward one day detects yesterday: a target on day 14
                // shifted to 15 matches today 15.
                oc.add(Calendar.DAY_OF_MONTH, 1); //前一天
                if (nc.get(Calendar.DAY_OF_MONTH) == oc.get(Calendar.DAY_OF_MONTH)) {
                    timeStr = context.getString(R.string.feed_list_time_yesterday);
                } else {
                    oc.add(Calendar.DAY_OF_MONTH, 1); //前两天
                    if (nc.get(Calendar.DAY_OF_MONTH) == oc.get(Calendar.DAY_OF_MONTH)) {
                        timeStr = context.getString(R.string.feed_list_time_thedaybefore_yesterday);
                    } else {
                        // When neither shifted day matches, whole hours are tried first, then
                        // whole minutes, then the feed_list_time_minutes_before string; 3 hours 20
                        // minutes gives the hours string with 3.
                        if (duration[0] > 0) {
                            timeStr = context.getString(R.string.feed_list_time_hours_ago, String.valueOf(duration[0]));
                        } else if (duration[1] > 0) {
                            timeStr = context.getString(R.string.feed_list_time_minutes_ago, String.valueOf(duration[1]));
                        } else {
                            timeStr = context.getString(R.string.feed_list_time_minutes_before);
                        }
                    }
                }
            }
        }
        return timeStr;
    }

    private static String formatDateShort(final DateFormat format, final Date date, final Context context) {
        Locale locale = LocaleUtils.getSelectedLocale();
        if (locale != Locale.CHINA) {
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
            String mediumShortDate = dateFormat.format(date);
            // Keeps the text before the first comma, so a medium date with the year after a comma
            // loses the year; a date without a comma is returned whole.
            final int pos = mediumShortDate.indexOf(",");
            if (pos >= 0) {
                return mediumShortDate.substring(0, pos);
            }
            return mediumShortDate;
        }
        return format.format(date);
    }
}
