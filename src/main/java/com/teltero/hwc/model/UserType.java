/*
 * Maps account type codes to constants with display string resources: 1 is COMPANY and 2 is
 * DRIVER. containsValue and fromValue both scan the constants linearly. fromValue returns null for
 * any other code, so containsValue lets a caller test a code before converting it.
 */
package com.teltero.hwc.model;

import com.teltero.hwc.R;

public enum UserType {

    COMPANY(1, R.string.type_company),
    DRIVER(2, R.string.type_driver);

    private int type;
    int stringResource;

    UserType(int type, int stringResource) {
        this.type = type;
        this.stringResource = stringResource;
    }

    public static boolean containsValue(int typeValue) {
        for (UserType type : UserType.values()) {
            if (type.getType() == typeValue) {
                return true;
            }
        }
        return false;
    }

    public static UserType fromValue(int typeValue) {
        for (UserType type : UserType.values())
            if (type.getType() == typeValue)
                return type;
        return null;
    }

    private int getType() {
        return type;
    }
}
