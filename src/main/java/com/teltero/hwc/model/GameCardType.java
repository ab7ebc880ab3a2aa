/*
 * Game card kinds, each pairing a numeric type with a drawable; fromId maps incoming ids to a
 * kind.
 */
package com.teltero.hwc.model;

import com.teltero.hwc.R;

public enum GameCardType {

  LOGIN(1, R.drawable.ic_game_gift),
  VEHICLE_FORM(2, R.drawable.ic_game_update_vehicle),
  BID(3, R.drawable.ic_game_bid),
  TRANSPORTATION(4, R.drawable.ic_game_transport),
  TRACK_POSITION(5, R.drawable.ic_game_location),
  /**
   * The invoice and dispatch kinds share one drawable and differ only by type.
   */
  SEND_DOCUMENT_INVOICE(6, R.drawable.ic_game_document),
  SEND_DOCUMENT_DISPATCH(7, R.drawable.ic_game_document),
  // custom
  VIDEO(100, R.drawable.ic_vi),
  EARNED_GIFT(200, R.drawable.ic_store_award),
  PUNISHMENT(400, R.drawable.ic_game_punishment),
  EXTRA_POINT(300, R.drawable.ic_game_award),
  LEVEL_UP(1000, R.drawable.ic_level_icon);

  private int type;
  private int drawRes;

  GameCardType(int type, int drawRes) {
    this.type = type;
    this.drawRes = drawRes;
  }

  private int getType() {
    return type;
  }

  /**
   * Ranges are checked first: 100 to 199 give VIDEO, 300 to 399 EXTRA_POINT, 400 to 499
   * PUNISHMENT; other ids need an exact match, so 200 gives EARNED_GIFT, 1000 LEVEL_UP, and 8 or
   * 201 give null.
   */
  public static GameCardType fromId(int id) {
    if (id >= 100 && id < 200) {
      return GameCardType.VIDEO;
    } else if (id >= 400 && id < 500) {
      return GameCardType.PUNISHMENT;
    } else if (id >= 300 && id < 400) {
      return GameCardType.EXTRA_POINT;
    }

    for (GameCardType a : GameCardType.values()) {
      if (a.getType() == id) return a;
    }

    return null;
  }

  public int getDrawableRes() {
    return drawRes;
  }
}
