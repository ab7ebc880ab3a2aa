/*
 * Single no-argument refresh callback that an implementer runs when told to update.
 */
package com.teltero.hwc.interfaces;

public interface IUpdatable {
  void onUpdate();
}
