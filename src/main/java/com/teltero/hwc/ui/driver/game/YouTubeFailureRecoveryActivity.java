/*
 * Base activity for screens that host a YouTube player. When player initialization fails, it shows
 * either the library's recovery dialog or a toast. After the recovery dialog returns, it
 * initializes the player again through the provider the subclass supplies. It also offers
 * progress-dialog helpers that post their work to the UI thread, and a reader for the user cached
 * under "user:key".
 */
package com.teltero.hwc.ui.driver.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.teltero.hwc.R;
import com.teltero.hwc.model.User;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import io.paperdb.Paper;

public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {

    private static final int RECOVERY_DIALOG_REQUEST = 1;

    private ProgressDialog progressDialog;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            // The request code links the dialog's result to the retry in onActivityResult.
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retries for any resultCode once the recovery dialog closes, with this activity as
            // the listener again, so a new failure comes back to onInitializationFailure.
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();

    void showProgressDialog(String vm, boolean b) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String message = "";
                    // A null or empty message falls back to the pls_installing string.
                    if (vm != null && vm.length() != 0) message = vm;
                    else message = getString(R.string.pls_installing);

                    // Only an existing dialog is updated; this method never creates one.
                    if (progressDialog != null) {
                        progressDialog.setMessage(message);
                        progressDialog.setCancelable(b);
                        progressDialog.show();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    void dismissProgressDialog() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skips dismissal when there is no dialog or it is already hidden.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    User getUserFromCache() {
        return Paper.book().read("user:key");
    }
}
