/*
 * A compound LinearLayout that inflates layout_vertical_icons into itself, binds its icon and
 * title views with ButterKnife, and applies the VerticalIcon XML attributes. Every constructor
 * goes through init(); the context-only one passes null attributes, so it keeps the layout's
 * defaults. Public setters change the icon, title and wrapping afterwards.
 */
package com.teltero.hwc.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;

public class VerticalIconLayout extends LinearLayout {

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_title)
    TextViewCustom tv_title;

    public VerticalIconLayout(Context context) {
        super(context);
        init(null);
    }

    public VerticalIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public VerticalIconLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalIconLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void hideIcon() {
        iv_icon.setVisibility(GONE);
    }

    private void init(AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children to this view, so binding
        // against rootView finds them.
        View rootView = inflate(getContext(), R.layout.layout_vertical_icons, this);
        ButterKnife.bind(this, rootView);
        setAttrsValues(attrs);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setAttrsValues(AttributeSet attrs) {
        if (attrs != null) {
            // The attributes are read by index 0 to 3, so the order of the VerticalIcon styleable
            // declaration must match these positions.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalIcon, 0, 0);
            int imageResId = a.getResourceId(0, 0);
            String titleText = a.getString(1);
            // Defaults when absent: no image, visible icon, and the title's default typeface left
            // unchanged.
            boolean iconVisibility = a.getBoolean(2, true);
            boolean defaultTypeFace = a.getBoolean(3, false);

            if (defaultTypeFace)
                tv_title.setDefaultTypeFace();

            // A zero id means no image attribute was given, so the layout's own image is kept.
            if (imageResId != 0) {
                Drawable mDrawable = ContextCompat.getDrawable(getContext(), imageResId);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    iv_icon.setImageDrawable(mDrawable);
                else
                    iv_icon.setImageDrawable(mDrawable);
            }
            // A missing or empty title attribute leaves the layout's text in place.
            if (!TextUtils.isEmpty(titleText))
                tv_title.setText(titleText);

            if (iconVisibility)
                showIcon();
            else
                hideIcon();

            // Returns the TypedArray for reuse; any exception here is ignored so attribute
            // handling never fails the construction.
            try {
                a.recycle();
            } catch (Exception ignored) {

            }
        }
    }

    private void showIcon() {
        iv_icon.setVisibility(VISIBLE);
    }

    /**
     * Lets the title wrap onto several lines by turning off single-line mode.
     */
    public void multiLineEnable() {
        tv_title.setSingleLine(false);
    }

    public void setIcon(int res) {
        Drawable mDrawable = ContextCompat.getDrawable(getContext(), res);
        iv_icon.setImageDrawable(mDrawable);
    }

    public void setTitle(SpannableString title) {
        tv_title.setText(title);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

}
