/*
 * Request body carrying a notification setting as the string "true" or "false".
 */
package com.teltero.hwc.model;

public class ChangeNotificationSettingRequest {

  private String Setting;

  public ChangeNotificationSettingRequest(boolean setting) {
    this.Setting = String.valueOf(setting);
  }
}
