package com.gardaza.tabhost;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

/**
 * Activity base class: full screen, content from getLayoutId(), the rotatable container R.id.view.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context mContext;// 上下文环境
    protected LinearLayout mViewLayout;
    protected int m_screenWidth;// 屏幕宽度
    protected int m_screenHeight;// 屏幕高度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        mViewLayout = (LinearLayout) findViewById(R.id.view);
        Point _pPoint = AndroidTools.getZB(mContext);
        m_screenWidth = _pPoint.x;
        m_screenHeight = _pPoint.y;
        Settings.screenWidth = m_screenWidth;
        Settings.screenHeight = m_screenHeight;

        setRotation();
    }

    protected abstract int getLayoutId();

    public void setRotation() {
        String mOrientation = AndroidTools.getSharedPreferences(mContext, "config", "Orientation");
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        sp_params.gravity = Gravity.CENTER;
        if (mOrientation.equals("landscape")) {
            String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
            if ("90".equals(mLandscape)) {
                mViewLayout.setRotation(90);
            } else {
                mViewLayout.setRotation(270);
            }
            sp_params.width = m_screenHeight;
            sp_params.height = m_screenWidth;
            mViewLayout.setLayoutParams(sp_params);
            mViewLayout.setTranslationY((m_screenHeight - m_screenWidth) / 2);
        } else {
            mViewLayout.setRotation(0);
            sp_params.width = m_screenWidth;
            sp_params.height = m_screenHeight;
            mViewLayout.setLayoutParams(sp_params);
            mViewLayout.setTranslationY(0);
        }
    }
}
