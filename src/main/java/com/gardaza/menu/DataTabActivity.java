/*
 * Lets the user pick a default page on a rotating 3D carousel driven by a remote or keyboard. Left
 * and right D-pad keys rotate it through Settings.mPageNum pages. Center or Enter stores the shown
 * page as the default and closes the screen. mNowIdx (the page index) and mPos (the carousel
 * angle) are moved together so the name and the check mark match what is shown.
 */
package com.gardaza.menu;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardaza.account.BaseTimeActivity;
import com.gardaza.looprotaryswitchlibrary.LoopRotarySwitchView;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

public class DataTabActivity extends BaseTimeActivity {
	private TextView mTxtName;
	private ImageView mSelectedImg;
	private ImageView mImgOK;

	private int mDefeatPageIdx;
	private int mNowIdx;
	private int mPos = 0; // 当前旋转角度
	private LoopRotarySwitchView mSwitchView;

	private void init3DPage() {

		mSwitchView = (LoopRotarySwitchView) findViewById(R.id.loopView);// 加载图片左右切换控件

		mSwitchView = (LoopRotarySwitchView) findViewById(R.id.loopView);
		// The rotation radius scales with screen height.
		mSwitchView.setR(Settings.screenHeight / 3 + 20);// 控制旋转半径
		mSwitchView.setAuto(true);// 控制是否自动旋转
		mSwitchView.setScrollInterval(5000);// 设置图片旋转间隔
		mSwitchView.setLeftScroll(true);// 控制图片旋转方向

		int[] _idList = { R.layout.loopview_item_view0,
				R.layout.loopview_item_view1, R.layout.loopview_item_view2,
				R.layout.loopview_item_view4, R.layout.loopview_item_view5,
				R.layout.loopview_item_view6 };

		// There are six layouts in _idList, so Settings.mPageNum must not exceed six.
		for (int _i = 0; _i < Settings.mPageNum; _i++) {
			View _view = LayoutInflater.from(this).inflate(_idList[_i], null);

			mSwitchView.addView(_view);// 每一个图片添加到控件中
			RelativeLayout _loopView_rel = (RelativeLayout) _view
					.findViewById(R.id.loopView_rel);
			_loopView_rel.getLayoutParams().width = Common
					.changePx2PxWidth(_loopView_rel.getLayoutParams().width);
		}
	}

	private void initControls() {
		mTxtName = (TextView) findViewById(R.id.tv_moren);
		mSelectedImg = (ImageView) findViewById(R.id.img_gallerys);
		LinearLayout _layout = (LinearLayout) findViewById(R.id.img_gallerys1);
		_layout.getLayoutParams().width = Common
				.changePx2PxWidth(_layout.getLayoutParams().width);// 按屏幕宽度调整布局宽度
		mSelectedImg.getLayoutParams().width = Common
				.changePx2PxWidth(mSelectedImg.getLayoutParams().width);
		mImgOK = (ImageView) findViewById(R.id.tv_Dui);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initControls();
		init3DPage();
		mDefeatPageIdx = Settings.getDefeatPageIdx(mContext);
		mNowIdx = mDefeatPageIdx;
		// The start angle is an integer step of 360/mPageNum per page. Example: with 6 pages and
		// index 2, the angle is 60 * 2 = 120.
		mPos = 360 / Settings.mPageNum * mNowIdx;
		setIdxAndName(mDefeatPageIdx);
		// 将布局中所有的控件进行调整
		Common.adaptTextView(mViewLayout);

	}

	private void setIdxAndName(int idx) {
		mSwitchView.changeAngle(mPos);
		mTxtName.setText(Settings.getPageName(idx, true));
		// The check mark is shown only while the displayed page equals the stored default.
		if (idx == mDefeatPageIdx)
			mImgOK.setVisibility(View.VISIBLE);
		else
			mImgOK.setVisibility(View.INVISIBLE);
	}

	private void selectEffects() {
		// Hiding the frame for 300 ms gives a blink as feedback for each turn.
		mSelectedImg.setVisibility(View.INVISIBLE);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mSelectedImg.setVisibility(View.VISIBLE);
			}
		}, 300);
	}

	private void turn(Boolean isLeft) {
		selectEffects();

		if (isLeft) {
			mNowIdx--;
			// The index wraps around below, but mPos does not: it keeps growing or shrinking by
			// one step per turn. Example: with 6 pages, pressing left at index 0 gives index 5 and
			// angle -60.
			mPos -= 360 / Settings.mPageNum;

		} else {
			mNowIdx++;
			mPos += 360 / Settings.mPageNum;

		}

		if (mNowIdx < 0)
			mNowIdx = Settings.mPageNum - 1;

		if (mNowIdx > Settings.mPageNum - 1)
			mNowIdx = 0;

		setIdxAndName(mNowIdx);
	}

	private void selectDefeatPag() {

		// Choosing a default page also stores landscape as the orientation preference.
		AndroidTools.setSharedPreferences(mContext, "config", "Orientation",
				"landscape");

		Settings.setDefeatPageIdx(this, mNowIdx);
		mImgOK.setVisibility(View.VISIBLE);
		// Finishing is delayed 300 ms so the check mark is visible before the screen closes.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				finish();
			}
		}, 300);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			turn(true);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			turn(false);
			break;

		case KeyEvent.KEYCODE_DPAD_CENTER:
			selectDefeatPag();
			break;

		case KeyEvent.KEYCODE_ENTER:
			selectDefeatPag();
			break;
		}

		// Every key is still passed to the superclass, so Back and others keep their default
		// handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_data_tab;
	}
}
