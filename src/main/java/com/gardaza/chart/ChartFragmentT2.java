/*
 * Base for chart fragments that classify one value, getN(whichN), into nine columns. The columns
 * form complementary groups: big or small, odd or even, in or out of a fixed set, and remainder
 * mod 3. Subclasses pass their own counter arrays and id, and addMissInfo feeds each column's
 * result to the base countData.
 */
package com.gardaza.chart;

import com.gardaza.newk3.Lottery;

public abstract class ChartFragmentT2 extends ChartFragment {
	public static final int MISS_INFO_COUNT = 9;

	protected static void addMissInfo(Lottery lottery, int missInfoId,
			int whichN, int[] sTotalCountList, int[] sMaxMissList,
			int[] sMaxAppearList, int[] sCurrentMissCount,
			int[] sCurrentAppearCount) {
		// Columns 0 and 1 split at 5: a value of 5 or more marks column 0, and a smaller value
		// marks column 1.
		countData(lottery, 0, lottery.getN(whichN) >= 5, missInfoId,
				MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList,
				sCurrentMissCount, sCurrentAppearCount);

		countData(lottery, 1, lottery.getN(whichN) < 5, missInfoId,
				MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList,
				sCurrentMissCount, sCurrentAppearCount);

		// In Java a negative odd value gives -1 under % 2, so such a value would mark neither
		// column 2 nor column 3.
		countData(lottery, 2, lottery.getN(whichN) % 2 == 1, missInfoId,
				MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList,
				sCurrentMissCount, sCurrentAppearCount);

		countData(lottery, 3, lottery.getN(whichN) % 2 == 0, missInfoId,
				MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList,
				sCurrentMissCount, sCurrentAppearCount);

		// Column 4 marks values in the set 1, 2, 3, 5, 7, 11, and column 5 is its exact
		// complement. A change to one list must be mirrored in the other.
		countData(
				lottery,
				4,
				lottery.getN(whichN) == 1 || lottery.getN(whichN) == 2
						|| lottery.getN(whichN) == 3 || lottery.getN(whichN) == 5
						|| lottery.getN(whichN) == 7 || lottery.getN(whichN) == 11,
				missInfoId, MISS_INFO_COUNT, sTotalCountList, sMaxMissList,
				sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);

		countData(
				lottery,
				5,
				lottery.getN(whichN) != 1 && lottery.getN(whichN) != 2
						&& lottery.getN(whichN) != 3 && lottery.getN(whichN) != 5
						&& lottery.getN(whichN) != 7 && lottery.getN(whichN) != 11,
				missInfoId, MISS_INFO_COUNT, sTotalCountList, sMaxMissList,
				sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);

		// Columns 6 to 8 take the remainder mod 3. A value of 7 gives remainder 1 and marks column
		// 7, so for 7 the marked columns are 0, 2, 4 and 7.
		countData(lottery, 6, lottery.getN(whichN) % 3 == 0, missInfoId,
				MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList,
				sCurrentMissCount, sCurrentAppearCount);

		countData(lottery, 7, lottery.getN(whichN) % 3 == 1, missInfoId,
				MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList,
				sCurrentMissCount, sCurrentAppearCount);

		countData(lottery, 8, lottery.getN(whichN) % 3 == 2, missInfoId,
				MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList,
				sCurrentMissCount, sCurrentAppearCount);
	}

	@Override
	protected int getMissInfoCount() {
		return MISS_INFO_COUNT;
	}

}
