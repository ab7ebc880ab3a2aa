package com.teltero.hwc.widgets.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that sweeps a band of light from left to right across its children while the
 * shimmer runs. The light falls only on what the children draw.
 */
public class ShimmerFrameLayout extends FrameLayout {

    private static final long DURATION = 1500;
    /**
     * Width of the light band as a share of the view's width.
     */
    private static final float BAND_WIDTH = 0.4f;

    private final Paint mShimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    private ValueAnimator mAnimator;
    private float mProgress;

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mShimmerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public boolean isAnimationStarted() {
        return mAnimator != null;
    }

    public void startShimmerAnimation() {
        if (isAnimationStarted()) return;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopShimmerAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float band = w * BAND_WIDTH;
        mShimmerPaint.setShader(new LinearGradient(0, 0, band, 0,
                new int[]{Color.TRANSPARENT, Color.argb(150, 255, 255, 255), Color.TRANSPARENT},
                null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (!isAnimationStarted() || width <= 0 || height <= 0 || mShimmerPaint.getShader() == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The children are drawn into a layer, and the band is drawn on top with SRC_ATOP, so
        // it lights only the children's pixels.
        int saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        float band = width * BAND_WIDTH;
        // The band enters fully left of the view and leaves fully right of it.
        mShaderMatrix.setTranslate(-band + (width + band) * mProgress, 0);
        mShimmerPaint.getShader().setLocalMatrix(mShaderMatrix);
        canvas.drawRect(0, 0, width, height, mShimmerPaint);
        canvas.restoreToCount(saveCount);
    }
}
