/*
 * Draws a scrolling chart of three-number draws, with one list row per draw id, a header row sized
 * to the screen and a bottom panel built by LotteryNo. onCreate builds the LotteryAdapter and
 * attaches it 50 ms later, makes each column one thirty-third of the screen edge, and fills the
 * header and the bottom panel. For each row, LotteryAdapter.getView inflates or reuses the item
 * view and points the shared mTextViewList field at that row's 33 cells. It then stores the cell
 * height in Settings.m_cellHeigt and calls getListViewItem, which writes the numbers, sum, span
 * and remainder cells and feeds the trend-line and ball views. executeBCReceiver and
 * refreshListViewNew replace the adapter and scroll to the newest draw.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.chart.RowBallWithLineEx;
import com.gardaza.chart.RowBallwithBallEx;
import com.gardaza.lotteryObj.LotteryNo;
import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.LotteryNumObject;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

@SuppressLint("NewApi")
public class ChartLuanBlackActivity extends BaseChartK3Activity {
	/**
	 * Replaced with a new instance on every refresh instead of being notified of changes.
	 */
	private LotteryAdapter mAdapter;
	/**
	 * Cells of the row bound most recently; getView reassigns it per row, so getListViewItem must
	 * run right after getView sets it.
	 */
	protected TextView[] mTextViewList;
	/**
	 * Builds the bottom panel; it is set up with begin weight 0 and 33 cells.
	 */
	protected LotteryNo mLotteyNo;

	/**
	 * Returns a cell of whichever row getView bound last, not of a chosen row.
	 */
	public TextView getTextView(int pos) {
		return mTextViewList[pos];
	};

	/**
	 * Attaches the adapter, scrolls to the last row so the newest draw is visible, and keeps the
	 * list from taking focus.
	 */
	private void delayRun() {
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
		mListView.setFocusable(false);
		setRotation();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new LotteryAdapter(mLotteryIds);
		// "12" is stored while createButtom runs and is replaced by "17" once it returns, so "17"
		// is the value left in the "config" preferences.
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "12");
		mListView.setDividerHeight(0);
		// The Handler is created on the thread running onCreate, so delayRun runs on that same
		// thread 50 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				delayRun();
			}
		}, 50);
		mLotteyNo = new LotteryNo(mContext);
		mLotteyNo.setBeginWeight(0);

		// Matches the 33 cells that each list row holds.
		mLotteyNo.setTotalCellCt(33);
		try {
			((TextView) findViewById(R.id.txtQiHao11)).setText("除3\n余数");
		} catch (Exception e) {
		}
		// createButtom uses mLotteyNo, so it must follow its construction; it also reads the last
		// entry of mLotteries.
		createButtom();
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "17");
		// Direction 0 divides the width, otherwise the height, using integer division: for example
		// 1080 px / 33 gives 32 px per column.
		if (Settings.getLayoutDirection(mContext) == 0) {

			mCellWithPx = screenWidth / 33;
			mCellWithDp = Common.px2dip(mContext, mCellWithPx);
		} else {

			mCellWithPx = screenHeight / 33;
			mCellWithDp = Common.px2dip(mContext, mCellWithPx);

		}
		// Must follow the column computation because it sizes header text from mCellWithDp.
		resetTxtNumSize();
	}
	/**
	 * Returns the installed versionName, or an empty string if the package lookup throws.
	 */
	public String getVersion(){
		String versionString = "";
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo;
			packInfo = packageManager.getPackageInfo(getPackageName(),0);
			versionString = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}     
		return versionString;
	}

	/**
	 * Does nothing until onCreate has created the first adapter.
	 */
	protected void refreshListViewNew() {	
		if (mAdapter != null) {
			mAdapter = null;
			mAdapter = new LotteryAdapter(mLotteryIds);
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);
		}
	}

	/**
	 * Maps item_1..item_33 to indices 0..32, so the array must hold 33 entries.
	 */
	protected void setTextViewList(View convertView) {
		mTextViewList[0] = (TextView) convertView.findViewById(R.id.item_1);
		mTextViewList[1] = (TextView) convertView.findViewById(R.id.item_2);
		mTextViewList[2] = (TextView) convertView.findViewById(R.id.item_3);
		mTextViewList[3] = (TextView) convertView.findViewById(R.id.item_4);
		mTextViewList[4] = (TextView) convertView.findViewById(R.id.item_5);
		mTextViewList[5] = (TextView) convertView.findViewById(R.id.item_6);
		mTextViewList[6] = (TextView) convertView.findViewById(R.id.item_7);
		mTextViewList[7] = (TextView) convertView.findViewById(R.id.item_8);
		mTextViewList[8] = (TextView) convertView.findViewById(R.id.item_9);
		mTextViewList[9] = (TextView) convertView.findViewById(R.id.item_10);
		mTextViewList[10] = (TextView) convertView.findViewById(R.id.item_11);
		mTextViewList[11] = (TextView) convertView.findViewById(R.id.item_12);
		mTextViewList[12] = (TextView) convertView.findViewById(R.id.item_13);
		mTextViewList[13] = (TextView) convertView.findViewById(R.id.item_14);
		mTextViewList[14] = (TextView) convertView.findViewById(R.id.item_15);
		mTextViewList[15] = (TextView) convertView.findViewById(R.id.item_16);
		mTextViewList[16] = (TextView) convertView.findViewById(R.id.item_17);
		mTextViewList[17] = (TextView) convertView.findViewById(R.id.item_18);
		mTextViewList[18] = (TextView) convertView.findViewById(R.id.item_19);
		mTextViewList[19] = (TextView) convertView.findViewById(R.id.item_20);
		mTextViewList[20] = (TextView) convertView.findViewById(R.id.item_21);
		mTextViewList[21] = (TextView) convertView.findViewById(R.id.item_22);
		mTextViewList[22] = (TextView) convertView.findViewById(R.id.item_23);
		mTextViewList[23] = (TextView) convertView.findViewById(R.id.item_24);
		mTextViewList[24] = (TextView) convertView.findViewById(R.id.item_25);
		mTextViewList[25] = (TextView) convertView.findViewById(R.id.item_26);
		mTextViewList[26] = (TextView) convertView.findViewById(R.id.item_27);
		mTextViewList[27] = (TextView) convertView.findViewById(R.id.item_28);
		mTextViewList[28] = (TextView) convertView.findViewById(R.id.item_29);
		mTextViewList[29] = (TextView) convertView.findViewById(R.id.item_30);
		mTextViewList[30] = (TextView) convertView.findViewById(R.id.item_31);
		mTextViewList[31] = (TextView) convertView.findViewById(R.id.item_32);
		mTextViewList[32] = (TextView) convertView.findViewById(R.id.item_33);
	}

	/**
	 * Fills one row: cell 0 holds the period (set by getView), 1..3 the numbers in draw order,
	 * 10..25 the sum, 26..31 the span and 32 the sum modulo 3. It also passes trend data to the
	 * line view and colours to the ball view.
	 */
	public void getListViewItem(int position, View convertView,	LotteryAdapter adapter, Boolean needShowBall) {	
		int lotteryId = adapter.getItem(position);
		Lottery l = mLotteries.get(lotteryId);
		int n1 = l.getN(0);
		int n2 = l.getN(1);
		int n3 = l.getN(2);
		int _sum = n1 + n2 + n3;
		int[] n = new int[3];
		n[0] = n1;
		n[1] = n2;
		n[2] = n3;
		// The sorted copy n is used for the equality tests, while n1..n3 keep draw order for
		// display.
		Arrays.sort(n);

		int _i;
		// 字体去掉上下留白
		for (_i = 0; _i < mTextViewList.length; _i++) {
			mTextViewList[_i].setIncludeFontPadding(false);
		}
		// 清空并设置背景色
		for (_i = 1; _i < mTextViewList.length; _i++) {
			mTextViewList[_i].setText("");
			mTextViewList[_i].setBackgroundColor(Color.parseColor("#212121"));
		}
		// 号码区域
		for (_i = 1; _i <= 3; _i++) {
			mTextViewList[_i].setText("");
			mTextViewList[_i].setBackgroundColor(Color.parseColor("#262726"));
		}
		for (_i = 4; _i <= 9; _i++) {
			mTextViewList[_i].setText("");
			mTextViewList[_i].setBackgroundColor(Color.parseColor("#262726"));
		}
		for (_i = 10; _i <= 25; _i++) {
			mTextViewList[_i].setText("");
			mTextViewList[_i].setBackgroundColor(Color.parseColor("#262726"));
		}

		mTextViewList[1].setText("" + n1);
		mTextViewList[2].setText("" + n2);
		mTextViewList[3].setText("" + n3);
		int[] _times = new int[6];
		for (int _tmp = 0; _tmp < 6; _tmp++) {
			_times[_tmp] = 0;
		}

		for (_i = 0; _i <= 2; _i++) {
			int _num = n[_i];
			_times[_num - 1]++;
		}
		
		int _color;
		// Examples: 3,3,3 is blue, 2,5,2 is red (a pair) and 1,4,6 is tan (all different).
		if ((n[0] == n[1]) && (n[1] == n[2])) {
			_color = Color.parseColor("#48a2fc");//蓝色
		} else if ((n[0] == n[1]) | (n[1] == n[2]) | (n[0] == n[2])) {
			_color = Color.parseColor("#da4b26");//红色
		} else {
			_color = Color.parseColor("#c6a375");//土黄色
		}
		// Cells 0..3 (period and numbers) take the row colour, except that tan rows show white
		// text.
		for (_i = 0; _i <= 3; _i++) {
			mTextViewList[_i].setTextColor(_color);
			if(_color == Color.parseColor("#c6a375")){
				mTextViewList[_i].setTextColor(Color.WHITE);
			}
		}
		
		
		int _span = l.getSpan();
		// A sum of 3..18 lands in cells 10..25; for example 1+4+6=11 writes cell 18. A span of 5
		// writes cell 31.
		mTextViewList[_sum + 7].setText("" + _sum);
		mTextViewList[_sum + 7].setBackgroundColor(_color);
		mTextViewList[_sum + 7].setTextColor(Color.parseColor("#212121"));
		mTextViewList[_span + 26].setText("" + _span);
		// Overrides the text colour set just above: a triple gets black text on the blue cell.
		if (((n1 == n2) && (n2 == n3))) {
			mTextViewList[_sum + 7].setTextColor(Color.BLACK);
		} else {
			mTextViewList[_sum + 7].setTextColor(Color.parseColor("#212121"));
		}
		mTextViewList[_span + 26].setBackgroundColor(_color);
		mTextViewList[_span + 26].setTextColor(Color.parseColor("#212121"));
		if (((n1 == n2) && (n2 == n3))) {
			mTextViewList[_span + 26].setTextColor(Color.BLACK);
		} else {
			mTextViewList[_span + 26].setTextColor(Color.parseColor("#212121"));
		}

		// 走势
		Vector<LotteryNumObject> vtLnumList = new Vector<LotteryNumObject>();
		// -1 marks a missing neighbour: the first row has no previous draw and the last row has no
		// next one.
		int _pSum = -1;
		int _nSum = -1;
		int _pSpan = -1;
		int _nSpan = -1;
		int _cSum = _sum;
		int _cSpan = _span;
		// Neighbours are read at lotteryId-1 and lotteryId+1, so adapter positions must map to
		// adjacent ids in mLotteries.
		if (position > 0) {
			_pSum = mLotteries.get(lotteryId - 1).getN(0) + mLotteries.get(lotteryId - 1).getN(1) + mLotteries.get(lotteryId - 1).getN(2);
			_pSpan = mLotteries.get(lotteryId - 1).getSpan();
		}
		if (position < adapter.getCount() - 1) {
			_nSum = mLotteries.get(lotteryId + 1).getN(0) + mLotteries.get(lotteryId + 1).getN(1) + mLotteries.get(lotteryId + 1).getN(2);
			_nSpan = mLotteries.get(lotteryId + 1).getSpan();

		}
		// The value after size 18 is the sum plus 14 (sum 11 gives 25). The span object below uses
		// span plus 11 (span 5 gives 16). Each trend uses its own line colour.
		LotteryNumObject _lLotteryNumObject = new LotteryNumObject(_pSum, _cSum,_nSum, _color, 18, _cSum + 14, 0,Color.parseColor("#98584f"));
		vtLnumList.add(_lLotteryNumObject);
		LotteryNumObject _lSpan = new LotteryNumObject(_pSpan, _cSpan,_nSpan, _color, 18, _cSpan + 11, 0,Color.parseColor("#48767f"));
		vtLnumList.add(_lSpan);

		RowBallWithLineEx _rollBallNext = (RowBallWithLineEx) convertView.findViewById(R.id.rowBall);
		_rollBallNext.setNumbers(vtLnumList, 35, 0.00f, 0, 4);

		RowBallwithBallEx _rollBall = (RowBallwithBallEx) convertView.findViewById(R.id.rowBallwithBall);
		Vector<LotteryNumObject> _vtLN=new Vector<LotteryNumObject>();
		// Measures "8" in one column width and one cell height (both in px) at factor 0.88, for
		// the ball labels.
		int _txtSize=Common.getTextSize("8",mCellWithPx,Common.dip2px(mContext, Settings.m_cellHeigt),0.88f);
		int _color1;
		int _color2;
		int _color3;
		
		// A triple makes all three balls blue and all-different makes all three tan. For a pair,
		// the two matching sorted positions are red and the remaining one is tan.
		if ((n[0] == n[1]) && (n[1] == n[2])) {
			_color1 = Color.parseColor("#48a2fc");//蓝色
			_color2 = Color.parseColor("#48a2fc");//蓝色
			_color3 = Color.parseColor("#48a2fc");//蓝色
		} else if ((n[0] == n[1]) | (n[1] == n[2]) | (n[0] == n[2])) {
			if(n[0]==n[1]){
				_color1 = Color.parseColor("#da4b26");//红色
				_color2 = Color.parseColor("#da4b26");//红色
				_color3 = Color.parseColor("#c6a375");//土黄色
			}else{
				if(n[1]==n[2]){
					_color1 = Color.parseColor("#c6a375");//土黄色
					_color2 = Color.parseColor("#da4b26");//红色
					_color3 = Color.parseColor("#da4b26");//红色
				}else{
					_color1 = Color.parseColor("#da4b26");//红色
					_color2 = Color.parseColor("#c6a375");//土黄色
					_color3 = Color.parseColor("#da4b26");//红色
				}
			}
		} else {
			_color1 = Color.parseColor("#c6a375");//土黄色
			_color2 = Color.parseColor("#c6a375");//土黄色
			_color3 = Color.parseColor("#c6a375");//土黄色
		}
		// Each ball is passed its value plus 5; for example 4 gives 9.
		LotteryNumObject _lLotteryNumObject1 = new LotteryNumObject(-1,n1 ,-1, _color1, _txtSize, n1+5);
		_vtLN.add(_lLotteryNumObject1);
		LotteryNumObject _lLotteryNumObject2 = new LotteryNumObject(-1,n2 ,-1, _color2, _txtSize, n2+5);
		_vtLN.add(_lLotteryNumObject2);
		LotteryNumObject _lLotteryNumObject3 = new LotteryNumObject(-1,n3,-1, _color3, _txtSize, n3+5);
		_vtLN.add(_lLotteryNumObject3);
		_rollBall.setNumbers(_vtLN, 35);
		_rollBall.setMarginLeft(0f);
	
		// 按单元格尺寸设置字号
		for (_i = 0; _i < mTextViewList.length; _i++) {
			mTextViewList[_i].setIncludeFontPadding(false);
			String _str = mTextViewList[_i].getText().toString();
			
			// Empty cells are measured as "1" so they still get a size that fits the cell.
			if ("".equals(_str)) {
				_str = "1";
			}
			int _cellNum = 1;
			// Cell 0 spans two columns and shrinks its factor to 0.8; cell 32 enlarges its factor
			// to 1.2.
			if (_i == 0) {
				_cellNum = 2;
			}
			float _txtAddFloat = 1.05f;
			if (_i == 0) {
				_txtAddFloat = 0.8f;
			}
			if (_i == 32) {
				_txtAddFloat = 1.2f;
			}
			
			int _txtSize1 = Common.getTextSize(_str, mCellWithDp * _cellNum,
					Settings.m_cellHeigt, _txtAddFloat);
			mTextViewList[_i].setTextSize(_txtSize1);
		}

		// 除3余数
		mTextViewList[32].setText("" + (l.getSumValue() % 3));
		mTextViewList[32].setTextColor(_color);
	}

	/**
	 * Max minus min of the three values; for example 2,5,3 sorts to 2,3,5 and gives 3.
	 */
	public int getSpan(int n1, int n2, int n3) {
		int[] n = { n1, n2, n3 };
		Arrays.sort(n);
		int k = n[2] - n[0];
		return k;
	}

	/**
	 * Returns the value that appears at least twice, checking n1==n2 first. For example 4,2,4
	 * gives 4; all-different values give 0.
	 */
	public int getEqual(int n1, int n2, int n3) {
		int k = 0;
		if (n1 == n2) {
			k = n1;
		} else {
			if (n1 == n3) {
				k = n1;
			} else {
				if (n2 == n3) {
					k = n2;
				}
			}
		}
		return k;
	}

	/**
	 * Sizes the 30 header cells from mCellWithDp and Settings.m_cellHeigt: txtQiHao spans two
	 * columns, txt1 three, and the rest one each.
	 */
	private void resetTxtNumSize() {
		int _txtSize = 0;
		Vector<TextView> _vt = new Vector<TextView>();
		_vt.add((TextView) findViewById(R.id.txtQiHao));
		_vt.add((TextView) findViewById(R.id.txt1));
		_vt.add((TextView) findViewById(R.id.txt2));
		_vt.add((TextView) findViewById(R.id.txt3));
		_vt.add((TextView) findViewById(R.id.txt4));
		_vt.add((TextView) findViewById(R.id.txt5));
		_vt.add((TextView) findViewById(R.id.txt6));
		_vt.add((TextView) findViewById(R.id.txt7));
		_vt.add((TextView) findViewById(R.id.txt8));
		_vt.add((TextView) findViewById(R.id.txt9));
		_vt.add((TextView) findViewById(R.id.txt10));
		_vt.add((TextView) findViewById(R.id.txt11));
		_vt.add((TextView) findViewById(R.id.txt12));
		_vt.add((TextView) findViewById(R.id.txt13));
		_vt.add((TextView) findViewById(R.id.txt14));
		_vt.add((TextView) findViewById(R.id.txt15));
		_vt.add((TextView) findViewById(R.id.txt16));
		_vt.add((TextView) findViewById(R.id.txt17));
		_vt.add((TextView) findViewById(R.id.txt18));
		_vt.add((TextView) findViewById(R.id.txt19));
		_vt.add((TextView) findViewById(R.id.txt20));
		_vt.add((TextView) findViewById(R.id.txt21));
		_vt.add((TextView) findViewById(R.id.txt22));
		_vt.add((TextView) findViewById(R.id.txt23));
		_vt.add((TextView) findViewById(R.id.txt24));
		_vt.add((TextView) findViewById(R.id.txt25));
		_vt.add((TextView) findViewById(R.id.txt26));
		_vt.add((TextView) findViewById(R.id.txt27));
		_vt.add((TextView) findViewById(R.id.txt28));
		_vt.add((TextView) findViewById(R.id.txt29));
		for (int _i = 0; _i < _vt.size(); _i++) {
			String _str = _vt.get(_i).getText().toString();
			// Headers after index 1 are measured as "88", so every one-column header gets the same
			// two-digit size whatever its text.
			if(_i>1)
			{
				_str="88";
			}
			int _cellNum = 1;
			if (_i == 0) {
				_cellNum = 2;
			}
			if (_i == 1) 
			{
				_cellNum = 3;
			}
			_vt.get(_i).setTextSize(Common.getTextSize(_str, mCellWithDp * _cellNum,Settings.m_cellHeigt, 1.05f));
			if(_i==2)
			{
				_txtSize=Common.getTextSize(_str, mCellWithDp * _cellNum,Settings.m_cellHeigt, 1.05f);
			}
		}
		// Overrides the first two headers with txt2's size minus 2; for example 14 becomes 12.
		_vt.get(0).setTextSize(_txtSize-2);
		_vt.get(1).setTextSize(_txtSize-2);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.chartluanblack;
	}

	/**
	 * Rebuilds the list and scrolls to the newest row, then refreshes the bottom panel for the
	 * latest period.
	 */
	@Override
	protected void executeBCReceiver() {
		mAdapter=null;
		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
		//底部
		int _nowP=mLotteries.get(mLotteries.size()-1).getShortPeriod();
		mLotteyNo.showLuAuBottom(_nowP);
	}
	/**
	 * Width 0 with a weight lets LinearLayout divide the free width by weight.
	 */
	protected LinearLayout.LayoutParams getLayoutParams(float weight) {
		LinearLayout.LayoutParams _lp = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT, weight);
		return _lp;
	}

	/**
	 * Sets the bottom bar to eight cell heights (10 dp cells give 80 dp, converted to px), adds
	 * LotteryNo's panel and shows the latest period.
	 */
	protected void createButtom() {
		LinearLayout _layHead = (LinearLayout) findViewById(R.id.layBottom);
		ViewGroup.LayoutParams params1 = _layHead.getLayoutParams();
		params1.height = (int)Common.dip2px(mContext, Settings.m_cellHeigt*8.0f);
		_layHead.setLayoutParams(params1);
		View _lay=mLotteyNo.getLuAnBottomBlack();
		_layHead.addView(_lay, getLayoutParams(1f));
		int _nowP=mLotteries.get(mLotteries.size()-1).getShortPeriod();
		mLotteyNo.showLuAuBottom(_nowP);
	}
	@Override
	protected String getPageName() {
		return "六安黑板";
	}
	/**
	 * Holds draw ids; each id indexes mLotteries to get the Lottery shown in that row.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {
		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}

		/**
		 * Both branches return super.getCount().
		 */
		@Override
		public int getCount() {
			if (super.getCount() == 0)
				return 0;
			else
				return super.getCount();
		}

		@SuppressLint({"InflateParams", "ResourceAsColor"})
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is tagged 2 and stores its cell array under second_tag, so a recycled
			// view skips the findViewById lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart_luanblack, null);
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[33];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);
			} else {
				// A recycled view tagged 1 is not reused; a fresh item is inflated in its place.
				if ((Integer) convertView.getTag(R.id.first_tag) == 1) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart_luanblack, null);
					convertView.setTag(R.id.first_tag, 2);
					mTextViewList = new TextView[32];
					setTextViewList(convertView);
					convertView.setTag(R.id.second_tag, mTextViewList);
				} else {
					mTextViewList = (TextView[]) convertView.getTag(R.id.second_tag);
				}
			}
			// Each time the newest row is bound, its Lottery is passed to setLottery.
			if (position == getCount() - 1) {
				int lotteryId = getItem(getCount() - 1);
				Lottery l = mLotteries.get(lotteryId);
				setLottery(l, lotteryId);
			}

			// 人为修改高度
			LinearLayout _item = (LinearLayout) convertView.findViewById(R.id.lstItem);
			ViewGroup.LayoutParams params1 = _item.getLayoutParams();
			// Integer division of the width in dip: 715 gives (715-265)/45 = 10 dp.
			int _cellHeight = (Common.getWidthDip(mContext) - 265) / 45;
			// Stored globally because getListViewItem, resetTxtNumSize and createButtom size their
			// text and layout from it.
			Settings.m_cellHeigt = _cellHeight;
			params1.height = (int) Common.dip2px(mContext, _cellHeight);
			_item.setLayoutParams(params1);
		
			RowBallWithLineEx _rowBall = (RowBallWithLineEx) convertView.findViewById(R.id.rowBall);
			ViewGroup.LayoutParams params2 = _rowBall.getLayoutParams();
			params2.height = (int) Common.dip2px(mContext, _cellHeight);
			_rowBall.setLayoutParams(params2);
					
			RowBallwithBallEx _rowBallWithBall = (RowBallwithBallEx) convertView.findViewById(R.id.rowBallwithBall);
			ViewGroup.LayoutParams params3 = _rowBall.getLayoutParams();
			params3.height = (int) Common.dip2px(mContext, _cellHeight);
			_rowBallWithBall.setLayoutParams(params3);
						
			int lotteryId = getItem(position);
			Lottery l = mLotteries.get(lotteryId);
			// For type 512, the last three characters of the period are shown, so the period
			// string needs at least three characters.
			if (Settings.get().getLotteryType() == 512) {
				String period = "" + Common.getPeriod(l.getPeriodString());
				mTextViewList[0].setText(period.subSequence(period.length() - 3, period.length()));
			} else {
				mTextViewList[0].setText(l.getShortPeriodString());
			}
			// Must follow the mTextViewList assignment above, since getListViewItem writes through
			// that field.
			getListViewItem(position, convertView, this, false);
			return convertView;
		}

	}
}
