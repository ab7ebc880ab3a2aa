package com.teltero.hwc.model;

/**
 * Response model object for track information
 */

public class TrackResponse {

	private String LocalId;

	/**
	 * Object 'Id' property is {@link String} so parse Integer value
	 * @return Integer localId value, if not parsable return -1
	 */
	public Integer getLocalIdInt() {

		// A null, non-numeric (for example "12a") or out-of-range LocalId gives -1.
		try {
			return Integer.parseInt(LocalId);
		} catch (Exception exception) {
			return -1;
		}
	}

}
