/*
 * Serializable wrapper for a Score, plus a helper that renders an Integer as text.
 */
package com.teltero.hwc.model;

import java.io.Serializable;

/**
 * get score responce
 */

public class GetScoreResp implements Serializable {

  private Score Score;

  /**
   * Null gives "0"; if formatting throws, the value is converted by plain concatenation instead,
   * so 42 yields "42".
   */
  public static String formatIntToText(Integer t) {
    String str;
    try {
      str = t != null ? String.format("%.0f", t) : 0 + "";
    } catch (Exception e) {
      str = t != null ? t + "" : 0 + "";
    }

    return str;
  }

  public com.teltero.hwc.model.Score getScore() {
    return Score;
  }

  public void setScore(com.teltero.hwc.model.Score score) {
    Score = score;
  }
}
