/*
 * Holds one draw of three numbers with its period and arrival time, and derives statistics and
 * bet-matching results from them. One of the content setters (socket text, bytes, ints or a
 * database cursor) must run first to fill the period and numbers. setOthers must then run before
 * the counts, span, sum, status flags, period strings, number strings or contains(int) give real
 * values; until then they keep their defaults. Miss data goes to the chart classes either by
 * reflection through the Settings arrays or through direct MissFragment calls, which LotteryLab's
 * last-period marker limits to once per period.
 */
package com.gardaza.newk3;

import android.content.Context;
import android.database.Cursor;
import android.text.format.Time;
import android.util.Log;

import com.gardaza.miss.MissFragment1;
import com.gardaza.miss.MissFragment2;
import com.gardaza.miss.MissFragment3;
import com.gardaza.miss.MissFragment4;
import com.gardaza.miss.MissFragment5;
import com.gardaza.miss.MissFragment6;
import com.gardaza.miss.MissFragment7;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.UUID;

public class Lottery {
	/**
	 * The decimal text of the period is read by position: characters 0-1 as the year after "20",
	 * 2-3 as month, 4-5 as day and 6-8 as the short period, so it needs at least nine digits.
	 */
	private int mPeriod;
	private String mNumbers;
	private String mPeriodString;
	private String mShortPeriodString;
	private int mShortPeriod;
	private int mTime;

	/**
	 * Draw values in draw order; mDigitPresent is indexed by value, so values must lie in 0-9.
	 */
	private int[] mNumberValues = new int[3];
	private boolean[] mDigitPresent = new boolean[10];
	private String[] mNumberStrings = new String[3];
	/**
	 * These counters only grow with ++ in setOthers, so setOthers must run once per object or they
	 * double.
	 */
	private int mBigCount = 0;
	private int mOddCount = 0;
	private int mPrimeCount = 0;
	private int mQ2BigCount = 0;
	private int mQ2OddCount = 0;
	private int mQ2PrimeCount = 0;
	private int mQ3BigCount = 0;
	private int mQ3OddCount = 0;
	private int mQ3PrimeCount = 0;

	private int mMaximum;
	private int mMinimum;
	private int mSpan;
	private int mDuplicate = 0;
	private int mSequentialCount = 0;
	private int mRoad0Count = 0;
	private int mRoad1Count = 0;
	private int mRoad2Count = 0;
	private int mSumValue;
	private int mSumValueEnd;
	/**
	 * One array per chart, 16 in all, each sized from Settings.sMissInfoCounts.
	 */
	private MissList[] mMissList = new MissList[16];
	/**
	 * Code pairs: slot 0 is 0 for a sum above 10 and 1 otherwise; slot 1 is 2 for odd and 3 for
	 * even. mSpanStatus uses the same codes with a threshold of 2.
	 */
	private int[] mSumValueStatus = new int[2];
	private boolean[] mStatus = new boolean[7];
	private int[] mSpanStatus = new int[2];

	/**
	 * Random on each construction, so two objects for the same period get different ids.
	 */
	private UUID mId;

	/**
	 * Settings.sMissInfoCounts needs at least 16 entries, or the loop throws.
	 */
	public Lottery() {
		mId = UUID.randomUUID();

		for (int i = 0; i < 16; i++) {
			mMissList[i] = new MissList();
			mMissList[i].init(Settings.sMissInfoCounts[i]);
		}
	}

	/**
	 * The id is 1-based: id 1 reads index 0, id 16 reads index 15. The stored array itself is
	 * returned, so writes by the caller change this object.
	 */
	public int[] getMissList(int MissInfoId) {
		return mMissList[MissInfoId - 1].getList();
	}

