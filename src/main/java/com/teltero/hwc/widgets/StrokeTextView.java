package com.teltero.hwc.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * Text view that draws an outline of the given width and colour under its text. A width of 0
 * draws no outline.
 */
public class StrokeTextView extends TextViewCustom {

    private float mStrokeWidth;
    private int mStrokeColor;
    private Paint.Join mStrokeJoin = Paint.Join.MITER;
    private float mStrokeMiter = 10f;
    /**
     * Set while onDraw swaps the text colour, so the invalidate that setTextColor triggers does not
     * schedule another draw.
     */
    private boolean mIsDrawing;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStroke(float width, int color) {
        setStroke(width, color, Paint.Join.MITER, 10f);
    }

    /**
     * width is in pixels; join and miter shape the outline's corners.
     */
    public void setStroke(float width, int color, Paint.Join join, float miter) {
        mStrokeWidth = width;
        mStrokeColor = color;
        mStrokeJoin = join;
        mStrokeMiter = miter;
        invalidate();
    }

    @Override
    public void invalidate() {
        if (mIsDrawing) return;
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStrokeWidth > 0) {
            mIsDrawing = true;
            ColorStateList textColors = getTextColors();
            TextPaint paint = getPaint();

            // The outline is drawn first in the stroke colour, then the text is filled over it.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mStrokeWidth);
            paint.setStrokeJoin(mStrokeJoin);
            paint.setStrokeMiter(mStrokeMiter);
            setTextColor(mStrokeColor);
            super.onDraw(canvas);

            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColors);
            mIsDrawing = false;
        }
        super.onDraw(canvas);
    }
}
