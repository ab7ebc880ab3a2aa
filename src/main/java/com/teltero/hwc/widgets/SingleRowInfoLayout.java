/*
 * Row with a title, a separator and an info text, configured from XML attributes or through two
 * setters. Construction inflates the row layout into this view, looks up its children by id, and
 * then applies colours, widths and initial texts only when attributes are present. The two setters
 * replace the texts later and rely on init having run.
 */
package com.teltero.hwc.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.teltero.hwc.R;

public class SingleRowInfoLayout extends LinearLayout {

    private TextViewCustom tvTitle, tvInfo, tvSeparator;
    private LinearLayout llRoot;

    public SingleRowInfoLayout(Context context) {
        super(context);
        init(null);
    }

    public SingleRowInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SingleRowInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SingleRowInfoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * The four views are found on the inflated tree, and setAttrsValues relies on them being
     * non-null.
     */
    private void init(AttributeSet attrs) {
        View view = inflate(getContext(), R.layout.layout_single_info_row, this);

        tvTitle = (TextViewCustom) view.findViewById(R.id.tv_title);
        tvInfo = (TextViewCustom) view.findViewById(R.id.tv_info);
        tvSeparator = (TextViewCustom) view.findViewById(R.id.separator);
        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);

        setAttrsValues(attrs);
    }

    private void setAttrsValues(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SingleRowInfoLayout, 0, 0);

            String title = ta.getString(R.styleable.SingleRowInfoLayout_title);
            String info = ta.getString(R.styleable.SingleRowInfoLayout_info);
            // The title and separator share this colour, white by default; the info text has its
            // own colour, also white by default.
            int itemTextColor = ta.getColor(R.styleable.SingleRowInfoLayout_titleTextColor, getResources().getColor(R.color.white));
            int infoTextColor = ta.getColor(R.styleable.SingleRowInfoLayout_infoTextColor, getResources().getColor(R.color.white));
            // These padding values act as layout weights and default to 1 each.
            int infoPadding = ta.getInt(R.styleable.SingleRowInfoLayout_infoItemPadding, 1);
            int titlePadding = ta.getInt(R.styleable.SingleRowInfoLayout_titleItemPadding, 1);
            int orientation = ta.getInt(R.styleable.SingleRowInfoLayout_android_orientation, 0);

            tvTitle.setTextColor(itemTextColor);
            tvSeparator.setTextColor(itemTextColor);
            tvInfo.setTextColor(infoTextColor);

            // With a width of 0, the title and info split the free width by weight. Title 1 and
            // info 2 give the info text twice the title's share, and the defaults give equal
            // halves.
            LayoutParams p = new LayoutParams(0, LayoutParams.WRAP_CONTENT, infoPadding);

            tvInfo.setLayoutParams(p);

            p = new LayoutParams(0, LayoutParams.WRAP_CONTENT, titlePadding);

            tvTitle.setLayoutParams(p);

            // An android:orientation of 1 (vertical) aligns the inner root to the top; any other
            // value leaves its gravity unchanged.
            if (orientation == 1) {
                llRoot.setGravity(Gravity.TOP);
            }

            // Empty values leave whatever text the inflated layout already has.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }

            if (!TextUtils.isEmpty(info)) {
                tvInfo.setText(info);
            }


            ta.recycle();
        }
    }

    public void setInfoVal(String text) {
        tvInfo.setText(text);
    }

    public void setTitleVal(String title) {
        tvTitle.setText(title);
    }
}
