/*
 * Shows one of two groups of social-media links in a drawer, the driver group or the company
 * group, picked once from a layout attribute. Every constructor runs init, which inflates the
 * child layout, binds its views and then reads the attribute. The order matters because the
 * visibility switch touches ll_driver and ll_company, which exist only after inflating and
 * binding. Taps on the icons open a link and log an analytics event, while a tap on the phone text
 * is handed to an optional OnCallClick listener.
 */
package com.teltero.hwc.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.tools.ContextHelper;
import com.teltero.hwc.tools.ResourceRetrieve;
import com.teltero.hwc.tools.WebnakAnalytics;

public class SocialDrawerLayout extends RelativeLayout {
    private Type mType;
    /**
     * Optional; while it is null, taps on the phone text do nothing.
     */
    private OnCallClick listener;
    public SocialDrawerLayout(Context context) {
        super(context);
        // setAttrs still runs with null attrs; with no attribute value, a.getInt returns its
        // default 0, which selects DRIVER.
        init(null);
    }

    public SocialDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SocialDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public SocialDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    @BindView(R.id.ll_driver)
    View ll_driver;

    @BindView(R.id.ll_company)
    View ll_company;

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_social_drawer, this);
        ButterKnife.bind(this, this);
        setAttrs(attrs);
    }

    private void setAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.SocialDrawerLayout, 0, 0);
        // Index 0 of the SocialDrawerLayout styleable is used as the ordinal of Type: 0 gives
        // DRIVER and 1 gives COMPANY.
        int id = a.getInt(0, 0);
        // The int has already been copied out, so the TypedArray can be recycled before the value
        // is used.
        a.recycle();
        mType = Type.values()[id];
        // Exactly one group is visible; the other is GONE, so it takes no layout space.
        if(mType == Type.DRIVER){
            ll_company.setVisibility(GONE);
            ll_driver.setVisibility(VISIBLE);
        }else{
            ll_driver.setVisibility(GONE);
            ll_company.setVisibility(VISIBLE);
        }
    }

    /**
     * One handler serves all five bound views and dispatches on the clicked id. Both Facebook
     * icons log the same anly_facebook label, so driver and company Facebook taps look alike in
     * analytics.
     */
    @OnClick({R.id.iv_fb, R.id.iv_insta, R.id.iv_fb_company, R.id.iv_twitter_company,R.id.tv_webnak_phone})
    public void onClickFb(View v) {
        switch (v.getId()) {
            case R.id.iv_fb:
                // Each social case first opens the link string and then sends an event under the
                // anly_menu category.
                ContextHelper.openUrlIntent(getContext(), R.string.facebook_link_driver);
                WebnakAnalytics.sendEvent(ResourceRetrieve.getString(R.string.anly_menu), ResourceRetrieve.getString(R.string.anly_facebook));
                break;
            case R.id.iv_insta:
                ContextHelper.openUrlIntent(getContext(), R.string.instagram_link_driver);
                WebnakAnalytics.sendEvent(ResourceRetrieve.getString(R.string.anly_menu), ResourceRetrieve.getString(R.string.anly_instagram));
                break;
            case R.id.iv_fb_company:
                ContextHelper.openUrlIntent(getContext(), R.string.facebook_link_company);
                WebnakAnalytics.sendEvent(ResourceRetrieve.getString(R.string.anly_menu), ResourceRetrieve.getString(R.string.anly_facebook));
                break;
            case R.id.iv_twitter_company:
                ContextHelper.openUrlIntent(getContext(), R.string.twitter_link_company);
                WebnakAnalytics.sendEvent(ResourceRetrieve.getString(R.string.anly_menu), ResourceRetrieve.getString(R.string.anly_twitter));
                break;
            case R.id.tv_webnak_phone:
                if(listener != null){
                    listener.call();
                }
                break;
            default:
                break;
        }
    }

    public enum Type{
        DRIVER,
        COMPANY
    }

    public interface OnCallClick{
        void call();
    }

    /**
     * Replaces any earlier listener; passing null turns the phone tap into a no-op.
     */
    public void setOnCallClickListener(OnCallClick listener){
        this.listener = listener;
    }

}
