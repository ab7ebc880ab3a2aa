/*
 * Deep-link target: a TYPE, two query strings, and a billing-info flag that defaults to false.
 */
package com.teltero.hwc.model;

public class DeepLink {

  public TYPE type;
  public boolean isBillingInfoDirect = false;
  public String queryDeepLink;
  public String queryIdDeepLink;

  public enum TYPE {
    TAX,
    TENDER_DETAIL,
    TENDERS
  }

}
