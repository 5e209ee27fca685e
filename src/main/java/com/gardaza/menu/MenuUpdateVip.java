/*
 * Shows an account screen whose one button depends on the static Settings.LOGIN. When it is 0 the
 * button reads 注册登录 and opens LoginActivity. Otherwise it reads 退出登录, the stored username is
 * shown, and pressing it clears the stored username and password, then calls Common.resetEx.
 */
package com.gardaza.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardaza.account.BaseTimeActivity;
import com.gardaza.account.LoginActivity;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

public class MenuUpdateVip extends BaseTimeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取控件
        Button bt_login = (Button) findViewById(R.id.btnLogin);

        Settings._vtActivity.add(this);

        Common.adaptTextView(mViewLayout);

        TextView _t = (TextView) findViewById(R.id.txtUserName);
        String username = AndroidTools.getSharedPreferences(mContext, "login", "username");
        // Unit 0 is pixels, so the 35 px size goes through the screen scaling before it is set.
        _t.setTextSize(0, Common.changePx2Px(35));
        if (Settings.LOGIN == 0) {
            bt_login.setText("注册登录");
            _t.setVisibility(View.GONE);
        } else {
            bt_login.setText("退出登录");
            _t.setVisibility(View.VISIBLE);
            _t.setText("当前登录账号：" + username);
        }

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LOGIN is read again at click time, so the action follows the login state when
                // pressed, not when the screen was built.
                if (Settings.LOGIN == 0) {
                    Intent intent = new Intent(mContext,
                            LoginActivity.class);
                    startActivity(intent);
                } else {
                    AndroidTools.setSharedPreferences(mContext, "login", "username", "");
                    AndroidTools.setSharedPreferences(mContext, "login", "password", "");
                    Common.resetEx(mContext);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_d;
    }
}
