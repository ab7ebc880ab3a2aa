/*
 * Package-private serializable entry in Score's detail list: a score, a card id, a user id and a
 * notify flag.
 */
package com.teltero.hwc.model;

import java.io.Serializable;

class ScoreDetails implements Serializable{

    public Double Score;
    public Integer CardId;
    public Long UserId;
    public boolean IsNotify;
}
