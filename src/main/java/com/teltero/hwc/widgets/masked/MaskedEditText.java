package com.teltero.hwc.widgets.masked;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.EditTextCustom;

/**
 * EditText that lays the typed characters into a mask. With mask "(###) ### ## ##" typing
 * 5321234567 shows "(532) 123 45 67" and getRawText() gives "5321234567". Without a mask it is a
 * plain EditTextCustom.
 */
public class MaskedEditText extends EditTextCustom {

    private String mMask;
    private char mCharRepresentation = '#';
    /**
     * The typed characters without the mask; the shown text is always rebuilt from it.
     */
    private final StringBuilder mRaw = new StringBuilder();
    private int mRawCursor;
    private boolean mIsUpdating;

    public MaskedEditText(Context context) {
        super(context);
        init(null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MaskedEditText, 0, 0);
            mMask = a.getString(R.styleable.MaskedEditText_mask);
            String representation = a.getString(R.styleable.MaskedEditText_char_representation);
            a.recycle();
            if (!TextUtils.isEmpty(representation)) {
                mCharRepresentation = representation.charAt(0);
            }
        }
        if (TextUtils.isEmpty(mMask)) {
            mMask = null;
            return;
        }
        addTextChangedListener(new MaskWatcher());
        // Text set from XML came in before the watcher; setting it again runs it through the mask.
        if (length() > 0) {
            setText(getText().toString());
        }
    }

    /**
     * The typed characters without the mask's own characters.
     */
    public String getRawText() {
        return mMask == null ? getText().toString() : mRaw.toString();
    }

    private boolean isRepresentation(int maskIndex) {
        return mMask.charAt(maskIndex) == mCharRepresentation;
    }

    /**
     * Number of typed characters that sit before the given position of the shown text.
     */
    private int rawIndex(int displayIndex) {
        int count = 0;
        for (int i = 0; i < displayIndex && i < mMask.length(); i++) {
            if (isRepresentation(i)) count++;
        }
        return count;
    }

    /**
     * Position in the shown text just after the given number of typed characters.
     */
    private int displayIndex(int rawCount) {
        if (rawCount == 0) return 0;
        int count = 0;
        for (int i = 0; i < mMask.length(); i++) {
            if (isRepresentation(i) && ++count == rawCount) return i + 1;
        }
        return mMask.length();
    }

    /**
     * Mask characters are shown only while typed characters follow them, so "(###)" with "12"
     * shows "(12".
     */
    private String format() {
        StringBuilder sb = new StringBuilder();
        int rawPos = 0;
        for (int i = 0; i < mMask.length() && rawPos < mRaw.length(); i++) {
            if (isRepresentation(i)) {
                sb.append(mRaw.charAt(rawPos++));
            } else {
                sb.append(mMask.charAt(i));
            }
        }
        return sb.toString();
    }

    private class MaskWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mIsUpdating) return;
            int rawStart = Math.min(rawIndex(start), mRaw.length());
            int rawEnd = Math.min(rawIndex(start + before), mRaw.length());
            // Only mask characters were deleted (a backspace over ")" or " "): the typed character
            // in front of them goes instead.
            if (count == 0 && before > 0 && rawStart == rawEnd && rawStart > 0) {
                rawStart--;
            }
            mRaw.delete(rawStart, rawEnd);
            int inserted = 0;
            for (int i = 0; i < count; i++) {
                int pos = start + i;
                char c = s.charAt(pos);
                // A character equal to the mask character at its place is the mask itself, as when
                // already formatted text is set.
                if (pos < mMask.length() && !isRepresentation(pos) && mMask.charAt(pos) == c) continue;
                mRaw.insert(rawStart + inserted, c);
                inserted++;
            }
            int max = rawIndex(mMask.length());
            if (mRaw.length() > max) {
                mRaw.setLength(max);
            }
            mRawCursor = Math.min(rawStart + inserted, mRaw.length());
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mIsUpdating) return;
            mIsUpdating = true;
            s.replace(0, s.length(), format());
            mIsUpdating = false;
            setSelection(Math.min(displayIndex(mRawCursor), length()));
        }
    }
}
