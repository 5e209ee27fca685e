/*
 * Runs a background service that keeps a connection to the result server and feeds new results
 * into LotteryLab. Each call to the binder's start replays miss info; the first call also opens
 * the connection and starts a one-second timer whose ticks arrive on mHandler. mThreadTime acts as
 * a watchdog: connection events and updates refresh it, and a tick more than 90 seconds after it
 * triggers a reconnect while the app is in the foreground. State changes are broadcast under
 * ACTION_SOCKET_STATE, with the message code as the extra.
 */
package com.gardaza.newk3;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.gardaza.lotterysocket.LotterySocket;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Timer;
import java.util.TimerTask;

public class SocketService extends Service {
	public static final String ACTION_SOCKET_STATE = "com.gardaza.lottery.action.socket_state";
	public static final String EXTRA_SOCKET_STATE = "com.gardaza.lottery.extra.socket_state";

	/**
	 * Codes for mHandler's msg.what; the timer, update and noop codes are also sent as
	 * EXTRA_SOCKET_STATE in broadcasts.
	 */
	public static final int MSG_Timer = 0;
	public static final int MSG_SOCKET_CONNECTED = 1;
	public static final int MSG_SOCKET_CONNECT_FAILED = 2;
	public static final int MSG_SOCKET_CLOSED = 3;
	public static final int MSG_SOCKET_ADD = 4;
	public static final int MSG_SOCKET_UPDATE = 5;
	public static final int MSG_SOCKET_NOOP = 6;

	public static final int MSG_LIST_TAG = 10;
	public static final int MSG_LIST_CONTENT = 11;
	public static final int MSG_LIST_LOADED = 12;

	public static final int MSG_PLAN_UPDATE = 14;

	public static final int MSG_LOGIN_OK = 15;
	public static final int MSG_LOGIN_FAILED = 16;
	public static final int MSG_PLAN_SENT = 17;
	public static final int MSG_PLAN_SEND_FAILED = 18;
	public static final int MSG_PLAN_CHECKED = 19;

	/**
	 * Set true on connect or noop, false on connect failure, close or a watchdog timeout.
	 */
	public static boolean sIsServerConnected = false;

	private SocketBinder mSocketBinder = new SocketBinder();
	private Timer mTimer = null;
	/**
	 * Makes sure connecting and the timer are set up once per service instance.
	 */
	private boolean mStarted = false;

	/**
	 * Watchdog time in ms; 0 forces a reconnect on the next tick that passes the network and user
	 * checks.
	 */
	private long mThreadTime;
	private long mLotteryTime;

	/**
	 * Once true, every later message is ignored; set when a -2 add result triggers an application
	 * reset.
	 */
	private boolean mRestart = false;

	private MediaPlayer mMediaPlayer1 = null;

	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("LotteryList", "SocketService onCreate");
		Log.d("FlowChart", "[B1] SocketService");

		
		mMediaPlayer1 = MediaPlayer.create(getApplicationContext(),
				R.raw.recv);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("LotteryList", "SocketService onDestroy");
		try {
			// mTimer is still null if the binder never started the service; the catch absorbs that
			// case.
			mTimer.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mTimer = null;

		if (mMediaPlayer1 != null)
			mMediaPlayer1.release();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mSocketBinder;
	}

	public class SocketBinder extends Binder {

		public void srart(Context c) {
			
			Log.e("FlowChart", "[B1] srart(0)");
			LotteryLab.get(getApplicationContext()).loadLotteryIds();

			if (mStarted) {
				Log.d("LotteryList", "SocketService Started!");
			} else {
				mStarted = true;
				connect();
				mThreadTime = System.currentTimeMillis();
				mLotteryTime = System.currentTimeMillis();
				mTimer = new Timer();
				// Fires every 1000 ms from delay 0; the task runs on the timer thread and only
				// posts MSG_Timer, so the work happens on the handler's thread.
				mTimer.schedule(new TimerTask() {

					@Override
					public void run() {
						mHandler.obtainMessage(MSG_Timer, null).sendToTarget();
					}
				}, 0, 1000);
			}
		}

		public void startSound() {

		}

		public void stopSound() {

		}
	}

