/*
 * Charts the remainder of each draw's getSumValue when divided by 3. Appear and miss statistics
 * for the three remainders are held in static arrays shared by all instances, reset by
 * clearMissInfo and updated per draw by addMissInfo.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment12 extends ChartFragment {
	public static final int MISS_INFO_ID = 12;
	public static final int MISS_INFO_COUNT = 3; // 012各一组
	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("和值012");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("和值012");
	}
	
	/**
	 * Exactly one slot appears per draw when the sum is non-negative. A sum of 10 gives 10 % 3 =
	 * 1, so slot 1 appears and slots 0 and 2 each add one to their miss run.
	 */
	public static void addMissInfo(Lottery lottery) {
		for (int i = 0; i < MISS_INFO_COUNT; i++) {
			countData(lottery, i, lottery.getSumValue() % 3 == i, 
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
