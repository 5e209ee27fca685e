/*
 * Builds a chart screen for a three-digit draw on top of ChartOtherBaseActivity by supplying its
 * layouts, data URL, names and per-row rendering. createLNList parses the JSON text it is given
 * into mLotteryNumberVector, counts how often each digit 0 to 9 appears in mHotArray, then calls
 * refreshListView. getTextViewList fixes the order of a row's 45 TextViews, and getListViewItem
 * fills them by that index from the matching entry, so the two must change together. showHot
 * writes the digit counts into the hot cells.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardaza.chart.RowBallWithLine;
import com.gardaza.chart.RowBallwithBall;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.LotteryNumObject;
import com.gardaza.others.Settings;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ChartFC3DActivity extends ChartOtherBaseActivity {
	
	/**
	 * Sizes mHotArray to ten counters, one per digit, and stores a startNum of 7 in the config
	 * preferences and a 25 cell height in Settings, after the base setup has run.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mHotArray = new int[10];
		
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "7");
		
		Settings.m_cellHeigt = 25f;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chart_fc3d;
	}
	
	@Override
	protected int getListId() {
		return R.layout.list_item_fc3d;
	}

	@Override
	protected void getListViewItem(int position, View convertView,
			Vector<TextView> _vt) {
		int _i=0;
		int _j=0;
		
		// Resets every cell to empty black text first, so a reused row keeps nothing from the row
		// it showed before.
		for(_i=0; _i<_vt.size(); _i++){
			_vt.get(_i).setText("");
			_vt.get(_i).setTextColor(Color.BLACK);
		}
		LotteryNumbers _lNumbers = mLotteryNumberVector.get(position);
		
		TextView _tTextView = _vt.get(0);
		_tTextView.setText(String.valueOf(_lNumbers.getNo()));
		
		// In ball mode the three digits are drawn as red balls in slots 1 to 3 of the ball row;
		// otherwise they are written as plain text in cells 1 to 3.
		if(m_needShowBall){
			Vector<LotteryNumObject> _vtLN = new Vector<LotteryNumObject>();
			for(_i=1; _i<=3; _i++){
				int _tmpNum = _lNumbers.getBaseNum(_i-1);
				
				LotteryNumObject _lLotteryNumObject = new LotteryNumObject(-1, _tmpNum, -1, m_Red, 12, _i);
				_vtLN.add(_lLotteryNumObject);
			}
			
			RowBallwithBall _rowBall = (RowBallwithBall)convertView.findViewById(R.id.rowBallWithBall);
			_rowBall.setNumbers(_vtLN, 45);
		}else{
			_vt.get(1).setText(String.valueOf(_lNumbers.getBaseNum(0)));
			_vt.get(2).setText(String.valueOf(_lNumbers.getBaseNum(1)));
			_vt.get(3).setText(String.valueOf(_lNumbers.getBaseNum(2)));
		}
		
		// Cell 44 is itemSum, the last view added by getTextViewList; e.g. digits 4, 0, 9 give 13.
		int _sum = _lNumbers.getBaseNum(0)+_lNumbers.getBaseNum(1)+_lNumbers.getBaseNum(2);
		_vt.get(44).setText(String.valueOf(_sum));
		
		int[] _times = new int[10];
		for(_j=0; _j<10; _j++){
			_times[_j] = 0;
		}
		// Each digit is written into cell 4 plus its value, and its colour follows how many times
		// it has appeared so far, so the last write leaves black for a single, m_Blue for a pair
		// and m_Red for a triple; e.g. 5, 5, 2 leaves cell 9 blue and cell 6 black. Digits must
		// lie in 0 to 9, which createLNList checks before storing them.
		for(_i=0; _i<=2; _i++){
			int _num = _lNumbers.getBaseNum(_i);
			_times[_num]++;
			int _pos = 4 + _num;
			_vt.get(_pos).setText(String.valueOf(_num));
			if(_times[_num]==1){
				_vt.get(_pos).setTextColor(Color.BLACK);
			}
			if(_times[_num]==2){
				_vt.get(_pos).setTextColor(m_Blue);
			}
			if(_times[_num]==3){
				_vt.get(_pos).setTextColor(m_Red);
			}
		}

		Vector<LotteryNumObject> _vtLN = new Vector<LotteryNumObject>();
		for(_i=0; _i<=2; _i++){
			int _pNum = -1;
			int _nNum = -1;
			// _bNum puts each digit in its own block of ten starting at 13, 23 and 33; e.g. digits
			// 4, 0, 9 give 17, 23 and 42.
			int _bNum = _i*10+ 13 + _lNumbers.getBaseNum(_i);
			// The previous and next rows' digits at the same position go along with the current
			// one; -1 stands for no neighbour on the first and last rows.
			if( position > 0 ){
	        	_pNum = mLotteryNumberVector.get(position-1).getBaseNum(_i);
	        }
	        if( position < mLotteryNumberVector.size()-1 ){
	        	_nNum = mLotteryNumberVector.get(position+1).getBaseNum(_i);
	        }
			int _cNum = _lNumbers.getBaseNum(_i);
			LotteryNumObject _lLotteryNumObject = new LotteryNumObject(_pNum, _cNum, _nNum, Color.BLACK, 20, _bNum);
			_vtLN.add(_lLotteryNumObject);
		}
		RowBallWithLine _rowBall = (RowBallWithLine)convertView.findViewById(R.id.rowBallWithLine);
		_rowBall.setNumbers(_vtLN, 45, (float)3.0);
	}

	@Override
	protected void getTextViewList(View convertView, Vector<TextView> _vt) {
		int _j = 0;
		// Clearing first makes the vector hold exactly these views in this order: 0 issue number,
		// 1 to 3 digits, 4 to 13 itemNumSpread0 to 9, then three groups of ten, then itemSum at
		// 44.
		_vt.clear();
		TextView _txtNum = (TextView)convertView.findViewById(R.id.itemNum);
		_vt.add(_txtNum);
		
		_vt.add((TextView)convertView.findViewById(R.id.itemLotteryNum1));
		_vt.add((TextView)convertView.findViewById(R.id.itemlotteryNum2));
		_vt.add((TextView)convertView.findViewById(R.id.itemlotteryNum3));
		
		_vt.add((TextView)convertView.findViewById(R.id.itemNumSpread0));
		_vt.add((TextView)convertView.findViewById(R.id.itemNumSpread1));
		_vt.add((TextView)convertView.findViewById(R.id.itemNumSpread2));
		_vt.add((TextView)convertView.findViewById(R.id.itemNumSpread3));
		_vt.add((TextView)convertView.findViewById(R.id.itemNumSpread4));
		_vt.add((TextView)convertView.findViewById(R.id.itemNumSpread5));
		_vt.add((TextView)convertView.findViewById(R.id.itemNumSpread6));
		_vt.add((TextView)convertView.findViewById(R.id.itemNumSpread7));
		_vt.add((TextView)convertView.findViewById(R.id.itemNumSpread8));
		_vt.add((TextView)convertView.findViewById(R.id.itemNumSpread9));
		

		// Each group of ten is found by adding 0 to 9 to a fixed id, giving indices 14 to 23, 24
		// to 33 and 34 to 43.
		for(_j=0; _j<=9;_j++){
			_vt.add((TextView)convertView.findViewById(2131034629+_j));
		}
		for(_j=0; _j<=9;_j++){
			_vt.add((TextView)convertView.findViewById(2131034742+_j));
		}
		for(_j=0; _j<=9;_j++){
			_vt.add((TextView)convertView.findViewById(2131034774+_j));
		}
		_vt.add((TextView)convertView.findViewById(R.id.itemSum));
	}

	@Override
	protected String getTextName() {
		return "福彩3D";
	}

	@Override
	protected void createLNList(String json) {
		// Both the row list and the digit counts are rebuilt from scratch on each call.
		mLotteryNumberVector.clear();
		for(int i=0;i<mHotArray.length;i++){
			//mHotArray中有10个对象，把10个对象全部初始化为0
			mHotArray[i] = 0;
		}
		
		JSONObject _jObject;
		try {
			_jObject = new JSONObject(json);
			JSONArray _jJsonArray = _jObject.getJSONArray("data");

			// Walks the data array from last to first, so rows end up in reverse of the JSON
			// order.
			for (int _i = _jJsonArray.length() - 1; _i >= 0; _i--) {

				JSONObject _tmpJobj = (JSONObject) _jJsonArray.get(_i);
				String _tmpStr = _tmpJobj.getString("no");

				LotteryNumbers _lLotteryNumbers = new LotteryNumbers();
				
				_lLotteryNumbers.setNo(_tmpStr);

				String _lotteryNum = _tmpJobj.getString("number");
				// Drops the first and last characters of number and splits on commas; each piece
				// then yields the single character after its first one, e.g. a piece made of a
				// quote, 4 and a quote gives 4.
				String[] sourceStrArray = _lotteryNum.substring(1, _lotteryNum.length() - 1).split(",");//根据","截取字符串变成一个集合
				int _Length = sourceStrArray.length;
				int[] _nums = new int[_Length];
				boolean _valid = true;
				
				// All digits are checked before any is stored, so a draw with a digit outside 0 to
				// 9 is skipped whole and leaves mHotArray untouched.
				for (int _j = 0; _j < _Length && _valid; _j++) {
					_nums[_j] = Integer.parseInt(sourceStrArray[_j].substring(1, 2));
					_valid = _nums[_j] >= 0 && _nums[_j] < mHotArray.length;
				}
				if (!_valid) {
					continue;
				}
				
				for (int _j = 0; _j < _Length; _j++) {

					int _num = _nums[_j];
					
					_lLotteryNumbers.addBaseNum(_num);
					mHotArray[_num]++;
				}


				mLotteryNumberVector.add(_lLotteryNumbers);

			}
			refreshListView();
		} catch (JSONException e) {
			// On a JSON error the rows parsed so far are still shown.
			e.printStackTrace();
			refreshListView();
		}
	}

	@Override
	protected String getJsonUrl() {
		return "http://api.chartdata.example/issue/result/gameNo/3D";
	}

	@Override
	protected void resetTextSize() {
		// mTextSize is 18 in either orientation.
		if(AndroidTools.getSharedPreferences(mContext, "config", "Orientation").equals("landscape")){
			mTextSize = 18;
		}else{
			mTextSize = 18;
		}
	}

	@Override
	public void showHot() {
		int[] _idList = new int[] { R.id.hot_1, R.id.hot_2,
				R.id.hot_3, R.id.hot_4, R.id.hot_5, R.id.hot_6, R.id.hot_7,
				R.id.hot_8, R.id.hot_9, R.id.hot_10,
				R.id.hot_11, R.id.hot_12,
				R.id.hot_13, R.id.hot_14, R.id.hot_15, R.id.hot_16, R.id.hot_17,
				R.id.hot_18, R.id.hot_19, R.id.hot_20,
				R.id.hot_21, R.id.hot_22,
				R.id.hot_23, R.id.hot_24, R.id.hot_25, R.id.hot_26, R.id.hot_27,
				R.id.hot_28, R.id.hot_29, R.id.hot_30,
				R.id.hot_31, R.id.hot_32,
				R.id.hot_33, R.id.hot_34, R.id.hot_35, R.id.hot_36, R.id.hot_37,
				R.id.hot_38, R.id.hot_39, R.id.hot_40,
				R.id.hot_41, R.id.hot_42,
				R.id.hot_43, R.id.hot_44, R.id.hot_45, R.id.hot_46, R.id.hot_47,
				R.id.hot_48, R.id.hot_49 };
		int _txtSize;
		// Hot cells use text size 11 in landscape and 18 otherwise.
		if(AndroidTools.getSharedPreferences(mContext, "config", "Orientation").equals("landscape")){
			_txtSize = 11;
		}else{
			_txtSize = 18;
		}
		// Only the first mHotArray.length ids, ten here, are filled; the rest of _idList is not
		// touched.
		for (int _i = 0; _i < mHotArray.length; _i++) {
			TextView _tv = (TextView) findViewById(_idList[_i]);
			_tv.setText(String.valueOf(mHotArray[_i]));
			_tv.setTextColor(Color.BLACK);
			_tv.setTextSize(_txtSize);
		}
		
	}

	@Override
	protected String getPageName() {
		return "3D";
	}

}
