/*
 * Runs downloads on background threads and reports to the Handler given at construction. Each
 * public starter stores its arguments in shared fields and then starts a new thread with one of
 * the Runnables, which reads those fields: file downloads post MSG_SUCCESS or 7, string fetches
 * post the string, and image loads post a decoded Bitmap. getLottery fetches the last ten days of
 * packed draw data into LotteryLab, posting 11 for a failed day and 12 at the end. getLottery2
 * instead runs on the calling thread and writes each day from a cutoff date into the database
 * through DatabaseHelper.batchInsertLottery2.
 */
package com.gardaza.newk3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HttpThread {
	private int mSiteId;
	private String mUrlSpec;
	private Handler mHandler;
	private Thread mThread = null;
	private String mFilename;
	private int mFileType;
	private Context mContext;
	public static final int MSG_LOADED = 1;
	/**
	 * Both constants equal 1; the Runnables send MSG_SUCCESS as their success code.
	 */
	public static final int MSG_SUCCESS = 1;

	public HttpThread(Handler handler, Context ctx) {
		mHandler = handler;
		mContext = ctx;
	}

	/**
	 * Leaves mFileType as it was, so the file goes to external storage unless an earlier call set
	 * type 1.
	 */
	public void getUrlBytes(String fileName, String urlSpec) {
		Log.d("FlowChart", "[A2] HttpThread Get miss.dat");
		mFilename = fileName;
		mUrlSpec = urlSpec;
		mThread = new Thread(mRunnable);
		mThread.start();
	}

	public void getUrlBytes(String fileName, int type, String urlSpec) {
		Log.d("FlowChart", "[A2] HttpThread Get miss.dat");
		mFilename = fileName;
		mFileType = type;
		mUrlSpec = urlSpec;
		mThread = new Thread(mRunnable);
		mThread.start();
	}
	
	public void getLottery(int siteId) {
		mSiteId = siteId;
		mThread = new Thread(mRunnableGetLottery);
		mThread.start();	
	}
	
	public void getUrlBytes_v2(String fileName, String urlSpec) {
		mFilename = fileName;
		mUrlSpec = urlSpec;
		mThread = new Thread(mRunnable_v2);
		mThread.start();
	}
	
	private void getLotteryThread(int date) {
		HttpConnection connection = new HttpConnection();

		try {
			String urlSpec = getLotteryDataUrl(mSiteId, date); 
			byte[] bytes = connection.getUrlBytes(urlSpec,
					null);
		
			if (bytes == null) {
				// A null body ends this day with message 11; the calling loop still goes on to the
				// next day.
				mHandler.obtainMessage(11, null).sendToTarget();
				return;
			} else {
				// Bytes beyond a multiple of 4 are ignored. Each 4-byte group is read
				// little-endian, e.g. 05 01 00 00 gives 0x105 = 261.
				int count = bytes.length / 4;
				int[] loterys = new int[count];

				for (int i = 0; i < count * 4;) {
					// 将byte转换成int
					loterys[i / 4] = ((int) bytes[i] & 0xFF)
							| ((((int) bytes[i + 1]) << 8) & 0xFF00)
							| ((((int) bytes[i + 2]) << 16) & 0xFF0000)
							| ((((int) bytes[i + 3]) << 24) & 0xFF000000);
					i += 4;	
				}
								
				for (int i = 0; i < count; i++) {
					// The last two decimal digits are the draw index; the rest, written in hex,
					// holds the three numbers, e.g. 29105 gives index 5 and 0x123, so 1, 2, 3.
					int lotteryIdOfday = loterys[i] % 100;
					int lotteryId = date * 1000 + lotteryIdOfday;
					
					String strA = Integer.toHexString(loterys[i] / 100);
					// Fewer than three hex digits cannot give three numbers, so the value is
					// skipped.
					if (strA.length() < 3) {
						continue;
					}
					int n1 = Integer.parseInt(strA.substring(0, 1), 16);
					int n2 = Integer.parseInt(strA.substring(1, 2), 16);
					int n3 = Integer.parseInt(strA.substring(2, 3), 16);	
					
					Log.e("LotteryList", lotteryId + " - " + n1 + "," + n2 + "," + n3);
					
					// Only draws whose numbers are all from 1 to 6 reach the lab; others are just
					// logged.
					if (n1 >=1 && n1 <= 6 && n2 >=1 && n2 <= 6 && n3 >=1 && n3 <= 6){			
						LotteryLab.get(mContext.getApplicationContext()).addBatchLottery3(lotteryId, n1, n2, n3);
					}
				}
			}
		} catch (IOException ioe) {
			Log.e("LotteryList", "HttpThread Error", ioe);
			mHandler.obtainMessage(11, null).sendToTarget();
		}

	}

	//获取近10天历史数据
	Runnable mRunnableGetLottery = new Runnable() {
		@Override
		public void run() {
			int count = 10;
			SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd", Locale.CHINA);

			for (int i = 0; i < count; i++) {
				// Offsets run from count-1 days back down to 0, so days are fetched oldest first,
				// ending today; 9 days is 777,600,000 ms, within int range.
				String date = sdf.format(new Date().getTime() - 24 * 60 * 60
						* 1000 * (count - i - 1));
				getLotteryThread(Integer.parseInt(date));
			}
			
			// 12 is sent once all ten days are done, even when some of them sent 11.
			mHandler.obtainMessage(12, null).sendToTarget();
		}
	};
	
	
	private String getLotteryDataUrl(int siteId, int date) {
		String urlSpec = "http://b.k3data.example/" + siteId + "/" + date + ".dat"; 
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss", Locale.CHINA);
		String strTime = sdf.format(new Date());
		// The query is "am", then the sum of the 12 digits of the current yyMMddHHmmss time (0 to
		// 108), then that time string itself.
		int sum = 0;
		for (int i = 0; i < 12; i++) {
		    sum += Integer.parseInt(strTime.substring(i, i + 1));    
		}
		urlSpec += "?s=am" + sum + strTime;
		
		Log.e("LotteryList", "urlSpec = " + urlSpec);
		
		return urlSpec;
	}
		
	//获取历史数据
	public void getLottery2(int siteId, int date) {
		int count = 20;
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd", Locale.CHINA);
		
		for (int i = 0; i < count; i++) {
			// Offsets go from 19 days back to today; 19 days is 1,641,600,000 ms, still below
			// Integer.MAX_VALUE.
			String strDate = sdf.format(new Date().getTime() - 24 * 60 * 60 * 1000 * (count - i - 1));
			// Only days on or after the given yyMMdd date are fetched, e.g. a date three days ago
			// loads four days.
			if (Integer.parseInt(strDate) >= date) {
				Log.d("LotteryList", "load " +  date); 
				getLotteryThread2(siteId, Integer.parseInt(strDate));
			}
		}
	}
	
	private void getLotteryThread2(int siteId, int date) {
		HttpConnection connection = new HttpConnection();

		try {
			String urlSpec = getLotteryDataUrl(siteId, date); 
			byte[] bytes = connection.getUrlBytes(urlSpec, null);
		
			if (bytes == null) {
				// A missing body skips the day with no message to the Handler.
				return;
			} else {
				int count = bytes.length / 4;
				int[] loterys = new int[count];

				for (int i = 0; i < count * 4;) {
					// 将byte转换成int
					loterys[i / 4] = ((int) bytes[i] & 0xFF)
							| ((((int) bytes[i + 1]) << 8) & 0xFF00)
							| ((((int) bytes[i + 2]) << 16) & 0xFF0000)
							| ((((int) bytes[i + 3]) << 24) & 0xFF000000);
					i += 4;	
				}
												
				// A new helper is used for each day and closed right after its batch insert.
				DatabaseHelper dbHelper = new DatabaseHelper(mContext);
				dbHelper.batchInsertLottery2(date, loterys);
				dbHelper.close();
			}
		} catch (IOException ioe) {
			Log.e("LotteryList", "HttpThread Error", ioe);
		}
	}

	public void getUrlString(String urlSpec) {
		mUrlSpec = urlSpec;
		mThread = new Thread(mRunnable2);
		mThread.start();
	}

	public void getImage(String filename, String urlSpec) {
		mFilename = filename;
		mUrlSpec = urlSpec;
		mThread = new Thread(mRunnable3);
		mThread.start();
	}

	Runnable mRunnable_v2 = new Runnable() {		
		@Override
		public void run() {
			HttpConnection connection = new HttpConnection();
			try {
				// getUrlBytesEx receives the Handler and file name itself; this Runnable only adds
				// MSG_SUCCESS at the end or 7 on an IOException.
				connection.getUrlBytesEx(mUrlSpec, mHandler, mFilename);
				mHandler.obtainMessage(MSG_SUCCESS, null).sendToTarget();
			} catch (IOException ioe) {
				Log.e("LotteryList", "HttpThread Error", ioe);
				mHandler.obtainMessage(7, null).sendToTarget();	
			}
		}
	};
	
	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			HttpConnection connection = new HttpConnection();
			byte[] bytes = null;
			try {
				bytes = connection.getUrlBytes(mUrlSpec, mHandler);
			} catch (IOException ioe) {
				Log.e("LotteryList", "HttpThread Error", ioe);
				mHandler.obtainMessage(7, null)
						.sendToTarget();
				return;
			}

			if (bytes == null) {
				mHandler.obtainMessage(7, null)
						.sendToTarget();
			} else {
				FileOutputStream buf = null;
				try {
					// Type 1 writes into the app's private files; any other type writes at the
					// root of external storage.
					if (mFileType == 1) {
						buf = mContext.openFileOutput(mFilename,
								Context.MODE_PRIVATE);
					} else {
						final File dir = Environment
								.getExternalStorageDirectory();
						File targetFile = new File(dir, mFilename);
						buf = new FileOutputStream(targetFile);
					}
					buf.write(bytes);
				} catch (Exception ex) {
					Log.e("LotteryList", "HttpThread Error", ex);
					mHandler.obtainMessage(7, null)
							.sendToTarget();
					// Returning here keeps MSG_SUCCESS from also being sent; the finally block
					// still closes the stream.
					return;
				} finally {
					if (buf != null)
						try {
							buf.close();
						} catch (Exception e) {
						}
				}
				mHandler.obtainMessage(MSG_SUCCESS, null)
						.sendToTarget();
			}
		}
	};

	Runnable mRunnable2 = new Runnable() {
		@Override
		public void run() {
			HttpConnection connection = new HttpConnection();
			// Whatever getUrl returns is posted as the message object with MSG_SUCCESS.
			String rtnString = connection.getUrl(mUrlSpec);
			mHandler.obtainMessage(MSG_SUCCESS, rtnString)
					.sendToTarget();
		}
	};

	// For Image Loading
	Runnable mRunnable3 = new Runnable() {
		@Override
		public void run() {
			HttpConnection connection = new HttpConnection();
			byte[] bytes;
			try {
				bytes = connection.getUrlBytes(mUrlSpec, null);
			} catch (IOException ioe) {
				// Download failures end the thread silently; no message is sent.
				return;
			}
			if (bytes == null) {
				return;
			}

			FileOutputStream buf = null;
			try {
				buf = mContext.openFileOutput(mFilename,
						Context.MODE_PRIVATE);
				buf.write(bytes);
			} catch (Exception ex) {

			} finally {
				if (buf != null)
					try {
						buf.close();
					} catch (Exception e) {
					}
			}

			// Decodes from the downloaded bytes, so a Bitmap is posted even when saving the file
			// failed; data that does not decode yields null, which is posted as is.
			Bitmap bitmap = BitmapFactory
					.decodeByteArray(bytes, 0, bytes.length);
			mHandler.obtainMessage(MSG_SUCCESS, bitmap)
					.sendToTarget();
		}
	};
}
