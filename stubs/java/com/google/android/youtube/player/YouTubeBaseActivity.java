// Stand-in for com.google.android.youtube.player.YouTubeBaseActivity (YouTube Android Player API): not served by any registry here; only the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Base activity for screens that hold a YouTubePlayerView.
 */
public class YouTubeBaseActivity extends Activity {
}
