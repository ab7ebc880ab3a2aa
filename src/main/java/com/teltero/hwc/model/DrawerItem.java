/*
 * Builds and describes side-menu rows. generateDriverMenu assembles the list in display order,
 * choosing rows from the user's flags and from Parameters read from Paper under "parameters:key";
 * titles come from string resources via ResourceRetrieve. Both constructors are private, so rows
 * are only created inside this class, a title-only one for the header and an icon one for
 * everything else.
 */
package com.teltero.hwc.model;

import com.teltero.hwc.R;
import com.teltero.hwc.tools.ResourceRetrieve;

import io.paperdb.Paper;

import java.util.ArrayList;

public class DrawerItem {

  private int icon;
  private DrawerType type;
  private String title;
  private boolean isVisible;
  private boolean isChecked;

  /**
   * generate driver menu items
   *
   * @return list items
   */
  public static ArrayList<DrawerItem> generateDriverMenu(User user) {
    ArrayList<DrawerItem> items = new ArrayList<>();

    // With a user the list holds 7 to 9 rows (header, account, optional vehicle, the three fixed
    // rows, optional video, help, notification switch); with null it holds 4 or 5.
    if (user != null) {
      items.add(new DrawerItem(user.getFirstName() + " " + user.getLastName()));
      items.add(new DrawerItem(R.string.menu_account, R.drawable.ic_my_profile, DrawerType.ACCOUNT));
      if (user.isForceVehicleUpdateForm())
        items.add(new DrawerItem(R.string.menu_vehicle, R.drawable.ic_vehicles, DrawerType.MY_VEHICLE));
    }

    items.add(new DrawerItem(R.string.menu_leader_board, R.drawable.ic_leader_icon, DrawerType.LEADER_BOARD));
    items.add(new DrawerItem(R.string.menu_store, R.drawable.ic_menu_store, DrawerType.GAME_STORE));
    items.add(new DrawerItem(R.string.menu_gamefication_tuto, R.drawable.ic_my_points, DrawerType.GAME_TUTORIAL));

    Parameters parameters = Paper.book().read("parameters:key");
    if (parameters != null && parameters.videoTutorialEnabled) {
      items.add(new DrawerItem(R.string.menu_video, R.drawable.ic_game_videos, DrawerType.GAME_VIDEO));
    }

    items.add(new DrawerItem(R.string.menu_help, R.drawable.ic_help, DrawerType.HELP));

    // close notification items
    if (user != null) {
      // The Boolean is unboxed by setChecked and the if, so a null value throws; true gives a
      // checked row titled close_notification, false an unchecked one titled open_notification.
      Boolean isNotificationOff = user.isRecieveNotification();
      DrawerItem dIt = new DrawerItem(R.string.menu_notification_on, 0, DrawerType.SWITCH_NOTIFICATION);
      dIt.setChecked(isNotificationOff);

      if (isNotificationOff)
        dIt.setTitle(ResourceRetrieve.getString(R.string.close_notification));
      else
        dIt.setTitle(ResourceRetrieve.getString(R.string.open_notification));

      items.add(dIt);
    }

    return items;
  }

  /**
   * Header row: type stays null, icon 0 and isVisible false, unlike rows from the other
   * constructor.
   */
  private DrawerItem(String title) {
    this.title = title;
  }

  private DrawerItem(int textID, int icon, DrawerType type) {
    this.title = ResourceRetrieve.getString(textID);
    this.icon = icon;
    this.isVisible = true;
    this.type = type;
  }

  public int getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }

  public boolean isChecked() {
    return isChecked;
  }

  public void setIcon(int icon) {
    this.icon = icon;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public DrawerType getType() {
    return type;
  }

  public void setType(DrawerType type) {
    this.type = type;
  }

  public void setChecked(boolean checked) {
    isChecked = checked;
  }

  public boolean isVisible() {
    return isVisible;
  }

  public void setIsVisible(boolean isVisible) {
    this.isVisible = isVisible;
  }

  public enum DrawerType {
    ACCOUNT,
    MY_VEHICLE,
    HELP,
    CAMPAIGN,
    ABOUT_US,
    CONTACT_US, MAP_DEBUG, MY_POINTS, SWITCH_NOTIFICATION, GAME_VIDEO, LEADER_BOARD,GAME_TUTORIAL,GAME_STORE
  }

}
