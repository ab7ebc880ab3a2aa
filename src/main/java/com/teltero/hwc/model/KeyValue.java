package com.teltero.hwc.model;

/**
 * A Key and Value pair, as the server's dictionaries, dimensions and validation errors send it.
 */
public class KeyValue {

    private String Key;
    private String Value;

    public KeyValue() {
    }

    /**
     * A row with only a shown text and no key, such as a spinner's placeholder row.
     */
    public KeyValue(String value) {
        Value = value;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
