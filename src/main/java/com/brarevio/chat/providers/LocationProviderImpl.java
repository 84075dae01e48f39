package com.brarevio.chat.providers;

import io.rong.imkit.RongIM;

/**
 * Location messages for the IM kit; the app sends none.
 */
public class LocationProviderImpl implements RongIM.LocationProvider {
    private static LocationProviderImpl instance;

    public static LocationProviderImpl getInstance() {
        if (instance == null) {
            instance = new LocationProviderImpl();
        }
        return instance;
    }
}
