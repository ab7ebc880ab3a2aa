/*
 * Shows a level badge: an image with a stroked level number over it, styled by one of five levels,
 * optionally drawn in a passive look or enlarged as the current level. Construction inflates the
 * child layout, binds the child views, records the image's layout size and the text padding as
 * defaults, reads the optional XML attributes, then calls setUi. setUi is the one place that
 * applies state to the views. setIsCurrentLevel and setPassive change a flag and call it again, so
 * the look follows the latest flags.
 */
package com.teltero.hwc.widgets.game;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.StrokeTextView;

public class BadgeItemLayout extends FrameLayout{

    @BindView(R.id.iv_badge_item)
    ImageView iv_badge_item;

    @BindView(R.id.tv_level)
    StrokeTextView tv_level;

    @BindView(R.id.fl_badge_root)
    FrameLayout fl_badge_root;

    /**
     * Set only from the XML attribute. It is null when the attribute is absent or not 1 to 5, and
     * then setUi changes nothing.
     */
    private BadgeLevel mLevel;
    private boolean mIsPassive;
    private boolean mIsCurrentLevel;
    /**
     * These sizes and the padding are captured right after inflation, so the non-current branch of
     * setUi can undo the enlargement applied for the current level.
     */
    private int mDefaultImageWidth;
    private int mDefaultImageHeight;
    private int[] mDefaultTextPadding;

    public BadgeItemLayout(Context context) {
        super(context);
        init(null);
    }

    public BadgeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BadgeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BadgeItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children to this view, so binding
        // against the returned view fills the annotated fields.
        View view = inflate(getContext(), R.layout.layout_badge_item, this);
        ButterKnife.bind(this, view);
        mDefaultImageWidth = iv_badge_item.getLayoutParams().width;
        mDefaultImageHeight = iv_badge_item.getLayoutParams().height;
        mDefaultTextPadding = new int[]{tv_level.getPaddingLeft(), tv_level.getPaddingTop(),
                tv_level.getPaddingRight(), tv_level.getPaddingBottom()};

        // Attributes are read before setUi, so the first pass already uses the XML level and
        // passive flag.
        if (attrs != null) {
            setAttrs(attrs);
        }

        setUi();
    }

    private void setAttrs(AttributeSet set) {
        TypedArray a = getContext().obtainStyledAttributes(set, R.styleable.BadgeItemLayout, 0, 0);

        // Indices 0 and 1 are positions in the BadgeItemLayout styleable: the passive flag, then
        // the level number. A missing level gives -1, which fromValue maps to null.
        boolean passive = a.getBoolean(0, false);
        BadgeLevel level = BadgeLevel.fromValue(a.getInteger(1, -1));

        // The array is recycled once its values are copied into locals, so it must not be read
        // after this.
        a.recycle();

        mLevel = level;
        mIsPassive = passive;
    }

    private void setUi() {

        // Without a level there is no drawable, color or number to pick, so the whole update is
        // skipped.
        if (mLevel != null) {
            int res = 0;
            int color = 0;
            switch (mLevel) {
                case ONE:
                    res = R.drawable.ic_badge_one;
                    color = R.color.level_badge_one;
                    break;
                case TWO:
                    res = R.drawable.ic_badge_two;
                    color = R.color.level_badge_two;
                    break;
                case THREE:
                    res = R.drawable.ic_badge_three;
                    color = R.color.level_badge_three;
                    break;
                case FOUR:
                    res = R.drawable.ic_badge_four;
                    color = R.color.level_badge_four;
                    break;
                case FIVE:
                    res = R.drawable.ic_badge_five;
                    color = R.color.level_badge_five;
                    break;
            }

            // Passive replaces the level's drawable and stroke color, but the text still shows the
            // level; passive level THREE shows the passive badge with the text 3.
            if (mIsPassive) {
                res = R.drawable.ic_badge_passive;
                color = R.color.level_badge_passive;
            }

            Drawable badgeImage = ContextCompat.getDrawable(getContext(), res);
            iv_badge_item.setImageDrawable(badgeImage);

            // Base text styling is applied on every pass. The current-level branch below then
            // overrides the size and stroke width.
            tv_level.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._16sdp));
            tv_level.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_level.setStroke(0.7f, getResources().getColor(color));
            tv_level.setText("" + mLevel.getLevel());

            // The current level enlarges the image to fixed dimensions, grows the text and stroke,
            // and adds bottom padding. The else branch restores the values stored in init, so
            // clearing the flag brings back the original look.
            if (mIsCurrentLevel) {
                // The cast requires the image's direct parent to use FrameLayout params; any other
                // kind throws ClassCastException.
                FrameLayout.LayoutParams params = (LayoutParams) iv_badge_item.getLayoutParams();
                params.width = (int) getResources().getDimension(R.dimen._43sdp);
                params.height = (int) getResources().getDimension(R.dimen._48sdp);

                iv_badge_item.setLayoutParams(params);

                tv_level.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._21sdp));
                tv_level.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_level.setStroke(1f, getResources().getColor(color));
                tv_level.setText("" + mLevel.getLevel());

                int padding = (int) getResources().getDimension(R.dimen.unit3);
                tv_level.setPadding(0, 0, 0, padding);
            } else {
                FrameLayout.LayoutParams params = (LayoutParams) iv_badge_item.getLayoutParams();
                params.width = mDefaultImageWidth;
                params.height = mDefaultImageHeight;
                iv_badge_item.setLayoutParams(params);
                tv_level.setPadding(mDefaultTextPadding[0], mDefaultTextPadding[1],
                        mDefaultTextPadding[2], mDefaultTextPadding[3]);
            }
        }
    }

    /**
     * Each setter re-runs the full setUi, so after construction the two setters can be called in
     * any order.
     */
    public  void setIsCurrentLevel(boolean isCurrent) {
        mIsCurrentLevel = isCurrent;

        setUi();
    }

    public void setPassive(boolean passive) {
        mIsPassive = passive;

        setUi();
    }
}
