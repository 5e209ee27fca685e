/*
 * When run, clears the GifImageView's state, data and decoder references and marks the view as not
 * animated.
 */
package com.db.android.api.gif;

final class GifResetRunnable implements Runnable {
    private GifImageView gifView;
    
    GifResetRunnable(GifImageView view) {
        this.gifView = view;
    }

    @Override
    public final void run() {
        this.gifView.mState=null;
        this.gifView.mData=null;
        this.gifView.mSWFDecoder=null;
        this.gifView.mAnimated=false;
    }
}
