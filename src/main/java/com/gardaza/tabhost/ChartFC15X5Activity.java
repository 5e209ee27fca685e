/*
 * Supplies the 15-number, five-pick chart to ChartOtherBaseActivity: its layouts, how a row of
 * TextViews is filled, and how the result JSON becomes rows in mLotteryNumberVector and per-number
 * counts in mHotArray. getTextViewList fixes the cell order that getListViewItem indexes into, and
 * createLNList ends by refreshing the list.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardaza.chart.RowBallwithBall;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.LotteryNumObject;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ChartFC15X5Activity extends ChartOtherBaseActivity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One counter per number from 1 to 15; createLNList also uses its length as the upper
		// bound for a valid number.
		mHotArray = new int[15];
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "5");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chart_15x5;
	}

	@Override
	protected int getListId() {
		return R.layout.list_item_fc15x5;
	}

	@Override
	protected void getListViewItem(final int position, final View convertView,
			final Vector<TextView> _vt) {
		int _i;
		int _tmpNum;
		// Every cell is blanked first so that a reused row shows nothing from its previous draw.
		for (_i = 0; _i < _vt.size(); _i++) {
			_vt.get(_i).setText("");
			_vt.get(_i).setTextColor(Color.BLACK);
		}

		final LotteryNumbers _lNumbers = mLotteryNumberVector.get(position);
		TextView _tTextView = _vt.get(0);
		_tTextView.setText(String.valueOf(_lNumbers.getNo()));
		// 绘制开奖号码
		if (m_needShowBall) {
			Vector<LotteryNumObject> _vtLN = new Vector<LotteryNumObject>();
			for (_i = 1; _i <= 5; _i++) {
				_tmpNum = _lNumbers.getBaseNum(_i - 1);
				LotteryNumObject _lLotteryNumObject = new LotteryNumObject(-1,
						_tmpNum, -1, m_Red, 18, _i);
				_vtLN.add(_lLotteryNumObject);
				LotteryNumObject _lLotteryNumObject1 = new LotteryNumObject(-1,
						_tmpNum, -1, m_Blue, 18, _tmpNum + 5);
				_vtLN.add(_lLotteryNumObject1);
			}
			RowBallwithBall _rowBall = (RowBallwithBall) convertView
					.findViewById(R.id.rowBallWithBall);
			_rowBall.setNumbers(_vtLN, 25);
		} else {
			for (_i = 1; _i <= 5; _i++) {
				_tmpNum = _lNumbers.getBaseNum(_i - 1);
				_vt.get(_i).setText(String.valueOf(_tmpNum));
				_vt.get(_tmpNum + 5).setText(String.valueOf(_tmpNum));
			}
		}

		// Counts the draw by thirds of the range (1 to 5, 6 to 10 and 11 to 15) and sums it: the
		// draw 2, 7, 9, 12, 15 shows "1:2:2" and 45.
		int _1num = 0, _2num = 0, _3num = 0;
		int _sum = 0;
		for (_i = 0; _i < _lNumbers.getBaseNumCt(); _i++) {
			_tmpNum = _lNumbers.getBaseNum(_i);
			if (_tmpNum <= 5) {
				_1num++;
			} else if (_tmpNum <= 10) {
				_2num++;
			} else {
				_3num++;
			}
			_sum += _tmpNum;
		}
		_vt.get(21).setText(
				String.valueOf(_1num) + ":" + String.valueOf(_2num) + ":"
						+ String.valueOf(_3num));
		_vt.get(22).setText(String.valueOf(_sum));
	}

	@Override
	protected void getTextViewList(final View convertView,
			final Vector<TextView> _vt) {
		// Index 0 is the period, 1 to 5 the drawn numbers, 6 to 20 the value cells for 1 to 15, 21
		// the ratio and 22 the sum. The loop needs item1 to item15 to have consecutive id values.
		_vt.clear();

		TextView _txtNum = (TextView) convertView.findViewById(R.id.itemNum);
		_vt.add(_txtNum);
		_vt.add((TextView) convertView.findViewById(R.id.itemLotteryNum1));
		_vt.add((TextView) convertView.findViewById(R.id.itemLotteryNum2));
		_vt.add((TextView) convertView.findViewById(R.id.itemLotteryNum3));
		_vt.add((TextView) convertView.findViewById(R.id.itemLotteryNum4));
		_vt.add((TextView) convertView.findViewById(R.id.itemLotteryNum5));

		for (int _i = 1; _i <= 15; _i++) {
			_vt.add((TextView) convertView.findViewById(R.id.item1 + _i - 1));
		}

		TextView _f3Textview = (TextView) convertView.findViewById(R.id.item3fq);
		_vt.add((TextView) convertView.findViewById(R.id.item3fq));
		_vt.add((TextView) convertView.findViewById(R.id.itemSum));
	}

	@Override
	protected String getTextName() {
		return "15选5";
	}

	@Override
	protected void createLNList(String json) {
		mLotteryNumberVector.clear();
		try {
			JSONArray _jJsonArray = new JSONObject(json).getJSONArray("data");

			// Reads the array from its last entry down, so rows come out in the reverse of the
			// response order. The first two characters of "no" are dropped: "1234567" is shown as
			// "34567".
			for (int _i = _jJsonArray.length() - 1; _i >= 0; _i--) {
				JSONObject _tmpJobj = (JSONObject) _jJsonArray.get(_i);
				String _tmpStr = _tmpJobj.getString("no");

				LotteryNumbers _lLotteryNumbers = new LotteryNumbers();
				_lLotteryNumbers.setNo(_tmpStr.substring(2, _tmpStr.length()));
				String _lotteryNum = _tmpJobj.getString("number");

				// The number field is read as a bracketed list of quoted values. The outer
				// characters are stripped, the rest is split on commas, and each piece loses its
				// first and last character, so ["03","11"] gives 3 and 11.
				String[] sourceStrArray = _lotteryNum.substring(1,
						_lotteryNum.length() - 1).split(",");
				int[] _nums = new int[sourceStrArray.length];
				boolean _inRange = true;
				for (int _j = 0, _Length = sourceStrArray.length; _j < _Length; _j++) {
					int _num = Integer.parseInt(sourceStrArray[_j].substring(1,
							sourceStrArray[_j].length() - 1));
					// One value outside 1 to 15 drops the whole draw; nothing is counted until
					// every value has passed.
					if (_num < 1 || _num > mHotArray.length) {
						_inRange = false;
						break;
					}
					_nums[_j] = _num;
				}
				if (!_inRange) {
					continue;
				}
				for (int _num : _nums) {
					_lLotteryNumbers.addBaseNum(_num);
					mHotArray[_num - 1]++;
				}
				mLotteryNumberVector.add(_lLotteryNumbers);
			}
			// A JSONException ends parsing; the list is refreshed in either case.
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			refreshListView();
		}
	}

	@Override
	protected String getJsonUrl() {
		return "http://iosapi.example/issue/result/gameNo/15x5Anhui";
	}

	@Override
	protected void resetTextSize() {
		if (AndroidTools.getSharedPreferences(mContext, "config",
				"Orientation").equals("landscape")) {
			mTextSize = 18;
		} else {
			mTextSize = 18;
		}
	}

	@Override
	protected String getPageName() {
		return "11x5";
	}
}
