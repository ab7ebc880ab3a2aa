/*
 * Links a GameTutorialAdapter.ViewHolder to its row by finding the required tv_item view as a
 * TextViewCustom, failing if it is absent or of another type; unbind clears the field and throws
 * on a second call.
 */
package com.teltero.hwc.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.TextViewCustom;

public class GameTutorialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameTutorialAdapter.ViewHolder target;

  public GameTutorialAdapter$ViewHolder_ViewBinding(GameTutorialAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", TextViewCustom.class);
  }

  @Override
  public void unbind() {
    GameTutorialAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item = null;
  }
}
