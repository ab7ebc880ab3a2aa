/*
 * FooterView is a footer bar that inflates layout_footer and shows a title, a price, a points line
 * and green action buttons, configured from XML attributes. Each constructor calls init. init
 * reads the attributes into fields, inflates and binds the child views, then applies the theme,
 * the visibility flags and the texts, in that order. Clicks on the price text and on the three
 * buttons are all passed, with the clicked view, to the single FooterView.OnClickListener, so the
 * receiver tells them apart by view id. The public methods change visibility and text afterwards;
 * error and info both go through showSingleText.
 */
package com.teltero.hwc.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltero.hwc.R;

public class FooterView extends FrameLayout {
    @BindView(R.id.shadow_up)
    ImageView shadowUp;
    @BindView(R.id.text_title)
    TextViewCustom textTitle;
    @BindView(R.id.text_price)
    TextViewCustom textPrice;
    @BindView(R.id.text_point)
    TextViewCustom textPoint;
    @BindView(R.id.button_light_green)
    AppCompatButton buttonLight;
    @BindView(R.id.button_dark_green)
    AppCompatButton buttonDark;
    @BindView(R.id.button_dark_green_)
    AppCompatButton buttonDark_;
    @BindView(R.id.bg_container)
    LinearLayout pointsContainer;
    @BindView(R.id.button_only_container)
    LinearLayout buttonOnlyContainer;
    @BindView(R.id.button_text_container)
    LinearLayout buttonTextContainer;

    /**
     * Null until setOnClickListener is called; each click handler checks for null, so clicks
     * before then are dropped.
     */
    private FooterView.OnClickListener onClickListener;

    /**
     * Read from XML and null when an attribute is absent; init turns null into an empty string
     * before calling setText.
     */
    private String lightButtonText, darkButtonText, titleText, priceText;
    /**
     * These default to true when the XML omits them, but the Context-only constructor skips
     * attribute reading, so all three stay false: the title, the price and the points container
     * end up GONE.
     */
    private boolean showTitle, showPoints, showPrice;
    /**
     * Selects the switch case in init: 0, 1 and 2 each have a case, and any other value takes the
     * default branch.
     */
    private int theme;

    /**
     * A single callback for every clickable part of the footer; the View argument is the one that
     * was tapped.
     */
    public interface OnClickListener {
        void onButtonClick(View v);
    }

