/*
 * Holds Invoice and Dispatch as boxed Longs, so either may be null.
 */
package com.teltero.hwc.model;

public class DocumentTransportStatus {
  public Long Invoice;
  public Long Dispatch;
}
