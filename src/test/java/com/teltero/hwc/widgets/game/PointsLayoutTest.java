package com.teltero.hwc.widgets.game;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.ui.driver.game.GameEnv;
import com.teltero.hwc.ui.driver.game.LeaderBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The points badge on the driver's home, and the points it shows. */
@RunWith(RobolectricTestRunner.class)
public class PointsLayoutTest {

    private static String shown(PointsLayout points) {
        return points.tv_point.getText().toString();
    }

    private static Score score(int total, int usable) {
        return new Gson().fromJson("{'TotalScore':" + total + ",'UsableScore':" + usable + "}", Score.class);
    }

    @Test
    public void homeBadgeShowsThePointsEarnedAndOpensTheLeaderBoard() throws Exception {
        PointsLayout first = GameEnv.driverHome(103).findViewById(R.id.ly_point);
        TestEnv.waitFor(() -> shown(first).equals("75"));

        // back on the home later with more points: it counts up to the score it keeps, then shows the new one
        GameEnv.api().setWatched(101).blockingFirst();
        DriverActivity home = Robolectric.buildActivity(DriverActivity.class).setup().get();
        PointsLayout badge = home.findViewById(R.id.ly_point);
        TestEnv.waitFor(() -> shown(badge).equals("125"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("125", shown(badge));

        GameEnv.tap(badge);
        Intent next = TestEnv.nextStarted(home);
        assertEquals(LeaderBoardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void countsUpToTheFirstValueOnlyAndRoundsWholePoints() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PointsLayout points = (PointsLayout) LayoutInflater.from(screen).inflate(R.layout.activity_driver, null)
                .findViewById(R.id.ly_point);

        points.setScore(score(200, 50), true);
        assertEquals("0", shown(points));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("200", shown(points));
        points.setScore(12.5, true);
        assertEquals("13", shown(points));
        points.setScore(12.4);
        assertEquals("12", shown(points));
        points.setUsableScore(score(200, 50));
        assertEquals("50", shown(points));
    }

    @Test
    public void theStoresPointsHaveATitleInsteadOfTheBadge() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PointsLayout store = (PointsLayout) LayoutInflater.from(screen).inflate(R.layout.activity_store, null)
                .findViewById(R.id.ly_point);
        PointsLayout home = (PointsLayout) LayoutInflater.from(screen).inflate(R.layout.activity_driver, null)
                .findViewById(R.id.ly_point);
        assertEquals(View.VISIBLE, store.tv_title.getVisibility());
        assertEquals(View.GONE, store.iv_badge_small.getVisibility());
        assertEquals(View.GONE, home.tv_title.getVisibility());
        assertEquals(View.VISIBLE, home.iv_badge_small.getVisibility());
    }
}
