package com.teltero.hwc.widgets.materialintro.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltero.hwc.widgets.materialintro.animation.MaterialIntroListener;
import com.teltero.hwc.widgets.materialintro.shape.Focus;
import com.teltero.hwc.widgets.materialintro.shape.FocusGravity;

/**
 * Full-screen overlay that darkens the activity, leaves a circle clear over a target view and
 * explains it with a text card. Each usage id is shown until it is dismissed once; the dismissed
 * ids are kept in SharedPreferences. Build it with {@link Builder}.
 */
public class MaterialIntroView extends RelativeLayout {

    /**
     * Told when the overlay starts and ends fading in. Without the fade animation both come at
     * once.
     */
    public interface OnFadeInListener {
        void onFadeInStart();

        void onFadeInEnd();
    }

    private static final String PREFERENCES_NAME = "material_intro_preferences";
    private static final int MASK_COLOR = 0x70000000;
    private static final long FADE_DURATION = 700;
    private static final long DOT_DURATION = 1000;

    private final Paint mEraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private View mTargetView;
    private Focus mFocusType = Focus.NORMAL;
    private CharSequence mInfoText;
    private String mUsageId;
    private int mDelayMillis;
    private boolean isFadeAnimationEnabled = true;
    private boolean isDotAnimationEnabled;
    private boolean isPerformClick;
    private boolean isDismissOnTouch;
    private boolean isCloseButtonEnabled;
    private boolean isOvalDrawDisabled;
    private MaterialIntroListener mListener;
    private OnFadeInListener mOnFadeInListener;

    private TextView mInfoView;
    private ValueAnimator mDotAnimator;
    private float mFocusX;
    private float mFocusY;
    private float mFocusRadius;
    private float mDotRadius;
    private boolean mIsDismissed;

