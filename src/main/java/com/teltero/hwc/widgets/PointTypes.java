/*
 * Point display types, each tied to a fixed integer id.
 */
package com.teltero.hwc.widgets;

public enum PointTypes {
    HORIZONTAL_SMALL(0), HORIZONTAL_MEDIUM(1), HORIZONTAL_BIG(2), HORIZONTAL_LEADER(3), HORIZONTAL_STORE(4);

    private final int id;

    private PointTypes(int id) {
        this.id = id;
    }

    public int getValue() {
        return id;
    }

    /**
     * Scans all values: fromId(3) returns HORIZONTAL_LEADER, while an id outside 0 to 4 throws
     * IllegalArgumentException.
     */
    public static PointTypes fromId(int id) {
        for (PointTypes type : values()) {
            if (type.getValue() == id) {
                return type;
            }
        }

        throw new IllegalArgumentException();
    }
}
