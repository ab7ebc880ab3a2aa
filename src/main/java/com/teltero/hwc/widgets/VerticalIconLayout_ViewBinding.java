/*
 * A ButterKnife binding that looks up the icon and title views in a source view and assigns them
 * to the VerticalIconLayout fields. unbind() clears them once.
 */
package com.teltero.hwc.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class VerticalIconLayout_ViewBinding implements Unbinder {
  private VerticalIconLayout target;

  public VerticalIconLayout_ViewBinding(VerticalIconLayout target) {
    // Uses the layout itself as the view to search, since the layout's children are inflated into
    // it.
    this(target, target);
  }

  public VerticalIconLayout_ViewBinding(VerticalIconLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so both
    // fields are non-null after construction.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextViewCustom.class);
  }

  @Override
  public void unbind() {
    VerticalIconLayout target = this.target;
    // A second unbind() throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_title = null;
  }
}
