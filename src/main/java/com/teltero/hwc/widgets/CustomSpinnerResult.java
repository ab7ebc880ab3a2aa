package com.teltero.hwc.widgets;

/**
 * Selection of a spinner: its position, the item's key and shown value, and whether the selected
 * row is the placeholder (nothing chosen yet).
 */
public class CustomSpinnerResult {

    public int position;
    public String key;
    public String value;
    public boolean isPlaceHolder;
}
