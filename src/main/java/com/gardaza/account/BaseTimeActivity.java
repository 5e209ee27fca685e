/*
 * Base for full-screen activities without a title bar. onCreate reads the layout direction, sets
 * up the window, inflates the subclass layout and records the screen size. It then rotates the
 * root LinearLayout to match the stored orientation. Subclasses supply the layout through
 * getLayoutId, which runs during onCreate.
 */
package com.gardaza.account;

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

import java.util.Timer;

/**
 * Activity base class
 */
public abstract class BaseTimeActivity extends FragmentActivity {

    protected Timer mTimer;
    // 切换为默认彩种时间
    private int mChangeToDefeatTm;

    protected int mScreenWidth;// 屏幕宽度
    protected int mscreenHeight;// 屏幕高度
    protected Context mContext;// 上下文环境
    protected LinearLayout mViewLayout;
    /**
     * True only when the stored layout direction is 0.
     */
    protected Boolean mIsHen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (Settings.getLayoutDirection(mContext) == 0) {
            mIsHen = true;
        } else {
            mIsHen = false;
        }
        // The window feature is requested before setContentView, because Android rejects feature
        // requests after content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // mContext is assigned above, so getLayoutId can already use it here.
        setContentView(getLayoutId());
        // Each subclass layout must contain a LinearLayout with id view, because setRotation works
        // on it.
        mViewLayout = (LinearLayout) findViewById(R.id.view);
        Point _pPoint = AndroidTools.getZB(mContext);
        mScreenWidth = _pPoint.x;
        mscreenHeight = _pPoint.y;

        // Runs last because it needs mViewLayout and both screen dimensions.
        setRotation();
    }

    protected abstract int getLayoutId();

    /**
     * Maps the stored index to seconds, e.g. index 2 gives 60 * 10 = 600. Index 4, the last option
     * in the list below, gives 8999100. Any other index leaves mChangeToDefeatTm unchanged.
     */
    protected void resetChangeTm() {
        // 读取设置,设置变成默认彩种的时间
        int _mDefeatTm = Settings.getDefeatTm(mContext);
        // "1分钟";"5分钟";"10分钟";"15分钟";"不切换";
        if (_mDefeatTm == 0) {
            mChangeToDefeatTm = 60;
        } else if (_mDefeatTm == 1) {
            mChangeToDefeatTm = 60 * 5;
        } else if (_mDefeatTm == 2) {
            mChangeToDefeatTm = 60 * 10;
        } else if (_mDefeatTm == 3) {
            mChangeToDefeatTm = 60 * 15;
        } else if (_mDefeatTm == 4) {
            mChangeToDefeatTm = 8999100;
        }
    }


    /**
     * In landscape the layout gets swapped width and height and a 90 or 270 degree rotation. Any
     * stored angle except "90" gives 270. Otherwise rotation and translation are reset to 0, which
     * undoes an earlier landscape setup.
     */
    public void setRotation() {
        String mOrientation = AndroidTools.getSharedPreferences(mContext, "config", "Orientation");
        if (mOrientation.equals("landscape")) {
            String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
            if ("90".equals(mLandscape)) {
                mViewLayout.setRotation(90);
            } else {
                mViewLayout.setRotation(270);
            }
            LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            sp_params.gravity = Gravity.CENTER;
            sp_params.width = mscreenHeight;
            sp_params.height = mScreenWidth;
            mViewLayout.setLayoutParams(sp_params);
            // Integer shift that re-centres the rotated view. For a 1080 x 1920 screen the layout
            // is 1920 wide and 1080 high and moves down (1920 - 1080) / 2 = 420 px.
            mViewLayout.setTranslationY((mscreenHeight - mScreenWidth) / 2);
        } else {
            mViewLayout.setRotation(0);
            LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            sp_params.gravity = Gravity.CENTER;
            sp_params.width = mScreenWidth;
            sp_params.height = mscreenHeight;
            mViewLayout.setLayoutParams(sp_params);
            mViewLayout.setTranslationY(0);
        }
    }
}
