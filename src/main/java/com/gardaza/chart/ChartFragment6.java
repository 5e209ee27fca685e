/*
 * Collects six draw-shape statistics for a chart fragment. addMissInfo feeds one draw's status
 * flags, column by column, into the base class's countData together with five static counter
 * arrays. Because the arrays are static, every instance of this fragment shares the same counts.
 * clearMissInfo and the protected getters hand those same arrays, the column count and id 6 to
 * ChartFragment.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment6 extends ChartFragment {

	public static final int MISS_INFO_COUNT = 6;
	public static final int MISS_INFO_ID = 6;

	/**
	 * Static with one slot per column, so the counts outlive any single fragment instance.
	 */
	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];

	private static final String[] STATUS = { "三同", "三不同", "三连号", "二同复", "二同单", "二不同" };

	@Override
	public void onResume() {
		super.onResume();
		// Must match the name passed to onPageEnd in onPause so that Umeng pairs the two calls.
		MobclickAgent.onPageStart("形态走势图表");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("形态走势图表");
	}

	public static void addMissInfo(Lottery lottery) {
		for (int index = 0; index < MISS_INFO_COUNT; index++) {
			// Column index takes element index of getStatus(), so that array needs at least six
			// entries in the same column order.
			countData(lottery, index, lottery.getStatus()[index], MISS_INFO_ID,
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
