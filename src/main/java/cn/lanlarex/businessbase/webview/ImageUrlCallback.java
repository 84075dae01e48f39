package cn.lanlarex.businessbase.webview;

/**
 * Receives the images and the description a web page offers for sharing.
 */
public interface ImageUrlCallback {

    void onLoaded(String[] imageUrls, String desc);
}
