/*
 * Base screen for the K3 chart activities. onCreate loads the draw list and id list from
 * LotteryLab, sizes chart cells into Settings.m_cellHeigt, fills the miss statistics panel and
 * registers a receiver for socket-state broadcasts. A state-0 broadcast calls getTime, which shows
 * the countdown to mPeriod's draw time mEndTime and may open a full-screen web dialog through
 * showHB. A state-5 broadcast restores mLotteryIds and calls the subclass hook executeBCReceiver.
 * setLottery sets mPeriod and mEndTime, so the countdown depends on it having run with the newest
 * draw. showK3HistoryInfo opens a dialog that pages through today, yesterday and the day before,
 * using getShowItem to slice mLotteries into a flat list of text cells filled three per draw.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.others.TextUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
 * onCreate calls methods on the time, version and listview views outside any try block, so each
 * subclass layout has to provide those ids; subclasses also implement executeBCReceiver.
 */
@SuppressLint({ "NewApi", "InflateParams" })
public abstract class BaseChartK3Activity extends BaseChartActivity{
	// Only indices 1 to 5 are read here, as the average values shown by getMissInfo.
	public static final double[] PROBABILITY_LIST = { 2, 13.5, 72, 7.2, 216, 36,
			555, 333, 167, 526 };

	protected TextView mName;
	protected TextView mTextTime;
	private Receiver mReceiver;
	// Draw history from LotteryLab; the code treats the last index as the newest draw.
	protected ArrayList<Lottery> mLotteries;
	protected ArrayList<Integer> mLotteryIds;
	protected ArrayList<Integer> mLotteryIdsEx;
	public ListView mListView;
	// mPeriod is the number of the next draw and mEndTime its scheduled time in seconds since
	// midnight, the same scale getTime builds from mTime; in this class both are set only by
	// setLottery.
	protected int mPeriod, mEndTime;
	private LinearLayout m_Layout;
	// Which day the history dialog shows: 3 for today, 2 for yesterday, 1 for the day before; the
	// button listeners in getTextViewList move it.
	private int m_NowShowDate;
	// Index into mLotteries of the draw treated as current; getShowItem counts back from it.
	// setLottery sets it, and getYiLou and checkNeedChangeRed overwrite it with the last index.
	public int m_nowNum;
	// Cells of the open history dialog in fill order; draw k uses entries 3k, 3k+1 and 3k+2.
	private Vector<TextView> m_TextViews;
	// Zero-pads to two digits, so 7 minutes prints as 07 in the countdown.
	private DecimalFormat mDecimalFormat = new DecimalFormat("00");
	// 是否需要弹出好报
	private Boolean mNeedShowHB = false;
	// Seconds left on the showHB dialog countdown, shared between showHB and the runnable it
	// posts.
	private int mGGLeftTm = 0;
	// The 56 three-digit codes whose digits run 1 to 6 in non-decreasing order, grouped by digit
	// sum from 111 (sum 3) to 666 (sum 18).
	protected int[] m_NumList = { 111, 112, 113, 122, 114, 123, 222, 115, 124, 133, 223, 116, 125, 134, 224, 233, 126,
			135, 144, 225, 234, 333, 136, 145, 226, 235, 334, 244, 146, 155, 236, 245, 335, 344, 156, 246, 255, 336,
			345, 444, 166, 256, 346, 355, 445, 266, 356, 446, 455, 555, 366, 456, 556, 466, 566, 666 };

	// Converts dp to pixels with the screen density, adding 0.5 so the cast rounds to nearest for
	// positive input: 25 dp at density 1.5 gives 37.5 + 0.5 = 38 px.
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mName = (TextView) findViewById(R.id.name);
		try {
			// The name text is set only when the layout has a time view; any exception from these
			// lookups is swallowed.
			mTextTime = (TextView) findViewById(R.id.time);

			if (mTextTime != null) {
				mName.setText(Settings.PROVINCE_NAME + "快3");
			}
		} catch (Exception e) {
		}

		// Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value from Common.changePx2Px is
		// taken as raw pixels.
		mTextTime.setTextSize(0, Common.changePx2Px(26));
		TextView version = (TextView) findViewById(R.id.version);
		version.setTextSize(0, Common.changePx2Px(26));
		// getMissInfo reads only MissFragment statics and constants, so it can run before
		// mLotteries is loaded.
		getMissInfo();
		mLotteries = LotteryLab.get(mContext).getLotterys();
		mLotteryIdsEx = LotteryLab.get(mContext).getLotteryIds();
		// mLotteryIds starts as a shallow copy of the list from LotteryLab; the receiver restores
		// it from mLotteryIdsEx on state 5.
		mLotteryIds = (ArrayList<Integer>) mLotteryIdsEx.clone();
		m_TextViews = new Vector<TextView>();
		mReceiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		// Both state 0 (countdown tick) and state 5 (id reload) arrive on this one action;
		// onDestroy unregisters it.
		filter.addAction("com.gardaza.lottery.action.socket_state");
		registerReceiver(mReceiver, filter);
		mListView = (ListView) findViewById(R.id.listview);
		// 試圖取消某個控件的焦點
		mListView.setFocusable(false);
		mListView.setDividerHeight(0);
		// 計算每格的寬度
		int _mLotteryType = Settings.getLotteryType(mContext);
		// The key is built left to right, so lottery type 2 becomes 2 + 1 = 3 and then the string
		// "3".
		int _newmCount = Settings.getNoCt(mContext, _mLotteryType + 1 + "");
		
