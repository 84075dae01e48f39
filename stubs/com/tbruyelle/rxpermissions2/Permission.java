// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.Permission): one permission and whether
// it is granted. This is a stand-in, not the real library.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
