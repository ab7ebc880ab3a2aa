/*
 * Plain mutable holder of company name, tax number, tax office and address.
 */
package com.teltero.hwc.model;

public class InvoiceDetails {

  public String companyName;
  public String taxNumber;
  public String taxOffice;
  public String address;
}
