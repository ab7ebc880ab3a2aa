/*
 * Contract for models whose read state is recorded: setRead stores the id that tenderNumber
 * returns.
 */
package com.teltero.hwc.interfaces;

import android.content.Context;

public interface Readable {

  String tenderNumber();

  void setRead(Context context);
}
