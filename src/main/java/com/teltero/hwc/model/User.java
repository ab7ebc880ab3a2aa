/*
 * Holds a user's session and profile state as a Serializable bean: token, numeric user type,
 * names, plate, device id, phone, earnings text, several flags and a numeric status. Status is
 * kept twice, as the raw int and as a UserStatusTypes value that getUserStatus derives from the
 * int on first read and then caches. setStatus leaves that cached value untouched, so after a read
 * the two stay in step only if setUserStatus is called too. Availability is one field reached
 * through two setter names and read by isToggleOpen.
 */
package com.teltero.hwc.model;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -8773444683035711129L;

    private boolean forceVehicleUpdateForm;
    private String token;
    private int userType;
    private String firstName;
    private String lastName;
    private String licensePlate;
    private String nativeDeviceId;
    private String phoneNumber;
    /**
     * Earnings are kept as text and never parsed here.
     */
    private String totalEarnings;
    private boolean isPrivacyPolicyAccepted;
    private boolean isVehicleFormCompleted;
    private boolean userAvailability;
    private boolean recieveNotification;
    private int Status;
    private UserStatusTypes userStatus;
    private String email;

    public String getFirstName() {
        return firstName;
    }


    public String getLastName() {
        return lastName;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getNativeDeviceId() {
        return nativeDeviceId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getStatus() {
        return Status;
    }

    public String getToken() {
        return token;
    }

    public String getTotalEarnings() {
        return totalEarnings;
    }

    public UserStatusTypes getUserStatus() {
        // Lazy lookup: Status 2 yields AKTIF and is cached. An unknown code such as 3 yields null,
        // which is not cached, so each later call repeats the lookup.
        if (userStatus == null) {
            userStatus = UserStatusTypes.fromValue(this.Status);
        }
        return userStatus;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Converts the stored code on every call: 1 gives COMPANY, 2 gives DRIVER, and any other value
     * gives null.
     */
    public UserType getUserTypeObj() {
        return UserType.fromValue(userType);
    }

    public boolean hasToken() {
        // Both null and the empty string count as no token.
        return token != null && token.length() > 0;
    }

    public boolean isForceVehicleUpdateForm() {
        return forceVehicleUpdateForm;
    }


    public boolean isPrivacyPolicyAccepted() {
        return isPrivacyPolicyAccepted;
    }

    public boolean isRecieveNotification() {
        return recieveNotification;
    }

    public boolean isToggleOpen() {
        // Reads the same field that setToggleOpen and setUserAvailability write.
        return userAvailability;
    }

    public boolean isVehicleFormCompleted() {
        return isVehicleFormCompleted;
    }


    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setForceVehicleUpdateForm(boolean forceVehicleUpdateForm) {
        this.forceVehicleUpdateForm = forceVehicleUpdateForm;
    }

    public void setIsVehicleFormCompleted(boolean value) {
        this.isVehicleFormCompleted = value;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setNativeDeviceId(String nativeDeviceId) {
        this.nativeDeviceId = nativeDeviceId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPrivacyPolicyAccepted(boolean privacyPolicyAccepted) {
        this.isPrivacyPolicyAccepted = privacyPolicyAccepted;
    }

    public void setRecieveNotification(boolean recieveNotification) {
        this.recieveNotification = recieveNotification;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public void setToggleOpen(boolean toggleOption) {
        this.userAvailability = toggleOption;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotalEarnings(String totalEarnings) {
        this.totalEarnings = totalEarnings;
    }


    public void setUserAvailability(boolean availability) {
        // Same effect as setToggleOpen, since both write userAvailability.
        this.userAvailability = availability;
    }

    public void setUserStatus(UserStatusTypes userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
