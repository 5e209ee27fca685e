/*
 * Keeps one in-memory history of draw results for the whole process, reached through get, plus a
 * list of indexes whose additions drive per-entry miss tracking. Each add path builds a Lottery
 * from three numbers or a content string, links it to the previous entry through addLottery and
 * registers its index so addMissInfo runs. For user or socket input it first checks the database
 * for the period, then stores the entry there. Miss tables held by the MissFragment classes are
 * packed into one int array, led by the last miss period, and written to or read from a private
 * file.
 */
package com.gardaza.newk3;

import android.content.Context;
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

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class LotteryLab {
	/**
	 * Created lazily by get and bound to the application context, so the singleton does not hold
	 * the caller's context.
	 */
	private static LotteryLab sLotteryLab = null;
	/**
	 * Highest period ever passed to addLottery, not necessarily the last one added; only clear
	 * resets it to 0.
	 */
	private static int sLastPeriod = 0;
	// ----------miss---------
	private static int sLastMissPeriod;

	private ArrayList<Lottery> mLotterys = new ArrayList<Lottery>();
	/**
	 * Indexes into mLotterys, in the order addLotteryId received them.
	 */
	private ArrayList<Integer> mLotteryIds = new ArrayList<Integer>();

	private Context mAppContext;
	private DatabaseHelper mDatabaseHelper;

	private LotteryLab(Context appContext) {
		mAppContext = appContext;
		mDatabaseHelper = new DatabaseHelper(mAppContext);
	}

	public static LotteryLab get(Context c) {
		if (sLotteryLab == null) {
			sLotteryLab = new LotteryLab(c.getApplicationContext());
		}
		return sLotteryLab;
	}

	/**
	 * Adds a valid result to memory only, with no index, miss info or database write; a non-zero
	 * setContent3 code drops it silently.
	 */
	public void addBatchLottery3(int period, int n1, int n2, int n3) {
		Lottery lottery = new Lottery();
		int result = lottery.setContent3(period, n1, n2, n3);
		if (result == 0) {

			addLottery(lottery);
		}
	}

	/**
	 * Besides indexing and miss info, chains a digest: when a stored digest exists, the new one is
	 * MD5 of the old digest followed by the three numbers joined by commas, and it replaces the
	 * stored one. An empty stored digest is left as it is.
	 */
	public void addBatchLottery4(int period, int n1, int n2, int n3) {
		Lottery lottery = new Lottery();
		int result = lottery.setContent3(period, n1, n2, n3);
		if (result == 0) {
			addLottery(lottery);
			addLotteryId(getLotterys().size() - 1);
			lottery.addMissInfo2();

			String lastMD5 = Settings.get().getLastMD5();
			Log.d("LotteryList", "lastMD5_1 = " + lastMD5);
			if (!"".equals(lastMD5)) {

				String lotteryResultStr = Common.NUMBER_STRING[n1] + ","
						+ Common.NUMBER_STRING[n2] + ","
						+ Common.NUMBER_STRING[n3];
				String strTemp = lastMD5 + lotteryResultStr;

				lastMD5 = Common.MD5(strTemp);
				Log.d("LotteryList", "lastMD5_2 = " + lastMD5);
				Settings.get().setLastMD5(lastMD5, mAppContext);
			}
		}
	}

	/**
	 * Rebuilds the index list from scratch; clearMissInfo runs first so the replay of addMissInfo
	 * over every entry, in list order, starts from cleared miss state.
	 */
	public void loadLotteryIds() {
		mLotteryIds.clear();
		Lottery.clearMissInfo();
		int size = mLotterys.size();
		for (int i = 0; i < size; i++) {
			addLotteryId(i);
		}
	}

	public ArrayList<Integer> getLotteryIds() {
		return mLotteryIds;
	}

	/**
	 * id must be a valid index into mLotterys, or get throws IndexOutOfBoundsException.
	 */
	public void addLotteryId(int id) {
		mLotteryIds.add(id);

		mLotterys.get(id).addMissInfo();
	}

	// returns 0 if added, 1 if the lottery already exists, otherwise the
	// error from setContent3
	public int addOwnLottery(int period, int n1, int n2, int n3) {
		// The duplicate check looks at the database, not the in-memory list; on success the entry
		// is appended, indexed, given miss and statistic info, then persisted, in that order.
		Lottery lottery = new Lottery();
		int result = lottery.setContent3(period, n1, n2, n3);
		if (result == 0) {
			boolean localHasLottery = mDatabaseHelper
					.localHasLottery(lottery.getPeriod());
			if (localHasLottery) {
				return 1;
			} else {
				addLottery(lottery);
				addLotteryId(getLotterys().size() - 1);
				lottery.addMissInfo2();
				lottery.addStatisticInfo();
				mDatabaseHelper.addLottery(lottery);
			}
		}
		return result;
	}

	/**
	 * Parses into a fresh Lottery to validate, rewrites the in-memory entry with that period in
	 * place, then writes the fresh object to the database; returns 0 or the setContent3 code.
	 */
	public int updateOwnLottery(int period, int n1, int n2, int n3) {
		Lottery lottery = new Lottery();
		int result = lottery.setContent3(period, n1, n2, n3);
		if (result == 0) {
			Lottery mLottery = getLotteryByPeriod(lottery.getPeriod());
			mLottery.setContent3(period, n1, n2, n3);

			mDatabaseHelper.updateLottery(lottery);

			return 0;
		}
		return result;
	}

	// returns 0 if added, 1 if the lottery already exists, otherwise the
	// error from setContent
	public int addSocketLottery(String content) {
		// Same sequence as addOwnLottery, but parsed from a content string; SocketService treats a
		// result of -2 as a reason to reset the application.
		Lottery lottery = new Lottery();
		int result = lottery.setContent(content, mAppContext);
		if (result == 0) {
			boolean localHasLottery = mDatabaseHelper
					.localHasLottery(lottery.getPeriod());
			if (localHasLottery) {
				return 1;
			} else {
				this.addLottery(lottery);
				this.addLotteryId(getLotterys().size() - 1);
				lottery.addMissInfo2();
				lottery.addStatisticInfo();
				mDatabaseHelper.addLottery(lottery);
			}
		}
		return result;
	}

	/**
	 * setOthers receives the current tail, or null for the first entry, so the link is to whatever
	 * was added last, whatever its period.
	 */
	public void addLottery(Lottery l) {
		Lottery lastLottery = null;
		if (mLotterys.size() > 0) {
			lastLottery = mLotterys.get(mLotterys.size() - 1);
		}
		l.setOthers(lastLottery);
		mLotterys.add(l);

		if (l.getPeriod() > sLastPeriod) {
			sLastPeriod = l.getPeriod();
		}
	}

	// --------------miss data---------

	public void saveMissData() {

		// Fixed length of 4060 ints: slot 0 holds the last miss period, then each fragment writes
		// its block starting at the index it is given and returns the next free index.
		// loadMissData must read the fragments in this same order.
		int size = 4060;
		int[] al = new int[size];
		int nIndex = 0;

		al[nIndex++] = getLastMissPeriod();
		nIndex = MissFragment1.saveToArray(nIndex, al);
		nIndex = MissFragment2.saveToArray(nIndex, al);
		nIndex = MissFragment3.saveToArray(nIndex, al);
		nIndex = MissFragment4.saveToArray(nIndex, al);
		nIndex = MissFragment5.saveToArray(nIndex, al);
		nIndex = MissFragment6.saveToArray(nIndex, al);
		MissFragment7.saveToArray(nIndex, al);

		saveToFile(al, "miss.dat");

	}

	// writes each int as 4 little-endian bytes
	private void saveToFile(int[] al, String strFileName) {
		FileOutputStream fileOutputStream = null;

		int nSize = al.length;
		byte[] byteData = new byte[nSize * 4];
		// Example: 0x01020304 is written as bytes 04, 03, 02, 01; masking each byte before
		// shifting keeps the bytes independent.
		for (int i = 0; i < nSize * 4; i += 4) {
			byteData[i + 0] = (byte) (al[i / 4] & 0x000000ff);
			byteData[i + 1] = (byte) ((al[i / 4] & 0x0000ff00) >> 8);
			byteData[i + 2] = (byte) ((al[i / 4] & 0x00ff0000) >> 16);
			byteData[i + 3] = (byte) ((al[i / 4] & 0xff000000) >> 24);
		}

		// I/O failures are logged and swallowed, so callers get no signal that the save failed.
		try {
			fileOutputStream = mAppContext.openFileOutput(strFileName,
					Context.MODE_PRIVATE);
			fileOutputStream.write(byteData);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void loadMissData(String strFileName) {

		// Loads only while the last miss period is 0, so repeated calls after a load do nothing
		// until setLastMissPeriod sets it back to 0.
		if (getLastMissPeriod() == 0) {
			int size = 4060;
			int[] al = new int[size];

			loadFromFile(al, strFileName);
			int nIndex = 0;

			setLastMissPeriod(al[nIndex++]);
			nIndex = MissFragment1.loadFromArray(nIndex, al);
			nIndex = MissFragment2.loadFromArray(nIndex, al);
			nIndex = MissFragment3.loadFromArray(nIndex, al);
			nIndex = MissFragment4.loadFromArray(nIndex, al);
			nIndex = MissFragment5.loadFromArray(nIndex, al);
			nIndex = MissFragment6.loadFromArray(nIndex, al);
			MissFragment7.loadFromArray(nIndex, al);

		}
	}

	// reads ints stored as 4 little-endian bytes each
	private void loadFromFile(int[] al, String strFileName) {
		FileInputStream fileInputStream = null;

		int nSize = al.length;
		byte[] byteData = new byte[nSize * 4];
		try {
			// If the file cannot be opened, the exception is logged and byteData stays zero, so
			// every value decodes as 0.
			fileInputStream = mAppContext.openFileInput(strFileName);

			fileInputStream.read(byteData);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		for (int i = 0; i < nSize * 4; i += 4) {
			// Masking after each shift is needed because Java bytes are signed: without it a byte
			// such as 0xFF would sign-extend over the higher bits. Example: bytes 04, 03, 02, 01
			// give 0x01020304.
			al[i / 4] = ((byteData[i + 0] << 0) & 0x000000ff)
					| ((byteData[i + 1] << 8) & 0x0000ff00)
					| ((byteData[i + 2] << 16) & 0x00ff0000)
					| ((byteData[i + 3] << 24) & 0xff000000);
		}
		System.out.println("123434");
	}

	// --------------------------------

	public ArrayList<Lottery> getLotterys() {
		return mLotterys;
	}

	/**
	 * Linear scan by UUID; returns null when nothing matches.
	 */
	public Lottery getLottery(UUID id) {
		for (Lottery l : mLotterys) {
			if (l.getId().equals(id)) {
				return l;
			}
		}
		return null;
	}

	/**
	 * Returns the first entry with that period, or null.
	 */
	public Lottery getLotteryByPeriod(int period) {
		for (int i = 0; i < mLotterys.size(); i++) {
			if (mLotterys.get(i).getPeriod() == period) {
				return mLotterys.get(i);
			}
		}
		return null;
	}

	public static int getLastPeriod() {
		return sLastPeriod;
	}

	public static int getLastMissPeriod() {
		return sLastMissPeriod;
	}

	public static void setLastMissPeriod(int missPeriod) {
		sLastMissPeriod = missPeriod;
	}

	public void initStatisticInfo() {
	}

	/**
	 * Resets the in-memory lists and the highest period, but not sLastMissPeriod, the Lottery miss
	 * state or the database.
	 */
	public void clear() {
		mLotterys.clear();
		mLotteryIds.clear();
		sLastPeriod = 0;
	}
}
