/*
 * Joins the UserAgreement lines into one display string.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class BaseUserAgreementResponse {

  public ArrayList<String> UserAgreement;

  public String buildForView() {
    StringBuilder text;

    @SuppressWarnings("unchecked") ArrayList<String> preContractList = this != null && UserAgreement != null ? UserAgreement : (ArrayList<String>) new ArrayList();
    text = new StringBuilder();

    // Lines longer than one character get a newline, plus a blank line unless they end in ':', so
    // ["Terms:", "Read this", "x"] gives "Terms:\nRead this\n\nx"; a null list gives "".
    for (String a : preContractList) {
      text.append(a);
      if (a.length() > 1) {
        text.append("\n");

        if (a.charAt(a.length() - 1) != ':') { // text içinde : nokta virgül işareti var ise nlesine new line koymasın
          text.append("\n");
        }
      }
    }

    return text.toString();
  }
}
