/*
 * Shows one list row per draw id in mLotteryIds and looks each draw up in mLotteries. Rows are
 * inflated once and then reused: the cell views, their fixed widths and the fitted text size are
 * set when a row is inflated, so later binds only change texts and trend values. The adapter is
 * attached on a 100 ms delayed post after creation. executeBDreceiver replaces it with a new one,
 * and both paths scroll to the last row. Each row passes its own big count, odd count and sum to
 * three trend views, together with the values of the rows above and below, so the views can draw
 * across rows.
 */
package com.gardaza.oldK3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.chart.RowBallBaseBig;
import com.gardaza.chart.RowBallBaseOdd;
import com.gardaza.chart.RowBallBaseSum;
import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.R;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.ArrayList;

/**
 * 大小奇偶: per draw the period, the three numbers, faces 1..6, then the big count 0..3, the odd
 * count 0..3 and the sum 3..18 as trends (RowBallBaseBig/Odd/Sum) over cells holding the misses.
 */
@SuppressLint("NewApi") public class ChartK3OldActivity3 extends BaseOldChartActivity {

	// Cells of list_k3old3: 0 period, 1-3 numbers, 4-9 faces 1..6, 10-13 big count, 14-17 odd count, 18-33 sum 3..18
	private static final int[] CELL_IDS = { R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5,
			R.id.item_6, R.id.item_7, R.id.item_8, R.id.item_9, R.id.item_10, R.id.itemBig0, R.id.itemBig1,
			R.id.itemBig2, R.id.itemBig3, R.id.itemOdd0, R.id.itemOdd1, R.id.itemOdd2, R.id.itemOdd3,
			R.id.itemSumTrend3, R.id.itemSumTrend4, R.id.itemSumTrend5, R.id.itemSumTrend6, R.id.itemSumTrend7,
			R.id.itemSumTrend8, R.id.itemSumTrend9, R.id.itemSumTrend10, R.id.itemSumTrend11, R.id.itemSumTrend12,
			R.id.itemSumTrend13, R.id.itemSumTrend14, R.id.itemSumTrend15, R.id.itemSumTrend16,
			R.id.itemSumTrend17, R.id.itemSumTrend18 };

