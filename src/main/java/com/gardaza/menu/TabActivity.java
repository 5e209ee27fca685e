/*
 * Main carousel screen. It builds one 3D page per entry in AllAreaSettings.mVtLottoryList inside a
 * LoopRotarySwitchView. D-pad left/right turns the carousel only while the center layout has
 * focus, and the chosen index is saved as the lottery type in Settings. Clicking the center opens
 * the intent for that lottery and the saved layout type. PageTurn keeps three values in step: the
 * angle mPos, the index mNowIdx and the stored lottery type; onResume rebuilds the first two from
 * the stored type. The remaining buttons open the settings, VIP and reset screens.
 */
package com.gardaza.menu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardaza.account.BaseTimeActivity;
import com.gardaza.looprotaryswitchlibrary.LoopRotarySwitchView;
import com.gardaza.newk3.R;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.NewMenu;

import java.util.Vector;

public class TabActivity extends BaseTimeActivity implements
		View.OnClickListener {

	/**
	 * Key throttle: onKeyDown clears it and a Handler sets it again after 300 ms, so keys arriving
	 * in between are consumed and ignored.
	 */
	private Boolean mNeedCanKeyDown = true;
	/**
	 * Carousel angle in degrees passed to changeAngle; each turn moves it by 360 / page count, and
	 * it is not wrapped to a range.
	 */
	private int mPos = 0;

	private TextView mPageName;

	private LoopRotarySwitchView mSwitchView;

	private ImageView mImagePageSelected;
	// 当前的页面
	private int mNowIdx;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The page count must be set before any turn, because PageTurn divides 360 by it.
		Settings.mPageNum = AllAreaSettings.mVtLottoryList.size();

		initControls();

		init3DPage();

		Settings._vtActivity.add(TabActivity.this);

		//修改手机的适配
		Common.adaptTextView(mViewLayout);
	}

	ImageView mSettings;
	/**
	 * Opens the NewMenu screen from the settings icon.
	 */
	private void startSetUp() {
		Intent intent = new Intent(mContext,NewMenu.class);
		System.gc();
		startActivity(intent);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tab;
	}

	/**
	 * True only while centerLayout has focus (set by LayoutOnFocusChanageListener); PageTurn does
	 * nothing while it is false.
	 */
	private Boolean mNeedEnterPage = false;

	private void initControls() {

		// The three menu items each get their width scaled by Common.changePx2PxWidth and share
		// one click listener.
		int _idList[] = { R.id.Menu_global, R.id.Menu_free, R.id.Menu_reset };
		for (int _i = 0; _i < _idList.length; _i++) {
			LinearLayout _lGolbal = (LinearLayout) findViewById(_idList[_i]);
			_lGolbal.getLayoutParams().width = Common
					.changePx2PxWidth(_lGolbal.getLayoutParams().width);
			_lGolbal.setOnClickListener(new OwnerOnClickListener());
		}
		LinearLayout _lTop = (LinearLayout) findViewById(R.id.layTop);
		LinearLayout.LayoutParams _lpTop = (LinearLayout.LayoutParams) _lTop
				.getLayoutParams();
		// Top margin of 38 layout pixels, scaled to the current screen.
		_lpTop.setMargins(0, Common.changePx2Px(38), 0, 0);
		_lpTop.height = Common.changePx2PxHeight(_lpTop.height);

		mImagePageSelected = ((ImageView) findViewById(R.id.img_gallerys));
		mImagePageSelected.getLayoutParams().width = Common
				.changePx2PxWidth(mImagePageSelected.getLayoutParams().width);

		LinearLayout _layBottom = (LinearLayout) findViewById(R.id.layBottom);
		_layBottom.getLayoutParams().width = Common
				.changePx2PxWidth(_layBottom.getLayoutParams().width);

		// 当前的页面
		mPageName = (TextView) findViewById(R.id.tv_moren);
		mPageName
				.setTextSize(0, Common.changePx2Px((int) mPageName.getTextSize()));

		// 进入设置
		mSettings = (ImageView) findViewById(R.id.iv_Tabset);
		mSettings.setOnClickListener(new OwnerOnClickListener());

		LinearLayout _lCenter = (LinearLayout) findViewById(R.id.centerLayout);
		_lCenter.setOnClickListener(new OwnerOnClickListener());
		_lCenter.setOnFocusChangeListener(new LayoutOnFocusChanageListener());
	}

	private void init3DPage() {
		// ================= 3d页面 =================

		mSwitchView = (LoopRotarySwitchView) findViewById(R.id.loopView);
		// Carousel radius from screen height, e.g. a height of 1080 gives 1080 / 3 + 20 = 380.
		mSwitchView.setR(Settings.screenHeight / 3 + 20);
		mSwitchView.setAuto(true);
		mSwitchView.setScrollInterval(5000);
		mSwitchView.setLeftScroll(false);

		// Page layouts, chosen by the lottery's position in the list.
		int[] _idList = new int[] { R.layout.loopview_item_view0,
				R.layout.loopview_item_view1, R.layout.loopview_item_view2,
				R.layout.loopview_item_view4, R.layout.loopview_item_view5,
				R.layout.loopview_item_view6 };

		String errorMsg;
		for (int _i = 0; _i < AllAreaSettings.mVtLottoryList.size(); _i++) {

			// If inflating or adding a page throws, a low-memory toast is shown and the loop moves
			// on to the next lottery, so the carousel can end up with fewer pages.
			try {
				View _view = LayoutInflater.from(this).inflate(_idList[_i],
						null);
				mSwitchView.addView(_view);

				RelativeLayout _loopView_rel = (RelativeLayout) _view
						.findViewById(R.id.loopView_rel);
				_loopView_rel.getLayoutParams().width = Common
						.changePx2PxWidth(_loopView_rel.getLayoutParams().width);
			} catch (Exception e) {
				errorMsg = "您的设备内存过低。建议联系客服更换更稳定的机顶盒。";
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();

			}

		}
	}

	/**
	 * 打开当前彩种所选布局的页面
	 */
	public void startActivity() {
		// Both values come from stored settings, so they are range-checked before use.
		int mLotteryType = Settings.getLotteryType(mContext);
		int mLayoutType = Settings.getLayoutType(mContext);

		// An out-of-range lottery type falls back to 0; the bound checked is the size of
		// mVtAllIntentLd.
		if (mLotteryType >= AllAreaSettings.mVtAllIntentLd.size()) {
			mLotteryType = 0;

		}

		Vector<Intent> _vtIntent = (Vector<Intent>) AllAreaSettings.mVtAllIntent
				.get(mLotteryType).clone();


		//当存储的页面超出范围的时候。重新设置
		if (mLayoutType >= _vtIntent.size()) {
			// A stored layout beyond the available intents resets to 0 and is saved back, e.g. a
			// stored 3 with two layouts opens and stores 0.
			mLayoutType = 0;
			Settings.setLayoutType(mContext, mLayoutType);
		}
		startActivity(_vtIntent.get(mLayoutType));

	}

	/**
	 * 页面选择的时候的滑动
	 * 
	 * @param isLeft
	 */
	@SuppressWarnings("deprecation")
	private void PageTurn(Boolean isLeft) {
		// Recounted here so the step angle matches the current list size.
		Settings.mPageNum = AllAreaSettings.mVtLottoryList.size();
		if (mNeedEnterPage) {
			// The selection image is hidden for 300 ms while the carousel turns.
			mImagePageSelected.setVisibility(View.INVISIBLE);

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					mImagePageSelected.setVisibility(View.VISIBLE);
				}
			}, 300);

			if (isLeft) {
				// With 6 pages the step is 60 degrees; turning left from index 0 gives mPos -60,
				// and the wrap below gives mNowIdx 5.
				mPos = mPos - (360 / Settings.mPageNum);
				mNowIdx--;

			} else {
				mPos = mPos + (360 / Settings.mPageNum);
				mNowIdx++;
			}

			if (mNowIdx < 0) {
				mNowIdx = Settings.mPageNum - 1;
			}
			if (mNowIdx > Settings.mPageNum - 1) {
				mNowIdx = 0;
			}

			// 保存页面
			Settings.setLotteryType(mContext, mNowIdx);
			// setPageName reads the lottery type back from Settings, so the save must come first.
			setPageName();

			mSwitchView.changeAngle(mPos);
		}

	}

	// 按键的时候操作
	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stays true when throttled, which reports the key as handled without running the page
        // turn or the superclass.
        boolean _result = true;
		if (mNeedCanKeyDown) {
			mNeedCanKeyDown = false;

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					
					mNeedCanKeyDown = true;
				}
			}, 300);

			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				PageTurn(true);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				PageTurn(false);
				break;
			}
			// Every key, including left/right after the turn, still goes on to the superclass
			// handler.
			_result = super.onKeyDown(keyCode, event);
		}
		return _result;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Reports the options menu as shown without adding any items.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	/**
	 * 检查是否可以使用
	 */

	public Boolean checkCanShowThisPage() {

		// Asks Settings whether the page at the current index may be used.
		return Settings.getCanUseThisPage(TabActivity.this, mNowIdx);

	}

	@Override
	protected void onResume() {
		super.onResume();
		setRotation();
		int mLotteryType = Settings.getLotteryType(mContext);
		mNowIdx = mLotteryType;
		// The product is 0 when the list is empty or the index is 0, which also avoids dividing by
		// zero; e.g. 6 lotteries at index 2 give 60 * 2 = 120.
		if (AllAreaSettings.mVtLottoryList.size() * mNowIdx == 0) {
			mPos = 0;
		} else {
			mPos = 360 / (AllAreaSettings.mVtLottoryList.size()) * mNowIdx;
		}

		mSwitchView.changeAngle(mPos);

		LinearLayout _l = (LinearLayout) findViewById(R.id.centerLayout);
		// Focusing the center fires the focus listener, which enables page turning straight away.
		_l.requestFocus();

		setPageName();
		
		String _tmp = AndroidTools.getSharedPreferences(mContext,
				"config", "Orientation");

		LinearLayout _lTop = (LinearLayout) findViewById(R.id.view2);
		// view2 is shown only when the "Orientation" preference is "landscape".
		if(_tmp.equals("landscape")){
			_lTop.setVisibility(View.VISIBLE);
		}else{
			_lTop.setVisibility(View.GONE);
		}

	}

	private void setPageName() {

		int mLotteryType = Settings.getLotteryType(mContext);

		try {
			// Shows e.g. "name(3/6)" for lottery type 2 of six; any exception, such as an
			// out-of-range index, leaves the old text, and the settings icon is still made
			// visible.
			mPageName.setText(AllAreaSettings.mVtLottoryList.get(mLotteryType)
					+ "(" + (mLotteryType + 1) + "/"
					+ (AllAreaSettings.mVtLottoryList.size()) + ")");

		} catch (Exception e) {
		}
		mSettings.setVisibility(View.VISIBLE);
	}

	/**
	 * centerLayout获取焦点和失去焦点的监听类
	 */
	private class LayoutOnFocusChanageListener implements
			android.view.View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// Focus drives both the selection image and whether D-pad turns are allowed.
			if (hasFocus) {
				mImagePageSelected.setVisibility(View.VISIBLE);
				mNeedEnterPage = true;
			} else {
				mImagePageSelected.setVisibility(View.INVISIBLE);
				mNeedEnterPage = false;
			}
		}
	}

	private class OwnerOnClickListener implements
			android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Click dispatch by view id: the center opens the current lottery's page and the
			// others open their menu screens.
			switch (v.getId()) {
				case R.id.centerLayout:
					startActivity();
					break;
				case R.id.iv_Tabset:
					startSetUp();
					break;
				case R.id.Menu_free:
					startActivity(new Intent(mContext, MenuUpdateVip.class));
					break;
				case R.id.Menu_global:
					startActivity(new Intent(mContext,
							MenuSettingsActivity.class));
					break;
				case R.id.Menu_reset:
					startActivity(new Intent(mContext, MemuResetData.class));
					break;

			}

		}
	}

}
