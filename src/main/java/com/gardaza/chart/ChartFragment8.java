/*
 * Tracks fifteen columns for a chart fragment, one for each pair in STATUS, with counters in
 * static arrays shared by all instances. addMissInfo tests one draw against every pair and passes
 * each result to the base countData. clearMissInfo and the getters give the base class the same
 * arrays and id 8.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment8 extends ChartFragment {

	public static final int MISS_INFO_COUNT = 15;
	public static final int MISS_INFO_ID = 8;

	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];

	/**
	 * Entry index is the pair tested for column index. The array must hold at least
	 * MISS_INFO_COUNT entries, or addMissInfo will index past its end.
	 */
	private static final String[] STATUS = { "12", "13", "14", "15", "16",
			"23", "24", "25", "26", "34", "35", "36", "45", "46", "56" };

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("二不同号分布图表");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("二不同号分布图表");
	}

	public static void addMissInfo(Lottery lottery) {
		for (int index = 0; index < MISS_INFO_COUNT; index++) {
			// A column is marked when getTwoDiffNumber() contains that column's pair text. For
			// example, a result containing "25" marks column 7.
			countData(lottery, index, lottery.getTwoDiffNumber().contains(
					STATUS[index]), MISS_INFO_ID, MISS_INFO_COUNT,
					sTotalCountList, sMaxMissList, sMaxAppearList,
					sCurrentMissCount, sCurrentAppearCount);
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
