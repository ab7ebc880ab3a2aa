/*
 * Adapts YouTubePlayer.PlayerStateChangeListener so that subclasses only implement onLoadedSuccess
 * and onGameVideoEnded. The other callbacks are empty or just logged, and since the abstract
 * methods are package-private, subclasses must live in this package.
 */
package com.teltero.hwc.ui.driver.game;

import com.teltero.hwc.tools.L;
import com.google.android.youtube.player.YouTubePlayer;

abstract class GamePlayerStateChangeListener implements
        YouTubePlayer.PlayerStateChangeListener {

    abstract void onGameVideoEnded();

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
    }

    @Override
    public void onLoaded(String s) {
        // The subclass is notified with the loaded video id before the log line is written.
        onLoadedSuccess(s);
        L.e("video--" + s);
    }

    abstract void onLoadedSuccess(String succes);

    @Override
    public void onLoading() {
        L.e("video--loading");
    }

    @Override
    public void onVideoEnded() {
        onGameVideoEnded();
    }

    @Override
    public void onVideoStarted() {
    }


}
