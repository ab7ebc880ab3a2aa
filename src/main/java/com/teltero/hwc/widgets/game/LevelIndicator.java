/*
 * Horizontal progress bar that animates an inner view's width to a percentage of this view's width
 * minus the root's horizontal padding. The width is unknown until layout. A setPercentage call
 * made before then only stores the value and sets a waiting flag, and onLayout records the width
 * and replays the stored percentage once.
 */
package com.teltero.hwc.widgets.game;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;

@Deprecated
public class LevelIndicator extends LinearLayout {

    /**
     * Zero means no layout pass has happened yet.
     */
    private int mW = 0;
    private int mH;
    private int mPercentage;
    private boolean mWaiting;

    @BindView(R.id.view_level)
    View view_level;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    public LevelIndicator(Context context) {
        super(context);
        init(null);
    }

    public LevelIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LevelIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LevelIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        View view = inflate(getContext(), R.layout.level_indicator, this);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mW = getWidth();

        // The replay happens only once. Later layouts update mW but leave the bar at its current
        // width.
        if (mWaiting) {
            setPercentage(mPercentage);
            mWaiting = false;
        }
    }

    public void setPercentage(int percentage) {
        mPercentage = percentage;

        if (mW == 0) {
            mWaiting = true;
        } else {
            //Set the animation
            int paddingsAll = ll_root.getPaddingRight() + ll_root.getPaddingLeft();
            // Integer math rounds down. With a width of 500, padding of 20 and 37 percent, the
            // target is 480*37/100 = 177.
            int targetWidth = ((mW - paddingsAll) * mPercentage) / 100;
            ResizeWidthAnimation anim = new ResizeWidthAnimation(view_level, targetWidth);
            anim.setDuration(1100);
            // Fill-after keeps the final width once the animation ends.
            anim.setFillAfter(true);
            view_level.startAnimation(anim);
        }
    }
}
