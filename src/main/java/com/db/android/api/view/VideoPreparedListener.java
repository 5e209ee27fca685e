/*
 * Completes a DBVideoView's setup once its MediaPlayer is prepared. It records the view's new
 * state and capabilities, forwards the event to any listener, and copies the video size into the
 * view. It then applies a pending seek and, depending on the surface size and target state, starts
 * playback or shows the media controller. It reads and writes the view's fields directly, so it
 * relies on their shared meaning inside DBVideoView.
 */
package com.db.android.api.view;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private DBVideoView videoView;

    VideoPreparedListener(DBVideoView view) {
        this.videoView = view;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        // State 2 is set before anything else so the listener and start() below already see the
        // view in its post-preparation state.
        this.videoView.mCurrentState = 2;
        this.videoView.mCanPause = this.videoView.mCanSeekBack = DBVideoView.setCanSeekForward(this.videoView, true);
        if (this.videoView.mOnPreparedListener != null) {
            this.videoView.mOnPreparedListener.onPrepared(this.videoView.mMediaPlayer);
        }

        if (this.videoView.mMediaController != null) {
            this.videoView.mMediaController.setEnabled(true);
        }

        this.videoView.mVideoWidth = player.getVideoWidth();
        this.videoView.mVideoHeight = player.getVideoHeight();
        // The pending seek position is kept in a local because it is also used below to decide
        // whether to show the controller.
        int seekToPosition = this.videoView.mSeekWhenPrepared;
        if (seekToPosition != 0) {
            this.videoView.seekTo(seekToPosition);
        }

        // A zero width or height means the size is unknown, so the holder is not resized and
        // playback starts only when the target state is 3.
        if (this.videoView.mVideoWidth != 0 && this.videoView.mVideoHeight != 0) {
            this.videoView.getHolder().setFixedSize(this.videoView.mVideoWidth, this.videoView.mVideoHeight);
            // Playback or the controller is handled here only if the surface already has the
            // video's size; otherwise nothing more is done in this callback.
            if (this.videoView.mSurfaceWidth == this.videoView.mVideoWidth && this.videoView.mSurfaceHeight == this.videoView.mVideoHeight) {
                if (this.videoView.mTargetState == 3) {
                    this.videoView.start();
                    if (this.videoView.mMediaController != null) {
                        this.videoView.mMediaController.show();
                    }
                } else if (!this.videoView.isPlaying() && (seekToPosition != 0 || this.videoView.getCurrentPosition() > 0) && this.videoView.mMediaController != null) {
                    this.videoView.mMediaController.show(0);
                }
            }
        } else if (this.videoView.mTargetState == 3) {
            this.videoView.start();
        }

    }
}