		// Integer division: a screen 1280 dip wide with 20 columns gives (1280 - 265) / 20 = 50. A
		// column count of 0 throws ArithmeticException.
		int _cellHeight = (Common.getWidthDip(mContext) - 265) / _newmCount;
		Settings.m_cellHeigt = _cellHeight;
		// Registers this activity in the shared Settings._vtActivity collection.
		Settings._vtActivity.add(this);
		// Empty draw or id data triggers Common.reset at most once. The CanReSet flag is cleared
		// before resetting and set again only after a start with data present. The single |
		// evaluates both size checks, with the same result as ||.
		if (mLotteries.size() == 0 | mLotteryIdsEx.size() == 0) {
			if (Settings.getCanReSet(mContext)) {
				Settings.setCanReSet(mContext, false);
				Common.reset(mContext);
			}
		} else {
			Settings.setCanReSet(mContext, true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		int _mLotteryType = Settings.getLotteryType(mContext);
		int _newmCount = Settings.getNoCt(mContext, _mLotteryType + 1 + "");
		// Recomputes the cell size with the same formula as onCreate, so a changed lottery type or
		// column count is picked up each time the activity resumes.
		int _cellHeight = (Common.getWidthDip(mContext) - 265) / _newmCount;
		Settings.m_cellHeigt = _cellHeight;
	}

	public void onDestroy() {
		if (mReceiver != null) {
			// Nulling the field keeps a repeated onDestroy from unregistering the receiver twice.
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}

		super.onDestroy();
	}

	// 得到右下角的滾動提示文字
	public String getYilou() {
			// Without a login no tip is shown.
			if (Settings.LOGIN == 0){
				return "";
			}
			else {
				mTime.setToNow();
				final int s = mTime.hour * 3600 + mTime.minute * 60 + mTime.second;
				
				// Tips are one '#'-separated string. The shown tip changes every 5 seconds and
				// cycles by time of day: at 10:00:07, s = 36007, s / 5 = 7201, and with 3 tips
				// 7201 % 3 = 1 picks the second.
				String[] _showTips = Settings.mGxTips.split("#");
				
				final int _i = (s / 5) % _showTips.length;
				return _showTips[_i];
			}
	}

	// 指定时间
	public void getTime() {
		// Logged-out users get a fixed magenta notice with layout weight 2 instead of a countdown,
		// and the scrolling tip view is hidden. Each step sits in its own try, so a missing view
		// does not stop the other.
		if (Settings.LOGIN == 0) {
			try {
			mTextTime.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
			mTextTime.setTextColor(Color.parseColor("#FF00FF"));
			mTextTime.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
			}
			catch (Exception ex)
			{
				
			}
			try {
				((TextView) findViewById(R.id.yilou)).setVisibility(View.GONE);
			}
			catch (Exception ex)
			{
				
			}
		} else {
			/* 是否需要电信定制版 */
			if (AllAreaSettings.getIsSpecial(mContext) == 0) {
				// The tip view gets its text only when AllAreaSettings.getIsSpecial is 0; a layout
				// without it is tolerated by the catch.
				try {
					TextView _yilouView = (TextView) findViewById(R.id.yilou);
					_yilouView.setText(getYilou());
					_yilouView.setTextSize(0, Common.changePx2Px(22));
				} 
				catch (Exception ex) 
				{
				}
			}

			mTime.setToNow();
			// s is seconds since midnight and n the seconds left until mEndTime, split into hours
			// h, minutes m and seconds s1. With mEndTime 36600 and s 36007, n = 593, so h = 0, m =
			// 9, s1 = 53.
			final int s = mTime.hour * 3600 + mTime.minute * 60 + mTime.second;
			int n = mEndTime - s;
			int h = n / 3600;
			final int m = (n - h * 3600) / 60;
			final int s1 = n - h * 3600 - (m * 60);

			// 弹出好报的逻辑
			// 允许弹窗
			if ((Settings.hb_needShowHB)
					&& ((mPeriod % Settings.hb_frequency == 0))) 
			{
				// 需要弹窗
				if ((mNeedShowHB) && (m > 2)) 
				{
					// showHB runs only when Settings.hb_needShowHB is on, mPeriod is a multiple of
					// Settings.hb_frequency, mNeedShowHB is armed and m is above 2. The flag is
					// cleared here and re-armed below whenever m is 2 or less, which includes an
					// overdue draw where n is negative. After the last minutes of a countdown the
					// dialog can therefore appear on the first tick that shows more than 2
					// minutes.
					showHB();
					mNeedShowHB = false;
				}
			}
			// 未到初始化的时候
			if (m <= 2) 
			{
				// 可以重新初始化
				mNeedShowHB = true;
			}

			// A negative n means the current time has passed mEndTime, which only setLottery moves
			// forward, so a waiting message replaces the countdown.
			if (n < 0) {
				mTextTime.setText("正在等待开奖结果...");
			} else {
				// With an hour or more left only the hours are shown; the last 4 characters, the
				// two zero-padded digits and 小时, are colored orange.
				if (h > 0) {
					String t = "距第 " + mPeriod + " 期开奖剩： "
							+ mDecimalFormat.format(h) + "小时";
					mTextTime.setText(TextUtil.changeTextColor(t,
							t.length() - 4, t.length(),
							Color.parseColor("#FF7501")));
				} else {
					// Under an hour the text ends in mm：ss with a full-width colon, exactly 5
					// characters, and those are the ones colored; the example above prints 09：53.
					String t = "开奖剩余  " + mDecimalFormat.format(m) + "："
							+ mDecimalFormat.format(s1);
					mTextTime.setText(TextUtil.changeTextColor(t,
							t.length() - 5, t.length(),
							Color.parseColor("#FF7501")));
				}
			}
		}
	}

	public void setLottery(Lottery l, int _nowNum) {
		m_nowNum = _nowNum;
		// Refreshes the statistics panel each time a new current draw is set.
		getMissInfo();
		// Settings.m_nowPerid holds the full period of the given draw, not of the next one.
		Settings.m_nowPerid = l.getPeriod();
		if (Settings.get().getLotteryType() == 512) {
			// For type 512, the next period number comes from the full period. After the last draw
			// of the day, the next end time is the day's BEGIN_TIME_INT plus mDiffTime.
			mPeriod = (int) Common.getPeriod((l.getPeriod() + 1) + "");
			if (l.getShortPeriod() == Settings.MAX_LOTTERY_COUNT) {
				mEndTime = Settings.BEGIN_TIME_INT + Settings.mDiffTime;
			} else {
				mEndTime = (int) (Settings.BEGIN_TIME_INT + (l
						.getShortPeriod() * (Settings.DELAY + 600.0)))
						+ Settings.mDiffTime;
			}
		} else {
			// After the day's last draw (short period equal to MAX_LOTTERY_COUNT) numbering wraps
			// to 1; otherwise the next draw is short period + 1.
			if (l.getShortPeriod() == Settings.MAX_LOTTERY_COUNT) {
				mPeriod = 1;
			} else {
				mPeriod = l.getShortPeriod() + 1;
			}
			// Draw n of the day is due (n - 1) intervals of DELAY + 600 seconds after
			// BEGIN_TIME_INT, shifted by mDiffTime, and the cast truncates the double result. With
			// BEGIN_TIME_INT 30000, DELAY 0, mDiffTime 0 and short period 3, mPeriod is 4 and
			// mEndTime is 30000 + 3 * 600 = 31800.
			mEndTime = (int) (Settings.BEGIN_TIME_INT + (mPeriod - 1)
					* (Settings.DELAY + 600.0)) + Settings.mDiffTime;
		}
	}

	// 获取需要显示的三天
	public Vector<Lottery> getShowItem() {
		// Returns the slice of mLotteries ending at m_nowNum that covers two full earlier days
		// plus today's draws so far, oldest first; the current draw's short period gives today's
		// count.
		Lottery _l = mLotteries.get(m_nowNum);
		String _Num = _l.getShortPeriodString();
		int _pNum = Integer.parseInt(_Num);
		Vector<Lottery> _vVector = new Vector<Lottery>();
		// With MAX_LOTTERY_COUNT 80, short period 10 and m_nowNum 500, _maxNum is 170 and indices
		// 331 to 500 are returned: 80 for two days ago, 80 for yesterday, 10 for today. m_nowNum
		// must be at least _maxNum - 1, or get throws IndexOutOfBoundsException.
		int _maxNum = _pNum + Settings.MAX_LOTTERY_COUNT * 2;
		for (int _i = m_nowNum - _maxNum + 1; _i <= m_nowNum; _i++) {
			Lottery _tmpLottery = mLotteries.get(_i);
			_vVector.add(_tmpLottery);
		}
		return _vVector;
	}

	public void showK3history() {
	}

	// 将漏期信息显示出来
	public void getMissInfo() {
		// All rows share one try, so if any id is missing from the current layout the exception
		// ends the method there and later rows keep their old text.
		try {
			// "0.##" drops trailing zeros: 13.5 prints 13.5, 72 prints 72 and 7.2 prints 7.2.
			DecimalFormat _df2=new DecimalFormat("0.##");
			// 最大漏和/当前漏和/平均漏和/最大遗漏`s
			TextView _txtTJ_doubleSameNumMulti = (TextView) findViewById(R.id.TJ_doubleSameNumMulti);
			// Each row takes three values from one MissFragment class (maximum, current and
			// maximum miss) and its average from PROBABILITY_LIST; this row uses MissFragment2 and
			// index 1.
			_txtTJ_doubleSameNumMulti.setText(MissFragment2.getMaxMissNum());
			_txtTJ_doubleSameNumMulti.setTextColor(Color.BLACK);

			TextView _txtTJ_doubleSameNumMultiNow = (TextView) findViewById(R.id.TJ_doubleSameNumMultiNow);
			_txtTJ_doubleSameNumMultiNow.setText(MissFragment2
					.getMaxMissNumNow());
			_txtTJ_doubleSameNumMultiNow.setTextColor(Color.BLACK);

			TextView _txtTJ_doubleSameNumMultiAverage = (TextView) findViewById(R.id.TJ_doubleSameNumMultiAverage);
			String _average=String.valueOf(_df2.format(PROBABILITY_LIST[1]));
			_txtTJ_doubleSameNumMultiAverage
					.setText(_average);
			_txtTJ_doubleSameNumMultiAverage.setTextColor(Color.BLACK);

			TextView _txtTJ_doubleSameNumMultiMax = (TextView) findViewById(R.id.TJ_doubleSameNumMultiMax);
			_txtTJ_doubleSameNumMultiMax.setText(MissFragment2
					.getMaxMissNumMax());
			_txtTJ_doubleSameNumMultiMax.setTextColor(Color.BLACK);

			// 最大漏单/当前漏单/平均漏单/最大遗漏
			TextView _txtTJ_doubleSameNumSingle = (TextView) findViewById(R.id.TJ_doubleSameNumSingle);
			// Same pattern with MissFragment3 and PROBABILITY_LIST[2].
			_txtTJ_doubleSameNumSingle.setText(MissFragment3.getMaxMissNum());
			_txtTJ_doubleSameNumSingle.setTextColor(Color.BLACK);

			TextView _txtTJ_doubleSameNumSingleNow = (TextView) findViewById(R.id.TJ_doubleSameNumSingleNow);
			_txtTJ_doubleSameNumSingleNow.setText(MissFragment3
					.getMaxMissNumNow());
			_txtTJ_doubleSameNumSingleNow.setTextColor(Color.BLACK);

			TextView _txtTJ_doubleSameNumSingleAverage = (TextView) findViewById(R.id.TJ_doubleSameNumSingleAverage);
			_average=String.valueOf(_df2.format(PROBABILITY_LIST[2]));
			_txtTJ_doubleSameNumSingleAverage
					.setText(_average);
			_txtTJ_doubleSameNumSingleAverage.setTextColor(Color.BLACK);

			TextView _txtTJ_doubleSameNumSingleMax = (TextView) findViewById(R.id.TJ_doubleSameNumSingleMax);
			_txtTJ_doubleSameNumSingleMax.setText(MissFragment3
					.getMaxMissNumMax());
			_txtTJ_doubleSameNumSingleMax.setTextColor(Color.BLACK);

			// 最大未同号双数/当前未通过号双数/平均未同号双数/最大遗漏`s
			TextView _txtTJ_doubleNotSame = (TextView) findViewById(R.id.TJ_doubleNotSame);
			// MissFragment4 supplies this row, with PROBABILITY_LIST[3] as the average.
			_txtTJ_doubleNotSame.setText(MissFragment4.getMaxMissNum());
			_txtTJ_doubleNotSame.setTextColor(Color.BLACK);

			TextView _txtTJ_doubleNotSameNow = (TextView) findViewById(R.id.TJ_doubleNotSameNow);
			_txtTJ_doubleNotSameNow.setText(MissFragment4.getMaxMissNumNow());
			_txtTJ_doubleNotSameNow.setTextColor(Color.BLACK);

			TextView _txtTJ_doubleNotSameAverge = (TextView) findViewById(R.id.TJ_doubleNotSameAverge);
			_average=String.valueOf(_df2.format(PROBABILITY_LIST[3]));
			_txtTJ_doubleNotSameAverge
					.setText(_average);
			
			_txtTJ_doubleNotSameAverge.setTextColor(Color.BLACK);

			TextView _txtTJ_doubleNotSameMax = (TextView) findViewById(R.id.TJ_doubleNotSameMax);
			_txtTJ_doubleNotSameMax.setText(MissFragment4.getMaxMissNumMax());
			_txtTJ_doubleNotSameMax.setTextColor(Color.BLACK);

			// 最大同号三个`s/当前同号三个/平均同号三个/最大遗漏
			TextView _txtTJ_TreeSame = (TextView) findViewById(R.id.TJ_TreeSame);
			// MissFragment5 supplies this row, with PROBABILITY_LIST[4] as the average.
			_txtTJ_TreeSame.setText(MissFragment5.getMaxMissNum());
			_txtTJ_TreeSame.setTextColor(Color.BLACK);

			TextView _txtTJ_TreeSameNow = (TextView) findViewById(R.id.TJ_TreeSameNow);
			_txtTJ_TreeSameNow.setText(MissFragment5.getMaxMissNumNow());
			_txtTJ_TreeSameNow.setTextColor(Color.BLACK);

			TextView _txtTJ_TreeSameAverage = (TextView) findViewById(R.id.TJ_TreeSameAverage);
			_average=String.valueOf(_df2.format(PROBABILITY_LIST[4]));
			_txtTJ_TreeSameAverage
					.setText(_average);
			_txtTJ_TreeSameAverage.setTextColor(Color.BLACK);

			TextView _txtTJ_TreeSameMax = (TextView) findViewById(R.id.TJ_TreeSameMax);
			_txtTJ_TreeSameMax.setText(MissFragment5.getMaxMissNumMax());
			_txtTJ_TreeSameMax.setTextColor(Color.BLACK);

			// 最大不同号三个/当前不同号三个/平均不同号三个遗漏/最大遗漏
			TextView _txtTJ_TreeNotSame = (TextView) findViewById(R.id.TJ_TreeNotSame);
			// MissFragment6 supplies this row, with PROBABILITY_LIST[5], the last index read here.
			_txtTJ_TreeNotSame.setText(MissFragment6.getMaxMissNum());
			_txtTJ_TreeNotSame.setTextColor(Color.BLACK);

			TextView _txtTJ_TreeNotSameNow = (TextView) findViewById(R.id.TJ_TreeNotSameNow);
			_txtTJ_TreeNotSameNow.setText(MissFragment6.getMaxMissNumNow());
			_txtTJ_TreeNotSameNow.setTextColor(Color.BLACK);

			TextView _txtTJ_TreeNotSameAverage = (TextView) findViewById(R.id.TJ_TreeNotSameAverage);
			_average=String.valueOf(_df2.format(PROBABILITY_LIST[5]));
			_txtTJ_TreeNotSameAverage
					.setText(_average);
			_txtTJ_TreeNotSameAverage.setTextColor(Color.BLACK);

			TextView _txtTJ_TreeNotSameMax = (TextView) findViewById(R.id.TJ_TreeNotSameMax);
			_txtTJ_TreeNotSameMax.setText(MissFragment6.getMaxMissNumMax());
			_txtTJ_TreeNotSameMax.setTextColor(Color.BLACK);

			// 135/246的总和
			TextView _txtTJ_Sum = (TextView) findViewById(R.id.TJ_Sum);
			_txtTJ_Sum.setText(MissFragment7.getMaxMissNum());
			_txtTJ_Sum.setTextColor(Color.BLACK);

			TextView _txtTJ_SumNow = (TextView) findViewById(R.id.TJ_SumNow);
			_txtTJ_SumNow.setText(MissFragment7.getMaxMissNumNow());
			_txtTJ_SumNow.setTextColor(Color.BLACK);

			TextView _txtTJ_SumAverage = (TextView) findViewById(R.id.TJ_SumAverage);
			// The sum row's average is the fixed value 20 rather than a PROBABILITY_LIST entry.
			_average=String.valueOf(_df2.format(20));
			_txtTJ_SumAverage
					.setText(_average);
			_txtTJ_SumAverage.setTextColor(Color.BLACK);

			TextView _txtTJ_SumMax = (TextView) findViewById(R.id.TJ_SumMax);
			_txtTJ_SumMax.setText(MissFragment7.getMaxMissNumMax());
			_txtTJ_SumMax.setTextColor(Color.BLACK);

		} catch (Exception ex) {
		}
	}

	// 显示好报
	public void showHB() 
	{
		// The whole dialog is built only when Settings.getLayoutDirection returns a non-zero
		// value; otherwise the call does nothing.
		if(Settings.getLayoutDirection(mContext) != 0)
		{

		LayoutInflater inflater = getLayoutInflater();
		String type = AndroidTools.getSharedPreferences(mContext, "config",
				"Orientation");
		View layout = inflater.inflate(R.layout.activity_newhb, null);
		final Dialog builder = new Dialog(this, R.style.Dialog_Fullscreen);

		// The dialog ignores Back, so it closes only through the dismiss in the countdown below.
		builder.setCancelable(false);
		builder.setContentView(layout);
		builder.show();

		LinearLayout view = (LinearLayout) layout.findViewById(R.id.view);
		LinearLayout _viewBottom = (LinearLayout) layout.findViewById(R.id.view1);
		// hb_isAllScreen hides the bottom bar (view1), leaving the full screen to the content.
		if(Settings.hb_isAllScreen){
			//全屏倒计时消失
			_viewBottom.setVisibility(View.GONE);
		}else{
			_viewBottom.setVisibility(View.VISIBLE);
		}
		// Rotation, the page load and the countdown all sit in this branch, which runs only when
		// the saved Orientation preference is "landscape".
		if ("landscape".equals(type)) 
		{
			String mLandscape = AndroidTools.getSharedPreferences(mContext,
					"config", "landscape");
			if ("90".equals(mLandscape)) 
			{
				// The saved "landscape" preference picks the direction: "90" rotates by 90
				// degrees, any other value by 270.
				view.setRotation(90);
			} else 
			{
				view.setRotation(270);
			}

			LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			sp_params.gravity = Gravity.CENTER;
			// Width and height are swapped so the box fits the screen once turned a quarter turn.
			// With screenWidth 1920 and screenHeight 1080 the view is laid out 1080 wide and 1920
			// tall.
			sp_params.width = screenHeight;
			sp_params.height = screenWidth;
			view.setLayoutParams(sp_params);
			// The rotated view is shifted vertically by half the difference between screen height
			// and width; in the example above that is (1080 - 1920) / 2 = -420.
			view.setTranslationY((screenHeight - screenWidth) / 2);

			final WebView webView = (WebView) view.findViewById(R.id.webView);

				// The page address comes from Settings.getHaoBaoHtml; a failure to load is only
				// logged.
				String _hbUrl = Settings.getHaoBaoHtml();
			try {
				webView.loadUrl(_hbUrl);
			}
			catch (Exception ex)
			{
				Log.e("err", ex.getMessage());
			}

			// 点击链接后允许还在webview里面
			if (webView != null) 
			{
				// Returning true after loading the URL here keeps followed links inside this
				// WebView instead of handing them to another app.
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});
			}
			/* 界面倒计时 */
			mGGLeftTm = Settings.hb_continueTime + 3;
			final TextView _t = (TextView) view.findViewById(R.id.t2);
			_t.setText(mGGLeftTm + "");
			final Handler _handler = new Handler();
			// The runnable reposts itself every 1000 ms on a Handler bound to the creating
			// thread's looper, so the label is updated on that thread.
			_handler.postDelayed(new Runnable() {
				public void run() {
					try {
						mGGLeftTm--;
						_t.setText(mGGLeftTm + "");

						// When the count reaches 0 the runnable stops reposting and dismisses the
						// dialog.
						if (mGGLeftTm > 0) {
							_handler.postDelayed(this, 1000);
						} else {
							builder.dismiss();
						}
					} catch (Exception e) {
					}
				}
			}, 1000);
		}
	}
}

	// 加载图片
	public static Bitmap getHttpBitmap(String url)
	{
		// Downloads and decodes an image synchronously, blocking the calling thread. It returns
		// null when the URL is malformed, the connection or read fails, or BitmapFactory cannot
		// decode the data. Only the connect timeout of 6000 ms is set.
		URL myFileURL;
		Bitmap bitmap = null;
		try {
			myFileURL = new URL(url);
			// 获得连接
			HttpURLConnection conn = (HttpURLConnection) myFileURL.openConnection();
			// 设置超时时间为6000毫秒，conn.setConnectionTiem(0);表示没有时间限制
			conn.setConnectTimeout(6000);
			// 连接设置获得数据流
			conn.setDoInput(true);
			// 不缓存
			conn.setUseCaches(false);
			// 得到数据流
			InputStream is = conn.getInputStream();
			// 解析得到图片
			bitmap = BitmapFactory.decodeStream(is);
			// 关闭数据流
			is.close();
		} catch (Exception e) {

			e.printStackTrace();
		}

		return bitmap;
	}

	public void showK3HistoryInfo() {
		// Opens the history dialog, using activity_main_fragment3 in landscape and
		// activity_main_fragment2 otherwise; getTextViewList builds a matching cell list. m_Layout
		// must be assigned and the cells collected before show3, which reads both.
		LayoutInflater inflater = getLayoutInflater();
		String type = AndroidTools.getSharedPreferences(mContext, "config",
				"Orientation");
		View layout;
		if ("landscape".equals(type)) {
			layout = inflater.inflate(R.layout.activity_main_fragment3, null);
		} else {
			layout = inflater.inflate(R.layout.activity_main_fragment2, null);
		}
		final Dialog builder = new Dialog(this, R.style.Dialog_Fullscreen);
		builder.setContentView(layout);
		builder.show();
		LinearLayout view = (LinearLayout) layout.findViewById(R.id.view);
		m_Layout = view;
		getTextViewList(view);
		// Same rotate, swap and shift as in showHB, so the landscape layout fills a rotated
		// screen.
		if ("landscape".equals(type)) {
			String mLandscape = AndroidTools.getSharedPreferences(mContext,
					"config", "landscape");
			if ("90".equals(mLandscape)) {
				view.setRotation(90);
			} else {
				view.setRotation(270);
			}
			LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			sp_params.gravity = Gravity.CENTER;
			sp_params.width = screenHeight;
			sp_params.height = screenWidth;
			view.setLayoutParams(sp_params);
			view.setTranslationY((screenHeight - screenWidth) / 2);
		}
		// The dialog opens on today's draws, matching m_NowShowDate = 3 set in getTextViewList.
		show3(view);
	}

	// 清楚所有TextView的内容
	private void clearTextView() {
		// Resets every cell to "-" so a day with fewer draws than cells shows placeholders instead
		// of numbers from the day shown before.
		for (int _i = 0; _i < m_TextViews.size(); _i++) {
			m_TextViews.get(_i).setText("-");
		}
	}

	// 显示第一日的输出
	private void show1(View view) {
		// Fills the cells with the day before yesterday. The view argument is not read, and the
		// date label comes from m_Layout. The cells are not cleared here; the button listeners
		// call clearTextView first.
		TextView _tTextView = (TextView) m_Layout.findViewById(R.id.txtTime);
		// 1000 * 60 * 60 * 24 * 2 = 172,800,000 still fits in an int before it is subtracted from
		// the long time; the label steps back 48 hours from now.
		Date _now = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24
				* 2);
		_tTextView.setText(changeTime2Str(_now));
		// 获得需要显示的列表
		final Vector<Lottery> m_VtLottory = getShowItem();
		// This is the first MAX_LOTTERY_COUNT items of getShowItem, the day before yesterday, as
		// far as the dialog's cells reach.
		for (int _i = 0; _i < Settings.MAX_LOTTERY_COUNT && _i * 3 < m_TextViews.size(); _i++) {
			int _tmpNum = _i;
			// Each draw fills three consecutive cells with getS(0), getS(1) and getS(2); draw 5
			// writes cells 15, 16 and 17.
			m_TextViews.get(_tmpNum * 3).setText(m_VtLottory.get(_i).getS(0));
			m_TextViews.get(_tmpNum * 3 + 1)
					.setText(m_VtLottory.get(_i).getS(1));
			m_TextViews.get(_tmpNum * 3 + 2)
					.setText(m_VtLottory.get(_i).getS(2));
		}

	}

	// 显示第二日需要显示的内容
	private void show2(View view) {
		// Shows yesterday: items MAX_LOTTERY_COUNT to 2 * MAX_LOTTERY_COUNT - 1 of getShowItem,
		// written from cell 0.
		TextView _tTextView = (TextView) m_Layout.findViewById(R.id.txtTime);
		Date _now = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
		_tTextView.setText(changeTime2Str(_now));
		// 获得需要显示的列表
		final Vector<Lottery> m_VtLottory = getShowItem();
		for (int _i = Settings.MAX_LOTTERY_COUNT; _i < Settings.MAX_LOTTERY_COUNT * 2 && (_i - Settings.MAX_LOTTERY_COUNT) * 3 < m_TextViews.size(); _i++) {
			// With MAX_LOTTERY_COUNT 80, item 80 goes to cells 0 to 2 and item 159 to cells 237 to
			// 239, provided the list has that many cells.
			int _tmpNum = _i - Settings.MAX_LOTTERY_COUNT;
			m_TextViews.get(_tmpNum * 3).setText(m_VtLottory.get(_i).getS(0));
			m_TextViews.get(_tmpNum * 3 + 1)
					.setText(m_VtLottory.get(_i).getS(1));
			m_TextViews.get(_tmpNum * 3 + 2)
					.setText(m_VtLottory.get(_i).getS(2));
		}
	}

	// 今天需要显示的输出
	private void show3(View view) 
	{
		// Clears the cells itself, so it works both for the first fill of a new dialog and when a
		// button returns to today.
		clearTextView();
		TextView _tTextView = (TextView) m_Layout.findViewById(R.id.txtTime);
		Date _now = new Date(System.currentTimeMillis());
		_tTextView.setText(changeTime2Str(_now));
		// 获得需要显示的列表
		final Vector<Lottery> m_VtLottory = getShowItem();
		// Today's items start at 2 * MAX_LOTTERY_COUNT and run to the end of the list; with 10
		// draws today only cells 0 to 29 get numbers and the rest stay "-".
		for (int _i = Settings.MAX_LOTTERY_COUNT * 2; _i < m_VtLottory.size() && (_i - Settings.MAX_LOTTERY_COUNT * 2) * 3 < m_TextViews.size(); _i++) 
		{
			int _tmpNum = _i - Settings.MAX_LOTTERY_COUNT * 2;
			m_TextViews.get(_tmpNum * 3).setText(m_VtLottory.get(_i).getS(0));
			m_TextViews.get(_tmpNum * 3 + 1).setText(m_VtLottory.get(_i).getS(1));
			m_TextViews.get(_tmpNum * 3 + 2).setText(m_VtLottory.get(_i).getS(2));
		}
	}

	public Date getNextDay(Date date, int _num) {
		return date;
	}

	// 将时间转换成字符串
	public String changeTime2Str(Date date) {
		// Formats with the device's default time zone and locale as a four-digit year, two-digit
		// month and two-digit day joined by hyphens.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String _rst = dateFormat.format(date);
		return _rst;
	}

	// 得到View的列表
	private void getTextViewList(View view) {
		// 设置默认显示的日期
		m_NowShowDate = 3;
		// Wires the dialog's two buttons and rebuilds m_TextViews from the given view; both
		// listeners call clearTextView before filling.
		Button _btnLeft = (Button) view.findViewById(R.id.button_Left);
		Button _btnRight = (Button) view.findViewById(R.id.button_Right);
		// Left steps back a day and wraps: today (3) to yesterday (2) to two days ago (1) and back
		// to today.
		_btnLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 先清除所有的内容
				clearTextView();
				if (m_NowShowDate == 3) {
					show2(view);
					m_NowShowDate--;
				} else if (m_NowShowDate == 2) {
					show1(view);
					m_NowShowDate--;
				} else {
					show3(view);
					m_NowShowDate = 3;
				}

			}
		});
		// Right runs the other way: today to two days ago, then yesterday, then today.
		_btnRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 先清除所有的内容
				clearTextView();
				if (m_NowShowDate == 3) {
					show1(v);
					m_NowShowDate = 1;
				} else if (m_NowShowDate == 2) {
					show3(v);
					m_NowShowDate++;
				} else {
					show2(v);
					m_NowShowDate++;
				}
			}
		});
		// Cleared so reopening the dialog does not keep the cells of an earlier dialog.
		m_TextViews.clear();

		String type = AndroidTools.getSharedPreferences(mContext, "config",
				"Orientation");
		// Landscape uses activity_main_fragment3, which has different extra cells from the
		// portrait layout.
		Boolean _isFragment3 = false;
		if ("landscape".equals(type)) {

			_isFragment3 = true;
		}

		// The add order decides which cell each draw lands in. Each extra group of three below is
		// spliced in after a multiple of three, so every draw stays on three adjacent entries.
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num1));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num2));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num3));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num4));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num5));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num6));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num7));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num8));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num9));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num10));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num11));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num12));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num13));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num14));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num15));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num16));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num17));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num18));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num19));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num20));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num21));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num22));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num23));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num24));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num25));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num26));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num27));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num28));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num29));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num30));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num31));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num32));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num33));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num34));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num35));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num36));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num37));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num38));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num39));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num40));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num41));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num42));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num43));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num44));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num45));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num46));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num47));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num48));
		if (!_isFragment3) {
			// Portrait only: the 46x to 48x cells take positions 48 to 50, so draw 16 (counting
			// from 0) lands there.
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num46x));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num47x));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num48x));
		}
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num49));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num50));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num51));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num52));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num53));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num54));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num55));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num56));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num57));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num58));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num59));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num60));
		if (_isFragment3) {
			// Landscape only: x58 to x60 take positions 60 to 62, which hold draw 20.
			m_TextViews.add((TextView) view.findViewById(R.id.K3Numx58));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Numx59));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Numx60));
		}
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num61));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num62));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num63));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num64));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num65));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num66));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num67));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num68));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num69));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num70));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num71));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num72));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num73));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num74));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num75));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num76));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num77));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num78));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num79));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num80));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num81));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num82));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num83));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num84));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num85));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num86));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num87));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num88));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num89));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num90));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num91));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num92));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num93));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num94));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num95));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num96));
		if (!_isFragment3) {
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num94x));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num95x));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num96x));
		}
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num97));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num98));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num99));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num100));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num101));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num102));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num103));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num104));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num105));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num106));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num107));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num108));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num109));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num110));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num111));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num112));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num113));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num114));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num115));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num116));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num117));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num118));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num119));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num120));
		if (_isFragment3) {
			m_TextViews.add((TextView) view.findViewById(R.id.K3Numx118));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Numx119));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Numx120));
		}
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num121));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num122));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num123));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num124));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num125));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num126));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num127));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num128));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num129));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num130));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num131));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num132));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num133));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num134));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num135));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num136));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num137));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num138));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num139));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num140));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num141));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num142));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num143));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num144));
		if (!_isFragment3) {
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num142x));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num143x));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num144x));
		}
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num145));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num146));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num147));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num148));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num149));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num150));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num151));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num152));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num153));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num154));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num155));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num156));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num157));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num158));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num159));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num160));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num161));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num162));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num163));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num164));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num165));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num166));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num167));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num168));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num169));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num170));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num171));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num172));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num173));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num174));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num175));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num176));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num177));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num178));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num179));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num180));
		if (_isFragment3) {
			m_TextViews.add((TextView) view.findViewById(R.id.K3Numx178));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Numx179));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Numx180));
		}
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num181));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num182));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num183));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num184));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num185));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num186));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num187));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num188));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num189));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num190));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num191));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num192));
		if (!_isFragment3) {
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num190x));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num191x));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num192x));
		}
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num193));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num194));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num195));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num196));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num197));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num198));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num199));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num200));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num201));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num202));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num203));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num204));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num205));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num206));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num207));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num208));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num209));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num210));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num211));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num212));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num213));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num214));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num215));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num216));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num217));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num218));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num219));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num220));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num221));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num222));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num223));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num224));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num225));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num226));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num227));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num228));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num229));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num230));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num231));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num232));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num233));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num234));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num235));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num236));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num237));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num238));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num239));
		m_TextViews.add((TextView) view.findViewById(R.id.K3Num240));
		// Portrait ends with 240 base cells plus five extra groups, 255 cells or 85 draws per
		// page.
		if (!_isFragment3) {
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num238x));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num239x));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Num240x));
		}
		// Landscape ends with 240 base cells plus four extra groups, 252 cells or 84 draws per
		// page. Every id added must exist in the inflated layout, since clearTextView and the show
		// methods call setText on each entry they reach.
		if (_isFragment3) {
			m_TextViews.add((TextView) view.findViewById(R.id.K3Numx238));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Numx239));
			m_TextViews.add((TextView) view.findViewById(R.id.K3Numx240));
		}
	}

	// 获得当前几期的一楼
	private String getYiLou(String num) {
		// Counts draws back from the newest until one whose sorted numbers match num, which must
		// be ascending and comma-separated like "1,2,3". A newest draw 3,1,2 gives "0", a match
		// two draws back gives "2", and no match or an empty list gives "1". Sets m_nowNum to the
		// last index as a side effect.
		m_nowNum = mLotteries.size() - 1;
		int _num = 0;
		for (int _i = m_nowNum; _i >= 0; _i--) {
			Lottery _l = mLotteries.get(_i);
			int[] _numList = { _l.getN(0), _l.getN(1), _l.getN(2) };
			// Sorting makes the comparison ignore the order in which the three numbers were drawn.
			Arrays.sort(_numList);
			String _numStr = String.valueOf(_numList[0]) + ","
					+ String.valueOf(_numList[1]) + ","
					+ String.valueOf(_numList[2]);
			if (_numStr.equals(num)) {
				return String.valueOf(_num);
			}
			_num++;
		}
		return "1";
	}

	// 判断是否需要变红
	private Boolean checkNeedChangeRed(String num) {
		// Returns true if num, in the same ascending "a,b,c" form as getYiLou, matches any draw
		// from index last - shortPeriod to last, which is today's draws plus one before them. It
		// also moves m_nowNum to the last index, and an empty list makes get(-1) throw.
		m_nowNum = mLotteries.size() - 1;
		Lottery _lx = mLotteries.get(m_nowNum);
		String _Num = _lx.getShortPeriodString();
		int _pNum = Integer.parseInt(_Num);
		// With short period 10 and last index 500 the scan covers indices 490 to 500, eleven
		// draws.
		for (int _i = m_nowNum - _pNum; _i <= m_nowNum; _i++) {
			Lottery _l = mLotteries.get(_i);
			int[] _numList = { _l.getN(0), _l.getN(1), _l.getN(2) };
			Arrays.sort(_numList);
			String _numStr = String.valueOf(_numList[0]) + ","
					+ String.valueOf(_numList[1]) + ","
					+ String.valueOf(_numList[2]);
			if (_numStr.equals(num)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// D-pad up and down scroll the list 25 dp at once (duration 0), with a negative distance
		// meaning up; the key still goes to the superclass afterwards, so default handling also
		// runs.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			mListView.smoothScrollBy((int)Common.dip2px(mContext, 25)*(-1), 0);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			mListView.smoothScrollBy((int)Common.dip2px(mContext, 25), 0);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Called on the main thread from the receiver after a state-5 broadcast, once mLotteryIds has
	// been restored.
	protected abstract void executeBCReceiver();

	// Handles socket-state broadcasts; values other than 0 and 5 are ignored.
	private class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			final int n = intent.getExtras().getInt(
					"com.gardaza.lottery.extra.socket_state");

			if (n == 5) {
				// Refilled in place, so any reference to this list object sees the restored
				// contents.
				mLotteryIds.clear();
				for (int _i = 0; _i < mLotteryIdsEx.size(); _i++) {
					mLotteryIds.add(mLotteryIdsEx.get(_i));
				}
				executeBCReceiver();
			} else if (n == 0) {
				// State 0 refreshes the countdown text, and with it the tip and the showHB check.
				getTime();
			}
		}
	}
}
