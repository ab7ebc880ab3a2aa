package com.teltero.hwc.model;

/**
 * The lines of an agreement text, as userAgreement, openConsentStatement, informationReq and
 * personalDataProcessingPolicy return them.
 */
public class UserAgreement extends Contract {

  /**
   * Lines of length 0 or 1 get no line break. Other lines get a blank line after them, unless they
   * end with ':' and so introduce the next line. For example, ["Terms:", "Item"] gives
   * "Terms:\nItem\n\n". An empty list gives "".
   */
  @Override
  public String buildText() {
    StringBuilder text = new StringBuilder();

    for (String line : this) {
      text.append(line);
      if (line.length() > 1) {
        text.append("\n");

        if (line.charAt(line.length() - 1) != ':') {
          text.append("\n");
        }
      }
    }

    return text.toString();
  }
}
