/*
 * Renders a chart screen for three-dice draws: a scrolling list of past draws with their derived
 * attributes, plus three side tables with face frequencies, category counts with miss streaks, and
 * the dice combinations for each sum. onCreate loads the draw list and id list from LotteryLab and
 * fills the shared count arrays through getHot and getHot2. It then binds the adapters after a
 * short delay, and getHot3 colours the six hot-number cells. Refreshes rebuild the draw adapter,
 * recompute every count array and notify the two count-driven adapters. The draw adapter reuses
 * the activity-level view arrays for whichever row it is binding.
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
public class Chart12Activity extends BaseChartK3Activity {
	/**
	 * Six header cells, one per die face (1 to 6), filled by getHot3 through showHot.
	 */
	private TextView mHot1, mHot2, mHot3, mHot4, mHot5, mHot6;

	/**
	 * Views of the row currently being bound; LotteryAdapter.getView points this at the row's
	 * array before getListViewItem writes to it, so its contents change with every bound row.
	 */
	protected TextView[] mTextViewList;
	/**
	 * Dice and number image views of the row currently being bound; these are not kept in the
	 * row's tags, so setTextViewList must look them up again on every bind.
	 */
	protected ImageView[] mImageView = new ImageView[12];
	/**
	 * Per-face totals (index = face - 1) over the newest window of draws, filled by getHot and
	 * shown in the first column of MyAdapter.
	 */
	int[] countList = new int[6];
	/**
	 * Per-face totals over the window just older than countList's, shown in the second column of
	 * MyAdapter.
	 */
	int[] countList2 = new int[6];
	/**
	 * Category totals for the newest window, one slot per entry of name, filled by getHot2.
	 */
	int[] countList3 = new int[17];
	/**
	 * Category totals for the older window, same indexing as countList3.
	 */
	int[] countList4 = new int[17];
	/**
	 * For each category, the number of draws, counting back from the newest, since that category
	 * last occurred.
	 */
	int[] yilouList = new int[17];
	/**
	 * Per-category marker used while getHot2 scans: 0 keeps the miss count growing, 1 means the
	 * category has been seen and its count is final.
	 */
	int[] flag = new int[17];
	/**
	 * Row labels for MyAdapter2; position j in this array matches index j in countList3,
	 * countList4, yilouList and flag.
	 */
	String name[] = new String[] { "三同", "二同", "三不同", "全单", "全双", "全大", "全小", "11", "22", "33", "44", "55", "66", "123", "234", "345", "456" };
	protected ArrayList<Lottery> mLotteries;
	private LotteryAdapter mAdapter;
	private ListView mListView, mListView2, mListView3, mListView4;
	private ArrayList<Integer> mLotteryIds;
	private MyAdapter mMyAdapter;
	private MyAdapter2 mMyAdapter2;
	private MyAdapter3 mMyAdapter3;
	/**
	 * Chooses the window length for getHot and getHot2: 1 or less selects
	 * Settings.MAX_LOTTERY_COUNT, a larger value N gives a window of N - 1 draws.
	 */
	private int mPeriod;

	/**
	 * Loads data and computes the counts first, then binds the lists, so the adapters see filled
	 * arrays on their first draw.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHot1 = (TextView) findViewById(R.id.hot_1);
		mHot2 = (TextView) findViewById(R.id.hot_2);
		mHot3 = (TextView) findViewById(R.id.hot_3);
		mHot4 = (TextView) findViewById(R.id.hot_4);
		mHot5 = (TextView) findViewById(R.id.hot_5);
		mHot6 = (TextView) findViewById(R.id.hot_6);
		// set listView
		mLotteries = LotteryLab.get(mContext).getLotterys();
		mLotteryIds = LotteryLab.get(mContext).getLotteryIds();
		mAdapter = new LotteryAdapter(mLotteryIds);
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "1");
		// The count arrays must be filled before the adapters are created and attached, because
		// the adapters read them in getView.
		getHot();
		getHot2();
		mMyAdapter = new MyAdapter();
		mMyAdapter2 = new MyAdapter2();
		mMyAdapter3 = new MyAdapter3();

		mListView = (ListView) findViewById(R.id.listview);
		mListView2 = (ListView) findViewById(R.id.listview2);
		mListView3 = (ListView) findViewById(R.id.listview3);
		mListView4 = (ListView) findViewById(R.id.listview4);
		// Binding runs 50 ms later on the main thread's handler, so the list views are attached
		// and rotated after onCreate has returned.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mListView.setAdapter(mAdapter);
				// Scrolls to the last item, which holds the newest draw because the list is shown
				// oldest first.
				mListView.setSelection(mAdapter.getCount() - 1);
				mListView2.setAdapter(mMyAdapter);
				mListView3.setAdapter(mMyAdapter2);
				mListView4.setAdapter(mMyAdapter3);
				mListView.setFocusable(false);
				mListView2.setFocusable(false);
				mListView3.setFocusable(false);
				mListView4.setFocusable(false);
				setRotation();
			}

		}, 50);
		
		// Runs before the delayed binding; it only touches the header cells, not the lists.
		getHot3();
	}
	
	
	
	
	/**
	 * Counts how often each face appeared in the newest 20 draws and colours the six header cells
	 * from those totals.
	 */
	public void getHot3(){
		// A local array that shadows the field of the same name, so the field filled by getHot and
		// shown by MyAdapter is left unchanged.
		int[] countList = new int[6];
		// With fewer than 20 draws the get call fails on a negative index; the exception is
		// swallowed and the totals gathered so far are shown.
		try {

			int totalLotteryCount = mLotteries.size();

			for (int i = 0; i < 20; i++) {

				Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);

				for (int j = 0; j < 3; j++) {
					// Faces are assumed to be 1 to 6; a face of 3 increments slot 2. Twenty draws
					// add 60 faces in all, ten per face on average.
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
	 * Rebuilds the draw list and recomputes every count, but only after onCreate has created the
	 * first adapter. MyAdapter3 shows fixed text and needs no notification.
	 */
	@Override
	protected void refreshListViewNew() {
		if (mAdapter != null) {
			mAdapter = null;
			mAdapter = new LotteryAdapter(mLotteryIds);
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);
			getHot();
			getHot2();
			getHot3();
			// The adapters keep no copies of the data, so notifying them is enough to redraw with
			// the new array values.
			mMyAdapter.notifyDataSetChanged();
			mMyAdapter2.notifyDataSetChanged();
		}
	}

	/**
	 * Colours a count cell by band: 14 or more and 11 to 13 get the two strong colours, 6 or less
	 * the muted one, and 7 to 10 the neutral light style. Examples: 12 falls in the second band
	 * and 9 gets the neutral style.
	 */
	public void showHot(TextView textView, int hot) {

		if (hot >= 14) {
			textView.setBackgroundColor(Color.parseColor("#CC3300"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot >= 11) {
			textView.setBackgroundColor(Color.parseColor("#FF6600"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot <= 6) {
			textView.setBackgroundColor(Color.parseColor("#A9A941"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else {
			textView.setBackgroundColor(Color.parseColor("#EBF3FF"));
			textView.setTextColor(Color.parseColor("#272727"));
		}

		textView.setText("" + hot);
	}

	/**
	 * Looks up the fourteen text cells and twelve image views of one row into the shared arrays.
	 * mTextViewList must already hold an array of length 14.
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
	 * Fills the current row's cells for one draw. It uses the shared view arrays, so
	 * setTextViewList must have run for convertView first. The adapter item is the lottery id,
	 * which is used directly as an index into mLotteries.
	 */
	protected void getListViewItem(int position, View convertView, LotteryAdapter adapter) {

		int lotteryId = (Integer) adapter.getItem(position);

		Lottery l = mLotteries.get(lotteryId);
		int n1 = l.getN(0);
		int n2 = l.getN(1);
		int n3 = l.getN(2);
		int he = n1 + n2 + n3;
		int[] n = new int[3];
		n[0] = n1;
		n[1] = n2;
		n[2] = n3;
		// A sorted copy serves only the consecutive-run check below; n1..n3 keep the draw order
		// for the other checks.
		Arrays.sort(n);

		// Recycled rows keep whatever the last bind set, so every dice image is hidden and every
		// number image cleared before this row is drawn.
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


		//expand the ball
		if(m_needShowBall){
			// Ball mode hands the three faces, in draw order, to the RowBallwithBall view instead
			// of writing them as text in cells 1 to 3.
			Vector<LotteryNumObject> _vtLN = new Vector<LotteryNumObject>();
			LotteryNumObject  _lLotteryNumObject1 = new LotteryNumObject(-1,n1,-1,m_Red,18,1);
			_vtLN.add(_lLotteryNumObject1);
			LotteryNumObject  _lLotteryNumObject2 = new LotteryNumObject(-1,n2,-1,m_Red,18,2);
			_vtLN.add(_lLotteryNumObject2);
			LotteryNumObject  _lLotteryNumObject3 = new LotteryNumObject(-1,n3,-1,m_Red,18,3);
			_vtLN.add(_lLotteryNumObject3);
			RowBallwithBall _rowBall = (RowBallwithBall)convertView.findViewById(R.id.rowBallWithBall);
			// The size argument is given as 14 * 2, which evaluates to 28.
			_rowBall.setNumbers(_vtLN, (int)(14*2));
			_rowBall.setMarginLeft(30);
			
		}else{
			// Text mode writes the draw's three string values into cells 1 to 3.
			mTextViewList[1].setText(l.getS(0));
			mTextViewList[2].setText(l.getS(1));
			mTextViewList[3].setText(l.getS(2));
		}

		// 和值
		mTextViewList[4].setText("" + he);
		// 大小
		if (he > 10) {
			// A sum above 10 is marked big; sums 3 to 10 are marked small. For example 2 + 5 + 6 =
			// 13 is big, and the other cell is cleared so only one of the pair is shown.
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

		// Odd and even are judged on the sum, so 13 fills the odd cell and clears the even cell.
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

		// Resets colours and clears cells 9 to 13 before the shape checks, because a recycled row
		// may carry marks from another draw.
		for (int _i = 9; _i <= 13; _i++)
			mTextViewList[_i].setTextColor(Color.BLACK);
		mTextViewList[5].setTextColor(Color.BLACK);
		mTextViewList[6].setTextColor(Color.BLACK);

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

		// Exactly one shape branch runs: all equal marks cell 9; all different marks cells 10 and
		// 11; any other draw has exactly one pair and marks cells 13 and 11.
		if (n1 == n2 && n2 == n3) {
			mTextViewList[9].setText("三同");
			mTextViewList[9].setBackgroundColor(Color.parseColor("#DFD1BD"));
		} else if (n1 != n2 && n2 != n3 && n1 != n3) {
			// Uses the sorted copy, so 5,3,4 sorts to 3,4,5, counts as a straight, and also gets
			// cell 12.
			if (n[2] - n[1] == 1 && n[1] - n[0] == 1) {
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
			// For example 1,4,1 reaches this branch, which marks both the pair cell and cell 11.
			mTextViewList[13].setText("二同");
			mTextViewList[11].setText("二不同");
			mTextViewList[11].setBackgroundColor(Color.parseColor("#DFD1BD"));
			mTextViewList[13].setBackgroundColor(Color.parseColor("#DFD1BD"));
		}

	}

	/**
	 * Returns the largest face minus the smallest, so 2,6,3 gives 6 - 2 = 4, and a triple gives 0.
	 */
	public int getSpan(int n1, int n2, int n3) {
		int k = 0;
		int[] n = { n1, n2, n3 };
		Arrays.sort(n);
		k = n[2] - n[0];
		return k;
	}

	/**
	 * Returns the value that appears twice, or 0 when all three differ. Checks run in order, so
	 * 4,2,4 matches n1 == n3 and returns 4, and a triple returns n1.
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

	private void showMissInfo(Lottery l) {

	}

	/**
	 * Fills countList with face totals for the newest window and countList2 for the window right
	 * before it, both counted back from the end of mLotteries.
	 */
	public void getHot() {
		try {

			for (int i = 0; i < countList.length; ++i) {
				countList[i] = 0;
			}
			for (int i = 0; i < countList2.length; ++i) {
				countList2[i] = 0;
			}

			int totalLotteryCount = mLotteries.size();

			int period = 0;
			// Example: if mPeriod were 31, the window would be 30 draws; at its default of 0 the
			// window is MAX_LOTTERY_COUNT draws.
			if (mPeriod <= 1) {
				period = Settings.MAX_LOTTERY_COUNT;
			} else {
				period = mPeriod - 1;
			}

			// Index size - 1 - i walks back from the newest draw. A history shorter than the
			// window throws, and the catch below keeps the partial totals.
			for (int i = 0; i < period; i++) {

				Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);

				for (int j = 0; j < 3; j++) {
					countList[lottery.getN(j) - 1]++;
				}
			}
			// The second window covers the next MAX_LOTTERY_COUNT draws. With a period of 30 and a
			// maximum of 30, it would cover draws 31 to 60, counting back from the newest.
			for (int i = period; i < Settings.MAX_LOTTERY_COUNT + period; i++) {

				Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);

				for (int j = 0; j < 3; j++) {
					countList2[lottery.getN(j) - 1]++;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Scans every draw once, newest first, and fills three things from it: category totals for the
	 * newest window (countList3), totals for the window before it (countList4), and the miss
	 * streaks (yilouList, with flag).
	 */
	public void getHot2() {
		try {

			for (int i = 0; i < countList3.length; ++i) {
				countList3[i] = 0;
			}
			for (int i = 0; i < countList4.length; ++i) {
				countList4[i] = 0;
			}
			for (int i = 0; i < yilouList.length; ++i) {
				yilouList[i] = 0;
			}
			for (int i = 0; i < flag.length; ++i) {
				flag[i] = 0;
			}
			int totalLotteryCount = mLotteries.size();

			int period = 0;
			if (mPeriod <= 1) {
				period = Settings.MAX_LOTTERY_COUNT;
			} else {
				period = mPeriod - 1;
			}

			// The loop runs over the whole history and not just the two windows, because the miss
			// streaks may reach further back than either window.
			for (int i = 0; i < totalLotteryCount; i++) {

				Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);
				int n1 = lottery.getN(0);
				int n2 = lottery.getN(1);
				int n3 = lottery.getN(2);
				int[] n = { n1, n2, n3 };
				Arrays.sort(n);

				// Slots 0 to 2 are exclusive: a triple, exactly one pair, or all different. The
				// remaining groups are checked independently, so one draw can add to several
				// slots.
				if (i < period) {
					if (n1 == n2 && n2 == n3) {
						countList3[0]++;
					} else if (n1 != n2 && n2 != n3 && n1 != n3) {
						if (n1 != n2 && n2 != n3 && n1 != n3) {
							countList3[2]++;
						}
					} else {
						countList3[1]++;
					}
					// All odd goes to slot 3 and all even to slot 4. Mixed parity adds to neither;
					// the same holds for the high and low checks, which split at 3 (4 to 6 versus
					// 1 to 3).
					if (n1 % 2 == 1 && n2 % 2 == 1 && n3 % 2 == 1) {
						countList3[3]++;
					} else if (n1 % 2 == 0 && n2 % 2 == 0 && n3 % 2 == 0) {
						countList3[4]++;
					}
					if (n1 > 3 && n2 > 3 && n3 > 3) {
						countList3[5]++;
					} else if (n1 <= 3 && n2 <= 3 && n3 <= 3) {
						countList3[6]++;
					}
					// Slots 7 to 12 count a repeated face 1 to 6. A triple also matches here, so
					// 2,2,2 adds to slot 8 as well as slot 0.
					if ((n1 == n2 && n1 == 1) || (n2 == n3 && n2 == 1) || (n1 == n3 && n1 == 1)) {
						countList3[7]++;
					} else if ((n1 == n2 && n1 == 2) || (n2 == n3 && n2 == 2) || (n1 == n3 && n1 == 2)) {
						countList3[8]++;
					} else if ((n1 == n2 && n1 == 3) || (n2 == n3 && n2 == 3) || (n1 == n3 && n1 == 3)) {
						countList3[9]++;
					} else if ((n1 == n2 && n1 == 4) || (n2 == n3 && n2 == 4) || (n1 == n3 && n1 == 4)) {
						countList3[10]++;
					} else if ((n1 == n2 && n1 == 5) || (n2 == n3 && n2 == 5) || (n1 == n3 && n1 == 5)) {
						countList3[11]++;
					} else if ((n1 == n2 && n1 == 6) || (n2 == n3 && n2 == 6) || (n1 == n3 && n1 == 6)) {
						countList3[12]++;
					}
					// Slots 13 to 16 count the straights 123, 234, 345 and 456, using the sorted
					// copy so the draw order does not matter.
					if (n[0] == 1 && n[1] == 2 && n[2] == 3) {
						countList3[13]++;
					} else if (n[0] == 2 && n[1] == 3 && n[2] == 4) {
						countList3[14]++;
					} else if (n[0] == 3 && n[1] == 4 && n[2] == 5) {
						countList3[15]++;
					} else if (n[0] == 4 && n[1] == 5 && n[2] == 6) {
						countList3[16]++;
					}
				}
				// Second window: indexes from period up to, but not including, period +
				// MAX_LOTTERY_COUNT, with the same category rules as the first window.
				if (i < Settings.MAX_LOTTERY_COUNT + period && i >= period) {
					if (n1 == n2 && n2 == n3) {
						countList4[0]++;
					} else if (n1 != n2 && n2 != n3 && n1 != n3) {
						if (n1 != n2 && n2 != n3 && n1 != n3) {
							countList4[2]++;
						}
					} else {
						countList4[1]++;
					}
					if (n1 % 2 == 1 && n2 % 2 == 1 && n3 % 2 == 1) {
						countList4[3]++;
					} else if (n1 % 2 == 0 && n2 % 2 == 0 && n3 % 2 == 0) {
						countList4[4]++;
					}
					if (n1 > 3 && n2 > 3 && n3 > 3) {
						countList4[5]++;
					} else if (n1 <= 3 && n2 <= 3 && n3 <= 3) {
						countList4[6]++;
					}
					if ((n1 == n2 && n1 == 1) || (n2 == n3 && n2 == 1) || (n1 == n3 && n1 == 1)) {
						countList4[7]++;
					} else if ((n1 == n2 && n1 == 2) || (n2 == n3 && n2 == 2) || (n1 == n3 && n1 == 2)) {
						countList4[8]++;
					} else if ((n1 == n2 && n1 == 3) || (n2 == n3 && n2 == 3) || (n1 == n3 && n1 == 3)) {
						countList4[9]++;
					} else if ((n1 == n2 && n1 == 4) || (n2 == n3 && n2 == 4) || (n1 == n3 && n1 == 4)) {
						countList4[10]++;
					} else if ((n1 == n2 && n1 == 5) || (n2 == n3 && n2 == 5) || (n1 == n3 && n1 == 5)) {
						countList4[11]++;
					} else if ((n1 == n2 && n1 == 6) || (n2 == n3 && n2 == 6) || (n1 == n3 && n1 == 6)) {
						countList4[12]++;
					}
					if (n[0] == 1 && n[1] == 2 && n[2] == 3) {
						countList4[13]++;
					} else if (n[0] == 2 && n[1] == 3 && n[2] == 4) {
						countList4[14]++;
					} else if (n[0] == 3 && n[1] == 4 && n[2] == 5) {
						countList4[15]++;
					} else if (n[0] == 4 && n[1] == 5 && n[2] == 6) {
						countList4[16]++;
					}
				}

				// Each category's miss count grows with every draw scanned until the category
				// first appears, then flag freezes it. If the newest draw is a triple,
				// yilouList[0] stays 0; if a triple first appears in the third-newest draw, it
				// ends at 2. A category that never appears ends at the total number of draws.
				for (int j = 0; j < flag.length; j++) {
					if (flag[j] == 0) {
						if (j == 0) {
							if (n1 == n2 && n2 == n3) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 1) {
							// Unlike the other slots, slot 1 stops at the first draw that is not
							// all different, so a triple also ends the pair streak, even though
							// countList3[1] counts pairs only.
							if (n1 != n2 && n2 != n3 && n1 != n3) {
								yilouList[j]++;
							} else {
								flag[j] = 1;
							}
						} else if (j == 2) {
							if (n1 != n2 && n2 != n3 && n1 != n3) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 3) {
							if (n1 % 2 == 1 && n2 % 2 == 1 && n3 % 2 == 1) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 4) {
							if (n1 % 2 == 0 && n2 % 2 == 0 && n3 % 2 == 0) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 5) {
							if (n1 > 3 && n2 > 3 && n3 > 3) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 6) {
							if (n1 <= 3 && n2 <= 3 && n3 <= 3) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 7) {
							if ((n1 == n2 && n1 == 1) || (n2 == n3 && n2 == 1) || (n1 == n3 && n1 == 1)) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 8) {
							if ((n1 == n2 && n1 == 2) || (n2 == n3 && n2 == 2) || (n1 == n3 && n1 == 2)) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 9) {
							if ((n1 == n2 && n1 == 3) || (n2 == n3 && n2 == 3) || (n1 == n3 && n1 == 3)) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 10) {
							if ((n1 == n2 && n1 == 4) || (n2 == n3 && n2 == 4) || (n1 == n3 && n1 == 4)) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 11) {
							if ((n1 == n2 && n1 == 5) || (n2 == n3 && n2 == 5) || (n1 == n3 && n1 == 5)) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 12) {
							if ((n1 == n2 && n1 == 6) || (n2 == n3 && n2 == 6) || (n1 == n3 && n1 == 6)) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 13) {
							if (n[0] == 1 && n[1] == 2 && n[2] == 3) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 14) {
							if (n[0] == 2 && n[1] == 3 && n[2] == 4) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 15) {
							if (n[0] == 3 && n[1] == 4 && n[2] == 5) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						} else if (j == 16) {
							if (n[0] == 4 && n[1] == 5 && n[2] == 6) {
								flag[j] = 1;
							} else {
								yilouList[j]++;
							}
						}
					}
				}
			}

			if (flag[0] == 0 && flag[1] == 0 && flag[2] == 0 && flag[3] == 0 && flag[4] == 0 && flag[5] == 0
					&& flag[6] == 0 && flag[7] == 0 && flag[8] == 0 && flag[9] == 0 && flag[10] == 0 && flag[11] == 0
					&& flag[12] == 0 && flag[13] == 0 && flag[14] == 0 && flag[15] == 0 && flag[16] == 0) {
			}

			
		} catch (Exception e) {
		}
	}

	/**
	 * Supplies the chart layout that holds the hot cells and the four list views looked up in
	 * onCreate.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.chart12;
	}

	/**
	 * Does the same rebuild as refreshListViewNew but without the null check, so it depends on
	 * onCreate having set mListView and the adapters.
	 */
	@Override
	protected void executeBCReceiver() {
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
	
	/**
	 * Returns the fixed page key "chart12".
	 */
	@Override
	protected String getPageName() {
		return "chart12";
	}

	/**
	 * Static reference table of 16 rows, one for each sum from 3 to 18, listing every sorted dice
	 * combination that gives that sum; no counts are involved.
	 */
	class MyAdapter3 extends BaseAdapter {

		@Override
		public int getCount() {
			return 16;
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
				convertView = getLayoutInflater().inflate(R.layout.list_item_chart11_6, null);
				holder.item1 = (TextView) convertView.findViewById(R.id.item_1);
				holder.item2 = (TextView) convertView.findViewById(R.id.item_2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Rows 0 to 7 are sums 3 to 10 and stay plain; rows 8 onward are sums 11 to 18 and are
			// tinted, the same big/small split that getListViewItem uses.
			if (position < 8) {
				convertView.setBackgroundResource(0);
			} else {
				convertView.setBackgroundColor(Color.parseColor("#DFD1BD"));
			}

			// The row's sum is position + 3; position 4, for example, shows 7 with 115, 124, 133
			// and 223.
			holder.item1.setText("" + (position + 3));
			if (position == 0) {
				holder.item2.setText("111");
			} else if (position == 1) {
				holder.item2.setText("112");
			} else if (position == 2) {
				holder.item2.setText("113,122");
			} else if (position == 3) {
				holder.item2.setText("114,123,222");
			} else if (position == 4) {
				holder.item2.setText("115,124,133,223");
			} else if (position == 5) {
				holder.item2.setText("116,125,134,224,233");
			} else if (position == 6) {
				holder.item2.setText("126,135,144,225,234,333");
			} else if (position == 7) {
				holder.item2.setText("136,145,226,235,244,334");
			} else if (position == 8) {
				holder.item2.setText("146,155,236,245,335,344");
			} else if (position == 9) {
				holder.item2.setText("156,246,255,336,345,444");
			} else if (position == 10) {
				holder.item2.setText("166,256,346,355,445");
			} else if (position == 11) {
				holder.item2.setText("266,356,446,455");
			} else if (position == 12) {
				holder.item2.setText("366,456,555");
			} else if (position == 13) {
				holder.item2.setText("466,556");
			} else if (position == 14) {
				holder.item2.setText("566");
			} else if (position == 15) {
				holder.item2.setText("666");
			}

			return convertView;
		}

		class ViewHolder {
			TextView item1;
			TextView item2;
		}
	}

	/**
	 * One row per category in name, showing its newest-window total, older-window total and
	 * current miss streak from the arrays filled by getHot2.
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
				convertView = getLayoutInflater().inflate(R.layout.list_item_chart11_5, null);
				holder.item1 = (TextView) convertView.findViewById(R.id.item_1);
				holder.item2 = (TextView) convertView.findViewById(R.id.item_2);
				holder.item3 = (TextView) convertView.findViewById(R.id.item_3);
				holder.item4 = (TextView) convertView.findViewById(R.id.item_4);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Background bands group the categories: rows 0 to 2 (shapes) plain, 3 to 6 (parity
			// and high/low) tinted, 7 to 12 (pairs) plain, and 13 to 16 (straights) tinted.
			if (position < 3) {
				convertView.setBackgroundResource(0);
			} else if (position < 7) {
				convertView.setBackgroundColor(Color.parseColor("#DFD1BD"));
			} else if (position < 13) {
				convertView.setBackgroundResource(0);
			} else {
				convertView.setBackgroundColor(Color.parseColor("#DFD1BD"));
			}

			// Reads the shared arrays at draw time, so it shows whatever the last getHot2 run left
			// there.
			holder.item1.setText(name[position]);
			holder.item2.setText("" + countList3[position]);
			holder.item3.setText("" + countList4[position]);
			holder.item4.setText("" + yilouList[position]);

			return convertView;
		}

		class ViewHolder {
			TextView item1;
			TextView item2;
			TextView item3;
			TextView item4;
		}
	}

	/**
	 * Six rows, one per die face, each showing the face's image and its totals from the two getHot
	 * windows.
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
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.list_item_chart11_7, null);
				holder.image1 = (ImageView) convertView.findViewById(R.id.item_1);
				holder.item1 = (TextView) convertView.findViewById(R.id.item_2);
				holder.item2 = (TextView) convertView.findViewById(R.id.item_3);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (position == 0) {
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

			// Row position p shows face p + 1, matching the face - 1 indexing used in getHot.
			holder.item1.setText("" + countList[position]);
			holder.item2.setText("" + countList2[position]);

			return convertView;
		}

		class ViewHolder {
			ImageView image1;
			TextView item1;
			TextView item2;
		}
	}

	/**
	 * Lists lottery ids in mLotteryIds order; each row uses its id to look up the draw in
	 * mLotteries and shares the activity's view arrays with getListViewItem.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {

		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1,lotterys);
		}

		@Override
		public int getCount() {
			return (super.getCount() == 0) ? 0 :  super.getCount();
		}

		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated from list_k3old5 and tagged with 2 under first_tag, with its
			// own fourteen-cell array stored under second_tag for reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.list_k3old5, null);
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[14];
				setTextViewList(convertView);

				convertView.setTag(R.id.second_tag, mTextViewList);
			} else if ((Integer) convertView.getTag(R.id.first_tag) == 1) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.list_k3old5, null);
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[14];
				setTextViewList(convertView);

				convertView.setTag(R.id.second_tag, mTextViewList);
			} else {
				// Reuse restores the row's stored text array. setTextViewList is still needed to
				// refetch the image views, which are not stored in any tag.
				mTextViewList = (TextView[]) convertView
						.getTag(R.id.second_tag);
				setTextViewList(convertView);
			}

			// When binding the last row, the newest draw and its id are also passed to setLottery.
			if (position == getCount() - 1) {
				int lotteryId = (Integer) getItem(getCount() - 1);
				Lottery l = mLotteries.get(lotteryId);
				setLottery(l, lotteryId);
			}

			// The period cell's height is fixed at 29.5 dp, converted to pixels by Common.dip2px,
			// with 14 sp text.
			ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) mTextViewList[0]
					.getLayoutParams();
			params.height = Math.round(Common.dip2px(mContext, 29.5f));
			mTextViewList[0].setLayoutParams(params);
			mTextViewList[0].setTextSize(14);

			int lotteryId = (Integer) getItem(position);
			Lottery l = mLotteries.get(lotteryId);
			// For lottery type 512 the cell shows the last three characters of the value from
			// Common.getPeriod; any other type shows the draw's short period string.
			if (Settings.get().getLotteryType() == 512) {
				String period = "" + Common.getPeriod(l.getPeriodString());
				mTextViewList[0].setText(period.subSequence(period.length() - 3, period.length()));
			} else {
				mTextViewList[0].setText(l.getShortPeriodString());
			}

			getListViewItem(position, convertView, this);

			return convertView;
		}
	}
}
