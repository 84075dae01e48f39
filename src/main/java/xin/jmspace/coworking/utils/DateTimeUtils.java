/*
 * Converts between epoch milliseconds and display strings for dates and times. Parsers turn
 * "yyyy-MM-dd[ HH:mm:ss]" text, or a raw millisecond number, into millis. Formatters turn millis
 * back into fixed patterns, locale-dependent dates, clock-style durations, time ranges and
 * relative "time ago" labels. Many formatters treat 0 as no value and return an empty string. The
 * localized ones ask LocaleUtils for the selected locale and use the given Chinese pattern only
 * for Locale.CHINA, otherwise that locale's MEDIUM date. Each call builds its own
 * SimpleDateFormat, so no formatter state is shared between calls.
 */
package xin.jmspace.coworking.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;

/**
 * 时间日期处理类
 *
 */
public class DateTimeUtils {
	/**
	 * 将 字符串的日期和时间解析成 毫秒值
	 * @param dateTime
	 * @return
	 */
	public static long parseDateTimeMillis(String dateTime){
		// Stays 0 when the text neither matches the pattern nor parses as a long, so 0 is the
		// failure result that callers such as getWeekdayFromDateTimeString receive.
		long millis = 0;
		// Parses in the default time zone; DateFormat.parse may stop after a matching prefix, so
		// text after the seconds is not rejected.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = format.parse(dateTime);
			millis = date.getTime();
		} catch (ParseException e) {
			try {
				// Fallback for callers that pass the timestamp as digits: "1500" yields 1500,
				// while any other text leaves millis at 0.
				millis = Long.valueOf(dateTime);
			} catch (Exception ex) {

			}
		}
		return millis;
	}

	/**
	 * 将 字符串的日期 解析成 毫秒值
	 * @param date 格式:yyyy-MM-dd
	 * @return
	 */
	public static long parseDateMillis(String date){
		long millis = 0;
		// Same two-step parse as parseDateTimeMillis but date-only, so a match gives local
		// midnight of that day.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d = format.parse(date);
			millis = d.getTime();
		} catch (ParseException e) {
			try {
				millis = Long.valueOf(date);
			} catch (Exception ex) {

			}
		}
		return millis;
	}
	/**
	 * 格式化中文日期使用的
	 * @param time
	 * @return
	 */
	public static String formatChineseDate(long time){
		// 0 yields an empty string rather than the epoch date.
		if (time == 0){
			return "";
		}

		return formatWithLocale(time, new SimpleDateFormat("yyyy年MM月dd日"));
	}
	/**
	 * 根据语言环境选择合适的日期格式 中文使用传进来的SimpleDateFormat，其它使用系统默认格式
	 */
	private static String formatWithLocale(long time, SimpleDateFormat sdf) {
		Date date = new Date(time);

		Locale l = LocaleUtils.getSelectedLocale();
		// The check is by reference, so the Chinese branch is taken when getSelectedLocale returns
		// the Locale.CHINA constant itself.
		if (l != Locale.CHINA) {
			DateFormat df = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, l);
			return df.format(date);
		} else {
			return sdf.format(date);
		}
	}
	/**
	 * 格式化日期使用的 部分地区的日期格式不一样
	 * @param time
	 * @return
	 */
	public static String formatDate(long time){
		if (time == 0){
			return "";
		}
		// The pattern does not depend on the selected locale; isSameDay and reformatDateTimeToDate
		// rely on this exact yyyy-MM-dd output.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(time));
	}

	public static String formatTime(long time) {
		if (time == 0) {
			return "";
		}
		// 24-hour clock with zero padding, so a quarter past six in the evening gives "18:15".
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(new Date(time));
	}

	public static String formatMonthDayTime(long time) {
		if (time == 0) {
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
		return sdf.format(new Date(time));
	}

	/**
	 * 得到给定时间的中文月日表示形式
	 *
	 * @param time 给定毫秒数
	 * @return 给定时间的中文月日表示形式
	 */
	public static String formatMonthDayChinese(long time) {
		if (time == 0) {
			return "";
		}
		// Non-Chinese locales get the MEDIUM date with everything from its first comma removed
		// (see formatDateLocalizedWith).
		return formatDateLocalizedWith(new SimpleDateFormat("MM月dd日"),
				new Date(time));
	}

	/**
	 * 格式化日期使用的 部分地区的日期格式不一样
	 * @param time
	 * @return
	 */
	public static String formatDateLocalized(long time){
		if (time == 0){
			return "";
		}
		// Same locale switch as formatChineseDate, but with a slash pattern for Chinese.
		return formatWithLocale(time, new SimpleDateFormat("yyyy/MM/dd"));
	}

	/**
	 * 格式化斜杠日期
	 *
	 * @return
	 */
	public static String formatSlashDate(long time) {
		if (time == 0) {
			return "";
		}

		return new SimpleDateFormat("yyyy/MM/dd").format(new Date(time));
	}
	
	public static String formatDateTime(long time){
		if (time == 0){
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(time));
	}
	
	/**
	 * 格式化斜杠日期和时间
	 * @return
	 */
	public static String formatSlashDateTimeSeconds(long time){
		if (time == 0){
			return "";
		}

		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(time));
	}
	
	/**
	 * 格式化斜杠日期和时间
	 * @return
	 */
	public static String formatSlashDateTime(long time){
		if (time == 0){
			return "";
		}
		return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(time));
	}
	/**
	 * 格式化横杠日期和时间
	 * @return
	 */
	public static String formatDateTimeMinutes(long time){
		if (time == 0){
			return "";
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}
	
	/**
	 * 将字符串日期时间格式化为 yyyy-MM-dd，解析失败返回 null
	 * 
	 * @param dataTime 字符日期
	 */
	public static String reformatDateTimeToDate(String dataTime){
		// Stays null when the text does not match "yyyy-MM-dd HH:mm:ss"; unlike
		// parseDateTimeMillis there is no numeric fallback.
		String date = null;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			long time = df.parse(dataTime).getTime();
			date = formatDate(time);
		} catch (ParseException e) {}
		return date;
	}
	
	
	/**
	 * 像钟表一样，根据剩余的时间（毫秒） 得到小时、分钟、秒 两位的组成形式 ，第一个字符串为小时，第二个字符串为分钟，第三个字符串为秒
	 *
	 * @param millis
	 * @return
	 */
	public static String[] splitDurationParts(long millis) {
		String[] results = new String[3];
		// Integer division drops the milliseconds: 3725999 ms gives 3725 s, which the next steps
		// split into hour 1, minute 2 and second 5.
		long totalSeconds = millis / 1000; // 得到的单位是秒
		// Holds the seconds left within the hour (3725 % 3600 = 125) before being reduced to
		// seconds within the minute.
		long second = totalSeconds % 3600;
		// Hours are not wrapped at 24, so 90000000 ms gives hour 25.
		long hour = totalSeconds / 3600;
		long minute = second / 60;
		second = second % 60; // 60

		// A negative duration gives negative parts under Java's truncating / and %, and the clamps
		// turn them to 0: -5000 ms gives second -5, then "00" for all three parts.
		hour = Math.max(hour, 0);
		minute = Math.max(minute, 0);
		second = Math.max(second, 0);

		// Padding only adds a leading zero below 10, so 123 hours stays "123".
		results[0] = padTwoDigits(hour);
		results[1] = padTwoDigits(minute);
		results[2] = padTwoDigits(second);
		return results;
	}
	
	/**
	 * 像钟表一样，根据剩余的时间（毫秒） 得到小时、分钟、秒 ，第一个为小时，第二个为分钟，第三个为秒
	 *
	 * @param millis
	 * @return
	 */
	public static int[] splitDurationInts(long millis) {
		int[] results = new int[3];
		long totalSeconds = millis / 1000; // 得到的单位是秒
		long second = totalSeconds % 3600;
		long hour = totalSeconds / 3600;
		long minute = second / 60;
		second = second % 60; // 60
		
		hour = Math.max(hour, 0);
		minute = Math.max(minute, 0);
		second = Math.max(second, 0);
		
		// formatRelativeTime reads index 0 as elapsed hours and index 1 as minutes.
		results[0] = (int) hour;
		results[1] = (int) minute;
		results[2] = (int) second;
		return results;
	}

	/**
	 * 将两位的数字变为字符串，如果只有一位就前面加0
	 */
	public static String padTwoDigits(long value) {
		// %02d pads single digits: 5 gives "05", and 12 stays "12".
		return String.format("%02d", value);
	}

	/**
	 * 按语言环境格式化月日时间，中文使用 MM-dd HH:mm
	 */
	public static String formatMonthDayTimeLocalized(Date date) {
		// For non-Chinese locales only the MEDIUM date is returned, cut at its first comma, so no
		// time appears there.
		return formatDateLocalizedWith(new SimpleDateFormat("MM-dd HH:mm"), date);
	}
	
	/**
	 * 返回消息时间
	 * 
	 * @return
	 */
	 public static String formatRelativeTime(Date date){
		    // A null date returns this empty string.
		    String timestr = new String();
		    if(date != null){
		    	Calendar now = Calendar.getInstance();
		    	Calendar d = Calendar.getInstance();
		    	d.setTime(date);
		    	// Elapsed time since the date; hours are not capped at 24, and a future date
		    	// clamps to all zeros.
		    	int[] times = DateTimeUtils.splitDurationInts(System.currentTimeMillis() - date.getTime());
		    	int yearDiff = now.get(Calendar.YEAR) - d.get(Calendar.YEAR);
		    	// Any calendar-year difference, even across a single midnight at year end, shows
		    	// the full Chinese date.
		    	if (yearDiff > 0) {
		    		return DateTimeUtils.formatChineseDate(date.getTime());
		    	}
		    
		    	int monthDiff = now.get(Calendar.MONTH) - d.get(Calendar.MONTH);
		    	// A month change counts only after more than 48 hours. For example, 23:00 on a
		    	// month's last day seen at 01:00 the next day has monthDiff 1 but times[0] 2, so
		    	// it falls through: dayDiff is negative, and the one-day shift below matches,
		    	// giving "yesterday".
		    	if (monthDiff > 0 && times[0] > 48) {
		    		// 较早的时间显示月日
		    		return DateTimeUtils.formatMonthDayChinese(date.getTime());
		    	}

		    	int dayDiff = now.get(Calendar.DAY_OF_MONTH) - d.get(Calendar.DAY_OF_MONTH);
		    	// Compares day-of-month numbers only: the 10th seen on the 13th of the same month
		    	// gives 3 and shows month and day.
		    	if (dayDiff > 2) {
		    		// 较早的时间显示月日
		    		return DateTimeUtils.formatMonthDayChinese(date.getTime());
		    	}
		    	
		    	// Moving d forward one day and matching day-of-month detects the previous calendar
		    	// day; the second shift detects two days before.
		    	d.add(Calendar.DATE, 1);
		    	
		    	if (now.get(Calendar.DAY_OF_MONTH) == d.get(Calendar.DAY_OF_MONTH)) {
		    		return LanlaRexApp.getInstance().getString(R.string.feed_list_time_yesterday);
		    	}
		    	
		    	d.add(Calendar.DATE, 1);
		    	if (now.get(Calendar.DAY_OF_MONTH) == d.get(Calendar.DAY_OF_MONTH)) {
		    		return LanlaRexApp.getInstance().getString(R.string.feed_list_time_thedaybefore_yesterday);
		    	}
		    	
		    	// Whole hours win over minutes: 2 h 40 min elapsed gives the hours string with 2.
		    	if (times[0] > 0){
		    		return LanlaRexApp.getInstance().getString(R.string.feed_list_time_hours_ago, times[0]);
		    	}

		    	if(times[1] > 0){
		    		return LanlaRexApp.getInstance().getString(R.string.feed_list_time_minutes_ago, times[1]);
		    	}
		    	
		    	// Reached when less than a minute has elapsed, including future dates after
		    	// clamping.
		    	timestr = LanlaRexApp.getInstance().getString(R.string.feed_list_time_minutes_before);
		    }
		    return timestr;
		  }
	 
	 /**
	  * 根据输入的数学天日期获取星期
	  *
	  */
	 public static String getWeekdayFromDateTimeString(String dateTime,Context context) {
		// Empty or null input returns the string "0" instead of a weekday name.
		if (TextUtils.isEmpty(dateTime)) {
			return "0";
		}
		// Indexed with DAY_OF_WEEK - 1, so entry 0 is used for Sunday and the array needs seven
		// entries.
		String[] weeks = context.getResources().getStringArray(R.array.weeksdate);
		Calendar calendar = Calendar.getInstance();
		// Unparseable text gives 0 millis, i.e. the epoch's weekday in the default time zone.
		calendar.setTimeInMillis(parseDateTimeMillis(dateTime));
		int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;

		if (index < 0) { // 指定java.util.Date对象在一周中的索引值，MONDAY = 2
			index = 0;
		}

		return weeks[index];

	}

	/**
	 * 格式化时间 输入半小时序号返回时间，如12返回6:00，13返回6:30
	 *
	 * @param halfHourIndex
	 * @return
	 */
	public static String formatHalfHour(int halfHourIndex) {

		StringBuilder sb = new StringBuilder();
		// Shifting right by one halves the index: 13 gives hour 6 with ":30". The hour is neither
		// padded nor wrapped, so 48 gives "24:00".
		int hour = halfHourIndex >> 1;
		String min = (halfHourIndex % 2) > 0 ? ":30" : ":00";

		sb.append(String.valueOf(hour)).append(min);

		return sb.toString();
	}

	/**
	 * 从时间里面提取几点几分
	 *
	 * 例如： 2016-03-10 18:24:46 提取为 18:24
	 *
	 * @param dateTime
	 * @return
	 */
	public static String extractHourMinute(String dateTime) {
		StringBuilder sb = new StringBuilder();
		try {

			if (dateTime == null) {
				return sb.toString();
			}
			// Text without a space yields "". A time part without a colon throws inside the try,
			// and the catch keeps what was appended: "x 18" gives "18:".
			String DateTimeArray[] = dateTime.split(" ");
			if (DateTimeArray != null && DateTimeArray.length > 1
					&& DateTimeArray[1] != null) {
				String TimeArray[] = DateTimeArray[1].split(":");
				sb.append(TimeArray[0]);
				sb.append(":");
				sb.append(TimeArray[1]);
			}
		} catch (Exception e) {
		}
		return sb.toString();
	}

	/**
	 * 根据输入的数学天日期获取星期
	 *
	 */
	public static String getWeekdayFromDateString(String date,Context context) {
		// Unlike the date-time variant there is no empty check: an empty or unparseable date
		// becomes 0 millis through parseDateMillis.
		String[] weeks = context.getResources().getStringArray(R.array.weeksdate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(parseDateMillis(date));
		int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;

		if (index < 0) { // 指定java.util.Date对象在一周中的索引值，MONDAY = 2
			index = 0;
		}

		return weeks[index];

	}

	/**
	 * 根据指定时间判断是否为同一天
	 *
	 * @param now  当前时间
	 * @param Day 某天
	 */
	public static boolean isSameDay(Calendar now, Calendar Day) {
		// Compares yyyy-MM-dd strings in the default time zone, so the calendars' own time zones
		// are not used. An instant of exactly 0 formats to "" and matches only another 0.
		return TextUtils.equals(formatDate(now.getTimeInMillis()),formatDate(Day.getTimeInMillis()));
	}

	/**
	 * 格式化斜杠日期
	 *
	 * @return
	 */
	public static String formatSlashDateUnchecked(long time) {

		// No zero check here: 0 formats as the epoch's date in the default time zone.
		Date date = new Date(time);

		return new SimpleDateFormat("yyyy/MM/dd").format(date);
	}

	/**
	 * 根据时间戳转换为时间格式 yyyy/MM/dd - HH:mm
	 *
	 * @param startTime 开始时间戳
	 * @param endTime   开始结束戳
	 * @return
	 */
	public static String formatRangeFromStrings(String startTime, String endTime) {
		// Long.valueOf throws NumberFormatException on non-numeric or null text, and it is not
		// caught here.
		return formatTimeRange(Long.valueOf(startTime), Long.valueOf(endTime));
	}

	/**
	 * 根据时间戳转换为时间格式 yyyy/MM/dd - HH:mm
	 *
	 * @param startTime 开始时间戳
	 * @param endTime   开始结束戳
	 * @return
	 */
	public static String formatTimeRange(long startTime, long endTime) {
		// Either bound being 0 gives an empty string.
		if (startTime == 0 || endTime == 0) {
			return "";
		}

		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(startTime);

		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(endTime);

		boolean isSameY = start.get(Calendar.YEAR) == end.get(Calendar.YEAR);

		boolean isSameM = start.get(Calendar.MONTH) == end.get(Calendar.MONTH);

		boolean isSameD = start.get(Calendar.DAY_OF_MONTH) == end.get(Calendar.DAY_OF_MONTH);

		// On the same calendar day only the end's HH:mm is shown; otherwise both full dates
		// appear. The patterns put two spaces before the time.
		boolean isSameDate = isSameY && isSameM && isSameD;
		StringBuffer stringBuffer = new StringBuffer();
		if (!isSameDate) {
			stringBuffer.append(new SimpleDateFormat("yyyy/MM/dd  HH:mm").format(new Date(startTime)));
			stringBuffer.append(" - ");
			stringBuffer.append(new SimpleDateFormat("yyyy/MM/dd  HH:mm").format(new Date(endTime)));
		} else {
			stringBuffer.append(new SimpleDateFormat("yyyy/MM/dd  HH:mm").format(new Date(startTime)));
			stringBuffer.append(" - ");
			stringBuffer.append(new SimpleDateFormat("HH:mm").format(new Date(endTime)));
		}
		return stringBuffer.toString();
	}

	/**
	 * 根据时间戳转换为时间格式 yyyy-MM-dd HH:mm
	 *
	 * @param startTime 开始时间戳
	 * @param endTime   开始结束戳
	 * @return
	 */
	public static String formatTimeRangeCompact(long startTime, long endTime) {
		if (startTime == 0 || endTime == 0) {
			return "";
		}

		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(startTime);

		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(endTime);

		StringBuffer stringBuffer = new StringBuffer();

		// The end shows only its HH:mm even when it falls on another day: bounds 25 hours apart
		// show the start's full date and the end's clock time.
		stringBuffer.append(new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date(startTime)));
		stringBuffer.append("-");
		stringBuffer.append(new SimpleDateFormat("HH:mm").format(new Date(endTime)));

		return stringBuffer.toString();
	}

	/**
	 * 得到给定时间的中文月日表示形式，非中文都是英文格式
	 *
	 * @param time 给定毫秒数
	 * @return 给定时间的中文月日表示形式
	 */
	public static String formatMonthDayChineseLocalized(long time) {
		if (time == 0) {
			return "";
		}
		// Follows the same path as formatMonthDayChinese.
		return formatDateLocalizedWith(new SimpleDateFormat("MM月dd日"), new Date(time));
	}

	/**
	 * 根据语言环境选择合适的日期格式 中文使用传进来的SimpleDateFormat，其它使用系统默认格式
	 */
	private static String formatDateLocalizedWith(SimpleDateFormat chineseSDF, Date date) {
		Locale l = LocaleUtils.getSelectedLocale();

		if (l != Locale.CHINA) {
			DateFormat df = SimpleDateFormat.getDateInstance(
					DateFormat.MEDIUM, l);
			String s = df.format(date);
			// Cuts at the first comma, so a MEDIUM date of the form "Mon d, yyyy" keeps only "Mon
			// d".
			int index = s.indexOf(",");
			return index >= 0 ? s.substring(0, index) : s;
		} else {
			return chineseSDF.format(date);
		}
	}
}
