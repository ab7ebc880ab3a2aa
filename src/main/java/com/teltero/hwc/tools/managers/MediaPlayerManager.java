/*
 * Plays bundled raw sound resources through one shared MediaPlayer held by a lazily created
 * singleton. initPlayer must run before startPlayer: it releases any previous player, creates a
 * new one and attaches a completion handler. That handler notifies the registered listener and
 * then rebuilds the player from the same resource so it can be started again. While the silent
 * flag is set, every player operation is skipped.
 */
package com.teltero.hwc.tools.managers;

import android.content.Context;
import android.media.MediaPlayer;

import com.teltero.hwc.R;

public class MediaPlayerManager
{
    private static MediaPlayerManager instance;
    private MediaPlayer player;
    private OnCompletedListener onCompletedListener;
    /**
     * When true, pause, start, release and init do nothing, so the current player keeps whatever
     * state it had.
     */
    private boolean isSilent = false;

    public static synchronized MediaPlayerManager Instance()
    {
        if(MediaPlayerManager.instance == null)
        {
            MediaPlayerManager.instance = new MediaPlayerManager();
        }
        return MediaPlayerManager.instance;
    }

    private OnCompletedListener getOnCompletedListener()
    {
        return onCompletedListener;
    }

    private void pausePlayer()
    {
        if(!isSilent)
        {
            try
            {
                player.pause();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void destroyPlayer()
    {
        if(!isSilent)
        {
            try
            {
                player.release();
                player = null;
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void initPlayer(final int alarmRegion, final Context context)
    {
        Integer resId;
        // Region 1 selects R.raw.arseniv, 2 selects R.raw.freqman, and any other value selects
        // R.raw.bill.
        if(alarmRegion == 1)
        {
            resId = R.raw.arseniv;
        }
        else if(alarmRegion == 2)
        {
            resId = R.raw.freqman;
        }
        else
        {
            resId = R.raw.bill;
        }

        try
        {
            if(!isSilent)
            {
                if(player != null)
                {
                    // Stop has its own try so that a player that cannot be stopped in its current
                    // state is still released.
                    try
                    {
                        player.stop();
                    }
                    catch(Exception e) {}
                    player.release();
                }
                // MediaPlayer.create returns null on failure; the next call then throws, and the
                // outer catch only prints the exception.
                player = MediaPlayer.create(context, resId);
                final Integer rawId = resId;
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer)
                    {
                        // The listener is read on each completion, so one set after initPlayer is
                        // still called.
                        if(getOnCompletedListener() != null)
                        {
                            getOnCompletedListener().onCompleted(mediaPlayer);
                        }
                        if(player != null)
                        {
                            player.stop();
                            player.release();
                            player = null;
                        }
                        // Rebuilding does not start playback; the next startPlayer plays the sound
                        // from the beginning, with this same handler attached.
                        player = MediaPlayer.create(context, rawId);
                        if(player != null)
                        {
                            player.setOnCompletionListener(this);
                        }
                    }
                });
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Works like the region overload but plays the given raw resource id directly.
     */
    public void initPlayer(final Context context, final int rawId)
    {
        try
        {
            if(!isSilent)
            {
                if(player != null)
                {
                    try
                    {
                        player.stop();
                    }
                    catch(Exception e) {}
                    player.release();
                }
                player = MediaPlayer.create(context, rawId);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer)
                    {
                        if(getOnCompletedListener() != null)
                        {
                            getOnCompletedListener().onCompleted(mediaPlayer);
                        }
                        if(player != null)
                        {
                            player.stop();
                            player.release();
                            player = null;
                        }
                        player = MediaPlayer.create(context, rawId);
                        if(player != null)
                        {
                            player.setOnCompletionListener(this);
                        }
                    }
                });
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void resumePlayer()
    {
        startPlayer();
    }

    public void setOnCompletedListener(final OnCompletedListener onCompletedListener)
    {
        this.onCompletedListener = onCompletedListener;
    }

    /**
     * Pausing comes before the flag is set because pausePlayer does nothing once the manager is
     * silent; clearing the flag does not resume playback.
     */
    public void setSilent(final boolean silent)
    {
        if(silent)
        {
            pausePlayer();
        }
        this.isSilent = silent;
    }

    public void startPlayer()
    {
        if(!isSilent)
        {
            // If initPlayer has not run, player is null and the resulting exception is only
            // printed.
            try
            {
                // Evaluates to 1 - log 10 / log 100 = 1 - 0.5 = 0.5, so both channels play at half
                // volume.
                final float vol = 1.0f - (float) (Math.log(10.0) / Math.log(100.0));
                player.setVolume(vol, vol);
                player.start();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public interface OnCompletedListener
    {
        void onCompleted(MediaPlayer mp);
    }
}
