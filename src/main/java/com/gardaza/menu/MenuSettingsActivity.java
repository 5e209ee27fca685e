/*
 * Runs a settings screen whose rows can be chosen by D-pad focus or by click. A focus listener
 * records in mNowFoucesed which of three rows is active. Clicking that row opens a full-screen
 * dialog of radio choices, and other rows open further screens. Choices go through SetDefeatTm,
 * SetRoute and the orientation dialog, which update the label, the static fields in Settings and
 * the "config" preferences. Settings.mNum mirrors the stored orientation as 0 (landscape at 270),
 * 1 (landscape at 90) or 2 (portrait), and setRevolve writes it back. onCreate derives mNum before
 * init and SetRoute, and onResume reloads and re-applies the settings.
 */
package com.gardaza.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.account.BaseTimeActivity;
import com.gardaza.newk3.R;
import com.gardaza.oldK3.Chartk3OldPDActivity;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Vector;

@SuppressLint("InflateParams")
public class MenuSettingsActivity extends BaseTimeActivity {

	/**
	 * Set to this in init and passed to Settings.showChildMenu when the province row is clicked.
	 */
	private Activity mActivity;

	/**
	 * Timeout labels indexed by Settings.mDTm from 0 to 4; the wrap limits 4 and 0 in onKeyDown
	 * depend on these five entries.
	 */
	private String[] timing = {"1分钟", "5分钟", "10分钟", "15分钟", "从不"};
	/**
	 * Labels indexed by Settings.mNum for the two landscape angles; mNum 2 (portrait) has no
	 * entry, so SetRoute leaves the label unchanged for it.
	 */
	private String[] rota = {"0度", "180度"};
	private String[] m_switch = {"是", "否"};
	/**
	 * Read only by the orientation dialog; having two entries there hides dialog rows three to
	 * five.
	 */
	private String[] hengshu = {"竖版", "横版"};

	/**
	 * Dialog kind: 0 timeout, 1 rotation, 2 orientation, -1 any other upper row. It changes only
	 * when an upper row gains focus, so it keeps its last value while a bottom row, which has no
	 * focus listener, is used.
	 */
	private int mNowFoucesed = -1;
	/**
	 * Holds txtName, txtTm, txtRote and txtS at indexes 0 to 3 once init has run.
	 */
	private Vector<TextView> mVtTxtView = new Vector<TextView>();

	/**
	 * The seven upper rows get a scaled height, a focus listener and a click listener; the five
	 * bottom rows get only a click listener.
	 */
	private void init() {
		mActivity = this;

		final int[] _idList_layout = {
				R.id.layDefeatPage,
				R.id.layDefeatTm,
				R.id.layScreenRote,
				R.id.layChangeHS,
				R.id.layoutButton3,
				R.id.layoutButton1,
				R.id.layoutButton2
		};
		final int[] _idList_textView = {
				R.id.txtTitle1,
				R.id.txtTitle2,
				R.id.txtTitle3,
				R.id.txtTitle4,
				R.id.txtTitle5,
				R.id.txtTitle6,
				R.id.txtTitle7,
				R.id.txtTitle8,
				R.id.txtTitle9
		};
		final int[] _idList_textView_ex = {
				R.id.txtName,
				R.id.txtTm,
				R.id.txtRote,
				R.id.txtS
		};

		final int[] _idList_bottom = {
				R.id.layResetDefeat,
				R.id.layChangeProvince,
				R.id.layHelp,
				R.id.layVersion,
				R.id.layResetData
		};

		for (int _i = 0; _i < _idList_layout.length; _i++) {
			LinearLayout _lay = (LinearLayout) findViewById(_idList_layout[_i]);
			_lay.getLayoutParams().height = Common.changePx2PxHeight(_lay.getLayoutParams().height);
			_lay.setOnFocusChangeListener(new LayoutOnFocusChanageListener());
			_lay.setOnClickListener(new FoucseOnClickListener());
		}

		for (int _i = 0; _i < _idList_textView.length; _i++) {
			TextView _txtView = (TextView) findViewById(_idList_textView[_i]);
			// Unit 0 is pixels, the same unit getTextSize returns, so the scaling starts from the
			// current pixel size.
			_txtView.setTextSize(0, Common.changePx2Px((int) _txtView.getTextSize()));
		}

		for (int _i = 0; _i < _idList_textView_ex.length; _i++) {
			TextView _txtView = (TextView) findViewById(_idList_textView_ex[_i]);
			_txtView.setTextSize(0, Common.changePx2Px((int) _txtView.getTextSize()));
			// The order of addition fixes the indexes SetDefeatTm (1) and SetRoute (2) read, so
			// init must run before either is called.
			mVtTxtView.add(_txtView);
		}

		for (int _i = 0; _i < _idList_bottom.length; _i++) {
			LinearLayout _lay = (LinearLayout) findViewById(_idList_bottom[_i]);
			_lay.setOnClickListener(new FoucseOnClickListener());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 确定屏幕是哪个方向
		String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "Orientation");
		// Example: Orientation "landscape" with angle "90" gives mNum 1, landscape with any other
		// angle gives 0, and any other Orientation gives 2.
		if (mLandscape.equals("landscape")) {
			String mLandscapes = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
			if ("90".equals(mLandscapes)) {
				Settings.mNum = 1;
			}else {
				Settings.mNum = 0;
			}
		} else {
			Settings.mNum = 2;
		}
		//设置屏幕
		setRotation();

		// init fills mVtTxtView, which SetRoute reads; SetRoute then stores mNum and calls
		// setRevolve, which rewrites the orientation preferences from it.
		init();
		Settings._vtActivity.add(this);
		SetRoute(Settings.mNum);
	}

