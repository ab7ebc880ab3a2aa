/*
 * Builder for a game dialog preset with a gift icon, non-cancelable and with a close button.
 * Callers attach cancel and click listeners, then show it with a game result.
 */
package com.teltero.hwc.tools;

import android.app.Dialog;
import android.content.Context;

import com.teltero.hwc.R;
import com.teltero.hwc.model.GameResult;
import com.teltero.hwc.widgets.dialogs.AbsLovelyDialog;
import com.teltero.hwc.widgets.dialogs.GameDialogFragment;

public class GameHelper {
  public static class Builder {
    private GameDialogFragment sDialog;

    public Builder(Context context) {
      sDialog = new GameDialogFragment(context)
              .setIcon(R.drawable.ic_game_gift)
              .setCancelable(false)
              .isCloseButtonEnable(true);
    }

    public Builder setOnCancelListener(AbsLovelyDialog.OnCancelGameDialogListener listener) {
      sDialog.setOnGameDialogCancelListener(listener);
      return this;
    }

    public Builder setOnClickListener(AbsLovelyDialog.OnClickGameDialogListener listener) {
      sDialog.setOnClickGameDialogListener(listener);
      return this;
    }

    /**
     * Sets the result, then shows the same dialog instance created in the constructor.
     */
    public Dialog show(GameResult result) {
      sDialog.setGameResult(result);
      return sDialog.show();
    }
  }
}
