/*
 * Lists the screen identifiers; GAME_VIDEO is the only one.
 */
package com.teltero.hwc.base;

public enum Screens {

    GAME_VIDEO
}
