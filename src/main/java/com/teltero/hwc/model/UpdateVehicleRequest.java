/*
 * Carries trailer type, license code and vehicle type as public Strings, null until assigned.
 */
package com.teltero.hwc.model;

public class UpdateVehicleRequest {

	public String trailerType;
	public String licenseCode;
	public String vehicleType;

	public UpdateVehicleRequest() {
	}

}
