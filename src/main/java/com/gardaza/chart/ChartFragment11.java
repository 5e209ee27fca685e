/*
 * Charts the road 0, 1 and 2 counts of each draw in twelve static slots shared by all instances,
 * four per road, covering counts 0 through 3. clearMissInfo resets the statistics and addMissInfo
 * updates them one draw at a time.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment11 extends ChartFragment {
	public static final int MISS_INFO_ID = 11;
	public static final int MISS_INFO_COUNT = 12;
	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];
	
	/**
	 * Each loop covers one block of MISS_INFO_COUNT / 3 = 4 slots and compares the road count with
	 * the offset inside the block. Counts of 1, 2 and 0 mark slots 1, 6 and 8 as appeared, and the
	 * nine other slots count a miss.
	 */
	public static void addMissInfo(Lottery lottery) {
		for (int i = 0; i < MISS_INFO_COUNT / 3; i++) // road 0
			countData(lottery, i, lottery.getRoad0Count() == i,
					MISS_INFO_ID, MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList, 
					sCurrentMissCount, sCurrentAppearCount);
		for (int i = MISS_INFO_COUNT / 3; i < 2 * MISS_INFO_COUNT / 3; i++) // road 1
			countData(lottery, i, lottery.getRoad1Count() == i - MISS_INFO_COUNT / 3,
					MISS_INFO_ID, MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList, 
					sCurrentMissCount, sCurrentAppearCount);
		for (int i = 2 * MISS_INFO_COUNT / 3; i < MISS_INFO_COUNT; i++) // road 2
			countData(lottery, i, lottery.getRoad2Count() == i - 2 * MISS_INFO_COUNT / 3,
					MISS_INFO_ID, MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList, 
					sCurrentMissCount, sCurrentAppearCount);
	}
	
	public static void clearMissInfo() {
		clearMissInfo(MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList, 
				sCurrentMissCount, sCurrentAppearCount);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("012路走势图表");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("012路走势图表");
	}

	@Override
	protected int getMissInfoCount() {
		return MISS_INFO_COUNT;
	}

	/**
	 * Returns the live static array, so readers see later addMissInfo updates and any write
	 * changes the shared state.
	 */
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
