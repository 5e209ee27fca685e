/*
 * Chart screens extend this class and supply getPageName and refreshListViewNew. onCreate copies
 * the screen size from BaseActivity and binds SocketService. The binder is held in mSocketBinder
 * only while the service is connected. onResume and onPause open and close the analytics page
 * named by getPageName(). onKeyDown turns the menu keys into menu screens through showMenu, which
 * first stores this activity in MyApplication.
 */
package com.gardaza.tabhost;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.Time;
import android.view.KeyEvent;

import com.gardaza.menu.HorizontalMenuActivity;
import com.gardaza.menu.TabActivity;
import com.gardaza.newk3.SocketService;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.MyApplication;
import com.gardaza.others.Settings;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the tabhost charts: screen size, cell size, colours, the menu keys, the socket service
 * binding and the analytics page of getPageName().
 */
public abstract class BaseChartActivity extends BaseActivity {

	public int screenWidth, screenHeight;
	/**
	 * Counts BACK presses toward exit; a posted runnable puts it back to 0 1.5 s after a first
	 * press.
	 */
	private int m_nowBackNum;
	protected Time mTime = new Time();
	protected int mCellWithPx;
	protected float mCellWithDp;
	protected int m_Red = Color.RED, m_Blue = Color.BLUE;
	public Boolean m_needShowBall = false;
	private SocketService.SocketBinder mSocketBinder = null;

	/**
	 * Called at every onResume and onPause, so both calls should return the same name for the page
	 * start and end to match.
	 */
	protected abstract String getPageName();

	protected abstract void refreshListViewNew();

	public String getVersion() {
		return Common.getVerion(mContext);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = m_screenWidth;
		screenHeight = m_screenHeight;
		// The binding is released in onDestroy.
		bindService(new Intent(mContext, SocketService.class), mServiceConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getPageName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getPageName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(mServiceConnection);
	}

	/**
	 * MENU, CENTER and BACK open the menu as BaseOldChartActivity does: 全国版 (getIsSpecial 0)
	 * TabActivity in landscape, else HorizontalMenuActivity (BACK: press twice to exit); 安徽版 NewMenu2.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BACK) {
			// Values other than 0 and 1 fall through to super.onKeyDown.
			int _rst1 = AllAreaSettings.getIsSpecial(mContext);
			if (_rst1 == 1) {
				showMenu(NewMenu2.class);
				return true;
			} else if (_rst1 == 0) {
				if (AndroidTools.getSharedPreferences(mContext, "config", "Orientation").equals("landscape")) {
					showMenu(TabActivity.class);
					return true;
				} else if (keyCode != KeyEvent.KEYCODE_BACK) {
					// This branch returns nothing itself, so the key also goes on to
					// super.onKeyDown.
					showMenu(HorizontalMenuActivity.class);
				} else if (++m_nowBackNum >= 2) {
					for (int i = 0; i < Settings._vtActivity.size(); i++) {
						try {
							// Exceptions from single entries, such as null ones, are ignored so
							// the remaining activities still finish.
							Settings._vtActivity.get(i).finish();
						} catch (Exception e) {
						}
					}
					finish();
					// The process is ended only after every tracked activity and this one have
					// been finished.
					android.os.Process.killProcess(android.os.Process.myPid());
				} else {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							m_nowBackNum = 0;
						}
					}, 1500);
					AndroidTools.showLongText(mContext, "请连按2次返回退出程序");
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showMenu(Class<?> cls) {
		MyApplication.getInstance().setmActivity(this);
		startActivity(new Intent(mContext, cls));
	}

	private ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Set to null when the service connection is lost, so any use of the binder must first
			// check it for null.
			mSocketBinder = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mSocketBinder = (SocketService.SocketBinder) service;
		}
	};
}
