// STAND-IN for com.tbruyelle:rxpermissions 0.10.x (not served here): the result for one permission.
package com.tbruyelle.rxpermissions2;

/** A permission's name, whether it is granted, and whether the app should explain it first. */
public class Permission {
    /**
     * No equals or hashCode here; the library's Permission compares name and both flags.
     */
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
