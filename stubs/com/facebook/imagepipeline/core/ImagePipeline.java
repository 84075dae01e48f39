// Stand-in for Fresco (com.facebook.fresco 1.13), which cannot start under Robolectric. Plain code
// with only the members this project calls: local images (file://, res://) are decoded with
// BitmapFactory, nothing is fetched over the network and nothing is cached.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Decodes file:// and res:/// images at once with BitmapFactory. Any other source (http and
 * https included) fails, as nothing is fetched over the network here.
 */
public class ImagePipeline {

    private final Context context;

    public ImagePipeline(Context context) {
        this.context = context;
    }

    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(ImageRequest imageRequest, Object callerContext) {
        Uri uri = imageRequest.getSourceUri();
        try {
            Bitmap bitmap = null;
            if ("file".equals(uri.getScheme())) {
                bitmap = BitmapFactory.decodeFile(uri.getPath());
            } else if ("res".equals(uri.getScheme())) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(uri.getLastPathSegment()));
            }
            if (bitmap == null) {
                return new FinishedDataSource<>(null, new IOException("Image not decodable without network: " + uri));
            }
            return new FinishedDataSource<>(CloseableReference.<CloseableImage>of(new CloseableStaticBitmap(bitmap)), null);
        } catch (RuntimeException e) {
            return new FinishedDataSource<>(null, e);
        }
    }

    /** Nothing to evict: no memory cache is kept. */
    public void evictFromMemoryCache(Uri uri) {
    }

    /** Nothing to evict: no disk cache is kept. */
    public void evictFromDiskCache(Uri uri) {
    }

    /** Nothing to clear: no cache is kept. */
    public void clearCaches() {
    }

    /** A data source whose result or failure is known when it is made. */
    private static class FinishedDataSource<T> implements DataSource<T> {

        private final T result;
        private final Throwable failureCause;

        FinishedDataSource(T result, Throwable failureCause) {
            this.result = result;
            this.failureCause = failureCause;
        }

        @Override
        public T getResult() {
            return result;
        }

        @Override
        public Throwable getFailureCause() {
            return failureCause;
        }

        @Override
        public void subscribe(final DataSubscriber<T> dataSubscriber, Executor executor) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (failureCause != null) {
                        dataSubscriber.onFailure(FinishedDataSource.this);
                    } else {
                        dataSubscriber.onNewResult(FinishedDataSource.this);
                    }
                }
            });
        }
    }
}
