/*
 * Shows a non-cancelable horizontal progress dialog while it fetches "miss" data and a lottery
 * list, stores both, and then notifies the caller's handler. The constructor registers a broadcast
 * receiver, starts mRunnable2 to read a JSON descriptor from the server, and asks HttpThread for
 * the lottery list. mRunnable2 either skips the data file or has mHandler start its download.
 * Every message posted to mHandler updates the dialog on the handler's thread. When the list
 * arrives, by message or by broadcast, mRunnable waits for mMissLoaded, inserts records, and posts
 * MSG_PROGRESS_END, which dismisses the dialog and sends what 1 to the splash handler.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.gardaza.newk3.DatabaseHelper;
import com.gardaza.newk3.HttpConnection;
import com.gardaza.newk3.HttpThread;
import com.gardaza.newk3.LotteryLab;
import com.gardaza.others.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadAllDialog extends ProgressDialog{
	
	/**
	 * Message codes switched on by mHandler; MSG_LOTTERY_LOADED is also compared with the
	 * socket_state extra in Receiver.
	 */
	public final static int MSG_MISS_LOADED = 1;
	public final static int MSG_PROGRESS = 2;
	public final static int MSG_PROGRESS_BEGIN = 3;
	public final static int MSG_PROGRESS_END = 4;
	public final static int MSG_MISS_LENGTH = 5;
	public final static int MSG_MISS_LOADING = 6;
	public final static int MSG_MISS_LOAD_ERROR = 7;
	public final static int MSG_MISS_INFO_LOAD_ERROR = 8;
	public final static int MSG_MISS_INFO_LOADED = 9;
	public final static int MSG_MISS_INFO_FORMAT_ERROR = 10;
	public final static int MSG_LOTTERY_LOAD_ERROR = 11;
	public final static int MSG_LOTTERY_LOADED = 12;
	
	private Handler mSplashHandler;
	
	private Context mContext; 
	/**
	 * Stamp from the descriptor's "Date" field, written on the mRunnable2 thread and saved by
	 * MSG_MISS_LOADED so an equal stamp later skips the download.
	 */
	private int mMissDate;
	private String mMissDataUrl;
	/**
	 * With a length of 1000 followed by chunks of 400, 400 and 200, mMissDataLoading goes 400,
	 * 800, 1000 against a max of 1000.
	 */
	private int mMissDataLength;
	private int mMissDataLoading;
	/**
	 * Volatile because mHandler sets it while mRunnable's thread polls it.
	 */
	private volatile boolean mMissLoaded = false;
	private Receiver mReceiver;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the dialog, so the
	 * dialog calls below run there.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
            switch(msg.what) {  
            case MSG_MISS_LENGTH:
            	setMessage("数据下载中……");
            	mMissDataLength = (Integer)msg.obj;
            	// The counter is reset before setMax so a restarted download counts from zero.
            	mMissDataLoading = 0;
            	setProgress(0);
            	setMax(mMissDataLength);
            	break;  
            case MSG_MISS_LOADING:  
            	mMissDataLoading += (Integer)msg.obj;
            	setProgress(mMissDataLoading);
            	break;  
            case MSG_MISS_INFO_LOAD_ERROR:
            	setMessage("获取数据下载地址失败，5秒后重试……");
            	break;
            case MSG_MISS_LOAD_ERROR:
            	setMessage("数据下载出错，5秒后重试……");
        		// Retries the same URL after 5 s; each error schedules one more attempt, with no
        		// limit.
        		new Handler().postDelayed(new Runnable() {
        			public void run() { 
        				HttpThread thread = new HttpThread(mHandler, getContext());
        				thread.getUrlBytes("miss_" + Settings.SHORT_NAME + ".dat", 1, mMissDataUrl);
        			}
        		}, 5000);
            	break;
            case MSG_MISS_LOADED:
            	Log.d("FlowChart", "[A1] mHandle MSG_MISS_LOADED");
            	// The file is loaded and its stamp saved before the flag is set, so mRunnable
            	// cannot start processing before the data is in LotteryLab.
            	LotteryLab.get(mContext).loadMissData("miss_" + Settings.SHORT_NAME + ".dat");
            	Settings.get().setMissDate(Settings.get().getLotteryType(), mMissDate, getContext());
            	mMissLoaded = true;
            	Log.d("FlowChart", "[A1] mMissLoaded = true;");
            	break;
            case MSG_PROGRESS:  
            	setProgress((Integer)msg.obj);
            	break;
            case MSG_PROGRESS_BEGIN:  
            	Log.d("FlowChart", "[A1] 开始处理数据5");
            	setMessage("数据处理中……");
            	setProgress(0);
            	setMax((Integer)msg.obj); 
            	break;
            case MSG_PROGRESS_END:  
            	// The receiver is released before dismissal; onStop calls releaseReceiver as well,
            	// which its null check turns into a no-op.
            	releaseReceiver();
            	dismiss();
            	Log.d("LotteryList", "LoadAllDialog MSG_PROGRESS_END");
            	//Notify the splash handler
            	mSplashHandler.obtainMessage(1, null).sendToTarget();
            	break;  
            case MSG_MISS_INFO_LOADED:
            	Log.d("LotteryList", "mMissDataUrl = " + mMissDataUrl);
            	HttpThread th = new HttpThread(mHandler, getContext());
            	th.getUrlBytes("miss_" + Settings.SHORT_NAME + ".dat", 1, mMissDataUrl);
            	break;
            // No retry is scheduled here; the dialog stays open with this message.
            case MSG_MISS_INFO_FORMAT_ERROR:  
            	setMessage("遗漏数据信息格式错误，请重启应用");
            	releaseReceiver();
            	break;
            case MSG_LOTTERY_LOADED:
            	Log.d("LotteryList", "MSG_LOTTERY_LOADED");
            	//handle lottery list
            	Thread thread = new Thread(mRunnable);
            	thread.start();
            	break;
            default:  
                break;  
           }  
           super.handleMessage(msg);  
        }
	};
	
	public LoadAllDialog(Context context, Handler handler) {
		super(context);
		Log.d("FlowChart", "[A1] LoadAllDialog");
		mContext = context;
		mSplashHandler = handler;
		setTitle("加载历史开奖数据");
		setMessage("正在连接服务器……");
		setProgressStyle(STYLE_HORIZONTAL); 
		setCancelable(false); 
		mReceiver = new Receiver();
		IntentFilter filter = new IntentFilter();  
        filter.addAction("com.gardaza.lottery.action.socket_state");  
        context.registerReceiver(mReceiver, filter); 
		
        // start thread to process miss data
        Thread thread = new Thread(mRunnable2);
		thread.start();

		// Request HTTP server to get lottery list.
		HttpThread thread1 = new HttpThread(mHandler, this.getContext());
		thread1.getLottery(Settings.get().getLotteryType());
	}
	
	@Override
	protected void onStop() {
		releaseReceiver();
		super.onStop();
	}

	private void releaseReceiver() {
		// Clearing the field after unregistering makes a second call do nothing.
		if (mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}
	
	/**
	 * Starts processing when a socket_state broadcast carries the MSG_LOTTERY_LOADED code.
	 */
	private class Receiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        Bundle bundle = intent.getExtras();
	        int msgId = bundle.getInt("com.gardaza.lottery.extra.socket_state");
	        if (msgId == MSG_LOTTERY_LOADED) {
	        	Log.d("FlowChart", "[A1] BroadcastReceiver MSG_LIST_LOADED");
	        	Thread thread = new Thread(mRunnable);
	        	thread.start();
	        }
	    }
	}
	
	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			// Polls once per second; an interrupt is only printed and the loop continues until
			// mMissLoaded is true.
			while(!mMissLoaded) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			DatabaseHelper helper = new DatabaseHelper(mContext);
			Log.d("FlowChart", "[A1] 开始处理数据");
			// Receives mHandler so its messages reach the dialog while records are inserted.
			helper.batchInsertLottery(mHandler);
			helper.close();
			//reload lottery list
			LotteryLab.get(mContext).loadLotteryIds();
			//store miss data into database
			LotteryLab.get(getContext()).saveMissData();
			// Sent last, after the ids are reloaded and the data is saved, so the splash handler
			// is notified only when storage is done.
			mHandler.obtainMessage(MSG_PROGRESS_END, null).sendToTarget();
		}
	};
	
	Runnable mRunnable2 = new Runnable() {
		@Override
		public void run() {
			//Get miss data info from server 
            HttpConnection con = new HttpConnection(); 
            String url = "http://lottery.example/data_k3/miss_info.json";
            Log.d("LotteryList", "MISS_INFO_URL = " + url);  
            String jsonStr = con.getUrl(url);  
            // A null or empty response posts an error notice and retries every 5 s until text
            // arrives.
            while(jsonStr == null || jsonStr.equals("")) {	 
            	mHandler.obtainMessage(MSG_MISS_INFO_LOAD_ERROR, null).sendToTarget();
            	try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            	jsonStr = con.getUrl(url);  
            }
            // Parse json
            try {
				JSONObject json = new JSONObject(jsonStr);
	            mMissDate = json.getInt("Date");
	            mMissDataUrl = json.getString("Url");
	            // A "Url" of "base/" and a "Date" of 123 give "base/miss_" + SHORT_NAME +
	            // "_123.dat".
	            mMissDataUrl += "miss_" + Settings.SHORT_NAME + "_" + mMissDate + ".dat";
	            // Same stamp as the stored one: posts MSG_MISS_LOADED directly, reusing the saved
	            // file instead of downloading.
	            if (Settings.get().getMissDate(Settings.get().getLotteryType(), getContext()) == mMissDate) {	//Skip 
	            	Log.d("LotteryList", "skip download missDate");
	            	mHandler.obtainMessage(MSG_MISS_LOADED, null).sendToTarget();
	            	return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mHandler.obtainMessage(MSG_MISS_INFO_FORMAT_ERROR, null).sendToTarget();
				return ;
			}
			mHandler.obtainMessage(MSG_MISS_INFO_LOADED, null).sendToTarget();
		}
	};
}
