// Stand-in for Fresco (com.facebook.fresco 1.13), which cannot start under Robolectric. Plain code
// with only the members this project calls: local images (file://, res://) are decoded with
// BitmapFactory, nothing is fetched over the network and nothing is cached.
package com.facebook.drawee.controller;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Loads its image when attached to a view: the first request that decodes is shown and reported
 * to the listener as a CloseableStaticBitmap; when none decodes, the failure is shown and reported.
 */
public class AbstractDraweeController implements DraweeController {

    private final String id = Integer.toHexString(System.identityHashCode(this));
    private final ImageRequest[] imageRequests;
    private final ControllerListener<? super ImageInfo> controllerListener;
    private DraweeHierarchy hierarchy;

    public AbstractDraweeController(ImageRequest[] imageRequests, ControllerListener<? super ImageInfo> controllerListener) {
        this.imageRequests = imageRequests;
        this.controllerListener = controllerListener;
    }

    @Override
    public void setHierarchy(DraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
    }

    @Override
    public void onAttach() {
        if (hierarchy != null) {
            hierarchy.reset();
        }
        if (imageRequests.length > 0) {
            fetch(0);
        }
    }

    private void fetch(final int index) {
        Fresco.getImagePipeline().fetchDecodedImage(imageRequests[index], this).subscribe(
                new DataSubscriber<CloseableReference<CloseableImage>>() {
                    @Override
                    public void onNewResult(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        CloseableImage image = dataSource.getResult().get();
                        if (hierarchy != null) {
                            hierarchy.setImage(new BitmapDrawable(Resources.getSystem(),
                                    ((CloseableStaticBitmap) image).getUnderlyingBitmap()));
                        }
                        if (controllerListener != null) {
                            controllerListener.onFinalImageSet(id, image, null);
                        }
                    }

                    @Override
                    public void onFailure(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        if (index + 1 < imageRequests.length) {
                            fetch(index + 1);
                            return;
                        }
                        if (hierarchy != null) {
                            hierarchy.setFailure(dataSource.getFailureCause());
                        }
                        if (controllerListener != null) {
                            controllerListener.onFailure(id, dataSource.getFailureCause());
                        }
                    }
                }, CallerThreadExecutor.getInstance());
    }
}
