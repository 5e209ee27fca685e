/*
 * Static helpers that keep login details and two once-per-day flags in the private
 * SharedPreferences file "data", and a username and password in the file "login" through
 * AndroidTools. In "data" every value is a string except the two daily flags, which store yyMMdd
 * dates as ints.
 */
package com.gardaza.others;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class LocalSettings {


	// 重置登录日期
	public static void ResetLoginDate(Context context) {
		SharedPreferences _sharedPreferences = context.getSharedPreferences(
				"data", Context.MODE_PRIVATE);

		Editor _editor = _sharedPreferences.edit();

		// Stores "0" instead of removing the key, so getLoginInfo then returns "0" at index 5.
		_editor.putString("eLoginDate", "0");

		_editor.commit();

	}
	
	
	// 保存登录参数
	public static void setLoginInfo(Context context, String usr,
			int id, String pwd, int vipID, String vipEndDate, String LoginDate) {
		SharedPreferences _sharedPreferences = context.getSharedPreferences(
				"data", Context.MODE_PRIVATE);

		Editor _editor = _sharedPreferences.edit();

		_editor.putString("euserName", usr);
		// Numeric ids are stored as text, so getLoginInfo hands them back as strings.
		_editor.putString("euserID", "" + id);
		_editor.putString("epassWD", pwd);
		_editor.putString("eVipID", "" + vipID);
		_editor.putString("evipEndDate", vipEndDate);
		_editor.putString("eLoginDate", LoginDate);


		
		// 提交缓存
		_editor.commit();

	}
	
	// 获取用户登录参数
	public static Vector<String> getLoginInfo(Context context) {
		// Fixed order: 0 user name, 1 user id, 2 password, 3 VIP id, 4 VIP end date, 5 login date;
		// any missing key gives "".
		Vector<String> _vt = new Vector<String>();
		SharedPreferences _sharedPreferences = context.getSharedPreferences(
				"data", Context.MODE_PRIVATE);
		String userName = _sharedPreferences.getString("euserName", "");
		String userID = _sharedPreferences.getString("euserID", "");
		String passWD = _sharedPreferences.getString("epassWD", "");
		String vipID = _sharedPreferences.getString("eVipID", "");
		String vipEndDate = _sharedPreferences.getString("evipEndDate", "");
		String LoginDate = _sharedPreferences.getString("eLoginDate", "");
		_vt.add(userName);
		_vt.add(userID);
		_vt.add(passWD);
		_vt.add(vipID);
		_vt.add(vipEndDate);
		_vt.add(LoginDate);
		return _vt;
	}
	
	// 判断是否能抓取实时数据
	public static Boolean checkCanGetNow(Context context) {

		Boolean _canReturn = false;
		// *****************判断日期
		SimpleDateFormat _format = new SimpleDateFormat("yyMMdd",
				Locale.getDefault());
		Date _date = new Date();
		int _nowDate = Integer.parseInt(_format.format(_date)); // 当前日期

		// 设置变量
		SharedPreferences _sharedPreferences = context.getSharedPreferences(
				"data", Context.MODE_PRIVATE);
		Editor _editor = context.getSharedPreferences("data",
				Context.MODE_PRIVATE).edit();

		// 获取上次提醒的日期
		int _lastChangedDate = _sharedPreferences.getInt("Local_LastGetNow", 0);

		// True only on the first call of a calendar day: the new yyMMdd date is stored, so later
		// calls that day return false. Nothing stored reads as 0, which never matches a date, so
		// the very first call is true.
		if (_nowDate != _lastChangedDate) {
			// 保存提醒日期
			_editor.putInt("Local_LastGetNow", _nowDate);
			_canReturn = true;
			_editor.commit();
		}
		return _canReturn;
	}

	// 判断是否升级
	public static Boolean checkCanUpdate(Context context) {

		Boolean _canReturn = false;
		// *****************判断日期
		SimpleDateFormat _format = new SimpleDateFormat("yyMMdd",
				Locale.getDefault());
		Date _date = new Date();
		int _nowDate = Integer.parseInt(_format.format(_date)); // 当前日期

		// 设置变量
		SharedPreferences _sharedPreferences = context.getSharedPreferences(
				"data", Context.MODE_PRIVATE);
		Editor _editor = context.getSharedPreferences("data",
				Context.MODE_PRIVATE).edit();

		// 获取上次提醒的日期
		int _lastChangedDate = _sharedPreferences.getInt("checkCanUpdate", 0);

		// Same daily check as checkCanGetNow but under its own key, so the two days are tracked
		// separately.
		if (_nowDate != _lastChangedDate) {
			// 保存提醒日期
			_editor.putInt("checkCanUpdate", _nowDate);
			_canReturn = true;
			_editor.commit();
		}
		return _canReturn;
	}

	// 登录用户名和密码 (login/username, login/password), 没有时为""
	public static String getLoginUserName(Context context) {
		// Reads the "login" preferences file, not the "data" file used above.
		return AndroidTools.getSharedPreferences(context, "login", "username");
	}

	public static String getLoginUserPassWD(Context context) {
		return AndroidTools.getSharedPreferences(context, "login", "password");
	}

	public static void saveUserNameAndPassWD(Context context, String userName, String passWD) {
		// The two values are written in separate calls.
		AndroidTools.setSharedPreferences(context, "login", "username", userName);
		AndroidTools.setSharedPreferences(context, "login", "password", passWD);
	}
}
