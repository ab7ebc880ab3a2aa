package com.teltero.hwc.responses;

import android.util.SparseArray;

import com.teltero.hwc.model.GameResult;

/**
 * Holds pending GameResult objects keyed by int.
 */
public class WaitingGameObjects {
    public SparseArray<GameResult> waitingGameObjects = new SparseArray<>();

    public WaitingGameObjects() {
    }
}
