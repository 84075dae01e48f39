// Stand-in for the Megvii (Face++) liveness SDK's ILicenseManager (com.megvii.licensemanager): the
// SDK is a device and licence service that can't be had here.
package com.megvii.licensemanager;

/**
 * A product licence the Manager fetches and caches.
 */
public interface ILicenseManager {
    /** Expiry time of the cached licence, or 0 when there is none. */
    long checkCachedLicense();
}
