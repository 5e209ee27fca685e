/*
 * Provides string helpers. One colors the tail of a TextView's text. The others are lenient number
 * and boolean parsers that return a fallback value instead of throwing on empty or malformed
 * input.
 */
package com.gardaza.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class StrParseUtil {
	/**
	 * 根据给出的ID 颜色和字符串 添加指定色彩
	 * 
	 * @param con
	 * @param text
	 * @param resId
	 * @param filter
	 * @param clors
	 */
	public static void setTextByColor(Context con, TextView text, int resId,
			String filter, int clors) {
		setTextByColor(con, text, con.getString(resId), filter, clors);
	}

	/**
	 * 根据给出的ID 颜色和字符串 添加指定色彩
	 * 
	 * @param con
	 * @param text
	 * @param resIdStr
	 * @param filter
	 * @param clors
	 */
	public static void setTextByColor(Context con, TextView text,
			String resIdStr, String filter, int clors) {
		if (filter == null) {
			filter = "";
		}
		// The filter is appended after the base text. Only the appended part is colored: for
		// "Total: " + "5", the span covers index 7 to 8.
		String content = resIdStr + filter;
		SpannableString colorString = new SpannableString(content);
		// With EXCLUSIVE_INCLUSIVE, text later inserted at the end of the span also takes the
		// color.
		colorString.setSpan(new ForegroundColorSpan(clors), resIdStr.length(),
				colorString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		text.setText(colorString);
	}

	/**
	 * 解析字符串为float，解析失败返回0
	 */
	public static float parseFloat(String string) {
		float result = 0;
		if (!TextUtils.isEmpty(string)) {
			try {
				// Float.parseFloat ignores surrounding whitespace itself. Malformed input leaves
				// the result at 0.
				result = Float.parseFloat(string);
			} catch (NumberFormatException e) {
			}
		}

		return result;
	}
	
	/**
	 * 解析字符串为int，解析失败返回0或者define
	 */
	public static int parseInt(String string,int define) {
		int result = define;
		if (!TextUtils.isEmpty(string)) {
			// The value is trimmed and a leading "+" is stripped before parsing. For example, "
			// +42 " gives 42, while "abc" or an overflowing value gives define.
			string = string.trim();
			try {
				if(string.startsWith("+")){
					result = Integer.parseInt(string.substring(1));
				}else{
					result = Integer.parseInt(string);
				}
			} catch (NumberFormatException e) {
			}
			
		}

		return result;
	}

	/**
	 * 解析字符串为int，解析失败返回0
	 */
	public static int parseInt(String string) {
		return parseInt(string, 0);
	}
	
	/**
	 * 解析字符串为double，解析失败返回0
	 */
	public static double parseDouble(String string) {
		double result = 0;
		if (!TextUtils.isEmpty(string)) {
			try {
				result = Double.parseDouble(string);
			} catch (NumberFormatException e) {
			}
		}

		return result;
	}

	/**
	 * 解析字符串为long，解析失败返回0
	 */
	public static long parseLong(String string) {
		long result = 0;
		if (!TextUtils.isEmpty(string)) {
			try {
				// Long.parseLong does not trim, so " 5" fails and yields 0.
				result = Long.parseLong(string);
			} catch (NumberFormatException e) {
			}
		}

		return result;
	}
	/**
	 * 解析字符串为boolean，解析失败返回false
	 */
	public static boolean parseBoolean(String string) {
		boolean result = false;
		if (!TextUtils.isEmpty(string)) {
			try {
				// The result is true only for "true", in any letter case. Every other string gives
				// false.
				result = Boolean.parseBoolean(string);
			} catch (NumberFormatException e) {
			}
		}

		return result;
	}
}
