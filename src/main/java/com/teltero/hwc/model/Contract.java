/*
 * List of strings that each subclass, such as BillingInfo, renders into one text via buildText.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public abstract class Contract extends ArrayList<String> {

  public abstract String buildText();

}
