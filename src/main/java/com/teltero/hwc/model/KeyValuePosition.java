/*
 * Result of KeyValueList.findByValue: the matched key, its value and its list index.
 */
package com.teltero.hwc.model;

public class KeyValuePosition {
    public String key;
    public String value;
    public int position;
}
