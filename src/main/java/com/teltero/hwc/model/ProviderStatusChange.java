/*
 * Object with no fields; its constructor takes an availability flag but keeps nothing.
 */
package com.teltero.hwc.model;

public class ProviderStatusChange {

    public ProviderStatusChange(boolean available) {
    }
}
