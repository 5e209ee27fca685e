/*
 * Charts each draw's getSpan value over 0 to 5, keeping totals, miss runs and appear streaks in
 * static arrays shared by all instances. clearMissInfo resets them and addMissInfo is fed draws in
 * order.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment16 extends ChartFragment {
	public static final int MISS_INFO_ID = 16;
	public static final int MISS_INFO_COUNT = 6;
	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("第三位");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("第三位");
	}
	
	/**
	 * Unlike the positional charts, the slot index is the span itself with no offset. A span of 3
	 * marks slot 3 as appeared and the other five slots count a miss, while a span above 5 marks
	 * none.
	 */
	public static void addMissInfo(Lottery lottery) {
		for (int i = 0; i < MISS_INFO_COUNT; i++)
			countData(lottery, i, lottery.getSpan() == i,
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
	protected int getMissInfoId() {
		return MISS_INFO_ID;
	}
}
