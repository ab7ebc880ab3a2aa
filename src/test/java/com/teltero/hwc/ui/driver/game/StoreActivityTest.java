package com.teltero.hwc.ui.driver.game;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.DrawerItem;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The store: validation, order and the new score. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    private StoreActivity store;

    private StoreActivity openStore(int... watchedVideos) throws Exception {
        store = GameEnv.open(GameEnv.driverHome(watchedVideos), DrawerItem.DrawerType.GAME_STORE, StoreActivity.class).get();
        RecyclerView list = store.findViewById(R.id.recycler_view);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 6);
        return store;
    }

    /** Clicks the row and gives the dialog the validation answer opens. */
    private AlertDialog validate(int row) throws Exception {
        GameEnv.clickRow(store.findViewById(R.id.recycler_view), row);
        TestEnv.waitFor(() -> store.getSupportFragmentManager().findFragmentByTag("info") != null
                && ((InfoDialogFragment) store.getSupportFragmentManager().findFragmentByTag("info")).getAlertDialog() != null);
        InfoDialogFragment info = (InfoDialogFragment) store.getSupportFragmentManager().findFragmentByTag("info");
        return info.getAlertDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    private String rowText(int row, int id) throws Exception {
        RecyclerView list = store.findViewById(R.id.recycler_view);
        list.scrollToPosition(row);
        TestEnv.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private String points() {
        return ((TextView) store.findViewById(R.id.ly_point).findViewById(R.id.tv_point)).getText().toString();
    }

    @Test
    public void ordersAnItemWithThePointsEarned() throws Exception {
        openStore(101, 102, 103);
        assertEquals("175", points());
        assertEquals("150 Puan", rowText(0, R.id.tv_point));
        assertEquals("1,000 Puan", rowText(3, R.id.tv_point));

        AlertDialog ask = validate(0);
        assertEquals("Çay Bardağı Seti için 150 puanınız kullanılacak. Onaylıyor musunuz?", message(ask));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestEnv.waitFor(() -> true);
        assertEquals(175, GameEnv.serverScore().getUsableScore());

        ask = validate(0);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog game = GameEnv.shownDialog();
        assertEquals("Hediyen yolda!", ((TextView) game.findViewById(R.id.tv_title)).getText().toString());
        game.findViewById(R.id.ibtn_close).performClick();

        TestEnv.waitFor(() -> points().equals("25"));
        Score cached = PaperBook.getInstance().read("user:score:key");
        assertEquals(25, cached.getUsableScore());
        Score server = GameEnv.serverScore();
        assertEquals(25, server.getUsableScore());
        assertEquals(175, server.getTotalScore());
        // the list is loaded again, not appended to: the first row shows the stock left now
        String left = "Kalan: " + GameEnv.api().storeItems(1).blockingFirst().getResult().get(0).Remaining + " adet";
        TestEnv.waitFor(() -> left.equals(rowText(0, R.id.tv_count)));
        assertEquals(6, ((RecyclerView) store.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void tooFewPointsShowsTheServersMessage() throws Exception {
        openStore(101);
        AlertDialog warning = validate(0);
        assertEquals("Yetersiz puan: Çay Bardağı Seti için 150 puan gerekiyor, kullanılabilir puanınız 50.", message(warning));
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.waitFor(() -> true);
        assertFalse(warning.isShowing());
        assertEquals(50, GameEnv.serverScore().getUsableScore());
        assertEquals("50", points());
    }
}
