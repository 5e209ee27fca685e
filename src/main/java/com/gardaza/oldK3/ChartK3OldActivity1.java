/*
 * Shows a scrollable chart of past three-dice draws, one row per draw, plus six counters that
 * colour faces 1 to 6 by how often each came up recently. The adapter holds indices into
 * mLotteries. getView binds or recycles a row and points the shared mTextViewList at that row's
 * cells. getListViewItem then clears those cells, marks the draw type and passes the sum, span and
 * faces, with the neighbouring draws' values, to the row's custom views. getHot3 feeds the six
 * counters and getHot fills the countList fields; both run on create and on data refresh, and
 * getHot3 also runs on resume.
 */
package com.gardaza.oldK3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.R;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

@SuppressLint("NewApi") public class ChartK3OldActivity1 extends BaseOldChartActivity {

	protected LotteryAdapter mAdapter;
	
	/**
	 * Returns a cell of the row most recently bound by getView, because mTextViewList is replaced
	 * on every bind; the index runs from 0 to 31.
	 */
	public TextView getTextView(int index) {
		return mTextViewList[index];
	}
	
	/**
	 * Cells of the row being bound, 32 slots filled by setTextViewList; face n maps to slot n + 3,
	 * so slots 4 to 9 cover faces 1 to 6.
	 */
	protected TextView mTextViewList[];
	

	int screenWidth;
	int screenHeight;
	

	public Vector<Intent> m_Intents;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		calcCellheight();


		/**
		 * 使用自定义适配器设置ListView
		 */
		m_Intents = new Vector<Intent>();
		mHot1 = (TextView) findViewById(R.id.hot_1);
		mHot2 = (TextView) findViewById(R.id.hot_2);
		mHot3 = (TextView) findViewById(R.id.hot_3);
		mHot4 = (TextView) findViewById(R.id.hot_4);
		mHot5 = (TextView) findViewById(R.id.hot_5);
		mHot6 = (TextView) findViewById(R.id.hot_6);

		// The adapter's items are indices into mLotteries, taken from mLotteryIds.
		mAdapter = new LotteryAdapter(mLotteryIds);

		getHot();
		
		mListView = (ListView) findViewById(R.id.listview);
		// The adapter is attached 100 ms later, then the list jumps to its last row and
		// setRotation runs; getHot3 below therefore runs before any row is bound.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mListView.setAdapter(mAdapter);
				mListView.setSelection(mAdapter.getCount() - 1);
				mListView.setFocusable(false);

