/*
 * A settings menu for a remote-driven screen, built from seven option rows (layout direction,
 * lottery type, layout type, show-miss, number type, boot start and periods) and four action
 * buttons. onResume reads stored settings into int index fields, builds the layout-name list for
 * the current direction and lottery, and fills the row labels. Left and right D-pad keys step the
 * focused row's value in place, while clicking a row opens a full-screen dialog of choices.
 * mNowFocuse holds the 1-based position in mCanFousedID of the focused row, and both the dialog
 * and the key handler branch on it. The back key either just finishes or writes every value to
 * Settings, starts the chosen chart activity and then passes the key on.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.gardaza.newk3.R;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.MyApplication;
import com.gardaza.others.Settings;

import java.util.Vector;

@SuppressLint("NewApi") public class NewMenu extends BaseActivity
{
	private String mPageName;
	private int back;
	private Vector<String> m_LottoryList, m_IntentName;
	
	/**
	 * Choices for row 7; SetPeriods persists the number before "期", not the array index.
	 */
	private String[] mPeriods = { "30期", "42期", "66期" };
	private String[] m_RouteList = { "横屏", "竖屏(90)", "竖屏(270)" };
	private String[] m_IsShowMiss = { "否", "是" };
	private String[] m_IsShowNumType = { "数字", "方块" };
	private String[] m_IsBootStart = { "是", "否" };
	
	private TextView mTextRoute, mTextStyle, mTextLayout, mTextIsShowMiss, mTextNumType, mTextIsBootStart,mTextShowrotate;
	
	/**
	 * Each value is an index into the matching choice list, so it must stay below that list's size
	 * or the label lookups in setTextViewStr fail.
	 */
	int mLayoutDirection, mLotteryType, mLayoutType, mNumType=1, mIsShowMiss=1,mIntIsBootStart;
	boolean mIsBootStart;
	/**
	 * Snapshot taken in initParameter and compared on the back key to tell whether anything
	 * changed.
	 */
	int mOldLayoutDirection, mOldLotteryType, mOldLayoutType, mOldNumType=1, mOldIsShowMiss=1,mOldrotate=0;
	/**
	 * Period count, not an index; D-pad stepping keeps it within 30 to 98.
	 */
	int rotate=0;
	int rotateid=2;
	int mNowFocuse = 0;
	/**
	 * Order fixes the meaning of mNowFocuse: position i here is focus value i+1, matching the case
	 * numbers in showChildMenu and changeFouces.
	 */
	int[] mCanFousedID = { R.id.Menu_loayoutDirection, R.id.Menu_lottoryType, R.id.Menu_layoutType, R.id.Menu_ShowMiss, R.id.Menu_ShowGrid, R.id.Menu_bootStart,R.id.Menu_rotate };
	int[] mButtonID = { R.id.btnK3HandNum, R.id.btnK3History, R.id.btnReset, R.id.btnK3SelectProvince };
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registers this activity in the shared list held by Settings.
		Settings._vtActivity.add(this);
	}
	
	private void resetSomeVisible(Boolean visible)
	{
		// Indices 3 and 4 are the show-miss and number-type rows, which are hidden or shown
		// together depending on the selected layout.
		for (int _i = 3; _i <= 4; _i++)
		{
			LinearLayout _layout = (LinearLayout) findViewById(mCanFousedID[_i]);
			_layout.setFocusable(visible);
			if (visible)
				_layout.setVisibility(View.VISIBLE);
			else
				_layout.setVisibility(View.GONE);
		}
	}
	
	private void initButton()
	{
		for (int _i = 0; _i < mButtonID.length; _i++)
		{
			LinearLayout _layout = (LinearLayout) findViewById(mButtonID[_i]);
			_layout.setOnClickListener(new ButtonOnClickListener());
			// The fourth button, province selection, is hidden unless the stored city name is
			// exactly "全国".
			if (_i == 3 && !AllAreaSettings.mCityName.equals("全国")) _layout.setVisibility(View.GONE);
		}
	}
	
	private void initCanFocusedControls()
	{
		for (int _i = 0; _i < mCanFousedID.length; _i++)
		{
			LinearLayout _layout = (LinearLayout) findViewById(mCanFousedID[_i]);
			// Only rows visible at this point get listeners; each one requests focus in turn, so
			// the last visible row ends up focused and mNowFocuse points at it.
			if (_layout.getVisibility() == View.VISIBLE)
			{
				mNowFocuse = _i + 1;
				_layout.setFocusable(true);
				_layout.requestFocus();
				_layout.setOnFocusChangeListener(new LayoutOnFocusChanageListener());
				_layout.setOnClickListener(new FoucseOnClickListener());
			}
			else
				_layout.setFocusable(false);
		}
	}
	
	private class FoucseOnClickListener implements OnClickListener
	{
		@Override
		public void onClick(View arg0)
		{
			showChildMenu();
		}
	}
	
	private class LayoutOnFocusChanageListener implements OnFocusChangeListener
	{
		@Override
		public void onFocusChange(View v, boolean hasFocus)
		{
			if (hasFocus)
			{
				setWhatHasFocused(v.getId());
			}
		}
	}
	
	private void setWhatHasFocused(int id)
	{
		// Falls back to 0 when the id is not an option row, so later switches on mNowFocuse match
		// no case.
		mNowFocuse = 0;
		for (int _i = 0; _i < mCanFousedID.length; _i++)
		{
			if (mCanFousedID[_i] == id)
			{
				mNowFocuse = _i + 1;
				break;
			}
		}
	}
	
	private class ButtonOnClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.btnK3HandNum:
					handNumFunc();
					break;
				case R.id.btnK3History:
					k3HistoryFunc();
					break;
				case R.id.btnK3SelectProvince:
					K3SelectProvinceFunc();
					break;
				case R.id.btnReset:
					resetFunc();
					break;
			}
		}
	}
	
	private void handNumFunc()
	{
		BaseChartK3Activity _aActivity = null;
		try
		{
			// If the current activity is another type the cast throws and a toast is shown; if
			// getmActivity returns null the cast yields null, so nothing happens and no toast
			// appears.
			_aActivity = (BaseChartK3Activity) MyApplication.getInstance().getmActivity();
		}
		catch (Exception e)
		{
			AndroidTools.showShortText(mContext, "请在快3界面使用");
		}
		if (_aActivity != null)
		{
			Intent intent = new Intent(mContext, ChartAddNum.class);
			startActivity(intent);
			finish();
		}
	}
	
	private void k3HistoryFunc()
	{
		BaseChartK3Activity _aActivity = null;
		try
		{
			_aActivity = (BaseChartK3Activity) MyApplication.getInstance().getmActivity();
		}
		catch (Exception e)
		{
			AndroidTools.showShortText(mContext, "请在快3界面使用");
		}
		if (_aActivity != null)
		{
			_aActivity.showK3HistoryInfo();
		}
		// Closes the menu whether or not the history could be shown.
		finish();
	}
	
	private void K3SelectProvinceFunc()
	{
		Settings.showChildMenu(this);
	}
	
	private void resetFunc()
	{
		Common.reset(mContext);
	}
	
	public void showChildMenu()
	{
		LayoutInflater inflater = this.getLayoutInflater();
		// In landscape the dialog's content is rotated 90 or 270 degrees, with width and height
		// swapped, and shifted down by (height - width) / 2 so the rotated panel stays centred.
		String type=AndroidTools.getSharedPreferences(mContext, "config", "Orientation");
		View layout = inflater.inflate(R.layout.activity_child, null);
		final Dialog builder= new Dialog(this,R.style.Dialog_Fullscreen);
		builder.setContentView(layout);
		builder.show();
		LinearLayout view=(LinearLayout)layout.findViewById(R.id.view);
		if("landscape".equals(type)){
			String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape"); 
			if("90".equals(mLandscape)){
				view.setRotation(90);
			}else{
				view.setRotation(270);
			}
			LayoutParams sp_params =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			sp_params.gravity = Gravity.CENTER;
			sp_params.width=m_screenHeight;
			sp_params.height=m_screenWidth;
			view.setLayoutParams(sp_params);
			view.setTranslationY((m_screenHeight-m_screenWidth)/2);
		}
		TextView _tTitile = (TextView) view.findViewById(R.id.t_sets);
		// Scales against a 1280-pixel reference width, e.g. a 20px title becomes 30px on a
		// 1920-pixel screen; the title height is scaled the same way.
		int _txtSize = (int) (_tTitile.getTextSize() * m_screenWidth / 1280);
		_tTitile.setTextSize(TypedValue.COMPLEX_UNIT_PX, _txtSize);
		_tTitile.getLayoutParams().height = _tTitile.getLayoutParams().height * m_screenWidth / 1280;
		Vector<String> _vtShowStr = new Vector<String>();
		int _nowIdx = 0;
		switch (mNowFocuse)
		{
			case 1:
				for (int _i = 0; _i < m_RouteList.length; _i++)
					_vtShowStr.add(m_RouteList[_i]);
				_nowIdx = mLayoutDirection;
				break;
			case 2:
				for (int _i = 0; _i < m_LottoryList.size(); _i++)
					_vtShowStr.add(m_LottoryList.get(_i));
				_nowIdx = mLotteryType;
				break;
			case 3:
				for (int _i = 0; _i < m_IntentName.size(); _i++)
					_vtShowStr.add(m_IntentName.get(_i));
				_nowIdx = mLayoutType;
				break;
			case 4:
				for (int _i = 0; _i < m_IsShowMiss.length; _i++)
					_vtShowStr.add(m_IsShowMiss[_i]);
				_nowIdx = mIsShowMiss;
				break;
			case 5:
				for (int _i = 0; _i < m_IsShowNumType.length; _i++)
					_vtShowStr.add(m_IsShowNumType[_i]);
				_nowIdx = mNumType;
				break;
			case 6:
				for (int _i = 0; _i < m_IsBootStart.length; _i++)
					_vtShowStr.add(m_IsBootStart[_i]);
				_nowIdx = mIntIsBootStart;
				break;
			case 7:
				for (int _i = 0; _i < mPeriods.length; _i++)
					_vtShowStr.add(mPeriods[_i]);
				// A period count other than 30, 42 or 66 gives index 3, which matches no item, so
				// no choice is pre-marked or focused.
				if(rotate==30)
					_nowIdx=0;
				else if(rotate==42)
					_nowIdx=1;
				else if(rotate==66)
					_nowIdx=2;
				else
					_nowIdx=3;
				break;
		}
		int _itemsHeight = (int) Common.dip2px(mContext, 60);
		int _itemNum = _vtShowStr.size();
		// Centre height is one fixed-height row per choice plus 88px and a width-scaled margin;
		// the remaining screen height is split 40% above and 60% below.
		int _centerHeight = _itemsHeight * _itemNum + 88 + m_screenWidth * 50 / 1280;
		int _tmpInt = m_screenWidth;
		// Direction 0 measures against screen height, other directions against screen width.
		if(Settings.getLayoutDirection(mContext) == 0)
		{
			_tmpInt = m_screenHeight;
		}
		int _otherHeight = _tmpInt - _centerHeight;
		LinearLayout _layTop = (LinearLayout) layout.findViewById(R.id.layTop);
		LinearLayout _layBottom = (LinearLayout) layout.findViewById(R.id.layBottom);
		LinearLayout _layCenter = (LinearLayout) layout.findViewById(R.id.layCenter);
		_layTop.getLayoutParams().height = (int) (_otherHeight * 0.4f);
		_layBottom.getLayoutParams().height = (int) (_otherHeight * 0.6f);
		_layCenter.getLayoutParams().height = _centerHeight;
		// Opening the dialog clears the D-pad flag used by the back-key check.
		back = 0;
		mVtImgList.clear();
		LinearLayout _sv = (LinearLayout) layout.findViewById(R.id.layMain);
		for (int _i = 0; _i < _vtShowStr.size(); _i++)
		{
			LinearLayout _lHead = new LinearLayout(mContext);
			// The row's id is set to its index so the click handler can recover which choice was
			// picked from view.getId().
			_lHead.setId(_i);
			_lHead.setOrientation(LinearLayout.HORIZONTAL);
			_lHead.setGravity(Gravity.CENTER);
			_lHead.setBackgroundResource(R.drawable.set_wu_bg);
			_lHead.setFocusable(true);
			LinearLayout.LayoutParams _layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, _itemsHeight);
			TextView _t = getTextView();
			_t.setText(_vtShowStr.get(_i));
			_t.setTextSize(TypedValue.COMPLEX_UNIT_PX, _t.getTextSize() * 1.05f);
			ImageView _img = new ImageView(mContext);
			_img.setImageResource(R.drawable.radio2);
			mVtImgList.add(_img);
			_lHead.addView(_t, getLayoutParams(2f));
			LinearLayout.LayoutParams _layTmp = getLayoutParams(1f);
			_layTmp.setMargins(0, 0, 0, 0);
			_lHead.addView(_img, _layTmp);
			if (_i == 0)
			{
				_layout.setMargins(0, 10, 0, 0);// set distance from top
			}
			_lHead.setLayoutParams(_layout);
			_sv.addView(_lHead);
			if (_i == _nowIdx)
			{
				_img.setImageResource(R.drawable.radio3);
				_lHead.requestFocus();
			}
			
			_lHead.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					for (int _i = 0; _i < mVtImgList.size(); _i++)
					{
						mVtImgList.get(_i).setImageResource(R.drawable.radio2);
						// Resets every radio image, then marks only the one whose index equals the
						// clicked row's id.
						if (view.getId() == _i)
							mVtImgList.get(_i).setImageResource(R.drawable.radio3);
					}
					int _nowSelected = view.getId();
					switch (mNowFocuse)
					{
						case 1:
							mLayoutDirection = _nowSelected;
							break;
						case 2:
							mLotteryType = _nowSelected;
							break;
						case 3:
							mLayoutType = _nowSelected;
							break;
						case 4:
							mIsShowMiss = _nowSelected;
							break;
						case 5:
							mNumType = _nowSelected;
							break;
						case 6:
							mIntIsBootStart = _nowSelected;
							// Boot start is persisted immediately (index 0 means true), unlike
							// most rows, which are saved only on the back key.
							Settings.setLayoutIsBootStart(mContext, mIntIsBootStart == 0);
							break;
						case 7:
							// Chosen periods are written straight to page config through
							// SetPeriods.
							if(_nowSelected==0)
								SetPeriods(30);
							else if(_nowSelected==1)
								SetPeriods(42);
							else if(_nowSelected==2)
								SetPeriods(66);
							else {
								SetPeriods(rotate);
							}
							rotateid=_nowSelected;
							break;
						default:
							break;
					}

					// Waits 500 ms so the new radio mark is visible, then rebuilds the layout
					// list, refreshes every label and closes the dialog.
					new Handler().postDelayed(new Runnable(){  
					    public void run() {
					    	reSetLayoutList();
							setTextViewStr();
							builder.dismiss();
					    } 
					 }, 500); 
					
				}
			});
		}
	}
	
	Vector<ImageView> mVtImgList = new Vector<ImageView>();
	
	protected LinearLayout.LayoutParams getLayoutParams(float t)
	{
		// Zero width with a weight lets the row share its width by weight: text 2, radio image 1.
		LinearLayout.LayoutParams _lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, t);
		return _lp;
	}
	
	@SuppressLint("NewApi")
	protected TextView getTextView()
	{
		TextView _txtNo = new TextView(mContext);
		_txtNo.setGravity(Gravity.CENTER);
		_txtNo.setIncludeFontPadding(false);
		return _txtNo;
	}
	
	private void initParameter()
	{
		mLayoutDirection = Settings.getLayoutDirection(mContext);
		mNumType = Settings.getLayoutNumType(mContext);
		mIsShowMiss = Settings.getIsShowMiss(mContext);
		mLotteryType = Settings.getLotteryType(mContext);
		mLayoutType = Settings.getLayoutType(mContext);
		mIsBootStart = Settings.getLayoutIsBootStart(mContext);
		
		// The lottery-type and number-type snapshots are taken crosswise, and the back-key check
		// compares them crosswise the same way, so each snapshot is still tested against its
		// source field.
		mOldLayoutDirection = mLayoutDirection;
		mOldLotteryType = mNumType;
		mOldLayoutType = mLayoutType;
		mOldNumType = mLotteryType;
		mOldIsShowMiss = mIsShowMiss;
		
		rotate=Settings.getPageConfig(mContext, mPageName, 2);
		// A stored value of 4 is read as 42 periods.
		if(rotate==4)
			rotate=42;
		mOldrotate = rotate;
		mIntIsBootStart = 0;
		// Index 0 is "是" (yes) and 1 is "否" (no), matching the order of m_IsBootStart.
		if (!mIsBootStart) mIntIsBootStart = 1;
		
		
	}
	
	private void initTextView()
	{
		mTextRoute = (TextView) findViewById(R.id.txtRoute);
		mTextStyle = (TextView) findViewById(R.id.txtStyle);
		mTextLayout = (TextView) findViewById(R.id.txtLayout);
		mTextIsShowMiss = (TextView) findViewById(R.id.txtShowMiss);
		mTextNumType = (TextView) findViewById(R.id.txtShowGrid);
		mTextShowrotate= (TextView) findViewById(R.id.txtShowrotate);
		mTextIsBootStart = (TextView) findViewById(R.id.txtBoot);
	}
	
	private void setTextViewStr()
	{
		mTextRoute.setText(m_RouteList[mLayoutDirection]);
		mTextStyle.setText(m_LottoryList.get(mLotteryType));
		mTextLayout.setText(m_IntentName.get(mLayoutType));
		mTextIsBootStart.setText(m_IsBootStart[mIntIsBootStart]);
		mTextNumType.setText(m_IsShowNumType[mNumType]);
		// Also persists the current period count, since SetPeriods always writes page config.
		SetPeriods(rotate);
		mTextIsShowMiss.setText(m_IsShowMiss[mIsShowMiss]);
	}
	
	private void SetPeriods(int timeInt)
	{
		rotate=timeInt;
		// Writes to the page keyed by the current lottery type plus one, so changing the lottery
		// type changes which page later calls write.
		Settings.setPageConfig(mContext, "" + (mLotteryType + 1), 2, timeInt);
		mTextShowrotate.setText(timeInt+"期");
		
	}
	@SuppressWarnings("unchecked")
	public void reSetLayoutList()
	{
		// change the IntentName
		if (mLayoutDirection == 0)
		{
			// Direction 0 takes the names from the Ld tables and every other direction from the
			// plain tables; the clone means later edits leave the shared table untouched.
			m_IntentName = (Vector<String>) AllAreaSettings.mVtAllIntentNameLd.get(mLotteryType).clone();
		}
		else
		{
			m_IntentName = (Vector<String>) AllAreaSettings.mVtAllIntentName.get(mLotteryType).clone();
		}
		// Clamps a layout index left out of range by a direction or lottery change; e.g. index 3
		// with a 2-entry list becomes 0.
		if (mLayoutType >= m_IntentName.size()) mLayoutType = 0;
		mTextLayout.setText(m_IntentName.get(mLayoutType));
		resetType();
	}
	
	private void resetType()
	{
		Boolean _b;
		if (mLayoutDirection == 0)
		{
			// The flag for the chosen lottery and layout decides whether rows 3 and 4 are shown.
			_b = AllAreaSettings.mVtCanShowConfigLd.get(mLotteryType).get(mLayoutType);
		}
		else
		{
			_b = AllAreaSettings.mVtCanShowConfig.get(mLotteryType).get(mLayoutType);
		}
		resetSomeVisible(_b);
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.newmenu;
	}
	
	/**
	 * Wraps within 0..max-1, e.g. with max 3, stepping right from 2 gives 0 and stepping left from
	 * 0 gives 2.
	 */
	private int executeInt(int now, int max, Boolean isLeft)
	{
		int _t = now + 1;
		if (isLeft) _t = now - 1;
		if (_t >= max) _t = 0;
		if (_t < 0) _t = max - 1;
		return _t;
	}

	/**
	 * Wraps within min..max-1; for periods (30, 99), right from 98 gives 30 and left from 30 gives
	 * 98.
	 */
	private int executeInt(int now, int min, int max, Boolean isLeft)
	{
		int _t = now + 1;
		if (isLeft) _t = now - 1;
		if (_t >= max) _t = min;
		if (_t < min) _t = max - 1;
		return _t;
	}

	private void changeFouces(Boolean isLeft)
	{
		// Marks that a value was changed by D-pad, which the back-key shortcut requires.
		back = 1;
		switch (mNowFocuse)
		{
			case 1:
				mLayoutDirection = executeInt(mLayoutDirection, m_RouteList.length, isLeft);
				mTextRoute.setText(m_RouteList[mLayoutDirection]);
				// Direction and lottery changes rebuild the layout list because it depends on
				// both.
				reSetLayoutList();
				break;
			case 2:
				mLotteryType = executeInt(mLotteryType, m_LottoryList.size(), isLeft);
				mTextStyle.setText(m_LottoryList.get(mLotteryType));
				reSetLayoutList();
				break;
			case 3:
				mLayoutType = executeInt(mLayoutType, m_IntentName.size(), isLeft);
				mTextLayout.setText(m_IntentName.get(mLayoutType));
				resetType();
				break;
			case 4:
				mIsShowMiss = executeInt(mIsShowMiss, m_IsShowMiss.length, isLeft);
				mTextIsShowMiss.setText(m_IsShowMiss[mIsShowMiss]);
				break;
			case 5:
				mNumType = executeInt(mNumType, m_IsShowNumType.length, isLeft);
				mTextNumType.setText(m_IsShowNumType[mNumType]);
				break;
			case 6:
				mIntIsBootStart = executeInt(mIntIsBootStart, m_IsBootStart.length, isLeft);
				mTextIsBootStart.setText(m_IsBootStart[mIntIsBootStart]);
				Settings.setLayoutIsBootStart(mContext, mIntIsBootStart == 0);
				break;
			case 7:
				rotate=executeInt(rotate,30, 99, isLeft);
				SetPeriods(rotate);
				break;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// Finishes without saving only when every value matches its snapshot and the last
				// change came from the D-pad; otherwise it saves.
				if (mOldLayoutDirection == mLayoutDirection && mOldLotteryType == mNumType && mOldLayoutType == mLayoutType && mOldNumType == mLotteryType && mOldIsShowMiss == mIsShowMiss&&mOldrotate==rotate&&back==1)
				{
					finish();
					return true;
				}
				Settings.setDirection(mLayoutDirection, mContext);
				Settings.setLotteryType(mContext, mLotteryType);
				Settings.setLayoutType(mContext, mLayoutType);
				Settings.setLayoutIsShowMiss(mContext, mIsShowMiss);
				Settings.setLayoutNumType(mContext, mNumType);
				// These page writes use the lottery type just stored above, so they land on the
				// newly selected lottery's page.
				Settings.setPageConfig(mContext, "" + (Settings.getLotteryType(mContext) + 1), 2, rotate);
				Settings.setPageConfig(mContext, "" + (Settings.getLotteryType(mContext) + 1), 0, mIsShowMiss);
				Settings.setPageConfig(mContext, "" + (Settings.getLotteryType(mContext) + 1), 0, mNumType);
				Vector<Intent> _vtIntent;
				if (mLayoutDirection == 0)
				{
					// The intent is picked from the same direction-specific table as the layout
					// names, so mLayoutType indexes the matching entry.
					_vtIntent = (Vector<Intent>) AllAreaSettings.mVtAllIntentLd.get(mLotteryType).clone();
				}
				else
				{
					_vtIntent = (Vector<Intent>) AllAreaSettings.mVtAllIntent.get(mLotteryType).clone();
				}
				Intent intent = _vtIntent.get(mLayoutType);
				startActivity(intent);
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				changeFouces(true);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				changeFouces(false);
				break;
		}
		// Every key, back included, is still passed to the base handler after the switch.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Page key is the stored lottery type plus one, the same key scheme used by SetPeriods.
		mPageName = "" + (Settings.getLotteryType(mContext) + 1);
		m_LottoryList = AllAreaSettings.mVtLottoryList;
		initCanFocusedControls();
		initButton();
		// Text views must be bound before reSetLayoutList and setTextViewStr write to them, and
		// initParameter must run first so the indices are loaded.
		initTextView();
		initParameter();
		m_IntentName = new Vector<String>();
		reSetLayoutList();
		setTextViewStr();
		
		LinearLayout _layout = (LinearLayout) findViewById(mCanFousedID[2]);
		// The layout-type row is hidden when there are fewer than two layouts to choose from.
		if (m_IntentName.size() < 2) _layout.setVisibility(View.GONE);
		else _layout.setVisibility(View.VISIBLE);
	}
	

}
