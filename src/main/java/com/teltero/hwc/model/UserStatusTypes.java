/*
 * Maps numeric user status codes -2, -1, 1, 2 and 4 to constants, each carrying a string resource
 * for display.
 */
package com.teltero.hwc.model;

import com.teltero.hwc.R;

public enum UserStatusTypes {

    RED(-2, R.string.user_red),
    PASIF(-1, R.string.user_pasif),
    BEKLEYEN(1, R.string.user_bekleyen),
    AKTIF(2, R.string.user_aktif),
    ASKIDA(4, R.string.user_askida);

    int stringResource;
    int code;

    UserStatusTypes(int code, int stringResource) {
        this.code = code;
        this.stringResource = stringResource;
    }

    private int getCode() {
        return code;
    }

    public int getStringResource() {
        return stringResource;
    }

    /**
     * Scans the constants in order. Any code outside the five, such as 0 or 3, returns null.
     */
    public static UserStatusTypes fromValue(int code) {
        for (UserStatusTypes userStatusType : UserStatusTypes.values())
            if (userStatusType.getCode() == code)
                return userStatusType;
        return null;
    }

}
