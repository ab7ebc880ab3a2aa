/*
 * Animation that changes a view's layout width from its width at construction to a target width.
 * On each frame it rewrites the layout params and requests a new layout.
 */
package com.teltero.hwc.widgets.game;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ResizeWidthAnimation extends Animation {
    private int mWidth;
    private int mStartWidth;
    private View mView;

    public ResizeWidthAnimation(View view, int targetWidth) {
        mView = view;
        mWidth = targetWidth;
        // The start width is read when the animation is built, so a view that has not been laid
        // out starts from 0.
        mStartWidth = view.getWidth();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The width is interpolated linearly: from 100 to 300 at time 0.25 gives 100 + 50 = 150.
        int newWidth = mStartWidth + (int) ((mWidth - mStartWidth) * interpolatedTime);
        mView.getLayoutParams().width = newWidth;
        mView.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
