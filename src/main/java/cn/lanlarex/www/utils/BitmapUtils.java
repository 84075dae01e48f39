package cn.lanlarex.www.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.provider.MediaStore;

/**
 * Bitmap helpers: decoding, scaling down, rounding corners and saving to the gallery.
 */
public class BitmapUtils {

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Scales the bitmap down so that its longer side is at most {@code maxSize} pixels. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSize) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** A copy of the bitmap with its corners rounded by {@code radius} pixels. */
    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /** Adds the bitmap to the device's picture gallery. */
    public static void saveToGallery(Context context, Bitmap bitmap) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
    }
}
