// Stand-in for com.google.android.youtube.player.YouTubePlayerView (YouTube Android Player API): not served by any registry here; only the members this app calls.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A player view without the YouTube app behind it. initialize hands its player to the listener;
 * the player shows nothing and reports each video as loaded, started and ended at once. All
 * callbacks are posted to the main thread, as the real player delivers them.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private StandInPlayer mPlayer;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        if (mPlayer == null) {
            mPlayer = new StandInPlayer();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, mPlayer, false);
            }
        });
    }

    private final class StandInPlayer implements YouTubePlayer {

        private PlayerStateChangeListener mListener;
        private String mVideoId;
        private boolean mLoaded;
        private boolean mPlayWhenLoaded;
        private boolean mPlaying;

        /**
         * Reports loading, then loaded, then plays the video.
         */
        @Override
        public void loadVideo(final String videoId) {
            mVideoId = videoId;
            mLoaded = false;
            mPlaying = false;
            mPlayWhenLoaded = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.equals(videoId, mVideoId)) {
                        return; // another video was asked for since
                    }
                    if (mListener != null) {
                        mListener.onLoading();
                    }
                    if (TextUtils.isEmpty(videoId)) {
                        if (mListener != null) {
                            mListener.onError(ErrorReason.NOT_PLAYABLE);
                        }
                        return;
                    }
                    mLoaded = true;
                    if (mListener != null) {
                        mListener.onLoaded(videoId);
                    }
                    if (mPlayWhenLoaded) {
                        play();
                    }
                }
            });
        }

        /**
         * Before the video is loaded this only asks for playback once it is; while playing it
         * does nothing.
         */
        @Override
        public void play() {
            if (!mLoaded) {
                mPlayWhenLoaded = mVideoId != null;
                return;
            }
            if (mPlaying) {
                return;
            }
            mPlaying = true;
            mPlayWhenLoaded = false;
            final String videoId = mVideoId;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.equals(videoId, mVideoId) || !mPlaying) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onVideoStarted();
                    }
                    // There is no real video: it ends as soon as it starts.
                    mPlaying = false;
                    if (mListener != null) {
                        mListener.onVideoEnded();
                    }
                }
            });
        }

        @Override
        public boolean isPlaying() {
            return mPlaying;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            mListener = listener;
        }
    }
}
