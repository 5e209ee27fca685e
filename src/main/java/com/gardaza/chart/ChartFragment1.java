/*
 * Tracks whether each number 1 to 6 is in a draw, keeping totals, current and longest miss runs
 * and longest appear streaks in static arrays shared by all instances. Callers reset with
 * clearMissInfo and then feed draws in order through addMissInfo.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment1 extends ChartFragment {
	public static final int MISS_INFO_ID = 1;
	public static final int MISS_INFO_COUNT = 6;
	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("基本走势图表");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("基本走势图表");
	}
	
	/**
	 * Slot i stands for number i + 1, so a draw containing 2 and 5 marks slots 1 and 4 as appeared
	 * and adds one to the miss run of the other four.
	 */
	public static void addMissInfo(Lottery lottery) {
		for (int i = 0; i < MISS_INFO_COUNT; i++)
			countData(lottery, i, lottery.contains(i + 1), ChartFragment1.MISS_INFO_ID, 
					MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList, 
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
	protected int getMissInfoId() {
		return MISS_INFO_ID;
	}
}
