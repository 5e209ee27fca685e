/*
 * Displays a scrolling chart of three-number draws, one row per draw, with a column per value, sum
 * and span trend views, big/small and odd/even cells, plus six counters showing how often each
 * value 1 to 6 came up recently. LotteryAdapter's items are indexes into mLotteries. getView
 * inflates or reuses a row, keeps the row's TextView array in its tag and points the shared
 * mTextViewList at it, then getListViewItem fills that array from the draw. getHot3 recolours the
 * six counters in onCreate, onResume and executeBDreceiver.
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

@SuppressLint("NewApi")
public class ChartK3OldActivity6 extends BaseOldChartActivity {
	protected LotteryAdapter mAdapter;
	/**
	 * Cells of the row most recently bound by getView; getListViewItem and getTextView read
	 * whatever row this currently points at, so it must be set before either is used for a row.
	 */
	protected TextView[] mTextViewList;
	public Vector<Intent> m_Intents;
	int screenWidth, screenHeight;
	private TextView mHot1, mHot2, mHot3, mHot4, mHot5, mHot6;
	/**
	 * Filled by getHot: index value-1 holds how many times that value appeared in the newest
	 * window of draws; countList2 holds the same for the window just before it.
	 */
	int[] countList = new int[6]; // 前面
	int[] countList2 = new int[6]; // 后面区间

	/**
	 * Returns cell k of the row last bound, not of any particular position.
	 */
	public TextView getTextView(int k) {
		return mTextViewList[k];
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		calcCellheight("2", 54);
		m_Intents = new Vector<Intent>();

		mHot1 = (TextView) findViewById(R.id.hot_1);
		mHot2 = (TextView) findViewById(R.id.hot_2);
		mHot3 = (TextView) findViewById(R.id.hot_3);
		mHot4 = (TextView) findViewById(R.id.hot_4);
		mHot5 = (TextView) findViewById(R.id.hot_5);
		mHot6 = (TextView) findViewById(R.id.hot_6);

		// The adapter is built before the list view is looked up; it is attached 100 ms later on
		// the main thread, then the list scrolls to the last row, the newest draw.
		mAdapter = new LotteryAdapter(mLotteryIds);
		getHot();
		mListView = (ListView) findViewById(R.id.listview);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {// 成员类（Runnable接口的实现类）
				mListView.setAdapter(mAdapter);
				mListView.setSelection(mAdapter.getCount() - 1);
				mListView.setFocusable(false);
				setRotation();
			}
		}, 100);

		// Runs straight away, before the delayed adapter attachment above.
		getHot3();
	}

	/**
	 * Counts each value over the newest 20 draws (60 numbers, so about 10 per value on average)
	 * and colours the six counters by those counts.
	 */
	public void getHot3() {
		int[] countList = new int[6];
		try {

			int Lcount = mLotteries.size();
			// If there are fewer than 20 draws, get throws at a negative index; the empty catch
			// keeps the counts gathered so far and the counters are still shown.
			for (int i = 0; i < 20; i++) {
				Lottery lottery = mLotteries.get(Lcount - 1 - i);
				for (int j = 0; j < 3; j++) {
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
	 * 14 or more gets the darkest background, 11 to 13 orange, 6 or less olive, 7 to 10 a light
	 * background with dark text; for example a count of 12 shows orange.
	 */
	public void showHot(TextView textView, int number) {
		if (number >= 14) {
			textView.setBackgroundColor(Color.parseColor("#CC3300"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else if (number >= 11) {
			textView.setBackgroundColor(Color.parseColor("#FF6600"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else if (number <= 6) {
			textView.setBackgroundColor(Color.parseColor("#A9A941"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else {
			textView.setBackgroundColor(Color.parseColor("#EBF3FF"));
			textView.setTextColor(Color.parseColor("#272727"));
		}
		textView.setText(number + "");
	}

	/**
	 * Maps the 36 row cells by position: 0 the period, 1 to 3 the drawn numbers, 4 to 9 one column
	 * per value 1 to 6, 32 to 35 the big, small, odd and even cells.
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
		mTextViewList[15] = (TextView) view.findViewById(R.id.item_16);
		mTextViewList[16] = (TextView) view.findViewById(R.id.item_17);
		mTextViewList[17] = (TextView) view.findViewById(R.id.item_18);
		mTextViewList[18] = (TextView) view.findViewById(R.id.item_19);
		mTextViewList[19] = (TextView) view.findViewById(R.id.item_20);
		mTextViewList[20] = (TextView) view.findViewById(R.id.item_21);
		mTextViewList[21] = (TextView) view.findViewById(R.id.item_22);
		mTextViewList[22] = (TextView) view.findViewById(R.id.item_23);
		mTextViewList[23] = (TextView) view.findViewById(R.id.item_24);
		mTextViewList[24] = (TextView) view.findViewById(R.id.item_25);
		mTextViewList[25] = (TextView) view.findViewById(R.id.item_26);
		mTextViewList[26] = (TextView) view.findViewById(R.id.item_27);
		mTextViewList[27] = (TextView) view.findViewById(R.id.item_28);
		mTextViewList[28] = (TextView) view.findViewById(R.id.item_29);
		mTextViewList[29] = (TextView) view.findViewById(R.id.item_30);
		mTextViewList[30] = (TextView) view.findViewById(R.id.item_31);
		mTextViewList[31] = (TextView) view.findViewById(R.id.item_32);// 三不同
		mTextViewList[32] = (TextView) view.findViewById(R.id.item_33);
		mTextViewList[33] = (TextView) view.findViewById(R.id.item_34);
		mTextViewList[34] = (TextView) view.findViewById(R.id.item_35);
		mTextViewList[35] = (TextView) view.findViewById(R.id.item_36);
	}

	/**
	 * Fills this row's cells for the draw at position; n keeps the three numbers sorted so the
	 * smallest and largest are n[0] and n[2].
	 */
	public void getListViewItem(int position, View view, LotteryAdapter adapter, Boolean showBottom) {
		int iLotteryId = adapter.getItem(position);
		Lottery lottery = mLotteries.get(iLotteryId);
		int n1 = lottery.getN(0);
		int n2 = lottery.getN(1);
		int n3 = lottery.getN(2);
		int he = n1 + n2 + n3;

		int n[] = new int[3];
		n[0] = n1;
		n[1] = n2;
		n[2] = n3;
		Arrays.sort(n);

		// Rows are reused, so cells this method may have written for an earlier draw are blanked
		// first.
		mTextViewList[4].setText("");
		mTextViewList[5].setText("");
		mTextViewList[6].setText("");
		mTextViewList[7].setText("");
		mTextViewList[8].setText("");
		mTextViewList[9].setText("");
		mTextViewList[10].setText("");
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

		// status 2 means all three numbers equal, 1 means exactly two equal, 0 means all
		// different; it picks the colours below and is passed to both trend views.
		int status = 0;
		if (n1 == n2 && n2 == n3) {
			status = 2;
		} else if (n1 == n2 || n2 == n3 || n1 == n3) {
			status = 1;
		} else { // 三不同
			status = 0;
			// Three consecutive values, e.g. 4,2,3 sorted to 2,3,4, give n[2]-n[1] and n[1]-n[0]
			// both equal to 1.
			if ((n[2] - n[1] == 1 && n[1] - n[0] == 1) && showBottom == false) {
				// 三連号通选
				mTextViewList[n1 + 3].setBackgroundColor(Color.parseColor("#E6E6FA"));
				mTextViewList[n2 + 3].setBackgroundColor(Color.parseColor("#E6E6FA"));
				mTextViewList[n3 + 3].setBackgroundColor(Color.parseColor("#E6E6FA"));
			}

		}

		// 开奖号码
		for (int t = 1; t < mTextViewList.length; t++) {
			// Starts every cell but the period at 0.8 of the normal size; the number cells and
			// value columns are enlarged again below.
			mTextViewList[t].setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTxtSize * 0.80f);
		}
		// In a pair draw only the two equal numbers turn red; for 5,2,5 the first and third are
		// red and the middle one black.
		for (int i = 0; i < 3; i++) {
			mTextViewList[i + 1].setText(lottery.getS(i));
			if (status == 2) { // 豹子
				mTextViewList[i + 1].setTextColor(Color.BLUE);
			} else if (status == 1) { // 组三
				if (i == 1) { // 第二个
					if (lottery.getN(1) == lottery.getN(2) | lottery.getN(1) == lottery.getN(0))
						mTextViewList[i + 1].setTextColor(Color.RED);
					else
						mTextViewList[i + 1].setTextColor(Color.BLACK);
				} else if (i == 2) { // 第三个
					if (lottery.getN(1) == lottery.getN(2) | lottery.getN(2) == lottery.getN(0))
						mTextViewList[i + 1].setTextColor(Color.RED);
					else
						mTextViewList[i + 1].setTextColor(Color.BLACK);
				} else if (i == 0) { // 第一个
					if (lottery.getN(1) == lottery.getN(0) | lottery.getN(2) == lottery.getN(0))
						mTextViewList[i + 1].setTextColor(Color.RED);
					else
						mTextViewList[i + 1].setTextColor(Color.BLACK);
				} else
					mTextViewList[i + 1].setTextColor(Color.BLACK);
			} else { // 组六
				mTextViewList[i + 1].setTextColor(Color.BLACK);
			}
			mTextViewList[i + 1].setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTxtSize * 1.10f);
		}

		for (int i = 0; i < 3; i++) {
			// Writes each number into its value column, cell value+3, so 1 lands in cell 4 and 6
			// in cell 9; a repeated value writes the same cell again.
			mTextViewList[lottery.getN(i) + 3].setText(lottery.getS(i));
			if (status == 2) { // 豹子
				mTextViewList[lottery.getN(i) + 3].setTextColor(Color.BLUE);
			} else if (status == 1) { // 组三
				if (i == 1) { // 第二个
					if (lottery.getN(1) == lottery.getN(2) | lottery.getN(1) == lottery.getN(0))
						mTextViewList[lottery.getN(i) + 3].setTextColor(Color.RED);
					else
						mTextViewList[lottery.getN(i) + 3].setTextColor(Color.BLACK);
				} else if (i == 2) { // 第三个
					if (lottery.getN(1) == lottery.getN(2) | lottery.getN(2) == lottery.getN(0))
						mTextViewList[lottery.getN(i) + 3].setTextColor(Color.RED);
					else
						mTextViewList[lottery.getN(i) + 3].setTextColor(Color.BLACK);
				} else if (i == 0) { // 第一个
					if (lottery.getN(1) == lottery.getN(0) | lottery.getN(2) == lottery.getN(0))
						mTextViewList[lottery.getN(i) + 3].setTextColor(Color.RED);
					else
						mTextViewList[lottery.getN(i) + 3].setTextColor(Color.BLACK);
				} else
					mTextViewList[lottery.getN(i) + 3].setTextColor(Color.BLACK);
			} else { // 组六
				mTextViewList[lottery.getN(i) + 3].setTextColor(Color.BLACK);
			}
			mTextViewList[lottery.getN(i) + 3].setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTxtSize * 1.30f);
			mTextViewList[lottery.getN(i) + 3].setIncludeFontPadding(false);
		}

		// This fill covers the consecutive-value highlight set earlier, which is why that
		// highlight is applied again just below.
		for (int i = 4; i < 10; i++) {
			mTextViewList[i].setBackgroundColor(Color.parseColor("#ffffdd"));
		}

		// 三連号通选
		if ((n[2] - n[1] == 1 && n[1] - n[0] == 1) && showBottom == false) {
			// Applied only when showBottom is false, which is what getView passes.
			mTextViewList[n1 + 3].setBackgroundColor(Color.parseColor("#E6E6FA"));
			mTextViewList[n2 + 3].setBackgroundColor(Color.parseColor("#E6E6FA"));
			mTextViewList[n3 + 3].setBackgroundColor(Color.parseColor("#E6E6FA"));
		}

		// Sums run from 3 to 18 for values 1 to 6, and 11 and above count as big. A sum of 12
		// marks cell 32 big and, being even, cell 35.
		if (he > 10) {
			mTextViewList[32].setText("大");
			mTextViewList[32].setTextColor(Color.parseColor("#000000"));
			mTextViewList[32].setBackgroundColor(Color.parseColor("#e3f5e7"));

			mTextViewList[33].setText("");
			mTextViewList[33].setBackgroundResource(0);
		} else {
			mTextViewList[33].setText("小");
			mTextViewList[33].setTextColor(Color.parseColor("#000000"));
			mTextViewList[33].setBackgroundColor(Color.parseColor("#e3f5e7"));

			mTextViewList[32].setText("");
			mTextViewList[32].setBackgroundResource(0);
		}

		if (he % 2 != 0) {
			mTextViewList[34].setText("单");
			mTextViewList[35].setText("");
			mTextViewList[34].setTextColor(Color.parseColor("#000000"));
			mTextViewList[34].setBackgroundColor(Color.parseColor("#f1f2d2"));

			mTextViewList[35].setBackgroundResource(0);
		} else {
			mTextViewList[34].setText("");
			mTextViewList[35].setText("双");
			mTextViewList[35].setTextColor(Color.parseColor("#000000"));

			mTextViewList[34].setBackgroundResource(0);
			mTextViewList[35].setBackgroundColor(Color.parseColor("#f1f2d2"));
		}

		// Span is largest minus smallest, so 2,6,4 gives 4 and a triple gives 0.
		int k = n[2] - n[0];
		// 和值走势
		RowBallold6hezhi rb = (RowBallold6hezhi) view.findViewById(R.id.row_ball);
		// Neighbouring sums come from iLotteryId-1 and iLotteryId+1, so adjacent rows are read as
		// adjacent entries in mLotteries. The first row has no previous draw and the last no next;
		// those stay 0.
		int iprevious = 0, inext = 0;
		int icurrent = he;
		if (position > 0) {
			iprevious = mLotteries.get(iLotteryId - 1).getN(0) + mLotteries.get(iLotteryId - 1).getN(1) + mLotteries.get(iLotteryId - 1).getN(2);
		}
		if (position < adapter.getCount() - 1) {
			inext = mLotteries.get(iLotteryId + 1).getN(0) + mLotteries.get(iLotteryId + 1).getN(1) + mLotteries.get(iLotteryId + 1).getN(2);
		}
		// screenHeight/40 is integer division done before the multiply; a height of 1920 passes
		// 960 and 48 here, and 672 and 48 for the span view.
		rb.setNumbershw(Settings.screenHeight / 40 * 20, Settings.screenHeight / 40);
		rb.setNumbers(icurrent, iprevious, inext, true, status);
		// 和值区间
		for (int i = 10; i < 26; i++) {
			// Cells 10 to 25 get the same base fill behind the sum trend.
			mTextViewList[i].setBackgroundColor(Color.parseColor("#ffffdd"));
		}
		RowBallold6kuadu kb = (RowBallold6kuadu) view.findViewById(R.id.row_ball2);
		// Missing neighbours are -1 here rather than 0, since 0 is a real span.
		int iprevious2 = -1, inext2 = -1;
		int icurrent2 = k;
		if (position > 0) {
			int[] k2 = new int[3];
			k2[0] = mLotteries.get(iLotteryId - 1).getN(0);
			k2[1] = mLotteries.get(iLotteryId - 1).getN(1);
			k2[2] = mLotteries.get(iLotteryId - 1).getN(2);
			Arrays.sort(k2);
			iprevious2 = k2[2] - k2[0];
		}
		if (position < adapter.getCount() - 1) {
			int[] k3 = new int[3];
			k3[0] = mLotteries.get(iLotteryId + 1).getN(0);
			k3[1] = mLotteries.get(iLotteryId + 1).getN(1);
			k3[2] = mLotteries.get(iLotteryId + 1).getN(2);
			Arrays.sort(k3);
			inext2 = k3[2] - k3[0];
		}
		kb.setNumbershw(Settings.screenHeight / 40 * 14, Settings.screenHeight / 40);
		kb.setNumbers(icurrent2, iprevious2, inext2, true, status);
	}

	/**
	 * Same span calculation as in getListViewItem; e.g. 3,1,3 gives 2.
	 */
	public int getSpan(int n1, int n2, int n3) {
		int n[] = new int[3];
		n[0] = n1;
		n[1] = n2;
		n[2] = n3;
		Arrays.sort(n);
		int k = n[2] - n[0];
		return k;
	}

	/**
	 * Returns the value that repeats, e.g. 4 for 4,2,4, the shared value for a triple, and 0 when
	 * all three differ.
	 */
	public int getEqual(int n1, int n2, int n3) {
		int k = 0; // 重复的号码
		if (n1 == n2) {
			k = n1;
		} else if (n1 == n3) {
			k = n1;
		} else if (n2 == n3) {
			k = n2;
		}
		return k;
	}

	/**
	 * Both arrays are zeroed first so repeated calls don't add up. With mPeriod of 1 or less the
	 * newest window is MAX_LOTTERY_COUNT draws, otherwise mPeriod-1 draws; countList2 then counts
	 * the next MAX_LOTTERY_COUNT older draws. If the history is shorter, the index goes negative,
	 * get throws and the empty catch leaves partial counts.
	 */
	public void getHot() {
		try {
			for (int i = 0; i < countList.length; i++) {
				countList[i] = 0;
			}
			for (int i = 0; i < countList2.length; i++) {
				countList2[i] = 0;
			}

			int Lcount = mLotteries.size();
			int start = 0;
			if (mPeriod <= 1) {
				start = Settings.MAX_LOTTERY_COUNT;
			} else {
				start = mPeriod - 1;
			}
			for (int i = 0; i < start; i++) {
				Lottery lottery = mLotteries.get(Lcount - 1 - i);
				for (int j = 0; j < 3; j++) {
					countList[lottery.getN(j) - 1]++;
				}
			}

			for (int i = start; i < Settings.MAX_LOTTERY_COUNT + start; i++) {
				Lottery lottery = mLotteries.get(Lcount - 1 - i);
				for (int j = 0; j < 3; j++) {
					countList2[lottery.getN(j) - 1]++;
				}
			}
		} catch (Exception e) {

		}
	}

	protected int getLayoutId() {
		return R.layout.chartk3old6;
	}

	/**
	 * Each item is an index into mLotteries, in row order.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {

		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
			// 直接使用android提供的布局文件，或者自己指定一个布局文件
		}

		@Override
		public int getCount() {
			// Both branches return the base count, so an empty id list gives 0.
			return super.getCount() == 0 ? 0 : super.getCount();
		}

		// 每当需要显示一个列表项的时候，该函数就被调用
		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int iLotteryId = 0;
			if (convertView == null) { // 根据不同的类型产生不同的视图，好像缺少自动机...
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_k3old6, null);
				// first_tag value 2 marks a view inflated with this row layout; a reused view
				// tagged 1 is inflated afresh instead. second_tag holds the cell array so reuse
				// skips the lookups.
				convertView.setTag(R.id.first_tag, new Integer(2));   ////重要！！！
				mTextViewList = new TextView[36];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList); // 重要
			} else if (((Integer) convertView.getTag(R.id.first_tag)).intValue() == 1) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_k3old6, null);
				convertView.setTag(R.id.first_tag, new Integer(2));
				mTextViewList = new TextView[36];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList); // 重要
			} else {
				// Reuse: point the shared array at this view's cells.
				mTextViewList = (TextView[]) convertView.getTag(R.id.second_tag);
			}

			calcCellHeight(position, convertView);

			// Binding the last row also passes the newest draw to setLottery.
			if (position == getCount() - 1) {
				iLotteryId = getItem(getCount() - 1);
				Lottery lottery = mLotteries.get(iLotteryId);
				setLottery(lottery);
			}
			iLotteryId = getItem(position);
			Lottery lottery = mLotteries.get(iLotteryId);

			// For lottery type 512 the period shown is the last three characters of
			// Common.getPeriod's result; other types use the short period string.
			if (Settings.get().getLotteryType() == 512) {
				String periods = Common.getPeriod(lottery.getPeriodString()) + "";
				mTextViewList[0].setText(periods.subSequence(periods.length() - 3, periods.length()));
			} else {
				mTextViewList[0].setText(lottery.getShortPeriodString());
			}

			mTextViewList[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTxtSize * 0.8f); // 改变期号大小
			// The test runs on the text just set, so a period shown as 001 gets the dark green
			// background.
			if (mTextViewList[0].getText().equals("001")) {
				mTextViewList[0].setBackgroundColor(Color.parseColor("#006625")); // 新的一天
				mTextViewList[0].setTextColor(Color.parseColor("#cccccc"));
			} else {
				mTextViewList[0].setBackgroundColor(Color.parseColor("#ffffff"));
				mTextViewList[0].setTextColor(Color.parseColor("#272727"));
			}
			getListViewItem(position, convertView, this, false);

			return convertView;
		}
	}

	@Override
	protected void executeBDreceiver() {
		// Rebuilds the adapter over the current mLotteryIds, re-attaches it, scrolls to the newest
		// row and recomputes both sets of counts.
		mAdapter = null;
		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
		getHot();
		getHot3();
	}

	@Override
	public void getMissInfo() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		calcCellheight("2", 54);
		// Detaching and re-attaching the adapter makes the list bind its rows again, so the
		// heights from calcCellheight and the latest data are applied.
		mListView.setAdapter(null);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
		getHot3();
	}

	/**
	 * Sets the row's listLayout1 height to Settings.TEXT_HEIGHT, the same for every position.
	 */
	private void calcCellHeight(int position, View convertView) {

		int viewHeight = Settings.TEXT_HEIGHT;
		LinearLayout mTxtView = (LinearLayout) convertView.findViewById(R.id.listLayout1);
		ViewGroup.LayoutParams llp = mTxtView.getLayoutParams();
		llp.height = viewHeight;
		mTxtView.setLayoutParams(llp);
	}
}
