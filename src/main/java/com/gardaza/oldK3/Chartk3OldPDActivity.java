/*
 * Builds a chart screen for three-dice draws: a scrolling list with one row per draw, plus two
 * summary tables of counts and miss runs. onCreate and executeBDreceiver both rebuild the draw
 * adapter, pass the newest draw to setLottery, and recompute statistics with getHot, getHot2 and
 * getHot3 before the lists show them. getHot fills per-face arrays read by MyAdapter, getHot2
 * fills 17 pattern-category arrays read by MyAdapter2, and getHot3 colours six hot cells from the
 * newest 20 draws. The row adapter and getListViewItem share the mTextViewList and mImageView
 * fields, so setTextViewList must bind a row's views before that row is filled.
 */
package com.gardaza.oldK3;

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
import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.R;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads the draw data through mLotteries (looked up by id), mLotteryIds (row order, newest last)
 * and mPeriod, none of which are declared in this class.
 */
@SuppressLint("NewApi")
public class Chartk3OldPDActivity extends BaseOldChartActivity {

	/**
	 * Adapter for the per-draw list; executeBDreceiver replaces it on each refresh.
	 */
	private LotteryAdapter mAdapter;
	/**
	 * Indexes 0-5 are the face icons for faces 1-6, and 6-11 are the count badges beside them. The
	 * array is rebound for every row in getView, so it only refers to the row currently being
	 * bound.
	 */
	protected ImageView[] mImageView = new ImageView[12];
	/**
	 * Cells of the row being bound: 0 period, 1-3 dice, 4 sum, 5/6 big/small, 7/8 odd/even, 9-13
	 * pattern tags, 14 span. Each row view also keeps its own array in its second_tag.
	 */
	protected TextView[] mTextViewList;
	/**
	 * Six cells for faces 1-6, filled and coloured by getHot3 through showHot.
	 */
	private TextView mHot1;
	private TextView mHot2;
	private TextView mHot3;
	private TextView mHot4;
	private TextView mHot5;
	private TextView mHot6;
	/**
	 * mListView lists the draws, mListView2 is the six-row face table, and mListView3 is the
	 * 17-row pattern table.
	 */
	private ListView mListView;
	private ListView mListView2;
	private ListView mListView3;
	/**
	 * Per-face appearance counts, indexed face - 1, with every die counted so a triple adds 3.
	 * countList covers the first window in getHot; countList2 covers the MAX_LOTTERY_COUNT older
	 * draws after it.
	 */
	int[] countList = new int[6];
	int[] countList2 = new int[6];
	/**
	 * Running count of draws without the face, scanned from newest to older and reset to 0 when
	 * the face shows. After the scan it holds the length of the last open run at the older end of
	 * the window. max is raised only when an appearance closes a run.
	 */
	int[] countyilou = new int[6];
	int[] max = new int[6];
	int[] countyilou2 = new int[6];
	int[] max2 = new int[6];


	/**
	 * The same statistics for the 17 categories in name, computed by getHot2: countList3 and
	 * countList4 are the two window tallies, yilouList is the draws since each category was last
	 * seen, and flag marks a category as already seen.
	 */
	int[] countyilou3 = new int[17];
	int[] max3 = new int[17];
	int[] countList3 = new int[17];
	int[] countList4 = new int[17];
	int[] yilouList = new int[17];
	int flag[] = new int[17];
	private MyAdapter mMyAdapter;
	private MyAdapter2 mMyAdapter2;

