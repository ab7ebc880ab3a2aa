/*
 * Wires EmptyResponseLayout's annotated fields to views found by id in the inflated layout and
 * attaches the footer click handler. unbind() clears those references and the click listener, and
 * works once per binding.
 */
package com.teltero.hwc.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.shimmer.ShimmerFrameLayout;

public class EmptyResponseLayout_ViewBinding implements Unbinder {
  private EmptyResponseLayout target;

  private View view2131689915;

  public EmptyResponseLayout_ViewBinding(EmptyResponseLayout target) {
    // Uses the layout itself as the view tree to search.
    this(target, target);
  }

  public EmptyResponseLayout_ViewBinding(final EmptyResponseLayout target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when an id is absent from the source tree, so the layout must
    // contain all five views.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    view = Utils.findRequiredView(source, R.id.tv_footer, "field 'tv_footer' and method 'onClickedFooter'");
    target.tv_footer = Utils.castView(view, R.id.tv_footer, "field 'tv_footer'", TextView.class);
    // Kept so that unbind() can remove the click listener from the footer.
    view2131689915 = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, then calls the
    // layout's footer handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedFooter();
      }
    });
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.shimmer_footer = Utils.findRequiredViewAsType(source, R.id.shimmer_footer, "field 'shimmer_footer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    EmptyResponseLayout target = this.target;
    // A second unbind() on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header = null;
    target.root = null;
    target.tv_footer = null;
    target.iv_icon = null;
    target.shimmer_footer = null;

    view2131689915.setOnClickListener(null);
    view2131689915 = null;
  }
}
