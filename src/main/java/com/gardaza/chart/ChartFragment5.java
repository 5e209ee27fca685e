/*
 * Charts the getSumValueEnd result of each draw over ten static slots shared by all instances, one
 * for each value 0 to 9. clearMissInfo resets totals, runs and streaks, and addMissInfo updates
 * them one draw at a time.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment5 extends ChartFragment {
	public static final int MISS_INFO_ID = 5;
	public static final int MISS_INFO_COUNT = 10;
	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("和尾走势图表");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("和尾走势图表");
	}
	
	public static void addMissInfo(Lottery lottery) {
		// The slot index is the value itself. A result of 7 marks slot 7 as appeared and adds one
		// to the miss run of the other nine slots, and each of their miss-list entries gets the
		// new run length.
		for (int i = 0; i < MISS_INFO_COUNT; i++)
			countData(lottery, i, lottery.getSumValueEnd() == i, MISS_INFO_ID, MISS_INFO_COUNT, 
					sTotalCountList, sMaxMissList, sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
	}
	
	public static void clearMissInfo() {
		clearMissInfo(MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList, 
				sCurrentMissCount, sCurrentAppearCount);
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
