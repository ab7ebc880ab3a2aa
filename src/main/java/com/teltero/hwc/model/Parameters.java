/*
 * Configuration payload holding key-value dictionaries, lists of vehicle types and cities, text
 * blocks and nested invoice and update details. isNeedUpdate is the only logic, comparing the
 * reported androidVersion with a fixed code.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class Parameters {

    public String InformationRequestForm;
    public ArrayList<KeyValue> VehicleDictionary;
    public ArrayList<KeyValue> TenderVehicleDictionary;
    public ArrayList<KeyValue> TenderTrailerDictionary;
    public ArrayList<KeyValue> TrailerDictionary;
    public ArrayList<String> VehicleTypes;
    public ArrayList<String> Cities;
    public String MottoProfile;
    public String MottoStore;
    public String PersonalDataProcessingPolicy;
    public String OpenConsentStatement;
    public String TransportScoreMotto;
    public String TransportScoreMessage;
    public String serviceNumber;
    public InvoiceDetails invoiceDetails;
    public ForceUpdateMessage forceUpdateMessage;
    public int defaultRegistrationKey;
    boolean videoTutorialEnabled;
    private int androidVersion;
    private String UnauthorizedRequestMessage;

    public String getUnauthorizedRequestMessage() {
        return UnauthorizedRequestMessage;
    }

    // True when the server reports a newer Android version code than this build
    public boolean isNeedUpdate(){
        // The comparison is strict: an androidVersion equal to 1810090942 returns false. The
        // default of 0, when no value was set, also returns false.
        if(androidVersion > 1810090942){
            return true;
        }else{
            return false;
        }
    }
}
