/*
 * Charts two elements of each draw's getSumValueStatus across four static slots shared by all
 * instances. Slots 0 and 1 use element 0, and slots 2 and 3 use element 1. clearMissInfo resets
 * the statistics and addMissInfo updates them per draw.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment4 extends ChartFragment {
	public static final int MISS_INFO_ID = 4;
	public static final int MISS_INFO_COUNT = 4;
	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("和值形态图表");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("和值形态图表");
	}
	
	public static void addMissInfo(Lottery lottery) {
		// Element 0 is compared with the slot index, so a status of 1 marks slot 1 as appeared and
		// slot 0 counts a miss.
		for (int i = 0; i < MISS_INFO_COUNT / 2; i++) {
			countData(lottery, i, lottery.getSumValueStatus()[0] == i,
					MISS_INFO_ID, MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList, 
					sCurrentMissCount, sCurrentAppearCount);
		}
		// getSumValueStatus() is called again on every iteration of both loops, once per slot.
		for (int i = MISS_INFO_COUNT / 2; i < MISS_INFO_COUNT; i++) {
			countData(lottery, i, lottery.getSumValueStatus()[1] == i,
					MISS_INFO_ID, MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList, 
					sCurrentMissCount, sCurrentAppearCount);
		}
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
