/*
 * Response holding a list of Tutorial items in a field named like its type.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class GetTutorialResp {

  public ArrayList<Tutorial> Tutorial;

}
