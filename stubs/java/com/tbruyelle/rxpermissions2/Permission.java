// Stand-in for com.tbruyelle.rxpermissions2.Permission (RxPermissions): not served by any registry here; only the members this app calls.
package com.tbruyelle.rxpermissions2;

/**
 * The answer for one permission, as emitted by RxPermissions.requestEach.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