	/**
	 * Without network it zeroes mThreadTime so the watchdog retries once a tick finds the network
	 * again. Otherwise a worker thread fetches results over HTTP from the last period divided by
	 * 1000, posts an update, then connects the socket client. It uses the stored login password or
	 * the settings password, depending on the area flag.
	 */
	private void connect() {
		if (!Common.isNetworkConnected(getApplication())) {
			mThreadTime = 0;
		} else {

			mThreadTime = System.currentTimeMillis();

			new Thread(new Runnable() {
				@Override
				public void run() {
					Log.d("LotteryList",
							"Socket thread start: "
									+ Thread.currentThread().getId());

					HttpThread mHttpThread = new HttpThread(
							null, getApplicationContext());
					mHttpThread.getLottery2(Settings.get().getLotteryType(), LotteryLab.getLastPeriod() / 1000);
					
					mHandler.obtainMessage(MSG_SOCKET_UPDATE, null)
					.sendToTarget();
					
					int ret = 0;
					String passWd = "" ;
					
					passWd = AndroidTools.getSharedPreferences(getApplicationContext(), "login", "password");
					
					
					if(AllAreaSettings.getIsSpecial(getBaseContext()) == 0 ){
						
						ret = LotterySocket.get().connect(mHandler,
								Settings.mSocketUserID, 
								passWd, 3,  Settings.get().getLotteryType(), "http://lottery.example/LotteryService.asmx");
					}else {
						
						ret = LotterySocket.get().connect(mHandler,
								Settings.mSocketUserID,
						Settings.mSocketPassWord, 3,  Settings.get().getLotteryType(), "http://lottery.example/LotteryService.asmx");
					}
					

					Log.d("LotteryList",
							"Socket thread end: "
									+ Thread.currentThread().getId());
					
					// After connect returns, the thread waits 5 seconds; a result of 0 then zeroes
					// mThreadTime so the next tick reconnects.
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (ret == 0) {
						mThreadTime = 0;
					}
				}
			}).start();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// After a reset is requested, nothing more is handled, not even the super call.
			if (mRestart) {
				return;
			}

			Intent intent = new Intent();
			switch (msg.what) {
			case MSG_Timer:
				intent.putExtra(EXTRA_SOCKET_STATE, MSG_Timer);
				intent.setAction(ACTION_SOCKET_STATE);
				sendBroadcast(intent);

				// Without network the tick still broadcasts but skips the watchdog.
				if (!Common
						.isNetworkConnected(getApplication())) {

					break;
				}
				// With no user id, handling ends before the watchdog and the super call.
				if (Settings.mSocketUserID == 0) {

					return;
				}
				// If there is no socket activity for 90 seconds, reconnect
				if (System.currentTimeMillis() - mThreadTime > 90 * 1000) {
					sIsServerConnected = false;
					// Refreshing the time first stops the next ticks from reconnecting again
					// within 90 s; in the background the attempt is skipped, but the 90 s wait
					// restarts anyway.
					mThreadTime = System.currentTimeMillis();
					if (!Common
							.isBackground(getApplicationContext())) {
						connect();
					}
				}
				break;
			case MSG_SOCKET_CONNECTED:
				sIsServerConnected = true;
				mThreadTime = System.currentTimeMillis();
				break;
			case MSG_SOCKET_CONNECT_FAILED:
				sIsServerConnected = false;
				mThreadTime = System.currentTimeMillis();
				break;
			
			case MSG_SOCKET_CLOSED:
				sIsServerConnected = false;
				break;
			case MSG_SOCKET_ADD: {
				// The content string goes to addSocketLottery; -2 stops the handler and resets the
				// application, while 1 (already stored) and other codes are ignored.
				Log.e("error", (String)msg.obj);
				int addResult = LotteryLab.get(
						getApplicationContext()).addSocketLottery(
						(String) msg.obj);

				if (addResult == -2) {
					mRestart = true;

					Log.d("LotteryList", "application reset");
					Common.reset(getBaseContext());
				}
				break;
			}
			case MSG_SOCKET_UPDATE: {
				// Posted by the worker after the HTTP fetch; refreshes the watchdog, broadcasts
				// the update and plays the receive sound.
				mThreadTime = System.currentTimeMillis();
				mLotteryTime = System.currentTimeMillis();
				Log.d("LotteryList", "SocketService MSG_SOCKET_UPDATE");
				intent.putExtra(EXTRA_SOCKET_STATE, MSG_SOCKET_UPDATE);
				intent.setAction(ACTION_SOCKET_STATE);
				sendBroadcast(intent);
				try {
					if (mMediaPlayer1 != null)
						mMediaPlayer1.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
				break;

			case MSG_SOCKET_NOOP: {
				sIsServerConnected = true;
				mThreadTime = System.currentTimeMillis();

				intent.putExtra(EXTRA_SOCKET_STATE, MSG_SOCKET_NOOP);
				intent.setAction(ACTION_SOCKET_STATE);
				sendBroadcast(intent);
			}
				break;
			case 7:{
				
				Log.d("LotteryList", "MSG_SOCKEY_KEY_ERROR");
				
				// Code 7 clears the user id, VIP level and stored password, then calls resetEx.
				Settings.mSocketUserID  = 0;
				Settings.VIP = 0;
				
				AndroidTools.setSharedPreferences(getApplicationContext(), "login", "password", "");
				Common.resetEx(getApplicationContext());
				break;
			}
				
				
			}

			super.handleMessage(msg);
		}
	};

}
