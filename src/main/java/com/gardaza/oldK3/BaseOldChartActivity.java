/*
 * Base screen for the chart activities. On create it inflates the subclass layout, loads the
 * lotteries and their ids from LotteryLab, binds SocketService, and registers a receiver for the
 * socket state broadcast. It also scales five top bars by screen height and makes itself the only
 * entry in Settings._vtActivity. On resume it applies rotation, sizes the rows with calcCellheight
 * and refreshes the countdown through getTime, which reads the mPeriod and mEndTime that
 * setLottery fills in. The receiver resets mLotteryIds and calls the executeBDreceiver hook plus
 * getMissInfo on state 5, and refreshes the countdown on state 0.
 */
package com.gardaza.oldK3;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.menu.HorizontalMenuActivity;
import com.gardaza.menu.TabActivity;
import com.gardaza.miss.MissFragment1;
import com.gardaza.miss.MissFragment2;
import com.gardaza.miss.MissFragment3;
import com.gardaza.miss.MissFragment4;
import com.gardaza.miss.MissFragment5;
import com.gardaza.miss.MissFragment6;
import com.gardaza.miss.MissFragment7;
import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.LotteryLab;
import com.gardaza.newk3.R;
import com.gardaza.newk3.SocketService;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.MarqueeTextView;
import com.gardaza.others.MyApplication;
import com.gardaza.others.Settings;
import com.gardaza.others.TextUtil;
import com.gardaza.tabhost.NewMenu2;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Subclasses supply the layout through getLayoutId. The listview and name views are used without a
 * null guard in onCreate, while top1 to top5, zhantai and the statistics views are reached inside
 * try blocks.
 */
@SuppressLint("NewApi")
public abstract class BaseOldChartActivity extends FragmentActivity {
	
	/**
	 * Row height in 1920-based layout units, set by calcCellheight as the usable list height
	 * divided by mCount.
	 */
	protected int mRealCellheight;
	private Receiver mReceiver;
	protected int mCount; // 显示的数据量
	protected ArrayList<Lottery> mLotteries;
	public Context mContext;
	/**
	 * mLotteryIds is a working copy of mLotteryIdsEx; the receiver clears it and refills it from
	 * mLotteryIdsEx on socket state 5.
	 */
	public ArrayList<Integer> mLotteryIds;
	public ArrayList<Integer> mLotteryIdsEx;
	private TextView mName;
	/**
	 * m_nowBackNum counts portrait back presses inside a 1.5 second window; a posted runnable
	 * resets it to 0.
	 */
	public int screenWidth, screenHeight, m_nowBackNum;
	private TextView mTextTime;
	/**
	 * Holds the next period shown in the countdown, set by setLottery.
	 */
	public int mPeriod; // 期号
	private Time mTime = new Time();
	/**
	 * Pads to two digits, so 5 formats as "05" and 12 as "12".
	 */
	private DecimalFormat mDecimalFormat = new DecimalFormat("00");// 格式化;
	/**
	 * Null until the service connects and again after a disconnect.
	 */
	private SocketService.SocketBinder mSocketBinder = null;
	/**
	 * What mHandlerTm handles; msg.obj must be an Integer difference in seconds, or the cast
	 * fails.
	 */
	public static final int MSG_CHECK_TIME = 3;
	protected int mAddOnePxNo;
	protected ImageView[] mImageView = new ImageView[12];
	private LinearLayout mViewLayout;
	protected TextView[] mTextViewList;
	protected int mSpecialNumType, mSpectTxtSize;

	/**
	 * Called in onCreate before any findViewById, so every id looked up here must exist in that
	 * layout.
	 */
	protected abstract int getLayoutId();
	
	/**
	 * Called from the receiver on state 5, after mLotteryIds has been refilled and before
	 * getMissInfo.
	 */
	protected abstract void executeBDreceiver();
	