	/**
	 * Row labels for MyAdapter2. Each index matches the same index in countList3, countList4,
	 * yilouList and countyilou3.
	 */
	String name[] = { "三同", "二同", "三不同", "全单", "全双", "全大", "全小", "11", "22",
			"33", "44", "55", "66", "123", "234", "345", "456" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mHot1 = (TextView) findViewById(R.id.hot_1);
		mHot2 = (TextView) findViewById(R.id.hot_2);
		mHot3 = (TextView) findViewById(R.id.hot_3);
		mHot4 = (TextView) findViewById(R.id.hot_4);
		mHot5 = (TextView) findViewById(R.id.hot_5);
		mHot6 = (TextView) findViewById(R.id.hot_6);

		// The newest draw sits at the last position, so setLottery receives the newest draw; this
		// is skipped when there are no draws.
		mAdapter = new LotteryAdapter(mLotteryIds);
		if (mAdapter.getCount() > 0)
			setLottery(mLotteries.get(mAdapter.getItem(mAdapter.getCount() - 1)));
		// Statistics are computed before the summary adapters are attached, so their first getView
		// calls already see filled arrays.
		getHot();
		getHot2();
		
		mMyAdapter = new MyAdapter();
		mMyAdapter2 = new MyAdapter2();
		mListView = (ListView) findViewById(R.id.listview);
		mListView2 = (ListView) findViewById(R.id.listview2);
		mListView3 = (ListView) findViewById(R.id.listview3);
		// Adapters are attached on the main thread 50 ms later, and the draw list is scrolled to
		// its last (newest) row. With no draws, setSelection receives -1.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mListView.setAdapter(mAdapter);
				mListView.setSelection(mAdapter.getCount() - 1);

				mListView2.setAdapter(mMyAdapter);
				mListView3.setAdapter(mMyAdapter2);
				// listView默认获得焦点，所以要取消获得焦点。
				mListView.setFocusable(false);
				mListView2.setFocusable(false);
				mListView3.setFocusable(false);
			}
		}, 50);
		
		// getHot3 needs the mHot cells found above, but not the list adapters, so it can run
		// before the delayed post fires.
		getHot3();
		
		// The version label is optional; any failure here, such as the view being absent, is
		// ignored.
		try {
			TextView zhantai = (TextView)findViewById(R.id.zhantai);
			zhantai.setVisibility(View.VISIBLE);
			zhantai.setText("当前版本: "+Common.getVerion(mContext));
		} catch (Exception e) {
			
		}
		

	}

	/**
	 * Colours a count by fixed thresholds: 16 or more is red, 13-15 orange, 7 or less olive, and
	 * 8-12 light with dark text. getHot3 passes counts over 20 draws, which is 60 dice, or 10 per
	 * face on average; so 17 shows red and 10 shows light.
	 */
	public void showHot(TextView tv, int num) {
		if (num >= 16) {
			// red
			tv.setBackgroundColor(Color.parseColor("#CC3300"));
			tv.setTextColor(Color.parseColor("#ffffff"));
		} else if (num >= 13) {
			// orange
			tv.setBackgroundColor(Color.parseColor("#FF6600"));
			tv.setTextColor(Color.parseColor("#ffffff"));
		} else if (num <= 7) {
			tv.setBackgroundColor(Color.parseColor("#A9A941"));
			tv.setTextColor(Color.parseColor("#ffffff"));
		} else {
			tv.setBackgroundColor(Color.parseColor("#EBF3FF"));
			tv.setTextColor(Color.parseColor("#272727"));
		}
		tv.setText("" + num);
	}

	/**
	 * mTextViewList must already hold an array of at least 15 before this call. The lookups
	 * overwrite the shared arrays in place for the given row view.
	 */
	protected void setTextViewList(View view) {
		mTextViewList[0] = (TextView) view.findViewById(R.id.item_1);
		mTextViewList[1] = (TextView) view.findViewById(R.id.item_2);
		mTextViewList[2] = (TextView) view.findViewById(R.id.item_3);
		mTextViewList[3] = (TextView) view.findViewById(R.id.item_4);
		mTextViewList[4] = (TextView) view.findViewById(R.id.item_5);
		mTextViewList[5] = (TextView) view.findViewById(R.id.item_6);
		mTextViewList[6] = (TextView) view.findViewById(R.id.item_7);
		mTextViewList[7] = (TextView) view.findViewById(R.id.item_8);
		mTextViewList[8] = (TextView) view.findViewById(R.id.item_9);
		mTextViewList[9] = (TextView) view.findViewById(R.id.item_10);
		mTextViewList[10] = (TextView) view.findViewById(R.id.item_11);
		mTextViewList[11] = (TextView) view.findViewById(R.id.item_12);
		mTextViewList[12] = (TextView) view.findViewById(R.id.item_13);
		mTextViewList[13] = (TextView) view.findViewById(R.id.item_14);
		mTextViewList[14] = (TextView) view.findViewById(R.id.item_15);

		mImageView[0] = (ImageView) view.findViewById(R.id.dice1);
		mImageView[1] = (ImageView) view.findViewById(R.id.dice2);
		mImageView[2] = (ImageView) view.findViewById(R.id.dice3);
		mImageView[3] = (ImageView) view.findViewById(R.id.dice4);
		mImageView[4] = (ImageView) view.findViewById(R.id.dice5);
		mImageView[5] = (ImageView) view.findViewById(R.id.dice6);
		mImageView[6] = (ImageView) view.findViewById(R.id.num1);
		mImageView[7] = (ImageView) view.findViewById(R.id.num2);
		mImageView[8] = (ImageView) view.findViewById(R.id.num3);
		mImageView[9] = (ImageView) view.findViewById(R.id.num4);
		mImageView[10] = (ImageView) view.findViewById(R.id.num5);
		mImageView[11] = (ImageView) view.findViewById(R.id.num6);
	}

	/**
	 * Fills one draw row through the shared view arrays, so setTextViewList must have bound this
	 * row first. n1..n3 keep draw order, while n is a sorted copy used for the straight check and
	 * the span.
	 */
	protected void getListViewItem(int position, final View listItemView,
			final LotteryAdapter adapter) {
		int lotteryId = adapter.getItem(position);
		Lottery l = mLotteries.get(lotteryId);
		int n1 = l.getN(0);
		int n2 = l.getN(1);
		int n3 = l.getN(2);
		int he = n1 + n2 + n3;
		int[] n = { n1, n2, n3 };
		Arrays.sort(n);
		// Rows are recycled, so all face icons are hidden and all badges cleared before this
		// draw's faces are shown.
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
		// A triple shows one icon with the num3 badge. A pair shows the paired face with num2 plus
		// the single face. Three distinct faces show three plain icons. For example, 2,5,2 takes
		// the n1 == n3 branch: icon 1 gets badge 7 with num2, and icon 4 shows the 5.
		if (n1 == n2 && n2 == n3) {
			mImageView[n1 - 1].setVisibility(View.VISIBLE);
			mImageView[n1 - 1 + 6].setImageResource(R.drawable.num3);
		} else if (n1 == n2 && n2 != n3) {
			mImageView[n1 - 1].setVisibility(View.VISIBLE);
			mImageView[n1 - 1 + 6].setImageResource(R.drawable.num2);
			mImageView[n3 - 1].setVisibility(View.VISIBLE);
		} else if (n1 == n3 && (n2 != n3)) {
			mImageView[n1 - 1].setVisibility(View.VISIBLE);
			mImageView[n1 - 1 + 6].setImageResource(R.drawable.num2);
			mImageView[n2 - 1].setVisibility(View.VISIBLE);
		} else if (n2 == n3 && (n1 != n2)) {
			mImageView[n2 - 1].setVisibility(View.VISIBLE);
			mImageView[n2 - 1 + 6].setImageResource(R.drawable.num2);
			mImageView[n1 - 1].setVisibility(View.VISIBLE);
		} else {
			mImageView[n1 - 1].setVisibility(View.VISIBLE);
			mImageView[n2 - 1].setVisibility(View.VISIBLE);
			mImageView[n3 - 1].setVisibility(View.VISIBLE);
		}

		mTextViewList[1].setText(l.getS(0));
		mTextViewList[2].setText(l.getS(1));
		mTextViewList[3].setText(l.getS(2));
		mTextViewList[4].setText(he + "");
		// The sum ranges from 3 to 18, so 11-18 counts as big and 3-10 as small. For example,
		// 4+3+4 = 11 is big and odd.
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

		// All pattern cells are blanked first because a recycled row may still show the tags of
		// another draw.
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
		// A triple tags only cell 9. Three distinct faces tag cells 10 and 11, and also cell 12
		// when the sorted faces step by 1, e.g. 3,5,4 sorted to 3,4,5. A pair tags cells 13 and
		// 11.
		if (n1 == n2 && n2 == n3) {
			mTextViewList[9].setText("三同");
			mTextViewList[9].setBackgroundColor(Color.parseColor("#DFD1BD"));
		} else {
			if (!(n1 == n2 || n2 == n3 || n1 == n3)) {
				if (n[2] - n[1] == 1 && n[1] - n[0] == 1) {
					mTextViewList[12].setText("三连");
					mTextViewList[11].setText("二不同");
					mTextViewList[10].setText("三不同");
					mTextViewList[10]
							.setBackgroundColor(Color.parseColor("#DFD1BD"));
					mTextViewList[11]
							.setBackgroundColor(Color.parseColor("#DFD1BD"));
					mTextViewList[12]
							.setBackgroundColor(Color.parseColor("#DFD1BD"));
				} else {
					mTextViewList[11].setText("二不同");
					mTextViewList[10].setText("三不同");
					mTextViewList[11]
							.setBackgroundColor(Color.parseColor("#DFD1BD"));
					mTextViewList[10]
							.setBackgroundColor(Color.parseColor("#DFD1BD"));
				}
			} else {
				mTextViewList[13].setText("二同");
				mTextViewList[11].setText("二不同");
				mTextViewList[11].setBackgroundColor(Color.parseColor("#DFD1BD"));
				mTextViewList[13].setBackgroundColor(Color.parseColor("#DFD1BD"));
			}
		}
		// Span is the largest face minus the smallest, e.g. 1,6,3 gives 5; a triple gives 0.
		int k = n[2] - n[0];
		mTextViewList[14].setText(k + "");

		RowBall19 rowBall = (RowBall19) listItemView
				.findViewById(R.id.row_ball);

		int spanBefore = 0;
		int spanAfter = -1;
		int spanCur = k;

		// Neighbouring draws are looked up as lotteryId - 1 and lotteryId + 1, which assumes
		// adjacent rows hold consecutive ids. When a condition fails, the previous value stays 0
		// and the next -1 (no line down).
		if (position > 0) {
			spanBefore = getSpan(mLotteries.get(lotteryId - 1).getN(0),
					mLotteries.get(lotteryId - 1).getN(1), mLotteries
							.get(lotteryId - 1).getN(2));
		}
		if (position < adapter.getCount() - 1) {
			spanAfter = getSpan(mLotteries.get(lotteryId + 1).getN(0),
					mLotteries.get(lotteryId + 1).getN(1), mLotteries.get(
							lotteryId + 1).getN(2));
		}

		// The span trend cell receives the current span plus the previous and next draws' spans.
		rowBall.setNumbers(spanCur, spanBefore, spanAfter);

		RowBall21 rowBall2 = (RowBall21) listItemView
				.findViewById(R.id.row_ball2);

		// The repeated face, or 0 when all three faces differ.
		int equal = getEqual(n1, n2, n3);
		rowBall2.setNumbers(equal);

		
		
		RowBall22 rowBall3 = (RowBall22) listItemView
				.findViewById(R.id.row_ball3);

		// Sums mod 3 for the current (equal3), previous (equal2, default 0) and next (equal4,
		// default -1) draws, found by the same neighbour lookup as the spans. For example, a sum
		// of 11 gives 2.
		int equal2 = 0;
		int equal4 = -1;
		int equal3 = he%3;
		if (position > 0) {
			int m1 = mLotteries.get(lotteryId - 1).getN(0) + mLotteries.get(lotteryId - 1).getN(1); 
			equal2 = (m1 + mLotteries.get(lotteryId - 1).getN(2)) % 3;
		}
		if (position < adapter.getCount() - 1) {
			int m1 = mLotteries.get(lotteryId + 1).getN(0) + mLotteries.get(lotteryId + 1).getN(1); 
			equal4 = (m1 + mLotteries.get(lotteryId + 1).getN(2)) % 3;
		}
		rowBall3.setNumbers(equal3, equal2, equal4);		
	}

	/**
	 * Order of arguments does not matter because they are sorted first, e.g. (4,2,6) becomes 2,4,6
	 * and returns 4.
	 */
	public int getSpan(int n1, int n2, int n3) {
		int[] n = { n1, n2, n3 };
		Arrays.sort(n);
		int k = n[2] - n[0];
		return k;
	}

	/**
	 * Returns the face of any pair, which also covers a triple, e.g. (3,5,5) returns 5 through the
	 * n2 == n3 branch; three distinct faces return 0.
	 */
	public int getEqual(int n1, int n2, int n3) {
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

	public void getHot() {
		// All six arrays are cleared so repeated calls from executeBDreceiver do not add onto
		// earlier totals.
		int i = 0;
		try {
			for (i = 0; i < countList.length; i++) {
				countList[i] = 0;
			}
			for (i = 0; i < countList2.length; i++) {
				countList2[i] = 0;
			}
			Arrays.fill(countyilou, 0);
			Arrays.fill(countyilou2, 0);
			Arrays.fill(Chartk3OldPDActivity.this.max, 0);
			Arrays.fill(max2, 0);

			Lottery lottery = null;
			// This local max hides the max field, so the field is reached as
			// Chartk3OldPDActivity.this.max inside the loops.
			int max = mLotteries.size();
			int mm = 0;
			// The window size is mPeriod - 1 (for 512 the newest draw's short period), or
			// MAX_LOTTERY_COUNT when mPeriod is 0 or 1. For
			// example, mPeriod 31 uses the newest 30 draws.
			if (mPeriod <= 1) {
				mm = Settings.MAX_LOTTERY_COUNT;
			} else {
				mm = getTodayCount();
			}

			// i = 0 is the newest draw, at index size - 1. If fewer draws exist than the window
			// needs, the lookup fails, and the catch at the end keeps whatever counts were
			// reached.
			for (i = 0; i < mm; i++) {
				lottery = mLotteries.get(max - 1 - i);
				for (int j = 0; j < 3; j++) {
					// Faces are used as index face - 1, so each getN value must be 1-6.
					countList[lottery.getN(j) - 1]++;
				}

				// Each of the six blocks is the same run tracker for one face: a draw containing
				// the face closes the run, raising max if the run was longer, and resets the run
				// to 0; otherwise the run grows.
				if (lottery.getN(0) == 1 || lottery.getN(1) == 1
						|| lottery.getN(2) == 1) {
					if (Chartk3OldPDActivity.this.max[0] < countyilou[0]) {
						Chartk3OldPDActivity.this.max[0] = countyilou[0];
					}
					countyilou[0] = 0;
				} else {
					countyilou[0]++;
				}

				if (lottery.getN(0) == 2 || lottery.getN(1) == 2
						|| lottery.getN(2) == 2) {
					if (Chartk3OldPDActivity.this.max[1] < countyilou[1]) {
						Chartk3OldPDActivity.this.max[1] = countyilou[1];
					}
					countyilou[1] = 0;
				} else {
					countyilou[1]++;
				}

				if (lottery.getN(0) == 3 || (lottery.getN(1) == 3)
						|| (lottery.getN(2) == 3)) {
					if (Chartk3OldPDActivity.this.max[2] < countyilou[2]) {
						Chartk3OldPDActivity.this.max[2] = countyilou[2];
					}
					countyilou[2] = 0;
				} else {
					countyilou[2]++;
				}

				if (lottery.getN(0) == 4 || lottery.getN(1) == 4
						|| lottery.getN(2) == 4) {
					if (Chartk3OldPDActivity.this.max[3] < countyilou[3]) {
						Chartk3OldPDActivity.this.max[3] = countyilou[3];
					}
					countyilou[3] = 0;
				} else {
					countyilou[3]++;
				}

				if (lottery.getN(0) == 5 || lottery.getN(1) == 5
						|| lottery.getN(2) == 5) {
					if (Chartk3OldPDActivity.this.max[4] < countyilou[4]) {
						Chartk3OldPDActivity.this.max[4] = countyilou[4];
					}
					countyilou[4] = 0;
				} else {
					countyilou[4]++;
				}

				if (lottery.getN(0) == 6 || lottery.getN(1) == 6
						|| lottery.getN(2) == 6) {
					if (Chartk3OldPDActivity.this.max[5] < countyilou[5]) {
						Chartk3OldPDActivity.this.max[5] = countyilou[5];
					}
					countyilou[5] = 0;
				} else {
					countyilou[5]++;
				}

			}

			// The second window is the next MAX_LOTTERY_COUNT older draws, directly after the
			// first. For example, with mm = 30 it covers i = 30 to 29 + MAX_LOTTERY_COUNT.
			for (i = mm; i < Settings.MAX_LOTTERY_COUNT + mm; i++) {
				lottery = mLotteries.get(max - 1 - i);
				for (int j = 0; j < 3; j++) {
					countList2[lottery.getN(j) - 1]++;
				}

				if (lottery.getN(0) == 1 || lottery.getN(1) == 1
						|| lottery.getN(2) == 1) {
					if (Chartk3OldPDActivity.this.max2[0] < countyilou2[0]) {
						Chartk3OldPDActivity.this.max2[0] = countyilou2[0];
					}
					countyilou2[0] = 0;
				} else {
					countyilou2[0]++;
				}

				if (lottery.getN(0) == 2 || lottery.getN(1) == 2
						|| lottery.getN(2) == 2) {
					if (Chartk3OldPDActivity.this.max2[1] < countyilou2[1]) {
						Chartk3OldPDActivity.this.max2[1] = countyilou2[1];
					}
					countyilou2[1] = 0;
				} else {
					countyilou2[1]++;
				}

				if (lottery.getN(0) == 3 || (lottery.getN(1) == 3)
						|| (lottery.getN(2) == 3)) {
					if (Chartk3OldPDActivity.this.max2[2] < countyilou2[2]) {
						Chartk3OldPDActivity.this.max2[2] = countyilou2[2];
					}
					countyilou2[2] = 0;
				} else {
					countyilou2[2]++;
				}

				if (lottery.getN(0) == 4 || lottery.getN(1) == 4
						|| lottery.getN(2) == 4) {
					if (Chartk3OldPDActivity.this.max2[3] < countyilou2[3]) {
						Chartk3OldPDActivity.this.max2[3] = countyilou2[3];
					}
					countyilou2[3] = 0;
				} else {
					countyilou2[3]++;
				}

				if (lottery.getN(0) == 5 || lottery.getN(1) == 5
						|| lottery.getN(2) == 5) {
					if (Chartk3OldPDActivity.this.max2[4] < countyilou2[4]) {
						Chartk3OldPDActivity.this.max2[4] = countyilou2[4];
					}
					countyilou2[4] = 0;
				} else {
					countyilou2[4]++;
				}

				if (lottery.getN(0) == 6 || lottery.getN(1) == 6
						|| lottery.getN(2) == 6) {
					if (Chartk3OldPDActivity.this.max2[5] < countyilou2[5]) {
						Chartk3OldPDActivity.this.max2[5] = countyilou2[5];
					}
					countyilou2[5] = 0;
				} else {
					countyilou2[5]++;
				}

			}

		} catch (Exception e) {

		}
	}

	public void getHot3() {
		// This local array hides the countList field, so the first-window counts are untouched.
		// Only the newest 20 draws are counted.
		int[] countList = new int[6];
		try {
			Lottery lottery = null;
			int max = mLotteries.size();
			
			for (int i = 0; i < 20; i++) {
				lottery = mLotteries.get(max - 1 - i);
				for (int j = 0; j < 3; j++) {
					countList[lottery.getN(j) - 1]++;
				}
			}
		} catch (Exception e) {

		}
		// These calls sit outside the try, so the cells are shown even when fewer than 20 draws
		// exist. In that case they show the partial counts, or all zeros for an empty list.
		showHot(mHot1,countList[0]);
		showHot(mHot2,countList[1]);
		showHot(mHot3,countList[2]);
		showHot(mHot4,countList[3]);
		showHot(mHot5,countList[4]);
		showHot(mHot6,countList[5]);
	}
	
	public void getHot2() {
		// Counts, runs, misses and flags are cleared before the single pass below.
		int i = 0;
		try {
			for (i = 0; i < countList3.length; i++) {
				countList3[i] = 0;
			}
			for (i = 0; i < countList4.length; i++) {
				countList4[i] = 0;
			}
			for (i = 0; i < yilouList.length; i++) {
				yilouList[i] = 0;
			}
			for (i = 0; i < countyilou3.length; i++) {
				countyilou3[i] = 0;
			}
			for (i = 0; i < flag.length; i++) {
				this.flag[i] = 0;
			}

			Lottery lottery = null;
			int max = mLotteries.size();
			int mm = 0;
			// Uses the same first-window size as getHot, so both summary tables cover the same
			// draws.
			if (mPeriod <= 1) {
				mm = Settings.MAX_LOTTERY_COUNT;
			} else {
				mm = getTodayCount();
			}

			int[] n = null;
			int n1, n2, n3;
			// One pass over every draw, newest first, does three jobs: first-window tallies and
			// runs while i < mm, second-window tallies for the next MAX_LOTTERY_COUNT draws, and
			// current misses through flag.
			for (i = 0; i < max; i++) {
				lottery = mLotteries.get(max - 1 - i);
				n1 = lottery.getN(0);
				n2 = lottery.getN(1);
				n3 = lottery.getN(2);
				n = new int[] { n1, n2, n3 };
				Arrays.sort(n);

				if (i < mm) {

					// Categories 0-2 exclude each other, so each draw adds to exactly one of them.
					if (n1 == n2 && n2 == n3) { // 三同
						this.countList3[0]++;
					} else if (n1 == n2 || n2 == n3 || n1 == n3) { // 二同
						this.countList3[1]++;
					} else if (n1 != n2 && n2 != n3 && n1 != n3) { // 三不同
						if (n1 != n2 && n2 != n3 && n1 != n3) {
							this.countList3[2]++;
						}
					}

					// A mixed-parity draw adds to neither 3 nor 4, and a draw mixing low and high
					// faces adds to neither 5 nor 6.
					if (n1 % 2 == 1 && n2 % 2 == 1 && n3 % 2 == 1) { // 全单
						this.countList3[3]++;
					} else if (n1 % 2 == 0 && n2 % 2 == 0 && n3 % 2 == 0) { // 全双
						this.countList3[4]++;
					}

					if (n1 > 3 && n2 > 3 && n3 > 3) { // 全大
						this.countList3[5]++;
					} else if (n1 <= 3 && n2 <= 3 && n3 <= 3) { // 全小
						this.countList3[6]++;
					}

					// Categories 7-12 count draws with at least two dice on face 1-6 respectively;
					// a triple such as 1,1,1 also lands in 7. The else-if chain adds to at most
					// one of them, e.g. 4,4,2 adds only to index 10.
					if ((n1 == n2) && (n1 == 1) || (n2 == n3) && (n2 == 1)
							|| (n1 == n3) && (n1 == 1)) {
						this.countList3[7]++;
					} else if ((n1 == n2) && (n1 == 2) || (n2 == n3)
							&& (n2 == 2) || (n1 == n3) && (n1 == 2)) {
						this.countList3[8]++;
					} else if ((n1 == n2) && (n1 == 3) || (n2 == n3)
							&& (n2 == 3) || (n1 == n3) && (n1 == 3)) {
						this.countList3[9]++;
					} else if ((n1 == n2) && (n1 == 4) || (n2 == n3)
							&& (n2 == 4) || (n1 == n3) && (n1 == 4)) {
						this.countList3[10]++;
					} else if ((n1 == n2) && (n1 == 5) || (n2 == n3)
							&& (n2 == 5) || (n1 == n3) && (n1 == 5)) {
						this.countList3[11]++;
					} else if ((n1 == n2) && (n1 == 6) || (n2 == n3)
							&& (n2 == 6) || (n1 == n3) && (n1 == 6)) {
						this.countList3[12]++;
					}

					// Straights are checked on the sorted copy, so 3,1,2 counts as 123.
					if (n[0] == 1 && n[1] == 2 && n[2] == 3) { // 123
						this.countList3[13]++;
					} else if (n[0] == 2 && n[1] == 3 && n[2] == 4) { // 234
						this.countList3[14]++;
					} else if (n[0] == 3 && n[1] == 4 && n[2] == 5) { // 345
						this.countList3[15]++;
					} else if (n[0] == 4 && n[1] == 5 && n[2] == 6) { // 456
						this.countList3[16]++;
					}

					// Run trackers for each category: a match closes the run, raising max3 if
					// longer, and resets it to 0; a miss extends it. Index 1 is inverted: it grows
					// on all-distinct draws and resets on any draw with a repeated face, including
					// triples.
					if (n1 == n2 && n2 == n3) {
						if (this.max3[0] < this.countyilou3[0]) {
							this.max3[0] = this.countyilou3[0];
						}
						this.countyilou3[0] = 0;
					} else {
						this.countyilou3[0]++;
					}
					if ((n1 != n2) && (n2 != n3) && (n1 != n3)) {
						this.countyilou3[1]++;
					} else {
						if (this.max3[1] < this.countyilou3[1]) {
							this.max3[1] = this.countyilou3[1];
						}
						this.countyilou3[1] = 0;
					}
					if (((n1 != n2) && (n2 != n3) && (n1 != n3))) {
						if (this.max3[2] < this.countyilou3[2]) {
							this.max3[2] = this.countyilou3[2];
						}
						this.countyilou3[2] = 0;
					} else {
						this.countyilou3[2]++;
					}
					if (n1 % 2 == 1 && n2 % 2 == 1 && n3 % 2 == 1) {
						if (this.max3[3] < this.countyilou3[3]) {
							this.max3[3] = this.countyilou3[3];
						}
						this.countyilou3[3] = 0;
					} else {
						this.countyilou3[3]++;
					}

					if (n1 % 2 == 0 && n2 % 2 == 0 && n3 % 2 == 0) {
						if (this.max3[4] < this.countyilou3[4]) {
							this.max3[4] = this.countyilou3[4];
						}
						this.countyilou3[4] = 0;
					} else {
						this.countyilou3[4]++;
					}

					if (n1 > 3 && n2 > 3 && n3 > 3) {
						if (this.max3[5] < this.countyilou3[5]) {
							this.max3[5] = this.countyilou3[5];
						}
						this.countyilou3[5] = 0;
					} else {
						this.countyilou3[5]++;
					}

					if (n1 <= 3 && n2 <= 3 && n3 <= 3) {
						if (this.max3[6] < this.countyilou3[6]) {
							this.max3[6] = this.countyilou3[6];
						}
						this.countyilou3[6] = 0;
					} else {
						this.countyilou3[6]++;
					}
					if ((n1 == n2) && (n1 == 1) || (n2 == n3) && (n2 == 1)
							|| (n1 == n3) && (n1 == 1)) {
						if (this.max3[7] < this.countyilou3[7]) {
							this.max3[7] = this.countyilou3[7];
						}
						this.countyilou3[7] = 0;
					} else {
						this.countyilou3[7]++;
					}

					if ((n1 == n2) && (n1 == 2) || (n2 == n3) && (n2 == 2)
							|| (n1 == n3) && (n1 == 2)) {
						if (this.max3[8] < this.countyilou3[8]) {
							this.max3[8] = this.countyilou3[8];
						}
						this.countyilou3[8] = 0;
					} else {
						this.countyilou3[8]++;
					}

					if ((n1 == n2) && (n1 == 3) || (n2 == n3) && (n2 == 3)
							|| (n1 == n3) && (n1 == 3)) {
						if (this.max3[9] < this.countyilou3[9]) {
							this.max3[9] = this.countyilou3[9];
						}
						this.countyilou3[9] = 0;
					} else {
						this.countyilou3[9]++;
					}

					if ((n1 == n2) && (n1 == 4) || (n2 == n3) && (n2 == 4)
							|| (n1 == n3) && (n1 == 4)) {
						if (this.max3[10] < this.countyilou3[10]) {
							this.max3[10] = this.countyilou3[10];
						}
						this.countyilou3[10] = 0;
					} else {
						this.countyilou3[10]++;
					}

					if ((n1 == n2) && (n1 == 5) || (n2 == n3) && (n2 == 5)
							|| (n1 == n3) && (n1 == 5)) {
						if (this.max3[11] < this.countyilou3[11]) {
							this.max3[11] = this.countyilou3[11];
						}
						this.countyilou3[11] = 0;
					} else {
						this.countyilou3[11]++;
					}

					if ((n1 == n2) && (n1 == 6) || (n2 == n3) && (n2 == 6)
							|| (n1 == n3) && (n1 == 6)) {
						if (this.max3[12] < this.countyilou3[12]) {
							this.max3[12] = this.countyilou3[12];
						}
						this.countyilou3[12] = 0;
					} else {
						this.countyilou3[12]++;
					}

					if (n[0] == 1 && n[1] == 2 && n[2] == 3) {
						if (this.max3[13] < this.countyilou3[13]) {
							this.max3[13] = this.countyilou3[13];
						}
						this.countyilou3[13] = 0;
					} else {
						this.countyilou3[13]++;
					}
					if (n[0] == 2 && n[1] == 3 && n[2] == 4) {
						if (this.max3[14] < this.countyilou3[14]) {
							this.max3[14] = this.countyilou3[14];
						}
						this.countyilou3[14] = 0;
					} else {
						this.countyilou3[14]++;
					}
					if (n[0] == 3 && n[1] == 4 && n[2] == 5) {
						if (this.max3[15] < this.countyilou3[15]) {
							this.max3[15] = this.countyilou3[15];
						}
						this.countyilou3[15] = 0;
					} else {
						this.countyilou3[15]++;
					}

					if (n[0] == 4 && n[1] == 5 && n[2] == 6) {
						if (this.max3[16] < this.countyilou3[16]) {
							this.max3[16] = this.countyilou3[16];
						}
						this.countyilou3[16] = 0;
					} else {
						this.countyilou3[16]++;
					}
				}

				// This branch does nothing for draws outside the second window; inside it, the
				// tallies mirror the first-window ones into countList4.
				if (!(i >= mm && i < Settings.MAX_LOTTERY_COUNT + mm)) {
				} else {

					if (n1 == n2 && n2 == n3) { // 三同
						this.countList4[0]++;
					} else if (n1 == n2 || n2 == n3 || n1 == n3) { // 二同
						this.countList4[1]++;
					} else if (n1 != n2 && n2 != n3 && n1 != n3) { // 三不同

						if (n1 != n2 && n2 != n3 && n1 != n3) {
							this.countList4[2]++;
						}
					}

					if (n1 % 2 == 1 && n2 % 2 == 1 && n3 % 2 == 1) { // 全单
						this.countList4[3]++;
					} else if (n1 % 2 == 0 && n2 % 2 == 0 && n3 % 2 == 0) { // 全双
						this.countList4[4]++;
					}

					if (n1 > 3 && n2 > 3 && n3 > 3) { // 全大
						this.countList4[5]++;
					} else if (n1 <= 3 && n2 <= 3 && n3 <= 3) { // 全小
						this.countList4[6]++;
					}

					if ((n1 == n2) && (n1 == 1) || (n2 == n3) && (n2 == 1)
							|| (n1 == n3) && (n1 == 1)) {
						this.countList4[7]++;
					} else if ((n1 == n2) && (n1 == 2) || (n2 == n3)
							&& (n2 == 2) || (n1 == n3) && (n1 == 2)) {
						this.countList4[8]++;
					} else if ((n1 == n2) && (n1 == 3) || (n2 == n3)
							&& (n2 == 3) || (n1 == n3) && (n1 == 3)) {
						this.countList4[9]++;
					} else if ((n1 == n2) && (n1 == 4) || (n2 == n3)
							&& (n2 == 4) || (n1 == n3) && (n1 == 4)) {
						this.countList4[10]++;
					} else if ((n1 == n2) && (n1 == 5) || (n2 == n3)
							&& (n2 == 5) || (n1 == n3) && (n1 == 5)) {
						this.countList4[11]++;
					} else if ((n1 == n2) && (n1 == 6) || (n2 == n3)
							&& (n2 == 6) || (n1 == n3) && (n1 == 6)) {
						this.countList4[12]++;
					}

					if (n[0] == 1 && n[1] == 2 && n[2] == 3) {
						this.countList4[13]++;
					} else if (n[0] == 2 && n[1] == 3 && n[2] == 4) {
						this.countList4[14]++;
					} else if (n[0] == 3 && n[1] == 4 && n[2] == 5) {
						this.countList4[15]++;
					} else if (n[0] == 4 && n[1] == 5 && n[2] == 6) {
						this.countList4[16]++;
					}

				}

				// While flag[j] is 0, each draw either matches category j, which sets the flag and
				// freezes the count, or adds one to yilouList[j]. For example, for 123, a newest
				// draw of 5,5,2 then 3,1,2 gives 1. A category never seen counts every draw, and
				// index 1 again counts all-distinct draws until the first repeated face.
				for (int j = 0; j < this.flag.length; j++) {
					if (this.flag[j] == 0) {
						if (j == 0) {
							if (n1 == n2 && n2 == n3) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 1) {
							if ((n1 != n2) && (n2 != n3) && (n1 != n3)) {
								this.yilouList[j]++;
							} else {
								this.flag[j] = 1;
							}
						} else if (j == 2) {
							if (((n1 != n2) && (n2 != n3) && (n1 != n3))) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 3) {
							if (n1 % 2 == 1 && n2 % 2 == 1 && n3 % 2 == 1) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 4) {
							if (n1 % 2 == 0 && n2 % 2 == 0 && n3 % 2 == 0) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 5) {
							if (n1 > 3 && n2 > 3 && n3 > 3) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 6) {
							if (n1 <= 3 && n2 <= 3 && n3 <= 3) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 7) {
							if ((n1 == n2) && (n1 == 1) || (n2 == n3)
									&& (n2 == 1) || (n1 == n3) && (n1 == 1)) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 8) {
							if ((n1 == n2) && (n1 == 2) || (n2 == n3)
									&& (n2 == 2) || (n1 == n3) && (n1 == 2)) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 9) {
							if ((n1 == n2) && (n1 == 3) || (n2 == n3)
									&& (n2 == 3) || (n1 == n3) && (n1 == 3)) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 10) {
							if ((n1 == n2) && (n1 == 4) || (n2 == n3)
									&& (n2 == 4) || (n1 == n3) && (n1 == 4)) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 11) {
							if ((n1 == n2) && (n1 == 5) || (n2 == n3)
									&& (n2 == 5) || (n1 == n3) && (n1 == 5)) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 12) {
							if ((n1 == n2) && (n1 == 6) || (n2 == n3)
									&& (n2 == 6) || (n1 == n3) && (n1 == 6)) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 13) {
							if (n[0] == 1 && n[1] == 2 && n[2] == 3) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 14) {
							if (n[0] == 2 && n[1] == 3 && n[2] == 4) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 15) {
							if (n[0] == 3 && n[1] == 4 && n[2] == 5) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						} else if (j == 16) {
							if (n[0] == 4 && n[1] == 5 && n[2] == 6) {
								this.flag[j] = 1;
							} else {
								this.yilouList[j]++;
							}
						}

					}
				}

			}

			boolean test = (this.flag[0] == 0) && (this.flag[1] == 0)
					&& (this.flag[2] == 0) && (this.flag[3] == 0)
					&& (this.flag[4] == 0) && (this.flag[5] == 0)
					&& (this.flag[6] == 0) && (this.flag[7] == 0)
					&& (this.flag[8] == 0) && (this.flag[9] == 0)
					&& (this.flag[10] == 0) && (this.flag[11] == 0)
					&& (this.flag[12] == 0) && (this.flag[13] == 0)
					&& (this.flag[14] == 0) && (this.flag[15] == 0)
					&& (this.flag[16] == 0);

		} catch (Exception e) {

		}
	}

	/**
	 * chart11 must contain every view that onCreate looks up by id.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.chart11;
	}

	@Override
	protected void executeBDreceiver() {
		mAdapter = null;
		mAdapter = new LotteryAdapter(mLotteryIds);
		if (mAdapter.getCount() > 0)
			setLottery(mLotteries.get(mAdapter.getItem(mAdapter.getCount() - 1)));
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
		getHot();
		getHot2();
		getHot3();
		mMyAdapter.notifyDataSetChanged();
		mMyAdapter2.notifyDataSetChanged();
	}

	@Override
	public void getMissInfo() {
	}

	/**
	 * One row per draw id, in mLotteryIds order with the newest last; getItem maps a position to
	 * the id used in mLotteries.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {
		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}

		@Override
		public int getCount() {
			// Both branches return super.getCount().
			return super.getCount() == 0 ? 0 : super.getCount();
		}

		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View listItemView = null;
			// first_tag 2 marks a row inflated here, and second_tag keeps that row's own TextView
			// array so a recycled row can recover it.
			if (convertView == null) {
				listItemView = LayoutInflater.from(getContext()).inflate(
						R.layout.list_item_chart11, null);
				listItemView.setTag(R.id.first_tag, 2);

				// A new array per inflated row keeps each row's cells separate; setTextViewList
				// also rebinds the shared mImageView to this row.
				mTextViewList = new TextView[15];
				setTextViewList(listItemView);
				listItemView.setTag(R.id.second_tag, mTextViewList);
			} else {
				// A recycled view is reused only when its first_tag is 2, the value set on
				// inflation here. For those views the TextView array is read back from second_tag
				// and the views looked up again for the one shared mImageView.
				// Any other tagged view is replaced by a fresh inflation.
				if ((Integer) convertView.getTag(R.id.first_tag) == 1) {
					// Reached only when the recycled view's first_tag is 1; it gets a fresh layout
					// and its own array, as on first inflation.
					listItemView = LayoutInflater.from(getContext()).inflate(
							R.layout.list_item_chart11, null);
					listItemView.setTag(R.id.first_tag, 2);

					mTextViewList = new TextView[15];
					setTextViewList(listItemView);
					listItemView.setTag(R.id.second_tag, mTextViewList);
				} else {
					listItemView = convertView;
					mTextViewList = (TextView[]) listItemView
							.getTag(R.id.second_tag);
					setTextViewList(listItemView);
				}
			}

			// Binding the newest row passes that draw to setLottery again.
			if (position == getCount() - 1) {
				int lotteryId = getItem(getCount() - 1);
				Lottery l = mLotteries.get(lotteryId);
				setLottery(l);
			}
			// The period cell is fixed at 29.5 dip, rounded to pixels, with 14sp text.
			ViewGroup.LayoutParams params = mTextViewList[0].getLayoutParams();
			params.height = Math.round(Common.dip2px(mContext, 29.5f));
			mTextViewList[0].setLayoutParams(params);
			mTextViewList[0].setTextSize(14);

			int lotteryId = getItem(position);
			Lottery l = mLotteries.get(lotteryId);
			// For lottery type 512 only the last three characters of the period are shown, e.g.
			// 1234567 shows 567. A period string shorter than three characters would make
			// subSequence throw.
			if (Settings.get().getLotteryType() == 512) {
				String sbstr=""+Common.getPeriod(l.getPeriodString());
				mTextViewList[0].setText(sbstr.subSequence(sbstr.length()-3, sbstr.length()));
			} else {
				mTextViewList[0].setText(l.getShortPeriodString());
			}

			// Must follow the view binding above, because getListViewItem writes through the
			// shared mTextViewList and mImageView.
			getListViewItem(position, listItemView, this);
			return listItemView;
		}
	}

	/**
	 * Pattern table with one row per entry in name; the row count must stay equal to the length of
	 * the 17-element arrays.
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
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder viewHolder = null;

			if (view == null) {
				viewHolder = new ViewHolder();
				view = getLayoutInflater().inflate(
						R.layout.list_item_chart11_4, null);
				viewHolder.item1 = (TextView) view.findViewById(R.id.item_1);
				viewHolder.item2 = (TextView) view.findViewById(R.id.item_2);
				viewHolder.item3 = (TextView) view.findViewById(R.id.item_3);
				viewHolder.item4 = (TextView) view.findViewById(R.id.item_4);
				viewHolder.item5 = (TextView) view.findViewById(R.id.item_5);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			// Background bands group the families: rows 0-2 shaded, 3-6 plain, 7-12 shaded, 13-16
			// plain.
			if (position < 3) {
				view.setBackgroundColor(Color.parseColor("#EFEFEF"));
			} else if (position < 7) {
				view.setBackgroundResource(0);
			} else if (position < 13) {
				view.setBackgroundColor(Color.parseColor("#EFEFEF"));
			} else {
				view.setBackgroundResource(0);
			}

			// Columns are the label, first-window count, second-window count, draws since last
			// seen, and the run left open at the end of the first-window scan.
			viewHolder.item1.setText(name[position]);
			viewHolder.item2.setText(countList3[position] + "");
			viewHolder.item3.setText(countList4[position] + "");
			viewHolder.item4.setText(yilouList[position] + "");
			viewHolder.item5.setText(countyilou3[position] + "");
			return view;
		}

		/**
		 * Holds the row's five cells and is stored as the view tag, so recycled rows skip
		 * findViewById.
		 */
		class ViewHolder {
			TextView item1;
			TextView item2;
			TextView item3;
			TextView item4;
			TextView item5;
		}

	}

	/**
	 * Face table with six rows, where position p describes face p + 1 and indexes the per-face
	 * arrays from getHot.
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
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder viewHolder = null;

			if (view == null) {
				viewHolder = new ViewHolder();
				view = getLayoutInflater().inflate(R.layout.list_item_chart11_2, null);
				viewHolder.image1 = (ImageView) view.findViewById(R.id.item_1);
				viewHolder.item1 = (TextView) view.findViewById(R.id.item_2);
				viewHolder.item2 = (TextView) view.findViewById(R.id.item_3);

				viewHolder.item3 = (TextView) view.findViewById(R.id.item_4);
				viewHolder.item4 = (TextView) view.findViewById(R.id.item_5);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			// Positions outside 0-5 never occur because getCount is 6, so every row gets a face
			// image.
			if (position == 0) {
				viewHolder.image1.setImageResource(R.drawable.dice1);
			} else if (position == 1) {
				viewHolder.image1.setImageResource(R.drawable.dice2);
			} else if (position == 2) {
				viewHolder.image1.setImageResource(R.drawable.dice3);
			} else if (position == 3) {
				viewHolder.image1.setImageResource(R.drawable.dice4);
			} else if (position == 4) {
				viewHolder.image1.setImageResource(R.drawable.dice5);
			} else if (position == 5) {
				viewHolder.image1.setImageResource(R.drawable.dice6);
			}

			// Columns are the counts for the two windows, then the open runs left by each window's
			// scan.
			viewHolder.item1.setText(countList[position] + "");
			viewHolder.item2.setText(countList2[position] + "");

			viewHolder.item3.setText(countyilou[position] + "");
			viewHolder.item4.setText(countyilou2[position] + "");

			return view;
		}

		/**
		 * Holds the icon and four count cells, stored as the view tag for recycled rows.
		 */
		class ViewHolder {
			ImageView image1;
			TextView item1;
			TextView item2;
			TextView item3;
			TextView item4;
		}

	}

}
