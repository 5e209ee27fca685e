/*
 * Draws a dark-themed chart of three-number draws, each number from 1 to 6, as a list. Each row
 * shows a period, the three numbers, highlighted sum, span and sum-mod-3 cells, a ball strip, and
 * a line strip that joins the row's sum, span and mod-3 values to the rows around it. A LotteryNo
 * bottom panel sits under the list. onCreate takes the cell width from the screen split into 36
 * columns, scales the header strips by screenHeight/1080 and keeps their layout params. onResume
 * then runs calcCellheight, which subtracts those header heights to set Settings.m_cellHeigt,
 * before createButtom and refreshListViewNew use that height. LotteryAdapter.getView points the
 * shared mTextViewList at the row's cached cells and then calls getListViewItem, which fills them
 * from mLotteries.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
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
public class ChartNewBlackActivity extends BaseChartK3Activity {

	private LotteryAdapter mAdapter;
	protected LotteryNo mLotteyNo;
	/**
	 * Cells of the row currently being bound. getView reassigns it on every call, so getTextView
	 * returns a cell of whichever row was bound last.
	 */
	protected TextView[] mTextViewList;
	
	/**
	 * lp1 to lp5 keep the header strips' layout params after onCreate has scaled them;
	 * calcCellheight subtracts their heights from 1920.
	 */
	protected ViewGroup.LayoutParams lp1 = null;
	protected ViewGroup.LayoutParams lp2 = null;
	protected ViewGroup.LayoutParams lp3 = null;
	protected ViewGroup.LayoutParams lp4 = null;
	protected ViewGroup.LayoutParams lp5 = null;
	protected ViewGroup.LayoutParams lp6 = null;
	protected ViewGroup.LayoutParams lp7 = null;
	/**
	 * Counts how many of lp1 to lp5 were read before any failure in onCreate; the ones after a
	 * failure stay null.
	 */
	protected int lpcont=0;
	/**
	 * Ball-number text size, computed in onCreate so that "8" fits one cell width and one row
	 * height at a factor of 0.88.
	 */
	private int mBallTxtSize = 0;
	
	public TextView getTextView(int i) {
		return mTextViewList[i];
	}

	/**
	 * Runs 50 ms after onCreate posts it. It attaches the adapter, scrolls to the last row and
	 * stops the list from taking focus.
	 */
	private void delayRun(){
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount()-1);
		mListView.setFocusable(false);
		setRotation();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter wraps mLotteryIds; each item is a key into mLotteries.
		mAdapter = new LotteryAdapter(mLotteryIds);
		
		// "startNum" holds "12" while LotteryNo and the bottom panel are built below, and is
		// overwritten with "17" further down.
		AndroidTools.setSharedPreferences(mContext,"config", "startNum", "12");
		mListView.setDividerHeight(0);
		// Layout direction 0 divides the width into 36 cells and any other value divides the
		// height. For example, 1080 px / 36 = 30 px per cell, also kept in dp for text sizing.
		if(Settings.getLayoutDirection(mContext)==0){
			mCellWithPx = screenWidth / 36;
			mCellWithDp = Common.px2dip(mContext, mCellWithPx);	
		}else{
			mCellWithPx = screenHeight / 36;
			mCellWithDp = Common.px2dip(mContext, mCellWithPx);	
		}
		mBallTxtSize = Common.getTextSize("8", mCellWithPx,Common.dip2px(mContext, Settings.m_cellHeigt), 0.88f);
		// Attaching the adapter is posted to this thread's looper instead of being done inline, so
		// it happens after onCreate has returned.
		new Handler().postDelayed(new Runnable(){ 
			   @Override 
			   public void run() {
				   delayRun();	   
			   } 
			   }, 50);
		mLotteyNo = new LotteryNo(mContext);
		mLotteyNo.setBeginWeight(0);
		mLotteyNo.setTotalCellCt(33);
		// A failure while building the bottom panel is swallowed here so the header setup below
		// still runs; onResume builds the panel again without a guard.
		try{
			createButtom();
		}catch(Exception ex){
			
		}
		resetTxtNumSize();
		AndroidTools.setSharedPreferences(mContext,"config", "startNum", "17");
		String msetName = Settings.setName;
		TextView _item1 = (TextView)findViewById(R.id.txtSetNum);
		_item1.setVisibility(View.VISIBLE);
		// For the "全国" set the title cell gets a dark fill and shows the province name with " 快3".
		// Any other set uses the drawable header and hides the two extra title cells.
		if(msetName.equals("全国")){
			_item1.setBackgroundColor (Color.parseColor("#212121"));
			_item1.setText(Settings.PROVINCE_NAME+" 快3");
			_item1.setTextColor(Color.parseColor("#ffffff"));
			_item1.setTextSize(TypedValue.COMPLEX_UNIT_PX,Common.changePx2Px(29));
			_item1.setGravity (Gravity.CENTER);
		}else{
			_item1.setBackgroundResource (R.drawable.newbackhead);
			TextView _item2 = (TextView)findViewById(R.id.txtSetNum2);
			TextView _item3 = (TextView)findViewById(R.id.txtSetNum3);
			_item2.setVisibility(View.GONE);
			_item3.setVisibility(View.GONE);
		}
		
		// Each header height is multiplied before it is divided, to keep integer precision. For
		// example, 100 px on a 1920-high screen gives 100*1920/1080 = 177. The first failure skips
		// the remaining headers.
		try{
			LinearLayout _lLinearLayout1 = (LinearLayout)findViewById(R.id.top1);
			lp1 = _lLinearLayout1.getLayoutParams();
			lp1.height = lp1.height *Settings.screenHeight /1080;
			lpcont++;
			
			LinearLayout _lLinearLayout2 = (LinearLayout)findViewById(R.id.top2);
			lp2 = _lLinearLayout2.getLayoutParams();
			lp2.height = lp2.height *Settings.screenHeight /1080;
			lpcont++;
			
			LinearLayout _lLinearLayout3 = (LinearLayout)findViewById(R.id.top3);
			lp3 = _lLinearLayout3.getLayoutParams();
			lp3.height = lp3.height *Settings.screenHeight /1080;
			lpcont++;
			
			LinearLayout _lLinearLayout4 = (LinearLayout)findViewById(R.id.top4);
			lp4 = _lLinearLayout4.getLayoutParams();
			lp4.height = lp4.height *Settings.screenHeight /1080;
			lpcont++;
			
			LinearLayout _lLinearLayout5 = (LinearLayout)findViewById(R.id.top5);
			lp5 = _lLinearLayout5.getLayoutParams();
			lp5.height = lp5.height *Settings.screenHeight /1080;
			lpcont++;
		}catch(Exception ex){
			
		}
	}
	
	@Override
	public String getVersion() {
		PackageInfo packInfo;
		String version = "";
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Empty when the package info cannot be read.
		return version;
	}

	/**
	 * 刷新listview
	 */
	@Override
	protected void refreshListViewNew() {
		// Rebuilds the adapter over the current mLotteryIds, so every row rebinds with the current
		// Settings.m_cellHeigt, then scrolls to the newest row.
		if (mAdapter != null) {
			mAdapter = null;
			mAdapter = new LotteryAdapter(mLotteryIds);
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);			 							
		}
	}

	/**
	 * 列表
	 * @param convertView
	 */
	protected void setTextViewList(View convertView) {
		// Index i maps to item_(i+1). getListViewItem uses 0 for the period, 1 to 3 for the
		// numbers, 10 to 25 for sums 3 to 18, 26 to 31 for spans 0 to 5 and 32 to 34 for sum mod
		// 3.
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
		mTextViewList[33] = (TextView) convertView.findViewById(R.id.item_34);
		mTextViewList[34] = (TextView) convertView.findViewById(R.id.item_35);
		
		
	}

	/**
	 * 列表
	 * @param position
	 * @param convertView
	 */
	public void getListViewItem(int position, View convertView, LotteryAdapter adapter,Boolean needShowBall) {

		// The position maps to a lottery id through the adapter, and the draw comes from
		// mLotteries.
		int lotteryId = adapter.getItem(position);
		Lottery l = mLotteries.get(lotteryId);
		int n1 = l.getN(0);
		int n2 = l.getN(1);
		int n3 = l.getN(2);
		int _sum = n1+n2+n3;
		
		int[] n = new int[3];
		n[0] = n1;
		n[1] = n2;
		n[2] = n3;
		// Cell 0 is not cleared below; getView has already written the period into it.
		for (int _i = 0; _i < mTextViewList.length; _i++) {
			mTextViewList[_i].setIncludeFontPadding(false);
		}
		
		// Clears every cell except the period and gives it the darker fill. The loops after it
		// repaint cells 1 to 25 lighter, so only cells 26 to 34 keep the #212121 fill.
		for(int _i =1;_i<mTextViewList.length;_i++){
			mTextViewList[_i].setText("");
			mTextViewList[_i].setBackgroundColor(Color.parseColor("#212121"));
		}
		
		for(int _i =1;_i<=3;_i++){
			mTextViewList[_i].setText("");
			mTextViewList[_i].setBackgroundColor(Color.parseColor("#262726"));
		}
		
		for(int _i =4;_i<=9;_i++){
			mTextViewList[_i].setText("");
			mTextViewList[_i].setBackgroundColor(Color.parseColor("#262726"));
		}
		
		for(int _i =10;_i<=25;_i++){
			mTextViewList[_i].setText("");
			mTextViewList[_i].setBackgroundColor(Color.parseColor("#262726"));
		}
		
		mTextViewList[1].setText(""+n1);
		mTextViewList[2].setText(""+n2);
		mTextViewList[3].setText(""+n3);
		
		
		int _color = 0;
		int[] _times = new int[6];
		for(int _i =0;_i<6;_i++){
			_times[_i]=0;
		}
		
		// Each number must be 1 to 6, or _num-1 falls outside the six-slot array.
		for(int _i =0;_i<=2;_i++){
			int _num = n[_i];
			_times[_num-1] += 1;
		}
		
		
		// Blue for three equal numbers, red for any pair, gold when all three differ. The
		// non-short-circuit | gives the same result as || here.
		if(n[0] == n[1] && n[1] == n[2]){
			_color = Color.parseColor("#48a2fc");

		}else{
			if(n[0] == n[1] | n[1] == n[2] | n[0]==n[2]){
				_color = Color.parseColor("#da4b26");
			}else{
				_color = Color.parseColor("#c6a375");
				
			}

		}
		
		// The period and number cells take the row colour, except that an all-different row uses
		// white text instead of gold.
		for(int _i =0;_i<=3;_i++){
			mTextViewList[_i].setTextColor(_color);
			if(_color == Color.parseColor("#c6a375")){
				mTextViewList[_i].setTextColor(Color.WHITE);
			}
		}
		
		// A sum of 3 to 18 lands in cells 10 to 25. For example, 2,3,5 gives a sum of 10 and cell
		// 17.
		mTextViewList[_sum+7].setText(""+_sum);
		mTextViewList[_sum+7].setBackgroundColor(_color);
		mTextViewList[_sum+7].setTextColor(Color.parseColor("#212121"));
		
		// Only a triple turns the text black; every other row keeps #212121.
		if(n1 == n2 && n2 == n3){
			mTextViewList[_sum+7].setTextColor(Color.BLACK);
		}else{
			mTextViewList[_sum+7].setTextColor(Color.parseColor("#212121"));
		}
		
		int _span = l.getSpan();
		// A span of 0 to 5 lands in cells 26 to 31. For example, 2,3,5 gives a span of 3 and cell
		// 29.
		mTextViewList[_span+26].setText(""+_span);
		mTextViewList[_span+26].setBackgroundColor(_color);
		mTextViewList[_span+26].setTextColor(Color.parseColor("#212121"));
		if(n1 == n2 && n2 == n3){
			mTextViewList[_span+26].setTextColor(Color.BLACK);
		}else{
			mTextViewList[_span+26].setTextColor(Color.parseColor("#212121"));
		}
		
        Vector<LotteryNumObject> vtLnumList = new Vector<LotteryNumObject>();
        // -1 marks a missing neighbour: no previous draw at position 0 and no next draw at the
        // last position.
        int _pSum = -1;
        int _nSum = -1;
        int _pSpan = -1;
        int _nSpan = -1;
        int _p012 = -1;
        int _n012 = -1;
        int _cSum = _sum;
        int _cSpan = _span;
        
        // Neighbours are read as lotteryId-1 and lotteryId+1, not through the adapter, so adjacent
        // positions must hold consecutive ids.
        if (position > 0){
        	_pSum = mLotteries.get(lotteryId - 1).getN(0)+mLotteries.get(lotteryId - 1).getN(1)+mLotteries.get(lotteryId - 1).getN(2);
        	_pSpan = mLotteries.get(lotteryId - 1).getSpan();
        	_p012 = mLotteries.get(lotteryId - 1).getSumValue()%3;
        }
        if (position < adapter.getCount() - 1){
        	_nSum = mLotteries.get(lotteryId + 1).getN(0)+mLotteries.get(lotteryId + 1).getN(1)+mLotteries.get(lotteryId + 1).getN(2);
        	_nSpan = mLotteries.get(lotteryId + 1).getSpan();
        	_n012 = mLotteries.get(lotteryId+1).getSumValue()%3;
        }
		
			RowBallwithBallEx _rollBall = (RowBallwithBallEx) convertView.findViewById(R.id.rowBallwithBall);
			
			int _color1;
			int _color2;
			int _color3;
			// Each ball gets its own colour. In a pair, the two equal numbers are red and the odd
			// one is gold. For example, 4,1,4 fails the first two tests and takes the last branch:
			// red, gold, red.
			if(n[0] == n[1] && n[1] == n[2]){
				_color1 = Color.parseColor("#48a2fc");
				_color2 = Color.parseColor("#48a2fc");
				_color3 = Color.parseColor("#48a2fc");
			}else{
				if(n[0] == n[1] | n[1] == n[2] | n[0]==n[2]){
					if(n[0] == n[1]){
						_color1 = Color.parseColor("#da4b26");
						_color2 = Color.parseColor("#da4b26");
						_color3 = Color.parseColor("#c6a375");
					}else if(n[1] == n[2]){
						_color1 = Color.parseColor("#c6a375");
						_color2 = Color.parseColor("#da4b26");
						_color3 = Color.parseColor("#da4b26");
					}else{
						_color1 = Color.parseColor("#da4b26");
						_color2 = Color.parseColor("#c6a375");
						_color3 = Color.parseColor("#da4b26");
					}
				}else{
					_color1 = Color.parseColor("#c6a375");
					_color2 = Color.parseColor("#c6a375");
					_color3 = Color.parseColor("#c6a375");
				}
			}
			
			Vector<LotteryNumObject> _vtLN = new Vector<LotteryNumObject>();
			// The last argument is the number plus 5, so it runs from 6 for a 1 to 11 for a 6.
			LotteryNumObject _lLotteryNumObject1 = new LotteryNumObject(-1,n1,-1,_color1,mBallTxtSize,n1+5);
			_vtLN.add(_lLotteryNumObject1);			
			
			LotteryNumObject _lLotteryNumObject2 = new LotteryNumObject(-1,n2,-1,_color2,mBallTxtSize,n2+5);
			_vtLN.add(_lLotteryNumObject2);		
			
			LotteryNumObject _lLotteryNumObject3 = new LotteryNumObject(-1,n3,-1,_color3,mBallTxtSize,n3+5);
			_vtLN.add(_lLotteryNumObject3);		
						
			// 36 matches the 36-column split used for mCellWithPx.
			_rollBall.setNumbers(_vtLN, 36);
			_rollBall.setMarginLeft(0);
		
		
		// Sizes every cell's text to its width and the row height. Empty cells are measured as "1"
		// so that blank and one-digit cells match. Cell 0 spans two cell widths at 0.8 and cell 32
		// uses 1.2.
		for (int _i = 0; _i < mTextViewList.length; _i++) {
			mTextViewList[_i].setIncludeFontPadding(false);
			String _str = mTextViewList[_i].getText().toString();
			if(_str.isEmpty()){
				_str = "1";
			}
			int _cellNum = 1;
			if(_i == 0){
				_cellNum = 2;
			}
			float _txtAddFloat = 1.05f;
			if(_i ==0){ //首期数字显示
				_txtAddFloat = 0.8f;
			}

			if(_i == 32){
				_txtAddFloat = 1.2f;
			}

			mTextViewList[_i].setTextSize(Common.getTextSize(_str, mCellWithDp*_cellNum, Settings.m_cellHeigt, _txtAddFloat));
		}
		
		int _c012 = l.getSumValue()%3;
		
		// The mod-3 value of 0 to 2 goes into cells 32 to 34. Sizing has already run, so these
		// cells keep the size measured for "1".
		mTextViewList[_c012+32].setText(""+l.getSumValue()%3);
		mTextViewList[_c012+32].setTextColor(_color);
		
		// Each line object carries the previous, current and next values so the strip can draw
		// links to the rows around it. The sum is offset by 14, the span by 11 and the mod-3 value
		// by 33.
		LotteryNumObject _lLotteryNumObject = new LotteryNumObject(_pSum, _cSum, _nSum,
			_color, 18, _cSum +14,3,  Color.parseColor("#98584f"));
		vtLnumList.add(_lLotteryNumObject);
		
			LotteryNumObject _lSpan = new LotteryNumObject(_pSpan, _cSpan, _nSpan,_color,18,_cSpan +11,2, Color.parseColor("#48767f"));
			vtLnumList.add(_lSpan);
			
            LotteryNumObject _l012 = new LotteryNumObject(_p012, _c012, _n012,_color,18,_c012+33,2, Color.parseColor("#48767f"));
            vtLnumList.add(_l012);
	 
      RowBallWithLineEx _rollBallNext = (RowBallWithLineEx) convertView.findViewById(R.id.rowBall);
      _rollBallNext.setNumbers(vtLnumList, 36, 0f,0,4);
        
	}
	
	/**
	 * Sorts a local copy and returns the largest number minus the smallest. For example, 5,2,3
	 * sorts to 2,3,5, which gives 3.
	 */
	public int getSpan(int n1,int n2,int n3){
		int span = 0;
		int[] n = {n1,n2,n3};
		Arrays.sort(n);
		span = n[2] - n[0];
		return span;
	}

	/**
	 * Returns the repeated number, or 0 when all three differ. A triple returns n1, and 3,5,3
	 * returns 3.
	 */
	public int getEqual(int n1,int n2,int n3){
		int equal = 0;
		if(n1 == n2){
			equal = n1;
		}else if(n1==n3){
			equal = n1;
		}else if(n2==n3){
			equal = n2;
		}
		return equal;
	}
	
	private void resetTxtNumSize() {
		int _txtSize = 0;
		// txtQiHao plus txt1 to txt32 gives 33 header views, so index 2 is always present for
		// _txtSize.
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
		_vt.add((TextView) findViewById(R.id.txt30));
		_vt.add((TextView) findViewById(R.id.txt31));
		_vt.add((TextView) findViewById(R.id.txt32));
		
		for(int _i=0;_i<_vt.size();_i++){
			String _str = _vt.get(_i).getText().toString();
			
			// Headers from index 2 onward are measured as "88", so each of them gets the same
			// two-digit size whatever their text.
			if(_i>1){
				_str = "88";
			}
			
			int _cellNum = 1;
			if(_i == 0){
				_cellNum = 2;
			}
			
			if(_i == 1){
				_cellNum = 3;
			}
			
			// Every view is sized here for one cell width. _cellNum only enters _txtSize, which is
			// taken at index 2 where _cellNum is 1.
			_vt.get(_i).setTextSize(Common.getTextSize(_str, mCellWithDp, Settings.m_cellHeigt, 1.05f));	
			
			if(_i==2){
				_txtSize =Common.getTextSize(_str, mCellWithDp*_cellNum, Settings.m_cellHeigt, 1.05f);
			}
		}
		
		// The first two headers end up 2 smaller than the one-cell "88" size, replacing what the
		// loop gave them.
		_vt.get(0).setTextSize(_txtSize-2);
		_vt.get(1).setTextSize(_txtSize-2);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chartnewblack;
	}
	
	/**
	 * 收到更新通知后的处理
	 */
	@Override
	protected void executeBCReceiver() {
		// Handles an update broadcast. It rebinds every row to the current mLotteryIds, scrolls to
		// the newest row and refreshes the bottom panel from mLotteries.
		mAdapter = null;
		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
		mLotteyNo.showBottomInfo2(mLotteries);
	}
	
	protected LinearLayout.LayoutParams getLayoutParams(float weight){
		// Zero width with a weight lets the parent split its width by weight.
		LinearLayout.LayoutParams _lp = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,weight);
		return _lp;
	}
	
	/**
	 * 下面球码类
	 */
	protected void createButtom() {
		// Clears the bottom container and sets it to eight rows tall (m_cellHeigt*8 in dp), then
		// fills it with LotteryNo's layout.
		LinearLayout _layHead = (LinearLayout) findViewById(R.id.layBottom);
		_layHead.removeAllViews();
		ViewGroup.LayoutParams params1 = _layHead.getLayoutParams();
		params1.height = (int)Common.dip2px(mContext, Settings.m_cellHeigt * 8);
		_layHead.setLayoutParams(params1);
		View _lay = mLotteyNo.getButtomLayout2();
		_layHead.addView(_lay,getLayoutParams(1));
		mLotteyNo.showBottomInfo2(mLotteries);
	}
	
	/**
	 * 重新格式化页面
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Order matters: calcCellheight sets m_cellHeigt, which createButtom reads for the panel
		// height and the rebuilt adapter reads for every row height.
		calcCellheight();
		createButtom();
		refreshListViewNew();
	}
	
	/**
	 * 计算行高
	 */
	protected void calcCellheight(){
		int lottery = Settings.getLotteryType(mContext);
		int screenDirect = Settings.getLayoutType(mContext);
		int direction = Settings.getLayoutDirection(mContext);
		// The page config key is the lottery type plus 1, and the row count defaults to 2.
		int mCount = Settings.getPageConfig(mContext,
				(Settings.getLotteryType(mContext) + 1) + "",
				2);
		
		int remainder;
		int _listHeight=1920;
		try{
			// If onCreate failed to read any header height, the first null lp throws here. The
			// headers after it are then not subtracted, and _listHeight keeps what was removed so
			// far.
			_listHeight=_listHeight-lp1.height;
			_listHeight=_listHeight-lp2.height;
			_listHeight=_listHeight-lp3.height;
			_listHeight=_listHeight-lp4.height;
			_listHeight=_listHeight-lp5.height;
		}catch(Exception ex){
		}
		// Row height is the non-header share of 1920 scaled to screenWidth, split over mCount rows
		// plus 8. The 8 extra rows are the bottom panel that createButtom sizes to m_cellHeigt*8.
		// Example: _listHeight=1420, screenWidth=1080, mCount=30: 1420/1920*1080=798.75, /38 ≈ 21 px.
		int mRealCellheight = (int)((float)_listHeight/1920*(float) screenWidth
				/ (mCount+8));
		remainder = _listHeight - mRealCellheight * mCount;
		// TEXT_HEIGHT is the row height in px. TEXT_HEIGHT2 divides by mCount alone, without the 8
		// panel rows; for the example above, 798.75/30 ≈ 26.6.
		Settings.TEXT_HEIGHT = mRealCellheight;
		Settings.TEXT_HEIGHT2 = (float)_listHeight/1920*(float) screenWidth/mCount;
		
		int _cellHeight = (int)((float)_listHeight/1920*(float) screenWidth / (mCount+8));
		
		// Stored in dp, because createButtom and getView convert it back with dip2px.
		Settings.m_cellHeigt = Common.px2dip(mContext, _cellHeight);
	}

	@Override
	protected String getPageName() {
		return "芜湖黑板";
	}

	/**
	 * Items are lottery ids. Rows are built from mLotteries and the layout
	 * list_item_chart_newblack, not from the simple layout given to the superclass.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {
		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}

		@Override
		public int getCount() {
			if (super.getCount() == 0)
				return 0;
			else
				return super.getCount();
		}

		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.list_item_chart_newblack, null);
				// first_tag 2 marks a row inflated here that holds its 35-cell array in
				// second_tag. A recycled view tagged 1 is inflated again instead of reused.
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[35];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);
			} else {
				if ((Integer) convertView.getTag(R.id.first_tag) == 1) {
					convertView = LayoutInflater.from(getContext()).inflate(
							R.layout.list_item_chart_newblack, null);
					convertView.setTag(R.id.first_tag, 2);
					mTextViewList = new TextView[35];
					setTextViewList(convertView);
					convertView.setTag(R.id.second_tag, mTextViewList);
				} else {
					// A reused row brings back its cached cells, and the shared field points at
					// them before getListViewItem reads it.
					mTextViewList = (TextView[]) convertView
							.getTag(R.id.second_tag);
				}
			}

			// Only when the last row is bound, the last draw is passed to setLottery.
			if (position == getCount() - 1) {
				int lotteryId = getItem(getCount() - 1);
				Lottery l = mLotteries.get(lotteryId);
				setLottery(l, lotteryId);
			}
			
			LinearLayout _item = (LinearLayout)convertView.findViewById(R.id.lstItem);
			
			ViewGroup.LayoutParams params1 = _item.getLayoutParams();
			// The row and both chart strips are set to the current m_cellHeigt, so a height change
			// shows once rows rebind.
			params1.height = (int)Common.dip2px(mContext, Settings.m_cellHeigt);
			_item.setLayoutParams(params1);
			
			RowBallWithLineEx _rowBall = (RowBallWithLineEx)convertView.findViewById(R.id.rowBall);
			ViewGroup.LayoutParams params2 = _rowBall.getLayoutParams();
			params2.height = (int)Common.dip2px(mContext, Settings.m_cellHeigt);
			_rowBall.setLayoutParams(params2);
			
			RowBallwithBallEx _rowBallWithBall = (RowBallwithBallEx)convertView.findViewById(R.id.rowBallwithBall);
			ViewGroup.LayoutParams params3 = _rowBall.getLayoutParams();
			params3.height = (int)Common.dip2px(mContext, Settings.m_cellHeigt);
			_rowBallWithBall.setLayoutParams(params3);


			int lotteryId = getItem(position);
			Lottery l = mLotteries.get(lotteryId);

			// For lottery type 512 the period cell shows the last three characters of the parsed
			// period, for example "12345" becomes "345"; other types show the short period string.
			if (Settings.get().getLotteryType() == 512) {
				String period = "" + Common.getPeriod(l.getPeriodString());
				mTextViewList[0].setText(period.subSequence(period.length() - 3,
						period.length()));
			}else{
				mTextViewList[0].setText(l.getShortPeriodString());
			}
			getListViewItem(position, convertView,this,false);
			
			return convertView;
		}
	}
}
