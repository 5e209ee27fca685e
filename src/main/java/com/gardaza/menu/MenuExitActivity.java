/*
 * Exit confirmation with focus starting on no. No closes only this screen. Yes finishes this
 * activity and every non-null activity in Settings._vtActivity, then kills the app's process.
 */
package com.gardaza.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gardaza.account.BaseTimeActivity;
import com.gardaza.newk3.R;
import com.gardaza.others.Settings;

public class MenuExitActivity extends BaseTimeActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button yes = (Button)findViewById(R.id.btn_yesExie);
		Button no = (Button)findViewById(R.id.btn_noExit);
		no.requestFocus();
		Settings._vtActivity.add(this);
		yes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MenuExitActivity.this.finish();
				
				for(int _i=0;_i<Settings._vtActivity.size();_i++){
					if (Settings._vtActivity.get(_i)!=null) {
						// An exception from one activity's finish is swallowed, so the loop goes
						// on to the rest before the process is killed.
						try {
							Settings._vtActivity.get(_i).finish();
						}catch(Exception e){}
					}
				}
				//退出
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MenuExitActivity.this.finish();
			}
		});
		setRotation();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_exit;
	}
}
