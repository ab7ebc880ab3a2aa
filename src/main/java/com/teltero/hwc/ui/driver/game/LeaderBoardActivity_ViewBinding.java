/*
 * Looks up the activity's header, toolbar and list container in its view tree and debounces clicks
 * on info_me before calling the activity's onClick. unbind undoes this and may be called only
 * once.
 */
package com.teltero.hwc.ui.driver.game;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.LeaderHeaderLayout;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
    private LeaderBoardActivity target;

    private View infoMeView;

    public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
        // Binds against the window's decor view, so views anywhere in the activity layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public LeaderBoardActivity_ViewBinding(final LeaderBoardActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.lhl = Utils.findRequiredViewAsType(source, R.id.lhl, "field 'lhl'", LeaderHeaderLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ll_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_wrapper, "field 'll_wrapper'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.info_me, "method 'onClick'");
        infoMeView = view;
        // Debouncing drops rapid repeat taps, so the info toast is not shown many times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        LeaderBoardActivity target = this.target;
        // A second unbind is rejected, because target is cleared on the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lhl = null;
        target.toolbar = null;
        target.ll_wrapper = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        infoMeView.setOnClickListener(null);
        infoMeView = null;

    }
}
