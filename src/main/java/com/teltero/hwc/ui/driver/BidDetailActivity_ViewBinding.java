/*
 * Binds BidDetailActivity's view fields to views under a root and wires the close button to
 * onClickedClose; unbind undoes both. The one-argument constructor uses the window's decor view as
 * the root, so the content view must already be set. Each lookup throws if the id is missing or
 * the view has another type, naming the field in the message.
 */
package com.teltero.hwc.ui.driver;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.FooterView;
import com.teltero.hwc.widgets.NestedScrollDetectView;
import com.teltero.hwc.widgets.TextViewCustom;

public class BidDetailActivity_ViewBinding implements Unbinder {
    private BidDetailActivity target;

    /**
     * The close button view, held only so unbind can clear its listener.
     */
    private View view2131689643;

    public BidDetailActivity_ViewBinding(BidDetailActivity target) {
        // The decor view spans the whole window, so any id in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public BidDetailActivity_ViewBinding(final BidDetailActivity target, View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scrollView'", NestedScrollDetectView.class);
        target.tv_load_city = Utils.findRequiredViewAsType(source, R.id.tv_load_city, "field 'tv_load_city'", TextView.class);
        target.tv_load_district = Utils.findRequiredViewAsType(source, R.id.tv_load_district, "field 'tv_load_district'", TextView.class);
        target.tv_download_city = Utils.findRequiredViewAsType(source, R.id.tv_download_city, "field 'tv_download_city'", TextView.class);
        target.tv_download_district = Utils.findRequiredViewAsType(source, R.id.tv_download_district, "field 'tv_download_district'", TextView.class);
        target.tv_download_date = Utils.findRequiredViewAsType(source, R.id.tv_download_date, "field 'tv_download_date'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_tonnage = Utils.findRequiredViewAsType(source, R.id.tv_tonnage, "field 'tv_tonnage'", TextView.class);
        target.tv_capacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tv_capacity'", TextView.class);
        target.tv_vehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tv_vehicle'", TextView.class);
        target.tv_trailer = Utils.findRequiredViewAsType(source, R.id.tv_trailer, "field 'tv_trailer'", TextView.class);
        target.tv_tender_number = Utils.findRequiredViewAsType(source, R.id.tv_tender_number, "field 'tv_tender_number'", TextViewCustom.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'footerView'", FooterView.class);
        target.shadow_down = Utils.findRequiredViewAsType(source, R.id.shadow_down, "field 'shadow_down'", ImageView.class);
        target.tv_trailer_title = Utils.findRequiredViewAsType(source, R.id.tv_trailer_title, "field 'tv_trailer_title'", TextView.class);
        // Throws if the close button id is absent; the description names the method it is wired
        // to.
        view = Utils.findRequiredView(source, R.id.ibtn_close, "method 'onClickedClose'");
        view2131689643 = view;
        // DebouncingOnClickListener drops a click that arrives right after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickedClose();
            }
        });
    }

    @Override
    public void unbind() {
        BidDetailActivity target = this.target;
        // A second unbind throws, since target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind every bound field reads null, so later code touching them must not run.
        target.scrollView = null;
        target.tv_load_city = null;
        target.tv_load_district = null;
        target.tv_download_city = null;
        target.tv_download_district = null;
        target.tv_download_date = null;
        target.tv_desc = null;
        target.tv_tonnage = null;
        target.tv_capacity = null;
        target.tv_vehicle = null;
        target.tv_trailer = null;
        target.tv_tender_number = null;
        target.footerView = null;
        target.shadow_down = null;
        target.tv_trailer_title = null;

        // Detaches the listener so the button no longer holds a reference to the activity.
        view2131689643.setOnClickListener(null);
        view2131689643 = null;
    }
}
