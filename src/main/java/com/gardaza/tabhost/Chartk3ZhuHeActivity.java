/*
 * Shows a chart of three-number draws with values 1 to 6, one list row per draw, plus a header of
 * six per-number counts colored by how often each number appeared. onCreate loads the draw list
 * and its index list from LotteryLab, counts occurrences, and attaches a LotteryAdapter after a
 * short delay. For each row, getView finds or reuses that row's TextView array, and
 * getListViewItem then fills it: the drawn numbers (or ball graphics), the per-number
 * distribution, the same-number and two-number pair cells, the span with its neighbours, and the
 * sum. The field mTextViewList is shared state that getView points at the current row's array, so
 * getListViewItem must only run right after it. The refresh paths rebuild the adapter and repeat
 * the counting.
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
import android.widget.TextView;

import com.gardaza.chart.RowBallZhuhe;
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

@SuppressLint("NewApi")
public class Chartk3ZhuHeActivity extends BaseChartK3Activity {

	/**
	 * Header cells for the numbers 1 to 6, in order; getHot3 writes each one's count from the
	 * newest 20 draws and colors it.
	 */
	private TextView mHot1;
	private TextView mHot2;
	private TextView mHot3;
	private TextView mHot4;
	private TextView mHot5;
	private TextView mHot6;
	/**
	 * mLotteries holds every draw; each entry of mLotteryIds is an index into it, which is how
	 * getView turns an adapter item into a draw.
	 */
	protected ArrayList<Lottery> mLotteries;
	private ArrayList<Integer> mLotteryIds;
	private LotteryAdapter mAdapter;
	/**
	 * Holds the 38-slot array of whichever row getView is binding at the moment; it is overwritten
	 * on every getView call.
	 */
	protected TextView[] mTextViewList;
	/**
	 * Occurrence counts per number, stored at index number - 1 and filled by getHot; countList
	 * covers the newest window and countList2 the Settings.MAX_LOTTERY_COUNT draws just before it.
	 */
	int[] countList = new int[6];
	int[] countList2 = new int[6];

	/**
	 * Slot indexes into mTextViewList: 0 period, 1-3 drawn numbers, 4-9 distribution for numbers
	 * 1-6, 10-15 same-number pairs, 16-30 the fifteen distinct pairs, 31-36 spans 0-5, 37 sum.
	 */
	public final static int itemNum = 0;
	public final static int itemLotteryNum1 = 1;
	public final static int itemLotteryNum2 = 2;
	public final static int itemLotteryNum3 = 3;
	public final static int itemNumSpread1 = 4;
	public final static int itemNumSpread2 = 5;
	public final static int itemNumSpread3 = 6;
	public final static int itemNumSpread4 = 7;
	public final static int itemNumSpread5 = 8;
	public final static int itemSame11 = 10;
	public final static int itemZhuHe12 = 16;
	public final static int itemSum = 37;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		mHot1 = (TextView) findViewById(R.id.hot_1);
		mHot2 = (TextView) findViewById(R.id.hot_2);
		mHot3 = (TextView) findViewById(R.id.hot_3);
		mHot4 = (TextView) findViewById(R.id.hot_4);
		mHot5 = (TextView) findViewById(R.id.hot_5);
		mHot6 = (TextView) findViewById(R.id.hot_6);

		mLotteries = LotteryLab.get(mContext).getLotterys();
		mLotteryIds = LotteryLab.get(mContext).getLotteryIds();
		mAdapter = new LotteryAdapter(mLotteryIds);

		// The counts need mLotteries, so they must come after the LotteryLab loads above.
		getHot();
		getMissInfo();
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "4");

		// The 50 ms post means getHot3 below runs before any row is bound; selecting the last item
		// scrolls to the newest draw at the bottom of the list.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 设置适配器
				mListView.setAdapter(mAdapter);// 设置适配器
				mListView.setSelection(mAdapter.getCount() - 1);
				mListView.setFocusable(false);
				setRotation();
			}
		}, 50);
		getHot3();
	}

	/**
	 * Both arrays are zeroed first so that repeat calls from the refresh paths do not add onto
	 * earlier totals.
	 */
	public void getHot() {
		try {
			for (int i = 0; i < countList.length; i++) {
				countList[i] = 0;
			}
			for (int i = 0; i < countList2.length; i++) {
				countList2[i] = 0;
			}

			int totalLotteryCount = mLotteries.size();
			int mPeriod2;

			// A period setting of 0 or 1 falls back to MAX_LOTTERY_COUNT; otherwise the window is
			// mPeriod - 1 draws, e.g. mPeriod 31 counts the newest 30.
			if (mPeriod <= 1) {
				mPeriod2 = Settings.MAX_LOTTERY_COUNT;
			} else {
				mPeriod2 = mPeriod - 1;
			}

			for (int i = 0; i < mPeriod2; i++) {
				// Walks back from the end of the list, so i = 0 is the newest draw.
				Lottery lot = mLotteries.get(totalLotteryCount - 1 - i);

				for (int j = 0; j < 3; j++) {
					// getN returns 1 to 6 here, which maps to slots 0 to 5; any other value throws
					// into the catch.
					countList[lot.getN(j) - 1] = countList[lot.getN(j) - 1] + 1;
				}
			}

			// 第二排
			for (int i = mPeriod2; i < Settings.MAX_LOTTERY_COUNT + mPeriod2; i++) {
				// The second window continues where the first stopped, from mPeriod2 draws back
				// through MAX_LOTTERY_COUNT + mPeriod2 - 1 draws back.
				Lottery lot = mLotteries.get(totalLotteryCount - 1 - i);

				for (int j = 0; j < 3; j++) {
					countList2[lot.getN(j) - 1] = countList2[lot.getN(j) - 1] + 1;
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Twenty draws give 60 numbers, so each number averages 10. The local array shadows the field,
	 * so the getHot totals stay untouched.
	 */
	public void getHot3() {
		int[] countList = new int[6];
		try {

			int totalLotteryCount = mLotteries.size();
			for (int i = 0; i < 20; i++) {
				Lottery lot = mLotteries.get(totalLotteryCount - 1 - i);

				for (int j = 0; j < 3; j++) {
					countList[lot.getN(j) - 1] = countList[lot.getN(j) - 1] + 1;
				}
			}

		} catch (Exception e) {
		}

		// These run outside the try, so the header is still painted from partial counts when fewer
		// than 20 draws exist.
		showHot(mHot1, countList[0]);
		showHot(mHot2, countList[1]);
		showHot(mHot3, countList[2]);
		showHot(mHot4, countList[3]);
		showHot(mHot5, countList[4]);
		showHot(mHot6, countList[5]);
	}

	/**
	 * Picks one of four color bands by count: 14 and up, 11-13, 6 and below, or 7-10. For example,
	 * 12 takes the second band with white text, while 8 falls through to the last band with dark
	 * text.
	 */
	public void showHot(TextView texView, int tender) {

		if (tender >= 14) {
			texView.setBackgroundColor(Color.parseColor("#CC3300"));
			texView.setTextColor(Color.parseColor("#ffffff"));
		} else if (tender >= 11) {
			texView.setBackgroundColor(Color.parseColor("#FF6600"));
			texView.setTextColor(Color.parseColor("#ffffff"));
		} else if (tender <= 6) {
			texView.setBackgroundColor(Color.parseColor("#A9A941"));
			texView.setTextColor(Color.parseColor("#ffffff"));
		} else {
			texView.setBackgroundColor(Color.parseColor("#EBF3FF"));
			texView.setTextColor(Color.parseColor("#272727"));
		}

		texView.setText("" + tender);
	}

	protected class LotteryAdapter extends ArrayAdapter<Integer> {// 定义适配器

		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}

		@Override
		public int getCount() {
			// Both branches return super.getCount(), so the result is simply the number of ids.
			if (super.getCount() == 0) {
				return 0;
			}
			return super.getCount();
		}

		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Views from this layout carry first_tag 2 and cache their TextView array under
			// second_tag, so later reuse skips all 38 findViewById calls.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.list_item_char_zuhe, null);
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[37 + 1];
				setTextViewList(convertView); // 非常重要
				convertView.setTag(R.id.second_tag, mTextViewList);

			} else {
				int mFirstTag = (Integer) convertView.getTag(R.id.first_tag);
				// A recycled view tagged 1 is not built from this row layout, so it is inflated
				// afresh instead of reused.
				if (mFirstTag == 1) {
					convertView = LayoutInflater.from(getContext()).inflate(
							R.layout.list_item_char_zuhe, null);
					convertView.setTag(R.id.first_tag, 2);
					mTextViewList = new TextView[37 + 1];
					setTextViewList(convertView); // 非常重要
					convertView.setTag(R.id.second_tag, mTextViewList);
				} else {
					mTextViewList = (TextView[]) convertView
							.getTag(R.id.second_tag);
				}
			}

			// Binding the last row hands the newest draw and its id to setLottery.
			if (position == getCount() - 1) {

				int lotteryId = getItem(getCount() - 1);
				Lottery lottery = mLotteries.get(lotteryId);
				setLottery(lottery, lotteryId);
			}

			// Fixes the period cell's height at 29.5 dp, converted to pixels.
			ViewGroup.LayoutParams params = mTextViewList[itemNum].getLayoutParams();
			params.height = Math.round(Common
					.dip2px(mContext, (float) 29.5));
			mTextViewList[itemNum].setLayoutParams(params);

			int lotteryId = getItem(position);
			Lottery lottery = mLotteries.get(lotteryId);

			// For lottery type 512, the label is the last three characters of Common.getPeriod's
			// result, which must be at least three characters long or subSequence throws.
			if (Settings.get().getLotteryType() == 512) {
				String SPeriod = "" + Common.getPeriod(lottery.getPeriodString());
				int iLens = SPeriod.length();
				mTextViewList[itemNum].setText(SPeriod.subSequence(iLens - 3, iLens));
			} else {
				mTextViewList[itemNum].setText(lottery.getShortPeriodString());
			}

			// This call relies on mTextViewList having just been set for this convertView above.
			getListViewItem(position, convertView, this);

			return convertView;
		}

	}

	/**
	 * Trial division from 2 upward: the result is true only when i > 2 and no k below i divides
	 * it. For example, 7 reaches k = 7 and gives true, 9 stops at k = 3 and gives false, and 2
	 * gives false.
	 */
	public boolean getIsZS(int i) {
		boolean flag = false;
		if (i > 2) {
			int k = 2;
			while (true) {
				if (k < i) {
					if (i % k == 0) {
						break;
					}
				} else {
					// 如果k=i为true则为质数
					flag = true;
					break;
				}
				k++;
			}
		}
		return flag;
	}

	/**
	 * Fills all 38 slots in the index order listed by the constants; getListViewItem depends on
	 * that order.
	 */
	protected void setTextViewList(View view) { // 放置View对象到TextView数组中
		mTextViewList[itemNum] = (TextView) view.findViewById(R.id.itemNum);
		mTextViewList[itemLotteryNum1] = (TextView) view
				.findViewById(R.id.itemLotteryNum1);
		mTextViewList[itemLotteryNum2] = (TextView) view
				.findViewById(R.id.itemlotteryNum2);
		mTextViewList[itemLotteryNum3] = (TextView) view
				.findViewById(R.id.itemlotteryNum3);
		mTextViewList[itemNumSpread1] = (TextView) view
				.findViewById(R.id.itemNumSpread1);
		mTextViewList[itemNumSpread2] = (TextView) view
				.findViewById(R.id.itemNumSpread2);
		mTextViewList[itemNumSpread3] = (TextView) view
				.findViewById(R.id.itemNumSpread3);
		mTextViewList[itemNumSpread4] = (TextView) view
				.findViewById(R.id.itemNumSpread4);
		mTextViewList[itemNumSpread5] = (TextView) view
				.findViewById(R.id.itemNumSpread5);
		// itemNumSpread5 + 1 = 9, the distribution slot for number 6, which sits just before
		// itemSame11 = 10.
		mTextViewList[itemNumSpread5 + 1] = (TextView) view
				.findViewById(R.id.itemNumSpread6);
		mTextViewList[itemSame11] = (TextView) view
				.findViewById(R.id.itemSame11);
		mTextViewList[itemSame11 + 1] = (TextView) view
				.findViewById(R.id.itemSame22);
		mTextViewList[itemSame11 + 2] = (TextView) view
				.findViewById(R.id.itemSame33);
		mTextViewList[itemSame11 + 3] = (TextView) view
				.findViewById(R.id.itemSame44);
		mTextViewList[itemSame11 + 4] = (TextView) view
				.findViewById(R.id.itemSame55);
		mTextViewList[itemSame11 + 5] = (TextView) view
				.findViewById(R.id.itemSame66);
		mTextViewList[itemZhuHe12] = (TextView) view
				.findViewById(R.id.itemZhuHe12);
		mTextViewList[itemZhuHe12 + 1] = (TextView) view
				.findViewById(R.id.itemZhuHe13);
		mTextViewList[itemZhuHe12 + 2] = (TextView) view
				.findViewById(R.id.itemZhuHe14);
		mTextViewList[itemZhuHe12 + 3] = (TextView) view
				.findViewById(R.id.itemZhuHe15);
		mTextViewList[itemZhuHe12 + 4] = (TextView) view
				.findViewById(R.id.itemZhuHe16);
		mTextViewList[itemZhuHe12 + 5] = (TextView) view
				.findViewById(R.id.itemZhuHe23);
		mTextViewList[itemZhuHe12 + 6] = (TextView) view
				.findViewById(R.id.itemZhuHe24);
		mTextViewList[itemZhuHe12 + 7] = (TextView) view
				.findViewById(R.id.itemZhuHe25);
		mTextViewList[itemZhuHe12 + 8] = (TextView) view
				.findViewById(R.id.itemZhuHe26);
		mTextViewList[itemZhuHe12 + 9] = (TextView) view
				.findViewById(R.id.itemZhuHe34);
		mTextViewList[itemZhuHe12 + 10] = (TextView) view
				.findViewById(R.id.itemZhuHe35);
		mTextViewList[itemZhuHe12 + 11] = (TextView) view
				.findViewById(R.id.itemZhuHe36);
		mTextViewList[itemZhuHe12 + 12] = (TextView) view
				.findViewById(R.id.itemZhuHe45);
		mTextViewList[itemZhuHe12 + 13] = (TextView) view
				.findViewById(R.id.itemZhuHe46);
		mTextViewList[itemZhuHe12 + 14] = (TextView) view
				.findViewById(R.id.itemZhuHe56);
		// Slots 31 to 36 hold the span cells for spans 0 to 5.
		mTextViewList[itemZhuHe12 + 15] = (TextView) view
				.findViewById(R.id.itemK0);
		mTextViewList[itemZhuHe12 + 16] = (TextView) view
				.findViewById(R.id.itemK1);
		mTextViewList[itemZhuHe12 + 17] = (TextView) view
				.findViewById(R.id.itemK2);
		mTextViewList[itemZhuHe12 + 18] = (TextView) view
				.findViewById(R.id.itemK3);
		mTextViewList[itemZhuHe12 + 19] = (TextView) view
				.findViewById(R.id.itemK4);
		mTextViewList[itemZhuHe12 + 20] = (TextView) view
				.findViewById(R.id.itemK5);
		mTextViewList[itemSum] = (TextView) view.findViewById(R.id.itemSum);
	}

	protected void getListViewItem(int position, View convertView,
			LotteryAdapter adapter) { // 获取每个ListView Item的内容
		int i;

		// Clears slots 1 to 37 and leaves slot 0, the period that getView has just set.
		for (i = 1; i <= 37; i++) {
			mTextViewList[i].setText("");
			mTextViewList[i].setTextColor(Color.BLACK);
		}

		int lotteryId = adapter.getItem(position);
		Lottery lottery = mLotteries.get(lotteryId);
		int lotteryNum1 = lottery.getN(0);
		int lotteryNum2 = lottery.getN(1);
		int lotteryNum3 = lottery.getN(2);

		lottery.getMissList(1);

		int sum = lotteryNum1 + lotteryNum2 + lotteryNum3; // 号码之和
		int[] n = new int[3];

		// 获取号码数值
		n[0] = lotteryNum1;
		n[1] = lotteryNum2;
		n[2] = lotteryNum3;
		// 排序算法，升序排序
		Arrays.sort(n);

		mTextViewList[itemSum].setText(String.valueOf(sum)); // 和值

		if (!m_needShowBall) {
			mTextViewList[itemLotteryNum1].setText(lotteryNum1 + "");
			mTextViewList[itemLotteryNum2].setText(lotteryNum2 + "");
			mTextViewList[itemLotteryNum3].setText(lotteryNum3 + "");

			// Each repeat recolors the same distribution cell, so its final color shows the
			// multiplicity: black for one, blue for two, red for three. For example, with 3,5,3
			// cell 3 ends blue and cell 5 black.
			int[] counts = new int[6];
			for (int k = 0; k < 6; k++) {
				counts[k] = 0;
			}
			for (i = 0; i <= 2; i++) {
				int temp = n[i];
				counts[temp - 1]++;// 计算了一个i、ii、iii
				mTextViewList[itemNumSpread1 + temp - 1].setText(String
						.valueOf(temp)); // 将号码显示在相应位置

				if (counts[temp - 1] == 1) {
					// 如果号码没有出现过那么将分布的号码涂上黑色
					mTextViewList[4 + temp - 1].setTextColor(Color.BLACK);
				}
				if (counts[temp - 1] == 2) {
					// 如果号码有出现过一次那么将分布的号码涂上蓝色
					mTextViewList[4 + temp - 1].setTextColor(Color.BLUE);
				}
				if (counts[temp - 1] == 3) {
					// 如果号码有出现过两次那么将分布的号码涂上红色
					mTextViewList[4 + temp - 1].setTextColor(Color.RED);
				}
			}
		} else {
			// In ball mode, three red balls take columns 1 to 3, and three blue balls take column
			// number + 3, i.e. 4 to 9, matching the distribution slots.
			Vector<LotteryNumObject> mList = new Vector<LotteryNumObject>();

			LotteryNumObject lotteryNumObject1 = new LotteryNumObject(-1,
					lotteryNum1, -1, m_Red, 16, 1);
			mList.add(lotteryNumObject1);
			LotteryNumObject lotteryNumObject2 = new LotteryNumObject(-1,
					lotteryNum2, -1, m_Red, 16, 2);
			mList.add(lotteryNumObject2);
			LotteryNumObject lotteryNumObject3 = new LotteryNumObject(-1,
					lotteryNum3, -1, m_Red, 16, 3);
			mList.add(lotteryNumObject3);
			LotteryNumObject lotteryNumObject4 = new LotteryNumObject(-1,
					lotteryNum1, -1, m_Blue, 16, lotteryNum1 + 3);
			mList.add(lotteryNumObject4);
			LotteryNumObject lotteryNumObject5 = new LotteryNumObject(-1,
					lotteryNum2, -1, m_Blue, 16, lotteryNum2 + 3);
			mList.add(lotteryNumObject5);
			LotteryNumObject lotteryNumObject6 = new LotteryNumObject(-1,
					lotteryNum3, -1, m_Blue, 16, lotteryNum3 + 3);
			mList.add(lotteryNumObject6);

			RowBallwithBall mRowBallwithBall = (RowBallwithBall) convertView
					.findViewById(R.id.rowBallWithBall);
			mRowBallwithBall.setNumbers(mList, 38);
			mRowBallwithBall.setMarginLeft(30);
		}

		// Start offsets of each smaller number's block of pairs: pair (a, b) with a < b goes to
		// slot itemZhuHe12 + num[a-1] + (b - a) - 1. For example, (2,4) gives 5 + 2 = 7 and slot
		// 22 (itemZhuHe24), and (5,6) gives 14 + 1 = 15 and slot 30.
		int[] num = { 0, 5, 9, 12, 14 };

		// 开始分析同号数据
		if (n[0] == n[1]) {
			String Same1;
			Same1 = String.valueOf(n[0]) + String.valueOf(n[0]);
			mTextViewList[itemSame11 + n[0] - 1].setText(Same1);
		} else {
			String ZhuHeXText;
			ZhuHeXText = String.valueOf(n[0]) + String.valueOf(n[1]);
			int w = num[n[0] - 1] + n[1] - n[0];
			mTextViewList[itemZhuHe12 + w - 1].setText(ZhuHeXText);
		}
		if (n[1] == n[2]) {
			String Same1;
			Same1 = String.valueOf(n[1]) + String.valueOf(n[1]);
			mTextViewList[itemSame11 + n[1] - 1].setText(Same1);
		} else {
			String ZhuHeXText;
			ZhuHeXText = String.valueOf(n[1]) + String.valueOf(n[2]);
			int w = num[n[1] - 1] + n[2] - n[1];
			mTextViewList[itemZhuHe12 + w - 1].setText(ZhuHeXText);
		}
		// Since n is sorted, n[0] == n[2] only when all three numbers are equal.
		if (n[0] == n[2]) {
			String Same1;
			Same1 = String.valueOf(n[2]) + String.valueOf(n[2]);
			mTextViewList[itemSame11 + n[2] - 1].setText(Same1);
		} else {
			String ZhuHeXText;
			ZhuHeXText = String.valueOf(n[0]) + String.valueOf(n[2]);
			int w = num[n[0] - 1] + n[2] - n[0];
			mTextViewList[itemZhuHe12 + w - 1].setText(ZhuHeXText);
		}

		RowBallZhuhe mTableRow5 = (RowBallZhuhe) convertView
				.findViewById(R.id.rowBallZhuhe);
		int lastspan = -1;
		int nextspan = -1;
		// 当前期跨度
		int 导行 = n[2] - n[0];

		// Neighbour spans come from mLotteries at lotteryId - 1 and + 1, while the edge checks use
		// the adapter position; either stays -1 at the list ends.
		if (position > 0) {
			int[] n2 = new int[3];
			n2[0] = mLotteries.get(lotteryId - 1).getN(0);
			n2[1] = mLotteries.get(lotteryId - 1).getN(1);
			n2[2] = mLotteries.get(lotteryId - 1).getN(2);
			Arrays.sort(n2);
			lastspan = n2[2] - n2[0];
		}
		if (position < adapter.getCount() - 1) {
			int[] n3 = new int[3];
			n3[0] = mLotteries.get(lotteryId + 1).getN(0);
			n3[1] = mLotteries.get(lotteryId + 1).getN(1);
			n3[2] = mLotteries.get(lotteryId + 1).getN(2);
			Arrays.sort(n3);
			nextspan = n3[2] - n3[0];
		}

		mTableRow5.setNumbers(导行, lastspan, nextspan, true, 0);
	}

	/**
	 * Sorts the three values and returns max minus min; for example, (5,1,3) gives 4.
	 */
	public int getSpan(int k, int a, int l) {
		// 获取跨度

		int[] n = { k, a, l };
		Arrays.sort(n);
		k = n[2] - n[0];
		return k;
	}

	/**
	 * Returns the value that appears at least twice, or 0 when all three differ; for example,
	 * (2,5,2) matches a == c and returns 2.
	 */
	public int getEqual(int a, int b, int c) {
		// 获取相同的数值
		int temp = 0;

		if (a == b) {
			temp = a;
		} else {
			if (a == c) {
				temp = a;
			} else {
				if (b == c) {
					temp = b;
				}
			}
		}
		return temp;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chart_zhuhe;
	}

	/**
	 * Unlike onCreate, this rebuilds and attaches the adapter at once, then recounts the header
	 * and the miss info.
	 */
	@Override
	protected void executeBCReceiver() {
		mAdapter = null;
		mAdapter = new LotteryAdapter(mLotteryIds);

		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);

		getHot();
		getHot3();
		getMissInfo();
	}

	@Override
	protected void refreshListViewNew() {
		// Does nothing until onCreate has created the first adapter.
		if (mAdapter != null) {
			mAdapter = null;
			mAdapter = new LotteryAdapter(mLotteryIds);

			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);

			getHot();
			getHot3();
			getMissInfo();
		}
	}

	@Override
	protected String getPageName() {
		return "组合界面";
	}

}
