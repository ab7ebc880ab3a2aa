/*
 * Holds one map from long keys to Boolean flags, null until assigned.
 */
package com.teltero.hwc.model;

import java.util.HashMap;

public class TenderReadModel {

	public HashMap<Long, Boolean> tenderReadMap;

}
