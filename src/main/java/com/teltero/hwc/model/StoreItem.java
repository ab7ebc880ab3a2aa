/*
 * Holds a store item's fields; getFormattedScore rounds ItemScore to a whole number with grouping,
 * e.g. 12345.6 gives "12,346 Puan" in an English locale.
 */
package com.teltero.hwc.model;

public class StoreItem {	
	public int   Id;
	public String   ItemLink;
	public String   ItemName;
	public boolean  IsActive;
	public Integer  Stock;
	public Integer  Remaining;
	private Double ItemScore;

	public String getFormattedScore() {
		return String.format("%1$,.0f Puan", ItemScore);
	}
}
