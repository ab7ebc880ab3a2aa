/*
 * Response holding a list of Videos in a field named like its type.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class GetGameVideosResponse {

  public ArrayList<Videos> Videos;

}
