/*
 * Immutable pair of a type id and a game result id, both set once in the constructor.
 */
package com.teltero.hwc.model;

/**
 * game notification model
 */

public class GameNotification {

  private final int typeID;
  private final int gameResultId;

  public GameNotification(int typeId, int gameResultId) {
    this.typeID = typeId;
    this.gameResultId = gameResultId;
  }

  public int getGameResultId() {
    return gameResultId;
  }

  public int getTypeID() {
    return typeID;
  }
}
