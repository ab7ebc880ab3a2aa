/*
 * Three strings, header, body and buttonText, for a message shown with one button.
 */
package com.teltero.hwc.model;

public class ForceUpdateMessage {

  public String header;
  public String body;
  public String buttonText;
}
