package com.teltero.hwc.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * Outlined text view that can count a whole number up from 0 to its value.
 */
public class NumberAnimTextView extends StrokeTextView {

    private static final long DURATION = 1000;

    private ValueAnimator mAnimator;
    private boolean mCounting;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * "250" counts 0, 1, ... 250 over one second and ends on exactly the given text. Text that is
     * not a whole number is shown at once.
     */
    public void setNumberString(final String number) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final long target;
        try {
            target = Long.parseLong(number);
        } catch (NumberFormatException e) {
            setText(number);
            return;
        }

        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                mCounting = true;
                if (fraction >= 1f) {
                    setText(number);
                } else {
                    setText(String.valueOf((long) (target * fraction)));
                }
                mCounting = false;
            }
        });
        mAnimator.start();
    }

    /**
     * Text set from outside ends a count still running, which would otherwise end on its older number.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (mAnimator != null && !mCounting) {
            mAnimator.cancel();
        }
        super.setText(text, type);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
