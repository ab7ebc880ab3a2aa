/*
 * Adds input validation to the custom edit text in two modes, a numeric range check or a text
 * length check, chosen by which setValidator overload was called last. A shared text watcher
 * recomputes the isValid flag on edits. showErr shows messages either on an enclosing
 * TextInputLayout found during measure or on the field itself. Callers read the outcome through
 * isValid() or isValidAndShowErr(), and both treat empty text as invalid.
 */
package com.teltero.hwc.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewParent;

public class EditTextValidator extends EditTextCustom {

    private String errEmpty;
    private String errorMessage;
    private int maxLength;
    private int minLength;
    private Double maxVal;
    private Double minVal;


    /**
     * Last result computed by the watcher. Every setValidator call resets it to false, so the
     * field reads as invalid until text is entered.
     */
    private boolean isValid;
    /**
     * Selects length checks over numeric range checks; only the Integer setValidator sets it.
     */
    private boolean isOnlyText=false;



    private String mLastErrorMessage;
    private TextInputLayout mInputLayout;

    private TextWatcherNumberValidator validator=new TextWatcherNumberValidator(this) {
        @Override
        void onChangeText(int textLength, Double number, boolean isNumeric) {
            isValid = true;
            showErr(null);

            if(!isOnlyText){

                // Non-numeric input is marked invalid without showing a message. Example: with min
                // 1.0 and max 10.0, 12 fails and shows errorMessage, while 5 passes.
                if(number==null){
                    isValid=false;
                }else{
                    if(number<minVal){
                        isValid=false;
                    }
                    if(number>maxVal){
                        isValid=false;
                    }
                    if(!isValid){
                        showErr(errorMessage);
                    }
                }

            }else{
                // A minLength of -1 means an exact length: with max 9, only 9 characters pass.
                // Length failures set the flag but show no message here.
                if(minLength==-1){
                    if(maxLength!=textLength){
                        isValid = false;
                    }
                }else{
                    if(textLength<minLength){
                        isValid = false;
                    }else if(textLength>maxLength){
                        isValid = false;
                    }else{
                        showErr(null);
                    }
                }

            }


        }
    };

    public String getErrorMessage() {
        return mLastErrorMessage;
    }

    public EditTextValidator(Context context) {
        super(context);
    }

    public EditTextValidator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextValidator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Empty text always fails and shows errEmpty, or errorMessage when errEmpty is empty.
     * Non-empty text returns the watcher's last result without showing anything.
     */
    public boolean isValid() {
        if (getText().toString().length() < 1 ) {
            if(!TextUtils.isEmpty(errEmpty)){
                showErr(errEmpty);
            }else{
                showErr(errorMessage);
            }
            isValid=false;
        }
        return isValid;
    }

    /**
     * Same as isValid(), but for non-empty invalid text it also shows errorMessage.
     */
    public boolean isValidAndShowErr() {
        if (getText().toString().length() < 1 ) {
            if(!TextUtils.isEmpty(errEmpty)){
                showErr(errEmpty);
            }else{
                showErr(errorMessage);
            }
            isValid=false;
        }else {
            if (!isValid) {
                    showErr(errorMessage);
            }
        }
        return isValid;
    }


    public void setErrEmpty(String errEmpty) {
        this.errEmpty = errEmpty;
    }

    public String getErrEmpty() {
        return errEmpty;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Looks for a TextInputLayout directly above or one container above, which decides where
        // showErr puts messages. Before the first measure mInputLayout is null.
        ViewParent parent = getParent();
        if (parent instanceof TextInputLayout) {
            mInputLayout = (TextInputLayout) parent;
        } else if (parent.getParent() !=null &&
                parent.getParent() instanceof TextInputLayout) { // inner container layout
            mInputLayout = (TextInputLayout) parent.getParent();
        } else {
            mInputLayout = null;
        }
    }

    /**
     * Numeric range mode; isOnlyText is left as it is.
     */
    public void setValidator(Double min,Double max, String message, boolean isClearAllListeners){
        this.maxVal =max;
        this.minVal =min;
        errorMessage=message;
        this.addTextChangedListener(validator);
        isValid=false;
    }

    public void setValidator(Double min,Double max, int textLength, String message, boolean isClearAllListeners){
        this.maxVal=max;
        this.minVal=min;
        errorMessage=message;
        this.addTextChangedListener(validator);
        isValid=false;
    }

    public void setValidator(Integer min,Integer max, String message,boolean isClearAllListeners){
        this.minLength=min;
        this.maxLength=max;
        errorMessage=message;
        this.addTextChangedListener(validator);
        isValid=false;
        isOnlyText=true;
    }

    /**
     * Adds a watcher that only clears the error after each edit, without validating.
     */
    public void setValidatorOnlyReset(){
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showErr(null);
            }
        };
        this.addTextChangedListener(textWatcher);
    }



    /**
     * Records the message for getErrorMessage(). An empty or null message clears and disables the
     * layout's error. Without a layout, the field takes focus and uses its own setError, where
     * null clears it.
     */
    public void showErr(String s){
        mLastErrorMessage=s;
        if(mInputLayout!=null){
            if(TextUtils.isEmpty(s)) {
                mInputLayout.setError(null);
                mInputLayout.setErrorEnabled(false);
                mInputLayout.invalidate();
            }else{
                mInputLayout.setErrorEnabled(true);
                mInputLayout.setError(s);
            }

        }else{
            requestFocus();
            this.setError(s);
        }
    }


}
