/*
 * Spinner-style field that shows either a value or a hint in one text view. Construction inflates
 * the layout, binds the text view and then applies the XML text and hint attributes. A non-empty
 * text wins, and the hint is used only when no text is given. Text and hint each switch the colour
 * from Constants and the font weight, so a later setText call also replaces the hint styling.
 */
package com.teltero.hwc.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.base.Constants;

public class MaterialSpinnerLayout extends LinearLayout {

    @BindView(R.id.tv_name)
    TextViewCustom tv_name;

    public MaterialSpinnerLayout(Context context) {
        super(context);
        init(null);
    }

    public MaterialSpinnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaterialSpinnerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaterialSpinnerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Binding must come before setAttrs, since setting the text or hint needs tv_name.
        ButterKnife.bind(this, inflate(getContext(), R.layout.metarial_spinner, this));

        if (attrs != null) setAttrs(attrs);
    }

    private void setAttrs(AttributeSet attrs) {
        // Attributes are read from this view's own styleable with no default style.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MaterialSpinnerLayout, 0, 0);

        String name = ta.getString(R.styleable.MaterialSpinnerLayout_text);
        String hint = ta.getString(R.styleable.MaterialSpinnerLayout_hint);


        if (!TextUtils.isEmpty(name)) setText(name);
        else if (!TextUtils.isEmpty(hint)) setHint(hint);

        // Recycled after both strings are read; the TypedArray must not be used afterwards.
        ta.recycle();
    }

    public CharSequence getText() {
        // Returns the shown text, not the hint, so it is empty when only a hint was set.
        return tv_name.getText();
    }

    public void setText(String name) {
        tv_name.setText(name);
        tv_name.setTextColor(Constants.COLOR_TEXT);
        tv_name.setRegularNoAlpha();
    }

    private void setHint(String hint) {
        tv_name.setHint(hint);
        tv_name.setTextColor(Constants.COLOR_HINT);
        tv_name.setLight();
    }
}
