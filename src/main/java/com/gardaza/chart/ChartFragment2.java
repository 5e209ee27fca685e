/*
 * Charts the getOddCount and getBigCount values of each draw in eight static slots shared by all
 * instances. Slots 0 to 3 cover odd counts 0 to 3, and slots 4 to 7 cover big counts 0 to 3.
 * clearMissInfo resets them and addMissInfo updates them per draw.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment2 extends ChartFragment {
	public static final int MISS_INFO_ID = 2;
	public static final int MISS_INFO_COUNT = 8;
	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("大小奇偶图表");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("大小奇偶图表");
	}
	
	/**
	 * The literal 4 is the block size and must stay consistent with MISS_INFO_COUNT. A draw with
	 * an odd count of 2 and a big count of 1 marks slots 2 and 5 as appeared, and the other six
	 * slots count a miss.
	 */
	public static void addMissInfo(Lottery lottery) {
		for (int i = 0; i < 4; i++)
			countData(lottery, i, lottery.getOddCount() == i, ChartFragment2.MISS_INFO_ID, 
					MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList, 
					sCurrentMissCount, sCurrentAppearCount);
		for (int i = 4; i < MISS_INFO_COUNT; i++)
			countData(lottery, i, lottery.getBigCount() == i - 4, ChartFragment2.MISS_INFO_ID, 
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
