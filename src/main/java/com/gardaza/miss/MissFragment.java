/*
 * Keeps per-number "miss" statistics for a list of tracked numbers and shows them in a sortable
 * list fragment. Each MissInfo holds the current run of draws without a hit, the nine previous
 * runs with the periods that ended them, the all-time longest run and a sorted top ten of runs.
 * setInfo advances one entry by one draw, and saveToArray/loadFromArray flatten the whole list
 * into an int array at 41 ints per entry. Subclasses supply the list through getMissInfos. The
 * fragment sorts mMissInfoIds, a list of indices into that list, with ComparatorValues when its
 * receiver gets a socket-state broadcast, then refreshes the adapter.
 */
package com.gardaza.miss;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A simple {@link Fragment} subclass.
 */
public abstract class MissFragment extends Fragment{
	/**
	 * Statistics for one tracked entry. mN holds its numbers, with unused slots left at -1, and
	 * mNumbers flags each number value that was set. mInfos[0] is the current miss run and
	 * mInfos[1..9] are the previous runs, with mPeriods[i] the period whose hit ended run i. mMax
	 * is the longest run seen, and mMaxValues/mMaxPeriods form a top ten of runs kept by addMax.
	 */
	public static class MissInfo {
		private boolean mShowChart = false;
		private int[] mN = { -1, -1, -1, -1, -1, -1, -1, -1 };
		private int[] mInfos = new int[10];
		private int[] mPeriods = new int[10];
		private int[] mNumbers = new int[20];
		private int[] mMaxValues = new int[10];
		private int[] mMaxPeriods = new int[10];
		private int mMax = 0;
		/**
		 * Smallest top-ten value once all ten slots are filled, else 0, so setInfo admits any
		 * positive run until the list is full.
		 */
		private int mMaxListMin = 0;

		/**
		 * An unset slot yields "-1".
		 */
		public String getS(int i) {
			return "" + mN[i];
		}

		public boolean isShowChart() {
			return mShowChart;
		}

		public void setShowChart(boolean showChart) {
			mShowChart = showChart;
		}

		/**
		 * n is also an index into mNumbers, so it must lie in 0..19, and i must lie in 0..7.
		 */
		public void setN(int i, int n) {
			mN[i] = n;
			mNumbers[n] = 1;
		}

		public int[] getInfos() {
			return mInfos;
		}

		public int[] getPeriods() {
			return mPeriods;
		}

		public int[] getMaxValues() {
			return mMaxValues;
		}

		public int[] getMaxPeriods() {
			return mMaxPeriods;
		}

		public int[] getN() {
			return mN;
		}

		public int[] getNumbers() {
			return mNumbers;
		}

		public int getMax() {
			return mMax;
		}

		public int getMaxListMin() {
			return mMaxListMin;
		}

		public void setMaxListMin(int maxListMin) {
			mMaxListMin = maxListMin;
		}

		public void setMax(int max) {
			mMax = max;
		}

		/**
		 * Keeps mMaxValues sorted ascending, with 0 marking the empty slots at the end; a value
		 * equal to existing entries goes after them. While the list is not full, the value is
		 * inserted in place and later entries shift right. Once full, the smallest (slot 0) is
		 * dropped. Example: full [2,3,5,...] and value 4 stop at slot 2; slot 0 takes 3 and slot 1
		 * takes 4, giving [3,4,5,...] with mMaxListMin 3.
		 */
		public void addMax(int value, int period) {
			int _i = 0;
			for (; _i < 10; _i++) {
				// Reaching an empty slot means every kept value is at most value; filling slot 9
				// makes the list full.
				if (0 == mMaxValues[_i]) {
					mMaxValues[_i] = value;
					mMaxPeriods[_i] = period;
					if (9 == _i)
						mMaxListMin = mMaxValues[0];
					return;
				} else if (value < mMaxValues[_i]) {
					if (0 == mMaxValues[9]) {
						for (int _j = 9; _j > _i; _j--) {
							mMaxValues[_j] = mMaxValues[_j - 1];
							mMaxPeriods[_j] = mMaxPeriods[_j - 1];
						}
						mMaxValues[_i] = value;
						mMaxPeriods[_i] = period;
					} else {
						// Full list: slots 1.._i-1 move down one, dropping slot 0 and freeing slot
						// _i-1 just below the first larger entry.
						for (int _j = 0; _j < _i - 1; _j++) {
							mMaxValues[_j] = mMaxValues[_j + 1];
							mMaxPeriods[_j] = mMaxPeriods[_j + 1];
						}

						// _i is 0 only when value is below the full list's minimum; setInfo never
						// calls in that case because it requires value > mMaxListMin.
						if (0 == _i) {
							mMaxValues[0] = value;
							mMaxPeriods[0] = period;
						} else {
							mMaxValues[_i - 1] = value;
							mMaxPeriods[_i - 1] = period;
						}
					}

					if (0 != mMaxValues[9])
						mMaxListMin = mMaxValues[0];

					return;
				}
			}

			// The value is at least every entry of a full list, so it becomes the largest in slot
			// 9 and the old smallest is dropped.
			if (10 == _i) {
				for (int _j = 0; _j < 9; _j++) {
					mMaxValues[_j] = mMaxValues[_j + 1];
					mMaxPeriods[_j] = mMaxPeriods[_j + 1];
				}
				mMaxValues[9] = value;
				mMaxPeriods[9] = period;
				mMaxListMin = mMaxValues[0];
			}
		}
	}

