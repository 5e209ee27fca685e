/*
 * Confirmation screen for resetting start-up defaults: yes writes fixed values to the static
 * Settings fields and their stored copies, no clears Settings.resetIn, and both then close the
 * page.
 */
package com.gardaza.menu;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.gardaza.account.BaseTimeActivity;
import com.gardaza.newk3.R;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

/** 自动复位 */
public class ResetInActivity extends BaseTimeActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button yes = (Button) findViewById(R.id.btn_yes1);
		Button no = (Button) findViewById(R.id.btn_no1);
		TextView btn_yesorno=(TextView)findViewById(R.id.btn_yesorno);
		// Scales text by screen height against 1080, e.g. 30 px on a 720 px-high screen becomes 20
		// px; ScreenOrientationActivity assigns Settings.screenHeight.
		btn_yesorno.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_yesorno.getTextSize()*Settings.screenHeight/1080);
		 final TextView _t=(TextView)findViewById(R.id.txtView);
		LayoutParams _pm = _t.getLayoutParams();
		 // Fixed height of 600 scaled through Common.changePx2Px.
		 _pm.height = (int)Common.changePx2Px(600);
	
		// 是否复位
		yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each static value is set and then persisted through its setter; the default page
				// index is only persisted.
				Settings.mIsBootStart = 1;
				Settings.setIsBootStart(mContext, Settings.mIsBootStart);
				Settings.mDTm = 4;
				Settings.setDefeatTm(mContext, Settings.mDTm);
				Settings.mNum = 0;
				Settings.setxuanz(mContext, Settings.mNum );
				Settings.setDefeatPageIdx(mContext, 0);
				Settings.mNum = 0;
				finish();
			}
		});
		// 否
		no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Settings.resetIn = false;
				finish();
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_reset_in;
	}
}
