/*
 * Counts each launch in Settings and reads the build's UMENG_CHANNEL value from manifest
 * meta-data. It then either goes straight to BaseStartActivity or first shows a splash ad. The ad
 * is shown only while the count is 15 or less and the channel matches one fixed name. The listener
 * then moves on to BaseStartActivity when the ad fails to open or is closed, and onDestroy
 * releases the ad if one was made.
 */
package com.gardaza.tabhost;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.db.android.api.listener.AdListener;
import com.db.android.api.type.SplashAd;
import com.gardaza.newk3.R;
import com.gardaza.others.Settings;

public class SplashAdActivity extends Activity {
    private SplashAd splashAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash12);
        int _stratTm = Settings.getStartTm(this);
        // The count is incremented before the check, so a stored count of 15 becomes 16 and skips
        // the ad.
        _stratTm++;
        Settings.setStartTm(this, _stratTm);

        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            Settings.channel = metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The non-short-circuit | evaluates the channel comparison even when the count alone
        // decides. The comparison ignores case.
        if (_stratTm > 15 |
                !Settings.channel.equalsIgnoreCase("dangbei")) {
            Intent _i = new Intent(this, BaseStartActivity.class);
            startActivity(_i);
            finish();
        } else {
            splashAd = new SplashAd(this);
            splashAd.setmListener(new AdListener() {

                @Override
                public void onAdOpened(boolean isSuccess) {
                    // A successful open does nothing here; moving on then waits for onAdCloseed.
                    if (!isSuccess) {
                        Intent _i = new Intent(SplashAdActivity.this, BaseStartActivity.class);
                        startActivity(_i);
                        finish();
                    }
                }

                @Override
                public void onAdCloseed() {
                    // 广告关闭的情况
                    Intent _i = new Intent(SplashAdActivity.this, BaseStartActivity.class);
                    startActivity(_i);
                    finish();
                }

            });
            splashAd.open();

        }
    }

    @Override
    protected void onDestroy() {
        // splashAd stays null when the ad branch was skipped.
        if (splashAd != null)
            splashAd.onClear();
        super.onDestroy();
    }
}
