package com.gardaza.tabhost;

import android.os.Bundle;

import com.gardaza.account.BaseTimeActivity;
import com.gardaza.others.Settings;

/**
 * Activity base class of the tabhost screens: BaseTimeActivity's full screen, content from
 * getLayoutId(), rotatable container R.id.view and screen size, which it also hands to Settings.
 */
public abstract class BaseActivity extends BaseTimeActivity {

    protected int m_screenWidth;// 屏幕宽度
    protected int m_screenHeight;// 屏幕高度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_screenWidth = mScreenWidth;
        m_screenHeight = mscreenHeight;
        Settings.screenWidth = m_screenWidth;
        Settings.screenHeight = m_screenHeight;
    }
}
