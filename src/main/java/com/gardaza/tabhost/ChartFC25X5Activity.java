/*
 * Supplies the 25-number, five-pick chart to ChartOtherBaseActivity. It has 25 value cells, a text
 * size that follows the saved orientation, and keeps only draws whose status is 3. createLNList
 * clears the rows and mHotArray, fills them from the result JSON and refreshes the list.
 * getListViewItem draws each row through the cell order set by getTextViewList.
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
public class ChartFC25X5Activity extends ChartOtherBaseActivity {
	private LotteryNumObject _lLotteryNumbers;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHotArray = new int[25];
		// Sets mTextSize from the orientation preference: 12 in landscape, 18 otherwise.
		resetTextSize();
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "6");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chart_25x5;
	}

	@Override
	protected int getListId() {
		return R.layout.list_item_fc25x5;
	}

	@Override
	protected void getListViewItem(final int position, final View convertView,
			final Vector<TextView> _vt) {
		int _i;
		int _tmpNum;
		for (_i = 0; _i < _vt.size(); _i++) {
			_vt.get(_i).setText("");
			_vt.get(_i).setTextColor(Color.BLACK);
			// The text size is applied again on every bind, so a recycled row picks up the current
			// mTextSize.
			_vt.get(_i).setTextSize(mTextSize);
		}

		final LotteryNumbers _lNumbers = mLotteryNumberVector.get(position);
		final TextView _tTextView = _vt.get(0);
		_tTextView.setText(String.valueOf(_lNumbers.getNo()));
		// Each drawn number fills draw column _i and value column number + 5. An 18, for example,
		// lands at index 23, the eighteenth value cell. Ball mode builds the same pairs using
		// mTextSize.
		if (m_needShowBall) {
			Vector<LotteryNumObject> _vtLN = new Vector<LotteryNumObject>();
			for (_i = 1; _i <= 5; _i++) {
				_tmpNum = _lNumbers.getBaseNum(_i - 1);
				LotteryNumObject _lLotteryNumObject = new LotteryNumObject(-1,
						_tmpNum, -1, m_Red, mTextSize, _i);
				_vtLN.add(_lLotteryNumObject);
				LotteryNumObject _lLotteryNumObject1 = new LotteryNumObject(-1,
						_tmpNum, -1, m_Blue, mTextSize, _tmpNum + 5);
				_vtLN.add(_lLotteryNumObject1);
			}
			RowBallwithBall _rowBall = (RowBallwithBall) convertView
					.findViewById(R.id.rowBallWithBall);
			_rowBall.setNumbers(_vtLN, 35);
		} else {
			for (_i = 1; _i <= 5; _i++) {
				_tmpNum = _lNumbers.getBaseNum(_i - 1);
				_vt.get(_i).setText(String.valueOf(_tmpNum));
				_vt.get(_tmpNum + 5).setText(String.valueOf(_tmpNum));
			}
		}

		// Here the thirds are 1 to 8, 9 to 17 and 18 to 25: the draw 3, 9, 17, 20, 25 shows
		// "1:2:2" and a sum of 74.
		int _1num = 0, _2num = 0, _3num = 0;
		int _sum = 0;
		for (_i = 0; _i < _lNumbers.getBaseNumCt(); _i++) {
			_tmpNum = _lNumbers.getBaseNum(_i);
			if (_tmpNum <= 8) {
				_1num++;
			} else if (_tmpNum <= 17) {
				_2num++;
			} else {
				_3num++;
			}
			_sum += _tmpNum;
		}
		_vt.get(31).setText(
				String.valueOf(_1num) + ":" + String.valueOf(_2num) + ":"
						+ String.valueOf(_3num));
		_vt.get(32).setText(String.valueOf(_sum));

		// Writes showBall as "1" to the config preferences on every row bind.
		AndroidTools.setSharedPreferences(mContext, "config", "showBall", "1");

	}

	@Override
	protected void getTextViewList(final View convertView,
			final Vector<TextView> _vt) {
		// Index 0 is the period, 1 to 5 the drawn numbers, 6 to 30 the value cells, 31 the ratio
		// and 32 the sum, matching the indices getListViewItem uses.
		_vt.clear();

		TextView _txtNum = (TextView) convertView.findViewById(R.id.itemNum);
		_vt.add(_txtNum);
		_vt.add((TextView) convertView.findViewById(R.id.itemLotteryNum1));
		_vt.add((TextView) convertView.findViewById(R.id.itemLotteryNum2));
		_vt.add((TextView) convertView.findViewById(R.id.itemLotteryNum3));
		_vt.add((TextView) convertView.findViewById(R.id.itemLotteryNum4));
		_vt.add((TextView) convertView.findViewById(R.id.itemLotteryNum5));
		// Relies on the 25 ids that follow item1 in R.java, giving 25 value cells.
		for (int _i = 1; _i <= 15; _i++) {
			_vt.add((TextView) convertView.findViewById(R.id.item1 + _i - 1));
		}
		for (int _i = 16; _i <= 25; _i++) {
			_vt.add((TextView) convertView.findViewById(R.id.item1 + _i - 1));
		}
		_vt.add((TextView) convertView.findViewById(R.id.item3fq));
		_vt.add((TextView) convertView.findViewById(R.id.itemSum));
	}

	@Override
	protected String getTextName() {
		return "25选5";
	}

	@Override
	protected void createLNList(final String json) {
		mLotteryNumberVector.clear();
		// The counts are zeroed first, so each call reflects only the draws in this response.
		for (int i = 0; i < mHotArray.length; ++i) {
			mHotArray[i] = 0;
		}
		try {
			final JSONArray _jJsonArray = new JSONObject(json)
					.getJSONArray("data");
			for (int _i = _jJsonArray.length() - 1; _i >= 0; _i--) {
				final JSONObject _tmpJobj = (JSONObject) _jJsonArray.get(_i);
				final String _tmpStr = _tmpJobj.getString("no");
				LotteryNumbers _lLotteryNumbers = new LotteryNumbers();
				_lLotteryNumbers.setNo(_tmpStr.substring(2, _tmpStr.length()));
				final String _lotteryNum = _tmpJobj.getString("number");
				// Draws with any status other than 3 are skipped without being counted. getInt
				// throws a JSONException if status is missing or not numeric, and that ends
				// parsing.
				final int _status = _tmpJobj.getInt("status");
				if (_status == 3) {
					final String[] sourceStrArray = _lotteryNum.substring(1,
							_lotteryNum.length() - 1).split(",");
					final int[] _nums = new int[sourceStrArray.length];
					boolean _inRange = true;
					for (int _j = 0, _Length = sourceStrArray.length; _j < _Length; _j++) {
						int _num = Integer.parseInt(sourceStrArray[_j]
								.substring(1,
										sourceStrArray[_j].length() - 1));
						// A value outside 1 to 25 drops the whole draw before any count is taken.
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
			}
			// The list is refreshed after a full parse and after a JSONException alike.
			refreshListView();
		} catch (final JSONException e) {
			e.printStackTrace();
			refreshListView();
		}
	}

	@Override
	protected String getJsonUrl() {
		return "http://iosapi.example/issue/result/gameNo/25x5Anhui";
	}

	@Override
	protected void resetTextSize() {
		if (AndroidTools.getSharedPreferences(mContext, "config",
				"Orientation").equals("landscape")) {
			mTextSize = 12;

		} else {

			mTextSize = 18;
		}
	}

	@Override
	protected String getPageName() {
		return "25x5";
	}
}
