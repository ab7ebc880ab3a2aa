/*
 * Plays one video, described by a Videos object passed in the intent, with the YouTube player, and
 * marks it watched on the server when it ends. onCreate binds views, injects the Api, reads the
 * extra and initializes the player view with this activity as listener. Once the player is ready,
 * the video id is pulled out of VideoLink, loaded and played. At the end, an already-watched video
 * just closes the screen, while an unwatched one is reported through setWatched and the activity
 * finishes with RESULT_OK. A recoverable initialization error shows the library's dialog, and
 * initialization is retried when that dialog returns.
 */
package com.teltero.hwc.ui.driver.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.Videos;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.To;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class VideoPlayActivity extends YouTubeFailureRecoveryActivity implements
        YouTubePlayer.OnInitializedListener {

    /**
     * Intent extra key under which startForResult stores the Videos object and handleIntent reads
     * it back.
     */
    private static final String EXT_VIDEOS = "EXT_VIDEOS";
    private static final String KEY_CURRENTLY_SELECTED_ID = "currentlySelectedId";

    /**
     * Request code for the recovery dialog; onActivityResult matches it to retry initialization.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    private YouTubePlayer mPlayer;
    private String mCurrentlySelectedId;


    @Inject Api api;
    @BindView(R.id.youtube_view)
    YouTubePlayerView youtube_view;

    private Videos mVideos;

    private int getLayoutResource() {
        return R.layout.activity_video_play;
    }

    private void handleIntent(Intent intent) {
        try{
            // A failed read or cast shows an error toast and closes the activity; with no extras
            // at all this is never called and mVideos stays null.
            mVideos = (Videos) intent.getSerializableExtra(EXT_VIDEOS);
        }catch (Exception e){
            To.toastLong(this, getString(R.string.an_error_accoured));
            finish();
        }
    }

    private void setYoutubeView() {
        youtube_view.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        mPlayer = player;
        player.setPlayerStateChangeListener(new GamePlayerStateChangeListener(){
            @Override
            void onGameVideoEnded(){
                try {
                    // Any exception here, including one from a null mVideos, is caught and
                    // printed, and the activity stays open.
                    if(mVideos.IsWatched)
                        finish();
                    else
                        srSetAsVideoWatched();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            void onLoadedSuccess(String videoId) {
                // Starts playback once the video has loaded, unless it is already playing.
                if (mPlayer != null && !mPlayer.isPlaying()) {
                    mPlayer.play();
                }
            }
        });

        // A restored player keeps its video, so the selection is loaded only on a fresh
        // initialization; a failure there toasts and finishes.
        if (!wasRestored) {
            try {
                playVideoAtSelection();
            } catch (Exception e) {
                e.printStackTrace();
                To.toastLong(this, getString(R.string.an_error_accoured));
                finish();
            }
        }
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);

    }

    private String getYoutubeIdFromLink(String str) {
        // Takes the characters after watch?v=, /videos/ or embed/ up to the first #, & or ?; for
        // "watch?v=abc123&t=5" the result is "abc123", and text with none of those markers gives
        // null.
        String pattern = "(?<=watch\\?v=|/videos/|embed/)[^#&?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(str);
        if(matcher.find())
            return matcher.group();
        else
            return null;
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youtube_view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            youtube_view.initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }



    /**
     * Loads the video taken from the video link and starts playing it.
     */
    private void playVideoAtSelection() throws Exception {
        // Any exception from here reaches onInitializationSuccess, which shows an error toast and
        // finishes.
        String youtubeId = getYoutubeIdFromLink(mVideos.VideoLink);
        mPlayer.loadVideo(youtubeId);
        mPlayer.play();
    }

    /**
     * The caller's requestCode comes back with RESULT_OK only when setWatched succeeded; any other
     * exit leaves the default result.
     */
    public static void startForResult(Activity parent, Videos videos, int requestCode) {
        Intent intent = new Intent(parent, VideoPlayActivity.class);
        intent.putExtra(EXT_VIDEOS, videos);
        parent.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        // Recoverable errors open the library's dialog, whose result returns under
        // RECOVERY_DIALOG_REQUEST; other errors show a toast with the result text.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = String.format(getString(R.string.error_player), result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCurrentlySelectedId = savedInstanceState.getString(KEY_CURRENTLY_SELECTED_ID);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CURRENTLY_SELECTED_ID, mCurrentlySelectedId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so youtube_view can be found, and api
        // must be injected before the player callbacks can call setWatched.
        setContentView(getLayoutResource());

        ButterKnife.bind(this);
        Injector.getInstance(this).inject(this);
        if (getIntent().getExtras() != null) {
            handleIntent(getIntent());
        }

        setYoutubeView();
    }

    private void srSetAsVideoWatched(){
        // On success the activity sets RESULT_OK and closes; on failure it stays open on the ended
        // video.
        api.setWatched(mVideos.CardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse>() {
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(WBaseResponse result) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public Context getContext() {
                        return VideoPlayActivity.this;
                    }
                });
    }
}
