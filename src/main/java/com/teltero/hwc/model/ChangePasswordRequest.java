/*
 * Request body pairing the old and new password, both set once in the constructor.
 */
package com.teltero.hwc.model;

public class ChangePasswordRequest {

  private String OldPassword, NewPassword;

  public ChangePasswordRequest(String oldPassword, String newPassword) {
    OldPassword = oldPassword;
    NewPassword = newPassword;
  }
}
