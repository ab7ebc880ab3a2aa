package com.teltero.hwc.model;

/**
 * Request body of authenticate, set only through the constructor. The user name is the mobile
 * phone number.
 */
public class LoginRequest {

  private String Username, Password;

  public LoginRequest(String username, String password) {
    Username = username;
    Password = password;
  }
}
