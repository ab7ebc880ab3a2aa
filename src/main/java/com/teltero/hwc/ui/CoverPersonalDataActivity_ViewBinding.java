/*
 * Looks up the activity's toolbar, list view and title view by id in a view tree and assigns them
 * to its fields, then clears them again on unbind.
 */
package com.teltero.hwc.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class CoverPersonalDataActivity_ViewBinding implements Unbinder {
  private CoverPersonalDataActivity target;

  public CoverPersonalDataActivity_ViewBinding(CoverPersonalDataActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set for
    // the lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  public CoverPersonalDataActivity_ViewBinding(CoverPersonalDataActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CoverPersonalDataActivity target = this.target;
    // A second unbind call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lv = null;
    target.tv_toolbar_title = null;
  }
}
