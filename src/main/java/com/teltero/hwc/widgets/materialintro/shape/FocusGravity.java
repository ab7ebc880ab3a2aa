package com.teltero.hwc.widgets.materialintro.shape;

/**
 * Where on the target the highlighted circle sits.
 */
public enum FocusGravity {
    CENTER
}
