/*
 * Wires a SocialDrawerLayout to its inflated views. The constructor looks up the two group
 * containers and five clickable views inside source, and routes every tap to target.onClickFb;
 * unbind undoes all of it. Each clickable view is kept in its own view2131689953-style field so
 * that unbind can detach its listener later. unbind may run only once per binding; a second call
 * throws IllegalStateException.
 */
package com.teltero.hwc.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class SocialDrawerLayout_ViewBinding implements Unbinder {
  private SocialDrawerLayout target;

  private View view2131689953;

  private View view2131689954;

  private View view2131689956;

  private View view2131689957;

  private View view2131689958;

  public SocialDrawerLayout_ViewBinding(SocialDrawerLayout target) {
    // Uses the layout itself as the view tree to search, which matches ButterKnife.bind(this,
    // this) in SocialDrawerLayout.init.
    this(target, target);
  }

  public SocialDrawerLayout_ViewBinding(final SocialDrawerLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the given field or method when the id is missing
    // from source, so a layout lacking any of these ids breaks binding at once.
    target.ll_driver = Utils.findRequiredView(source, R.id.ll_driver, "field 'll_driver'");
    target.ll_company = Utils.findRequiredView(source, R.id.ll_company, "field 'll_company'");
    view = Utils.findRequiredView(source, R.id.iv_fb, "method 'onClickFb'");
    view2131689953 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick. The tapped
    // view is passed through so that onClickFb can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFb(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insta, "method 'onClickFb'");
    view2131689954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFb(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fb_company, "method 'onClickFb'");
    view2131689956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFb(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter_company, "method 'onClickFb'");
    view2131689957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFb(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_webnak_phone, "method 'onClickFb'");
    view2131689958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFb(v);
      }
    });
  }

  @Override
  public void unbind() {
    SocialDrawerLayout target = this.target;
    // Clearing target right after this check makes a second unbind fail fast instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_driver = null;
    target.ll_company = null;

    // Removing each listener means taps after unbind no longer reach onClickFb.
    view2131689953.setOnClickListener(null);
    view2131689953 = null;
    view2131689954.setOnClickListener(null);
    view2131689954 = null;
    view2131689956.setOnClickListener(null);
    view2131689956 = null;
    view2131689957.setOnClickListener(null);
    view2131689957 = null;
    view2131689958.setOnClickListener(null);
    view2131689958 = null;
  }
}
