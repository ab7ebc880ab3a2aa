package com.teltero.hwc.ui.driver.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.DrawerItem;
import com.teltero.hwc.model.Videos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video played to its end is marked watched, earns its points and the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class GameVideoActivityTest {

    @Test
    public void videoPlayedToItsEndIsMarkedWatched() throws Exception {
        GameVideoActivity videos = GameEnv.open(GameEnv.driverHome(), DrawerItem.DrawerType.GAME_VIDEO, GameVideoActivity.class).get();
        RecyclerView list = videos.findViewById(R.id.recycler_view);
        TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);

        GameEnv.clickRow(list, 0);
        ShadowActivity.IntentForResult started = shadowOf(videos).getNextStartedActivityForResult();
        assertEquals(VideoPlayActivity.class.getName(), started.intent.getComponent().getClassName());
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, started.intent).setup().get();
        Dialog game = GameEnv.shownDialog();
        game.findViewById(R.id.btn_ok).performClick();
        TestEnv.waitFor(play::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(play).getResultCode());

        List<Videos> onServer = GameEnv.api().videos().blockingFirst().getResult();
        assertTrue(onServer.get(0).IsWatched);
        assertEquals(50, GameEnv.serverScore().getTotalScore());

        shadowOf(videos).receiveResult(started.intent, Activity.RESULT_OK, null);
        TestEnv.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.iv_badge_watch).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_badge_watch).getVisibility());

        // played again, a watched video just ends: no answer, no points
        GameEnv.clickRow(list, 0);
        Intent again = shadowOf(videos).getNextStartedActivityForResult().intent;
        VideoPlayActivity replay = Robolectric.buildActivity(VideoPlayActivity.class, again).setup().get();
        TestEnv.waitFor(replay::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(replay).getResultCode());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
        assertEquals(50, GameEnv.serverScore().getTotalScore());
    }
}