	protected LotteryAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		calcCellheight();
		mAdapter = new LotteryAdapter(mLotteryIds);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mListView.setAdapter(mAdapter);
				mListView.setSelection(mAdapter.getCount() - 1);
				mListView.setFocusable(false);
				setRotation();
			}
		}, 100);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chart_k3old3;
	}

	@Override
	protected void executeBDreceiver() {
		// A new adapter over the current mLotteryIds replaces the old one, so every visible row
		// binds again.
		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
	}

	protected class LotteryAdapter extends ArrayAdapter<Integer> {

		public LotteryAdapter(ArrayList<Integer> ids) {
			super(mContext, android.R.layout.simple_list_item_1, ids);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView[] _cells;
			// A first_tag of 2 marks rows inflated from list_k3old3 here; any other recycled view
			// is discarded and a new row is inflated.
			if (convertView == null || (Integer) convertView.getTag(R.id.first_tag) != 2) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_k3old3, null);
				convertView.setTag(R.id.first_tag, 2);
				_cells = new TextView[CELL_IDS.length];
				// RowBallBaseBig/Odd/Sum draw 25-dp rows on 33 columns of (height dip - 37) / 33 after the
				// 30.5-dp period: each cell and the grid line before it span one column, and three digits fit.
				float _col = Common.dip2px(mContext, (Common.getHeightDip(mContext) - 37) / 33);
				// This is the largest pixel size at which "222" fits in a column less 2 px and in
				// 25 dp of height; it is computed once per inflated row.
				int _txtSize = Common.getTextSize(mContext, "222", _col - 2, Common.dip2px(mContext, 25), false);
				for (int _i = 0; _i < _cells.length; _i++) {
					_cells[_i] = (TextView) convertView.findViewById(CELL_IDS[_i]);
					// Cell 0 uses 1.2 times mNormalTxtSize, and every other cell shares the fitted
					// size.
					_cells[_i].setTextSize(TypedValue.COMPLEX_UNIT_PX, _i == 0 ? mNormalTxtSize * 1.2f : _txtSize);
					if (_i > 0) {
						LinearLayout.LayoutParams _lp = (LinearLayout.LayoutParams) _cells[_i].getLayoutParams();
						// Each width comes from rounded column boundaries, so rounding errors
						// never add up along the row. With a 10.4 px column, cells 1 to 3 get
						// 10-0-1 = 9, 21-10-1 = 10 and 31-21-1 = 9 px, and the 1 px left over is
						// for the grid line.
						_lp.width = Math.round(_i * _col) - Math.round((_i - 1) * _col) - 1;
						// A weight of 0 keeps the LinearLayout from stretching the cell past the
						// computed width.
						_lp.weight = 0;
					}
				}
				// The array is stored with the row, so a reused row skips findViewById and the
				// width and size setup.
				convertView.setTag(R.id.second_tag, _cells);
			} else {
				_cells = (TextView[]) convertView.getTag(R.id.second_tag);
			}

			// Binding the last row also hands its draw to setLottery.
			if (position == getCount() - 1) {
				setLottery(mLotteries.get(getItem(position)));
			}
			Lottery _l = mLotteries.get(getItem(position));
			Lottery _prev = position > 0 ? mLotteries.get(getItem(position - 1)) : null;
			// A missing neighbour is null here. The trend calls below pass -1 for big and odd
			// counts, which range 0..3, and 0 for the sum, which never drops below 3, so the
			// marker never equals a real value.
			Lottery _next = position + 1 < getCount() ? mLotteries.get(getItem(position + 1)) : null;

			// For lottery type 512 the period cell shows the last three digits of the continuous
			// period number from Common.getPeriod, not the short period string.
			if (Settings.get().getLotteryType() == 512) {
				String period = Common.getPeriod(_l.getPeriodString()) + "";
				_cells[0].setText(period.subSequence(period.length() - 3, period.length()));
			} else {
				_cells[0].setText(_l.getShortPeriodString());
			}
			// n1 to n3 also decide the row type passed to the trend views: 3,3,3 gives 2, 2,2,5
			// gives 1 and 1,4,6 gives 0.
			int n1 = _l.getN(0), n2 = _l.getN(1), n3 = _l.getN(2);
			for (int _i = 1; _i <= 3; _i++) {
				_cells[_i].setText("" + _l.getN(_i - 1));
			}
			for (int _f = 1; _f <= 6; _f++) {
				// A face is shown once however many of the three numbers equal it, so 2,2,5 shows
				// only faces 2 and 5.
				_cells[_f + 3].setText(n1 == _f || n2 == _f || n3 == _f ? "" + _f : "");
			}
			// Misses: list 2 holds odd count 0..3 in slots 0-3 and big count 0..3 in 4-7, list 3 sums 3..18.
			int[] _miss2 = _l.getMissList(2), _miss3 = _l.getMissList(3);
			for (int _i = 0; _i < 4; _i++) {
				// A miss of 0 is shown as an empty cell, here and in the sum cells below.
				_cells[10 + _i].setText(_miss2[4 + _i] == 0 ? "" : "" + _miss2[4 + _i]);
				_cells[14 + _i].setText(_miss2[_i] == 0 ? "" : "" + _miss2[_i]);
			}
			// Cell 18 + i holds sum 3 + i, so slot 0 is sum 3 and slot 15 is sum 18.
			for (int _i = 0; _i < 16; _i++) {
				_cells[18 + _i].setText(_miss3[_i] == 0 ? "" : "" + _miss3[_i]);
			}

			// 2: 豹子, 1: 对子, 0: 普通
			int type = (n1 == n2 && n2 == n3) ? 2 : (n1 == n2 || n2 == n3 || n1 == n3) ? 1 : 0;
			((RowBallBaseBig) convertView.findViewById(R.id.rowBallBaseBig)).setNumbers(_l.getBigCount(),
					_prev == null ? -1 : _prev.getBigCount(), _next == null ? -1 : _next.getBigCount(), true, type);
			((RowBallBaseOdd) convertView.findViewById(R.id.rowBallBaseOdd)).setNumbers(_l.getOddCount(),
					_prev == null ? -1 : _prev.getOddCount(), _next == null ? -1 : _next.getOddCount(), true, type);
			((RowBallBaseSum) convertView.findViewById(R.id.rowBallBaseSum)).setNumbers(_l.getSumValue(),
					_prev == null ? 0 : _prev.getSumValue(), _next == null ? 0 : _next.getSumValue(), true, type);
			return convertView;
		}
	}
}
