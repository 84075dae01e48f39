// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.WebpageObject): a link with its title,
// description and thumbnail. This is a stand-in, not the real SDK.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        this.thumbImage = bitmap;
    }
}
