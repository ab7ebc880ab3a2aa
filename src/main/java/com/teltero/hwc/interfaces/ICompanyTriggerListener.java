/*
 * Callbacks a company screen fires for tender and transportation navigation, plus header title
 * updates.
 */
package com.teltero.hwc.interfaces;

public interface ICompanyTriggerListener {

  void onTriggerTenders();

  void onTriggerCreateTenders();

  void onTriggerMyTransportation();

  void setHeader(String title);
}
