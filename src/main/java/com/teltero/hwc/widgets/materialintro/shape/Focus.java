package com.teltero.hwc.widgets.materialintro.shape;

/**
 * Size of the highlighted circle: MINIMUM fits the target's smaller side, NORMAL its larger side.
 */
public enum Focus {
    MINIMUM,
    NORMAL
}
