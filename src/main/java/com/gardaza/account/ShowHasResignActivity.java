/*
 * Displays the phone number in Settings.mPhoneNum with three buttons that start LoginActivity,
 * ForgetPassWordActivity or SignupActivity and then finish this screen, so pressing back from the
 * target does not return here. onCreate adds the activity to Settings._vtActivity, rescales the
 * text of the two labels and three buttons through Common.changePx2Px, and
 * Settings.getLayoutDirection picks one of two layouts.
 */
package com.gardaza.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.gardaza.newk3.R;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

public class ShowHasResignActivity extends BaseTimeActivity {
	/**
	 * Holds this activity so the anonymous click listeners can use it as the Intent context.
	 */
	private Activity mAct;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Settings._vtActivity.add( this );mAct=this;
		super.onCreate(savedInstanceState);
		TextView _tPhoneNum=(TextView)findViewById(R.id.txtPhoneNum);
		// Each size is read in pixels from getTextSize, converted by Common.changePx2Px and set
		// back with COMPLEX_UNIT_PX, so the unit stays the same in both directions.
		_tPhoneNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int)_tPhoneNum.getTextSize()));
		TextView _tHasRes=(TextView)findViewById(R.id.txtHasRes);
		_tHasRes.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int)_tHasRes.getTextSize()));
		Button _btnLogin=(Button)findViewById(R.id.bt_login);
		_btnLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int)_btnLogin.getTextSize()));
		Button _btnForget=(Button)findViewById(R.id.bt_login1);
		_btnForget.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int)_btnForget.getTextSize()));
		Button _btnRes=(Button)findViewById(R.id.bt_login2);
		_btnRes.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int)_btnRes.getTextSize()));
		_tPhoneNum.setText(Settings.mPhoneNum);
		_btnLogin.setOnClickListener(
				   new OnClickListener()   {
						@Override
						public void onClick(View v) {
							Intent i = new Intent(mAct, LoginActivity.class);
							startActivity(i);
							// Finishing right after starting the next screen removes this one from
							// the back stack.
							finish();
						}
				   }
				);
		_btnForget.setOnClickListener(
				   new OnClickListener()   {
						@Override
						public void onClick(View v) {
							Intent i = new Intent(mAct,ForgetPassWordActivity.class);
							
							startActivity(i);
							finish();
						}
				   }
				);
		_btnRes.setOnClickListener(
				   new OnClickListener()   {
						@Override
						public void onClick(View v) {
							Intent i = new Intent(mAct,SignupActivity.class);
							startActivity(i);
							finish();
						}
				   }
				);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected int getLayoutId() {int _rst=Settings.getLayoutDirection(mContext);return _rst==0?R.layout.activity_hascountex:R.layout.activity_hascount;
	}
}
