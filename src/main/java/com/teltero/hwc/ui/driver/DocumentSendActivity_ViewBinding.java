/*
 * Connects DocumentSendActivity to its layout by storing the iv_image view in the activity and
 * wiring the send and cancel buttons to onClickedSend and onClickedCancel through debouncing click
 * listeners. The two button views are kept so that unbind can detach their listeners and drop
 * every reference.
 */
package com.teltero.hwc.ui.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class DocumentSendActivity_ViewBinding implements Unbinder {
  private DocumentSendActivity target;

  private View view2131689693;

  private View view2131689698;

  @UiThread
  public DocumentSendActivity_ViewBinding(DocumentSendActivity target) {
    // Uses the window's decor view as the search root, so all three ids must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentSendActivity_ViewBinding(final DocumentSendActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing, naming the field or method in the message.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClickedSend'");
    view2131689693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickedCancel'");
    view2131689698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentSendActivity target = this.target;
    // target is cleared just below, so a second unbind fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;

    view2131689693.setOnClickListener(null);
    view2131689693 = null;
    view2131689698.setOnClickListener(null);
    view2131689698 = null;
  }
}
