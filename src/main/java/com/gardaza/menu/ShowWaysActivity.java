/*
 * Lets the user choose which way the landscape screen is rotated. One button flips between 90 and
 * 270 degrees and the other keeps the current angle. Both store "Orientation" = "landscape" and
 * the angle in the "config" preferences, then call Common.reset. setRotation runs in onCreate and
 * in every onResume. It reads the stored angle back, rotates the content layout, and sizes it with
 * width and height swapped so the turned view covers the screen.
 */
package com.gardaza.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

public class ShowWaysActivity extends Activity {

	private Context mContext;
	
	/**
	 * Angle currently applied; starts at 270, and setRotation replaces it with the value read from
	 * preferences.
	 */
	private int mNowRote = 270;

	int screenWidth;
	int screenHeight;

	private LinearLayout mViewLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_ways);

		Button rotate = (Button) findViewById(R.id.btn_rotate180);
		Button invariability = (Button) findViewById(R.id.btn_invariability);

		mContext = this;

		mViewLayout =  (LinearLayout) findViewById(R.id.view);
		// The screen size is kept here for setRotation and also copied into Settings for other
		// screens.
		Point _pPoint = AndroidTools.getZB(mContext);
		screenWidth = _pPoint.x;
		screenHeight = _pPoint.y;
		Settings.screenHeight = _pPoint.y;
		Settings.screenWidth = _pPoint.x;

		Settings._vtActivity.add(ShowWaysActivity.this);


		// Rotate the view
		rotate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


				AndroidTools.setSharedPreferences(mContext, "config", "Orientation", "landscape");

				// Toggle: 90 becomes 270 with Settings.setxuanz 0, and any other angle becomes 90
				// with setxuanz 1.
				if(mNowRote == 90){
					mNowRote = 270;
					Settings.setxuanz(mContext, 0);
				}else{
					mNowRote = 90;
					Settings.setxuanz(mContext, 1);
				}


				// Saved as text, because setRotation compares the stored string with "90".
				AndroidTools.setSharedPreferences(mContext, "config", "landscape", ""+mNowRote);
				Common.reset(mContext);
			}
		});

		invariability.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				AndroidTools.setSharedPreferences(mContext, "config",
						"Orientation", "landscape");

				AndroidTools.setSharedPreferences(mContext, "config",
						"landscape", "" + mNowRote);


				Common.reset(mContext);
			}
		});
		setRotation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setRotation();
	}

	public void setRotation(){

		System.out.println("开始执行屏幕旋转方法");

		String mLandscape = AndroidTools.getSharedPreferences(mContext,
				"config", "landscape");

		// Only the exact string "90" gives 90 degrees; any other stored value, or null, falls back
		// to 270.
		if("90".equals(mLandscape)){
			mViewLayout.setRotation(90);
			mNowRote = 90;
		}else{
			mViewLayout.setRotation(270);
			mNowRote = 270;
		}

		LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		sp_params.gravity = Gravity.CENTER;
		// A 90/270 rotation swaps the axes, so a 1920x1080 screen gets a layout 1080 wide and 1920
		// tall.
		sp_params.width = screenHeight;
		sp_params.height = screenWidth;

		mViewLayout.setLayoutParams(sp_params);

		// Shifts the view by half the size difference, in integer pixels: (1080 - 1920) / 2 =
		// -420, so 420 px upward.
		mViewLayout.setTranslationY((screenHeight - screenWidth) / 2);

	}


}
