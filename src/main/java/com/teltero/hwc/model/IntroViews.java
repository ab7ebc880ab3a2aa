/*
 * String keys naming the intro views for near loads, tenders and active transports.
 */
package com.teltero.hwc.model;

public interface IntroViews {

  String NEAR_LOADS = "near_loads";
  String TENDERS = "tenders_load";
  String TRANSPORTS ="transports_active";

}
