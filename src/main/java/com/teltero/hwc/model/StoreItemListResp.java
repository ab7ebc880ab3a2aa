/*
 * Wraps a public list of StoreItem entries, null until assigned.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class StoreItemListResp {
	public ArrayList<StoreItem> Items;
}
