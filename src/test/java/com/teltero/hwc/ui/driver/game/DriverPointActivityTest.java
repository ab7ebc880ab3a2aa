package com.teltero.hwc.ui.driver.game;

import android.content.Intent;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.ui.driver.DriverKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The points screen the drawer no longer offers (DriverPointActivity): the driver's score, the tutorial and the
 * store.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverPointActivityTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void theScoreIsShownAndStoredAndTheButtonsOpenTheTutorialAndTheStore() throws Exception {
        DriverKit.newDriver(null, null);
        DriverKit.ok(DriverKit.api().setWatched(102).blockingFirst());
        DriverPointActivity points = DriverKit.open(DriverPointActivity.class, null);

        TestEnv.waitFor(() -> "50".equals(points.tv_score.getText().toString()));
        assertEquals(50, ((Score) PaperBook.getInstance().read("user:score:key")).getTotalScore());

        DriverKit.tap(points, R.id.tv_game_tuto);
        TestEnv.waitFor(() -> shadowOf(points).peekNextStartedActivity() != null);
        Intent tutorial = shadowOf(points).getNextStartedActivity();
        assertEquals(GameTutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        assertEquals(3, tutorial.getParcelableArrayListExtra("tutorial:key").size());
        DriverKit.tap(points, R.id.btn_store);
        assertEquals(StoreActivity.class.getName(),
                shadowOf(points).getNextStartedActivity().getComponent().getClassName());
    }
}