	/**
	 * Expects 0 to 4: writes the label into txtTm, sets Settings.mDTm, stores it, then calls
	 * resetChangeTm. Any other value throws ArrayIndexOutOfBoundsException from timing.
	 */
	private void SetDefeatTm(int timeInt) {
		mVtTxtView.get(1).setText(timing[timeInt]);
		Settings.mDTm = timeInt;
		Settings.setDefeatTm(mContext, timeInt);

		resetChangeTm();
	}

	/**
	 * Writes 是 for 0 or 否 for 1 into the same txtTm view that SetDefeatTm uses.
	 */
	private void SetIsBootStart(int index) {
		mVtTxtView.get(1).setText(m_switch[index]);
		Settings.mIsBootStart = index;
		Settings.setIsBootStart(mContext, index);
	}

	/**
	 * Accepts 0 to 2. Example: SetRoute(1) shows 180度, stores 1, and setRevolve writes Orientation
	 * landscape with angle 90; SetRoute(2) leaves the label as it was.
	 */
	private void SetRoute(int timeInt) {
		if (timeInt < rota.length) mVtTxtView.get(2).setText(rota[timeInt]);
		Settings.mNum = timeInt;
		Settings.setxuanz(mContext, timeInt);
		setRevolve();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With no upper row recorded, every key, Back included, goes straight to the default
		// handling.
		if (mNowFoucesed < 0) {
			return super.onKeyDown(keyCode, event);
		}

		final int[] _idList_layout = {
				R.id.layDefeatPage,
				R.id.layDefeatTm,
				R.id.layScreenRote,
				R.id.layChangeHS,
				R.id.layoutButton3,
				R.id.layoutButton1,
				R.id.layoutButton2
		};

		// Index 1 is the timeout row and index 2 the rotation row; left and right act only while
		// one of them has focus.
		LinearLayout _lay = (LinearLayout) findViewById(_idList_layout[1]);
		LinearLayout _lay2 = (LinearLayout) findViewById(_idList_layout[2]);

		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (_lay.hasFocus()) {
					// Wraps through the five timeout values, so 4 becomes 0.
					Settings.mDTm++;
					if (Settings.mDTm > 4) {
						Settings.mDTm = 0;
					}
					SetDefeatTm(Settings.mDTm);
				} else if (_lay2.hasFocus()) {
					// Cycles only the two landscape states: from portrait (2) the right key gives
					// 3, which wraps to 0, and the left key below gives 1.
					Settings.mNum++;
					if (Settings.mNum > rota.length - 1) {
						Settings.mNum = 0;
					}
					setRevolve();
					SetRoute(Settings.mNum);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (_lay.hasFocus()) {
					Settings.mDTm--;
					if (Settings.mDTm < 0) {
						Settings.mDTm = 4;
					}
					SetDefeatTm(Settings.mDTm);
				} else if (_lay2.hasFocus()) {
					Settings.mNum--;
					if (Settings.mNum < 0) {
						Settings.mNum = rota.length - 1;
					}
					setRevolve();
					SetRoute(Settings.mNum);
				}
				break;
			// Opens the main screen for the stored orientation, TabActivity for landscape and
			// Chartk3OldPDActivity otherwise, then falls through to the default Back handling.
			case KeyEvent.KEYCODE_BACK:
				String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "Orientation");
				if(mLandscape.equals("landscape")){
					Intent intent = new Intent(mContext, TabActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(mContext, Chartk3OldPDActivity.class);
					startActivity(intent);
				}
				break;
			default:
				break;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Index mapping: 0 DataTabActivity, 1 MemuResetData, 2 and 3 ResetInActivity, 4
	 * MenuCheckVesion, 5 MenuHelpActivity. The click handler uses 0, 2, 4 and 5, and any other
	 * index throws from Vector.get.
	 */
	private void openSelectDefeatPage(int idx) {
		Vector<Class<?>> _vt = new Vector<>();
		_vt.add(DataTabActivity.class);
		_vt.add(MemuResetData.class);
		_vt.add(ResetInActivity.class);
		_vt.add(ResetInActivity.class);
		_vt.add(MenuCheckVesion.class);
		_vt.add(MenuHelpActivity.class);

		Intent intent = new Intent(this, _vt.get(idx));
		startActivity(intent);
	}

	// 弹出子级菜单
	public void showChildMenu() {
		// 载入布局文件
		View layout = getLayoutInflater().inflate(R.layout.activity_pay, null);
		// 构建对话框
		final Dialog builder = new Dialog(this, R.style.Dialog_Fullscreen);
		// What the dialog offers depends on mNowFoucesed when it opens, so the clicked row must
		// have gained focus first. For any other value the five rows keep their layout contents
		// and get no listener.
		builder.setContentView(layout);
		builder.show();

		LinearLayout view = (LinearLayout) layout.findViewById(R.id.view);
		//设置屏幕
		//设置view里面控件的方向
		String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "Orientation");
		// In landscape the content is rotated, given swapped dimensions and moved down by half
		// their difference to stay centred; with width 720 and height 1280 it becomes 1280 by 720,
		// shifted down 280 px.
		if (mLandscape.equals("landscape")) {
			String mLandscapes = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
			if ("90".equals(mLandscapes)) {
				view.setRotation(90);
			}else{
				view.setRotation(270);
			}
			LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			sp_params.gravity = Gravity.CENTER;
			sp_params.width = mscreenHeight;    //屏幕高度
			sp_params.height = mScreenWidth;             //屏幕宽度
			view.setLayoutParams(sp_params);
			view.setTranslationY((mscreenHeight-mScreenWidth)/2);
		} else {
			view.setRotation(0);
			LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			sp_params.gravity = Gravity.CENTER;
			sp_params.width = mScreenWidth;
			sp_params.height = mscreenHeight;
			view.setLayoutParams(sp_params);
			view.setTranslationY(0);
		}

		// Five rows r1 to r5 line up by index with texts t1 to t5 and images v1 to v5; rows beyond
		// the number of options are hidden.
		Vector<LinearLayout> _vt = new Vector<LinearLayout>();
		_vt.add((LinearLayout) view.findViewById(R.id.r1));
		_vt.add((LinearLayout) view.findViewById(R.id.r2));
		_vt.add((LinearLayout) view.findViewById(R.id.r3));
		_vt.add((LinearLayout) view.findViewById(R.id.r4));
		_vt.add((LinearLayout) view.findViewById(R.id.r5));

		final Vector<TextView> _text = new Vector<TextView>();
		_text.add((TextView) view.findViewById(R.id.t1));
		_text.add((TextView) view.findViewById(R.id.t2));
		_text.add((TextView) view.findViewById(R.id.t3));
		_text.add((TextView) view.findViewById(R.id.t4));
		_text.add((TextView) view.findViewById(R.id.t5));

		for (int _i = 0; _i < _text.size(); _i++) {
			_text.get(_i).setTextSize(0, Common.changePx2Px((int) _text.get(_i).getTextSize()));
		}

		final Vector<ImageView> _img = new Vector<ImageView>();
		_img.add((ImageView) view.findViewById(R.id.v1));
		_img.add((ImageView) view.findViewById(R.id.v2));
		_img.add((ImageView) view.findViewById(R.id.v3));
		_img.add((ImageView) view.findViewById(R.id.v4));
		_img.add((ImageView) view.findViewById(R.id.v5));

		if (mNowFoucesed == 0) {
			for (int _i = 0; _i <= 4; _i++) {
				if (_i < timing.length) {
					if (_i == Settings.mDTm) {
						// radio3 marks the current choice and radio2 the others; the current row
						// also requests focus so D-pad moves start there.
						_img.get(_i).setImageResource(R.drawable.radio3);
						_vt.get(_i).requestFocus(_i);
					}
					_text.get(_i).setText(timing[_i]);
					// Copied into a final local so each listener keeps its own index.
					final int _tmpInt = _i;
					_vt.get(_i).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							SetDefeatTm(_tmpInt);

							// All five images are reset, hidden rows included, before the chosen
							// one is marked.
							_img.get(0).setImageResource(R.drawable.radio2);
							_img.get(1).setImageResource(R.drawable.radio2);
							_img.get(2).setImageResource(R.drawable.radio2);
							_img.get(3).setImageResource(R.drawable.radio2);
							_img.get(4).setImageResource(R.drawable.radio2);
							_img.get(_tmpInt).setImageResource(R.drawable.radio3);
							// Closing waits 500 ms so the new mark can be seen; the rotation
							// dialog below waits 800 ms.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									builder.dismiss();
								}
							}, 500);
						}
					});
				} else {
					_vt.get(_i).setVisibility(View.GONE);
				}
			}
		} else if (mNowFoucesed == 1) {
			for (int _i = 0; _i <= 4; _i++) {
				if (_i < rota.length) {
					if (_i == Settings.mNum) {
						_img.get(_i).setImageResource(R.drawable.radio3);
						_vt.get(_i).requestFocus();
					}
					_text.get(_i).setText(rota[_i]);
					final int _tmpInt = _i;
					_vt.get(_i).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The rotation is applied at once, before the dialog closes.
							SetRoute(_tmpInt);
							_img.get(0).setImageResource(R.drawable.radio2);
							_img.get(1).setImageResource(R.drawable.radio2);
							_img.get(2).setImageResource(R.drawable.radio2);
							_img.get(3).setImageResource(R.drawable.radio2);
							_img.get(4).setImageResource(R.drawable.radio2);
							_img.get(_tmpInt).setImageResource(R.drawable.radio3);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									builder.dismiss();
								}
							}, 800);
						}
					});
				} else {
					_vt.get(_i).setVisibility(View.GONE);
				}
			}
		} else if (mNowFoucesed == 2) {
			// The row matching the stored orientation is marked and focused. Choosing a row stores
			// its orientation (竖版 "landscape", 横版 "portrait") and calls Common.reset after 500 ms.
			for (int _i = 0; _i <= 4; _i++) {
				if (_i < hengshu.length) {
					// The marked row is 0 when the orientation read at the top of this method is
					// landscape, otherwise 1.
					if (_i == (mLandscape.equals("landscape") ? 0 : 1)) {
						_img.get(_i).setImageResource(R.drawable.radio3);
						_vt.get(_i).requestFocus(_i);
					}
					_text.get(_i).setText(hengshu[_i]);
					final int _tmpInt = _i;
					final String _tmpOri = _i == 0 ? "landscape" : "portrait";
					_vt.get(_i).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							_img.get(0).setImageResource(R.drawable.radio2);
							_img.get(1).setImageResource(R.drawable.radio2);
							_img.get(2).setImageResource(R.drawable.radio2);
							_img.get(3).setImageResource(R.drawable.radio2);
							_img.get(4).setImageResource(R.drawable.radio2);
							_img.get(_tmpInt).setImageResource(R.drawable.radio3);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									//dialog消失
									builder.dismiss();
									//切换方向并重启
									AndroidTools.setSharedPreferences(getBaseContext(), "config", "Orientation", _tmpOri);
									Common.reset(MenuSettingsActivity.this);
								}
							}, 500);
						}
					});
				} else {
					_vt.get(_i).setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_settings;
	}

	@Override
	protected void onResume() {
		super.onResume();
		setRotation();
		// Reloads the timeout from storage and re-applies rotation and timeout, so changes made on
		// other screens show on return; setRevolve rewrites the orientation preferences from the
		// current mNum.
		Settings.mDTm = Settings.getDefeatTm(mContext);
		setRevolve();
		SetDefeatTm(Settings.mDTm);

		setDefeatPageName();
	}

	/**
	 * Reads the stored page index on each call, so a page stored elsewhere shows when this screen
	 * resumes.
	 */
	private void setDefeatPageName() {
		int _idx = Settings.getDefeatPageIdx(mContext);
		TextView _t = (TextView) findViewById(R.id.txtName);
		_t.setText(Settings.getPageName(_idx, false));
	}

	/**
	 * Sets the dialog kind only on gaining focus; losing focus leaves mNowFoucesed unchanged.
	 */
	private class LayoutOnFocusChanageListener implements OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				switch (v.getId()) {
					case R.id.layDefeatTm:
						mNowFoucesed = 0;
						break;
					case R.id.layScreenRote:
						mNowFoucesed = 1;
						break;
					case R.id.layChangeHS:
						mNowFoucesed = 2;
						break;
					default:
						mNowFoucesed = -1;
						break;
				}
			}
		}
	}

	/**
	 * Dispatches by view id: the three dialog rows call showChildMenu, the others open screens or
	 * the province menu, and ids without a case do nothing.
	 */
	private class FoucseOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			int _id = v.getId();
			switch (_id) {
				case R.id.layDefeatTm:
					showChildMenu();
					break;
				case R.id.layVersion:
					openSelectDefeatPage(4);
					break;
				case R.id.layHelp:
					openSelectDefeatPage(5);
					break;
				case R.id.layChangeProvince:
					Settings.showChildMenu(mActivity);
					break;
				case R.id.layDefeatPage:
					openSelectDefeatPage(0);
					break;
				case R.id.layResetDefeat:
					openSelectDefeatPage(2);
					break;
				case R.id.layResetData:
					startActivity(new Intent(mContext, MenuExitActivity.class));
					break;
				case R.id.layChangeHS:
					showChildMenu();
					break;
				case R.id.layScreenRote:
					showChildMenu();
					break;
				default:
					break;
			}
		}
	}


	/**
	 * Maps mNum to preferences: 0 stores landscape at 270, 1 landscape at 90, 2 portrait with the
	 * angle left as stored. Landscape shows the default-page and timeout rows and portrait hides
	 * them, then setRotation applies the result; any other mNum changes nothing.
	 */
	public void setRevolve() {
		if (Settings.mNum == 0) {
			AndroidTools.setSharedPreferences(mContext, "config", "Orientation", "landscape");
			AndroidTools.setSharedPreferences(mContext, "config", "landscape", "270");
			LinearLayout _lay = (LinearLayout) findViewById(R.id.layDefeatPage);
			_lay.setVisibility(View.VISIBLE);
			LinearLayout _lay2 = (LinearLayout) findViewById(R.id.layDefeatTm);
			_lay2.setVisibility(View.VISIBLE);
			setRotation();
		} else if (Settings.mNum == 1) {
			AndroidTools.setSharedPreferences(mContext, "config", "Orientation", "landscape");
			AndroidTools.setSharedPreferences(mContext, "config", "landscape", "90");
			LinearLayout _lay = (LinearLayout) findViewById(R.id.layDefeatPage);
			_lay.setVisibility(View.VISIBLE);
			LinearLayout _lay2 = (LinearLayout) findViewById(R.id.layDefeatTm);
			_lay2.setVisibility(View.VISIBLE);
			setRotation();
		} else if (Settings.mNum == 2) {
			AndroidTools.setSharedPreferences(getBaseContext(), "config", "Orientation", "portrait");
			LinearLayout _lay = (LinearLayout) findViewById(R.id.layDefeatPage);
			_lay.setVisibility(View.GONE);
			LinearLayout _lay2 = (LinearLayout) findViewById(R.id.layDefeatTm);
			_lay2.setVisibility(View.GONE);
			setRotation();
		}
	}
}
