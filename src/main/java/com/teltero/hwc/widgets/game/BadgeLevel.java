/*
 * Maps the five badge levels to the numbers 1 to 5. fromValue scans them in order and returns null
 * for any other number, such as -1.
 */
package com.teltero.hwc.widgets.game;

enum BadgeLevel {

    ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

    Integer level;

    BadgeLevel(Integer level) {
        this.level = level;
    }


    public static BadgeLevel fromValue(int v) {
        for (BadgeLevel c : BadgeLevel.values()) {
            if (c.getLevel() == v) {
                return c;
            }
        }
        return null;
    }

    public int getLevel() { return level;  }

}
