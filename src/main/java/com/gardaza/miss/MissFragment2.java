/*
 * Tracks misses for each doubled number, 1,1 through 6,6, in a static list shared by every
 * instance. An entry is hit when at least two of the draw's three numbers equal its number, so a
 * draw of three equal numbers hits it too. Otherwise it follows the single-number helpers: lazy
 * build, one draw per addMissInfo, save and load at 41 ints per entry, and lookups of the entry
 * with the longest current run.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment2 extends MissFragment {
	private static final int NUMBER_COUNT = 2;
	private static final int MISS_COUNT = 6;
	private static final double MISS_AVERAGE = 13.5;

	private static ArrayList<MissInfo> sMissInfos = null;
    
	@Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("二同号复选遗漏"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("二同号复选遗漏");
    }

	public MissFragment2() {
	}

	/**
	 * Labels the entry with the longest current run with both slots, for example "3 , 3"; ties go
	 * to the lower number, and the list must already be built.
	 */
	public static String getMaxMissNum() {
		int _id = getMaxID(sMissInfos);
		return sMissInfos.get(_id).getS(0) + " , " + sMissInfos.get(_id).getS(1);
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
	 * Builds once; entry i sets both mN slots to i+1, so mNumbers flags only that one value.
	 */
	public static void initMissInfos() {
		if (null == sMissInfos) {
			sMissInfos = new ArrayList<MissInfo>();
			for (int _i = 0; _i < MISS_COUNT; _i++) {
				MissInfo _mi = new MissInfo();
				_mi.setN(0, _i+1); // Start 1
				_mi.setN(1, _i+1); // Start 1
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
	 * Example: a draw of 3, 3, 5 resets only the run of 3,3; 4, 4, 4 resets 4,4; and 1, 2, 3
	 * resets none, so every run grows by 1.
	 */
	public static void addMissInfo(final Lottery lottery) {
		initMissInfos();

		for (int _i = 0; _i < MISS_COUNT; _i++)
			setInfo(sMissInfos.get(_i), lottery.getPeriod(),
						((lottery.getN(0) == _i+1) && (lottery.getN(1) == _i+1)) ||
						((lottery.getN(0) == _i+1) && (lottery.getN(2) == _i+1)) ||
						((lottery.getN(1) == _i+1) && (lottery.getN(2) == _i+1)));
	}

	@Override
	protected void showNumber(TextView textView, MissInfo missInfo) {
		textView.setText(missInfo.getS(0) + " , " + missInfo.getS(1));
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

	/**
	 * Shallow copy: its order can change freely, but the MissInfo objects are the live ones, and
	 * sMissInfos must already be built.
	 */
	public static ArrayList<MissInfo> getMissInfosEx() {
		return (ArrayList<MissInfo>)sMissInfos.clone();
	}
}
