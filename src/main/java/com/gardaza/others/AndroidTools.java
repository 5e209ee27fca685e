/*
 * Thin wrappers over SharedPreferences, Toast and display metrics. Strings are read from and
 * written to private preference files, with "" for a missing key, and the screen size is returned
 * in pixels.
 */
package com.gardaza.others;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class AndroidTools {

	// 读取配置, 没有时返回""
	public static String getSharedPreferences(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setSharedPreferences(Context context, String file, String key, String value) {
		// commit writes synchronously and returns only after the change is saved.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void showShortText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	// 屏幕尺寸(px): x 宽, y 高
	public static Point getZB(Context context) {
		DisplayMetrics _dm = context.getResources().getDisplayMetrics();
		return new Point(_dm.widthPixels, _dm.heightPixels);
	}
}
