/*
 * Binds the YouTubePlayerView with id youtube_view into VideoPlayActivity.youtube_view and clears
 * it again on unbind; the one-argument constructor searches under the activity window's decor
 * view.
 */
package com.teltero.hwc.ui.driver.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoPlayActivity_ViewBinding implements Unbinder {

    private VideoPlayActivity target;

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {

        this.target = target;

        target.youtube_view = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youtube_view'", YouTubePlayerView.class);
    }

    @Override
    public void unbind() {

        VideoPlayActivity target = this.target;

        // A second unbind fails fast instead of nulling a target that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.youtube_view = null;
    }
}
