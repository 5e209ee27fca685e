/*
 * Keeps a single SQLite table of draws, one row per period holding three numbers and a fetch time,
 * and copies rows into the in-memory LotteryLab. Reads (loadLotteryList, hasLottery) take the read
 * half of a lock held by this object, and writes (clearDb, execSql, both batch inserts) take the
 * write half; each opens and closes its own database handle. Periods are a yyMMdd date times 1000
 * plus a draw index, so date ranges become plain integer comparisons. The batch inserts run inside
 * one transaction and check duplicates with hasLotteryEx on the handle they already hold, so they
 * never take the lock a second time.
 */
package com.gardaza.newk3;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final int VERSION = 1;
	private static final String DB_NAME = "lottery.db";
	
	private Context mContext;
	/**
	 * Not static, so only calls on the same DatabaseHelper object exclude each other; the read
	 * lock lets several reads run together while a write waits for all of them.
	 */
	private ReentrantReadWriteLock sLock = new ReentrantReadWriteLock();

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	//加载近20天
	public void loadLotteryList() {

		try {			
			sLock.readLock().lock();
			
			int count = 0;
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd000", Locale.CHINA);
			// The 20L keeps the millisecond product in long. The pattern yyMMdd000 turns the
			// cutoff day d into d*1000, the same scale as stored periods, so "period > cutoff"
			// keeps draw 1 of that day onward, e.g. d*1000+1 passes and d*1000 does not.
			String twentyDayAgo = sdf.format(new Date().getTime() - 20L * 24 * 60 * 60 * 1000);//20天前
			
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.query("lottery", null, "period > ?", new String[] { twentyDayAgo }, null, null, "period asc");
			
			LotteryLab lotteryLab = LotteryLab.get(mContext);
			// The lab is emptied first, so after a normal run it holds only the rows of the
			// window, oldest period first.
			lotteryLab.clear();
			if (cursor.moveToFirst()) {
				do{
					Lottery lottery = new Lottery();
					lottery.setContent(cursor);
					lotteryLab.addLottery(lottery);
					// addMissInfo2 runs after the draw is already in the lab, and the draws arrive
					// in ascending period order.
					lottery.addMissInfo2();
					count++;
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();

			Log.d("LotteryList", "loadLotteryList, count = " + count);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sLock.readLock().unlock();
		}		
	}

	public void clearDb() {
		try {
			sLock.writeLock().lock();
			
			SQLiteDatabase db = this.getWritableDatabase();
			// Dropping and then recreating through createTable empties the table while keeping the
			// same schema.
			db.execSQL("DROP TABLE IF EXISTS lottery");
			createTable(db);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sLock.writeLock().unlock();
		}
	}

	private void createTable(SQLiteDatabase db) {
		// Column order matters: getMaxPer reads the period by column index 1.
		db.execSQL("create table lottery(id integer primary key autoincrement, period integer, n1 integer, n2 integer, n3 integer, get_time integer)");
	}

	// 更新数据
	public void updateLottery(Lottery lottery) {
		// Only a period already stored is changed; get_time keeps its old value.
		if (hasLottery(lottery.getPeriod())) {
			int n1 = lottery.getN(0);
			int n2 = lottery.getN(1);
			int n3 = lottery.getN(2);

			String _sql = "update lottery set n1=" + n1 + ",n2= " + n2
					+ ",n3=" + n3 + " where period = " + lottery.getPeriod();
			execSql(_sql);
		}
	}

	public boolean localHasLottery(int id) {
		return hasLottery(id);
	}

	/**
	 * Uses the caller's open handle and takes no lock; the batch inserts call it while they hold
	 * the write lock, and it also sees rows inserted earlier in their open transaction.
	 */
	private boolean hasLotteryEx(int id, SQLiteDatabase db) {
		

		Cursor cursor = db.query("lottery", null, "period = ?", new String[] { String.valueOf(id) }, null, null, null);
		boolean ret;
		if (cursor.moveToFirst()) {
			ret = true;
		} else {
			ret = false;
		}
		cursor.close();
		
		return ret;
	}

	// 增加数据-带判重
	public void addLottery(Lottery lottery) {
		// Inserts only when the period is absent, so calling twice with the same period stores one
		// row.
		if (!hasLottery(lottery.getPeriod())) {
			int n1 = lottery.getN(0);
			int n2 = lottery.getN(1);
			int n3 = lottery.getN(2);

			String sql = "insert into lottery (period, n1, n2, n3,  get_time) "
					+ "values (" + lottery.getPeriod() + ", " + n1
					+ ", " + n2 + ", " + n3 + ", " + lottery.getTime() + ")";
			execSql(sql);
		}
	}
	
	private boolean hasLottery(int id) {	
		// Starts true so that a failed query reports the period as present; addLottery then
		// inserts nothing.
		boolean ret = true;
		
		try {
			sLock.readLock().lock();

			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.query("lottery", null, "period = ?",
					new String[] { String.valueOf(id) }, null, null, null);
			if (cursor.moveToFirst()) {
				ret = true;
			} else {
				ret = false;
			}

			cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sLock.readLock().unlock();
		}
		
		return ret;			
	}

	public void batchInsertLottery(Handler handler) {	
		try {
			sLock.writeLock().lock();
			
			SQLiteDatabase db = this.getWritableDatabase();
			ArrayList<Lottery> lotteries = LotteryLab.get(mContext).getLotterys();
			int count = lotteries.size();
			
			// Message 3 carries the total number of lab draws before any row is touched.
			handler.obtainMessage(3, Integer.valueOf(count)).sendToTarget();//在这里发消息
			// Every row is deleted, so the table is rebuilt from the lab list alone.
			db.delete("lottery", null, null);
			
			db.beginTransaction();
			
			for (int i = 0; i < count; i++) {
				// Because the check sees rows inserted earlier in this transaction, a period
				// repeated in the list is stored once.
				if (!hasLotteryEx(lotteries.get(i).getPeriod(), db)) {
					lotteries.get(i).addMissInfo2();
					
					String sql = "insert into lottery (period, n1, n2, n3,  get_time) "
							+ "values ("
							+ lotteries.get(i).getPeriod()
							+ ", "
							+ lotteries.get(i).getN(0)
							+ ", "
							+ lotteries.get(i).getN(1)
							+ ", "
							+ lotteries.get(i).getN(2)
							+ ", "
							+ lotteries.get(i).getTime() + ")";
					db.execSQL(sql);
					
					// Message 2 carries the 1-based position of the inserted draw, e.g. the third
					// draw sends 3; skipped draws send nothing, so the count can jump.
					handler.obtainMessage(2, Integer.valueOf(i+1)).sendToTarget();
				}		
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sLock.writeLock().unlock();
		}	

	}
	
	public void batchInsertLottery2(int date, int[] lotterys) {	
		SQLiteDatabase db = null;
		try {
			sLock.writeLock().lock();
			
			db = this.getWritableDatabase();
			LotteryLab lotterLab = LotteryLab.get(mContext);
			
			int count = lotterys.length;
			
			db.beginTransaction();
			
			for (int i = 0; i < count; i++) {
				// Each value keeps the draw index in its last two decimal digits and the three
				// numbers as hex digits of the rest: 29105 gives index 5 and 291 = 0x123, so n1=1,
				// n2=2, n3=3, stored as period date*1000+5.
				int lotteryIdOfday = lotterys[i] % 100;
				int lotteryId = date * 1000 + lotteryIdOfday;
				
				if (!hasLotteryEx(lotteryId, db)) {
					// A period the lab already holds is only logged, neither inserted nor added to
					// the lab again.
					if (lotterLab.getLotteryByPeriod(lotteryId) == null) {
						String strA = Integer.toHexString(lotterys[i] / 100);
						int n1 = Integer.parseInt(strA.substring(0, 1), 16);
						int n2 = Integer.parseInt(strA.substring(1, 2), 16);
						int n3 = Integer.parseInt(strA.substring(2, 3), 16);	
						
						Log.d("LotteryList",lotteryId + " - " + n1 + "," + n2 + "," + n3);
						
						LotteryLab.get(mContext.getApplicationContext()).addBatchLottery4(lotteryId, n1, n2, n3);
						
						String sql = "insert into lottery (period, n1, n2, n3,  get_time) "
								+ "values ("
								+ lotteryId
								+ ", "
								+ n1
								+ ", "
								+ n2
								+ ", "
								+ n3
								+ ", 0)";
						Log.d("LotteryList",sql);
						
						db.execSQL(sql);
					} else {
						Log.d("LotteryList", "开奖号码: " + lotteryId);
					}
				}		
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				// If setTransactionSuccessful was not reached, ending the transaction here rolls
				// back every insert of this batch.
				if (db.inTransaction()) db.endTransaction();
				db.close();
			}
			sLock.writeLock().unlock();
		}

	}

	/**
	 * Errors are printed, not thrown, so callers cannot tell whether the statement applied.
	 */
	public void execSql(String sql) {
		try {
			sLock.writeLock().lock();
			
			SQLiteDatabase db = this.getWritableDatabase();
			db.execSQL(sql);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sLock.writeLock().unlock();
		}
	}

	// 获取最大期号
	public int getMaxPer() {
		// Returns -1 when the table is empty or the query fails; otherwise the period of the row
		// with the highest id, the most recently inserted one. No lock is taken.
		int _Max = -1;
		try {
			SQLiteDatabase _db = this.getWritableDatabase();
			String _sql = "select * from lottery ORDER BY id DESC limit 0,1";
			Cursor _cr = _db.rawQuery(_sql, null);
			_cr.moveToFirst();
			if (_cr.getCount() > 0) {
				_Max = Integer.parseInt(_cr.getString(1));
			}
		} catch (Exception e) {
			return _Max;
		}
		return _Max;
	}

}