				setRotation();
			}
		}, 100);
		getHot3();
	}

	private TextView mHot1;
	private TextView mHot2;
	private TextView mHot3;
	private TextView mHot4;
	private TextView mHot5;
	private TextView mHot6;
	
	

	/**
	 * Counts each face 1 to 6 over the three numbers of the last 20 draws in mLotteries and
	 * colours the six counters. It uses a local countList, separate from the field of the same
	 * name. With fewer than 20 draws the index drops below zero and the exception is swallowed, so
	 * the partial counts are shown; for example, 5 draws give 15 faces in total.
	 */
	public void getHot3() {

		int countList[] = new int[6];
		try {
			int length = mLotteries.size();
			for (int i = 0; i < 20; i++) {
				Lottery lottery = mLotteries.get(length - 1 - i);

				for (int j = 0; j < 3; j++) {
					// Face f is counted in slot f - 1; a value outside 1 to 6 throws and ends the
					// counting.
					countList[lottery.getN(j) - 1]++;
				}
			}
		} catch (Exception e) {
		}

		showHot(mHot1, countList[0]);
		showHot(mHot2, countList[1]);
		showHot(mHot3, countList[2]);
		showHot(mHot4, countList[3]);
		showHot(mHot5, countList[4]);
		showHot(mHot6, countList[5]);
	}

	/**
	 * Colours one counter by its count, which is out of 60 faces (20 draws × 3) when called from
	 * getHot3. Counts of 14 or more get dark red, 11 to 13 orange, 6 or less olive, and 7 to 10
	 * light with dark text; for example, 12 takes the second branch.
	 */
	public void showHot(TextView hotView, int hot) {

		
		//显示冷热
		if (hot >= 14) {
			hotView.setBackgroundColor(Color.parseColor("#CC3300"));
			hotView.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot >= 11) {
			hotView.setBackgroundColor(Color.parseColor("#FF6600"));
			hotView.setTextColor(Color.parseColor("#ffffff"));
		} 
		else if (hot <= 6) {
			hotView.setBackgroundColor(Color.parseColor("#A9A941"));
			hotView.setTextColor(Color.parseColor("#ffffff"));
		} 
		else {
			hotView.setBackgroundColor(Color.parseColor("#EBF3FF"));
			hotView.setTextColor(Color.parseColor("#272727"));
		}

		hotView.setText(hot + "");
	}

	/**
	 * Caches cells item_1 to item_32 of a freshly inflated row; mTextViewList must already be a
	 * 32-slot array, which getView allocates just before this call.
	 */
	protected void setTextViewList(View newView) {
		
		mTextViewList[0] = (TextView) newView.findViewById(R.id.item_1);
		mTextViewList[1] = (TextView) newView.findViewById(R.id.item_2);
		mTextViewList[2] = (TextView) newView.findViewById(R.id.item_3);
		mTextViewList[3] = (TextView) newView.findViewById(R.id.item_4);
		mTextViewList[4] = (TextView) newView.findViewById(R.id.item_5);
		mTextViewList[5] = (TextView) newView.findViewById(R.id.item_6);
		mTextViewList[6] = (TextView) newView.findViewById(R.id.item_7);
		mTextViewList[7] = (TextView) newView.findViewById(R.id.item_8);
		mTextViewList[8] = (TextView) newView.findViewById(R.id.item_9);
		mTextViewList[9] = (TextView) newView.findViewById(R.id.item_10);
		mTextViewList[10] = (TextView) newView.findViewById(R.id.item_11);
		mTextViewList[11] = (TextView) newView.findViewById(R.id.item_12);
		mTextViewList[12] = (TextView) newView.findViewById(R.id.item_13);
		mTextViewList[13] = (TextView) newView.findViewById(R.id.item_14);
		mTextViewList[14] = (TextView) newView.findViewById(R.id.item_15);
		mTextViewList[15] = (TextView) newView.findViewById(R.id.item_16);
		mTextViewList[16] = (TextView) newView.findViewById(R.id.item_17);
		mTextViewList[17] = (TextView) newView.findViewById(R.id.item_18);
		mTextViewList[18] = (TextView) newView.findViewById(R.id.item_19);
		mTextViewList[19] = (TextView) newView.findViewById(R.id.item_20);
		mTextViewList[20] = (TextView) newView.findViewById(R.id.item_21);
		mTextViewList[21] = (TextView) newView.findViewById(R.id.item_22);
		mTextViewList[22] = (TextView) newView.findViewById(R.id.item_23);
		mTextViewList[23] = (TextView) newView.findViewById(R.id.item_24);
		mTextViewList[24] = (TextView) newView.findViewById(R.id.item_25);
		mTextViewList[25] = (TextView) newView.findViewById(R.id.item_26);
		mTextViewList[26] = (TextView) newView.findViewById(R.id.item_27);
		mTextViewList[27] = (TextView) newView.findViewById(R.id.item_28);
		mTextViewList[28] = (TextView) newView.findViewById(R.id.item_29);
		mTextViewList[29] = (TextView) newView.findViewById(R.id.item_30);
		mTextViewList[30] = (TextView) newView.findViewById(R.id.item_31);
		mTextViewList[31] = (TextView) newView.findViewById(R.id.item_32);
	}

	
	/**
	 * Fills one row for the draw at this adapter position. It needs mTextViewList to hold this
	 * row's cells, which getView sets, and treats the adapter item as an index k into mLotteries
	 * whose neighbours are k - 1 and k + 1.
	 */
	public void getListViewItem(int position, View newView, LotteryAdapter adapter, Boolean gray) {
		int k = adapter.getItem(position);
		Lottery lottery = mLotteries.get(k);
		int n1 = lottery.getN(0);
		int n2 = lottery.getN(1);
		int n3 = lottery.getN(2);
		int he = n1 + n2 + n3;
		
		int n[] = new int[3];
		n[0] = n1;
		n[1] = n2;
		n[2] = n3;
		// The sorted copy serves the span and run checks, while n1, n2 and n3 keep draw order.
		Arrays.sort(n);

		// 初始化步骤
			
			// 初始化列表
			mTextViewList[10].setText("");
			// Rows are recycled, so slots 4 to 31 are blanked and slots 4 to 9 lose any colour or
			// background a previous draw left behind.
			mTextViewList[11].setText("");
			mTextViewList[12].setText("");
			mTextViewList[13].setText("");
			mTextViewList[14].setText("");
			mTextViewList[15].setText("");
			mTextViewList[16].setText("");
			mTextViewList[17].setText("");
			mTextViewList[18].setText("");
			mTextViewList[19].setText("");
			mTextViewList[20].setText("");
			mTextViewList[21].setText("");
			mTextViewList[22].setText("");
			mTextViewList[23].setText("");
			mTextViewList[24].setText("");
			mTextViewList[25].setText("");
			mTextViewList[26].setText("");
			mTextViewList[27].setText("");
			mTextViewList[28].setText("");
			mTextViewList[29].setText("");
			mTextViewList[30].setText("");
			mTextViewList[31].setText("");
			mTextViewList[4].setText("");
			mTextViewList[5].setText("");
			mTextViewList[6].setText("");
			mTextViewList[7].setText("");
			mTextViewList[8].setText("");
			mTextViewList[9].setText("");
			mTextViewList[4].setBackgroundResource(0);
			mTextViewList[5].setBackgroundResource(0);
			mTextViewList[6].setBackgroundResource(0);
			mTextViewList[7].setBackgroundResource(0);
			mTextViewList[8].setBackgroundResource(0);
			mTextViewList[9].setBackgroundResource(0);
			
			mTextViewList[4].setTextColor(Color.parseColor("#272727"));
			mTextViewList[5].setTextColor(Color.parseColor("#272727"));
			mTextViewList[6].setTextColor(Color.parseColor("#272727"));
			mTextViewList[7].setTextColor(Color.parseColor("#272727"));
			mTextViewList[8].setTextColor(Color.parseColor("#272727"));
			mTextViewList[9].setTextColor(Color.parseColor("#272727"));
			
			// 2: 豹子, 1: 对子, 0: 普通; 普通且三连号时标出背景
			int type;
			if (n1==n2&&n2==n3) {
				type=2;
			}else if (n1==n2||n2==n3||n1==n3) {
				type=1;
			}else {
				type=0;
				// Three consecutive faces light their slots; for example, 4,2,3 sorts to 2,3,4 and
				// highlights slots 5, 6 and 7. Gray rows skip this.
				if (n[2]-n[1]==1&&n[1]-n[0]==1&&!gray) {
					mTextViewList[n1 + 3].setBackgroundColor(Color.parseColor("#E6E6FA"));
					mTextViewList[n2 + 3].setBackgroundColor(Color.parseColor("#E6E6FA"));
					mTextViewList[n3 + 3].setBackgroundColor(Color.parseColor("#E6E6FA"));
				}
			}

		
		// Max minus min: 0 for three equal faces, up to 5 for a draw holding 1 and 6.
		int span=n[2]-n[0];
		
			
			// 右边走势部分
		RowBall18 rowBall;
		rowBall = (RowBall18) newView.findViewById(R.id.row_ball);

			// Each neighbour's sum stays 0 when the row is first or last; the current sum ranges
			// from 3 to 18.
			int prevHe = 0;
			int nextHe = 0;
			int currentHe = he;

				// Neighbours come from k - 1 and k + 1, not from adjacent adapter items, so the
				// list order must match mLotteries order.
				if (position > 0) {
					prevHe = mLotteries.get(k - 1).getN(0)
							+ mLotteries.get(k - 1).getN(1)
							+ mLotteries.get(k - 1).getN(2);
				}
				if (position < adapter.getCount() - 1) {
					nextHe = mLotteries.get(k + 1).getN(0)
							+ mLotteries.get(k + 1).getN(1)
							+ mLotteries.get(k + 1).getN(2);
				}
				

			rowBall.setNumbers(currentHe, prevHe, nextHe, true,type);
			
			RowBall11 rowBall2 = (RowBall11) newView.findViewById(R.id.row_ball2);

				// -1 marks a missing neighbour here because 0 is a valid span.
				int prevSpan = -1;
				int nextSpan = -1;
				int currentSpan = span;
			
				if (position > 0) {
					int prevN[] = new int[3];
					prevN[0] = mLotteries.get(k - 1).getN(0);
					prevN[1] = mLotteries.get(k - 1).getN(1);
					prevN[2] = mLotteries.get(k - 1).getN(2);

					Arrays.sort(prevN);
					prevSpan = prevN[2] - prevN[0];
					

				}
				if (position < adapter.getCount() - 1) {
					int nextN[] = new int[3];
					nextN[0] = mLotteries.get(k + 1).getN(0);
					nextN[1] = mLotteries.get(k + 1).getN(1);
					nextN[2] = mLotteries.get(k + 1).getN(2);

					Arrays.sort(nextN);
					nextSpan = nextN[2] - nextN[0];
				}
			
			rowBall2.setNumbers(currentSpan, prevSpan, nextSpan ,true,type);

			RowBall12 rowBall3 = (RowBall12) newView.findViewById(R.id.row_ball3);

			// The faces are passed unsorted, together with the short period and the gray flag.
			rowBall3.setNumbers(n1, n2, n3, lottery.getShortPeriod(),gray);
			
	}

	
	/**
	 * Same max-minus-min as in getListViewItem; for example, 5,1,3 gives 4.
	 */
	public int getSpan(int n1,int n2,int n3){
		int span;
		int n[] = new int[3];
		n[0] = n1;
		n[1] = n2;
		n[2] = n3;
		
		Arrays.sort(n);
		span=n[2]-n[0];
		
		return span;
		
	}

	
	/**
	 * Returns the value that appears at least twice, checking n1==n2, then n1==n3, then n2==n3,
	 * and 0 when all three differ; for example, 3,5,3 gives 3.
	 */
	public int getEqual(int n1,int n2,int n3){
		int equal = 0;
		
		if (n1==n2) {
			equal=n1;
		}else if (n1==n3) {
			equal=n1;
		}else if (n2==n3) {
			equal=n2;
		}
		return equal;
		
	}
	
	/**
	 * Face counts written by getHot: countList holds the newest window and countList2 the window
	 * just before it.
	 */
	int countList[] = new int[6];
	int countList2[] = new int[6];
	/**
	 * Zeroes both arrays, then counts faces over the newest ic draws. ic is MAX_LOTTERY_COUNT when
	 * mPeriod is 1 or less, otherwise mPeriod - 1, so mPeriod 31 gives 30. The next
	 * MAX_LOTTERY_COUNT older draws go into countList2. Running out of draws throws, and the
	 * exception is swallowed, leaving partial counts.
	 */
	public void	 getHot() {
		// 计算冷热数据
		try {
			for (int i = 0; i < countList.length; i++) {
				countList[i] = 0;
			}
			for (int i = 0; i < countList2.length; i++) {
				countList2[i] = 0;
			}

			int length = mLotteries.size();
			int ic;
			if (this.mPeriod <= 1) {
				ic = Settings.MAX_LOTTERY_COUNT;
			} else {
				ic = (this.mPeriod - 1);
			}
			for (int i = 0; i < ic; i++) {
				int k = length - 1 - i;
				Lottery lottery = mLotteries.get(k);
				for (int j = 0; j < 3; j++) {
					countList[lottery.getN(j) - 1]++;
				}
			}

			// Starting at ic keeps the two windows from overlapping.
			for (int i = ic; i < Settings.MAX_LOTTERY_COUNT + ic; i++) {
				Lottery lottery = mLotteries.get(length - 1 - i);

				for (int j = 0; j < 3; j++) {
					countList2[lottery.getN(j) - 1]++;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Items are Integer indices into mLotteries; getView builds each row and getListViewItem fills
	 * it.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {

		public LotteryAdapter(ArrayList<Integer> countries) {
			super(mContext, android.R.layout.simple_list_item_1, countries);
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
			// If we weren't given a view, inflate one
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.list_k3old1, null);
				// first_tag 2 marks a row inflated from list_k3old1, and second_tag stores its
				// cell array so a recycled row skips the lookups.
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[32];

				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);
			} else {
				// A row tagged 1 came from another layout and is inflated afresh, while any other
				// tag reuses the stored cells. Every recycled view must carry first_tag.
				int d = (Integer) convertView.getTag(R.id.first_tag);
				if (d == 1) {
					convertView = LayoutInflater.from(getContext()).inflate(
							R.layout.list_k3old1, null);
					convertView.setTag(R.id.first_tag, 2);
					mTextViewList = new TextView[32];

					setTextViewList(convertView);
					convertView.setTag(R.id.second_tag, mTextViewList);
				} else {
					mTextViewList = (TextView[]) convertView
							.getTag(R.id.second_tag);
				}
			}

			calcCellHeight(position, convertView);
			
			// Binding the last row hands the newest draw to setLottery.
			if (position == getCount() - 1) {
				int k = getItem(getCount() - 1);
				Lottery lottery = mLotteries.get(k);
				setLottery(lottery);
			}
			int t = getItem(position);

			// 列表0为期号

			Lottery lottery = mLotteries.get(t);
			// Lottery type 512 shows the last three characters of the number from
			// Common.getPeriod; other types use the short period string.
			if (Settings.get().getLotteryType() == 512) {
				String period = Common.getPeriod(lottery.getPeriodString()) + "";
				mTextViewList[0].setText(period.subSequence(period.length()-3, period.length()));
			}else {
				mTextViewList[0].setText(lottery.getShortPeriodString());
			}
			
			// The period text is 1.2 times mNormalTxtSize, in pixels.
			mTextViewList[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTxtSize*1.2f);
			getListViewItem(position, convertView, this, false);

			return convertView;
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.chartk3old1;
	}

	/**
	 * Runs when new data arrives: a fresh adapter over mLotteryIds replaces the old one, the list
	 * jumps to its last row, and both hot calculations run again.
	 */
	@Override
	protected void executeBDreceiver() {
		mAdapter=null;
		mAdapter=new LotteryAdapter(mLotteryIds);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount()-1);
		getHot();

		getHot3();
		
	}

	  /**
	   * Sets the row's listLayout1 height to Settings.TEXT_HEIGHT; position is not used.
	   */
	  private void calcCellHeight(int position, View newView){
	    	
	    	int height = Settings.TEXT_HEIGHT;
	    	
	    	LinearLayout linearLayout  = (LinearLayout)newView.findViewById(R.id.listLayout1);
	    	ViewGroup.LayoutParams layoutParams=linearLayout.getLayoutParams();
	    	layoutParams.height=height;
	    	linearLayout.setLayoutParams(layoutParams);
	    	
	    }


	@Override
	public void getMissInfo() {
		
	}
	
	/**
	 * Detaching and reattaching the adapter forces every visible row to rebind. The list then
	 * returns to its last row and the six counters are recoloured. mListView and mAdapter are set
	 * in onCreate, which runs first.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mListView.setAdapter(null);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount()-1);
		getHot3();
		

	}
}
