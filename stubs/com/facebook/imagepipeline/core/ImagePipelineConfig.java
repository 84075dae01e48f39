// Stand-in for Fresco (com.facebook.fresco 1.13), which cannot start under Robolectric. Plain code
// with only the members this project calls: local images (file://, res://) are decoded with
// BitmapFactory, nothing is fetched over the network and nothing is cached.
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {

    private final Context context;

    private ImagePipelineConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(context);
        }
    }
}