	/**
	 * Selects the ComparatorValues key and direction: 0/1 use the current run, 2/3 the scaled run,
	 * any other value the all-time max; types 0, 2 and 4 sort descending.
	 */
	private int mSortType = 0;
	/**
	 * Indices into getMissInfos() in display order; sorting reorders these, not the MissInfo list
	 * itself.
	 */
	private ArrayList<Integer> mMissInfoIds;
	private Receiver mReceiver;
	private MissAdapter mAdapter;

    @Override
    public void onDestroy() {
    	super.onDestroy();

    	// Cleared after unregistering, so a later onDestroy skips the unregister call.
    	if (null != mReceiver) {
    		getActivity().unregisterReceiver(mReceiver);
    		mReceiver = null;
    	}
    }

    public int getCurrentCount() {
    	return (null == mMissInfoIds) ? 0 : mMissInfoIds.size();
    }

	/**
	 * Longest current run across the list: 0 for an empty list, -1 for null.
	 */
	protected static int getMax(ArrayList<MissInfo> missInfos) {
		if (null == missInfos)
			return -1;

		int _max = 0;
		for (int _i = 0; _i < missInfos.size(); _i++)
			if (missInfos.get(_i).getInfos()[0] > _max)
				_max = missInfos.get(_i).getInfos()[0];
		return _max;
	}

	/**
	 * Index of the first entry with the longest current run. Ties keep the earlier index, and 0 is
	 * returned when every run is 0 or the list is empty.
	 */
	protected static int getMaxID(final ArrayList<MissInfo> missInfos) {
		if (null == missInfos)
			return -1;

		int _max = 0;
		int _id = 0;
		for (int _i = 0; _i < missInfos.size(); _i++)
			if (missInfos.get(_i).getInfos()[0] > _max) {
				_max = missInfos.get(_i).getInfos()[0];
				_id = _i;
			}
		return _id;
	}

	/**
	 * Entry _i starts at pos + 41*_i: ten groups of four ints (run, period, top-list value,
	 * top-list period) for _j 0..9, then the all-time max at offset 40. Example: with pos 0, entry
	 * 1 and _j 2 fill 49..52, and that entry's max goes to 81. array must hold pos + 41*size ints;
	 * the return value is the next free position.
	 */
	protected static int saveToArray(int pos, int[] array, ArrayList<MissInfo> missInfos) {
		for (int _i = 0; _i < missInfos.size(); _i++) {
			for (int _j = 0; _j < 10; _j++) {
				array[_j * 4 + _i * 41 + pos] = missInfos.get(_i).getInfos()[_j];
				array[_j * 4 + _i * 41 + pos + 1] = missInfos.get(_i).getPeriods()[_j];
				array[_j * 4 + _i * 41 + pos + 2] = missInfos.get(_i).getMaxValues()[_j];
				array[_j * 4 + _i * 41 + pos + 3] = missInfos.get(_i).getMaxPeriods()[_j];
			}

			array[_i * 41 + pos + 40] = missInfos.get(_i).getMax();
		}

		return pos + missInfos.size() * 41;
	}

	/**
	 * Reads the saveToArray layout into existing entries, so the list must already have its full
	 * size. The top-list minimum is restored from slot 0 when the list is full, else it is 0.
	 */
	protected static int loadFromArray(int pos, int[] array, ArrayList<MissInfo> missInfos) {
		for (int _i = 0; _i < missInfos.size(); _i++) {
			for (int _j = 0; _j < 10; _j++) {
				missInfos.get(_i).getInfos()[_j] = array[_i * 41 + pos + _j * 4];
				missInfos.get(_i).getPeriods()[_j] = array[_i * 41 + pos + _j * 4 + 1];
				missInfos.get(_i).getMaxValues()[_j] = array[_i * 41 + pos + _j * 4 + 2];
				missInfos.get(_i).getMaxPeriods()[_j] = array[_i * 41 + pos + _j * 4 + 3];
			}
			missInfos.get(_i).setMax(array[_i * 41 + pos + 40]);
			missInfos.get(_i).setMaxListMin((0 != missInfos.get(_i).getMaxValues()[9]) ? missInfos.get(_i).getMaxValues()[0] : 0);
		}

		return pos + missInfos.size() * 41;
	}

