/*
 * Holds a user id and a list of KeyValue dimensions; Dimensions has only a getter and stays null
 * until the field is assigned.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class AnalyticsDimensions {

  private String UserId;

  private ArrayList<KeyValue> Dimensions;

  public ArrayList<KeyValue> getDimensions() {
    return Dimensions;
  }

  public String getUserId() {
    return UserId;
  }

  public void setUserId(String userId) {
    UserId = userId;
  }
}
