/*
 * Adds only a constructor that calls BaseUserAgreementResponse's no-argument constructor.
 */
package com.teltero.hwc.model;

public class TransportationAgreementResponseResponse extends
		BaseUserAgreementResponse {

	public TransportationAgreementResponseResponse() {
		super();
		
	}
	
}
