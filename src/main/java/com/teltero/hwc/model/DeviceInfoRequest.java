/*
 * Device registration body; the constructor takes only the device id and fixes mobilePlatform to 1
 * and appVersion to a literal.
 */
package com.teltero.hwc.model;

public class DeviceInfoRequest {

  private String nativeDeviceId;
  public int mobilePlatform;
  public String appVersion;

  public DeviceInfoRequest(String nativeDeviceId) {
    this.mobilePlatform = 1;

    this.appVersion = "4.0.10";
    this.nativeDeviceId = nativeDeviceId;
  }
}
