/*
 * Confirmation screen for resetting data. Yes hides the reset_view layout, stores orientation
 * "landscape" and landscape "270" in the "config" preferences, calls setRotation and then
 * Common.reset. No hides the layout and closes the screen. The activity registers itself in
 * Settings._vtActivity so the exit screen can finish it.
 */
package com.gardaza.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gardaza.account.BaseTimeActivity;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

public class MemuResetData extends BaseTimeActivity{
	private LinearLayout ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Settings._vtActivity.add(this);
		Button yes = (Button)findViewById(R.id.btn_yes);
		Button no = (Button)findViewById(R.id.btn_no);
		ll = (LinearLayout)findViewById(R.id.reset_view);
		// Focus starts on no, so a key press without moving focus cancels rather than resets.
		no.requestFocus();
		yes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll.setVisibility(View.GONE);
				AndroidTools.setSharedPreferences(mContext, "config", "Orientation", "landscape");
				AndroidTools.setSharedPreferences(mContext, "config", "landscape", "270");
				setRotation();
				Common.reset(MemuResetData.this);
			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll.setVisibility(View.GONE);
				MemuResetData.this.finish();
			}
		});
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_b;
	}
}
