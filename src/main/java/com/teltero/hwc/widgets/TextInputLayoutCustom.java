/*
 * Applies a font chosen by an XML attribute to a TextInputLayout. Each constructor calls init,
 * which reads index 0 of the TextInputLayoutCustom styleable, maps it through FontTypes.fromId and
 * sets the Typeface obtained from TypefaceManager.
 */
package com.teltero.hwc.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

import com.teltero.hwc.R;
import com.teltero.hwc.tools.managers.TypefaceManager;
import com.teltero.hwc.tools.managers.TypefaceManager.FontTypes;

public class TextInputLayoutCustom extends TextInputLayout {
    public TextInputLayoutCustom(Context context) {
        super(context);
        init(null);

    }

    public TextInputLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextInputLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        // Only XML-inflated instances get a custom font; the code-only constructor passes null and
        // keeps the default typeface.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs,
                    R.styleable.TextInputLayoutCustom, 0, 0);
            FontTypes fontType = FontTypes.fromId(a.getInt(0, 0));
            a.recycle();
            setTypeface(TypefaceManager.getInstance().getDefaultTypeface(getContext(), fontType));
        }
    }
}
