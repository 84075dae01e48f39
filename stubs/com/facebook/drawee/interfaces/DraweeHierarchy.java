// Stand-in for Fresco (com.facebook.fresco 1.13), which cannot start under Robolectric. Plain code
// with only the members this project calls: local images (file://, res://) are decoded with
// BitmapFactory, nothing is fetched over the network and nothing is cached.
package com.facebook.drawee.interfaces;

import android.graphics.drawable.Drawable;

/** What a view shows for its controller: the placeholder, the image or the failure image. */
public interface DraweeHierarchy {

    Drawable getTopLevelDrawable();

    void setImage(Drawable drawable);

    void setFailure(Throwable throwable);

    void reset();
}
