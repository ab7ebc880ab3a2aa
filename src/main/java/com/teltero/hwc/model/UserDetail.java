/*
 * A Parcelable holder of fifteen string profile and company fields, so it can be passed between
 * Android components. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. Parcel strings carry no names, so any added, removed or
 * reordered field must change identically in both places, or values land in the wrong fields.
 * There are no setters: the no-arg constructor leaves every field null, and the parcel constructor
 * fills them.
 */
package com.teltero.hwc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetail implements Parcelable {
	
	private String firstName;
	private String lastName;
	private String mobilePhone;
	private String totalEarnings;
	private String licensePlate;
	private String status;
	private String companyName;
	private String email;
	private String taxNumber;
	private String taxOffice;
	private String companyAddress;
	private String billingAddress;
	private String companyFaxNumber;
	private String companyPhoneNumber;
	private String serviceNumber;

	public UserDetail() {
	}
	
	/**
	 * Reads in exactly the order writeToParcel writes. A field written as null comes back as null.
	 */
	protected UserDetail(Parcel in) {
		firstName = in.readString();
		lastName = in.readString();
		mobilePhone = in.readString();
		totalEarnings = in.readString();
		licensePlate = in.readString();
		status = in.readString();
		companyName = in.readString();
		email = in.readString();
		taxNumber = in.readString();
		taxOffice = in.readString();
		companyAddress = in.readString();
		billingAddress = in.readString();
		companyFaxNumber = in.readString();
		companyPhoneNumber = in.readString();
		serviceNumber = in.readString();
	}	

	@Override
	public int describeContents() {
		// Zero tells Android the parcel holds no file descriptors.
		return 0;
	}
	
	public String getBillingAdress() {
		return billingAddress;
	}
	
	public String getCompanyAddress() {
		return companyAddress;
	}
	
	public String getCompanyFaxNumber() {
		return companyFaxNumber;
	}
	
	public String getCompanyName() {
		return companyName;
	}
	
	public String getCompanyPhoneNumber() {
		return companyPhoneNumber;
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getFirstName() {
		return firstName;
	}
	
	public String getLastName() {
		return lastName;
	}
	
	public String getLicensePlate() {
		return licensePlate;
	}
	
	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getServiceNumber() {
		return serviceNumber;
	}

	public String getStatus() {
		return status;
	}

	public String getTaxNumber() {
		return taxNumber;
	}

	public String getTaxOffice() {
		return taxOffice;
	}

	public String getTotalEarnings() {
		return totalEarnings;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeString(mobilePhone);
		dest.writeString(totalEarnings);
		dest.writeString(licensePlate);
		dest.writeString(status);
		dest.writeString(companyName);
		dest.writeString(email);
		dest.writeString(taxNumber);
		dest.writeString(taxOffice);
		dest.writeString(companyAddress);
		dest.writeString(billingAddress);
		dest.writeString(companyFaxNumber);
		dest.writeString(companyPhoneNumber);
		dest.writeString(serviceNumber);
	}
	
	/**
	 * Android finds this factory by the exact name CREATOR to rebuild instances. newArray only
	 * allocates an empty typed array.
	 */
	public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };
	
}
