/*
 * Logging class whose createText joins values into one string.
 */
package com.teltero.hwc.tools;

import java.util.List;

public class L {


  private static String TAG = "WEBNAK";

  public static void print(List<?> list) {
    // toArray spreads the elements as varargs for the private d overload.
    d(list.toArray());
  }

  public static String createText(Object... texts) {
    StringBuilder builder = new StringBuilder();
    // Each value is followed by ", ", the last one included; for example, (1, null) gives "1,
    // null, ".
    for (Object text : texts) {
      //nullPointer ex sebebiyle kontrol ediyoruz
      try {
        builder.append(text.toString());
      } catch (NullPointerException e) {
        builder.append("null");
      }
      builder.append(", ");
    }
    return builder.toString();
  }

  public static void d(String text) {
  }

  public static void e(String tag, String text) {
  }

  public static void e(String text) {
  }


  public void i(String tag, String text) {
  }

  public void w(String tag, String text) {
  }


  public void e(String tag, Object o) {
  }

  public static void w(String text) {
  }

  public static void i(String text) {
  }

  public static void e(Object val) {
  }

  private static void d(Object... o) {
  }

  public static void i(Object... o) {
  }

  public static void e(Object... o) {
  }

}
