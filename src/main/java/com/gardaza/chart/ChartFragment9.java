/*
 * Builds ten span columns for a chart fragment from one draw: six for the span value itself and
 * four for the two entries of getSpanStatus(). The counters sit in static arrays shared by all
 * instances. addMissInfo feeds each column to the base countData, while clearMissInfo and the
 * getters give the base class the same arrays and id 9.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment9 extends ChartFragment {

	public static final int MISS_INFO_COUNT = 10;
	public static final int MISS_INFO_ID = 9;

	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("跨度走势图表");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("跨度走势图表");
	}

	public static void addMissInfo(Lottery lottery) {
		// Columns 0 to 5 stand for span values 0 to 5. A span of 3 marks column 3, and a span
		// outside 0 to 5 marks none of these columns.
		for (int index = 0; index < 6; index++) {
			countData(lottery, index, lottery.getSpan() == index,
					MISS_INFO_ID, MISS_INFO_COUNT, sTotalCountList,
					sMaxMissList, sMaxAppearList, sCurrentMissCount,
					sCurrentAppearCount);
		}

		// Columns 6 and 7 read getSpanStatus()[0] and test it against 0 and 1 respectively.
		for (int index = 6; index < 8; index++) {
			countData(lottery, index,
					lottery.getSpanStatus()[0] == (index - 6), MISS_INFO_ID,
					MISS_INFO_COUNT, sTotalCountList, sMaxMissList,
					sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}

		// Columns 8 and 9 read getSpanStatus()[1] and also subtract 6, so they test it against 2
		// and 3. Column 9 is marked only when that entry is 3.
		for (int index = 8; index < 10; index++) {
			countData(lottery, index,
					lottery.getSpanStatus()[1] == (index - 6), MISS_INFO_ID,
					MISS_INFO_COUNT, sTotalCountList, sMaxMissList,
					sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}

	}

	public static void clearMissInfo() {
		clearMissInfo(MISS_INFO_COUNT, sTotalCountList, sMaxMissList,
				sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
	}

	@Override
	protected int getMissInfoCount() {
		return MISS_INFO_COUNT;
	}

	@Override
	protected int[] getTotalCountList() {
		return sTotalCountList;
	}

	@Override
	protected int[] getMaxMissList() {
		return sMaxMissList;
	}

	@Override
	protected int[] getMaxAppearList() {
		return sMaxAppearList;
	}

	@Override
	protected int getMissInfoId() {
		return MISS_INFO_ID;
	}

}
