/*
 * Vehicle data; FavoriteCities starts empty and is transient, so serializers honouring that
 * modifier skip it.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class GetVehicleResponse {

  public String LicenseCode;

  public String VehicleType;
  public String TrailerType;

  public transient ArrayList<String> FavoriteCities = new ArrayList<>();
}
