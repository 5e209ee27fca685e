/*
 * Shows a dice draw history as a chart list plus two statistics tables and six hot cells. Draws
 * come from the LotteryLab singleton as a list of Lottery objects and an id list, and each id is
 * both an adapter item and an index into that list, so a row reads its neighbours at id-1 and
 * id+1. getHot, getHot2 and getHot3 walk the draws from the newest entry backwards and fill shared
 * count and miss arrays, which MyAdapter, MyAdapter2 and the hot cells then read, so every refresh
 * path runs the three calculations before notifying the adapters. LotteryAdapter loads each row's
 * cells into the activity fields mTextViewList and mImageView and getListViewItem then writes
 * through them, so those two calls must stay paired.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.chart.RowBall19;
import com.gardaza.chart.RowBall21;
import com.gardaza.chart.RowBall22;
import com.gardaza.chart.RowBallwithBall;
import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.LotteryLab;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.LotteryNumObject;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
 * Fields such as mContext, mPeriod and m_needShowBall are not declared here and come from
 * BaseChartK3Activity; this class supplies the layout, page name, row binding and statistics.
 */
@SuppressLint("NewApi")
public class Chart11Activity extends BaseChartK3Activity {

	private ListView mListView;
	private ListView mListView2;
	private ListView mListView3;
	/**
	 * Recreated on every refresh instead of notified; refreshListViewNew uses its non-null state
	 * to know onCreate has already run.
	 */
	private LotteryAdapter mAdapter;
	private MyAdapter mMyAdapter;
	private MyAdapter2 mMyAdapter2;
	/**
	 * Draw ids in list order; each one is used directly as an index into mLotteries.
	 */
	private ArrayList<Integer> mLotteryIds;

	// hot
	private TextView mHot1;
	private TextView mHot2;
	private TextView mHot3;
	private TextView mHot4;
	private TextView mHot5;
	private TextView mHot6;

	/**
	 * Cells of the row currently being bound, 15 in all; each LotteryAdapter.getView call swaps in
	 * that row's own array, so it only ever describes one row.
	 */
	protected TextView[] mTextViewList;
	/**
	 * Slots 0 to 5 are per-face dice markers and 6 to 11 the matching count overlays, so face f
	 * uses slots f-1 and f+5; refilled from each row before it is bound.
	 */
	protected ImageView[] mImageView = new ImageView[12];
	/**
	 * Every calculation reads this list from its last entry backwards, treating the end as the
	 * newest draw.
	 */
	protected ArrayList<Lottery> mLotteries;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mHot1 = (TextView) findViewById(R.id.hot_1);
		mHot2 = (TextView) findViewById(R.id.hot_2);
		mHot3 = (TextView) findViewById(R.id.hot_3);
		mHot4 = (TextView) findViewById(R.id.hot_4);
		mHot5 = (TextView) findViewById(R.id.hot_5);
		mHot6 = (TextView) findViewById(R.id.hot_6);

