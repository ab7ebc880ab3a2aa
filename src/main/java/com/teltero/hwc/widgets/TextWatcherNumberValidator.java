/*
 * A text-watcher base class that, after each edit, reads the field's current text and passes its
 * length, the parsed Double and a parse flag to the subclass's onChangeText. The first two
 * callbacks are empty; all the work happens in afterTextChanged.
 */
package com.teltero.hwc.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.teltero.hwc.widgets.masked.MaskedEditText;

/**
 * Reports the text length, its numeric value and whether the text parses as a number
 * after every change.
 **/
abstract class TextWatcherNumberValidator implements TextWatcher {
    private MaskedEditText mMaskedEditText;
    private EditText mEditText;
    public TextWatcherNumberValidator(EditText editText){
        this.mEditText = editText;
        // A MaskedEditText is kept in its own field so that its getRawText is read instead of the
        // displayed text.
        if(this.mEditText instanceof MaskedEditText)this.mMaskedEditText= (MaskedEditText) mEditText;
        else this.mMaskedEditText = null;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean isNumberic = false;
        Double number = null;
        String s_text = "";
        // The Editable argument is ignored; the text is reread from the field held since
        // construction.
        if(mMaskedEditText == null)s_text = mEditText.getText().toString();
        else  s_text= mMaskedEditText.getRawText();
        int length = s_text.length();
        // Double.valueOf throws on empty or non-numeric text. For example, "12.5" gives (4, 12.5,
        // true), "" gives (0, null, false) and "1a" gives (2, null, false).
        try {
            number = Double.valueOf(s_text);
            isNumberic = true;
        }catch (Exception ex){
            number = null;
        }
        onChangeText(length,number,isNumberic);
    }
    abstract void onChangeText(int length,Double number,boolean isNumberic);
}
