/*
 * Contract whose text is every stored string joined with no separator, e.g. ["A", "B"] gives "AB",
 * and an empty list gives "".
 */
package com.teltero.hwc.model;

public class BillingInfo extends Contract {



  public String buildText() {
    if (this.size() < 1) {
      return "";
    }

    StringBuffer sb = new StringBuffer();
    for (String str : this) {
      sb.append(str);
    }

    return sb.toString();
  }
}
