/*
 * Listener that AdvertManager.reset notifies once, then drops.
 */
package xin.jmspace.coworking.manager.advert;

public interface AdvertCallback {
    void onAdvertFinished();
}