	/**
	 * A miss adds 1 to the current run. On a hit, the ending run is first offered to the top list
	 * and the max; this must happen before the shift and reset below. The history then moves
	 * right, dropping run 9, the run restarts at 0, and the period is stored beside the run it
	 * ended. Example: runs [5,3,...] hit at period P become [0,5,3,...] with mPeriods[1] = P.
	 */
	protected static void setInfo(MissInfo missInfo, int period, boolean hit) {
		if (hit) {
			// A run of 0 (hits in consecutive draws) never enters the top list, since mMaxListMin
			// is never negative.
			if (missInfo.getInfos()[0] > missInfo.getMaxListMin())
				missInfo.addMax(missInfo.getInfos()[0], period);

			if (missInfo.getInfos()[0] > missInfo.getMax())
				missInfo.setMax(missInfo.getInfos()[0]);

			for (int _i = 9; _i >= 1; _i--) {
				missInfo.getInfos()[_i] = missInfo.getInfos()[_i - 1];
				missInfo.getPeriods()[_i] = missInfo.getPeriods()[_i - 1];
			}
			missInfo.getInfos()[0] = 0;
			missInfo.getPeriods()[1] = period;
		} else {
			missInfo.getInfos()[0]++;
		}
	}

	protected abstract void showNumber(TextView textView, MissInfo missInfo);
	protected abstract ArrayList<MissInfo> getMissInfos();
	/**
	 * Only a count of 7 enables the scaled keys of sort types 2 and 3.
	 */
	protected abstract int getNumberCount();
	protected abstract double getMissAverage();

	/**
	 * Reports 0 when the subclass list is null.
	 */
	public int getMissInfosSize() {
		return (null == getMissInfos()) ? 0 : getMissInfos().size();
	}

	/**
	 * Returns a shallow copy sorted by current run, longest first; the caller's list keeps its
	 * order, but the MissInfo objects are shared. Collections.sort is stable, so equal runs keep
	 * their relative order, and any exception inside a comparison makes that pair compare equal.
	 */
	public static ArrayList<MissInfo> getSortMiss(ArrayList<MissInfo> missInfos) {
		ArrayList<MissInfo> _missInfos = (ArrayList<MissInfo>) missInfos.clone();

		try {
			Collections.sort(_missInfos, new Comparator<MissInfo>() {
				public int compare(MissInfo n1, MissInfo n2) {
					int _rst = 0;
					try {
						Integer _n1 = (Integer)n1.getInfos()[0];
						Integer _n2 = (Integer)n2.getInfos()[0];

						_rst = _n2.compareTo(_n1);
					} catch (Exception e) {
					}
					return _rst;
				}
	        });
		} catch (Exception e) {
		}

		return _missInfos;
	}

