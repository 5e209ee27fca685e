/*
 * Charts each draw's getSumValue over sixteen static slots, handing the per-draw update to the
 * addMissInfo inherited from ChartFragmentT1. The total and longest-miss arrays are public, so
 * other classes can read them directly.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment3 extends ChartFragmentT1 {
	public static final int MISS_INFO_ID = 3;
	public static int[] sTotalCountList = new int[16];
	public static int[] sMaxMissList = new int[16];
	private static int[] sMaxAppearList = new int[16];
	private static int[] sCurrentMissCount = new int[16];
	private static int[] sCurrentAppearCount = new int[16];
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("和值走势图表");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("和值走势图表");
	}
	
	public static void addMissInfo(Lottery lottery) {
		// The literal 3 equals MISS_INFO_ID, so keep the two in step if the id changes.
		addMissInfo(lottery, 3, lottery.getSumValue(),
				sTotalCountList, sMaxMissList, sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
	}

	public static void clearMissInfo() {
		// The 16 must equal the array lengths, or the reset either leaves slots stale or throws.
		clearMissInfo(16, sTotalCountList, sMaxMissList, sMaxAppearList, 
				sCurrentMissCount, sCurrentAppearCount);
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
