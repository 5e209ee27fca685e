/*
 * Landscape main menu with buttons for login or user info, choosing the lottery type, switching
 * screen mode, version check and VIP upgrade. The login button's label and target depend on
 * whether Settings.mSocketUserID is set. Most buttons open another activity and finish this one.
 * The switch-mode button writes preferences and resets the app instead.
 */
package com.gardaza.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gardaza.account.LoginActivity;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Vector;

public class HorizontalMenuActivity extends Activity {
	protected Context mContext;
	protected Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Vector<Button> _vtBtnList = new Vector<Button>();
		setContentView(R.layout.activity_horizontal_menu);

		Button _btnLogin = (Button) findViewById(R.id.btnLogin);
		_vtBtnList.add(_btnLogin);

		mContext = this;
		mActivity = this;

		LinearLayout _lay = (LinearLayout) findViewById(R.id.layScroe);
		// A nonzero socket user id counts as logged in, so the button opens user information
		// instead of login. Both branches hide the score layout.
		if (Settings.mSocketUserID != 0) {
			_lay.setVisibility(View.GONE);
			_btnLogin.setText("用户信息");
			_btnLogin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(HorizontalMenuActivity.this,
							Userinformation.class);
					HorizontalMenuActivity.this.startActivity(intent);
					HorizontalMenuActivity.this.finish();

				}

			});

		} else {

			_lay.setVisibility(View.GONE);
			_btnLogin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(HorizontalMenuActivity.this,
							LoginActivity.class);
					HorizontalMenuActivity.this.startActivity(intent);
					HorizontalMenuActivity.this.finish();
				}
			});
		}
		Button _btnSelectP, _btnChangeS;
		_btnSelectP = (Button) findViewById(R.id.btnSelectP);
		_btnChangeS = (Button) findViewById(R.id.btnChangeS);

		_vtBtnList.add(_btnSelectP);
		_vtBtnList.add(_btnChangeS);
		_btnChangeS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Three config preferences are written before Common.reset so the reset sees the
				// landscape mode values. The menu then finishes.
				AndroidTools.setSharedPreferences(mContext, "config", "homes", "1");
				// 保存横竖屏
				AndroidTools.setSharedPreferences(mContext, "config", "Orientation",
						"landscape");
				AndroidTools.setSharedPreferences(mContext, "config", "ban", "2");
				Common.reset(HorizontalMenuActivity.this);
				finish();
			}
		});

		// 选择彩种菜单
		_btnSelectP.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Settings.showChildMenu(mActivity);
			}
		});

		Button _btnScroeDetail, _btnScroeExplan, _btnVersionInfo, _btnPayMoney;
		_btnScroeDetail = (Button) findViewById(R.id.btnScroeDetail);
		_btnScroeExplan = (Button) findViewById(R.id.btnScroeExplan);

		_btnVersionInfo = (Button) findViewById(R.id.btnVersionInfo);
		_btnPayMoney = (Button) findViewById(R.id.btnPayMoney);

		_vtBtnList.add(_btnScroeDetail);
		_vtBtnList.add(_btnScroeExplan);

		_vtBtnList.add(_btnVersionInfo);
		_vtBtnList.add(_btnPayMoney);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX and getTextSize returns pixels, so each button
		// keeps its current size, now fixed in pixels.
		for (int _i = 0; _i < _vtBtnList.size(); _i++) {
			_vtBtnList.get(_i).setTextSize(0, _vtBtnList.get(_i).getTextSize());
		}

		// 版本监测
		_btnVersionInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(HorizontalMenuActivity.this,
						MenuCheckVesion.class);
				HorizontalMenuActivity.this.startActivity(intent);
				HorizontalMenuActivity.this.finish();
			}
		});

		// 升级vip
		_btnPayMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// VIP upgrade requires Settings.LOGIN to be nonzero. Otherwise a toast asks the
				// user to log in and the menu stays open.
				if (Settings.LOGIN == 0) {
					AndroidTools.showLongText(mContext, "请先登录！");
					return;
				}

				Intent intent = new Intent(HorizontalMenuActivity.this,
						MenuUpdateVip.class);
				HorizontalMenuActivity.this.startActivity(intent);
				HorizontalMenuActivity.this.finish();
			}
		});

	}
}
