package com.teltero.hwc.tools;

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
          if (doubleValue % 1 == 0) {
            stringValue = String.valueOf(doubleValue.intValue());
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
