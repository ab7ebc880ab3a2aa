/*
 * Scroll view that reports its scroll position to one listener on every scroll change, and once
 * immediately when the listener is set.
 */
package com.teltero.hwc.widgets;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class NestedScrollDetectView extends NestedScrollView {

    public interface OnDetectScrollListener {
        void onCanScrollable(boolean isScrolledY, boolean canScrollUp);
    }

    private OnDetectScrollListener listener;

    public NestedScrollDetectView(Context context) {
        super(context);
        init();
    }

    public NestedScrollDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedScrollDetectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Skips the listener setup in the layout editor preview.
        if (isInEditMode()) return;

            setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is passed as the scroll direction, so a positive offset asks whether the
                // content can still scroll further down. The second value is true whenever the
                // view has moved away from the top; at scrollY 0 it is false.
                if (listener != null)
                    listener.onCanScrollable(ViewCompat.canScrollVertically(v, scrollY), scrollY != 0);
                }
            });
    }

    /**
     * The listener is called at once with both values true, so a null listener is not accepted
     * here.
     */
    public void setListener(OnDetectScrollListener listener) {
        this.listener = listener;
        this.listener.onCanScrollable(true, true);
    }
}
