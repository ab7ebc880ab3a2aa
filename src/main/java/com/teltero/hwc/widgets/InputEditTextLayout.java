/*
 * InputEditTextLayout is a LinearLayout that wraps an icon, a TextInputLayout and an
 * EditTextValidator inflated from layout_input_edit_text. init inflates and binds first, then
 * applies the XML attributes (hint, starting text, maximum length, icon) directly to the bound
 * views, which is why it binds before reading them. Reading and writing text are delegated to the
 * EditTextValidator.
 */
package com.teltero.hwc.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;

public class InputEditTextLayout extends LinearLayout {

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.til)
    TextInputLayout til;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.etv_text)
    EditTextValidator etv_text;


    public InputEditTextLayout(Context context) {
        super(context);
        init(null);
    }

    public InputEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public InputEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InputEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Binding must happen before setAttrsValues, which writes to the bound fields.
     */
    private void init(AttributeSet attrs) {
        View view = inflate(getContext(), R.layout.layout_input_edit_text, this);
        ButterKnife.bind(this, view);

        setAttrsValues(attrs);

    }

    /**
     * With null attrs, as from the Context-only constructor, nothing changes and the icon keeps
     * its visibility from the layout.
     */
    private void setAttrsValues(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputEditTextLayout, 0, 0);
            String hint = a.getString(0);
            String editTextText = a.getString(2);
            // The default of 0 means no limit. For example, a value of 10 installs a single
            // LengthFilter(10), which replaces any filters the edit text had, so input stops at 10
            // characters.
            int maxLength = a.getInt(4, 0);

            if (maxLength != 0) {
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(maxLength);
                etv_text.setFilters(filterArray);
            }

            // A missing or empty hint leaves the TextInputLayout's hint from the layout.
            if (!TextUtils.isEmpty(hint))
                til.setHint(hint);

            if (!TextUtils.isEmpty(editTextText))
                etv_text.setText(editTextText);

            // Read before recycle, since the TypedArray can't be used after it is recycled; 0
            // means no icon, and the icon is then hidden.
            int drawableInt = a.getResourceId(3, 0);
            a.recycle();
            if (drawableInt != 0) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), drawableInt);
                iv_icon.setImageDrawable(drawable);
                iv_icon.setVisibility(VISIBLE);

            } else iv_icon.setVisibility(GONE);
        }


    }


    /**
     * Adds to the end of the current text instead of replacing it.
     */
    public void append(String msg) {
        etv_text.append(msg);
    }

    public EditTextValidator getEditTextValidator() {
        return etv_text;
    }

    /**
     * Returns whatever EditTextValidator.getTextString produces for the current input.
     */
    public String getText() {
        return etv_text.getTextString();
    }

    public void setText(String text) {
        etv_text.setText(text);
    }
}
