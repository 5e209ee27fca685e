/*
 * Application singleton. onCreate stores the instance for getInstance, and the object holds one
 * Activity reference, which showMenu sets and resetEx clears.
 */
package com.gardaza.others;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
	private static MyApplication sInstance;
	private Activity mActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
	}

	public static MyApplication getInstance() {
		// This is null until onCreate has run.
		return sInstance;
	}

	public Context getApplication() {
		return this;
	}

	public void setmActivity(Activity activity) {
		mActivity = activity;
	}

	public Activity getmActivity() {
		return mActivity;
	}
}
