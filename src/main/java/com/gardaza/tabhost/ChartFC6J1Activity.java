/*
 * Builds a chart screen for a six-digit draw with one extra number, on top of
 * ChartOtherBaseActivity. createLNList keeps only draws whose status is 3, parses their nested red
 * and blue ball lists into mLotteryNumberVector, and counts each red digit in mHotArray before
 * calling refreshListView. getTextViewList fixes the order of a row's 21 TextViews, and
 * getListViewItem fills them by that index: issue number, six digits, an animal name from the
 * extra number, digit cells, then sum, sum tail and span.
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

import java.util.Arrays;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ChartFC6J1Activity extends ChartOtherBaseActivity {
	
	/**
	 * Sets up ten digit counters and stores a startNum of 8 in the config preferences after the
	 * base setup.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mHotArray = new int[10];
		
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "8");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chart_6j1;
	}

	@Override
	protected int getListId() {
		return R.layout.list_item_fc6j1;
	}
	
	/**
	 * Returns one of twelve zodiac animal names for 1 to 12 in order starting with rat, and an
	 * empty string for any other value.
	 */
	private String changeNumToanimals(int num){
		return num==1?"鼠":num==2?"牛":num==3?"虎":num==4?"兔":num==5?"龙":num==6?"蛇":num==7?"马":num==8?"羊":num==9?"猴":num==10?"鸡":num==11?"狗":num==12?"猪":num==1?"鼠":num==1?"鼠":num==1?"鼠":"";
	}

	@Override
	protected void getListViewItem(int position, View convertView,
			Vector<TextView> _vt) {
		int _i=0;
		
		// Clears only the text; colours set elsewhere stay on a reused row.
		for(_i=0; _i<_vt.size(); _i++){//清空表格
			_vt.get(_i).setText("");
		}
		LotteryNumbers _lNumbers = mLotteryNumberVector.get(position);
		
		TextView _tTextView = _vt.get(0);//标题
		_tTextView.setText(_lNumbers.getNo());//标题是给出的期号
		
		Vector<LotteryNumObject> _vtLN = new Vector<LotteryNumObject>();
		
		// 如果显示小球，就显示小球
		// 不然就把号码拿出来
		if(m_needShowBall){
			// In ball mode the six digits become red balls in slots 1 to 6; otherwise they are
			// written as text in cells 1 to 6.
			for(_i=1; _i<=6; _i++){
				int _tmpNum = _lNumbers.getBaseNum(_i-1);
				
				LotteryNumObject _lLotteryNumObject = new LotteryNumObject(-1, _tmpNum, -1, m_Red, 18, _i);
				_vtLN.add(_lLotteryNumObject);
			}
		}else{
			for(_i=1; _i<=6; _i++){
				int _tmpNum = _lNumbers.getBaseNum(_i-1);
				
				_vt.get(_i).setText(String.valueOf(_tmpNum));//获取新的一期数据，写在界面上
			}
		}
		
		
		//写那些动物，第7个位置
		_vt.get(7).setText(changeNumToanimals(_lNumbers.getSpecialNum(0)));
		_vt.get(7).setTextColor(Color.BLACK);
		
		int _sum = 0;//和值
		int[] _num = new int[6];
		_num[0] = 0;
		_num[1] = 0;
		_num[2] = 0;
		_num[3] = 0;
		_num[4] = 0;
		_num[5] = 0;
		// Every digit is also added as a blue ball in slot digit plus 9, so 0 lands in slot 9 and
		// 9 in slot 18, next to the red balls when those are shown.
		for(_i=0; _i<=_lNumbers.getBaseNumCt()-1; _i++){
			int _tmpNum =_lNumbers.getBaseNum(_i);//从0--5
			_num[_i] = _tmpNum;
			_sum += _tmpNum;
			LotteryNumObject _lLotteryNumObject = new LotteryNumObject(-1, _tmpNum, -1, m_Blue, 18, _tmpNum+9);
			_vtLN.add(_lLotteryNumObject);
		}
		// After sorting, _num[5] minus _num[0] is the span; e.g. digits 3, 8, 1, 0, 5, 5 give sum
		// 22, tail 2 and span 8.
		Arrays.sort(_num);//自然排列
		
		_vt.get(18).setText(String.valueOf(_sum));//和值
		_vt.get(19).setText(String.valueOf(_sum%10));//和值尾数
		_vt.get(20).setText(String.valueOf(_num[5]-_num[0]));//跨度
		_vt.get(18).setTextColor(Color.BLACK);//和值
		_vt.get(19).setTextColor(Color.BLACK);//和值尾数
		_vt.get(20).setTextColor(Color.BLACK);//跨度
		
		RowBallwithBall _rowBall = (RowBallwithBall)convertView.findViewById(R.id.rowBallWithBall);
		_rowBall.setNumbers(_vtLN, 24);

	}

	@Override
	protected void getTextViewList(View convertView, Vector<TextView> _vt) {
		int _j = 0;
		// The order gives indices 0 issue number, 1 to 6 digits, 7 animal, 8 itemNum0, 9 to 17 the
		// nine cells found by adding 0 to 8 to a fixed id, 18 sum, 19 sum tail, 20 span.
		_vt.clear();
		TextView _txtNum = (TextView)convertView.findViewById(R.id.itemNum);//期号
		_vt.add(_txtNum);
		_vt.add((TextView)convertView.findViewById(R.id.itemLotteryNum1));//第一个号码
		_vt.add((TextView)convertView.findViewById(R.id.itemLotteryNum2));
		_vt.add((TextView)convertView.findViewById(R.id.itemLotteryNum3));
		_vt.add((TextView)convertView.findViewById(R.id.itemLotteryNum4));
		_vt.add((TextView)convertView.findViewById(R.id.itemLotteryNum5));
		_vt.add((TextView)convertView.findViewById(R.id.itemLotteryNum6));//第六个号码
		_vt.add((TextView)convertView.findViewById(R.id.itemAnimals));//生肖
		_vt.add((TextView)convertView.findViewById(R.id.itemNum0));
		for(_j=1; _j<=9;_j++){
			//按资源id顺序取后面的九个格子
			_vt.add((TextView)convertView.findViewById(2131034659+_j-1));
		}
		_vt.add((TextView)convertView.findViewById(R.id.itemSum));//和值
		_vt.add((TextView)convertView.findViewById(R.id.itemSumTail));//和值尾数
		_vt.add((TextView)convertView.findViewById(R.id.itemSpan));//跨度

	}

	@Override
	protected String getTextName() {
		return "福彩6+1";
	}

	@Override
	protected void createLNList(String json) {
		mLotteryNumberVector.clear();
		for(int i=0;i<mHotArray.length;i++){
			//mHotArray中有10个对象，把10个对象全部初始化为0
			mHotArray[i] = 0;
		}
		
		JSONObject _jObject;
		try {
			_jObject = new JSONObject(json);
			JSONArray _jJsonArray = _jObject.getJSONArray("data");

			
			// Runs from the last data entry to the first, so rows appear in reverse of the JSON
			// order.
			for (int _i = _jJsonArray.length() - 1; _i >= 0; _i--) {

				JSONObject _tmpJobj = (JSONObject) _jJsonArray.get(_i);

				String _tmpStr = _tmpJobj.getString("no");

				LotteryNumbers _lLotteryNumbers = new LotteryNumbers();
				
				// The issue number shown drops its first two characters.
				_lLotteryNumbers.setNo(_tmpStr.substring(2, _tmpStr.length()));

				String _lotteryNum = _tmpJobj.getString("number");
				
				int _status = _tmpJobj.getInt("status");
				// Entries whose status is not 3 are skipped before their numbers are read.
				if (_status != 3) {
					continue;
				}

				// number holds a nested JSON object whose redBalls and blueBalls strings are
				// bracketed lists; the outer brackets are cut off first.
				JSONObject _newObj = new JSONObject(_lotteryNum);

				String _redNum = _newObj.getString("redBalls");

				String _blueNum = _newObj.getString("blueBalls");

				// 去掉左边的括号，去掉右边的括号
				_redNum = _redNum.substring(1, _redNum.length() - 1);

				// 同上

				_blueNum = _blueNum.substring(1, _blueNum.length() - 1);
				
				String[] _redStrArray = _redNum.split(",");
				int _redLength = _redStrArray.length;
				int[] _redNums = new int[_redLength];
				// A draw is kept only if it has at most six red values and each, with its first
				// and last characters removed, parses to 0 to 9; it is checked in full before any
				// count is added, so a rejected draw leaves mHotArray unchanged.
				boolean _valid = _redLength <= 6;
				
				for (int _j = 0; _j < _redLength && _valid; _j++) {
					_redNums[_j] = Integer.parseInt(_redStrArray[_j].substring(1, _redStrArray[_j].length()-1));
					_valid = _redNums[_j] >= 0 && _redNums[_j] < mHotArray.length;
				}
				if (!_valid) {
					continue;
				}
				
				for (int _j = 0; _j < _redLength; _j++) {
					int _num = _redNums[_j];
					
					_lLotteryNumbers.addBaseNum(_num);
					mHotArray[_num]++;
				}
				
				// The blue list, minus its first and last characters, is parsed as one integer and
				// stored as the special number that picks the animal name.
				int _sNum = Integer.parseInt(_blueNum.substring(1, _blueNum.length()-1));
				_lLotteryNumbers.addSpecialNum(_sNum);


				mLotteryNumberVector.add(_lLotteryNumbers);

			}

			// On a JSON error the rows parsed so far are still shown.
			refreshListView();
		} catch (JSONException e) {
			e.printStackTrace();
			refreshListView();
		}
	}

	@Override
	protected String getJsonUrl() {
		return "http://api.chartdata.example/issue/result/gameNo/6j1Anhui";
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
	protected String getPageName() {
		return "FC6+1";
	}

}