    /**
     * Passes null so init skips attribute reading and keeps the field defaults (theme 0, all flags
     * false).
     */
    public FooterView(Context context) {
        super(context);
        init(null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FooterView(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * ButterKnife wires this and the two handlers below through FooterView_ViewBinding when
     * ButterKnife.bind runs in init.
     */
    @OnClick(R.id.text_price)
    void onClickPriceText(View view) {
        if (onClickListener != null) onClickListener.onButtonClick(view);
    }

    @OnClick(R.id.button_light_green)
    void onClickLightButton(View view) {
        if (onClickListener != null) onClickListener.onButtonClick(view);
    }

    /**
     * Both dark buttons share this handler; the receiver can tell them apart by the view's id.
     */
    @OnClick({R.id.button_dark_green, R.id.button_dark_green_})
    void onClickDarkButton(View view) {
        if (onClickListener != null) onClickListener.onButtonClick(view);
    }

    /**
     * Attributes are read before inflating because the switch needs theme, and bind must come
     * before any use of the view fields, which are null until then.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FooterView, 0, 0);
            // The numbers are positions in the FooterView styleable array, not attribute ids; the
            // defaults apply when an attribute is missing.
            theme = a.getInt(1, 0);
            /*0 is light theme*/
            lightButtonText = a.getString(7);
            darkButtonText = a.getString(6);
            titleText = a.getString(4);
            priceText = a.getString(5);
            showTitle = a.getBoolean(0, true);
            showPoints = a.getBoolean(2, true);
            showPrice = a.getBoolean(3, true);
            // don't forget to recycle attributes
            a.recycle();
        }

        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout.
        View view = inflate(getContext(), R.layout.layout_footer, this);
        ButterKnife.bind(this, view);
        // For example, theme 1 hides the light button, shows the dark one and colours the price
        // with the dark green. Theme 2 only swaps the two containers and leaves the buttons as the
        // layout has them. Any other value hides both buttons, the title and the points container.
        switch (theme) {
            case 0://light theme - green button normaly
                buttonDark.setVisibility(GONE);
                buttonLight.setVisibility(VISIBLE);
                textPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.footer_green_theme_color_light));
                break;
            case 1:
                buttonLight.setVisibility(GONE);
                buttonDark.setVisibility(VISIBLE);
                textPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.footer_green_theme_color_dark));
                break;
            case 2:
                buttonTextContainer.setVisibility(GONE);
                buttonOnlyContainer.setVisibility(VISIBLE);
                break;
            default:
                buttonDark.setVisibility(GONE);
                buttonLight.setVisibility(GONE);
                textTitle.setVisibility(GONE);
                pointsContainer.setVisibility(GONE);
                break;
        }

        // Runs after the switch, so showTitle and showPoints override it: with theme 5 and
        // showTitle true, the title becomes visible again.
        if (showTitle) textTitle.setVisibility(VISIBLE);
        else textTitle.setVisibility(GONE);

        // The price is only ever hidden here, never forced visible, so otherwise it keeps its
        // visibility from the layout.
        if (!showPrice) textPrice.setVisibility(GONE);

        pointsContainer.setVisibility(showPoints ? VISIBLE : GONE);

        // With theme 2 only the title and buttonDark_ get text; the price and the other two
        // buttons keep their text from the layout.
        if (theme != 2) {
            textTitle.setText(titleText != null ? titleText : "");
            textPrice.setText(priceText != null ? priceText : "");
            buttonDark.setText(darkButtonText != null ? darkButtonText : "");
            buttonLight.setText(lightButtonText != null ? lightButtonText : "");
        } else {
            textTitle.setText(titleText != null ? titleText : "");
            buttonDark_.setText(darkButtonText != null ? darkButtonText : "");
        }
    }

    /**
     * Reduces the footer to one coloured message in the price view. The points, title and both
     * text-container buttons are hidden, while buttonDark_ and the containers are left as they
     * are.
     */
    private void showSingleText(final String msg, final int color) {
        pointsContainer.setVisibility(GONE);
        textTitle.setVisibility(GONE);
        textPrice.setTextColor(color);
        textPrice.setText(msg);
        textPrice.setVisibility(VISIBLE);
        hideButtons();
    }

    /**
     * Shows msg in the card_red colour; the colour resource is resolved against the current
     * context on each call.
     */
    public void error(final String msg) {
        showSingleText(msg, ContextCompat.getColor(getContext(), R.color.card_red));
    }

    public View getDarkButton() {
        return buttonDark;
    }

    public View getLightButton() {
        return buttonLight;
    }

    public TextViewCustom getTextPrice() {
        return textPrice;
    }

    /**
     * Affects only the light and dark buttons; buttonDark_ in the button-only container is
     * untouched.
     */
    public void hideButtons() {
        buttonLight.setVisibility(GONE);
        buttonDark.setVisibility(GONE);
    }

    public void hideMapButton() {
        buttonOnlyContainer.setVisibility(GONE);
    }

    public void hideTitle() {
        textTitle.setVisibility(GONE);
    }

    public void info(final String msg) {
        showSingleText(msg, ContextCompat.getColor(getContext(), R.color.blue_active));
    }

    /**
     * Also makes the light button visible, which undoes hideButtons or a theme that hid it.
     */
    public void lightButtonText(String txt) {
        buttonLight.setVisibility(VISIBLE);
        buttonLight.setText(txt);

    }

    /**
     * Overloads rather than overrides View.setOnClickListener, because the parameter type differs.
     * A later call replaces the listener, and passing null stops click dispatch.
     */
    public void setOnClickListener(final FooterView.OnClickListener clickListener) {
        this.onClickListener = clickListener;
    }


    /**
     * A null point hides only the text view; the points container's visibility is not changed
     * here.
     */
    public void setPoint(String point) {
        if (point != null) {
            textPoint.setText(point);
            textPoint.setVisibility(VISIBLE);
        } else textPoint.setVisibility(GONE);
    }

    public void setPriceText(final String price) {
        this.textPrice.setText(price);
    }

    public void setPriceTextColor(int color) {
        this.textPrice.setTextColor(color);
    }

    /**
     * Both views get WRAP_CONTENT with weights 1 and 1.3, so the leftover space along a
     * LinearLayout parent's orientation is split 1 : 1.3. That gives the dark button about 57% of
     * the extra space (1.3 / 2.3).
     */
    public void setStyleLight() {
        LinearLayout.LayoutParams textparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 1.3);
        textPrice.setLayoutParams(textparams);
        buttonDark.setLayoutParams(btnparams);
        textPrice.setSemiBold();
    }

    /**
     * A non-null title sets the text but does not make a hidden title visible again; null hides
     * it.
     */
    public void setTitleText(final String title) {
        if (title != null) textTitle.setText(title);
        else textTitle.setVisibility(GONE);
    }

    /**
     * Changes visibility only when the state differs, so a shadow that is INVISIBLE is never
     * switched by this method.
     */
    public void shadowVisibility(boolean isVisible) {
        if (isVisible && shadowUp.getVisibility() == GONE)
            shadowUp.setVisibility(VISIBLE);
        else if (!isVisible && shadowUp.getVisibility() == VISIBLE)
            shadowUp.setVisibility(GONE);
    }

    public void showMapButton() {
        buttonOnlyContainer.setVisibility(VISIBLE);
    }

    /**
     * Hides the whole button/text container and forces the title visible, whatever showTitle was.
     */
    public void showOnlyPrice() {
        buttonTextContainer.setVisibility(GONE);
        textTitle.setVisibility(VISIBLE);
    }
}