	/**
	 * Compares two indices by a key read from getMissInfos(), ascending, then flips the sign for
	 * sort types 0, 2 and 4.
	 */
	private class ComparatorValues implements Comparator<Integer> {
		public int compare(Integer id1, Integer id2) {
			int n1 = 0, n2 = 0;

			if (2 == mSortType || 3 == mSortType) {
				// current miss relative to the average interval of each sum
				if (7 == getNumberCount()) {
					// Labels outside this chain leave the key at 0. Example: run 30 for "10" gives
					// 3000/8 = 375 by integer division, so the key is 37500; the decimal divisors
					// use floating division before rounding. For counts other than 7, both keys
					// stay 0, every pair compares equal and the stable sort keeps the order.
					if ("3".equals(getMissInfos().get(id1).getS(0)) || "18".equals(getMissInfos().get(id1).getS(0)))
						n1 = (int)Math.round(getMissInfos().get(id1).getInfos()[0] * 100 / 216) * 100;
					else if ("4".equals(getMissInfos().get(id1).getS(0)) || "17".equals(getMissInfos().get(id1).getS(0)))
						n1 = (int)Math.round(getMissInfos().get(id1).getInfos()[0] * 100 / 72) * 100;
					else if ("5".equals(getMissInfos().get(id1).getS(0)) || "16".equals(getMissInfos().get(id1).getS(0)))
						n1 = (int)Math.round(getMissInfos().get(id1).getInfos()[0] * 100 / 36) * 100;
					else if ("6".equals(getMissInfos().get(id1).getS(0)) || "15".equals(getMissInfos().get(id1).getS(0)))
						n1 = (int)Math.round(getMissInfos().get(id1).getInfos()[0] * 100 / 21.6) * 100;
					else if ("7".equals(getMissInfos().get(id1).getS(0)) || "14".equals(getMissInfos().get(id1).getS(0)))
						n1 = (int)Math.round(getMissInfos().get(id1).getInfos()[0] * 100 / 14.4) * 100;
					else if ("8".equals(getMissInfos().get(id1).getS(0)) || "13".equals(getMissInfos().get(id1).getS(0)))
						n1 = (int)Math.round(getMissInfos().get(id1).getInfos()[0] * 100 / 10.29) * 100;
					else if ("9".equals(getMissInfos().get(id1).getS(0)) || "12".equals(getMissInfos().get(id1).getS(0)))
						n1 = (int)Math.round(getMissInfos().get(id1).getInfos()[0] * 100 / 8.64) * 100;
					else if ("10".equals(getMissInfos().get(id1).getS(0)) || "11".equals(getMissInfos().get(id1).getS(0)))
						n1 = (int)Math.round(getMissInfos().get(id1).getInfos()[0] * 100 / 8) * 100;

					if ("3".equals(getMissInfos().get(id2).getS(0)) || "18".equals(getMissInfos().get(id2).getS(0)))
						n2 = (int)Math.round(getMissInfos().get(id2).getInfos()[0] * 100 / 216) * 100;
					else if ("4".equals(getMissInfos().get(id2).getS(0)) || "17".equals(getMissInfos().get(id2).getS(0)))
						n2 = (int)Math.round(getMissInfos().get(id2).getInfos()[0] * 100 / 72) * 100;
					else if ("5".equals(getMissInfos().get(id2).getS(0)) || "16".equals(getMissInfos().get(id2).getS(0)))
						n2 = (int)Math.round(getMissInfos().get(id2).getInfos()[0] * 100 / 36) * 100;
					else if ("6".equals(getMissInfos().get(id2).getS(0)) || "15".equals(getMissInfos().get(id2).getS(0)))
						n2 = (int)Math.round(getMissInfos().get(id2).getInfos()[0] * 100 / 21.6) * 100;
					else if ("7".equals(getMissInfos().get(id2).getS(0)) || "14".equals(getMissInfos().get(id2).getS(0)))
						n2 = (int)Math.round(getMissInfos().get(id2).getInfos()[0] * 100 / 14.4) * 100;
					else if ("8".equals(getMissInfos().get(id2).getS(0)) || "13".equals(getMissInfos().get(id2).getS(0)))
						n2 = (int)Math.round(getMissInfos().get(id2).getInfos()[0] * 100 / 10.29) * 100;
					else if ("9".equals(getMissInfos().get(id2).getS(0)) || "12".equals(getMissInfos().get(id2).getS(0)))
						n2 = (int)Math.round(getMissInfos().get(id2).getInfos()[0] * 100 / 8.64) * 100;
					else if ("10".equals(getMissInfos().get(id2).getS(0)) || "11".equals(getMissInfos().get(id2).getS(0)))
						n2 = (int)Math.round(getMissInfos().get(id2).getInfos()[0] * 100 / 8) * 100;
				}
			} else if (0 == mSortType || 1 == mSortType) {
				n1 = getMissInfos().get(id1).getInfos()[0]; // Now
				n2 = getMissInfos().get(id2).getInfos()[0]; // Now
			} else {
				n1 = getMissInfos().get(id1).getMax();
				n2 = getMissInfos().get(id2).getMax();
			}

			int r = n1 > n2 ? 1 : (n1 < n2 ? -1 : 0);
			if (0 == mSortType || 2 == mSortType || 4 == mSortType)
				r = -r;
			return r;
		}
	}

	/**
	 * Re-sorts mMissInfoIds under the current mSortType and redraws only when the socket-state
	 * extra is 5. The intent must carry extras, and mMissInfoIds and mAdapter must be set before a
	 * broadcast arrives.
	 */
	private final class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int _socketState = intent.getExtras().getInt("com.gardaza.lottery.extra.socket_state");

			if (5 == _socketState) {
				Collections.sort(mMissInfoIds, new ComparatorValues());

				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Adapter over the index list; it calls getActivity() when built, so create it only while the
	 * fragment is attached.
	 */
	protected class MissAdapter extends ArrayAdapter<Integer> {
		public MissAdapter(ArrayList<Integer> missInfos) {
			super(getActivity(), android.R.layout.simple_list_item_1, missInfos);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return null;
		}
	}
}
