/*
 * Push payload read by Gson from JSON with the keys GameResultId, BidNumber, TenderNumber and
 * TypeID. The numeric TypeID string becomes a Type only when buildType is called, so getType
 * returns null until then. getGameResultInt gives a lenient numeric view of the game result id.
 */
package com.teltero.hwc.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("GameResultId")
    private String gameResultId;

    @SerializedName("BidNumber")
    private String bidNumber;


    @SerializedName("TenderNumber")
    private String tenderNumber;

    private Type type;


    @SerializedName("TypeID")
    private String typeId;

    /**
     * Each constant carries the numeric id matched against TypeID. Lookup compares ids, so the
     * declaration order does not matter.
     */
    public enum Type {
        NONE(0),
        TRANSPORTS(51),
        GOOD_MORNING(100),
        GAMEFICATION(101),
        APPROVAL(11),
        BID_APPROVED(12),
        UNLOAD_TENDER(48),
        DRIVER_UNLOAD_TENDER(50),
        NEW_TENDER(22),
        UPLOAD_PROFILE_DOCUMENT(107),
        PROFILE_DOCUMENT(106),
        DRIVER_ASSIGN(46)
        ;

        /**
         * Linear scan over all constants; an unknown id such as 999 falls back to NONE rather than
         * null.
         */
        public static Type fromId(int id) {
            for (Type notificationType : Type.values()) {
                if (notificationType.id == id) {
                    return notificationType;
                }
            }
            return NONE;
        }

        private int id;

        Type(int id) {
            this.id = id;
        }

    }

    public String getGameResultId() {
        return gameResultId;
    }

    public void setGameResultId(String gameResultId) {
        this.gameResultId = gameResultId;
    }

    /**
     * Returns 0 when gameResultId is null or not a valid int: "abc" gives 0 and "42" gives 42.
     */
    public int getGameResultInt() {

        int gameResultInt = 0;

        try {
            gameResultInt = Integer.parseInt(gameResultId);
        } catch (Exception e) {


        }

        return gameResultInt;
    }

    public String getBidNumber() {
        return bidNumber;
    }

    public void setBidNumber(String bidNumber) {
        this.bidNumber = bidNumber;
    }

    public String getTenderNumber() {
        return tenderNumber;
    }

    public void setTenderNumber(String tenderNumber) {
        this.tenderNumber = tenderNumber;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Leaves type untouched when typeId is null or empty. A non-numeric typeId makes
     * Integer.parseInt throw NumberFormatException out of this method.
     */
    public void buildType() {

        if (!TextUtils.isEmpty(typeId)) {

            type = Type.fromId(Integer.parseInt(typeId));

        }

    }

    public Type getType() {


        return type;
    }
}
