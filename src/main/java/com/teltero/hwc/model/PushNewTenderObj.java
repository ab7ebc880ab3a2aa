/*
 * Plain holder for three public strings, from, to and desc, all null until set.
 */
package com.teltero.hwc.model;

public class PushNewTenderObj {
    public String from;
    public String to;
    public String desc;
}
