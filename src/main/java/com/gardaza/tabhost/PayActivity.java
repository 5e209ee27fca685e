/*
 * Shows a full-screen page with no title bar, loading a fixed payment address into the WebView.
 * After 50 ms, it rotates the root layout for the portrait modes, using the same stored layout
 * direction and "landscape" angle as the rest of the app. It reports page start and end to Umeng
 * analytics as the activity resumes and pauses.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public class PayActivity extends FragmentActivity {

    private Context mContext;
    private LinearLayout mViewLayout;
    int screenWidth ;
    int screenHeight;
    private int mNum = 0;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, otherwise Android rejects the window feature request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay2);
        mContext = PayActivity.this;

        // The returned point's x and y serve as screen width and height in setRotation.
        Point _pPoint = AndroidTools.getZB(mContext);
        screenWidth = _pPoint.x;
        screenHeight = _pPoint.y;

        mViewLayout = (LinearLayout) findViewById(R.id.view);

        WebView webView = (WebView) findViewById(R.id.webView);
        String _hbUrl = "http://pay-page.example/";

        try {
            webView.loadUrl(_hbUrl);
        } catch (Exception e) {
            Log.e("err", e.getMessage());
        }
        // Posted to this thread's looper, so setRotation runs after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRotation();
            }
        }, 50);
    }

    public void setRotation() {
        // Any nonzero layout direction rotates the view: by 90 degrees when the stored angle is
        // "90", otherwise by 270. The swapped size and half-difference shift keep it centred, e.g.
        // a 420 px shift for a 1080 by 1920 screen.
        if (Settings.getLayoutDirection(mContext) != 0) {

            String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
            if ("90".equals(mLandscape)) {
                mViewLayout.setRotation(90);
            } else {
                mViewLayout.setRotation(270);
            }
            LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            sp_params.gravity = Gravity.CENTER;
            sp_params.width = screenHeight;
            sp_params.height = screenWidth;
            mViewLayout.setLayoutParams(sp_params);
            mViewLayout.setTranslationY((screenHeight - screenWidth) / 2);

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Page end is logged before the session pause, the reverse of onResume's order.
        MobclickAgent.onPageEnd("付款页面"); // 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("付款页面");
        MobclickAgent.onResume(this);
    }

}
