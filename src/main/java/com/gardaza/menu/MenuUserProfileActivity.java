/*
 * Shows a profile screen with the stored username, a version line and an expiry time chosen by
 * Settings.VIP, then always rotates its content into landscape. It extends Activity directly, so
 * it keeps its own screen size fields and rotation code, reading the angle from the "config"
 * preferences.
 */
package com.gardaza.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

public class MenuUserProfileActivity extends Activity {
    /**
     * Filled from AndroidTools.getZB in onCreate before setRotation, which needs them; until then
     * both are 0.
     */
    int screenHeight;
    int screenWidth;

    private LinearLayout mViewLayout;
    private Context mContext;

    private TextView uesrName;
    private TextView edition;
    private TextView expiration_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        mContext = this;
        mViewLayout = (LinearLayout) findViewById(R.id.view);

        uesrName = (TextView) findViewById(R.id.tv_uesrName);
        edition = (TextView) findViewById(R.id.tv_edition);
        expiration_time = (TextView) findViewById(R.id.tv_expiration_time);

        String username = AndroidTools.getSharedPreferences(mContext, "login", "username");
        uesrName.setText("用户名：" + username);

        // VIP 0 hides the expiry line but keeps its space, and VIP 1 shows Settings.END_TIME;
        // other values leave both views as the layout defines them.
        if (Settings.VIP == 0) {
            edition.setText("版本类型：普通版");
            expiration_time.setVisibility(View.INVISIBLE);
        } else if (Settings.VIP == 1) {
            edition.setText("版本类型：普通版");
            expiration_time.setVisibility(View.VISIBLE);
            expiration_time.setText("到期时间：" + Settings.END_TIME);
        }

        Point _pPoint = AndroidTools.getZB(mContext);
        screenWidth = _pPoint.x;
        screenHeight = _pPoint.y;

        //设置方向
        setRotation();
    }


    /**
     * Rotates 90 degrees only when the stored angle is "90", otherwise 270, even when none is
     * stored. Width and height are swapped and the view is moved down to stay centred; 720 by 1280
     * becomes 1280 by 720 shifted down 280 px.
     */
    public void setRotation() {

        String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
        if ("90".equals(mLandscape)) {
            mViewLayout.setRotation(90);
        } else {
            mViewLayout.setRotation(270);
        }
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        sp_params.gravity = Gravity.CENTER;
        sp_params.width = screenHeight;    //屏幕高度
        sp_params.height = screenWidth;             //屏幕宽度
        mViewLayout.setLayoutParams(sp_params);
        mViewLayout.setTranslationY((screenHeight - screenWidth) / 2);

    }


}
