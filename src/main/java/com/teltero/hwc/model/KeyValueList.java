/*
 * A list of KeyValue pairs with a lookup that returns the first pair whose key equals a given
 * string, together with its index.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class KeyValueList extends ArrayList<KeyValue> {
    /**
     * Compares the argument to each key, skipping null keys, and returns null when nothing
     * matches; e.g. keys [a, b] with input "b" give position 1.
     */
    public KeyValuePosition findByValue(String value){
        int position=0;
        for(KeyValue keyValue : this){
            if(keyValue.getKey()!=null && keyValue.getKey().equals(value)){
                KeyValuePosition keyValuePosition=new KeyValuePosition();
                keyValuePosition.key=keyValue.getKey();
                keyValuePosition.value=keyValue.getValue();
                keyValuePosition.position=position;
                return keyValuePosition;
            }
            position++;
        }
        return null;
    }
}