		mLotteries = LotteryLab.get(mContext).getLotterys();																			// 获得开奖号码
		mLotteryIds = LotteryLab.get(mContext).getLotteryIds();																			// 获得开奖号码ID
		mAdapter = new LotteryAdapter(mLotteryIds);																						// 绑定号码ID到控件
		// Resets the startNum value in the config preferences to 0 each time the screen is
		// created.
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "0");

		// The statistic arrays must be filled before the adapters that read them are created and
		// attached.
		getHot();																														// 获得分析数据
		getHot2();
		mMyAdapter = new MyAdapter();
		mMyAdapter2 = new MyAdapter2();
		mListView = (ListView) findViewById(R.id.listview);
		mListView2 = (ListView) findViewById(R.id.listview2);
		mListView3 = (ListView) findViewById(R.id.listview3);

		// The adapters are attached 50 ms later through a Handler on the main thread, so the lists
		// stay empty for that moment, while getHot3 below still runs at once.
		new Handler().postDelayed(new Runnable() {
			public void run() {

				mListView.setAdapter(mAdapter);
				// Scrolls to the last row, which holds the newest draw.
				mListView.setSelection(mAdapter.getCount() - 1);

				mListView2.setAdapter(mMyAdapter);
				mListView3.setAdapter(mMyAdapter2);

				mListView.setFocusable(false);
				mListView2.setFocusable(false);
				mListView3.setFocusable(false);
			}
		}, 50);

		getHot3();
	}

	@Override
	protected void refreshListViewNew() {

		// mAdapter is only null before onCreate has built it, so a refresh arriving earlier does
		// nothing.
		if (mAdapter != null) {

			mAdapter = null;
			// A new adapter over the same id list taken in onCreate; the list itself is not
			// reloaded here.
			mAdapter = new LotteryAdapter(mLotteryIds);
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);
			// 获得数据
			getHot();
			getHot2();
			getHot3();
			// Notified only after all three calculations so both tables read finished arrays.
			mMyAdapter.notifyDataSetChanged();
			mMyAdapter2.notifyDataSetChanged();

		}
	}

	/**
	 * Colours a hot cell by how often a face appeared in the last 20 draws as counted by getHot3:
	 * 16 or more, 13 to 15, 7 or fewer and 8 to 12 each get their own fill and text colour. With
	 * 60 numbers over 6 faces the mean is 10, so 8 to 12 is the middle band; a count of 14 takes
	 * the second branch.
	 */
	public void showHot(TextView tv, int hot) {
		if (hot >= 16) {
			tv.setBackgroundColor(Color.parseColor("#CC3300"));
			tv.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot >= 13) {
			tv.setBackgroundColor(Color.parseColor("#FF6600"));
			tv.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot <= 7) {
			tv.setBackgroundColor(Color.parseColor("#A9A941"));
			tv.setTextColor(Color.parseColor("#ffffff"));
		} else {
			tv.setBackgroundColor(Color.parseColor("#EBF3FF"));
			tv.setTextColor(Color.parseColor("#272727"));
		}
		tv.setText(""+hot);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chart11;
	}

	/**
	 * Loads the row's 15 cells and 12 dice images into the shared arrays; mTextViewList must
	 * already point to an array of length 15, which LotteryAdapter.getView supplies. mImageView is
	 * not stored per row, so this runs on every bind, reused rows included.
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

		mImageView[0] = (ImageView) convertView.findViewById(R.id.dice1);
		mImageView[1] = (ImageView) convertView.findViewById(R.id.dice2);
		mImageView[2] = (ImageView) convertView.findViewById(R.id.dice3);
		mImageView[3] = (ImageView) convertView.findViewById(R.id.dice4);
		mImageView[4] = (ImageView) convertView.findViewById(R.id.dice5);
		mImageView[5] = (ImageView) convertView.findViewById(R.id.dice6);
		mImageView[6] = (ImageView) convertView.findViewById(R.id.num1);
		mImageView[7] = (ImageView) convertView.findViewById(R.id.num2);
		mImageView[8] = (ImageView) convertView.findViewById(R.id.num3);
		mImageView[9] = (ImageView) convertView.findViewById(R.id.num4);
		mImageView[10] = (ImageView) convertView.findViewById(R.id.num5);
		mImageView[11] = (ImageView) convertView.findViewById(R.id.num6);
	}

	/**
	 * 获得开奖号码
	 */
	protected void getListViewItem(int position, View convertView, LotteryAdapter mAdapter) {
		
		// The item is a draw id that doubles as the index into mLotteries.
		int lotteryId = mAdapter.getItem(position);															 // 获得当前期课
		Lottery l = mLotteries.get(lotteryId);																 // 获得号码内容
			
		// Faces are taken to be 1 to 6, since each is used minus one as an array index below.
		int n1 = l.getN(0);																		
		int n2 = l.getN(1);
		int n3 = l.getN(2);
		int he = n1 + n2 + n3;
		
		int[] n = new int[3];																				//实例化总长度只有3   
		n[0] = n1;
		n[1] = n2;
		n[2] = n3;
		// The sorted copy serves the straight test and the span; n1 to n3 keep the draw order.
		Arrays.sort(n);                                                                                       //将三个数字进行排序。(升序)

		// Every slot is reset first because the row view may be recycled from another draw.
		mImageView[0].setVisibility(View.GONE);
		mImageView[1].setVisibility(View.GONE);
		mImageView[2].setVisibility(View.GONE);
		mImageView[3].setVisibility(View.GONE);
		mImageView[4].setVisibility(View.GONE);
		mImageView[5].setVisibility(View.GONE);
		mImageView[6].setImageResource(0);
		mImageView[7].setImageResource(0);
		mImageView[8].setImageResource(0);
		mImageView[9].setImageResource(0);
		mImageView[10].setImageResource(0);
		mImageView[11].setImageResource(0);
		// Marks the faces that appeared. For a pair the paired face also gets the num2 overlay:
		// 2,2,5 shows slots 1 and 4 and puts num2 in slot 7; a triple shows one face with num3.
		if (n1 == n2 && n2 == n3) {
			mImageView[n1 - 1].setVisibility(View.VISIBLE);
			mImageView[n1 - 1 + 6].setImageResource(R.drawable.num3);
		} else if (n1 == n2 && n2 != n3) {
			mImageView[n1 - 1].setVisibility(View.VISIBLE);
			mImageView[n1 - 1 + 6].setImageResource(R.drawable.num2);
			mImageView[n3 - 1].setVisibility(View.VISIBLE);
		} else if (n1 == n3 && n2 != n3) {
			mImageView[n1 - 1].setVisibility(View.VISIBLE);
			mImageView[n1 - 1 + 6].setImageResource(R.drawable.num2);
			mImageView[n2 - 1].setVisibility(View.VISIBLE);
		} else if (n2 == n3 && n1 != n2) {
			mImageView[n2 - 1].setVisibility(View.VISIBLE);
			mImageView[n2 - 1 + 6].setImageResource(R.drawable.num2);
			mImageView[n1 - 1].setVisibility(View.VISIBLE);
		} else {
			mImageView[n1 - 1].setVisibility(View.VISIBLE);
			mImageView[n2 - 1].setVisibility(View.VISIBLE);
			mImageView[n3 - 1].setVisibility(View.VISIBLE);
		}

		// When set, the three numbers are drawn as balls; otherwise columns 1 to 3 get the draw's
		// number strings.
		if (m_needShowBall) {
			
			// 显示号码
			Vector<LotteryNumObject> lotteryNumObjects = new Vector<LotteryNumObject>();
			LotteryNumObject lotteryNumObject1 = new LotteryNumObject(-1, n1, -1, m_Red, 18, 1);
			lotteryNumObjects.add(lotteryNumObject1);
			LotteryNumObject lotteryNumObject2 = new LotteryNumObject(-1, n2, -1, m_Red, 18, 2);
			lotteryNumObjects.add(lotteryNumObject2);
			LotteryNumObject lotteryNumObject3 = new LotteryNumObject(-1, n3, -1, m_Red, 18, 3);
			lotteryNumObjects.add(lotteryNumObject3);
			RowBallwithBall rowBallWithBall = (RowBallwithBall) convertView.findViewById(R.id.rowBallWithBall);
			rowBallWithBall.setNumbers(lotteryNumObjects, 42);
			rowBallWithBall.setMarginLeft(30);
		} else {
			
			mTextViewList[1].setText(l.getS(0));
			mTextViewList[2].setText(l.getS(1));
			mTextViewList[3].setText(l.getS(2));
		}
		// Sums run from 3 to 18.
		mTextViewList[4].setText("" + he);
		
		// 11 or more counts as big: 3,4,4 sums to 11 and marks column 5, while a sum of 10 marks
		// column 6 and clears column 5.
		if (he > 10) {
			mTextViewList[5].setText("大");
			mTextViewList[5].setBackgroundColor(Color.parseColor("#DFD1BD"));
			mTextViewList[6].setText("");
			mTextViewList[6].setBackgroundResource(0);
		} else {
			mTextViewList[5].setText("");
			mTextViewList[6].setText("小");
			mTextViewList[6].setBackgroundColor(Color.parseColor("#DFD1BD"));
			mTextViewList[5].setBackgroundResource(0);
		}
		// Sums are positive, so he % 2 is 0 or 1: a sum of 11 marks column 7 and 10 marks column
		// 8.
		if (he % 2 != 0) {
			mTextViewList[7].setText("单");
			mTextViewList[8].setText("");
			mTextViewList[7].setBackgroundColor(Color.parseColor("#1DB1A7"));
			mTextViewList[8].setBackgroundResource(0);
		} else {
			mTextViewList[7].setText("");
			mTextViewList[8].setText("双");
			mTextViewList[8].setBackgroundColor(Color.parseColor("#1DB1A7"));
			mTextViewList[7].setBackgroundResource(0);
		}
		
		// The form columns and their colours are cleared before the matching one is set, since a
		// recycled row keeps old marks.
		mTextViewList[9].setText("");
		mTextViewList[10].setText("");
		mTextViewList[11].setText("");
		mTextViewList[12].setText("");
		mTextViewList[13].setText("");
		mTextViewList[9].setBackgroundResource(0);
		mTextViewList[10].setBackgroundResource(0);
		mTextViewList[11].setBackgroundResource(0);
		mTextViewList[12].setBackgroundResource(0);
		mTextViewList[13].setBackgroundResource(0);
		
		for (int i = 9; i <= 13; i++) {
			mTextViewList[i].setTextColor(Color.BLACK);
		}
		mTextViewList[5].setTextColor(Color.BLACK);
		mTextViewList[6].setTextColor(Color.BLACK);

		// Exactly one branch runs: a triple marks column 9; all distinct marks columns 10 and 11,
		// plus 12 when the sorted faces step by one, as 3,4,5 does; any pair marks columns 13 and
		// 11.
		if (n1 == n2 && n2 == n3) {
			mTextViewList[9].setText("三同");
			mTextViewList[9].setBackgroundColor(Color.parseColor("#DFD1BD"));
		} else if (n1 != n2 && n2 != n3 && n1 != n3) {

			if (n[2] - n[1]==1 && n[1] - n[0]==1) {
				
				mTextViewList[12].setText("三连");
				mTextViewList[11].setText("二不同");
				mTextViewList[10].setText("三不同");
				mTextViewList[10].setBackgroundColor(Color.parseColor("#DFD1BD"));
				mTextViewList[11].setBackgroundColor(Color.parseColor("#DFD1BD"));
				mTextViewList[12].setBackgroundColor(Color.parseColor("#DFD1BD"));
			} else {

				mTextViewList[11].setText("二不同");
				mTextViewList[10].setText("三不同");
				mTextViewList[11].setBackgroundColor(Color.parseColor("#DFD1BD"));
				mTextViewList[10].setBackgroundColor(Color.parseColor("#DFD1BD"));
			}
		} else {

			mTextViewList[13].setText("二同");
			mTextViewList[11].setText("二不同");
			mTextViewList[11].setBackgroundColor(Color.parseColor("#DFD1BD"));
			mTextViewList[13].setBackgroundColor(Color.parseColor("#DFD1BD"));
		}
		// Span is the largest minus the smallest face: 2,5,3 sorts to 2,3,5 and gives 3.
		int k = n[2] - n[0];
		mTextViewList[14].setText("" + k);
		
		RowBall19 rowBall = (RowBall19) convertView.findViewById(R.id.row_ball);
		// -1 tells the row view there is no neighbour. Neighbours are read at lotteryId-1 and
		// lotteryId+1, which takes adjacent rows to hold adjacent ids.
		int previousNumber = -1;
		int nextNumber = -1;
		int currentNumber = k;
		
		// The first row has no previous draw and the last row no next one.
		if (position > 0) {
			previousNumber = getSpan ( mLotteries.get(lotteryId - 1).getN(0), mLotteries.get(lotteryId - 1).getN(1),mLotteries.get(lotteryId - 1).getN(2) );
		}
		if (position < mAdapter.getCount() - 1) {
			nextNumber = getSpan ( mLotteries.get(lotteryId + 1).getN(0) , mLotteries.get(lotteryId + 1).getN(1), mLotteries.get(lotteryId + 1).getN(2));
		}
		rowBall.setNumbers(currentNumber, previousNumber, nextNumber);

		RowBall21 rowBall2 = (RowBall21) convertView.findViewById(R.id.row_ball2);
		// The repeated face, or 0 when all three differ.
		int currentNumber2 = getEqual(n1,n2,n3);
		rowBall2.setNumbers(currentNumber2);
		
		RowBall22 rowBall3 = (RowBall22) convertView.findViewById(R.id.row_ball3);
		int previousNumber3 = -1;
		int nextNumber3 = -1;
		// Taken before he is reused below for the neighbours' sums, which would otherwise change
		// it; 3,4,4 gives 11 % 3 = 2.
		int currentNumber3 = he%3;
		if (position > 0) {
			he = mLotteries.get(lotteryId - 1).getN(0) + mLotteries.get(lotteryId - 1).getN(1) ;
			previousNumber3 = (he + mLotteries.get(lotteryId - 1).getN(2) ) %3;
		}
		if (position < mAdapter.getCount() - 1) {
			he = mLotteries.get(lotteryId + 1).getN(0) + mLotteries.get(lotteryId + 1).getN(1) ;
			nextNumber3 = (he + mLotteries.get(lotteryId + 1).getN(2) ) %3;
		}
		rowBall3.setNumbers(currentNumber3, previousNumber3, nextNumber3);
	}

	/**
	 * 获得三数中最大值与最小值之差。
	 */
	public int getSpan(int n1 ,int n2,int n3) {
		
		// Sorting a copy makes the argument order irrelevant: 6,1,4 becomes 1,4,6 and returns 5.
		int[] n = new int[3];
		n[0] = n1;
		n[1] = n2;
		n[2] = n3;
		Arrays.sort(n);
		int k = n[2] - n[0];
		return k;
	}

	/**
	 * 获得三数中重复的数字，无重复时返回0。
	 */
	public int getEqual(int n1 ,int n2,int n3) {
		// Pairs are checked in the order n1=n2, n1=n3, n2=n3; a triple stops at the first test and
		// returns n1, so 4,2,4 returns 4 and 1,2,3 returns 0.
		int k = 0;
		
		if (n1 == n2) {
			k = n1;
		} else if (n1 == n3) {
			k = n1;
		} else if (n2 == n3) {
			k = n2;
		}
		return k;
	}

	// 获得的数据
	int[]countList=new int[6];
	/**
	 * Per-face counts over the older window that getHot walks after the recent one.
	 */
	int[]countList2=new int[6];
	
	//遗漏数据
	//当期遗漏
	int[] countyilou=new int[6];
	/**
	 * Longest miss run per face in the recent window that was closed by a hit.
	 */
	int[] max=new int[6]; 
	
	//之前一段期数的遗漏
	int[] countyilou2=new int[6];
	/**
	 * Same as max, for the older window.
	 */
	int[] max2=new int[6];

	/**
	 * Counts, per face, how often it appeared and how long it went missing, over two windows
	 * walked from the newest draw backwards: first the recent startnum draws, then the
	 * Settings.MAX_LOTTERY_COUNT draws before them. Everything is zeroed first because these field
	 * arrays are reused on each refresh.
	 */
	public void getHot() {
		try {
			// 填0为默认值。
			for (int i = 0; i < countList.length; i++) {
				countList[i] = 0;
			}
			for (int i = 0; i < countList2.length; i++) {
				countList2[i] = 0;
			}
			Arrays.fill(countyilou, 0);
			Arrays.fill(max, 0);
			Arrays.fill(countyilou2, 0);
			Arrays.fill(max2, 0);
			int countTotal = mLotteries.size();
			// An mPeriod of 0 or 1 falls back to Settings.MAX_LOTTERY_COUNT; otherwise one less is
			// used, so 31 gives a 30-draw window.
			int startnum = mPeriod<=1 ? Settings.MAX_LOTTERY_COUNT:mPeriod-1;
			
			// If the history is shorter than the window, the index countTotal-1-i drops below
			// zero, the lookup throws and the empty catch ends the method with the counts gathered
			// so far.
			for (int i = 0 ; i < startnum ; i++) {
				Lottery l = mLotteries.get(countTotal - 1 - i);
				for (int j = 0; j < 3; j++) {     						// 每期3个号码
					
					// A face outside 1 to 6 would throw here and end the method the same way.
					countList[l.getN(j) - 1]++;
				}
				
				//计算遗漏值,每个遗漏值的时候,要和最大的遗漏值进行比较,如果大,则最大的遗漏值变为大的遗漏值,同时当前遗漏值清零。	
				//2.计算1遗漏值填充1
				if(l.getN(0) !=1 && l.getN(1) !=1 && l.getN(2) !=1){
					// Because the walk runs newest to oldest and a hit resets the counter, the
					// value left at the end is the run of misses at the oldest end of the window,
					// and max only sees runs closed by a hit. Newest to oldest miss, miss, hit,
					// miss for face 1 leaves countyilou[0] = 1 and max[0] = 2.
					countyilou[0]++;
				}else{
					if(max[0]<countyilou[0]){
						max[0]=countyilou[0];
					}
					countyilou[0]=0;
				
				}
				//2.计算2遗漏值填充1
				if(l.getN(0) !=2 && l.getN(1) !=2 && l.getN(2) !=2){
					countyilou[1]++;
				}else{
					if(max[1]<countyilou[1]){
						max[1]=countyilou[1];
					}
					countyilou[1]=0;
				
				}
				//2.计算3遗漏值填充1
				if(l.getN(0) !=3 && l.getN(1) !=3 && l.getN(2) !=3){
					countyilou[2]++;
				}else{
					if(max[2]<countyilou[2]){
						max[2]=countyilou[2];
					}
					countyilou[2]=0;
				
				}
				//2.计算4遗漏值填充1
				if(l.getN(0) !=4 && l.getN(1) !=4 && l.getN(2) !=4){
					countyilou[3]++;
				}else{
					if(max[3]<countyilou[3]){
						max[3]=countyilou[3];
					}
					countyilou[3]=0;
				}
				//2.计算5遗漏值填充1
				if(l.getN(0) !=5 && l.getN(1) !=5 && l.getN(2) !=5){
					countyilou[4]++;
				}else{
					if(max[4]<countyilou[4]){
						max[4]=countyilou[4];
					}
					countyilou[4]=0;
				}
				//2.计算6遗漏值填充1
				if(l.getN(0) !=6 && l.getN(1) !=6 && l.getN(2) !=6){
					countyilou[5]++;
				}else{
					if(max[5]<countyilou[5]){
						max[5]=countyilou[5];
					}
					countyilou[5]=0;
				}
			}
			
			//之前一段期数的数据
			for (int i = startnum ; i < Settings.MAX_LOTTERY_COUNT+startnum; i++) {
				// The older window starts right after the recent one, so the two share no draw;
				// finishing it needs startnum + MAX_LOTTERY_COUNT draws in the history.
				Lottery l = mLotteries.get(countTotal - 1 - i);
				for (int j = 0; j < 3; j++) {     						// 每期3个号码
					
					countList2[l.getN(j) - 1]++;
				}
				
				//2.计算1遗漏值填充1
				if(l.getN(0) !=1 && l.getN(1) !=1 && l.getN(2) !=1){
					// Same miss scheme as the recent window, kept in separate arrays.
					countyilou2[0]++;
				}else{
					if(max2[0]<countyilou2[0]){
						max2[0]=countyilou2[0];
					}
					countyilou2[0]=0;
				}
				//2.计算2遗漏值填充1
				if(l.getN(0) !=2 && l.getN(1) !=2 && l.getN(2) !=2){
					countyilou2[1]++;
				}else{
					if(max2[1]<countyilou2[1]){
						max2[1]=countyilou2[1];
					}
					countyilou2[1]=0;
				}
				//2.计算3遗漏值填充1
				if(l.getN(0) !=3 && l.getN(1) !=3 && l.getN(2) !=3){
					countyilou2[2]++;
				}else{
					if(max2[2]<countyilou2[2]){
						max2[2]=countyilou2[2];
					}
					countyilou2[2]=0;
				}
				//2.计算4遗漏值填充1
				if(l.getN(0) !=4 && l.getN(1) !=4 && l.getN(2) !=4){
					countyilou2[3]++;
				}else{
					if(max2[3]<countyilou2[3]){
						max2[3]=countyilou2[3];
					}
					countyilou2[3]=0;
				}
				//2.计算5遗漏值填充1
				if(l.getN(0) !=5 && l.getN(1) !=5 && l.getN(2) !=5){
					countyilou2[4]++;
				}else{
					if(max2[4]<countyilou2[4]){
						max2[4]=countyilou2[4];
					}
					countyilou2[4]=0;
				}
				//2.计算6遗漏值填充1
				if(l.getN(0) !=6 && l.getN(1) !=6 && l.getN(2) !=6){
					countyilou2[5]++;
				}else{
					if(max2[5]<countyilou2[5]){
						max2[5]=countyilou2[5];
					}
					countyilou2[5]=0;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 热温冷
	 * 近20期号码
	 */
	public void getHot3(){
		// This local array hides the field countList, so the 20-draw counts leave getHot's figures
		// untouched.
		int[] countList = new int[6];
		try {
			int countTotal = mLotteries.size();
			for (int i = 0 ; i < 20; i++) {
				Lottery l = mLotteries.get(countTotal - 1 - i);
				for (int j = 0; j < 3; j++) {     						// 每期3个号码
					countList[l.getN(j) - 1]++;
				}
			}
		} catch (Exception e) {
		}

		// Runs after the catch, so with fewer than 20 draws the partial counts are still shown.
		showHot(mHot1, countList[0]);
		showHot(mHot2, countList[1]);
		showHot(mHot3, countList[2]);
		showHot(mHot4, countList[3]);
		showHot(mHot5, countList[4]);
		showHot(mHot6, countList[5]);
	}
	
	/**
	 * Labels of the 17 pattern rows; index i here matches index i in countList3, countList4,
	 * yilouList and countyilou3, so all of them must keep this order.
	 */
	String[]name={ "三同","二同","三不同","全单","全双","全大","全小","11","22","33","44","55","66","123","234","345","456"};
	//全国彩定位获得的数据
	int[]countList3=new int[17];
	/**
	 * Pattern counts for the older window.
	 */
	int[]countList4=new int[17];
	
	//全国彩定位遗漏
	int[]yilouList=new int[17];
	/**
	 * Set to 1 once the backward walk reaches a draw that ends the row's current miss run; while
	 * it is 0, yilouList keeps counting.
	 */
	int[]flag=new int[17];
	/**
	 * Miss runs per pattern inside the recent window.
	 */
	int[]countyilou3=new int[17];
	/**
	 * Longest miss run per pattern in the recent window that was closed by a hit.
	 */
	int max3[]=new int[17];
	/**
	 * Classifies each draw into the 17 patterns of name and gathers counts for the recent and
	 * older windows, a miss run within the recent window, and each pattern's current miss over the
	 * whole history. Unlike getHot it loops over countTotal draws only, so a short history never
	 * indexes below zero; the older window just holds fewer draws.
	 */
	public void getHot2(){
		try{
			//填0为默认值。
			for(int i=0;i<countList3.length;i++){
				countList3[i]=0;
			}
			for(int i=0;i<countList4.length;i++){
				countList4[i]=0;
			}
			Arrays.fill(countyilou3, 0);
			Arrays.fill(max3, 0);
			//1:来给初始默认值。
			for(int i=0;i<yilouList.length;i++){
				yilouList[i]=0;
			}
			//1:来给初始默认值。
			for(int i=0;i<flag.length;i++){
				flag[i]=0;
			}
			int countTotal = mLotteries.size();
			// Same window rule as getHot.
			int startnum = mPeriod<=1 ? Settings.MAX_LOTTERY_COUNT:mPeriod-1;
			
			for (int i = 0 ; i < countTotal ; i++) {
				
				// Newest first, as in getHot.
				Lottery l = mLotteries.get(countTotal - 1 - i);
				int n1=l.getN(0);
				int n2=l.getN(1);
				int n3=l.getN(2);
				int[] n = new int[3];                                                                                       //实例化总长度只有3   
				n[0] = n1;
				n[1] = n2;
				n[2] = n3;
				Arrays.sort(n);  
				
				if(i<startnum){
					
					// This chain puts each draw in exactly one of triple, pair or all distinct:
					// 2,2,5 counts as a pair.
					if(n1 == n2 && n2 == n3){
					  countList3[0]++;
					}else if(( n1 == n2 && n2 != n3 ) || ( n2 == n3 && n1 != n2 ) || (n1 == n3 && n1 != n2)){
						
						countList3[1]++;
					}else if((n1 != n2 && n2 != n3 && n1 != n3) ||(n1 != n2 && n2 != n3 && n1 != n3)){
				        	
						countList3[2]++;
					}
					// The parity and range tests can both miss: 1,2,4 is neither all odd nor all
					// even, and 1,4,6 is neither all above 3 nor all 3 or below.
					if(n1%2 == 1 && n2%2 == 1 && n3%2 == 1){

						countList3[3]++;
					}else if(n1%2 == 0 && n2%2 == 0 && n3%2 == 0){
						
						countList3[4]++;						
					}
					if(n1 > 3 && n2 > 3 && n3 > 3){

						countList3[5]++;
					}else if(n1 <= 3 && n2 <= 3 && n3 <= 3){
						countList3[6]++;
					}
					// Rows 7 to 12 count a pair or triple of faces 1 to 6; a triple of 3s lands in
					// row 9.
					if( (n1 == n2 && n1 == 1) ||( (n2 == n3) && (n2 == 1))|| ((n1 == n3) && (n1 == 1))){

						countList3[7]++;
					}else if((n1 == n2 && n1 == 2) ||( (n2 == n3) && (n2 == 2))|| ((n1 == n3) && (n1 == 2))){

						countList3[8]++;
					}else if((n1 == n2 && n1 == 3) ||( (n2 == n3) && (n2 == 3))|| ((n1 == n3) && (n1 == 3))){
						
						countList3[9]++;
					}else if((n1 == n2 && n1 == 4) ||( (n2 == n3) && (n2 == 4))|| ((n1 == n3) && (n1 == 4))){
						
						countList3[10]++;
					}else if((n1 == n2 && n1 == 5) ||( (n2 == n3) && (n2 == 5))|| ((n1 == n3) && (n1 == 5))){

						countList3[11]++;
					}else if((n1 == n2 && n1 == 6) ||( (n2 == n3) && (n2 == 6))|| ((n1 == n3) && (n1 == 6))){

						countList3[12]++;
					}
					// Straights use the sorted copy, so 5,3,4 counts as 3,4,5 in row 15.
					if((n[0] == 1 && n[1] == 2 && n[2] == 3)){
						
						countList3[13]++;
					}else if((n[0] == 2 && n[1] == 3 && n[2] == 4)){
						
						countList3[14]++;
					}else if((n[0] == 3 && n[1] == 4 && n[2] == 5)){
						
						countList3[15]++;
					}else if((n[0] == 4 && n[1] == 5 && n[2] == 6)){
						
						countList3[16]++;
					}
					
					// Within the recent window each row counts misses newest to oldest and resets
					// on a hit, as getHot does per face.
					if( n1 == n2 && n2 == n3 ){

						if(max3[0]<countyilou3[0]){
							max3[0]=countyilou3[0];
						}
						countyilou3[0]=0;
					}else{
						countyilou3[0]++;
					}
					// Row 1's run grows on all-distinct draws and resets on any draw with a
					// repeat, triples included.
					if( ( n1 != n2 && n2 != n3 && n1 != n3 ) ){

						countyilou3[1]++;
					}else{
						if(max3[1]<countyilou3[1]){
							max3[1]=countyilou3[1];
						}
						countyilou3[1]=0;
					}
					// Row 2 is the reverse: it resets on an all-distinct draw.
					if( ( n1 != n2 && n2 != n3 && n1 != n3 ) ){

						if(max3[2]<countyilou3[2]){
							max3[2]=countyilou3[2];
						}
						countyilou3[2]=0;
					}else{
						countyilou3[2]++;
					}
					if( n1%2 == 1 && n2%2 == 1 && n3%2 == 1){

						if(max3[3]<countyilou3[3]){
							max3[3]=countyilou3[3];
						}
						countyilou3[3]=0;
					}else{
						countyilou3[3]++;						
					}
					if( n1%2 == 0 && n2%2 == 0 && n3%2 == 0){

						if(max3[4]<countyilou3[4]){
							max3[4]=countyilou3[4];
						}
						countyilou3[4]=0;
					}else{
						countyilou3[4]++;
					}
					if( n1 > 3 && n2 > 3 && n3 > 3){
						
						if(max3[5]<countyilou3[5]){
							max3[5]=countyilou3[5];
						}
						countyilou3[5]=0;
					}else{
						countyilou3[5]++;
					}
					if( n1 <= 3 && n2 <= 3 && n3 <= 3){
						
						if(max3[6]<countyilou3[6]){
							max3[6]=countyilou3[6];
						}
						countyilou3[6]=0;
					}else{
						countyilou3[6]++;
					}
					if((n2 == n3 && n2 == 1) || (n1 == n3 && n1 == 1) || (n1 == n2 && n1 == 1)){

						if(max3[7]<countyilou3[7]){
							max3[7]=countyilou3[7];
						}
						countyilou3[7]=0;
					}else{
						countyilou3[7]++;
					}
					if((n2 == n3 && n2 == 2) || (n1 == n3 && n1 == 2) || (n1 == n2 && n1 == 2)){

						if(max3[8]<countyilou3[8]){
							max3[8]=countyilou3[8];
						}
						countyilou3[8]=0;
					}else{
						countyilou3[8]++;
					}
					if((n2 == n3 && n2 == 3) || (n1 == n3 && n1 == 3) || (n1 == n2 && n1 == 3)){
						
						if(max3[9]<countyilou3[9]){
							max3[9]=countyilou3[9];
						}
						countyilou3[9]=0;
					}else{
						countyilou3[9]++;
					}
					if((n2 == n3 && n2 == 4) || (n1 == n3 && n1 == 4) || (n1 == n2 && n1 == 4)){

						if(max3[10]<countyilou3[10]){
							max3[10]=countyilou3[10];
						}
						countyilou3[10]=0;
					}else{
						countyilou3[10]++;
					}
					if((n2 == n3 && n2 == 5) || (n1 == n3 && n1 == 5) || (n1 == n2 && n1 == 5)){

						if(max3[11]<countyilou3[11]){
							max3[11]=countyilou3[11];
						}
						countyilou3[11]=0;
					}else{
						countyilou3[11]++;
					}
					if((n2 == n3 && n2 == 6) || (n1 == n3 && n1 == 6) || (n1 == n2 && n1 == 6)){

						if(max3[12]<countyilou3[12]){
							max3[12]=countyilou3[12];
						}
						countyilou3[12]=0;
					}else{
						countyilou3[12]++;
					}

					if((n[0] == 1 && n[1] == 2 && n[2] == 3)){

						if(max3[13]<countyilou3[13]){
							max3[13]=countyilou3[13];
						}
						countyilou3[13]=0;
					}else{
						countyilou3[13]++;
					}
					if((n[0] == 2 && n[1] == 3 && n[2] == 4)){

						if(max3[14]<countyilou3[14]){
							max3[14]=countyilou3[14];
						}
						countyilou3[14]=0;
					}else{
						countyilou3[14]++;
					}
					if((n[0] == 3 && n[1] == 4 && n[2] == 5)){

						if(max3[15]<countyilou3[15]){
							max3[15]=countyilou3[15];
						}
						countyilou3[15]=0;
					}else{
						countyilou3[15]++;
					}
					if((n[0] == 4 && n[1] == 5 && n[2] == 6)){

						if(max3[16]<countyilou3[16]){
							max3[16]=countyilou3[16];
						}
						countyilou3[16]=0;
					}else{
						countyilou3[16]++;
					}				
				}

				//之前一段期数的数据
				if(i<startnum+Settings.MAX_LOTTERY_COUNT && i>=startnum){
					
					// Older window: the same classification as above into countList4, with no miss
					// run.
					if(n1 == n2 && n2 == n3){
					  countList4[0]++;
					}else if(( n1 == n2 && n2 != n3 ) || ( n2 == n3 && n1 != n2 ) || (n1 == n3 && n1 != n2)){
						
						countList4[1]++;
					}else if((n1 != n2 && n2 != n3 && n1 != n3) ||(n1 != n2 && n2 != n3 && n1 != n3)){
						
						countList4[2]++;
					}
					if(n1%2 == 1 && n2%2 == 1 && n3%2 == 1){
						
						countList4[3]++;
					}else if(n1%2 == 0 && n2%2 == 0 && n3%2 == 0){
						
						countList4[4]++;
					}
					if(n1 > 3 && n2 > 3 && n3 > 3){
						
						countList4[5]++;
					}else if(n1 <= 3 && n2 <= 3 && n3 <= 3){
						
						countList4[6]++;
					}
					if( (n1 == n2 && n1 == 1) ||( (n2 == n3) && (n2 == 1))|| ((n1 == n3) && (n1 == 1))){
						
						countList4[7]++;
					}else if((n1 == n2 && n1 == 2) ||( (n2 == n3) && (n2 == 2))|| ((n1 == n3) && (n1 == 2))){
						
						countList4[8]++;
					}else if((n1 == n2 && n1 == 3) ||( (n2 == n3) && (n2 == 3))|| ((n1 == n3) && (n1 == 3))){
						
						countList4[9]++;
					}else if((n1 == n2 && n1 == 4) ||( (n2 == n3) && (n2 == 4))|| ((n1 == n3) && (n1 == 4))){
						
						countList4[10]++;
					}else if((n1 == n2 && n1 == 5) ||( (n2 == n3) && (n2 == 5))|| ((n1 == n3) && (n1 == 5))){
						
						countList4[11]++;
					}else if((n1 == n2 && n1 == 6) ||( (n2 == n3) && (n2 == 6))|| ((n1 == n3) && (n1 == 6))){
						
						countList4[12]++;
					}
					if((n[0] == 1 && n[1] == 2 && n[2] == 3)){
						
						countList4[13]++;
					}else if((n[0] == 2 && n[1] == 3 && n[2] == 4)){
						
						countList4[14]++;
					}else if((n[0] == 3 && n[1] == 4 && n[2] == 5)){
						
						countList4[15]++;
					}else if((n[0] == 4 && n[1] == 5 && n[2] == 6)){
						
						countList4[16]++;
					}
				}
				
				
				//计算遗漏
				for(int j=0;j<flag.length;j++){
					if(flag[j]==0){//表示开始计算当期的遗漏值         下面判断当前位置是否中
						if(j==0){
							if(n1 == n2 && n2 == n3){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==1){
							// For row 1 the count grows on all-distinct draws and stops at the
							// first draw with any repeat.
							if(n1 != n2 && n2 != n3 && n1 != n3){
								yilouList[j]++;
							}else{
								flag[j]=1;
							}
						}else if(j==2){
							if((n1 != n2 && n2 != n3 && n1 != n3) ||(n1 != n2 && n2 != n3 && n1 != n3)){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==3){
							if(n1%2 == 1 && n2%2 == 1 && n3%2 == 1){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==4){
							if(n1%2 == 0 && n2%2 == 0 && n3%2 == 0){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==5){
							if(n1 > 3 && n2 > 3 && n3 > 3){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==6){
							if(n1 <= 3 && n2 <= 3 && n3 <= 3){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==7){
							if( (n1 == n2 && n1 == 1) ||( (n2 == n3) && (n2 == 1))|| ((n1 == n3) && (n1 == 1))){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==8){
							if((n1 == n2 && n1 == 2) ||( (n2 == n3) && (n2 == 2))|| ((n1 == n3) && (n1 == 2))){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==9){
							if((n1 == n2 && n1 == 3) ||( (n2 == n3) && (n2 == 3))|| ((n1 == n3) && (n1 == 3))){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==10){
							if((n1 == n2 && n1 == 4) ||( (n2 == n3) && (n2 == 4))|| ((n1 == n3) && (n1 == 4))){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==11){
							if((n1 == n2 && n1 == 5) ||( (n2 == n3) && (n2 == 5))|| ((n1 == n3) && (n1 == 5))){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==12){
							if((n1 == n2 && n1 == 6) ||( (n2 == n3) && (n2 == 6))|| ((n1 == n3) && (n1 == 6))){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==13){
							if((n[0] == 1 && n[1] == 2 && n[2] == 3)){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==14){
							if((n[0] == 2 && n[1] == 3 && n[2] == 4)){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==15){
							if((n[0] == 3 && n[1] == 4 && n[2] == 5)){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}else if(j==16){
							if((n[0] == 4 && n[1] == 5 && n[2] == 6)){
								flag[j]=1;
							}else{
								yilouList[j]++;
							}
						}
					
					}
				}
				//end计算
			}
			
			if(flag[0]==0&&flag[1]==0&&flag[2]==0&&flag[3]==0&&flag[4]==0&&flag[5]==0&&flag[6]==0&&flag[7]==0&&flag[8]==0&&flag[9]==0&&flag[10]==0&&flag[11]==0&&flag[12]==0&&flag[13]==0&&flag[14]==0&&flag[15]==0&&flag[16]==0){
			}
		}catch(Exception e ){
			
		}
	}
	
	/**
	 * 更新走势图
	 */
	@Override
	protected void executeBCReceiver() {

		// Same rebuild as refreshListViewNew but without its null check, so this must not run
		// before onCreate has set up the adapters and lists.
		mAdapter = null;
		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
		getHot();
		getHot2();
		getHot3();
		mMyAdapter.notifyDataSetChanged();
		mMyAdapter2.notifyDataSetChanged();
	}
	
	@Override
	protected String getPageName() {
		return "chart11";
	}

	@Override
	public void getMissInfo() {

	}
	
	/**
	 * Face table: one row per face 1 to 6, position being the face minus one, showing the recent
	 * and older counts and miss runs from getHot.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return 6;
		}
		@Override
		public Object getItem(int item) {
			return item;
		}
		
		@Override
		public long getItemId(int id) {
			return id;
		}
		
		@Override
		public View getView(int position, View convertView,ViewGroup parent) {
			ViewHolder holder;

			if ( convertView == null) {
				holder = new ViewHolder();
				// Inflated only when there is no view to reuse; the holder kept as the tag saves
				// the lookups on reuse.
				convertView = getLayoutInflater().inflate(R.layout.list_item_chart11_2, null);
				
				holder.image1 = (ImageView)convertView.findViewById(R.id.item_1);
				holder.item1 = (TextView)convertView.findViewById(R.id.item_2);
				holder.item2 = (TextView)convertView.findViewById(R.id.item_3);
			
				holder.item3 = (TextView)convertView.findViewById(R.id.item_4);
				holder.item4 = (TextView)convertView.findViewById(R.id.item_5);
				convertView.setTag (holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (position == 0) {
				
				// Each position shows the matching die; getCount of 6 keeps positions within 0 to
				// 5.
				holder.image1.setImageResource(R.drawable.dice1);
			} else if (position == 1) {
				
				holder.image1.setImageResource(R.drawable.dice2);
			} else if (position == 2) {
				
				holder.image1.setImageResource(R.drawable.dice3);
			} else if (position == 3) {
				
				holder.image1.setImageResource(R.drawable.dice4);
			} else if (position == 4) {
				
				holder.image1.setImageResource(R.drawable.dice5);
			} else if (position == 5) {
				
				holder.image1.setImageResource(R.drawable.dice6);
			}

			// These read the field arrays directly, so getHot must have run before the list is
			// notified.
			holder.item1.setText(""+countList[position]);
			holder.item2.setText(""+countList2[position]);

			holder.item3.setText(""+countyilou[position]);
			holder.item4.setText(""+countyilou2[position]);
			return convertView;
		}

		class ViewHolder {
			TextView item1;
			TextView item2;
			TextView item3;
			TextView item4;
			ImageView image1;
		}
	}

	/**
	 * Pattern table of 17 rows labelled from name, showing counts for both windows, the current
	 * miss from yilouList and the recent-window run from countyilou3.
	 */
	class MyAdapter2 extends BaseAdapter {

		@Override
		public int getCount() {
			return 17;
		}
		@Override
		public Object getItem(int item) {
			return item;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.list_item_chart11_4, null);
				holder.item1 = (TextView) convertView.findViewById(R.id.item_1);
				holder.item2 = (TextView) convertView.findViewById(R.id.item_2);
				holder.item3 = (TextView) convertView.findViewById(R.id.item_3);
				holder.item4 = (TextView)convertView.findViewById(R.id.item_4);
				holder.item5 = (TextView)convertView.findViewById(R.id.item_5);
				convertView.setTag( holder );
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Shades alternate groups in the order of name: rows 0 to 2 form, 3 to 6 parity and
			// size, 7 to 12 pairs, 13 to 16 straights. Every branch sets a background because the
			// view may be reused.
			if (position < 3) {

				convertView.setBackgroundColor(Color.parseColor("#EFEFEF"));
			} else if (position < 7) {

				convertView.setBackgroundResource(0);
			} else if (position < 13) {

				convertView.setBackgroundColor(Color.parseColor("#EFEFEF"));
			} else {

				convertView.setBackgroundResource(0);
			}
			
			holder.item1.setText(name[position]);

			holder.item2.setText(""+countList3[position]);
			holder.item3.setText(""+countList4[position]);	
			holder.item4.setText(""+yilouList[position]);
			holder.item5.setText(""+countyilou3[position]);
			return convertView;

		}
		class ViewHolder {
			TextView item1;
			TextView item2;
			TextView item3;
			TextView item4;
			TextView item5;
		}
	
	}

	/**
	 * Main chart adapter over draw ids; each row is bound by loading its cells into the shared
	 * fields and then calling getListViewItem.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {
		
		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}

		@Override
		public int getCount() {
			return super.getCount() == 0 ? 0 : super.getCount();
		}

		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// first_tag 2 marks a row inflated here, with its own 15-cell array stored under
			// second_tag. A null view or one tagged 1 gets a new row; any other reused view
			// restores its stored array into mTextViewList.
			if (convertView == null) {
				
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart11, null);
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[15];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);
			} else if ((Integer) convertView.getTag(R.id.first_tag) == 1) {
				
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart11, null);
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[15];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);
			} else {

				mTextViewList = (TextView[]) convertView.getTag(R.id.second_tag);
				// Still needed on reuse because mImageView is not stored in the row and still
				// holds the previous row's images.
				setTextViewList(convertView);
			}

			// Each time the last row, the newest draw, is bound, setLottery from the base class
			// receives that draw and its id.
			if (position == getCount() - 1) { 
				
				int lotteryId = getItem(getCount() - 1);
				Lottery l = mLotteries.get(lotteryId);
				setLottery(l, lotteryId);
			}

			ViewGroup.LayoutParams para;
			para = (ViewGroup.LayoutParams) mTextViewList[0].getLayoutParams();											// 获得文本期数
			// 29.5 dip is converted to pixels and rounded; setTextSize(14) is in scaled pixels.
			para.height = Math.round(Common.dip2px(mContext, 29.5f));													// 调整显示高度
			mTextViewList[0].setLayoutParams(para);																								// 重新赋值
			mTextViewList[0].setTextSize(14);																									// 文本大小

			int lotteryId = getItem(position);																								// 获得具体开奖号列表
			Lottery l = mLotteries.get(lotteryId);                                                          									// 获得开奖号码

			// For lottery type 512 the period goes through Common.getPeriod and only its last
			// three characters show, so a value printing as 12345 shows 345; the printed value
			// needs at least three characters.
			if (Settings.get().getLotteryType() == 512) {
				
				String str = "" + Common.getPeriod(l.getPeriodString());
				mTextViewList[0].setText(str.subSequence(str.length() - 3, str.length()));
			} else {
				mTextViewList[0].setText(l.getShortPeriodString());	
			}
			
			// Must follow the cell loading above, because getListViewItem writes through the
			// shared arrays that now point at this row.
			getListViewItem(position, convertView, this);															// 获得每个所选期数值。
			return convertView;
		}
	}
}
