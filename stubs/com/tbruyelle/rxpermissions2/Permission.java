/*
 * Stand-in for Permission of RxPermissions (not served by any registry here), written from the app's
 * calls: the answer to one permission request (for requestEachCombined: all the permissions asked for,
 * name joined with ", ", granted only if all were granted).
 */
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;
    /** Not granted, and Android would still show the request again (not "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * Package-private here; the library's constructor is public.
     */
    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
