// Stand-in for Fresco (com.facebook.fresco 1.13), which cannot start under Robolectric. Plain code
// with only the members this project calls: local images (file://, res://) are decoded with
// BitmapFactory, nothing is fetched over the network and nothing is cached.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {

    private ImageRequest[] imageRequests = new ImageRequest[0];
    private ControllerListener<? super ImageInfo> controllerListener;

    /** A null uri builds a controller that shows the placeholder only. */
    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        imageRequests = uri == null ? new ImageRequest[0] : new ImageRequest[]{ImageRequest.fromUri(uri)};
        return this;
    }

    /** The requests are tried in order; the first one that decodes is shown. */
    public PipelineDraweeControllerBuilder setFirstAvailableImageRequests(ImageRequest[] requests) {
        imageRequests = requests;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> listener) {
        controllerListener = listener;
        return this;
    }

    /** Animated images are not decoded here, so there is nothing to play. */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        return this;
    }

    /** A new controller is always built; the old one is not reused. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    public AbstractDraweeController build() {
        return new AbstractDraweeController(imageRequests, controllerListener);
    }
}
