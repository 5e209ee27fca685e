/*
 * Version screen: on creation it shows the installed version name and the newest known version.
 * Comparing version codes, it shows either the yishi label or the upgrade button. Pressing upgrade
 * calls Common.checkUpdateEx, then ignores further presses for ten seconds through the
 * mNeedCanKeyDown flag, which a delayed Handler task sets back. The activity joins
 * Settings._vtActivity so the exit screen can finish it.
 */
package com.gardaza.menu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardaza.account.BaseTimeActivity;
import com.gardaza.newk3.R;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class MenuCheckVesion extends BaseTimeActivity{
	private TextView freeOrvip;
	private TextView currentVersions;
	private TextView newestVersions;
	private TextView yishi;
	private Button upgrade;
	
	private Context mContext;
	private FragmentActivity mActivity;
	private String version;

	/**
	 * Cleared on each accepted press and set again 10000 ms later, so presses within that window
	 * are dropped.
	 */
	private Boolean mNeedCanKeyDown =true;  //启用或禁用升级按钮点击
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		freeOrvip = (TextView) findViewById(R.id.tv_freeOrvip);
		currentVersions = (TextView) findViewById(R.id.tv_currentVersions);
		newestVersions = (TextView) findViewById(R.id.tv_newestVersions);
		yishi =  (TextView) findViewById(R.id.tv_yishi);
		upgrade = (Button) findViewById(R.id.btn_upgrade);
		if (Settings.LOGIN == 0 ) {
			freeOrvip.setText("普通版");
		} else {
			if (Settings.VIP == 0) {
				freeOrvip.setText("普通版");
			} else {
				if (Settings.VIP == 1) {
					freeOrvip.setText("普通版");
				}
			}
		}
		// Both fields must be set before MyonClick and getVersion run, since the listener and the
		// version lookups use them.
		mActivity = MenuCheckVesion.this;
		mContext = MenuCheckVesion.this;
		MyonClick();
		getVersion();
		Settings._vtActivity.add(this);
	}
	/**
	 * 监听事件
	 */
	public void MyonClick() {
		upgrade.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//检查升级
				if(mNeedCanKeyDown) {
					mNeedCanKeyDown = false;
					Common.checkUpdateEx(mContext, mActivity);
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							mNeedCanKeyDown = true;
						}
					}, 10000);
				}
				
			}
		});
	}



	 public void getVersion() {

	        int _versionCode = Common.getVerionCode(mContext);       
	        String _versionName =  Common.getVerion(mContext);
	        currentVersions.setText("当前版本为：" + _versionName);
	        Vector<String> _vt = Settings.getVersionInfo(mContext);
	        SimpleDateFormat df = new SimpleDateFormat("yyMMdd", java.util.Locale.getDefault());
	        Date curDate = new Date();

	        // An empty first entry from Settings.getVersionInfo falls back to
	        // Settings.sNewVersionName; the first element is read unconditionally, so the vector
	        // needs at least one.
	        if (!"".equals(_vt.get(0))) {
	            newestVersions.setText("最新版本为："+_vt.get(0));
	        } else {
	            newestVersions.setText("最新版本为：" + Settings.sNewVersionName);
	        }
	        // Equal codes count as current: installed 13 against newest 13 shows the yishi label,
	        // installed 12 against 13 shows the upgrade button.
	        if (_versionCode >= Settings.sNewVersionCode) {
	            yishi.setVisibility(View.VISIBLE);
	            upgrade.setVisibility(View.GONE);
	        } else {
	            yishi.setVisibility(View.GONE);
	            upgrade.setVisibility(View.VISIBLE);
	        }
	    }
	
	
	@Override
	protected int getLayoutId() {

		return R.layout.activity_g;
	}
}
