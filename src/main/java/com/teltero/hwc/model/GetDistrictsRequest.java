/*
 * Holds only the constant _CITY_ with value "city"; the class has no fields.
 */
package com.teltero.hwc.model;

public class GetDistrictsRequest {

  public static final String _CITY_ = "city";

}
