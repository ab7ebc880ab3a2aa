/*
 * Base for tender models that records read tender numbers in a map saved in preferences under
 * _PREF_NEAREST_READ_MAP, and mirrors that in an in-memory isRead flag. Subclasses supply
 * tenderNumber(), which must parse as a long.
 */
package com.teltero.hwc.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.teltero.hwc.interfaces.PrefKeys;
import com.teltero.hwc.interfaces.Readable;
import com.teltero.hwc.tools.managers.SharedPreferencesUtil;

import java.util.HashMap;

abstract class BaseModel implements Readable {

  private boolean isRead;

  public boolean isRead() {
    return isRead;
  }

  public void isRead(boolean isRead) {
    this.isRead = isRead;
  }

  @Override
  @SuppressLint("UseSparseArrays")
  public void setRead(Context context) {
    // A null or non-numeric tender number throws NumberFormatException here, before anything is
    // loaded or saved.
    Long tenderNumber = Long.parseLong(tenderNumber());
    TenderReadModel tenderReadModel = new SharedPreferencesUtil(context).loadObject(PrefKeys._PREF_NEAREST_READ_MAP, TenderReadModel.class);

    // Starts a fresh map when nothing is stored yet; marking the same number twice just overwrites
    // true.
    if (tenderReadModel == null || tenderReadModel.tenderReadMap == null) {
      tenderReadModel = new TenderReadModel();
      tenderReadModel.tenderReadMap = new HashMap<>();
    }

    tenderReadModel.tenderReadMap.put(tenderNumber, true);
    isRead(true);
    new SharedPreferencesUtil(context).saveObject(PrefKeys._PREF_NEAREST_READ_MAP, tenderReadModel);
  }
}
