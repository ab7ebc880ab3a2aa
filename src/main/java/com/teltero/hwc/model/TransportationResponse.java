/*
 * Holds a public list of TenderResponse items, null until assigned.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class TransportationResponse {

	public ArrayList<TenderResponse> Items;
	
	public TransportationResponse() {
		
	}
	
}
