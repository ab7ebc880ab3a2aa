/*
 * Holds a map from string keys to boolean flags, created empty in the constructor so callers can
 * add entries without a null check.
 */
package com.teltero.hwc.model;

import java.util.HashMap;

public class PushIntent {
    public HashMap<String,Boolean> pushMap;

    public PushIntent(){
        pushMap=new HashMap<>();
    }
}
