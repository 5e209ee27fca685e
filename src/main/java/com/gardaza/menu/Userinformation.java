/*
 * Shows account details: the username from the "login" preferences, and the user type and VIP
 * expiry from Settings.VIP and Settings.END_TIME. bindViews fills the TextView and Button arrays,
 * and onCreate then scales all their text sizes. The first button finishes the screen but is set
 * GONE, and the second opens MenuUpdateVip but is set INVISIBLE. The third logs out: it clears the
 * Settings login state and the stored credentials, calls Common.reset and returns to TabActivity.
 * getLayoutId picks one of two layouts from the stored orientation.
 */
package com.gardaza.menu;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardaza.account.BaseTimeActivity;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Userinformation extends BaseTimeActivity{

	/**
	 * Fills slots 0–6 of the TextView array and 0–2 of the Button array; the scaling loops in
	 * onCreate walk every slot, so each id must resolve to a view.
	 */
	private void bindViews() {
		TextView[0] = (TextView) findViewById(R.id.txt1);
		TextView[1] = (TextView) findViewById(R.id.txt2);
		TextView[2] = (TextView) findViewById(R.id.txt3);

		TextView[3] = (TextView) findViewById(R.id.txt4);

		TextView[4] = (TextView) findViewById(R.id.txt5);

		Button[0] = (Button) findViewById(R.id.txt11);
		Button[1] = (Button) findViewById(R.id.txt12);
		Button[2] = (Button) findViewById(R.id.txt13);



		TextView[5] = (TextView) findViewById(R.id.txt14);


		TextView[6] = (TextView) findViewById(R.id.txtTitle);
	}
	
	/**
	 * The arrays are named after the widget types they hold; field initializers run before
	 * onCreate, so they exist when bindViews fills them.
	 */
	private TextView TextView[] = new TextView[7];
	private Button Button[] = new Button[3];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		bindViews();
		//取得用户的基本的信息
			//取得用户名
		
			String _username = AndroidTools.getSharedPreferences(mContext, "login", "username");
					
		// 获取分辨率
		Point _pPoint = AndroidTools.getZB(mContext);
		Settings.screenHeight = _pPoint.y;
		Settings.screenWidth = _pPoint.x;

		// 再修改字体
		for (int _i = 0; _i < TextView.length; _i++) {
			TextView[_i].setTextSize(0,
					Common.changePx2Px((int) TextView[_i].getTextSize()));
		}
		// 再修改字体
		for (int _i = 0; _i < Button.length; _i++) {
			Button[_i].setTextSize(0,
					Common.changePx2Px((int) Button[_i].getTextSize()));
		}
		
		
		TextView[0].setText("用户名:"+_username);
		Button[1].setVisibility(View.INVISIBLE);
		Button[0].setVisibility(View.GONE);

				// VIP 0 shows an ordinary member, VIP 1 checks the expiry date, and any other
				// value leaves the layout's own texts.
				if (Settings.VIP==0) {

					TextView[1].setVisibility(View.GONE);
					TextView[2].setVisibility(View.GONE);
					
					
					TextView[3].setText("用户类型:普通会员");
					TextView[4].setVisibility(View.INVISIBLE);

				}else if(Settings.VIP ==1){
					TextView[1].setVisibility(View.GONE);
					TextView[2].setVisibility(View.GONE);

					// Today is formatted and reparsed as yy-MM-dd, so only whole days are compared
					// with END_TIME. An END_TIME equal to today counts as expired because the test
					// is strict, and an unparsable one leaves d2 null, which also shows an
					// ordinary user.
					SimpleDateFormat _format = new SimpleDateFormat("yy-MM-dd",Locale.getDefault());
					Date _date = new Date();
					String _nowDate = _format.format(_date);
					Date d1 = null;
					Date d2 = null;
					try {
						d1 = _format.parse(_nowDate);
						d2 = _format.parse(Settings.END_TIME);
					} catch (ParseException e) {
						e.printStackTrace();
					}

					if (d2 != null && d2.getTime() > d1.getTime()) { // d2 不为空且大于当前时间
						TextView[3].setText("用户类型:vip用户");
						TextView[4].setVisibility(View.VISIBLE);
						TextView[4].setText("VIP到期时间:"+Settings.END_TIME);
					} else {
						TextView[3].setText("用户类型：普通用户");
						TextView[4].setVisibility(View.GONE);
					}
				}




		Button[0].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		Button[1].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MenuUpdateVip.class);
				startActivity(intent);
				finish();
			}
		});
		Button[2].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

					// Logout clears the in-memory login, VIP and socket user id as well as the
					// saved username and password.
					Settings.LOGIN = 0;
					Settings.VIP = 0;
					Settings.mSocketUserID = 0;
					AndroidTools.setSharedPreferences(mContext, "login", "username", "");
					AndroidTools.setSharedPreferences(mContext, "login", "password", "");
					Intent intent = new Intent(mContext, TabActivity.class);
					// Common.reset runs before TabActivity is started.
					Common.reset(getBaseContext());
					startActivity(intent);
					finish();

			}
		});
	}

	@Override
	protected int getLayoutId() {
		String _tmp = AndroidTools.getSharedPreferences(mContext,
				"config", "Orientation");

		// "landscape" selects activity_userinfo; any other stored value selects
		// activity_userinfo_ex.
		return 	(_tmp.equals("landscape"))? R.layout.activity_userinfo:R.layout.activity_userinfo_ex;
	}


	@Override
	protected void onResume() {

		super.onResume();

	}
	
}
