/*
 * Builds a transportation list request from a session code and either a page or a flag.
 */
package com.teltero.hwc.model;

public class TransportationRequest {

	private String page;
	private String SessionCode;
	private String transportStatus;

	public TransportationRequest(String sessionCode, String _page) {
		this.SessionCode = sessionCode;
		this.page = _page;
	}
	
	public TransportationRequest(String sessionCode,
			boolean value) {

		this.SessionCode = sessionCode;

		// With false, page stays null; in both cases transportStatus becomes "true", while the
		// other constructor leaves it null.
		if (value)
			this.page = "1";

		activeTransportation();

	}

	private void activeTransportation() {
		transportStatus = "true";
	}

}
