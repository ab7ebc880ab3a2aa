/*
 * Radio button whose typeface is chosen from the fontType3 XML attribute through TypefaceManager.
 */
package com.teltero.hwc.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.teltero.hwc.R;
import com.teltero.hwc.tools.managers.TypefaceManager;

public class RadioButtonCustom extends AppCompatRadioButton{


    public RadioButtonCustom(Context context) {
        super(context);
        init(null);
    }

    public RadioButtonCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RadioButtonCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        // Without attributes, as with the code-only constructor, the default typeface is kept.
        if(attrs != null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RadioButtonCustom, 0, 0);

            // A missing attribute reads as 0 before FontTypes.fromId maps it.
            TypefaceManager.FontTypes type = TypefaceManager.FontTypes.fromId(ta.getInt(R.styleable.RadioButtonCustom_fontType3, 0));

            // Recycled once the int is read, since the remaining steps need only the font type.
            ta.recycle();

            Typeface tf = TypefaceManager.getInstance().getDefaultTypeface(getContext(), type);

            this.setTypeface(tf);

        }

    }
}
