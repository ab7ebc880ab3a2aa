/*
 * Formats numeric text, dropping the fraction for whole numbers.
 */
package com.teltero.hwc.tools;

import java.math.BigDecimal;

public class Helper {
  public static String getDoubleOrInteger(String value) {
    String stringValue = "";

    try {
      if (value == null) {
        stringValue = "";
      } else {

        Double doubleValue =
                Double.parseDouble(value);

        try {
          // Whole values drop the fraction, so "12.0" gives "12" while "12.5" stays "12.5"; null
          // or unparsable input gives an empty string.
          if (doubleValue % 1 == 0) {
            stringValue = String.valueOf(new BigDecimal(doubleValue).toBigInteger());
          } else {
            stringValue = String.valueOf(doubleValue);
          }
        } catch (Exception ex) {
          stringValue = value;
        }

      }
    } catch (Exception ex) {
    }

    return stringValue;
  }
}
