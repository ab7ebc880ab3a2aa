/*
 * Edit text that takes its typeface from a custom XML attribute and resolves it through
 * TypefaceManager. Instances made in code without attributes keep the default typeface.
 */
package com.teltero.hwc.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.teltero.hwc.R;
import com.teltero.hwc.tools.managers.TypefaceManager;

public class EditTextCustom extends AppCompatEditText {


    public EditTextCustom(Context context) {
        super(context);
        init(null);
    }

    public EditTextCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EditTextCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if(attrs!=null){
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextCustom,
                    0, 0);
            // Reads the first attribute of the EditTextCustom styleable, falling back to id 0,
            // which is passed to FontTypes.fromId.
            TypefaceManager.FontTypes font= TypefaceManager.FontTypes.fromId(a.getInt(0, 0));
            // Recycled right after the single read, before the typeface lookup, because the array
            // is no longer needed.
            a.recycle();
            setTypeface(TypefaceManager.getInstance().getDefaultTypeface(getContext(),font));
        }

    }

    public String getTextString(){
        return getText().toString();
    }


}
