/*
 * First orientation choice: the layout is shown turned a quarter turn, one button stores portrait
 * and calls Common.reset, the other stores landscape and opens ShowWaysActivity. Screen size from
 * AndroidTools.getZB is copied into Settings so other pages, such as ResetInActivity, can scale by
 * it. The rotation is reapplied on every resume.
 */
package com.gardaza.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

public class ScreenOrientationActivity extends Activity{
	private Context mContext;
	private LinearLayout mViewLayout;// 旋转View
	int screenWidth; // 屏幕分辨率宽
	int screenHeight; // 屏幕分辨率高
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_orientation);
		Button rotate = (Button) findViewById(R.id.btn_rotate180);
		Button invariability=(Button)findViewById(R.id.btn_invariability);
		mContext = this;
		mViewLayout = (LinearLayout) findViewById(R.id.view);
		Point _pPoint = AndroidTools.getZB(mContext);
		this.screenWidth = _pPoint.x;
		this.screenHeight = _pPoint.y;
        // Shared static copies of the size, read by other pages for scaling.
        Settings.screenHeight = _pPoint.y;
        Settings.screenWidth = _pPoint.x;
		Settings._vtActivity.add(this);
		
		rotate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AndroidTools.setSharedPreferences(getBaseContext(), "config","Orientation", "portrait");
				Common.reset(mContext);
			}
		});
		
		invariability.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AndroidTools.setSharedPreferences(mContext, "config","Orientation", "landscape");
				Intent intent=new Intent(mContext,ShowWaysActivity.class);
				startActivity(intent);
			}
		});

		setRotation();
	}
	/**
	 * 按配置将布局旋转90°或270°，以横屏方式显示
	 */
	public void setRotation() {
		System.out.println("开始执行屏幕旋转方法");
		// Any value other than "90", including none stored, rotates by 270.
		String mLandscape=AndroidTools.getSharedPreferences(mContext, "config","landscape");
		if("90".equals(mLandscape)){
			mViewLayout.setRotation(90);
		}else{
			mViewLayout.setRotation(270);
		}
		LinearLayout.LayoutParams sp_params=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT);
        sp_params.gravity = Gravity.CENTER;  
        // Width and height swap to fit the turned view, e.g. a 1920-high, 1080-wide screen gives a
        // 1920 by 1080 view shifted 420 px down.
        sp_params.width=screenHeight;
        sp_params.height=screenWidth;
        mViewLayout.setLayoutParams(sp_params);
        mViewLayout.setTranslationY((screenHeight-screenWidth)/2);// 使横屏显示时在中间位置
	}
	
	/** 恢复时重新应用旋转 */
	@Override
	protected void onResume() {
		super.onResume();
		setRotation();
	}
}
