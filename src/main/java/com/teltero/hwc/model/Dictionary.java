/*
 * Serializable pair of a string Key and string Value, both public and mutable.
 */
package com.teltero.hwc.model;

import java.io.Serializable;

public class Dictionary implements Serializable {

  public String Key;
  public String Value;
}
