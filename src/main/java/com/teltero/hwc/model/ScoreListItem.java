/*
 * One row of a score list, with avatar link, score text and user name.
 */
package com.teltero.hwc.model;

public  class ScoreListItem{

    public String AvatarLink;
    public String Score;
    public String UserFullName;
    /**
     * transient keeps Index out of Java serialization, and Gson also skips it by default.
     */
    public transient int Index;
}
