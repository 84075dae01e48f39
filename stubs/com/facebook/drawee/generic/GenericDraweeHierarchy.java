// Stand-in for Fresco (com.facebook.fresco 1.13), which cannot start under Robolectric. Plain code
// with only the members this project calls: local images (file://, res://) are decoded with
// BitmapFactory, nothing is fetched over the network and nothing is cached.
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import com.facebook.drawee.interfaces.DraweeHierarchy;

/**
 * Shows the placeholder until an image is set, then the image; on failure the failure image (or
 * the placeholder when there is none). The view draws the top-level drawable, whose content
 * changes with that state.
 */
public class GenericDraweeHierarchy implements DraweeHierarchy {

    private final DrawableWrapper topLevelDrawable = new DrawableWrapper(null) {
    };
    private Drawable placeholderImage;
    private Drawable failureImage;
    private RoundingParams roundingParams;
    private boolean imageSet;
    private boolean failed;

    public void setPlaceholderImage(Drawable drawable) {
        placeholderImage = drawable;
        if (!imageSet && !failed) {
            topLevelDrawable.setDrawable(drawable);
        }
    }

    public void setFailureImage(Drawable drawable) {
        failureImage = drawable;
        if (failed) {
            topLevelDrawable.setDrawable(drawable);
        }
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
    }

    @Override
    public Drawable getTopLevelDrawable() {
        return topLevelDrawable;
    }

    @Override
    public void setImage(Drawable drawable) {
        imageSet = true;
        failed = false;
        topLevelDrawable.setDrawable(drawable);
    }

    @Override
    public void setFailure(Throwable throwable) {
        imageSet = false;
        failed = true;
        topLevelDrawable.setDrawable(failureImage != null ? failureImage : placeholderImage);
    }

    @Override
    public void reset() {
        imageSet = false;
        failed = false;
        topLevelDrawable.setDrawable(placeholderImage);
    }
}
