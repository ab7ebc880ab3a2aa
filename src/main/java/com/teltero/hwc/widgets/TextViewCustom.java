/*
 * A text view whose font comes from TypefaceManager, set from an XML attribute when inflated and
 * later by the setter methods. Most setters pair a font weight with an alpha value, so one call
 * changes both the look and the opacity.
 */
package com.teltero.hwc.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.teltero.hwc.R;
import com.teltero.hwc.tools.managers.TypefaceManager;
import com.teltero.hwc.tools.managers.TypefaceManager.FontTypes;

public class TextViewCustom extends AppCompatTextView {
    public TextViewCustom(Context context) {
        super(context);
        init(null);
    }

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        // Without attributes the view keeps its default font. With attributes, a missing value
        // reads as 0 before FontTypes.fromId maps it.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs,
                    R.styleable.TextViewCustom, 0, 0);
            FontTypes fontType = FontTypes.fromId(a.getInt(0, 0));
            a.recycle();
            setTypeface(TypefaceManager.getInstance().getDefaultTypeface(getContext(), fontType));
        }
    }

    /**
     * Only the typeface changes here, so an alpha of 0.6 left by setRegular stays in effect.
     */
    public void setDefaultTypeFace(){
        setTypeface(Typeface.DEFAULT);
    }


    /**
     * Restores full opacity along with the extra-bold font, undoing any dimming from setRegular.
     */
    public void setExtraBold(){
        setTypeface(TypefaceManager.getInstance().getDefaultTypeface(getContext(), FontTypes.EXTRABOLD));

        setAlpha(1);
    }

    public void setLight(){

        setTypeface(TypefaceManager.getInstance().getDefaultTypeface(getContext(), FontTypes.LIGHT));

        setAlpha(1f);

    }

    /**
     * The only setter that dims the text, to 60% opacity; setRegularNoAlpha gives the same font at
     * full opacity.
     */
    public void setRegular(){
        setTypeface(TypefaceManager.getInstance().getDefaultTypeface(getContext(), FontTypes.REGULAR));
        setAlpha(0.6f);

    }
    public void setRegularNoAlpha(){
        setTypeface(TypefaceManager.getInstance().getDefaultTypeface(getContext(), FontTypes.REGULAR));
        setAlpha(1.0f);

    }

    public void setSemiBold() {
        setTypeface(TypefaceManager.getInstance().getDefaultTypeface(getContext(), FontTypes.SEMIBOLD));
        setAlpha(1f);
    }
}
