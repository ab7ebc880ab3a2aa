/*
 * Base activity that shows the subclass's layout, binds its views and plays the subclass's enter
 * transition. On back press it plays the matching exit transition, and a null AnimType skips both
 * animations.
 */
package com.teltero.hwc.base;

import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class TransitionActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in it.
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
        // The exit animation is set after super.onBackPressed finishes the activity, so it applies
        // to that finish.
        super.onBackPressed();
        overRideExitAnim();
    }

    protected void overRideExitAnim() {
        AnimType exitType = getAnimType();
        if (exitType != null) {
            overridePendingTransition(exitType.getExitAnim(), exitType.getExitLeaveAnim());
        }
    }
}
