/*
 * Shows a point total next to a small badge image, styled by one of four layout types.
 * Construction inflates the child layout, binds the views, reads the type from XML if given, and
 * applies that type's styling once in setUi; nothing changes the type afterwards. The setScore
 * overloads and setUsableScore turn a score into text for the number view. The two-argument forms
 * start the counting animation only when the number view is still empty, and set the text directly
 * after that.
 */
package com.teltero.hwc.widgets.game;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.widgets.NumberAnimTextView;
import com.teltero.hwc.widgets.PointTypes;
import com.teltero.hwc.widgets.TextViewCustom;

public class PointsLayout extends LinearLayout {

    @BindView(R.id.ll_small_point)
    LinearLayout ll_small_point;

    @BindView(R.id.tv_point)
    NumberAnimTextView tv_point;

    @BindView(R.id.tv_title)
    TextViewCustom tv_title;

    @BindView(R.id.iv_badge_small)
    ImageView iv_badge_small;

    private PointTypes mPointType = PointTypes.values()[0];

    public PointsLayout(Context context) {
        super(context);
        init(null);
    }

    public PointsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PointsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PointsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private String formatDoubleScore(Double score) {
        // The value is rounded half-up to a whole number using the default locale, so 12.5 becomes
        // 13 and 7.49 becomes 7.
        String str = String.format("%.0f", score);

        return str;
    }

    private void init(AttributeSet attrs) {
        View view = inflate(getContext(), R.layout.layout_points, this);
        ButterKnife.bind(this, view);

        if (attrs != null) {
            setAttrs(attrs);
        }

        setUi();
    }

    private void setAttrs(AttributeSet set) {
        TypedArray a = getContext().obtainStyledAttributes(set, R.styleable.PointsLayout, 0, 0);

        // The attribute is used as an index into PointTypes.values(). A value outside that range
        // throws ArrayIndexOutOfBoundsException, and reordering the enum changes what each XML
        // value means.
        int ordinal = a.getInt(0, 0);
        PointTypes type = PointTypes.values()[ordinal];

        mPointType = type;

        a.recycle();
    }

    /**
     * Precondition: mPointType must already be set, because switching on null throws
     * NullPointerException. Without XML attributes it keeps the default type, ordinal 0.
     */
    private void setUi() {
        // The title is hidden first, so only HORIZONTAL_STORE, which makes it visible at the end
        // of its case, shows it.
        tv_title.setVisibility(GONE);
        // Any type without a case here leaves the views as inflated, apart from the hidden title.
        switch (mPointType) {
            case HORIZONTAL_MEDIUM:
                iv_badge_small.setImageResource(R.drawable.ic_badge_medium);
                tv_point.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._16sdp));
                tv_point.setStroke(1.5f, getResources().getColor(R.color.text_stroke_color), Paint.Join.ROUND, 1f);
                tv_point.setPadding((int) getResources().getDimension(R.dimen._1sdp), 0, 0, 0);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_point.getLayoutParams();

                tv_point.setLayoutParams(params);
                tv_point.requestLayout();
                break;
            case HORIZONTAL_BIG:
                iv_badge_small.setImageResource(R.drawable.ic_badge_vertical);
                tv_point.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._28sdp));
                tv_point.setStroke(1.5f, getResources().getColor(R.color.text_stroke_color), Paint.Join.ROUND, 5f);
                tv_point.setPadding((int) getResources().getDimension(R.dimen._1sdp), 0, 0, 0);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tv_point.getLayoutParams();
                // The big and store types add a bottom margin under the number, and
                // setLayoutParams then applies it.
                params2.bottomMargin = (int) getResources().getDimension(R.dimen._5sdp);

                tv_point.setLayoutParams(params2);
                tv_point.requestLayout();
                break;
            case HORIZONTAL_LEADER:
                iv_badge_small.setImageResource(R.drawable.ic_badge_leader);
                tv_point.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._14sdp));
                // The leader type uses smaller pink text and passes 0 as the stroke width.
                tv_point.setTextColor(getContext().getResources().getColor(R.color.pink_button));
                tv_point.setStroke(0, getResources().getColor(R.color.pink_button));

                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) tv_point.getLayoutParams();

                tv_point.setLayoutParams(params3);
                tv_point.requestLayout();
                break;
            case HORIZONTAL_STORE:
                iv_badge_small.setImageResource(R.drawable.ic_badge_vertical);
                // The store type hides the badge image and shows the title instead.
                iv_badge_small.setVisibility(GONE);
                iv_badge_small.setVisibility(GONE);
                tv_point.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._24sdp));
                tv_point.setStroke(1.5f, getResources().getColor(R.color.text_stroke_color), Paint.Join.ROUND, 5f);
                tv_point.setPadding((int) getResources().getDimension(R.dimen._1sdp), 0, 0, 0);

                LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) tv_point.getLayoutParams();
                params4.bottomMargin = (int) getResources().getDimension(R.dimen._5sdp);

                tv_point.setLayoutParams(params4);
                tv_point.requestLayout();

                tv_title.setVisibility(VISIBLE);
                break;
        }
    }

    public void setScore(Score score) {
        // String.valueOf prints the total exactly, with no grouping or rounding.
        String str = String.valueOf(score.getTotalScore());

        tv_point.setText(str);
    }

    public void setScore(Score score, boolean isCounted) {
        String str = String.valueOf(score.getTotalScore());

        // The count-up runs only while nothing is shown yet. Once text is present, every later
        // score is set directly, so the view animates at most once unless its text is cleared.
        if (TextUtils.isEmpty(tv_point.getText().toString())) {
            if (isCounted) {
                tv_point.setNumberString(str);
            } else {
                tv_point.setText(str);
            }
        } else {
            tv_point.setText(str);
        }
    }

    public void setScore(Double score) {
        String str = formatDoubleScore(score);

        tv_point.setText(str);
    }


    public void setScore(Double score, boolean isCounted) {
        String str = formatDoubleScore(score);

        // This is the same first-show rule as the Score overload, applied to the rounded string.
        if (TextUtils.isEmpty(tv_point.getText().toString())) {
            if (isCounted) {
                tv_point.setNumberString(str);
            } else {
                tv_point.setText(str);
            }
        } else {
            tv_point.setText(str);
        }
    }

    /**
     * The text is set exactly as given, with no rounding or animation.
     */
    public void setText(String str) {
        tv_point.setText(str);
    }

    /**
     * Shows the usable score instead of the total, with no animation.
     */
    public void setUsableScore(Score score) {
        String str = String.valueOf(score.getUsableScore());

        tv_point.setText(str);
    }
}
