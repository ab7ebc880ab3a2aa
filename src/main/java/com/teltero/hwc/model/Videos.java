/*
 * Serializable record of one video card: image and video links, description, card id and watched
 * flag.
 */
package com.teltero.hwc.model;

import java.io.Serializable;

public class Videos implements Serializable {
    public String ImageLink;
    public String VideoLink;
    public String Description;
    public int CardId;
    public boolean IsWatched;
}
