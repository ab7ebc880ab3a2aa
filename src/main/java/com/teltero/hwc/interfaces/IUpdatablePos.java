/*
 * Refresh callback that carries an int position, the positional twin of IUpdatable.
 */
package com.teltero.hwc.interfaces;

public interface IUpdatablePos {
  void onUpdate(int pos);
}
