/*
 * Static helpers used across the app: byte and number conversions, combinations, MD5, the
 * continuous period number, device and package queries, single values read from XML replies, sizes
 * scaled to the screen, text sizes fitted to cells, and resetting the app. resetEx ties the shared
 * state together. It clears LotteryLab and the static login fields of Settings, finishes the
 * activities listed in Settings._vtActivity, and relaunches from SplashAdActivity before ending
 * the process.
 */
package com.gardaza.others;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardaza.account.Update;
import com.gardaza.newk3.DatabaseHelper;
import com.gardaza.newk3.LotteryLab;
import com.gardaza.tabhost.SplashAdActivity;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

public class Common {
	/**
	 * Index i holds the decimal text of i, for 0 to 18.
	 */
	public static final String[] NUMBER_STRING = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
			"10", "11", "12", "13", "14", "15", "16", "17", "18" };
	/**
	 * The pattern "0" formats numbers with no fraction digits.
	 */
	public static DecimalFormat sDecimalFormat = new DecimalFormat("0");

	public static int byteToInt(byte b) {
		// Masking removes sign extension, so (byte) -1 gives 255; results range from 0 to 255.
		return b & 0xFF;
	}

	// 组合数 C(n,k)
	public static int combination(int n, int k) {
		if (k < 0 || k > n)
			return 0;
		long _r = 1;
		for (int _i = 1; _i <= k; _i++)
			_r = _r * (n - k + _i) / _i;
		return (int) _r;
	}

	// 小写32位MD5 (UTF-8)
	public static String MD5(String s) {
		try {
			byte[] _d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder _sb = new StringBuilder();
			for (byte _b : _d)
				_sb.append(String.format("%02x", _b & 0xFF));
			return _sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	// 北京快3: yyMMdd-NNN 或 yyMMddNNN 转为连续期号 (2000-01-01 为第1期, 每天89期)
	public static long getPeriod(String p) {
		String _s = p.replace("-", "");
		try {
			SimpleDateFormat _f = new SimpleDateFormat("yyMMdd", Locale.US);
			_f.setTimeZone(TimeZone.getTimeZone("UTC"));
			// The first six digits, after dashes are removed, are parsed as a UTC date and counted
			// in whole days. Subtracting 10957, the day count of 2000-01-01, makes that date day
			// 0.
			long _days = _f.parse(_s.substring(0, 6)).getTime() / 86400000L - 10957;
			// For 000102-005 the day is 1, so the result is 1 * 89 + 5 = 94. Text that does not
			// parse returns 0.
			return _days * 89 + Integer.parseInt(_s.substring(6));
		} catch (Exception e) {
			return 0;
		}
	}

	public static long getUID() {
		// Clearing the sign bit keeps the id between 0 and Long.MAX_VALUE.
		return new Random().nextLong() & Long.MAX_VALUE;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager _cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo _info = _cm.getActiveNetworkInfo();
		return _info != null && _info.isConnected();
	}

	// 程序是否在后台
	public static boolean isBackground(Context context) {
		ActivityManager _am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> _list = _am.getRunningAppProcesses();
		// Only this package's process is checked. If it is not listed, or the list is null, the
		// result is false.
		if (_list != null)
			for (ActivityManager.RunningAppProcessInfo _p : _list)
				if (_p.processName.equals(context.getPackageName()))
					return _p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		return false;
	}

	public static String getDeviceId(Context context) {
		return android.provider.Settings.Secure.getString(context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
	}

	public static String getVerion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static int getVerionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static void checkUpdate(Context context, FragmentActivity act) {
		new Update().checkUpdate(context, act, false);
	}

	public static void checkUpdateEx(Context context, FragmentActivity act) {
		new Update().checkUpdateex(context, act, true);
	}

	// 清除数据后重启
	public static void reset(Context context) {
		// Settings and the database are wiped first, and then resetEx performs the restart.
		Settings.get().reset(context);
		new DatabaseHelper(context).clearDb();
		resetEx(context);
	}

	// 保留数据重启: 结束所有界面, 清空内存中的数据, 从启动页重新开始, 结束进程
	public static void resetEx(Context context) {
		LotteryLab.get(context).clear();
		LotteryLab.setLastMissPeriod(0);
		Settings.LOGIN = 0;
		Settings.VIP = 0;
		Settings.sUserId = 0;
		Settings.mSocketUserID = 0;
		// Null entries are skipped, and the list is cleared afterwards so it holds no finished
		// activity.
		for (int _i = 0; _i < Settings._vtActivity.size(); _i++) {
			if (Settings._vtActivity.get(_i) != null)
				Settings._vtActivity.get(_i).finish();
		}
		Settings._vtActivity.clear();
		MyApplication.getInstance().setmActivity(null);
		Intent _intent = new Intent(context, SplashAdActivity.class);
		_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The splash is started before killProcess, because no code after that call runs.
		context.startActivity(_intent);
		if (context instanceof Activity)
			((Activity) context).finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void restart(Activity act) {
		resetEx(act);
	}

	// .asmx 返回的 xml 取根节点文本
	private static String getXmlText(String xml) throws Exception {
		// Parses the whole reply as XML and returns the root element's text content, which
		// includes the text of any nested elements.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement().getTextContent();
	}

	public static int getXmlIntResult(String xml, int def) {
		try {
			// Surrounding whitespace is trimmed; malformed XML or a non-number gives def.
			return Integer.parseInt(getXmlText(xml).trim());
		} catch (Exception e) {
			return def;
		}
	}

	public static String getXmlStringResult(String xml, String def) {
		try {
			return getXmlText(xml);
		} catch (Exception e) {
			return def;
		}
	}

	public static Date getXmlDateResult(String xml, Date def) {
		try {
			// Expects yyyy-MM-dd'T'HH:mm:ss, read in the device's default time zone; anything else
			// gives def.
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(getXmlText(xml).trim());
		} catch (Exception e) {
			return def;
		}
	}

	// 以1920x1080为基准缩放, 按屏幕短边: 画面可旋转, 宽高同比缩放
	public static int changePx2Px(int px) {
		DisplayMetrics _dm = Resources.getSystem().getDisplayMetrics();
		// Uses the system display metrics and the shorter side, so rotation does not change the
		// factor. On a 1280x720 screen, 40 px becomes round(40 * 720 / 1080) = 27.
		return Math.round(px * Math.min(_dm.widthPixels, _dm.heightPixels) / 1080f);
	}

	public static int changePx2PxWidth(int px) {
		// The width and height variants scale by the same short-side factor.
		return changePx2Px(px);
	}

	public static int changePx2PxHeight(int px) {
		return changePx2Px(px);
	}

	public static float dip2px(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static float px2dip(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	public static int getWidthDip(Context context) {
		DisplayMetrics _dm = context.getResources().getDisplayMetrics();
		// The result is truncated to whole dp, while getHeightDip keeps the fraction.
		return (int) (_dm.widthPixels / _dm.density);
	}

	public static float getHeightDip(Context context) {
		DisplayMetrics _dm = context.getResources().getDisplayMetrics();
		return _dm.heightPixels / _dm.density;
	}

	// 从44开始缩小, 直到文字放得进格子 (同 LotteryBase.getTextSize, 格宽直接给出)
	public static int getTextSize(String s, float cellW, float cellH, float percent) {
		float _cellWith = (int) cellW;
		// The truncated width is scaled by percent, capped at 0.9, and the loop then compares it
		// against that value times percent again. With cellW 100 and percent 0.8, the text must
		// fit in 64 px, and its height in cellH * percent.
		_cellWith = percent <= 0.9 ? _cellWith * percent : _cellWith * 0.9f;
		Paint _txtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		int _txtSize = 44;
		_txtPaint.setTextSize(_txtSize);
		while (_txtSize > 1 && (getTextHeight(_txtPaint) > cellH * percent || _txtPaint.measureText(s) > _cellWith * percent)) {
			_txtSize--;
			_txtPaint.setTextSize(_txtSize);
		}
		return _txtSize;
	}

	// 放得进 wPx x hPx 的最大字号(px)
	public static int getTextSize(Context context, String s, float wPx, float hPx, boolean bold) {
		Paint _txtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_txtPaint.setFakeBoldText(bold);
		// Starts at the box height and steps down 1 px at a time until both height and measured
		// width fit; it stops at 1 even if nothing fits.
		int _txtSize = (int) hPx;
		_txtPaint.setTextSize(_txtSize);
		while (_txtSize > 1 && (getTextHeight(_txtPaint) > hPx || _txtPaint.measureText(s) > wPx)) {
			_txtSize--;
			_txtPaint.setTextSize(_txtSize);
		}
		return _txtSize;
	}

	private static int getTextHeight(Paint p) {
		Paint.FontMetrics _f = p.getFontMetrics();
		// The height runs from the font's top, which lies above the ascent, down to its descent,
		// rounded up.
		return (int) Math.ceil(_f.descent - _f.top);
	}

	// 所有文字按屏幕高度缩放
	public static void adaptTextView(ViewGroup root) {
		for (int _i = 0; _i < root.getChildCount(); _i++) {
			View _v = root.getChildAt(_i);
			// Each call rescales the current size, so running it twice on the same views scales
			// them twice.
			if (_v instanceof TextView)
				((TextView) _v).setTextSize(TypedValue.COMPLEX_UNIT_PX, changePx2Px((int) ((TextView) _v).getTextSize()));
			else if (_v instanceof ViewGroup)
				adaptTextView((ViewGroup) _v);
		}
	}
}
