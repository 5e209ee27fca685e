/*
 * Runs the app's startup network work: clock calibration, two login flows, fetching lottery timing
 * and fetching the shared config JSON. Each public method starts its own thread for the request
 * and reports back by posting a Message to the caller's Handler, either with one of the codes
 * below as what or, for loginAH, with what 0 and a result code string in obj. Results are written
 * into static fields of Settings and AllAreaSettings, so they are filled once the matching message
 * is posted. Both login paths keep a per-day cache so a repeat login on the same day can skip the
 * server.
 */
package com.gardaza.others;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.gardaza.lotteryObj.UserInfoObj;
import com.gardaza.newk3.HttpConnection;
import com.gardaza.utils.LoginUtils;
import com.gardaza.utils.PreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AllInterface {
	/**
	 * Values used as Message.what for the results posted to the caller's Handler.
	 */
	public static final int iLoginOk = 10001;
	public static final int iLoginErr = 10002;
	public static final int iLoginOtherErr = 10003;
	public static final int iMSG_CHECK_TIME = 10004;
	public static final int iLoginErrWithNoScroe = 10005;
	public static final int iGetSerTmOk = 10006;
	public static final int iGetSerTmErr = 10007;
	public static final int iGetAllConfigOk = 10008;
	/**
	 * 校准时钟
	 * 
	 * @param mHandler
	 * @param act
	 */
	public static void checkDateTime(final Handler mHandler,
			final Activity act) {
		// Fetches only when Settings.checkCanGetNow allows it; otherwise no message is posted at
		// all.
		if (Settings.checkCanGetNow(act)) {
			new Thread(new Runnable() {
				public void run() {
					HttpConnection _http = new HttpConnection();
					String _url="/GetNow";//表示请求哪个接口
					String _serUrl = "http://at.lottery-api.example/LotteryService.asmx"+_url;//获取服务器时间
					String _res = _http.getUrl(_serUrl, "UTF-8");
					Date _xmlTm = Common.getXmlDateResult(_res, new Date());// 以默认的当前时间为基础
					// Offset in whole seconds, local minus server: a local clock 10 s ahead gives
					// 10. If the reply cannot be parsed, the fallback date was taken just before
					// this line, so the offset is about 0.
					int mOffSet = (int) ((new Date().getTime() - _xmlTm
							.getTime()) / 1000);
					mHandler.obtainMessage(iMSG_CHECK_TIME, mOffSet)
							.sendToTarget();
				}
			}).start();
		}
	}

	/**
	 * 登录
	 * @param mHandler
	 * @param userName
	 * @param PassWD
	 * @param act
	 * @param context
	 * @param needLogin
	 */
	public static void login(final Handler mHandler, final String userName,
			final String PassWD, Activity act, final Context context,
			final Boolean needLogin) {
		// Cached entries are read here as 0 user name, 1 user id, 3 VIP level, 4 end time and 5
		// date of the last server login in yyMMdd.
		Vector<String> _vt = LocalSettings.getLoginInfo(context);//本地缓存的登录信息
		SimpleDateFormat _format = new SimpleDateFormat("yyMMdd", Locale.getDefault());
		Date _date = new Date();
		final String _nowDate = _format.format(_date);//当前日期yymmdd
		final Runnable payRunnable = new Runnable() {
			@Override
			public void run() {//需要网络
				HttpConnection _http = new HttpConnection();
				String _serUrl = "http://at.lottery-api.example/LotteryService.asmx/StationLogin_v3";
				String _param = "mobile=" + Uri.encode(userName) + "&password=" + Uri.encode(PassWD)
						+ "" + "&deviceId=" + Common.getDeviceId(context)
						+ "&lotteryId=" + Settings.get().getLotteryType()+"&UID="+Settings.get().getUID();
				_param += "&model=" + android.os.Build.MODEL
						+ "&osVersion=" + android.os.Build.VERSION.RELEASE;
				_param += "&appVersion=" + Common.getVerion(context);

				
				String _strResult = _http.getUrl(_serUrl, _param, "UTF-8");
				String _res = Common.getXmlStringResult(_strResult, "");
				// 返回的是 userId,vip,end_Time 并用逗号(,)分割
				String[] _list = _res.split(",");
				if (_list.length != 3) {//说明数据不符合规则
					mHandler.obtainMessage(iLoginOtherErr, null).sendToTarget();
				} else {
					int _userId = Integer.parseInt(_list[0]);
					int _vip = Integer.parseInt(_list[1]);
					String _endTime = _list[2];
					// A non-positive user id means the server rejected the credentials.
					if (_userId <= 0) {
						mHandler.obtainMessage(iLoginErr, null).sendToTarget();
					} else {//登录成功
						Settings.LOGIN = 1;
						Settings.sUserId = _userId;
						Settings.VIP = _vip;
						Settings.END_TIME = _endTime;
						Settings.mSocketUserID = _userId;
						
						new HttpConnection();
						// The success message is posted before the cache is written, so a handler
						// reacting at once may still see the previous cache.
						mHandler.obtainMessage(iLoginOk, null).sendToTarget();
						LocalSettings.setLoginInfo(context, userName, _userId, PassWD, _vip, _endTime, _nowDate);
					}
				}
			}
		};
		// The cache is used only for the same account on the same day with needLogin false; on
		// that path the statics are filled and iLoginOk is posted on the calling thread with no
		// network request.
		if (_nowDate.equals(_vt.get(5)) && userName.equals(_vt.get(0)) && !needLogin) {// 本地缓存中，此账号当天已经登陆过一次，再次login，此时不需要重新登录，使用上次保存的缓存数据填充
			// 直接将事先保存的数据拿过来来登陆，不需要进入登陆
			Settings.sUserId = Integer.parseInt(_vt.get(1));
			Settings.mSocketUserID = Settings.sUserId;
			Settings.VIP = Integer.parseInt(_vt.get(3));
			Settings.END_TIME = _vt.get(4);
			Settings.LOGIN = 1;
			mHandler.obtainMessage(iLoginOk, null).sendToTarget();
		} else {
			Thread payThread = new Thread(payRunnable);// 并不是每次都去登录，而是本地保存上次登录的密码和用户名，当天有登录就不再登陆了
			payThread.start();
		}
	}

	/**
	 * 获取时间
	 * @param mHandler
	 */
	public static void getTime(final Handler mHandler) {
		new Thread() {
			@Override
			public void run() {
				boolean mIsGetOK = true;
				HttpConnection _http = new HttpConnection();
				String _url = "http://b.lottery-api.example/info/"
						+ Settings.get().getLotteryType() + ".json";
				String _json = _http.getUrl(_url);
				int _retryTm = 0;
				// Retries every 5 s with the counter checked after each increment, so up to five
				// more fetches run and a failing server costs six fetches and about 30 s before
				// iGetSerTmErr.
				while (_json == null || _json.equals("")) {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					++_retryTm;
					if (_retryTm > 5) {
						mIsGetOK = false;
						break;
					}
					_json = _http.getUrl(_url);
				}
				// After a failed retry loop _json is null or empty, so the parse throws and is
				// caught, leaving the earlier Settings values in place.
				try {
					JSONObject jsonObject = new JSONObject(_json);
					Settings.MAX_LOTTERY_COUNT = jsonObject
							.getInt("PeriodCount");
					Settings.BEGIN_TIME_INT = jsonObject.getInt("BeginTime");
					Settings.END_TIME_INT = jsonObject.getInt("EndTime");
					// AddMilliseconds is converted to seconds, e.g. 1500 becomes 1.5.
					Settings.DELAY = jsonObject.getInt("AddMilliseconds") / 1000f;
				} catch (Exception e) {
					mIsGetOK = false;
					e.printStackTrace();
				}
				if (mIsGetOK)
					mHandler.obtainMessage(iGetSerTmOk, null).sendToTarget();
				else
					mHandler.obtainMessage(iGetSerTmErr, null).sendToTarget();
			}
		}.start();
	}

	/**
	 * 登录－－监测特殊的用户名，密码
	 * @param mHandler
	 * @param name
	 * @param psw
	 * @return
	 */
	private static boolean getIsSpecialLogin(Handler mHandler, String name,
			String psw, Context ct) {
		Message msg = new Message();
		int _spPos = -1;
		// get the special user from net
		for (int i = 0; i < Settings.mSpUserName.length; i++) {// 这个数组的来数据方式可能需要改进一下子
			if (name.equals(Settings.mSpUserName[i])) {
				String url = "http://at.lottery-api.example/version/k3_TV_all.json";
				if (Settings.channel.equalsIgnoreCase("debug"))
					url = "http://203.0.113.10/TEST/K3_TV.json";
				HttpConnection _http = new HttpConnection();
				String json = _http.getUrl(url);
				try {
					JSONObject jsonInfo = new JSONObject(json);
					if (jsonInfo.getInt(name) == 1) {
						_spPos = i;
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Returning false lets loginAH continue with the normal server login; returning true, for
		// both right and wrong passwords, ends it because the result has already been posted.
		if (_spPos == -1)// not special user name, return false
			return false;
		else {
			String mLoginState; //密码正确与否的标志
			if (psw.equals(Settings.mSpUserPass[_spPos])) {
				// Uses the same codes as the server login, 0 for success and 1001 for a wrong
				// password, sent in a what 0 message.
				mLoginState = "0";
				Settings.mSetName = name;
				AllAreaSettings.setCityName(Settings.mSpUserCity[_spPos], ct);//获取城市名称
				Settings.mSessionID = "-1";
				if (AllAreaSettings.mCityID > 0)
					Settings.get()
							.setLotteryType(AllAreaSettings.mCityID, ct);
				Settings.mSocketUserID = 7160;
				Settings.mSocketPassWord = "SOCKET_PASSWORD";
			} else {
				mLoginState = "1001";
			}
			msg.what = 0;
			msg.obj = mLoginState;
			mHandler.sendMessage(msg);
		}
		return true;
	}

	/**
	 * 检查用户名和密码的正确性
	 * @param name
	 * @param pass
	 * @param ct
	 * @return
	 */
	private static Boolean checkUserNameAndPassWD(String name, String pass,
			Context ct) {
		boolean tf = false;
		if (name == null || name.length() == 0) {// 判断用户名是否为空
			AndroidTools.showShortText(ct, "请输入站点编号");
			return false;
		} else {
			// Accepts 1 to 20 characters that are CJK ideographs, CJK compatibility ideographs,
			// letters, digits or underscores.
			String str = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{1,20}$";// 验证汉字、     字母、数字及下划线
			Pattern pattern = Pattern.compile(str);
			tf = pattern.matcher(name).matches();
			if (!tf) {
				AndroidTools.showShortText(ct, "站点编号不可以有特殊符号!");
				return false;
			} else {
				// The password only has to be at least 2 characters long; any failed check shows a
				// toast and stops the login.
				if (pass.length() < 2)// 长度至少为2
				{
					AndroidTools.showShortText(ct, "请正确输入密码");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 收银员登录--判断是否是今天第一次登录
	 * @param mHandler
	 * @param context
	 * @param name
	 * @param pass
	 * @param isAutoLogin 当前这次登录，是否是自动登录，如果是，则判断今天是否已经登陆过了
	 */
	public static void loginAH(final Handler mHandler, final Context context,
			final String name, final String pass,boolean isAutoLogin) {
		//1.首先判断今天是否登录过：是，登录过： 2.用本地缓存的用户信息登录
		if(isAutoLogin){
			// Auto login reuses the UserInfoObj saved by a successful server login when LoginUtils
			// reports a login today; it fills the same statics as the server path and posts code 0
			// synchronously. Without a saved object it falls through to a normal login.
			if(LoginUtils.hasLoginToday(context)){
				UserInfoObj userInfoObj = (UserInfoObj)PreferencesUtil.getPreferences(context, "userInfoObj");
				if(userInfoObj != null){
					String _userNickName = userInfoObj.getNickname();
					String _setName = userInfoObj.getCity();
					String _sessionID = userInfoObj.getId();
					Settings.mSetName = userInfoObj.getNickname();
					AllAreaSettings.setCityName(_setName, context);
					Settings.mSessionID = _sessionID;
					if (AllAreaSettings.mCityID > 0)
						Settings.get()
								.setLotteryType(AllAreaSettings.mCityID, context);
					Settings.mSocketUserID = 7160;
					Settings.mSocketPassWord = "SOCKET_PASSWORD";
					Settings.get().setUID(userInfoObj.getRandomId(),context);
					Message msg = new Message();
					msg.what = 0;
					msg.obj = "0";
					mHandler.sendMessage(msg);
					return;
				}
			}
		}
		
		// Validation shows its toasts and runs on the calling thread before any request is made.
		if (!checkUserNameAndPassWD(name, pass, context))// 检查可用性
			return;
		//非特殊用户去登录
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", name));
		params.add(new BasicNameValuePair("password", pass));
		params.add(new BasicNameValuePair("version", AllAreaSettings.getVersion(context)));//请求服务器中配置文件
		params.add(new BasicNameValuePair("udid", Settings.get().getUID()+""));//用户的设备ID
		new Thread() {
			public void run() {

				// Special accounts are checked inside the thread because that check fetches the
				// config JSON over the network.
				if (getIsSpecialLogin(mHandler, name, pass, context))//此还是特殊的登录
					return;
				// //////////////非特殊登录开始
				String _back = Mhttppost.post(
						Settings.getLoginUrl(), params, true);//正常登录
				System.out.println(_back);
				String mLoginState = "";
				try {
					JSONObject json = new JSONObject(_back);
					mLoginState = json.opt("code").toString();// 获取提示码
					// Only code 0 fills the statics and saves UserInfoObj for later auto logins;
					// any other code is passed to the handler unchanged.
					if (mLoginState.equals("0")) {// 除0外，都表示登录失败
						String _userStr = json.opt("user").toString();
						JSONObject jsonInfo = new JSONObject(_userStr);
						String _userNickName = jsonInfo.opt("nickname")
								.toString();
						String _setName = jsonInfo.opt("city").toString();
						String _sessionID = jsonInfo.opt("id").toString();
						Settings.mSetName = _userNickName;
						AllAreaSettings.setCityName(_setName, context);
						Settings.mSessionID = _sessionID;
						// The lottery type is changed only when the city lookup produced a
						// positive id; otherwise the current type is kept.
						if (AllAreaSettings.mCityID > 0)
							Settings.get().setLotteryType(
									AllAreaSettings.mCityID, context);
						Settings.mSocketUserID = 7160;
						Settings.mSocketPassWord = "SOCKET_PASSWORD";
						UserInfoObj userinfo = new UserInfoObj(_userNickName, _setName, _sessionID);
						userinfo.setRandomId(Settings.get().getUID());
						PreferencesUtil.setPreferences(context,"userInfoObj",userinfo);
					}
				} catch (JSONException e) {
					// A reply that is not valid JSON is reported as code 10086 instead of a server
					// code.
					mLoginState = "10086";
					e.printStackTrace();
				}
				Message msg = new Message();
				msg.what = 0;
				msg.obj = mLoginState;
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 获取配置文件
	 * 
	 * @param mHandler
	 */
	public static void getAllConfigJson(final Handler mHandler) {
			new Thread(new Runnable() {
				public void run() {
					String json = "";
					try {
						String url = "http://at.lottery-api.example/version/k3_TV_all.json";
						if (Settings.channel.equalsIgnoreCase("debug"))
							url = "http://203.0.113.10/TEST/K3_TV.json";
						HttpConnection _http = new HttpConnection();
						json = _http.getUrl(url);
						int _retryTm = 0;
						// Unlike getTime, the fetch runs before the counter check, so at most two
						// retries follow the first fetch, three fetches and about 10 s in all.
						while (json == null || json.equals("")) {
							try {
								Thread.sleep(5000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							json = _http.getUrl(url);
							++_retryTm;
							if (_retryTm > 1)// 最多重试两次,待会再同步
								break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// iGetAllConfigOk is posted even when every fetch failed, so Settings.mJsonStr
					// may then be null or empty.
					Settings.mJsonStr = json;
					mHandler.obtainMessage(iGetAllConfigOk, "").sendToTarget();
				}
			}).start();
	}
}
