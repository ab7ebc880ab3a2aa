/*
 * Button configuration whose numeric Id is mapped to a ButtonDirect target through fromValue.
 */
package com.teltero.hwc.model;

public class ButtonConf {

  private Integer Id;
  public String Name;

  /**
   * Id is unboxed for fromValue, so a null Id throws; an id with no constant, such as 5, returns
   * null.
   */
  public ButtonDirect getButtonDirect() {
    return ButtonDirect.fromValue(Id);
  }

  public enum ButtonDirect {
    MY_VEHICLE(1),
    NEAR_LOADS(2),
    MY_POINTS(3),
    GAME_VIDEO(4),
    CALL(6),
    TRANSPORT_DOCUMENT(7),
    LEADER_BOARD(8),
    DRIVER_DOCUMENTS(9);

    private int id;

    public static ButtonDirect fromValue(int id) {
      for (ButtonDirect a : ButtonDirect.values()) {
        if (a.getId() == id) {
          return a;
        }
      }

      return null;
    }

    ButtonDirect(int id) {
      this.id = id;
    }

    public int getId() {
      return id;
    }

    /**
     * Enum constants are shared, so changing an id here alters what every later fromValue lookup
     * matches.
     */
    public void setId(int id) {
      this.id = id;
    }
  }

}
