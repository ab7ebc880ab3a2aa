/*
 * Styling holder of int resource ids for header, text, background and icon, plus a read flag.
 */
package com.teltero.hwc.model;

public class ColorTemplate {
  public int resHeaderColor;
  public int resTextColor;
  public int resRoundedBg;
  public int resIcon;
  public boolean isRead;
}
