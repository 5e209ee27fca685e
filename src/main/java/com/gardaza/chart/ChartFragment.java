/*
 * Base for chart fragments that track appear and miss statistics per slot across draws.
 * clearMissInfo resets the arrays, and countData is then called once per slot for each draw in
 * sequence to update them.
 */
package com.gardaza.chart;

import android.support.v4.app.Fragment;

import com.gardaza.newk3.Lottery;

public abstract class ChartFragment extends Fragment {
	protected static final int EXTRA_LINE_COUNT = 4; // #,总次数，最大遗漏，最大连出
	
	protected abstract int getMissInfoCount();
	protected abstract int getMissInfoId();
	protected abstract int[] getTotalCountList();
	protected abstract int[] getMaxMissList();
	protected abstract int[] getMaxAppearList();
	
	/**
	 * An appearance bumps the total and the streak, ends the miss run and writes 0 to the
	 * lottery's miss list, while a miss writes the running gap instead. A slot that goes appear,
	 * miss, miss, appear writes 0, 1, 2, 0, ending with max miss 2 and total 2.
	 */
	protected static void countData(Lottery lottery, int i, boolean appeared, int missInfoID, int missInfoCount, 
			int[] totalCountList, int[] maxMissList, int[] maxAppearList, int[] currentMissCount, int[] currentAppearCount) {
		if (appeared) {
			totalCountList[i]++;
			currentAppearCount[i]++;
			currentMissCount[i] = 0;
			if (currentAppearCount[i] > maxAppearList[i])
				maxAppearList[i] = currentAppearCount[i];
			lottery.getMissList(missInfoID)[i] = 0;
		}
		else {
			currentMissCount[i]++;
			currentAppearCount[i] = 0;
			if (currentMissCount[i] > maxMissList[i])
				maxMissList[i] = currentMissCount[i];
			lottery.getMissList(missInfoID)[i] = currentMissCount[i];
		}
	}
	
	protected static void clearMissInfo(int missInfoCount, int[] totalCountList, int[] maxMissList, int[] maxAppearList,
			int[] currentMissCount, int[] currentAppearCount) { 
		for (int i = 0; i < missInfoCount; i++) {
			totalCountList[i] = 0;
			maxMissList[i] = 0;
			maxAppearList[i] = 0;
			currentMissCount[i] = 0;
			currentAppearCount[i] = 0;
		}
	}
}
