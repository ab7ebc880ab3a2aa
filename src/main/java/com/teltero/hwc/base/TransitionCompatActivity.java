/*
 * Same layout, binding and transition flow as TransitionActivity, but built on
 * BaseAppcompatActivity and with a public overRideExitAnim. A null AnimType leaves the default
 * animations in place.
 */
package com.teltero.hwc.base;

import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class TransitionCompatActivity extends BaseAppcompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to run first so that ButterKnife.bind can find the layout's views.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        overrideEnterAnim();
    }

    protected abstract AnimType getAnimType();

    protected abstract int getLayoutResource();

    private void overrideEnterAnim() {
        AnimType enterType = getAnimType();
        if (enterType != null) {
            overridePendingTransition(enterType.getEnterAnim(), enterType.getEnterLeaveAnim());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the activity starts finishing, so the chosen exit animation replaces the
        // default one.
        overRideExitAnim();
    }

    public void overRideExitAnim() {
        AnimType exitType = getAnimType();
        if (exitType != null) {
            overridePendingTransition(exitType.getExitAnim(), exitType.getExitLeaveAnim());
        }
    }

}
