/*
 * Tracks misses for each single number 1 to 6 in a static list shared by every instance, built
 * lazily by initMissInfos and advanced one draw at a time by addMissInfo. A number counts as hit
 * when any of the draw's three numbers equals it. The static helpers report the entry with the
 * longest current run and save or load the list in the 41-ints-per-entry layout.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment1 extends MissFragment {
	private static final int NUMBER_COUNT = 1;
	private static final int MISS_COUNT = 6;
	private static final double MISS_AVERAGE = 2.0;

	private static ArrayList<MissInfo> sMissInfos = null;

	@Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("一码遗漏"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("一码遗漏");
    }

	public MissFragment1() {
	}

	/**
	 * Builds the six entries only once; later calls keep the existing statistics.
	 */
	public static void initMissInfos() {
		if (null == sMissInfos) {
			sMissInfos = new ArrayList<MissInfo>();
			for (int _i = 0; _i < MISS_COUNT; _i++) {
				MissInfo _mi = new MissInfo();
				_mi.setN(0, _i+1); // Start 1, the k3.num from 1 to 6
				sMissInfos.add(_mi);
			}
		}
	}

	public static int getMax() {
		return MissFragment.getMax(sMissInfos);
	}

	public static int getCount() {
		return (null == sMissInfos) ? 0 : sMissInfos.size();
	}

	/**
	 * sMissInfos must already exist; writes 6 * 41 = 246 ints and returns pos + 246.
	 */
	public static int saveToArray(int pos, int[] array) {
		return saveToArray(pos, array, sMissInfos);
	}

	/**
	 * Building first guarantees the six entries that loadFromArray fills in place.
	 */
	public static int loadFromArray(int pos, int[] array) {
		initMissInfos();
		return loadFromArray(pos, array, sMissInfos);
	}

	/**
	 * Example: a draw of 2, 2, 5 resets the runs of 2 and 5 and adds 1 to the other four.
	 */
	public static void addMissInfo(final Lottery lottery) {
		initMissInfos();

		for (int _i = 0; _i < MISS_COUNT; _i++)
			setInfo(sMissInfos.get(_i), lottery.getPeriod(),
						(lottery.getN(0) == _i+1) ||
						(lottery.getN(1) == _i+1) ||
						(lottery.getN(2) == _i+1));
	}

	/**
	 * This and the next two lookups read the entry with the longest current run; the list must
	 * already be built.
	 */
	public static String getMaxMissNum() {
		int _id = getMaxID(sMissInfos);
		return sMissInfos.get(_id).getS(0);
	}

	public static String getMaxMissNumNow() {
		int _id = getMaxID(sMissInfos);
		return String.valueOf(sMissInfos.get(_id).getInfos()[0]);
	}

	public static String getMaxMissNumMax() {
		int _id = getMaxID(sMissInfos);
		return String.valueOf(sMissInfos.get(_id).getMax());
	}
	
	/**
	 * Gives the all-time longest run of entry i (number i+1), not the number itself.
	 */
	public static String getMissInfoNum(int i) {
		return String.valueOf(sMissInfos.get(i).getMax());
	}

	@Override
	protected void showNumber(TextView textView, MissInfo missInfo) {
		textView.setText(missInfo.getS(0));
	}

	@Override
	protected ArrayList<MissInfo> getMissInfos() {
		return sMissInfos;
	}

	@Override
	protected int getNumberCount() {
		return NUMBER_COUNT;
	}

	@Override
	protected double getMissAverage() {
		return MISS_AVERAGE;
	}
}
