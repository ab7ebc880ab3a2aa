/*
 * FooterView_ViewBinding finds each of FooterView's child views by id in source and stores it in
 * the matching field. It also attaches debouncing click listeners that call FooterView's click
 * handlers. The clickable views are kept in their own fields so unbind can remove their listeners
 * after it has nulled the target's fields. The required lookups throw if a view is missing or has
 * the wrong type, and the quoted descriptions go into those error messages. unbind works once; a
 * second call throws.
 */
package com.teltero.hwc.widgets;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class FooterView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private FooterView target;

    /**
     * Kept separately because unbind nulls the target's fields before it removes these views'
     * listeners.
     */
    private View priceTextView;
    private View lightButtonView;
    private View darkButtonView;
    private View darkUnderscoreButtonView;

    /**
     * Uses the FooterView itself as the source, so lookups search its own child views.
     */
    public FooterView_ViewBinding(FooterView target) {
        this(target, target);
    }

    public FooterView_ViewBinding(final FooterView target, View source) {
        this.target = target;

        target.shadowUp = Utils.findRequiredViewAsType(source, R.id.shadow_up, "field 'shadowUp'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextViewCustom.class);
        View view;
        // The lookup and the cast are done separately because the same view is also needed for the
        // listener below.
        view = Utils.findRequiredView(source, R.id.text_price, "field 'textPrice' and method 'onClickPriceText'");
        target.textPrice = Utils.castView(view, R.id.text_price, "field 'textPrice'", TextViewCustom.class);
        priceTextView = view;
        // The anonymous listener holds the final target, so it must be removed in unbind to
        // release the FooterView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPriceText(p0);
            }
        });

        target.textPoint = Utils.findRequiredViewAsType(source, R.id.text_point, "field 'textPoint'", TextViewCustom.class);
        view = Utils.findRequiredView(source, R.id.button_light_green, "field 'buttonLight' and method 'onClickLightButton'");
        target.buttonLight = Utils.castView(view, R.id.button_light_green, "field 'buttonLight'", AppCompatButton.class);
        lightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLightButton(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.button_dark_green, "field 'buttonDark' and method 'onClickDarkButton'");
        target.buttonDark = Utils.castView(view, R.id.button_dark_green, "field 'buttonDark'", AppCompatButton.class);
        darkButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDarkButton(p0);
            }
        });

        // This second dark button calls the same onClickDarkButton as button_dark_green.
        view = Utils.findRequiredView(source, R.id.button_dark_green_, "field 'buttonDark_' and method 'onClickDarkButton'");
        target.buttonDark_ = Utils.castView(view, R.id.button_dark_green_, "field 'buttonDark_'", AppCompatButton.class);
        darkUnderscoreButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDarkButton(p0);
            }
        });


        target.pointsContainer = Utils.findRequiredViewAsType(source, R.id.bg_container, "field 'pointsContainer'", LinearLayout.class);
        target.buttonOnlyContainer = Utils.findRequiredViewAsType(source, R.id.button_only_container, "field 'buttonOnlyContainer'", LinearLayout.class);
        target.buttonTextContainer = Utils.findRequiredViewAsType(source, R.id.button_text_container, "field 'buttonTextContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FooterView target = this.target;
        // A null target means unbind already ran, so repeated calls fail here instead of clearing
        // twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");


        // Cleared before the rest of the work, so any later unbind call throws.
        this.target = null;

        target.shadowUp = null;
        target.textTitle = null;
        target.textPrice = null;
        target.textPoint = null;
        target.buttonLight = null;
        target.buttonDark = null;
        target.buttonDark_ = null;
        target.pointsContainer = null;
        target.buttonOnlyContainer = null;
        target.buttonTextContainer = null;

        // Removing the listeners drops the references they hold to the target.
        priceTextView.setOnClickListener(null);
        priceTextView = null;
        lightButtonView.setOnClickListener(null);
        lightButtonView = null;
        darkButtonView.setOnClickListener(null);
        darkButtonView = null;
        darkUnderscoreButtonView.setOnClickListener(null);
        darkUnderscoreButtonView = null;
    }
}
