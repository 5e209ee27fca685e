/*
 * Base for chart fragments with sixteen columns keyed by trialType; subclasses pass in their own
 * arrays and id.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;

public abstract class ChartFragmentT1 extends ChartFragment {
	public static final int MISS_INFO_COUNT = 16;

	protected static void addMissInfo(Lottery lottery, int missInfoId,
			int trialType, int[] sTotalCountList, int[] sMaxMissList,
			int[] sMaxAppearList, int[] sCurrentMissCount,
			int[] sCurrentAppearCount) {
		for (int index = 0; index < 16; index++) {
			// Column trialType - 3 is marked: trialType 3 marks column 0, 18 marks column 15, and
			// values outside 3 to 18 mark none.
			countData(lottery, index, index == trialType - 3, missInfoId,
					MISS_INFO_COUNT, sTotalCountList, sMaxMissList,
					sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}
	}

	@Override
	protected int getMissInfoCount() {
		return MISS_INFO_COUNT;
	}

}
