/*
 * Runs the launch screen: it picks the edition and the screen orientation, logs in, fetches server
 * time and configuration, then opens the main screen chosen from saved preferences. onCreate stops
 * early whenever the edition, orientation or lottery type is still unset, and leaves a dialog or
 * another screen to collect it. In the nationwide edition start() runs at once and the login reply
 * comes to mHandler. In the Anhui edition the login reply comes to mHandler2, and start() runs
 * only on a result that lets play continue. start() runs mRunnable on a worker thread, which binds
 * SocketService and polls four volatile flags that the handlers and preloadCompleted() set on the
 * main thread. When all four are set, the worker starts the chosen activity and finishes; if the
 * activity is destroyed before that, the process exits.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.account.LoginActivity;
import com.gardaza.menu.ScreenOrientationActivity;
import com.gardaza.newk3.DatabaseHelper;
import com.gardaza.newk3.LotteryLab;
import com.gardaza.newk3.R;
import com.gardaza.newk3.SocketService;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AllInterface;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.LocalSettings;
import com.gardaza.others.Settings;
import com.gardaza.utils.LoginUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

import org.json.JSONObject;

public class BaseStartActivity extends BaseActivity{
	public static final int MSG_LOADED = 1;   //数据预加载完
	/**
	 * Set by preloadCompleted on the main thread and polled by the worker loop in mRunnable, so it
	 * is volatile.
	 */
	private volatile boolean mLoaded = false;
	/**
	 * True only when start() ran while the application start count was 0; mRunnable then skips the
	 * miss-data and lottery-list loading, and onServiceConnected does not call preloadCompleted.
	 */
	private boolean mFirstLoad = false;
	/**
	 * Set just before finish() in mRunnable; onDestroy calls System.exit while it is still false.
	 */
	private boolean mMainActivityLoaded = false;
	private ProgressDialog mDialog = null;
	private volatile Boolean mIsGetTmOk = false;
	private volatile boolean mIsLoginOk = false;
	private volatile boolean mIsGetConfig = false;
	/**
	 * Counts automatic login retries after unrecognised result codes in mHandler2; with the check
	 * against 2, at most two retries happen before the form is shown again.
	 */
	private int mRetryTimes = 0; // 重试次数
	private String mLoginUserName = ""; //合肥
	private String mLoginUserPassWd = ""; //合肥
	private LinearLayout mLinearLayout; //合肥
	private Button mSure; //合肥
	/**
	 * Null until onServiceConnected runs; onDestroy unbinds only when it is set.
	 */
	private SocketService.SocketBinder mSocketBinder = null;
	/**
	 * Main-thread receiver for MSG_LOADED and the AllInterface replies; each reply only raises its
	 * flag, so 10006 and 10007 are treated alike, as are 10001 to 10003.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOADED:
				Log.d("FlowChart", "[0] mHandler MSG_LOADED");
				preloadCompleted();
				break;
			case 10006:
				mIsGetTmOk = true;
				break;
			case 10007:
				mIsGetTmOk = true;
				break;
			case 10001:
				mIsLoginOk = true;
				break;
			case 10002:
				mIsLoginOk = true;
				break;
			case 10003:
				mIsLoginOk = true;
				break;
			case 10008:
				mIsGetConfig = true;
				// A missing or malformed notice is only logged, and the config flag stays raised,
				// so startup goes on without Settings.mGxTips.
				try {
					JSONObject pNotice = new JSONObject(Settings.mJsonStr);
					Settings.mGxTips = pNotice.getString("notice");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Handles the Anhui-edition login: what 0 carries the result code as msg.obj text, and what 1
	 * opens LoginActivity.
	 */
	@SuppressLint("HandlerLeak")
	public Handler mHandler2 = new Handler() { //合肥
		@Override
		public void handleMessage(Message msg) {
			mLinearLayout = (LinearLayout) findViewById(R.id.login);
				switch (msg.what) {
				case 0: // 登录结果
				{
					if (mDialog != null) {
						if (mDialog.isShowing())
							mDialog.dismiss();
					}
					String code = msg.obj.toString();

					// On success the trimmed name and password are saved so the next launch can
					// log in without the form, and start() begins the wait for the other flags.
					if ("0".equals(code)) { // 登录成功
						AndroidTools.showShortText(mContext, "登录成功");

						
						Settings.LOGIN = 1;
						AndroidTools.setSharedPreferences(mContext, "login", "username", mLoginUserName);
						AndroidTools.setSharedPreferences(mContext, "login", "password", mLoginUserPassWd);
						LoginUtils.saveLastLoginDate(mContext, LoginUtils.getCurrentDate(mContext));
						
						// 不显示登录框
						mLinearLayout.setVisibility(View.GONE);

						// 启动主线程
						mIsLoginOk = true;
						start();
					} else if ("1001".equals(code)) {
						AndroidTools.showShortText(mContext, "站点编号或密码不正确！");
						mLoginUserPassWd = "";
						loginView();
						Settings.LOGIN = 0;
					} else if ("1".equals(code)) {
						AndroidTools.showShortText(mContext, "站点编号或密码不正确！");
						mLoginUserPassWd = "";
						loginView();
						Settings.LOGIN = 0;
					} else if ("2".equals(code)) {
						AndroidTools.showShortText(mContext, "站点编号不存在！");
						mLoginUserName = "";
						mLoginUserPassWd = "";
						loginView();
						Settings.LOGIN = 0;
					} else if ("3".equals(code)) {
						AndroidTools.showShortText(mContext, "未登录");
						Settings.LOGIN = 0;
						// 合肥不登录也能外游戏
						Settings.mSocketUserID = 7160;
						Settings.mSocketPassWord = "YOUR_SOCKET_PASSWORD";

						// 设置不显示登录框
						mLinearLayout.setVisibility(View.GONE);

						// 启动主线程
						mIsLoginOk = true;
						start();
					}

					else {
						// Any other code is treated as a network error. Trace: the first failure
						// raises mRetryTimes from 0 to 1 and calls loginView again after 1888 ms;
						// the second raises it to 2; the third finds 2, clears the password, shows
						// layTest and falls back to the form.
						Settings.LOGIN = 0;
						if (mRetryTimes >= 2) {
							mLoginUserPassWd = "";
							
							LinearLayout _layTest = (LinearLayout)findViewById(R.id.layTest);
							_layTest.setVisibility(View.VISIBLE);
								AndroidTools.showShortText(mContext, "网络连接错误,请检查网络。。。");
							loginView();
						} else { // 网络重试
							++mRetryTimes;
							AndroidTools.showShortText(mContext, "网络连接错误,正在重试。。。");
							mHandler2.postDelayed(new Runnable() {
								@Override
								public void run() {
									loginView();
								}
							}, 1888);
						}
					}
				}
					break;
				case 1: // 开始登录操作

					startLoginAct();
					break;
				}
				super.handleMessage(msg);
		}
	};
	
	/**
	 * Runs on the thread made in start(), so the file loading and the 500 ms polling never block
	 * the main thread.
	 */
	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			
			// On a first launch this loading is skipped and readiness comes from MSG_LOADED on
			// mHandler, the handler given to LoadAllDialog.
			if (!mFirstLoad) {
				long beignTime = System.currentTimeMillis();
				LotteryLab.get(BaseStartActivity.this).loadMissData("miss.dat");
				long duration = System.currentTimeMillis() - beignTime;
				Log.d("LotteryList", "loadMissData 执行时间: " + duration + "ms");
		
				DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
				long beginTime = System.currentTimeMillis();
				databaseHelper.loadLotteryList();
				databaseHelper.close();
			}
			LotteryLab.get(BaseStartActivity.this).initStatisticInfo();
			
			Intent i = new Intent(BaseStartActivity.this, SocketService.class);

			// Binding is asynchronous; on later launches onServiceConnected calls
			// preloadCompleted, which sets mLoaded.
			bindService(i, mServiceConnection, Context.BIND_AUTO_CREATE);

		

			// 等待预加载、服务器时间、登录和配置全部完成
			while (mLoaded == false || mIsGetTmOk == false
					|| mIsLoginOk == false ||  mIsGetConfig == false ) {
				// There is no timeout, so the loop waits until every flag is set; an interrupt is
				// only logged and polling continues.
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// 首先获得之前保存的横屏竖屏状态
			String _tmp = AndroidTools.getSharedPreferences(getBaseContext(),
					"config", "Orientation");
			String homes = AndroidTools.getSharedPreferences(getBaseContext(),
					"config", "homes");
			// Portrait forces lottery type 0 and layout type 0. Otherwise a non-empty "homes"
			// preference is parsed as the lottery type: "2" gives index 2, which the check below
			// turns into 0 if the list has only two entries.
			int mLotteryType = 0;
			int mLayoutType = 0;
			int mLayoutDirection = 0;
			if (_tmp.equals("portrait")) {
				mLotteryType = 0;
				mLayoutType = 0;
				mLayoutDirection = Settings.getLayoutDirection(mContext);
			} else {
				if (homes.equals("")) {
					mLotteryType = Settings.getLotteryType(mContext);
					mLayoutType = Settings.getLayoutType(mContext);
					mLayoutDirection = Settings.getLayoutDirection(mContext);
				} else {
					mLotteryType = Integer.parseInt(homes);
					mLayoutType = Settings.getLayoutType(mContext);
					mLayoutDirection = Settings.getLayoutDirection(mContext);
				}
			}
			Vector<Intent> intentVector;

			// Direction 0 selects from mVtAllIntentLd, any other value from mVtAllIntent; an
			// out-of-range lottery type falls back to index 0.
			if (mLayoutDirection == 0) {
				if (mLotteryType >= AllAreaSettings.mVtAllIntentLd.size())
					mLotteryType = 0;
				// 竖屏
				intentVector = (Vector<Intent>) AllAreaSettings.mVtAllIntentLd
						.get(mLotteryType).clone();
			} else {
				// A negative layout type or an empty intent list ends the thread without starting
				// anything, so the splash screen stays open.
				if (mLotteryType >= AllAreaSettings.mVtAllIntent.size())
					mLotteryType = 0;
				// 横屏
				if (mLayoutType < 0
						|| AllAreaSettings.mVtAllIntent == null
						|| AllAreaSettings.mVtAllIntent.size() == 0) {
					return;
				}
				// Cloning gives the thread its own Vector, so the shared settings list is not
				// modified.
				intentVector = (Vector<Intent>) AllAreaSettings.mVtAllIntent
						.get(mLotteryType).clone();
			}
			// An out-of-range layout type falls back to the first intent of the chosen list.
			if (mLayoutType >= intentVector.size()) {
				mLayoutType = 0;
			}
			startActivity(intentVector.get(mLayoutType));
			mMainActivityLoaded = true;
			finish();
		}
	};

	/**
	 * Keeps the trial panel hidden.
	 */
	private void initTiYan() { 
		LinearLayout _lay = (LinearLayout)findViewById(R.id.layTiyan);
		TextView view = (TextView) _lay.findViewById(R.id.txtTiyan);

		
		_lay.setVisibility(View.GONE);
	}
	
	

	/**
	 * Runs on the main thread; the bound binder is needed by preloadCompleted to start the socket.
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
			mSocketBinder = null;
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			mSocketBinder = (SocketService.SocketBinder) service;
			if (mFirstLoad == false)
				preloadCompleted();
			// 此处还没有产生主界面
		}
	};

	/**
	 * Each setup step that returns false stops the chain, leaving a dialog or another screen on
	 * top, so login and the server requests run only once everything is configured.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView _tt = (TextView) findViewById(R.id.txtVersion);
		_tt.setText(Common.getVerion(mContext));
		// A pending reset is cleared first so that Common.reset runs only once.
		if (Settings.getNeedReset(mContext)){
			Settings.setNeedReset(mContext, false);
			Common.reset(mContext);
		}
		if (SelectVersionType() == true){
			if (initDirection() == true)
				if (initProvince() == true){
					initOther();
					Settings.get().loadSettings(mContext); //加载上次选择的彩种保存的设置
					// A UID of 0 means none has been stored yet, so one from Common.getUID is
					// saved.
					if (Settings.get().getUID() == 0){
						Settings.get().setUID(Common.getUID(), getApplicationContext()); 					
					}
					// loginView may already call start(), but the worker only polls, so the time
					// and config replies requested next can still arrive afterwards.
					loginView();
					AllInterface.getTime(mHandler); //获取服务器时间
					AllInterface.getAllConfigJson(mHandler); //获取服务器配置
					initChaneel(); // 读取渠道号
				}
			
		}
		

		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}
	
	/**
	 * Unbinds only after a connection was made; leaving before the main screen opened ends the
	 * whole process.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("LotteryList", "SplashActivity onDestroy");
		if (mSocketBinder != null)
			unbindService(mServiceConnection);
		if (mMainActivityLoaded == false)
			System.exit(0);

	}
	
	
	//选版本
	private boolean SelectVersionType(){
		// While the edition is unset (-1), a non-cancelable dialog stores 0 for nationwide or 1
		// for Anhui and resets, and this call returns false, so onCreate does nothing more this
		// time.
		boolean z = false;
		int _rst = AllAreaSettings.getIsSpecial(mContext);
		if (_rst == -1){
			new AlertDialog.Builder(BaseStartActivity.this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle("版本选择")
				.setMessage("请选择版本方式")
				.setCancelable(false)
				.setPositiveButton("全国版",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						AllAreaSettings.setIsSpecial(mContext, 0);
						Common.reset(mContext);
					}
				})
				.setNegativeButton("安徽版",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						AllAreaSettings.setIsSpecial(mContext, 1);
						Common.reset(mContext);
					}
				}).show();
		
		}else{
			// The nationwide edition fixes the city name, and the Anhui edition fixes lottery type
			// 507.
			if (_rst == 0){
				AllAreaSettings.setCityName("全国", mContext);
			}else{
				Settings.get().setLotteryType(507,mContext);
			}
			z = true;
		}
													
		return z;
	}
	
	
	/**
	 * "landscape" swaps in the second splash layout and rotates it, "portrait" keeps the current
	 * layout, and any other value opens ScreenOrientationActivity and returns false.
	 */
	private Boolean initDirection(){
		
		Boolean _z = false;
		//是横屏还是竖屏
		String _Or = AndroidTools.getSharedPreferences(mContext, "config","Orientation");
		if ("landscape".equals(_Or)) {
			setContentView(R.layout.activity_splash2);
			initControls();
			setRotation();
			_z = true;
		} else if ("portrait".equals(_Or)) {
			initControls();
			_z = true;
		}else {
			Intent i = new Intent(this,ScreenOrientationActivity.class);
			startActivity(i);
		}
		return _z;
	}
	
	/**
	 * Shows activity_get as a full-screen dialog; in landscape the content view is rotated by the
	 * saved angle, 90 or 270, and given swapped screen dimensions.
	 */
	public void showGet(){
		LayoutInflater inflater = getLayoutInflater();

		String type = AndroidTools.getSharedPreferences(mContext, "config","Orientation");
		View layout = inflater.inflate(R.layout.activity_get,null);



		


		Dialog builder = new Dialog(BaseStartActivity.this, R.style.Dialog_Fullscreen);
		builder.setContentView(layout);

		builder.show();

		LinearLayout view = (LinearLayout) layout.findViewById(R.id.view);
	

		if ("landscape".equals(type)) {
			String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
			if("90".equals(mLandscape))
				view.setRotation(90);
				else
					view.setRotation(270);
			LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			sp_params.gravity = Gravity.CENTER;
			sp_params.width = Settings.screenHeight;
			sp_params.height = Settings.screenWidth;
			view.setLayoutParams(sp_params);
			// Centres the rotated view: a 1920 by 1080 screen gives a 1920-wide, 1080-high view
			// shifted down by (1920 - 1080) / 2 = 420.
			float mTranY = (Settings.screenHeight - Settings.screenWidth)/2;
			view.setTranslationY(mTranY);
		}
	}

	
	/**
	 * Binds the splash views, hides the login and test panels until a login path shows them, and
	 * wires the download and test buttons.
	 */
	private void initControls(){
		mViewLayout = (LinearLayout)findViewById(R.id.view);
		mLinearLayout = (LinearLayout) findViewById(R.id.login);
		mLinearLayout.setVisibility(View.GONE);
		
		Button _btnGet = (Button)findViewById(R.id.btnGet);
		_btnGet.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showGet();
			}
		});
		
		Button _btnTest = (Button)findViewById(R.id.bt_test);
		_btnTest.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent _intent = new Intent(mContext, PayActivity.class);
				startActivity(_intent);
			}
		});
		LinearLayout _layTest = (LinearLayout)findViewById(R.id.layTest);
		_layTest.setVisibility(View.GONE);
		TextView _tt = (TextView) findViewById(R.id.txtVersion);
		_tt.setText(Common.getVerion(mContext));
		
		initTiYan();
	}
	
	//初始化其他内容
	private void initOther(){
		// Loads the saved credentials into the fields that loginView and mHandler2 read.
		MobclickAgent.openActivityDurationTrack(false);
		mLoginUserName = LocalSettings.getLoginUserName(mContext);
		mLoginUserPassWd = LocalSettings.getLoginUserPassWD(mContext);
	}
	
	/**
	 * Reads the channel from the UMENG_CHANNEL manifest meta-data into Settings.channel.
	 */
	private void initChaneel(){
		try {
			ApplicationInfo appInfo = getPackageManager()
			.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			Settings.channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		} 						
		ImageView _img = (ImageView) findViewById(R.id.imgView1);
		_img.setVisibility(View.GONE);
		// The image shows only for one specific channel value and stays hidden for every other
		// channel.
		if (Settings.channel.equals("dangbei")){
			_img.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Returns false and opens the child menu when no lottery type is chosen, or when type 507 is
	 * set in the nationwide edition, which the Anhui edition fixes.
	 */
	private Boolean initProvince(){
		Boolean z = true;
		
		Settings.get().loadSettings(mContext);
		if (Settings.get().getLotteryType() == 0){
			Settings.showChildMenu(this);
			z = false;
			
		}else if (Settings.get().getLotteryType() == 507 && AllAreaSettings.getIsSpecial(mContext) == 0){
			Settings.showChildMenu(this);
			z = false;
		}
		return z;
	}
	
	private void start() {
		Settings.get().setStartState(1, this);

		// 第一次提示
		if (Settings.get().getApplicationStartCount() == 0) {
			// The first launch shows LoadAllDialog with mHandler, and its MSG_LOADED replaces the
			// service-driven preload.
			mFirstLoad = true;
			LoadAllDialog loadAllDialog = new LoadAllDialog(this,
					mHandler);
			loadAllDialog.show();
		}

		// The worker thread does not end until all flags are set or it starts the main screen.
		Thread thread = new Thread(mRunnable);
		thread.start();
	}
	
	//全国登录
	private void autoLoginQG(){
		// start() runs before the login request, so the worker is already waiting; with no saved
		// name or password, login is marked done at once.
		start();
		String _userName = LocalSettings.getLoginUserName(mContext);
		String _passWd = LocalSettings.getLoginUserPassWD(mContext);
		if (_userName.length() > 0 && _passWd.length()> 0){
			AllInterface.login(mHandler, _userName, _passWd, this, mContext, false);
		}else{
			mIsLoginOk = true;
				
		}
	}
	

	
	/**
	 * Called from onCreate and again by mHandler2 after failures. With saved credentials it sends
	 * the Anhui login directly; otherwise it fills the form and logs in when the button is
	 * pressed.
	 */
	public void loginView() {
		mLinearLayout = (LinearLayout) findViewById(R.id.login);
		int _rst1 = AllAreaSettings.getIsSpecial(mContext);
		if (_rst1 == 0) { // 不是安徽版
			mLinearLayout.setVisibility(View.GONE);
			autoLoginQG(); // 全国登录
		} else { // 安徽版
			mLinearLayout.setVisibility(View.VISIBLE);
			if (mLoginUserName.length() != 0 && mLoginUserPassWd.length() != 0) {
				mLinearLayout.setVisibility(View.GONE);
				AllInterface.loginAH(mHandler2, mContext,
						mLoginUserName, mLoginUserPassWd, true);
			} else {
				
				mLinearLayout.setVisibility(View.VISIBLE);

				final EditText _edtUserName = (EditText) findViewById(R.id.et_uname);
				final EditText _edtPassWd = (EditText) findViewById(R.id.et_psw);
				_edtUserName.setText(mLoginUserName);
				_edtPassWd.setText(mLoginUserPassWd);
				mSure = (Button) findViewById(R.id.bt_login);
				mSure.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The trimmed input is kept so that a successful result can save it, and a
						// failure can clear part of it.
						mLoginUserName = _edtUserName.getText().toString()
								.trim();
						mLoginUserPassWd = _edtPassWd.getText().toString()
								.trim();
						AllInterface.loginAH(mHandler2,
								mContext, _edtUserName.getText().toString()
										.trim(), _edtPassWd.getText().toString()
										.trim(), false);
					}
				});
			}
		}
	}
	
	/**
	 * Reached only through message 1 on mHandler2.
	 */
	private void startLoginAct() { // 进入第一次登录界面
		Intent _I = new Intent(this, LoginActivity.class);
		startActivity(_I);
	}
	
	
	/**
	 * Raising the start count means later launches skip the first-load dialog; mLoaded is set
	 * last, after the socket has been started.
	 */
	private void preloadCompleted() {
		mSocketBinder.srart(getApplicationContext());
		Settings.get().increApplicationStartCount(getApplicationContext());

		mLoaded = true;
	}
}
