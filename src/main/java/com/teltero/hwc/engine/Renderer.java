/*
 * Counts millisecond ticks from an Observable and asks the wrapped View to redraw on its next
 * animation frame.
 */
package com.teltero.hwc.engine;

import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

public class Renderer extends Thread implements Observer {

    private View view;
    private int mElapsedMsRedraw;

    public Renderer(View v) {
        view = v;
    }

    @Override
    public void update(Observable parent, Object argument) {
        // The argument must be an Integer; for example, 16 lifts the counter past 1, so the view
        // redraws and the counter resets to 0.
        mElapsedMsRedraw += (int) argument;
        if (mElapsedMsRedraw >= 1) {
            //timer is up, draw
            mElapsedMsRedraw = 0;
            ViewCompat.postInvalidateOnAnimation(view);
        }
    }

}
