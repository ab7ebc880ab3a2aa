package com.teltero.hwc.widgets.game;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The level bar grows to its share of the width inside its padding. */
@RunWith(RobolectricTestRunner.class)
public class LevelIndicatorTest {

    private static int grownWidth(LevelIndicator bar) {
        Animation grow = bar.view_level.getAnimation();
        grow.getTransformation(0, new Transformation());
        grow.getTransformation(5000, new Transformation());
        return bar.view_level.getLayoutParams().width;
    }

    private static void layOut(LevelIndicator bar, int width) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, width, bar.getMeasuredHeight());
    }

    @Test
    public void aShareSetBeforeLayoutWaitsForTheWidth() {
        LevelIndicator bar = new LevelIndicator(RuntimeEnvironment.getApplication());
        bar.setPercentage(60);
        assertNull(bar.view_level.getAnimation());

        layOut(bar, 500);
        // 2 px padding each side: (500 - 4) * 60 / 100
        assertEquals(297, grownWidth(bar));

        bar.setPercentage(25);
        assertEquals(124, grownWidth(bar));
    }
}
