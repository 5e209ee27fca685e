/*
 * Formats and parses timestamps using SimpleDateFormat in the default locale and time zone.
 * Second-based input is scaled by 1000 when the unit is "s". The class also builds
 * Chinese-language countdown text and relative-time text such as "3分钟前". Numeric input strings are
 * parsed leniently through StrParseUtil, so unparseable values act as 0.
 */
package com.gardaza.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
	public static final String TIME_FM_COMMENT = "yyyy-MM-dd HH:mm";
	public static final String TIME_FM_COMMENT_DAY = "yyyy-MM-dd";
	public static final String TIME_FM_YEAR = "yyyy";
	public static final String TIME_FM_COUPON = "yyyy/MM/dd HH:mm";
	public static final String TIME_FM_HEALTH_COUPON = "yyyy.MM.dd";
	public static final String TIME_FM_REDPACKET = "yyyy.MM.dd HH:mm:ss";
	public static final String TIME_UNIT_MS = "ms";
	public static final String TIME_UNIT_S = "s";
	/**
	 * The parsed value is multiplied by mulValue, for example 1000 for seconds. An unparseable
	 * string becomes 0, which formats as the epoch date. Only a null timeStr returns "".
	 */
	public static String getTime(String timeStr, int mulValue) {
		String result = "";
		if (null == timeStr) {
			return result;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		Date date = null;
		try {
			date = new Date(StrParseUtil.parseLong(timeStr) * mulValue);
		} catch (NumberFormatException e) {
		}
		result = format.format(date);
		return result;
	}

	public static String getTime(String timeStr, String fmt, String unit) {
		if (TextUtils.isEmpty(fmt)) {
			// An empty format falls back to full date and time down to seconds.
			fmt = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat format = new SimpleDateFormat(fmt, Locale.getDefault());
		Date date;
		int mulValue = 1;
		String result = "";
		if (TextUtils.isEmpty(timeStr)) {
			return result;
		}
		// Units other than "s" (matched ignoring case), including null, are taken as milliseconds.
		if (TIME_UNIT_S.equalsIgnoreCase(unit)) {
			mulValue = 1000;
		}
		date = new Date(StrParseUtil.parseLong(timeStr) * mulValue);
		result = format.format(date);
		return result;
	}

	public static String getCurrentDate(Long time, String unit) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		Date date;
		int mulValue = 1;
		if (TIME_UNIT_S.equalsIgnoreCase(unit)) {
			mulValue = 1000;
		}
		// time is unboxed here, so it must be non-null.
		date = new Date(time * mulValue);
		return format.format(date);
	}

	/**
	 * get chinese format cut down
	 * 
	 * @param total
	 */
	public static String getCutDownComplex(long total) {
		if (total <= 0) {
			return "";
		}
		StringBuilder date = new StringBuilder();
		// Once a whole day remains, only the day count is shown. For example, 90000 gives "1天",
		// and the leftover hours are dropped.
		int day = (int) total / (24 * 3600);
		if (day > 0) {
			date.append(day);
			date.append("天");
		} else {
			// For input below one day, nonzero parts are joined. For example, 3725 gives hour 1,
			// minute 2, second 5, which is "1小时2分5秒", while 3600 gives just "1小时".
			long time = total % (24 * 3600);
			int hour = (int) time / 3600;
			int minute = (int) time % 3600 / 60;
			int second = ((int) time % 3600) % 60 % 60;
			if (hour > 0) {
				date.append(hour);
				date.append("小时");
			}
			if (minute > 0) {
				date.append(minute);
				date.append("分");
			}
			if (second > 0) {
				date.append(second);
				date.append("秒");
			}
		}
		return date.toString();
	}

	/**
	 * 时间格式为yyyyMMddHHmmss
	 */
	public static String getCurrentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.getDefault());
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * 时间格式为yyyyMMddHHmmss
	 */
	public static String getCurrentTime(long currentMillis) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.getDefault());
		Date curDate = new Date(currentMillis);
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * 根据时间戳得到时间间间隔的前后文字描述，单位为毫秒
	 * 
	 * @param time
	 */
	public static String getIntervalTime(long time) {
		if (time <= 0) {
			return "";
		}
		String result = "";
		// Seconds elapsed since time. Timestamps in the future or the current second give "刚刚".
		int ct = (int) ((System.currentTimeMillis() - time) / 1000);
		if (ct <= 0) {
			result = "刚刚";
			return result;
		}

		if (ct > 0 && ct < 60) {
			result = ct + "秒前";
		} else if (ct >= 60 && ct < 3600) {
			// Each bucket truncates. For example, 90 seconds ago gives 90/60, which is "1分钟前", and
			// 7199 seconds gives "1小时前".
			result = Math.max(ct / 60, 1) + "分钟前";
		} else if (ct >= 3600 && ct < 86400) {
			result = ct / 3600 + "小时前";
		} else if (ct >= 86400 && ct < 2592000) { // 86400 * 30
			int day = ct / 86400;

			result = day + "天前";
		} else if (ct >= 2592000 && ct < 31104000) { // 86400 * 360
			// Months are counted as 30 days and years as 360 days, so 31104000 seconds is exactly
			// "1年前".
			result = ct / 2592000 + "月前";
		} else {
			result = ct / 31104000 + "年前";
		}
		return result;
	}

	/**
	 * 根据毫秒时间戳得到相差的天数
	 * 
	 * @param timeStart
	 * @param timeEnd
	 */
	public static int getCutTimeOffsetDays(String timeStart, String timeEnd) {
		long end = StrParseUtil.parseLong(timeEnd);
		long start = StrParseUtil.parseLong(timeStart);

		// Millisecond difference divided by one day, truncated toward zero. For example, start 0
		// and end 172800000 give 2. Unparseable inputs count as 0.
		int minutes = (int) ((end - start) / (24 * 3600 * 1000));
		return minutes;
	}

	/**
	 * A single shared formatter used by getNowString and by getTimeByMillis when no format is
	 * given.
	 */
	private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	/**
	 * String to Millis
	 * 
	 * @param time
	 *            时间
	 * @param format
	 *            时间格式
	 * @return 毫秒时间戳
	 */
	public static long string2Millis(final String time, final DateFormat format) {
		try {

			// On a ParseException, -1 is returned instead of a timestamp.
			return format.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return -1;
	}

	public static String getNowString() {

		return DEFAULT_FORMAT.format(System.currentTimeMillis());
	}

	public static String getTimeByMillis(final long millis,
			final DateFormat format) {
		try {
			// A null format uses DEFAULT_FORMAT. Any exception from formatting makes the method
			// return null.
			return format == null ? DEFAULT_FORMAT.format(millis) : format
					.format(millis);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
