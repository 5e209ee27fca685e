/*
 * Keeps six counters for a chart fragment, one column for each value 1 to 6 of
 * getTwoSameNumber2(), in static arrays shared by all instances. addMissInfo passes one draw into
 * the base countData column by column. clearMissInfo and the getters give the base class the same
 * arrays and id 7.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment7 extends ChartFragment {

	public static final int MISS_INFO_COUNT = 6;
	public static final int MISS_INFO_ID = 7;

	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];

	private static final String[] STATUS = { "11", "22", "33", "44", "55", "66" };

	@Override
	public void onResume() {
		super.onResume();
		// Must stay equal to the name passed to onPageEnd in onPause so that Umeng can pair the
		// two calls.
		MobclickAgent.onPageStart("二同号复选图表");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("二同号复选图表");
	}

	public static void addMissInfo(Lottery lottery) {
		for (int index = 0; index < MISS_INFO_COUNT; index++) {
			// Column index is marked when the value equals index + 1. A value of 4 marks only
			// column 3, and a value of 0 or above 6 marks no column.
			countData(lottery, index,
					lottery.getTwoSameNumber2() == (index + 1), MISS_INFO_ID,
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
