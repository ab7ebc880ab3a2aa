/*
 * Placeholder panel for a screen that has nothing to show. It inflates a layout with header text,
 * an icon and a footer into itself, binds the views with ButterKnife and applies optional XML
 * attributes. Footer clicks go to an optional listener. Setting the type to GPS starts a repeating
 * loop on the footer that alternates a fading pulse with a shake; any other type detaches the
 * loop's listener so it does not continue.
 */
package com.teltero.hwc.widgets;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.shimmer.ShimmerFrameLayout;

public class EmptyResponseLayout extends LinearLayout {

    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.tv_footer)
    TextView tv_footer;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    @BindView(R.id.shimmer_footer)
    ShimmerFrameLayout shimmer_footer;

    private OnClickFooterListener onClickFooterListener;

    private OnClickFooterListener getOnClickFooterListener() {
        return onClickFooterListener;
    }

    public void setOnClickFooterListener(OnClickFooterListener onClickFooterListener) {
        this.onClickFooterListener = onClickFooterListener;
    }

    private Type type;

    private AlphaAnimation mAlphaAnim;



    public enum Type{
        GPS,
        NO_DATA,
    }


    public EmptyResponseLayout(Context context) {
        super(context);
        init(null);
    }

    public EmptyResponseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(11)
    public EmptyResponseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @TargetApi(21)
    public EmptyResponseLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        // Inflation must come before binding, and binding before setAttrsValues, which writes to
        // the bound views.
        View v = inflate(getContext(), R.layout.layout_empty_response, this);
        ButterKnife.bind(this,v);
        setAttrsValues(attrs);
    }


    @SuppressLint("NewApi")
    private void setAttrsValues(AttributeSet attrs) {
        if(attrs!=null){
            // Attributes are read by index: 0 background, 1 icon drawable, 2 header, 3 footer, 4
            // footer style flag. A resource id of 0 means the layout's own value stays in place.
            final TypedArray a =
                    getContext().obtainStyledAttributes(attrs, R.styleable.EmptyResponseLayout, 0, 0);
            int backgroundId= a.getResourceId(0, 0);
            int drawableId= a.getResourceId(1, 0);
            String header= a.getString(2);
            boolean isFooterStyleActive= a.getBoolean(4, false);
            String footer= a.getString(3);
            if(backgroundId!=0){
                this.setEmptyBackgroundResource(backgroundId);
            }

            if(drawableId!=0){
                Drawable drawable= ContextCompat.getDrawable(getContext(),drawableId);
                iv_icon.setImageDrawable(drawable);
            }

            if(!TextUtils.isEmpty(header)){
                tv_header.setText(header);
            }

            if(!TextUtils.isEmpty(footer)){
                tv_footer.setText(footer);
            }

            // When the flag is set, the footer loses its background and compound drawables and
            // shows plain text.
            if(isFooterStyleActive){
                // setBackground exists only from API 16, so older devices use the deprecated
                // setBackgroundDrawable.
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
                    //noinspection deprecation
                    tv_footer.setBackgroundDrawable(null);
                }else{
                    tv_footer.setBackground(null);
                }
                tv_footer.setCompoundDrawables(null,null,null,null);

            }

            a.recycle();
        }
    }

    @TargetApi(16)
    public void setEmptyBackgroundResource(int resId) {
        Drawable drawable= ContextCompat.getDrawable(getContext(), resId);
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
            //noinspection deprecation
            root.setBackgroundDrawable(drawable);
        }else{
            root.setBackground(drawable);
        }

    }

    public void setHeaderText(String s){
        tv_header.setText(s);
    }

    public void setFooterText(String s){
        tv_footer.setText(s);
    }

    @OnClick(R.id.tv_footer)
    void onClickedFooter(){
        if(getOnClickFooterListener()!=null){
            getOnClickFooterListener().onClickedFooter();
        }
    }

    public interface OnClickFooterListener{
        void onClickedFooter();
    }

    private void animType(){
        // type must be set before this runs; setType assigns it first.
        switch (type){
            case GPS:
                try{
                    startAnim();
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            default:
                // If no pulse was ever started, mAlphaAnim is null, and the resulting exception is
                // caught and printed.
                try{
                    stopAnim();
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }
    }

    private void startAnim() throws Exception {
        // pulse the footer between half-faded and opaque, reversing on each repeat

        mAlphaAnim= new AlphaAnimation(0.5f, 1.0f);
        mAlphaAnim.setDuration(300);
        mAlphaAnim.setStartOffset(100);
        mAlphaAnim.setRepeatMode(Animation.REVERSE);
        // Four repeats with REVERSE give five passes of 300 ms: fade in, out, in, out, in.
        mAlphaAnim.setRepeatCount(4);


        // after the pulse, shake the footer and restart the pulse
        mAlphaAnim.setAnimationListener( new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Replaces the pulse on the footer with the shake and restarts the pulse 1600 ms
                // later. That pulse's end starts the cycle again as long as the listener stays
                // attached.
                Animation shake_anim= AnimationUtils.loadAnimation(getContext(),R.anim.shake_anim);
                tv_footer.startAnimation(shake_anim);

                tv_footer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_footer.startAnimation(mAlphaAnim);
                    }
                },1600);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        tv_footer.startAnimation(mAlphaAnim);
    }

    private void stopAnim() throws Exception {
       // After this, no further shake is scheduled when a pulse ends; the running animation itself
       // is not cancelled.
       mAlphaAnim.setAnimationListener(null);
    }


    public Type getType() {
        return type;
    }

    /**
     * Changing the type starts or stops the footer animation right away.
     */
    public void setType(Type type) {
        this.type = type;
        animType();

    }
}
