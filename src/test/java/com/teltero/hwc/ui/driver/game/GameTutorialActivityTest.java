package com.teltero.hwc.ui.driver.game;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.DrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tutorial pages the server gives, one a page, and a last empty page. */
@RunWith(RobolectricTestRunner.class)
public class GameTutorialActivityTest {

    @Test
    public void showsTheServersPagesAndPagesThrough() throws Exception {
        GameTutorialActivity tutorial = GameEnv.open(GameEnv.driverHome(), DrawerItem.DrawerType.GAME_TUTORIAL,
                GameTutorialActivity.class).get();
        TestEnv.waitFor(() -> tutorial.getSupportFragmentManager().getFragments().size() == 4);
        List<String> titles = new ArrayList<>();
        List<Integer> rows = new ArrayList<>();
        for (Fragment page : tutorial.getSupportFragmentManager().getFragments()) {
            titles.add(((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());
            RecyclerView steps = page.getView().findViewById(R.id.recycler_view_item);
            rows.add(steps.getAdapter() == null ? 0 : steps.getAdapter().getItemCount());
        }
        assertEquals(Arrays.asList("Puan nasıl kazanılır?", "Seviyeler", "Puan Mağazası", ""), titles);
        // the body and then each step
        assertEquals(Arrays.asList(3, 6, 3, 0), rows);

        ViewPager pager = tutorial.findViewById(R.id.view_pager);
        GameEnv.tap(tutorial.findViewById(R.id.iv_left));
        assertEquals(0, pager.getCurrentItem());
        for (int i = 0; i < 5; i++) {
            GameEnv.tap(tutorial.findViewById(R.id.iv_right));
        }
        assertEquals(3, pager.getCurrentItem());
        GameEnv.tap(tutorial.findViewById(R.id.iv_left));
        assertEquals(2, pager.getCurrentItem());
        GameEnv.tap(tutorial.findViewById(R.id.iv_close));
        assertTrue(tutorial.isFinishing());
    }
}
