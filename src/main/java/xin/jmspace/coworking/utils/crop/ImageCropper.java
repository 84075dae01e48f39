package xin.jmspace.coworking.utils.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import xin.jmspace.coworking.ui.personal.activity.EditPhotoActivity;

/**
 * Builder that starts the crop screen (EditPhotoActivity) for request code 6709. The screen
 * answers RESULT_OK with the output Uri, or 404 with the error under "error".
 */
public class ImageCropper {
    public static final int REQUEST_CROP = 6709;

    private final Intent cropIntent;

    private ImageCropper(Uri source, Uri destination) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    /**
     * The crop frame of EditPhotoActivity is always square, so this adds nothing to the request.
     */
    public ImageCropper asSquare() {
        return this;
    }

    public ImageCropper withMaxSize(int width, int height) {
        cropIntent.putExtra("max_x", width);
        cropIntent.putExtra("max_y", height);
        return this;
    }

    public ImageCropper withTitle(String title) {
        cropIntent.putExtra("title", title);
        return this;
    }

    public void start(Activity activity) {
        cropIntent.setClass(activity, EditPhotoActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra("error");
    }
}
