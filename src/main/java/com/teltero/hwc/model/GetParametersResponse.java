package com.teltero.hwc.model;

/**
 * parameters response model
 */
public class GetParametersResponse {

  /**
   * Wraps the response's Parameters object, which is null until set.
   */
  public Parameters Parameters;

}
