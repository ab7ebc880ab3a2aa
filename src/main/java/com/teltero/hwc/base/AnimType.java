/*
 * Maps each transition style to four animation resource ids, stored once by the constructor and
 * only read back through the getters. The pair for leaving mirrors the pair for entering. For
 * example, LEFT_IN_RIGHT_OUT enters with left_in and right_out and leaves with right_in and
 * left_out.
 */
package com.teltero.hwc.base;

import com.teltero.hwc.R;

public enum AnimType {

    ZOOM_IN_ZOOM_OUT(R.anim.zoom_enter, R.anim.zoom_exit, R.anim.zoom_exit, R.anim.zoom_enter),
    LEFT_IN_RIGHT_OUT(R.anim.left_in, R.anim.right_out, R.anim.right_in, R.anim.left_out),
    RIGHT_IN_LEFT_OUT(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out),
    SLIDE_FROM_BOTTOM(R.anim.slide_from_bttom, R.anim.stay, R.anim.stay, R.anim.slide_to_bottom);

    private int enterAnim;
    private int enterLeaveAnim;
    private int exitAnim;
    private int exitLeaveAnim;

    /**
     * Argument order is enter, enter-leave, exit, exit-leave, matching the four getters below.
     */
    AnimType(int enterAnim, int enterLeaveAnim, int exitAnim, int exitLeaveAnim) {
        this.enterAnim = enterAnim;
        this.enterLeaveAnim = enterLeaveAnim;
        this.exitAnim = exitAnim;
        this.exitLeaveAnim = exitLeaveAnim;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getEnterLeaveAnim() {
        return enterLeaveAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public int getExitLeaveAnim() {
        return exitLeaveAnim;
    }
}
