/*
 * Charts the getMaximum and getMinimum values of each draw in twelve static slots shared by all
 * instances. The first six slots are for the maximum and the last six for the minimum.
 * clearMissInfo resets them and addMissInfo updates them per draw.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment10 extends ChartFragment {
	public static final int MISS_INFO_ID = 10;
	public static final int MISS_INFO_COUNT = 12;
	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];
	
	/**
	 * Slot i matches maximum i + 1 and slot 6 + k matches minimum k + 1. A draw with minimum 2 and
	 * maximum 5 therefore marks slots 4 and 7 as appeared, and every other slot counts a miss.
	 */
	public static void addMissInfo(Lottery lottery) {
		for (int i = 0; i < MISS_INFO_COUNT / 2; i++)
			countData(lottery, i, lottery.getMaximum() == i + 1,
					MISS_INFO_ID, MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList, 
					sCurrentMissCount, sCurrentAppearCount);
		for (int i = MISS_INFO_COUNT / 2; i < MISS_INFO_COUNT; i++)
			countData(lottery, i, lottery.getMinimum() == i - MISS_INFO_COUNT / 2 + 1,
					MISS_INFO_ID, MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList, 
					sCurrentMissCount, sCurrentAppearCount);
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
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("大小号码图表");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("大小号码图表");
	}

	@Override
	protected int getMissInfoId() {
		return MISS_INFO_ID;
	}
}