	/**
	 * Calls the i-th method of Settings.sChartMethods with this draw as its argument. The target
	 * is the i-th entry of Settings.sChartFragments, which clearMissInfo treats as Class objects.
	 * Reflection errors are printed and the loop goes on to the next chart.
	 */
	public void addMissInfo() {
		for (int i = 0; i < 16; i++) {
			try {
				Settings.sChartMethods[i].invoke(Settings.sChartFragments[i],
						this);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only fills the period, numbers, display text and time, and always returns 0; setOthers is
	 * still needed for derived values.
	 */
	public int setContent3(int period, int n1, int n2, int n3) {
		setPeriod(period);
		mNumberValues[0] = n1;
		mNumberValues[1] = n2;
		mNumberValues[2] = n3;
		mNumbers = Common.sDecimalFormat.format(mNumberValues[0]) + ","
				+ Common.sDecimalFormat.format(mNumberValues[1]) + ","
				+ Common.sDecimalFormat.format(mNumberValues[2]);
		setTime();
		return 0;
	}

	public void addMissInfo2() {
		// Only periods newer than LotteryLab's marker go on, so each period feeds the seven
		// fragments once. The marker moves only after all seven calls return.
		if (mPeriod > LotteryLab.getLastMissPeriod()) {
			MissFragment1.addMissInfo(this);
			MissFragment2.addMissInfo(this);
			MissFragment3.addMissInfo(this);
			MissFragment4.addMissInfo(this);
			MissFragment5.addMissInfo(this);
			MissFragment6.addMissInfo(this);
			MissFragment7.addMissInfo(this);
			LotteryLab.setLastMissPeriod(mPeriod);
		}
	}

	public static void clearMissInfo() {
		for (int i = 0; i < 16; i++) {
			try {
				// Looks up a declared no-argument clearMissInfo on each chart class; setAccessible
				// lets a private one be called.
				Method m = Settings.sChartFragments[i].getDeclaredMethod(
						"clearMissInfo", new Class[] {});
				m.setAccessible(true);
				m.invoke(Settings.sChartFragments[i], new Object[] {});
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The numbers must already be set and each must lie in 0-9. pre is the previous draw, or null
	 * to skip the repeat count. Example 3,4,5: big 2, odd 2, prime 2, one each of road 0/1/2, span
	 * 2, longest run 3, sum 12, sum end 2.
	 */
	public void setOthers(Lottery pre) {
		int count = 0, maxCount = 0;
		for (int i = 0; i < 3; i++) {
			if (mNumberValues[i] > 3) {
				mBigCount++;
				if (i < 2) {
					mQ2BigCount++;
				}
				if (i < 3) {
					mQ3BigCount++;
				}
			}
			if (mNumberValues[i] % 2 == 1) {
				mOddCount++;
				if (i < 2) {
					mQ2OddCount++;
				}
				if (i < 3) {
					mQ3OddCount++;
				}
			}
			if (i == 0) {
				mMinimum = mNumberValues[i];
				mMaximum = mNumberValues[i];
			} else {
				if (mNumberValues[i] < mMinimum) {
					mMinimum = mNumberValues[i];
				}
				if (mNumberValues[i] > mMaximum) {
					mMaximum = mNumberValues[i];
				}
			}
			if (null != pre) {
				// pre.contains reads pre's own digit flags, so pre must have been through
				// setOthers. A repeated value counts each time: 2,2,5 against a draw holding 2
				// gives 2.
				if (pre.contains(mNumberValues[i])) {
					mDuplicate++;
				}
			}
			if (mNumberValues[i] == 1 || mNumberValues[i] == 2
					|| mNumberValues[i] == 3 || mNumberValues[i] == 5
					|| mNumberValues[i] == 7 || mNumberValues[i] == 11) {
				mPrimeCount++;
				if (i < 2) {
					mQ2PrimeCount++;
				}
				if (i < 3) {
					mQ3PrimeCount++;
				}
			}
			if (mNumberValues[i] % 3 == 0) {
				mRoad0Count++;
			} else if (mNumberValues[i] % 3 == 1) {
				mRoad1Count++;
			} else if (mNumberValues[i] % 3 == 2) {
				mRoad2Count++;
			}
			mNumberStrings[i] = Common.NUMBER_STRING[mNumberValues[i]];
			mDigitPresent[mNumberValues[i]] = true;
		}
		// Longest run of consecutive digits 0-9 present in the draw; a missing digit resets the
		// run. This depends on the flags set in the loop above.
		for (int i = 0; i < 10; i++) {
			if (contains(i)) {
				count++;
				if (count > maxCount) {
					maxCount = count;
				}
			} else {
				count = 0;
			}
		}

		// status
		if (mNumberValues[0] == mNumberValues[1]
				&& mNumberValues[1] == mNumberValues[2]) {
			mStatus[0] = true;
			mStatus[3] = true;
		} else if (mNumberValues[0] == mNumberValues[1]
				|| mNumberValues[1] == mNumberValues[2]
				|| mNumberValues[0] == mNumberValues[2]) {
			mStatus[3] = true;
			mStatus[4] = true;
			mStatus[5] = true;
		} else {
			mStatus[1] = true;
			mStatus[5] = true;

			if (mNumberValues[1] - mNumberValues[0] == 1
					&& mNumberValues[2] - mNumberValues[1] == 1) {
				mStatus[2] = true;
			} else {
				mStatus[6] = true;
			}
		}

		// status
		mSumValue = mNumberValues[0] + mNumberValues[1] + mNumberValues[2];
		// For 3,4,5 the sum 12 gives slot 0 = 0 and slot 1 = 3.
		if (mSumValue > 10) {
			mSumValueStatus[0] = 0;
		} else {
			mSumValueStatus[0] = 1;
		}
		if (mSumValue % 2 == 1) {
			mSumValueStatus[1] = 2;
		} else {
			mSumValueStatus[1] = 3;
		}

		mSumValueEnd = mSumValue % 10;

		mSequentialCount = maxCount;
		mSpan = mMaximum - mMinimum;

		// status
		if (mSpan > 2) {
			mSpanStatus[0] = 0;
		} else {
			mSpanStatus[0] = 1;
		}
		if (mSpan % 2 == 1) {
			mSpanStatus[1] = 2;
		} else {
			mSpanStatus[1] = 3;
		}

		// A period of 123456042 gives "123456-042", short string "042" and short period 42; fewer
		// than nine digits throws StringIndexOutOfBoundsException.
		mPeriodString = ("" + mPeriod).substring(0, 6) + "-"
				+ ("" + mPeriod).substring(6, 9);
		mShortPeriodString = ("" + mPeriod).substring(6, 9);
		mShortPeriod = Integer.parseInt(mShortPeriodString);
	}

	public UUID getId() {
		return mId;
	}

	/**
	 * Valid only after setOthers; n outside 0-9 throws.
	 */
	public boolean contains(int n) {
		return mDigitPresent[n];
	}

	/**
	 * Maps he to a group, with 0 and 1 both in group 0 and others at (he-1)/5, e.g. 6 and 10 in
	 * group 1, 11 in group 2; the variants below differ only in the divisor 4, 3 or 2.
	 */
	public boolean containsHe(int n, int he) {
		return ((he == 0 || he == 1) && n == 0) || (((he - 1) / 5) == n);
	}

	public boolean containsHe2(int n, int he) {
		return ((he == 0 || he == 1) && n == 0) || (((he - 1) / 4) == n);
	}

	public boolean containsHe3(int n, int he) {
		return ((he == 0 || he == 1) && n == 0) || (((he - 1) / 3) == n);
	}

	public boolean containsHe4(int n, int he) {
		return ((he == 0 || he == 1) && n == 0) || (((he - 1) / 2) == n);
	}

	public boolean contains2(int[] np, int n) {
		for (int i = 0; i < np.length; i++) {
			if (n == np[i]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the group that containsHe tests against, e.g. he 11 gives 2.
	 */
	public int getHePostion(int he) {
		return (he == 0 || he == 1) ? 0 : (he - 1) / 5;
	}

	public int getHePostion2(int he) {
		return (he == 0 || he == 1) ? 0 : (he - 1) / 4;
	}

	public int getHePostion3(int he) {
		return (he == 0 || he == 1) ? 0 : (he - 1) / 3;
	}

	public int getHePostion4(int he) {
		return (he == 0 || he == 1) ? 0 : (he - 1) / 2;
	}

	/**
	 * Allows max(code_count - 5, 0) picks missing from the draw. With code_count 3 every pick must
	 * be drawn, so {1,2,3} against 1,2,3 is true and one miss makes it false.
	 */
	public boolean contains(int code_count, int[] arrays) {
		int count = code_count - 5;
		count = count < 0 ? 0 : count;
		for (int i = 0; i < code_count; i++) {
			if (!contains(arrays[i])) {

				count--;
			}
			if (count < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns sum * 3 + end when both lie in 0-2, e.g. 2 and 1 give 7; any other pair gives 0.
	 */
	public int contains4(int sum, int end) {
		int pos = 0;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				if (sum == i && end == j) {
					pos = i * 3 + j;
				}
			}
		}
		return pos;
	}

	/**
	 * True when at most code_count - count picks are missing, i.e. at least count are drawn. count
	 * 2 with picks {1,4,6} against a draw holding 1 and 6 allows one miss and sees one, so it is
	 * true. With code_count 0 the loop is skipped and it returns true.
	 */
	public boolean contains(int count, int code_count, int[] arrays) {
		int count2 = code_count - count;
		for (int i = 0; i < code_count; i++) {
			if (!contains(arrays[i])) {
				count2--;
			}
			if (count2 < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks only draw positions 0 and 1 and allows code_count - 2 picks that match neither.
	 */
	public boolean contains2(int code_count, int[] arrays) {
		int count = code_count - 2;
		for (int i = 0; i < code_count; i++) {
			if (arrays[i] != mNumberValues[0] && arrays[i] != mNumberValues[1]) {
				count--;
			}
			if (count < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Same test, then returns Common.combination(count + 2, 2) from the miss allowance left. Picks
	 * {1,2,3,4} with positions 0 and 1 holding 1 and 3 use up both misses, giving combination(2,
	 * 2).
	 */
	public int containsCount2(int code_count, int[] arrays) {
		int count = code_count - 2;
		for (int i = 0; i < code_count; i++) {
			if (arrays[i] != mNumberValues[0] && arrays[i] != mNumberValues[1]) {
				count--;
			}
			if (count < 0) {
				return 0;
			}
		}
		return Common.combination(count + 2, 2);
	}

	/**
	 * Like contains2 but over all three positions, allowing code_count - 3 misses.
	 */
	public boolean contains3(int code_count, int[] arrays) {
		int count = code_count - 3;
		for (int i = 0; i < code_count; i++) {
			if (arrays[i] != mNumberValues[0] && arrays[i] != mNumberValues[1]
					&& arrays[i] != mNumberValues[2]) {
				count--;
			}
			if (count < 0) {
				return false;
			}
		}
		return true;
	}

	public int containsCount3(int code_count, int[] arrays) {
		int count = code_count - 3;
		for (int i = 0; i < code_count; i++) {
			if (arrays[i] != mNumberValues[0] && arrays[i] != mNumberValues[1]
					&& arrays[i] != mNumberValues[2]) {
				count--;
			}
			if (count < 0) {
				return 0;
			}
		}
		return Common.combination(count + 3, 3);
	}

	/**
	 * Ignores its arguments and always returns 0.
	 */
	public int cash(int type, int sub_type, int[] arrays) {
		return 0;
	}

	/**
	 * Counts picks that appear anywhere in hao, each pick at most once. Type 3 needs 2 hits and
	 * type 5 needs 3; other types give 0. {1,2,3} against {2,3,9} hits twice, so type 3 gives 1
	 * and type 5 gives 0.
	 */
	public int cash2(int type, int[] arrays, int[] hao) {
		int count = 0;
		if (type == 3) {
			for (int i = 0; i < arrays.length; i++) {
				for (int j = 0; j < hao.length; j++) {
					if (arrays[i] == hao[j]) {
						count++;
						break;
					}

				}
			}
			if (count >= 2) {
				return 1;
			}
		} else if (type == 5) {
			for (int i = 0; i < arrays.length; i++) {
				for (int j = 0; j < hao.length; j++) {
					if (arrays[i] == hao[j]) {
						count++;
						break;
					}
				}
			}
			if (count >= 3) {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Uses the same 0-3 codes as the status pairs: 0 for values of 5 or more, 1 below, 2 odd, 3
	 * even. A value of 7 matches code 0 or 2.
	 */
	public boolean check(int lottery, int big_or_odd) {
		return ((big_or_odd >= 5) ? (lottery == 0) : (lottery == 1))
				|| ((big_or_odd % 2 == 1) ? (lottery == 2) : (lottery == 3));
	}

	/**
	 * Expects "period:numbers:hash" with comma-separated numbers. Returns -1 on a wrong field
	 * count and -2 when the period is below the stored maximum or the hash fails. A non-numeric
	 * period throws from parseInt.
	 */
	public int setContent(String socketData, Context c) {
		String[] data = socketData.split(":");
		if (data.length != 3) {
			return -1;
		}
		String lastMD5 = Settings.get().getLastMD5();
		DatabaseHelper sb = new DatabaseHelper(c);
		int max = sb.getMaxPer();
		int nowGet = Integer.parseInt(data[0]);
		// A period equal to the stored maximum is still accepted.
		if (nowGet >= max) {
			if (lastMD5 == null || lastMD5.equals("")) {

			} else {
				// The MD5 of the stored previous hash plus the numbers text must equal the
				// received hash. With no stored hash the check is skipped, and on success the
				// received hash becomes the next link.
				if (!Common.MD5(lastMD5 + data[1]).equals(data[2])) {
					Log.e("LotteryList", "lastMD5 == \"" + lastMD5 + "\"");
					Log.e("LotteryList",
							"newMD5 == \"" + Common.MD5(lastMD5 + data[1])
									+ "\"");
					Log.e("LotteryList", "socketMD5 == \"" + data[2] + "\"");
					return -2;
				} else {
					Log.e("LotteryList", "MD5 ");
				}
			}
			setPeriod(Integer.parseInt(data[0]));
			setNumbers(data[1]);
			setTime();
			Settings.get().setLastMD5(data[2], c);
			return 0;
		}
		return -2;
	}

	/**
	 * Always returns 0; derived values still need setOthers.
	 */
	public int setContent2(int period, String numbers_bytes) {
		setPeriod(period);
		setNumbers2(numbers_bytes);
		setTime();
		return 0;
	}

	/**
	 * Seconds since local midnight, 0 to 86399.
	 */
	private void setTime() {
		Time time = new Time();
		time.setToNow();
		mTime = time.hour * 3600 + time.minute * 60 + time.second;
	}

	/**
	 * The cursor must be on a row with columns period, n1-n3 and get_time. The stored time is kept
	 * rather than the current time.
	 */
	public void setContent(Cursor cursor) {

		mPeriod = cursor.getInt(cursor.getColumnIndex("period"));
		for (int i = 0; i < 3; i++) {
			mNumberValues[i] = cursor.getInt(cursor.getColumnIndex("n"
					+ (i + 1)));
		}
		mTime = cursor.getInt(cursor.getColumnIndex("get_time"));
		mNumbers = Common.NUMBER_STRING[mNumberValues[0]] + ","
				+ Common.NUMBER_STRING[mNumberValues[1]] + ","
				+ Common.NUMBER_STRING[mNumberValues[2]];
	}

	@Override
	public String toString() {
		return "" + mPeriod;
	}

	/**
	 * Numbers 1,2,3 give the period followed by "_010203.png".
	 */
	public String getImageName() {
		DecimalFormat format = new DecimalFormat("00");
		return mPeriod + "_" + format.format(mNumberValues[0])
				+ format.format(mNumberValues[1])
				+ format.format(mNumberValues[2]) + ".png";
	}

	public int getPeriod() {
		return mPeriod;
	}

	public int getTime() {
		return mTime;
	}

	/**
	 * An mTime of 3725 splits into 1 h, 2 min and 5 s, giving "01:02:05".
	 */
	public String getTimeString() {
		DecimalFormat format = new DecimalFormat("00");
		int hour = mTime / 3600;
		int minute = (mTime - hour * 3600) / 60;
		int second = mTime - hour * 3600 - minute * 60;
		return format.format(hour) + ":" + format.format(minute) + ":"
				+ format.format(second);
	}

	/**
	 * Scheduled time for the short period: (n - 1) * (600 + Settings.DELAY) seconds after
	 * Settings.BEGIN_TIME_INT, truncated to whole seconds, so period 1 gives the begin time
	 * itself. It needs mShortPeriod from setOthers.
	 */
	public String getTimeString2() {
		DecimalFormat format = new DecimalFormat("00");
		int time = (int) ((mShortPeriod - 1) * (10.0 * 60.0 + Settings.DELAY) + Settings.BEGIN_TIME_INT);
		int hour = time / 3600;
		int minute = (time - hour * 3600) / 60;
		int second = time - hour * 3600 - minute * 60;
		return format.format(hour) + ":" + format.format(minute) + ":"
				+ format.format(second);
	}

	public String getFullTimeString() {
		DecimalFormat format = new DecimalFormat("00");
		// The year is taken as 20 plus the first two digits.
		String year = "20" + ("" + mPeriod).substring(0, 2);
		String month = ("" + mPeriod).substring(2, 4);
		String day = ("" + mPeriod).substring(4, 6);
		int hour = mTime / 3600;
		int minute = (mTime - hour * 3600) / 60;
		int second = mTime - hour * 3600 - minute * 60;
		return year + "-" + month + "-" + day + " " + format.format(hour) + ":"
				+ format.format(minute) + ":" + format.format(second);
	}

	public String getFullTimeString2() {
		String year = "20" + ("" + mPeriod).substring(0, 2);
		String month = ("" + mPeriod).substring(2, 4);
		String day = ("" + mPeriod).substring(4, 6);
		return year + "-" + month + "-" + day + " " + getTimeString2();
	}

	/**
	 * Counts values of 5 or more in the given array, not in this draw.
	 */
	public int getBig(int[] numbers) {
		int number = 0;
		for (int i = 0; i < numbers.length; i++) {
			if (numbers[i] >= 5) {
				number++;
			}
		}
		return number;
	}

	public int getOdd(int[] numbers) {
		int number = 0;
		for (int i = 0; i < numbers.length; i++) {
			if (numbers[i] != 0 && numbers[i] % 2 == 1) {
				number++;
			}
		}
		return number;
	}

	public int getRoad0(int[] numbers) {
		int number = 0;
		for (int i = 0; i < numbers.length; i++) {
			// 0 falls in road 0; the other road counts exclude it.
			if (numbers[i] == 0 || numbers[i] % 3 == 0) {
				number++;
			}
		}
		return number;
	}

	public int getRoad1(int[] numbers) {
		int number = 0;
		for (int i = 0; i < numbers.length; i++) {
			if (numbers[i] != 0 && numbers[i] % 3 == 1) {
				number++;
			}
		}
		return number;
	}

	public int getRoad2(int[] numbers) {
		int number = 0;
		for (int i = 0; i < numbers.length; i++) {
			if (numbers[i] != 0 && numbers[i] % 3 == 2) {
				number++;
			}
		}
		return number;
	}

	public void setPeriod(int period) {
		mPeriod = period;
	}

	public String getNumbers() {
		return mNumbers;
	}

	public int getBigCount() {
		return mBigCount;
	}

	public int getOddCount() {
		return mOddCount;
	}

	public int getQ2BigCount() {
		return mQ2BigCount;
	}

	public int getQ2OddCount() {
		return mQ2OddCount;
	}

	public int getQ2PrimeCount() {
		return mQ2PrimeCount;
	}

	public int getQ3BigCount() {
		return mQ3BigCount;
	}

	public int getQ3OddCount() {
		return mQ3OddCount;
	}

	public int getQ3PrimeCount() {
		return mQ3PrimeCount;
	}

	/**
	 * The raw text is kept as the display string; fewer than three comma fields throws.
	 */
	public void setNumbers(String numbers) {
		mNumbers = numbers;
		String[] list = mNumbers.split(",");
		for (int i = 0; i < 3; i++) {
			mNumberValues[i] = Integer.parseInt(list[i]);
		}
	}

	/**
	 * Each byte of the string's default-charset encoding becomes one value, so exactly three bytes
	 * are expected and more overrun the array.
	 */
	public void setNumbers2(String numbers_bytes) {
		byte[] lottery_bytes = numbers_bytes.getBytes();
		for (int i = 0; i < lottery_bytes.length; i++) {
			mNumberValues[i] = Common.byteToInt(lottery_bytes[i]);
		}
		mNumbers = Common.NUMBER_STRING[mNumberValues[0]] + ","
				+ Common.NUMBER_STRING[mNumberValues[1]] + ","
				+ Common.NUMBER_STRING[mNumberValues[2]];
	}

	public int getN(int pos) {
		return mNumberValues[pos];
	}

	/**
	 * Null until setOthers fills the number strings.
	 */
	public String getS(int pos) {
		return mNumberStrings[pos];
	}

	public int getSpan() {
		return mSpan;
	}

	public int getDuplicate() {
		return mDuplicate;
	}

	public int getPrimeCount() {
		return mPrimeCount;
	}

	public int getSequentialCount() {
		return mSequentialCount;
	}

	public int getRoad0Count() {
		return mRoad0Count;
	}

	public int getRoad1Count() {
		return mRoad1Count;
	}

	public int getRoad2Count() {
		return mRoad2Count;
	}

	public String getPeriodString() {
		return mPeriodString;
	}

	public String getShortPeriodString() {
		return mShortPeriodString;
	}

	public int getShortPeriod() {
		return mShortPeriod;
	}

	/**
	 * Splits the plan on ';' and sums cash2 over the parts.
	 */
	public int cash(int type, String hao) {
		int count = 0;
		String[] hao_each = hao.split(";");
		for (int i = 0; i < hao_each.length; i++) {
			count += cash2(type, hao_each[i]);
		}
		return count;
	}

	public int cash2(int type, String plan_hao) {
		return 0;
	}

	/**
	 * A pick listed twice counts twice if drawn.
	 */
	public int containsCount(int code_count, int[] arrays) {
		int count = 0;
		for (int i = 0; i < code_count; i++) {
			if (contains(arrays[i])) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Compares only with draw positions 0 and 1; a pick matching both still counts once.
	 */
	public int containsCount22(int code_count, int[] arrays) {
		int count = 0;
		for (int i = 0; i < code_count; i++) {
			if (arrays[i] == mNumberValues[0] || arrays[i] == mNumberValues[1]) {
				count++;
			}
		}
		return count;
	}

	public int containsCount33(int code_count, int[] arrays) {
		int count = 0;
		for (int i = 0; i < code_count; i++) {
			if (arrays[i] == mNumberValues[0] || arrays[i] == mNumberValues[1]
					|| arrays[i] == mNumberValues[2]) {
				count++;
			}
		}
		return count;
	}

	/**
	 * code_count is the bet size and code_count2 the number of picks scanned. The allowed misses
	 * are code_count2 - 5 above size 5, otherwise code_count2 - code_count. Size 2 with picks
	 * {1,2,7,8} against a draw holding 1 and 2 allows two misses and uses both, returning
	 * combination(2, 2).
	 */
	public int containsCount(int code_count, int code_count2, int[] arrays) {
		int count = code_count > 5 ? code_count2 - 5 : code_count2
				- code_count;
		for (int i = 0; i < code_count2; i++) {
			if (!contains(arrays[i])) {
				count--;
			}
			if (count < 0) {
				return 0;
			}
		}
		return code_count > 5 ? Common.combination(code_count2 - 5,
				code_count - 5) : Common.combination(code_count + count,
				code_count);
	}

	/**
	 * Returns 3 for a triple, 2 for a pair and 1 when all three differ.
	 */
	public int sameNumber() {
		if (mNumberValues[0] == mNumberValues[1]
				&& mNumberValues[0] == mNumberValues[2]) {
			return 3;
		} else if (mNumberValues[0] == mNumberValues[1]
				|| mNumberValues[0] == mNumberValues[2]
				|| mNumberValues[1] == mNumberValues[2]) {
			return 2;
		}
		return 1;
	}

	/**
	 * Gives the paired value only for an exact pair, and 0 otherwise.
	 */
	public int getTwoSameNumber() {
		int same_number = 0;
		if (sameNumber() == 2) {
			if (mNumberValues[0] == mNumberValues[1]) {
				same_number = mNumberValues[0];
			} else if (mNumberValues[0] == mNumberValues[2]) {
				same_number = mNumberValues[0];
			} else if (mNumberValues[1] == mNumberValues[2]) {
				same_number = mNumberValues[1];
			}
		}
		return same_number;
	}

	/**
	 * Like getTwoSameNumber, but a triple also gives its value.
	 */
	public int getTwoSameNumber2() {
		int same_number = 0;
		if (sameNumber() == 2 || sameNumber() == 3) {
			if (mNumberValues[0] == mNumberValues[1]) {
				same_number = mNumberValues[0];
			} else if (mNumberValues[0] == mNumberValues[2]) {
				same_number = mNumberValues[0];
			} else if (mNumberValues[1] == mNumberValues[2]) {
				same_number = mNumberValues[1];
			}
		}
		return same_number;
	}

	/**
	 * Adds ";" plus the smaller and larger value for each unequal pair; 3,1,3 gives ";13;13". The
	 * leading ';' makes split yield an empty first part.
	 */
	public String getTwoDiffNumber() {
		String hao = "";
		if (mNumberValues[0] != mNumberValues[1]) {
			int n1 = Math.min(mNumberValues[0], mNumberValues[1]);
			int n2 = Math.max(mNumberValues[0], mNumberValues[1]);
			hao += (";" + n1 + n2);
		}
		if (mNumberValues[0] != mNumberValues[2]) {
			int n1 = Math.min(mNumberValues[0], mNumberValues[2]);
			int n2 = Math.max(mNumberValues[0], mNumberValues[2]);
			hao += (";" + n1 + n2);
		}
		if (mNumberValues[1] != mNumberValues[2]) {
			int n1 = Math.min(mNumberValues[1], mNumberValues[2]);
			int n2 = Math.max(mNumberValues[1], mNumberValues[2]);
			hao += (";" + n1 + n2);
		}
		return hao;
	}

	/**
	 * getList returns null until init has been called.
	 */
	private class MissList {
		private int mList[];

		public MissList() {

		}

		public void init(int length) {
			mList = new int[length];
		}

		public int[] getList() {
			return mList;
		}
	}

	public int getSumValueEnd() {
		return mSumValueEnd;
	}

	public int getSumValue() {
		return mSumValue;
	}

	public int[] getSumValueStatus() {
		return mSumValueStatus;
	}

	public boolean[] getStatus() {
		return mStatus;
	}

	public void addStatisticInfo() {
		// Shares LotteryLab's marker with addMissInfo2, so calling this first makes addMissInfo2
		// skip the same period.
		if (mPeriod > LotteryLab.getLastMissPeriod()) {

			LotteryLab.setLastMissPeriod(mPeriod);
		}
	}

	public int getMinimum() {
		return mMinimum;
	}

	public int getMaximum() {
		return mMaximum;
	}

	public int[] getSpanStatus() {
		return mSpanStatus;
	}
}
