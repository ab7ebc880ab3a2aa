// Stand-in for com.google.android.youtube.player.YouTubePlayer (YouTube Android Player API): not served by any registry here; only the members this app calls.
package com.google.android.youtube.player;

/**
 * Controls playback in a YouTubePlayerView and reports its state to a PlayerStateChangeListener.
 */
public interface YouTubePlayer {

    /**
     * Loads the video and plays it once loaded.
     */
    void loadVideo(String videoId);

    void play();

    boolean isPlaying();

    void setPlayerStyle(PlayerStyle style);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum PlayerStyle {
        MINIMAL
    }

    enum ErrorReason {
        NOT_PLAYABLE
    }
}
