// Stand-in for the "db" ad SDK's splash ad (the ad service is not rebuilt here): it has no ad to
// show, so open() reports that no ad opened and the app goes on.
package com.db.android.api.type;

import android.content.Context;

import com.db.android.api.listener.AdListener;

public class SplashAd {
    private AdListener mListener;

    public SplashAd(Context context) {
    }

    public void setmListener(AdListener listener) {
        mListener = listener;
    }

    public void open() {
        if (mListener != null)
            mListener.onAdOpened(false);
    }

    public void onClear() {
        mListener = null;
    }
}
