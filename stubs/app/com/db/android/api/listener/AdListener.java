// Stand-in for the "db" ad SDK's listener interface (the ad service is not rebuilt here): the two
// callbacks SplashAdActivity implements.
package com.db.android.api.listener;

public interface AdListener {
    void onAdOpened(boolean isSuccess);

    void onAdCloseed();
}
