// Stand-in for Fresco (com.facebook.fresco 1.13), which cannot start under Robolectric. Plain code
// with only the members this project calls: local images (file://, res://) are decoded with
// BitmapFactory, nothing is fetched over the network and nothing is cached.
package com.facebook.drawee.interfaces;

public interface DraweeController {

    void setHierarchy(DraweeHierarchy hierarchy);

    /** Called by the view that shows this controller's image. */
    void onAttach();
}
