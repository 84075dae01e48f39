package com.brarevio.loginpersonal.ui.login.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A decoded image together with the rotation (degrees) its EXIF data asks for; getBitmap gives
 * the image turned upright.
 */
public class RotateBitmap {
    private Bitmap bitmap;

    public RotateBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        if (bitmap != null && rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (this.bitmap != bitmap) {
                bitmap.recycle();
            }
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
