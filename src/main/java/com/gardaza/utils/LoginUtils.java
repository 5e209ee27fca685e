/*
 * Stores a last-login date string in the "login" store and checks whether it equals today's date,
 * which TimeUtil formats as yyyy-MM-dd in the default locale and time zone.
 */
package com.gardaza.utils;

import android.content.Context;

import com.gardaza.others.AndroidTools;

public class LoginUtils {
	public static void saveLastLoginDate(Context mContext, String lastLoginDate) {
		AndroidTools.setSharedPreferences(mContext, "login", "lastLoginDate",
				lastLoginDate);
	}

	public static String getCurrentDate(Context mContext) {
		return TimeUtil.getCurrentDate(System.currentTimeMillis(),
				TimeUtil.TIME_UNIT_MS);
	}

	public static boolean hasLoginToday(Context context) {
		// This matches only if the saved value was written in the same yyyy-MM-dd form that
		// getCurrentDate produces.
		return AndroidTools.getSharedPreferences(context, "login",
				"lastLoginDate").equals(getCurrentDate(context));
	}
}
