// Stand-in for Fresco (com.facebook.fresco 1.13), which cannot start under Robolectric. Plain code
// with only the members this project calls: local images (file://, res://) are decoded with
// BitmapFactory, nothing is fetched over the network and nothing is cached.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequestBuilder {

    private final Uri sourceUri;

    private ImageRequestBuilder(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    /** Images are decoded whole here, so there is no progressive rendering to turn on. */
    public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) {
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(sourceUri);
    }
}
