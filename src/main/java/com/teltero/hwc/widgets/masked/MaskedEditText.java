package com.teltero.hwc.widgets.masked;

import android.content.Context;
import android.util.AttributeSet;

import com.teltero.hwc.widgets.EditTextCustom;

/**
 * EditText whose value is read without its display mask; no mask is set here, so the raw text is the text.
 */
public class MaskedEditText extends EditTextCustom {

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getRawText() {
        return getText().toString();
    }
}
