/*
 * Connects a TransportDocumentLayout to its inflated children. The constructor fills the four view
 * fields, checking each one's class, and attaches click listeners that call onClickExample and
 * onClickTakePicture. unbind clears the fields and listeners, and may be called only once.
 */
package com.teltero.hwc.widgets;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class TransportDocumentLayout_ViewBinding implements Unbinder {
  private TransportDocumentLayout target;

  private View view2131689963;

  private View view2131689962;

  public TransportDocumentLayout_ViewBinding(TransportDocumentLayout target) {
    this(target, target);
  }

  public TransportDocumentLayout_ViewBinding(final TransportDocumentLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class; it fails with the field name in the
    // message if the id is absent or the type differs.
    target.tv_title_item = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'tv_title_item'", TextView.class);
    target.tv_title_message = Utils.findRequiredViewAsType(source, R.id.tv_title_message, "field 'tv_title_message'", TextView.class);
    target.rl_title_header = Utils.findRequiredViewAsType(source, R.id.rl_title_header, "field 'rl_title_header'", RelativeLayout.class);
    // tv_example is both a field and a click target, so it is looked up once and then cast, and
    // that same view is kept in view2131689963 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_example, "field 'tv_example' and method 'onClickExample'");
    // castView fails with a message naming the field if the view is not a TextView.
    target.tv_example = Utils.castView(view, R.id.tv_example, "field 'tv_example'", TextView.class);
    view2131689963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExample();
      }
    });
    // The take-picture button has no field on the layout; it is stored only here so that its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ibtn_take_picture, "method 'onClickTakePicture'");
    view2131689962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTakePicture();
      }
    });
  }

  @Override
  public void unbind() {
    TransportDocumentLayout target = this.target;
    // Nulling target after this check makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_item = null;
    target.tv_title_message = null;
    target.rl_title_header = null;
    target.tv_example = null;

    // Removing the listeners stops taps after unbind from reaching onClickExample or
    // onClickTakePicture.
    view2131689963.setOnClickListener(null);
    view2131689963 = null;
    view2131689962.setOnClickListener(null);
    view2131689962 = null;
  }
}