    private MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        // The clear circle is cut with CLEAR, which needs a software layer to leave the view
        // transparent there rather than black.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mDotPaint.setColor(Color.argb(200, 255, 255, 255));
    }

    /**
     * True once the intro with this usage id has been dismissed.
     */
    public static boolean isDisplayed(Context context, String usageId) {
        return getPreferences(context).getBoolean(usageId, false);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Adds the overlay to the activity's window after the delay, unless this usage id was already
     * dismissed once or the same intro is on the screen now.
     */
    private void show(final Activity activity) {
        if (mUsageId != null && isDisplayed(activity, mUsageId)) return;
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        buildViews();
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsDismissed || activity.isFinishing() || isShowingIn(decorView)) return;
                decorView.addView(MaterialIntroView.this, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (mListener != null) mListener.onShows();
                fadeIn();
                if (isDotAnimationEnabled && !isOvalDrawDisabled) startDotAnimation();
            }
        }, mDelayMillis);
    }

    private boolean isShowingIn(ViewGroup decorView) {
        for (int i = 0; i < decorView.getChildCount(); i++) {
            View child = decorView.getChildAt(i);
            if (child instanceof MaterialIntroView && mUsageId != null
                    && mUsageId.equals(((MaterialIntroView) child).mUsageId)) {
                return true;
            }
        }
        return false;
    }

    private void buildViews() {
        int padding = (int) dpToPx(16);

        mInfoView = new TextView(getContext());
        mInfoView.setText(mInfoText);
        mInfoView.setTextColor(Color.DKGRAY);
        mInfoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mInfoView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dpToPx(4));
        mInfoView.setBackground(background);
        // Links in the text (a ClickableSpan) have to be tappable.
        if (mInfoText instanceof Spanned) {
            mInfoView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        LayoutParams infoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        infoParams.setMargins(padding, 0, padding, 0);
        addView(mInfoView, infoParams);

        if (isCloseButtonEnabled) {
            ImageView closeButton = new ImageView(getContext());
            closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss(false);
                }
            });
            LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            closeParams.addRule(ALIGN_PARENT_TOP);
            closeParams.addRule(ALIGN_PARENT_RIGHT);
            closeParams.setMargins(0, padding * 2, padding, 0);
            addView(closeButton, closeParams);
        }
    }

    private void fadeIn() {
        if (mOnFadeInListener != null) mOnFadeInListener.onFadeInStart();
        if (isFadeAnimationEnabled) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (mOnFadeInListener != null) mOnFadeInListener.onFadeInEnd();
                }
            });
        } else if (mOnFadeInListener != null) {
            mOnFadeInListener.onFadeInEnd();
        }
    }

    /**
     * A white dot in the middle of the circle that grows and shrinks until the intro goes.
     */
    private void startDotAnimation() {
        final float maxRadius = dpToPx(8);
        mDotAnimator = ValueAnimator.ofFloat(0.6f, 1f);
        mDotAnimator.setDuration(DOT_DURATION);
        mDotAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mDotAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mDotAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDotRadius = maxRadius * (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mDotAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mDotAnimator != null && !mDotAnimator.isStarted()) mDotAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mDotAnimator != null) mDotAnimator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Finds the circle over the target in this view's coordinates. MINIMUM fits the smaller side of
     * the target, NORMAL the larger one, each with a margin around it. The circle sits on the
     * target's centre, the one FocusGravity there is.
     */
    private void updateFocus() {
        int[] target = new int[2];
        int[] self = new int[2];
        mTargetView.getLocationInWindow(target);
        getLocationInWindow(self);
        int width = mTargetView.getWidth();
        int height = mTargetView.getHeight();
        mFocusX = target[0] - self[0] + width / 2f;
        mFocusY = target[1] - self[1] + height / 2f;
        int side = mFocusType == Focus.MINIMUM ? Math.min(width, height) : Math.max(width, height);
        mFocusRadius = side / 2f + dpToPx(10);
    }

    /**
     * The text card goes below the circle when the target is in the upper half of the screen and
     * above it otherwise, kept inside the view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mTargetView == null || mInfoView == null) return;
        updateFocus();
        int gap = (int) dpToPx(16);
        int cardHeight = mInfoView.getMeasuredHeight();
        int top;
        if (mFocusY < getHeight() / 2f) {
            top = (int) (mFocusY + mFocusRadius) + gap;
        } else {
            top = (int) (mFocusY - mFocusRadius) - gap - cardHeight;
        }
        top = Math.max(0, Math.min(top, getHeight() - cardHeight));
        mInfoView.layout(mInfoView.getLeft(), top, mInfoView.getRight(), top + cardHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(MASK_COLOR);
        if (!isOvalDrawDisabled && mTargetView != null) {
            canvas.drawCircle(mFocusX, mFocusY, mFocusRadius, mEraser);
            if (mDotAnimator != null) {
                canvas.drawCircle(mFocusX, mFocusY, mDotRadius, mDotPaint);
            }
        }
    }

    /**
     * Every touch stays on the overlay. Lifting the finger inside the circle clicks the target when
     * performClick is on; otherwise a touch closes the intro when dismissOnTouch is on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean isTouchOnFocus = Math.hypot(event.getX() - mFocusX, event.getY() - mFocusY) <= mFocusRadius;
            if (isTouchOnFocus && isPerformClick) {
                mTargetView.performClick();
                dismiss(true);
            } else if (isDismissOnTouch) {
                dismiss(false);
            }
        }
        return true;
    }

    /**
     * Takes the overlay off the screen, remembers its usage id as shown and tells the listener.
     * Called before the delay has passed it only stops the showing.
     */
    public void dismiss(boolean isUserClicked) {
        if (mIsDismissed) return;
        mIsDismissed = true;
        if (getParent() == null) return;
        if (mUsageId != null) {
            getPreferences(getContext()).edit().putBoolean(mUsageId, true).apply();
        }
        if (mDotAnimator != null) {
            mDotAnimator.cancel();
            mDotAnimator = null;
        }
        animate().cancel();
        ((ViewGroup) getParent()).removeView(this);
        if (mListener != null) mListener.onUserClicked(mUsageId, isUserClicked);
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialIntroView materialIntroView;

        public Builder(Activity activity) {
            this.activity = activity;
            this.materialIntroView = new MaterialIntroView(activity);
        }

        public Builder enableDotAnimation(boolean isDotAnimationEnabled) {
            materialIntroView.isDotAnimationEnabled = isDotAnimationEnabled;
            return this;
        }

        /**
         * CENTER is the only gravity: the circle always sits on the target's centre.
         */
        public Builder setFocusGravity(FocusGravity focusGravity) {
            return this;
        }

        public Builder setFocusType(Focus focusType) {
            materialIntroView.mFocusType = focusType;
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            materialIntroView.mDelayMillis = delayMillis;
            return this;
        }

        public Builder enableFadeAnimation(boolean isFadeAnimationEnabled) {
            materialIntroView.isFadeAnimationEnabled = isFadeAnimationEnabled;
            return this;
        }

        /**
         * With true a tap inside the circle clicks the target and is reported as a user click.
         */
        public Builder performClick(boolean isPerformClick) {
            materialIntroView.isPerformClick = isPerformClick;
            return this;
        }

        public Builder setInfoText(CharSequence infoText) {
            materialIntroView.mInfoText = infoText;
            return this;
        }

        public Builder setTarget(View targetView) {
            materialIntroView.mTargetView = targetView;
            return this;
        }

        public Builder dismissOnTouch(boolean isDismissOnTouch) {
            materialIntroView.isDismissOnTouch = isDismissOnTouch;
            return this;
        }

        public Builder setListener(MaterialIntroListener listener) {
            materialIntroView.mListener = listener;
            return this;
        }

        public Builder setOnFadeInListener(OnFadeInListener onFadeInListener) {
            materialIntroView.mOnFadeInListener = onFadeInListener;
            return this;
        }

        /**
         * The id the intro is remembered by: once dismissed it is not shown again.
         */
        public Builder setUsageId(String usageId) {
            materialIntroView.mUsageId = usageId;
            return this;
        }

        public Builder setCloseButtonEnable(boolean isCloseButtonEnabled) {
            materialIntroView.isCloseButtonEnabled = isCloseButtonEnabled;
            return this;
        }

        /**
         * With true no circle is cut out; the whole screen is darkened.
         */
        public Builder disableOvalDraw(boolean isOvalDrawDisabled) {
            materialIntroView.isOvalDrawDisabled = isOvalDrawDisabled;
            return this;
        }

        public MaterialIntroView show() {
            materialIntroView.show(activity);
            return materialIntroView;
        }
    }
}
