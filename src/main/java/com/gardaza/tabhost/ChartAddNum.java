/*
 * Lets the user enter one draw by hand: a period number and three digits from 1 to 6, which are
 * written to LotteryLab and announced by broadcast before the screen closes. onCreate sets up text
 * watchers that clamp each field as it is typed, a radio group that switches the period field
 * between the last three digits of a period and the full period, and the add button that turns the
 * entry into a full period and stores it. A delayed runnable then rotates the root layout to match
 * the saved orientation preference.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.gardaza.newk3.LotteryLab;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

@SuppressLint({ "NewApi", "InflateParams" })
public class ChartAddNum extends FragmentActivity {

	protected Context mContext;

	private LinearLayout mViewLayout;

	int screenWidth;
	int screenHeight;

	public Boolean m_needShowBall = false;
	// True while the period field holds only the last three digits of a period, which the add
	// button extends with the prefix in _tmpNum1; false means the field holds the full period.
	private boolean m_isShowToday = true;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mContext = this;

		Point _pPoint = AndroidTools.getZB(mContext);
		screenWidth = _pPoint.x;
		screenHeight = _pPoint.y;
		setContentView(R.layout.activity_addnum);
		mViewLayout = (LinearLayout) findViewById(R.id.view);
		// Posting the rotation runs it after onCreate returns; setRotation1 needs mViewLayout and
		// the screen size set just above.
		handler.postDelayed(runnable, 30);

		final Button _btnAdd = (Button) findViewById(R.id.bt_addNum);
		final EditText _edtQH = (EditText) findViewById(R.id.edtQH);
		final EditText _edtNum1 = (EditText) findViewById(R.id.edtNum1);
		final EditText _edtNum2 = (EditText) findViewById(R.id.edtNum2);
		final EditText _edtNum3 = (EditText) findViewById(R.id.edtNum3);
		final RadioGroup _rg = (RadioGroup) findViewById(R.id.rgCheck);
		_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (checkedId == R.id.rdToaday) {
					m_isShowToday = true;
					// Both branches reset the period field to the next period, m_nowPerid + 1, in
					// the form the chosen mode expects: 160413 becomes "413" in today mode and
					// stays "160413" in history mode. The substring call needs at least three
					// digits.
					String _tmpNum = "" + (Settings.m_nowPerid + 1);
					_tmpNum = _tmpNum.substring(_tmpNum.length() - 3,
							_tmpNum.length());

					if (m_isShowToday) {
						_edtQH.setText(_tmpNum);
					} else {
						_edtQH.setText("" + (Settings.m_nowPerid + 1));
					}
				} else if (checkedId == R.id.rdHistory) {
					m_isShowToday = false;
					String _tmpNum = "" + (Settings.m_nowPerid + 1);
					_tmpNum = _tmpNum.substring(_tmpNum.length() - 3,
							_tmpNum.length());

					if (m_isShowToday) {
						_edtQH.setText(_tmpNum);
					} else {
						_edtQH.setText("" + (Settings.m_nowPerid + 1));
					}
				}
			}
		});

		_edtNum1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps the digit in 1 to 6. Calling setText here fires this watcher again, but
				// the new text is in range, so it stops after one round. An empty field is left
				// for the add button to reject; the other two digit watchers work the same way.
				if (!s.toString().equals("")) {
					int _a = Integer.parseInt(s.toString());
					if (_a > 6) {
						_edtNum1.setText("6");
					}
					if (_a < 1) {
						_edtNum1.setText("1");
					}
				}
			}
		});

		_edtNum2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!s.toString().equals("")) {
					int _a = Integer.parseInt(s.toString());
					if (_a > 6) {
						_edtNum2.setText("6");
					}
					if (_a < 1) {
						_edtNum2.setText("1");
					}
				}
			}
		});
		_edtNum3.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!s.toString().equals("")) {
					int _a = Integer.parseInt(s.toString());
					if (_a > 6) {
						_edtNum3.setText("6");
					}
					if (_a < 1) {
						_edtNum3.setText("1");
					}
				}
			}
		});

		// _tmpNum1 is the part of the next period above its last three digits: with m_nowPerid + 1
		// = 160413, _tmpNum is "413" and _tmpNum1 is 160000, which the add button adds to a short
		// period.
		String _tmpNum = "" + (Settings.m_nowPerid + 1);
		_tmpNum = _tmpNum.substring(_tmpNum.length() - 3, _tmpNum.length());
		final int _tmpNum1 = (Settings.m_nowPerid + 1)
				- Integer.parseInt(_tmpNum);

		if (m_isShowToday) {
			_edtQH.setText(_tmpNum);
		} else {
			_edtQH.setText("" + (Settings.m_nowPerid + 1));
		}

		_edtQH.setSelection(_edtQH.getText().length());
		_edtQH.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!s.toString().equals("")) {
					int _a = Integer.parseInt(s.toString());
					// In today mode the cap is (m_nowPerid + 1) % 100, written back padded with
					// zeros to three characters: for 160413 the cap is 13, and any larger entry
					// becomes "013". In history mode the cap is the full next period. The
					// rewritten value equals the cap, so the nested watcher call leaves it alone.
					if (m_isShowToday) {
						if (_a > (Settings.m_nowPerid + 1) % 100) {
							String _tmp = "" + (Settings.m_nowPerid + 1) % 100;
							if (_tmp.length() == 1) {
								_edtQH.setText("00" + _tmp);
							} else {
								_edtQH.setText("0" + _tmp);
							}
						}
					} else {
						if (_a > Settings.m_nowPerid + 1) {
							_edtQH.setText("" + (Settings.m_nowPerid + 1));
						}
					}
				}
				_edtQH.setSelection(_edtQH.getText().length());
			}
		});

		_btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String _qh = _edtQH.getText().toString().trim();
				// An empty period counts as 0, so in today mode it becomes _tmpNum1 itself.
				if (_qh.equals("")) {
					_qh = "0";
				}
				int _qh1 = Integer.parseInt(_qh);
				if (m_isShowToday) {
					_qh1 = _qh1 + _tmpNum1;
				}
				// If any digit field is empty, an error toast is shown and the screen stays open.
				if (_edtNum1.getText().toString().equals("")
						| _edtNum2.getText().toString().equals("")
						| _edtNum3.getText().toString().equals("")) {
					AndroidTools.showLongText(mContext, "输入开奖号码有误，请重新输入");
				} else {
					final int _num1 = Integer.parseInt(_edtNum1.getText()
							.toString().trim());
					final int _num2 = Integer.parseInt(_edtNum2.getText()
							.toString().trim());
					final int _num3 = Integer.parseInt(_edtNum3.getText()
							.toString().trim());
					// Periods more than 3000 below the current one are refused with a toast: with
					// m_nowPerid 160412, anything under 157412 is rejected.
					if (_qh1 < Settings.m_nowPerid - 3000) {
						AndroidTools.showLongText(mContext, "输入期号太早，请重新输入");
					} else {
						// A stored draw up to the current period is updated; any other period is
						// added as a new one.
						if (_qh1 <= Settings.m_nowPerid && LotteryLab.get(getApplicationContext()).getLotteryByPeriod(_qh1) != null) {
							LotteryLab.get(getApplicationContext())
									.updateOwnLottery(_qh1, _num1, _num2, _num3);
						} else {
							LotteryLab.get(getApplicationContext())
									.addOwnLottery(_qh1, _num1, _num2, _num3);
						}

						// After storing, the socket_state action is broadcast with the value 5, so
						// receivers registered for it are told of the entry, and then this screen
						// closes.
						Intent _iIntent = new Intent();
						_iIntent.putExtra("com.gardaza.lottery.extra.socket_state",
								5);
						_iIntent.setAction("com.gardaza.lottery.action.socket_state");
						sendBroadcast(_iIntent);
						ChartAddNum.this.finish();
					}
				}
			}
		});
	}

	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		public void run() {
			// Any exception from setRotation1 is printed and dropped, which leaves the layout
			// unrotated.
			try {
				setRotation1();
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("exception...");
			}

		}
	};

	public void setRotation1() {
		// In landscape the layout is turned 90 degrees when the "landscape" preference is "90" and
		// 270 otherwise. Its width and height are swapped so it fills the screen once turned.
		// Turning is about the view's center, so the layout is moved down by half the size
		// difference: on a 1080 by 1920 screen it is 1920 wide, 1080 high and shifted by 420.
		if (AndroidTools.getSharedPreferences(mContext, "config",
				"Orientation").equals("landscape")) {
			String mLandscape = AndroidTools.getSharedPreferences(mContext,
					"config", "landscape");
			if ("90".equals(mLandscape)) {
				mViewLayout.setRotation(90);
			} else {
				mViewLayout.setRotation(270);
			}
			LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			sp_params.gravity = Gravity.CENTER;
			sp_params.width = screenHeight;
			sp_params.height = screenWidth;
			mViewLayout.setLayoutParams(sp_params);
			mViewLayout.setTranslationY((screenHeight - screenWidth) / 2);
		} else {
			// Any other orientation value undoes an earlier turn: no rotation, a screen-sized
			// layout and no shift.
			mViewLayout.setRotation(0);
			LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			sp_params.gravity = Gravity.CENTER;
			sp_params.width = screenWidth;
			sp_params.height = screenHeight;
			mViewLayout.setLayoutParams(sp_params);
			mViewLayout.setTranslationY(0);
		}
	}

}