	/**
	 * A positive difference is reported with one label and a negative one with the other, after
	 * its sign is flipped to get the magnitude.
	 */
	private Handler mHandlerTm = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case MSG_CHECK_TIME:
				int diff = (Integer) msg.obj;
				String typeName;
				if (diff > 0) {
					typeName = "快";
				} else {
					typeName = "慢";
					diff = 0 - diff;
				}
				// Differences under 30 seconds show no dialog. For 3725 s, days are 0, hours 1,
				// minutes 125/60 = 2 and seconds 5, giving " 1 小时 2 分 5 秒". For 3600 s the minute
				// part still shows as " 0 分" because only diff is tested, and the zero seconds are
				// left out.
				if (diff >= 30) {
					int diff_day = diff / 86400;
					int diff_hour = (diff % 86400) / 3600;
					int diff_minute = (diff % 3600) / 60;
					int diff_second = diff % 60;
					String _diffText = "";
					if (diff >= 86400)
						_diffText = " " + diff_day + " 天";
					if (diff >= 3600)
						_diffText += " " + diff_hour + " 小时";
					if (diff >= 60)
						_diffText += " " + diff_minute + " 分";
					if (diff_second > 0)
						_diffText += " " + diff_second + " 秒";
					// Built on mContext, so onCreate must have run before such a message arrives;
					// the OK listener is empty and only closes the dialog.
					AlertDialog alertDialog3 = new AlertDialog.Builder(mContext)
							.setTitle("时间校对")
							.setMessage(
									"您的系统时间比北京标准时间" + typeName + "了"
											+ _diffText + "，请至电视何止内设置系统设时间，否则程序显示的开奖数据异常。")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {}
									}).create();
					alertDialog3.show();
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel: 11 dp at density 1.5 gives 16.5
	 * + 0.5 = 17.
	 */
	public static int dip2px(Context context, float dpValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return (int) (dpValue * scale + 0.5f);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayoutId());

		mContext = this;
		Common.checkUpdate(mContext, this);
		Point _pPoint = AndroidTools.getZB(mContext);
		screenWidth = _pPoint.x;
		screenHeight = _pPoint.y;

		mTextTime = (TextView) findViewById(R.id.time);
		mViewLayout = (LinearLayout) findViewById(R.id.view);

		mLotteries = LotteryLab.get(mContext).getLotterys();
		mLotteryIdsEx = LotteryLab.get(mContext).getLotteryIds();
		// ArrayList.clone makes a separate list, so clearing mLotteryIds in the receiver leaves
		// mLotteryIdsEx intact.
		mLotteryIds = (ArrayList<Integer>) mLotteryIdsEx.clone();

		mName = (TextView) this.findViewById(R.id.name);
		Intent i = new Intent(mContext, SocketService.class);
		// Paired with unbindService in onDestroy.
		this.bindService(i, mServiceConnection, BIND_AUTO_CREATE);

		mReceiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		// The receiver reads the integer extra carried by this action.
		filter.addAction("com.gardaza.lottery.action.socket_state");
		registerReceiver(mReceiver, filter);

		mName.setText(Settings.PROVINCE_NAME + "快3");
		Settings.get().setStartState(2, mContext);
		AllAreaSettings.mVtActivity.add(this);
		findlistview();
		
		// 按屏幕高度（以1080为基准）缩放顶部各栏的高度
		try {
			// Multiplying before dividing keeps precision: a 100 px bar at screen height 720
			// becomes 72000/1080 = 66. The lpN fields feed calcCellheight, and lpcont counts the
			// bars scaled. A missing bar throws and stops the remaining bars, leaving their lp
			// fields null.
			LinearLayout top1 = (LinearLayout) this.findViewById(R.id.top1);
			lp1 = top1.getLayoutParams();
			lp1.height=lp1.height*Settings.screenHeight/1080;
			lpcont++;
			LinearLayout top2 = (LinearLayout) this.findViewById(R.id.top2);
			lp2 = top2.getLayoutParams();
			lp2.height=lp2.height*Settings.screenHeight/1080;
			lpcont++;
			LinearLayout top3 = (LinearLayout) this.findViewById(R.id.top3);
			lp3 = top3.getLayoutParams();
			lp3.height=lp3.height*Settings.screenHeight/1080;
			lpcont++;
			LinearLayout top4 = (LinearLayout) this.findViewById(R.id.top4);
			lp4 = top4.getLayoutParams();
			lp4.height=lp4.height*Settings.screenHeight/1080;
			lpcont++;
			LinearLayout top5 = (LinearLayout) this.findViewById(R.id.top5);
			lp5 = top5.getLayoutParams();
			lp5.height=lp5.height*Settings.screenHeight/1080;
			lpcont++;
		} catch (Exception e) {
		}
		
		
		
		// Each finish runs in its own try so one failure does not skip the rest. Afterwards the
		// list holds only this activity.
		for (int _i = 0; _i < Settings._vtActivity.size(); _i++) {
			try {
				Settings._vtActivity.get(_i).finish();
			} catch (Exception e) {
			}
		}
		Settings._vtActivity.clear();
		Settings._vtActivity.add(this);

		try {
			TextView zhantai = (TextView) this.findViewById(R.id.zhantai);
			zhantai.setVisibility(View.VISIBLE);
			zhantai.setText("当前版本: " + Common.getVerion(mContext) + "  ");
			// Text size is 22 px at a 1080 height and scales linearly, giving about 14.7 px at
			// 720.
			zhantai.setTextSize(TypedValue.COMPLEX_UNIT_PX, Settings.screenHeight * 22 / 1080f);
		} catch (Exception e) {}
	}

	/**
	 * Static, so it is shared by every instance and overwritten by whichever calcCellheight ran
	 * last.
	 */
	public static int mNormalTxtSize, mNormalTxtSize2;
	protected ViewGroup.LayoutParams lp1;
	protected ViewGroup.LayoutParams lp2;
	protected ViewGroup.LayoutParams lp3;
	protected ViewGroup.LayoutParams lp4;
	protected ViewGroup.LayoutParams lp5;
	protected ViewGroup.LayoutParams lp6;
	protected ViewGroup.LayoutParams lp7;
	/**
	 * Number of top bars scaled in onCreate, from 0 to 5.
	 */
	protected int lpcont = 0;

	/**
	 * Usable height is 1900 minus each top bar and a 2 px gap per bar, then split evenly over
	 * mCount rows. With six bars of 100, _listHeight = 1900 - 612 = 1288, and mCount 20 gives
	 * rows of 64 with 8 px left over. A null lp throws inside the try, so subtraction stops at
	 * that bar. An mCount of 0 throws ArithmeticException.
	 */
	protected void calcCellheight() {
		// Config key is the lottery type plus one as a string, so type 0 reads key "1".
		mCount = Settings.getPageConfig(mContext, "" + (Settings.getLotteryType(mContext) + 1), 2);
		// 计算显示期号数
		int _listHeight = 1900;
		try {
			_listHeight=_listHeight-lp1.height-2;
			_listHeight=_listHeight-lp2.height-2;
			_listHeight=_listHeight-lp3.height-2;
			_listHeight=_listHeight-lp4.height-2;
			_listHeight=_listHeight-lp5.height-2;
			_listHeight=_listHeight-lp6.height-2;
		} catch (Exception e) {
		}
		
		this.mRealCellheight = _listHeight / mCount;
		
		Settings.TEXT_HEIGHT = mRealCellheight;
		// Rescales the list height from the 1920 base to the screen width: 1288 / 1920 * 1080 / 20
		// = 36.225.
		Settings.TEXT_HEIGHT2 = _listHeight / 1920f * screenWidth / mCount;
		// 0.020833334 is 1/48 of the screen width, 22.5 px at 1080. "2222" is sized to fit that
		// width and 95% of the row height.
		mNormalTxtSize = Common.getTextSize(mContext, "2222", 0.020833334f * screenWidth, Settings.TEXT_HEIGHT * 0.95f, false); // 获取中间号码大小
		// Works in dip: a width of 1265 dip with mCount 20 gives (1265 - 265) / 20 = 50.
		int _cellHeight = (Common.getWidthDip(mContext) - 265) / mCount;
		Settings.m_cellHeigt = _cellHeight;
	}

	/**
	 * Variant with a 1920 base and no 2 px gaps; the text width is screenHeight / gezishu in
	 * integer division before the float cast, so 1000 / 3 gives 333. A gezishu or mCount of 0
	 * throws ArithmeticException.
	 */
	protected void calcCellheight(String zifu,int gezishu) {
		mCount = Settings.getPageConfig(mContext, "" + (Settings.getLotteryType(mContext) + 1), 2);
		// 计算显示期号数
		int _listHeight = 1920;
		try {
			_listHeight=_listHeight-lp1.height;
			_listHeight=_listHeight-lp2.height;
			_listHeight=_listHeight-lp3.height;
			_listHeight=_listHeight-lp4.height;
			_listHeight=_listHeight-lp5.height;
			_listHeight=_listHeight-lp6.height;
		} catch (Exception e) {
		}
		
		this.mRealCellheight = _listHeight / mCount;
		
		Settings.TEXT_HEIGHT = mRealCellheight;
		// Integer division here, so it matches mRealCellheight.
		Settings.TEXT_HEIGHT2 = _listHeight /mCount;
		mNormalTxtSize = Common.getTextSize(mContext, zifu, (float) (screenHeight / gezishu), Settings.TEXT_HEIGHT * 1f, false); // 获取中间号码大小
	}

	public void findlistview() {
		mListView = (ListView) this.findViewById(R.id.listview);
		// A non-focusable list does not take focus, so the D-pad keys reach onKeyDown, which
		// scrolls the list itself.
		mListView.setFocusable(false);
	}

	// 数据列表
	protected ListView mListView;

	public void DPAD_UP() {
		
		// Scrolls one row of TEXT_HEIGHT + 1 after conversion by Common.dip2px; the negative
		// distance moves up, and the duration of 0 makes it immediate.
		int cellheight2 = (int) Common.dip2px(mContext, Settings.TEXT_HEIGHT + 1);
		mListView.smoothScrollBy(-1 * cellheight2, 0);
	}

	public void DPAD_DOWN() {

		int cellheight2 = (int) Common.dip2px(mContext, Settings.TEXT_HEIGHT + 1);
		mListView.smoothScrollBy(cellheight2, 0);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean _rst = true;
		// A value of 0 opens TabActivity when the Orientation setting is "landscape" and
		// HorizontalMenuActivity otherwise. A value of 1 opens NewMenu2. Other values fall through
		// to super.onKeyDown. The center and menu keys behave the same.
		int _rst1 = AllAreaSettings.getIsSpecial(mContext);
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			DPAD_UP();
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			this.DPAD_DOWN();
			break;

		case KeyEvent.KEYCODE_DPAD_CENTER: // 确定
			if (_rst1 == 0) {
				if (AndroidTools.getSharedPreferences(mContext, "config", "Orientation").equals("landscape")) {
					Intent intent = new Intent(mContext, TabActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, HorizontalMenuActivity.class);
					startActivity(intent);
				}
			} else if (_rst1 == 1) {
				showNewMenu();
			}
			break;
		case KeyEvent.KEYCODE_MENU: // 菜单按键
			if (_rst1 == 0) {
				if (AndroidTools.getSharedPreferences(mContext, "config", "Orientation").equals("landscape")) {
					Intent intent = new Intent(mContext, TabActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, HorizontalMenuActivity.class);
					startActivity(intent);
				}
			} else if (_rst1 == 1) {
				showNewMenu();
			}

			break;
		case KeyEvent.KEYCODE_BACK: // 返回按键
			if (_rst1 == 0) {
				if (AndroidTools.getSharedPreferences(mContext, "config", "Orientation").equals("landscape")) {
					Intent intent = new Intent(mContext, TabActivity.class);
					startActivity(intent);
					return _rst; // the chart stays under the menu
				} else {

					// First press sets 1, shows a toast and posts a reset after 1500 ms. A second
					// press before the reset reaches 2 and exits. A press after the reset starts
					// again at 1.
					m_nowBackNum = m_nowBackNum + 1;

					if (m_nowBackNum >= 2) {
						for (int i = 0; i < Settings._vtActivity.size(); i++) {
							if (Settings._vtActivity.get(i) != null) {
								try {
									Settings._vtActivity.get(i).finish();
								} catch (Exception e) {
								}
							}
						}
						finish();
						// Ends the process at once, so nothing after it runs, including later
						// lifecycle callbacks.
						android.os.Process.killProcess(android.os.Process.myPid());
					} else {
						// onKeyDown runs on the main thread, so this handler posts there; each
						// first press posts its own reset.
						Handler handler = new Handler();// 在主线程中创建一个handler
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								m_nowBackNum = 0;
							}
						};

						handler.postDelayed(runnable, 1500);
						AndroidTools.showLongText(mContext, "请连按2次返回退出程序");
						return _rst;
					}
				}
			} else {
				if (_rst1 == 1) {
					showNewMenu();
					return _rst;
				}
			}
			break;
		default:
			break;
		}
		_rst = super.onKeyDown(keyCode, event);
		return _rst;
	}

	private void showNewMenu() {
		Intent intent = new Intent(mContext, NewMenu2.class);
		// Registers this activity with MyApplication before NewMenu2 starts.
		MyApplication.getInstance().setmActivity(this);
		startActivity(intent);
	}

	@SuppressLint("NewApi")
	public void setRotation() {
		// Any stored angle other than "90" rotates by 270. Width and height are swapped for the
		// rotated layout. With screenWidth 1920 and screenHeight 1080, the view is 1080 by 1920
		// and shifted by (1080 - 1920) / 2 = -420.
		if (AndroidTools.getSharedPreferences(mContext, "config", "Orientation").equals("landscape")) {
			String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
			if ("90".equals(mLandscape)) {
				mViewLayout.setRotation(90f);
			} else {
				mViewLayout.setRotation(270f);
			}
			android.widget.LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(-1, -1);
			sp_params.gravity = Gravity.CENTER;
			sp_params.width = screenHeight;
			sp_params.height = screenWidth;
			mViewLayout.setLayoutParams(sp_params);
			// 以中心为轴旋转
			mViewLayout.setTranslationY((screenHeight - screenWidth) / 2);
		} else {
			// Portrait undoes any earlier rotation and translation, so switching back restores the
			// plain layout.
			mViewLayout.setRotation(0f);
			android.widget.LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(-1, -1);
			sp_params.gravity = Gravity.CENTER;
			sp_params.width = screenWidth;
			sp_params.height = screenHeight;
			mViewLayout.setLayoutParams(sp_params);
			mViewLayout.setTranslationY(0);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Order matters: rotation first, then calcCellheight, which reads the lp fields set in
		// onCreate, then getTime.
		setRotation();

		MobclickAgent.onPageStart("竖版");
		calcCellheight();
		getTime();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulling mReceiver keeps a second call from unregistering twice.
		if (this.mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		this.unbindService(mServiceConnection);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getTime();
		MobclickAgent.onPageEnd("竖版");
	}


	
	// 根据最新一期计算下一期期号和开奖时间
	public void setLottery(Lottery l) {
		// Both branches give the same mEndTime; only mPeriod differs. For 512, mPeriod is the
		// running number from Common.getPeriod; otherwise it is the short period plus one,
		// wrapping to 1 after MAX_LOTTERY_COUNT. With BEGIN_TIME_INT 30000, DELAY 0, mDiffTime 0
		// and short period 3, mPeriod is 4 and mEndTime is 30000 + 3 * 600 = 31800 seconds of the
		// day.
		getMissInfo();
		Settings.m_nowPerid = l.getPeriod();

		if (Settings.get().getLotteryType() == 512)
		{
			mPeriod = (int) Common.getPeriod(""+(l.getPeriod()+1));
			// In this branch the last period sets mEndTime to BEGIN_TIME_INT with mDiffTime
			// added.
			if (l.getShortPeriod() == Settings.MAX_LOTTERY_COUNT) {
				mEndTime = Settings.BEGIN_TIME_INT + Settings.mDiffTime;
			} else {
				mEndTime = (int) (Settings.BEGIN_TIME_INT + (l.getShortPeriod() * (Settings.DELAY + (10 * 60)))) + Settings.mDiffTime;
			}			
		}
		else
		{
			if (l.getShortPeriod() == Settings.MAX_LOTTERY_COUNT) {
				mPeriod = 1;
			} else {
				mPeriod = l.getShortPeriod() + 1;
			}
			mEndTime = (int) (Settings.BEGIN_TIME_INT + ((mPeriod - 1) * (Settings.DELAY + (10 * 60)))) + Settings.mDiffTime;
		}
	}

	// Today's draws before the next one: mPeriod - 1, or for 512, whose mPeriod is the running
	// number, the newest draw's short period.
	protected int getTodayCount() {
		// For 512 an empty mLotteries throws IndexOutOfBoundsException.
		return Settings.get().getLotteryType() == 512 ? mLotteries.get(mLotteries.size() - 1).getShortPeriod() : mPeriod - 1;
	}

	private int mEndTime;
	/**
	 * getMissInfo shows indices 1 to 5 as the average column of the statistics rows.
	 */
	public static final double[] PROBABILITY_LIST = { 2,
		13.5,
		72,
		7.2,
		216,
		36, 555, 333, 167, 526 };

	public String getYilou() {
		String s = "";
		if (Settings.LOGIN == 0) {
			s = "您未登录,数据将不会自动更新,请按菜单 注册登录!";
		} else {
			long _time = new Date().getTime();
			mTime.set(_time);
			// The tip changes every 5 seconds: at 10:00:07 the value is 36007, 36007 / 5 = 7201,
			// and with three tips 7201 % 3 = 1 selects the second one.
			int s2 = (mTime.hour * 3600) + (mTime.minute * 60) + mTime.second; // 当天已过的秒数
			String[] _showTips = Settings.mGxTips.split("#");
			int _i = (s2 / 5) % _showTips.length;
			s = _showTips[_i];
		}
		return s;
	}

	public void getTime() {
		try {
			TextView _txtMianZe = (TextView) this.findViewById(R.id.mianze);
			_txtMianZe.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(22));
			_txtMianZe.setGravity(Gravity.CENTER);
			_txtMianZe.setText(getYilou());
			// The logged-out colour is set only here; the logged-in text keeps whatever colour the
			// layout gives it.
			if (Settings.LOGIN == 0) {
				_txtMianZe.setTextColor(Color.parseColor("#FF00FF"));
			}
		} catch (Exception e) {
		}
		// 显示倒计时
		if (Settings.LOGIN == 0) {
			try {
				mTextTime.setText("");
				mTextTime.setTextColor(Color.parseColor("#FF00FF"));
			} catch (Exception e) {}
			try {
				// The yilou view is hidden through a TextView cast and again through a
				// MarqueeTextView cast, each in its own try so a failed cast in one does not stop
				// the other.
				TextView _txtMianZe = (TextView) this.findViewById(R.id.yilou);
				_txtMianZe.setVisibility(View.GONE);
			} catch (Exception e) {}
			try {
				MarqueeTextView _txtMianZe = (MarqueeTextView) this.findViewById(R.id.yilou);
				_txtMianZe.setVisibility(View.GONE);
			} catch (Exception e) {}
		} else {
			mTime.setToNow();

			// 根据玩法时间来重新计算期号时间
			int currentTime = ((int) (mTime.hour) * 3600) + ((int) (mTime.minute) * 60) + ((int) (mTime.second));
			// With mEndTime 31800 at 08:45:30 (31530), n is 270, h is 0, m is 4 and s is 30,
			// showing "04：30" with its last five characters coloured.
			int n = mEndTime - currentTime;
			int h = n / 3600;
			int m = (n - (h * 3600)) / 60;
			int s = n - (h * 3600) - (m * 60);

			mTextTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, Settings.screenHeight * 22 / 1080f);

			// A negative n means the draw time has passed, so a waiting message replaces the
			// countdown.
			if (n < 0) {
				mTextTime.setText("正在等待开奖结果...");
			} else {
				if (h > 0) {
					// The hours branch shows only whole hours: n of 4000 gives "01小时", and the
					// last four characters are coloured.
					String t = (mPeriod + " 期开奖还剩 " + mDecimalFormat.format(h) + "小时");
					mTextTime.setText(TextUtil.changeTextColor(t, (t.length() - 4), (t.length()), Color.parseColor("#FF7501")));
				} else {
					String t = ("开奖剩余： " + mDecimalFormat.format(m) + "：" + mDecimalFormat.format(s));
					mTextTime.setText(TextUtil.changeTextColor(t, (t.length() - 5), (t.length()), Color.parseColor("#FF7501")));
				}
			}
		}
	}

	private class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without extras throws here. States other than 5 and 0 are ignored.
			int n = intent.getExtras().getInt("com.gardaza.lottery.extra.socket_state");
			if (n == 5) {
				// The same list object is cleared and refilled, not replaced, so any holder of the
				// mLotteryIds reference sees the reset.
				mLotteryIds.clear();
				for (int _i = 0; _i < mLotteryIdsEx.size(); _i++) {
					mLotteryIds.add(mLotteryIdsEx.get(_i));
				}
				executeBDreceiver();
				getMissInfo();
			} else if (n == 0) {
				getTime();
			}
		}
	}

	/**
	 * Keeps mSocketBinder in step with the binding made in onCreate.
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mSocketBinder = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mSocketBinder = (SocketService.SocketBinder) service;
		}
	};

	/**
	 * 得到遗漏统计
	 */
	public void getMissInfo() {
		// Each of the six rows takes its max, current and max-of-max values from the static
		// getters of MissFragment2 to MissFragment7, and its average from PROBABILITY_LIST. The
		// format "0.##" shows 13.5 as "13.5" and 72 as "72". A single try covers all rows, so the
		// first missing view stops the rows after it.
		DecimalFormat _df2 = new DecimalFormat("0.##");
		try {
			TextView _txtTJ_doubleSameNumMulti = (TextView) this.findViewById(R.id.TJ_doubleSameNumMulti);
			_txtTJ_doubleSameNumMulti.setText(MissFragment2.getMaxMissNum());

			TextView _txtTJ_doubleSameNumMultiNow = (TextView) this.findViewById(R.id.TJ_doubleSameNumMultiNow);
			_txtTJ_doubleSameNumMultiNow.setText(MissFragment2.getMaxMissNumNow());

			TextView _txtTJ_doubleSameNumMultiAverage = (TextView) this.findViewById(R.id.TJ_doubleSameNumMultiAverage);
			String _average = String.valueOf(_df2.format(PROBABILITY_LIST[1]));
			_txtTJ_doubleSameNumMultiAverage.setText(_average);

			TextView _txtTJ_doubleSameNumMultiMax = (TextView) this.findViewById(R.id.TJ_doubleSameNumMultiMax);
			_txtTJ_doubleSameNumMultiMax.setText(MissFragment2.getMaxMissNumMax());

			TextView _txtTJ_doubleSameNumSingle = (TextView) this.findViewById(R.id.TJ_doubleSameNumSingle);
			_txtTJ_doubleSameNumSingle.setText(MissFragment3.getMaxMissNum());

			TextView _txtTJ_doubleSameNumSingleNow = (TextView) this.findViewById(R.id.TJ_doubleSameNumSingleNow);
			_txtTJ_doubleSameNumSingleNow.setText(MissFragment3.getMaxMissNumNow());

			TextView _txtTJ_doubleSameNumSingleAverage = (TextView) this.findViewById(R.id.TJ_doubleSameNumSingleAverage);
			_average = String.valueOf(_df2.format(PROBABILITY_LIST[2]));
			_txtTJ_doubleSameNumSingleAverage.setText(_average);

			TextView _txtTJ_doubleSameNumSingleMax = (TextView) this.findViewById(R.id.TJ_doubleSameNumSingleMax);
			_txtTJ_doubleSameNumSingleMax.setText(MissFragment3.getMaxMissNumMax());

			TextView _txtTJ_doubleNotSame = (TextView) this.findViewById(R.id.TJ_doubleNotSame);
			_txtTJ_doubleNotSame.setText(MissFragment4.getMaxMissNum());

			TextView _txtTJ_doubleNotSameNow = (TextView) this.findViewById(R.id.TJ_doubleNotSameNow);
			_txtTJ_doubleNotSameNow.setText(MissFragment4.getMaxMissNumNow());

			TextView _txtTJ_doubleNotSameAverge = (TextView) this.findViewById(R.id.TJ_doubleNotSameAverge);
			_average = String.valueOf(_df2.format(PROBABILITY_LIST[3]));
			_txtTJ_doubleNotSameAverge.setText(_average);

			TextView _txtTJ_doubleNotSameMax = (TextView) this.findViewById(R.id.TJ_doubleNotSameMax);
			_txtTJ_doubleNotSameMax.setText(MissFragment4.getMaxMissNumMax());

			TextView _txtTJ_TreeSame = (TextView) this.findViewById(R.id.TJ_TreeSame);
			_txtTJ_TreeSame.setText(MissFragment5.getMaxMissNum());

			TextView _txtTJ_TreeSameNow = (TextView) this.findViewById(R.id.TJ_TreeSameNow);
			_txtTJ_TreeSameNow.setText(MissFragment5.getMaxMissNumNow());

			TextView _txtTJ_TreeSameAverage = (TextView) this.findViewById(R.id.TJ_TreeSameAverage);
			_average = String.valueOf(_df2.format(PROBABILITY_LIST[4]));
			_txtTJ_TreeSameAverage.setText(_average);

			TextView _txtTJ_TreeSameMax = (TextView) this.findViewById(R.id.TJ_TreeSameMax);
			_txtTJ_TreeSameMax.setText(MissFragment5.getMaxMissNumMax());

			TextView _txtTJ_TreeNotSame = (TextView) this.findViewById(R.id.TJ_TreeNotSame);
			_txtTJ_TreeNotSame.setText(MissFragment6.getMaxMissNum());

			TextView _txtTJ_TreeNotSameNow = (TextView) this.findViewById(R.id.TJ_TreeNotSameNow);
			_txtTJ_TreeNotSameNow.setText(MissFragment6.getMaxMissNumNow());

			TextView _txtTJ_TreeNotSameAverage = (TextView) this.findViewById(R.id.TJ_TreeNotSameAverage);
			_average = String.valueOf(_df2.format(PROBABILITY_LIST[5]));
			_txtTJ_TreeNotSameAverage.setText(_average);

			TextView _txtTJ_TreeNotSameMax = (TextView) this.findViewById(R.id.TJ_TreeNotSameMax);
			_txtTJ_TreeNotSameMax.setText(MissFragment6.getMaxMissNumMax());

			TextView _txtTJ_Sum = (TextView) this.findViewById(R.id.TJ_Sum);
			_txtTJ_Sum.setText(MissFragment7.getMaxMissNum());

			TextView _txtTJ_SumNow = (TextView) this.findViewById(R.id.TJ_SumNow);
			_txtTJ_SumNow.setText(MissFragment7.getMaxMissNumNow());

			TextView _txtTJ_SumAverage = (TextView) this.findViewById(R.id.TJ_SumAverage);
			// The sum row uses a fixed average of 20 rather than a PROBABILITY_LIST entry.
			_average = String.valueOf(_df2.format(20));
			_txtTJ_SumAverage.setText(_average);

			TextView _txtTJ_SumMax = (TextView) this.findViewById(R.id.TJ_SumMax);
			_txtTJ_SumMax.setText(MissFragment7.getMaxMissNumMax());

		} catch (Exception e) {}
	}

	/**
	 * 根据设置重新读取显示期数
	 * 
	 * @return 显示期数是否改变
	 */
	public Boolean loadLayoutSettings() {
		// Returns TRUE only when getNoCt gives a count different from mCount, and stores that
		// count. The next calcCellheight reads mCount from getPageConfig again, replacing this
		// value.
		int mLotteryType = Settings.getLotteryType(mContext);
		Settings.getLayoutType(mContext);
		Settings.getLayoutDirection(mContext);

		int _newmCount = Settings.getNoCt(mContext, "" + (mLotteryType + 1));
		if (_newmCount != mCount) {
			mCount = _newmCount;
			return true;
		} else
			return false;
	}

}
