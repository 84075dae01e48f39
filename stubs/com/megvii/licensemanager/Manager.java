// Stand-in for the Megvii (Face++) liveness SDK's licence Manager (com.megvii.licensemanager): the
// SDK's licence server can't be reached here, so no licence is ever granted.
package com.megvii.licensemanager;

import android.content.Context;

/**
 * Fetches licences for the registered licence managers. The stand-in never obtains one: the
 * managers keep reporting no cached licence, so the liveness check refuses.
 */
public class Manager {
    private ILicenseManager licenseManager;

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager licenseManager) {
        this.licenseManager = licenseManager;
    }

    /** Asks the licence server for a licence for the device uuid; the stand-in is always refused. */
    public void takeLicenseFromNetwork(String uuid) {
    }
}
