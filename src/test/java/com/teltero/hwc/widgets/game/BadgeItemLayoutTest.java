package com.teltero.hwc.widgets.game;

import android.support.v7.app.AppCompatActivity;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.LeaderHeaderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The level badges of the leader board's header. */
@RunWith(RobolectricTestRunner.class)
public class BadgeItemLayoutTest {

    @Test
    public void theHeaderMarksTheCurrentLevelAndGreysThePassedOnes() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LeaderHeaderLayout header = new LeaderHeaderLayout(screen);
        header.setCurrentLevel(3);

        int[] ids = {R.id.badget_one, R.id.badget_two, R.id.badget_three, R.id.badget_four, R.id.badget_five};
        List<String> badges = new ArrayList<>();
        for (int id : ids) {
            BadgeItemLayout badge = header.findViewById(id);
            int dp = Math.round(badge.tv_level.getTextSize() / screen.getResources().getDisplayMetrics().density);
            badges.add(badge.tv_level.getText() + " " + screen.getResources().getResourceEntryName(
                    shadowOf(badge.iv_badge_item.getDrawable()).getCreatedFromResId()) + " " + dp);
        }
        assertEquals(Arrays.asList("1 ic_badge_passive 16", "2 ic_badge_passive 16", "3 ic_badge_three 21",
                "4 ic_badge_four 16", "5 ic_badge_five 16"), badges);

        // a badge made in code has no level: it draws nothing
        BadgeItemLayout bare = new BadgeItemLayout(screen);
        bare.setIsCurrentLevel(true);
        assertEquals("", bare.tv_level.getText().toString());
        assertNull(bare.iv_badge_item.getDrawable());
    }
}
