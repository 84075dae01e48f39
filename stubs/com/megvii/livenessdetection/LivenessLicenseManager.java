// Stand-in for the Megvii (Face++) liveness SDK's LivenessLicenseManager
// (com.megvii.livenessdetection): the SDK's licence can't be had here.
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

/**
 * The liveness detector's licence. The stand-in never holds one.
 */
public class LivenessLicenseManager implements ILicenseManager {

    public LivenessLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}
