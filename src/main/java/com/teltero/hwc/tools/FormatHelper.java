/*
 * True only for one or more digits; empty gives false.
 */
package com.teltero.hwc.tools;

public class FormatHelper {

  public static boolean isAllNumbers(String string){
    return string.matches("\\d+");
  }
}
