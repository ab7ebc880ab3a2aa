/*
 * Game result model whose card type is derived from Id and whose message is turned into HTML with
 * the points phrase coloured.
 */
package com.teltero.hwc.model;

import com.webnak.exceptions.HtmlParseError;

import java.util.ArrayList;

import timber.log.Timber;

public class GameResult {

  public GameCardType cardType;

  public Integer Id;
  public Integer ExternalId;
  public ArrayList<ButtonConf> Buttons;
  public int retryCount;
  private String Message;

  public String Title;

  public Long UserId;
  public Integer VoiceId;
  public Integer TypeId;
  public boolean Success;
  public boolean HasVoice;

  /**
   * Id is unboxed for fromId, so it must be non-null.
   */
  public GameCardType getCardType() {
    return GameCardType.fromId(Id);
  }

  /**
   * Overwrites Message itself: newlines become <br>, then the word before the first
   * case-insensitive "puan" plus that word is wrapped in a font colour tag, so "You got 50 puan"
   * becomes "You got <font color=\"#FE6067\">50 puan</font>". Messages with under two words return
   * after the <br> step, and any exception is logged via Timber before returning the current
   * Message.
   */
  public String getFormattedHtml() {
    if (Message != null) {
      Message = Message.replace("\n", "<br>");
    }

    try {
      String[] arr = Message.split(" ");

      if (arr == null || arr.length < 2) {
        return Message;
      }

      String puanStr = "-";
      String sayiStr = "-";

      for (int i = 0; i < arr.length; i++) {
        String txt = arr[i];
        sayiStr = txt;

        if (txt.toLowerCase().equals("puan")) {
          puanStr = arr[i - 1];

          break;
        }
      }

      String resultStr = puanStr + " " + sayiStr;

      Message =  Message.replace(resultStr, "<font color=\"#FE6067\">" + resultStr + "</font>");
    } catch (Exception e) {
      Timber.e(Message, new HtmlParseError(Message, e));
    }

    return Message;
  }
}
