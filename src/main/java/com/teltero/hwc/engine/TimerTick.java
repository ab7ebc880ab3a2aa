package com.teltero.hwc.engine;

import android.os.SystemClock;

import java.util.Observable;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Frame clock of the landing animation. While drawing, an rxjava interval ticks about 60 times a
 * second and each tick hands the observers (a Renderer) the milliseconds since the previous tick,
 * as an Integer. Ticks arrive on rxjava's computation thread.
 */
public class TimerTick extends Observable {

    private static final long FRAME_MS = 16;

    private Disposable mTicks;
    private long mLastTick;

    /**
     * Starts ticking. Calling it while already ticking does nothing.
     */
    public synchronized void resumeDraw() {
        if (mTicks != null && !mTicks.isDisposed()) {
            return;
        }
        mLastTick = SystemClock.uptimeMillis();
        mTicks = io.reactivex.Observable.interval(FRAME_MS, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        long now = SystemClock.uptimeMillis();
                        int elapsed = (int) (now - mLastTick);
                        mLastTick = now;
                        setChanged();
                        notifyObservers(elapsed);
                    }
                });
    }

    /**
     * Stops ticking until the next resumeDraw. The observers stay registered.
     */
    public synchronized void pauseDraw() {
        if (mTicks != null) {
            mTicks.dispose();
            mTicks = null;
        }
    }
}
