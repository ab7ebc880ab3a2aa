/*
 * Response holding district names as a list, null until assigned.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class GetDistrictsResponse {

  public ArrayList<String> Districts;

}
