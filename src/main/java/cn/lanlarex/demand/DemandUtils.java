/*
 * Formats dates as short relative labels for list items and finds reply-mention markers in text.
 * formatTime uses splitMillis to turn elapsed milliseconds into whole hours and minutes. It
 * combines these with calendar-field comparisons to choose among a full date, a month-day date,
 * yesterday, the day before yesterday, hours ago, minutes ago and just now. parseMentions returns
 * the position of every reply marker it finds.
 */
package cn.lanlarex.demand;

import cn.lanlarex.businessbase.base.AppInitializer;
import cn.lanlarex.businessbase.text.MentionData;
import cn.lanlarex.company.R;
import cn.lanlarex.www.utils.DateUtils;

import com.lanlarex.router.Router;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 需求看板工具类
 */
public class DemandUtils {
    /**
     * Date转换为易读性字符串
     */
    public static String formatTime(Date date) {
        // 1、如果时间在1年前显示:2011-9-8
        // 2、在3天显示：MM-DD
        // 3、在2天前的显示：前天，昨天
        // 4、在一天内的显示：xx小时前，xx分钟前，刚刚

        if (date != null) {

            // now holds the current time and then holds the given date. then is later shifted
            // forward a day at a time for the yesterday checks.
            Calendar now = Calendar.getInstance();
            Calendar then = Calendar.getInstance();
            then.setTime(date);

            // Gives elapsed [hours, minutes, seconds]. For example, 90 minutes ago yields [1, 30,
            // 0].
            int[] times = splitMillis(System.currentTimeMillis() - date.getTime());

            // Only the year fields are compared, so any date in an earlier calendar year gets the
            // full yyyy-MM-dd form.
            if (now.get(Calendar.YEAR) - then.get(Calendar.YEAR) > 0) {
                return DateUtils.format(date.getTime(), "yyyy-MM-dd");

            } else if (((now.get(Calendar.MONTH) - then.get(Calendar.MONTH)) > 0 && times[0] > 48) ||
                    now.get(Calendar.DAY_OF_MONTH) - then.get(Calendar.DAY_OF_MONTH) > 2) {
                // Example: now is the 10th and the date is the 7th, so the day difference is 3,
                // which is more than 2, and the result is MM-dd.
                return DateUtils.format(date.getTime(), "MM-dd");

            } else {
                // If one day after the date falls on today's day of month, the date was yesterday.
                // These day checks run before the hour check, so 23:00 yesterday shows as
                // yesterday even when only two hours have passed.
                then.add(Calendar.DAY_OF_MONTH, 1);

                //显示昨天
                if (now.get(Calendar.DAY_OF_MONTH) == then.get(Calendar.DAY_OF_MONTH)) {
                    return AppInitializer.getInstance().getContext().getString(R.string.feed_list_time_yesterday);
                } else {
                    then.add(Calendar.DAY_OF_MONTH, 1);
                    //显示前天
                    if (now.get(Calendar.DAY_OF_MONTH) == then.get(Calendar.DAY_OF_MONTH)) {
                        return AppInitializer.getInstance().getContext().getString(R.string.feed_list_time_thedaybefore_yesterday);
                    }

                    //显示小时
                    if (times[0] > 0) {
                        // Only reached when neither day check matched. Hours are whole hours, so 2
                        // h 59 min shows as 2 hours.
                        return AppInitializer.getInstance().getContext().getString(R.string.feed_list_time_hours_ago, times[0]);
                    }

                    //显示分钟
                    if (times[1] > 0) {
                        return AppInitializer.getInstance().getContext().getString(R.string.feed_list_time_minutes_ago, times[1]);
                    }

                    // Reached when less than a minute has passed. It is also reached for future
                    // dates, because splitMillis clamps negative parts to zero.
                    return AppInitializer.getInstance().getContext().getString(R.string.feed_list_time_minutes_before);
                }
            }
        }
        // A null date yields the empty string.
        return "";
    }

    /**
     * 将时间差转换成
     *
     * @param mills
     * @return [hour,minutes,seconds]
     */
    public static int[] splitMillis(long mills) {
        int parts[] = new int[3];
        // Integer division drops leftover milliseconds. Hours are not capped at 24. Example:
        // 3,725,000 ms gives 3725 s, so hh is 1, secondsInHour is 125, mm is 2 and ss is 5, giving
        // [1, 2, 5].
        long seconds = mills / 1000;
        long secondsInHour = seconds % 3600;
        long hh = seconds / 3600;
        long mm = secondsInHour / 60;
        long ss = secondsInHour % 60;

        // A negative input, such as -5000 ms, leaves hh and mm at 0 and ss at -5. The clamp turns
        // ss into 0, so the result is [0, 0, 0].
        parts[0] = (int) Math.max(hh, 0);
        parts[1] = (int) Math.max(mm, 0);
        parts[2] = (int) Math.max(ss, 0);

        return parts;
    }


    /**
     * Returns one MentionData per match, in text order, and an empty list when nothing matches.
     * Each content string keeps its delimiters.
     */
    public static ArrayList<MentionData> parseMentions(CharSequence text) {
        ArrayList<MentionData> mentions = new ArrayList<>();

        // Only reply mentions written with the router prefix match. The lazy group stops each
        // match at the first closing "|||".
        Pattern pattern = Pattern
                .compile(String.format("\\|\\|\\|%s(replyUser)(.*?)\\|\\|\\|", Router.getInstance()
                        .getBaseUrl()));
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            MentionData data = new MentionData();
            data.setContent(matcher.group());
            data.setStart(matcher.start());
            // Matcher.end() is exclusive, so the stored range is [start, end) within the text.
            data.setEnd(matcher.end());

            mentions.add(data);
        }

        return mentions;
    }
}
