package cn.lanlarex.www.utils.imageloader;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

/**
 * Shows images in a UWImageView and builds the URLs of resized server images.
 */
public class ImageLoader {

    /** Pixel size in which small images such as head images are requested. */
    public static final int DEFAULT_SIZE = 200;

    /**
     * The URL of the image scaled and cropped to width x height pixels by the image server
     * ("imageView2/1" processing). An empty URL is returned unchanged.
     */
    public static String getResizedUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "imageView2/1/w/" + width + "/h/" + height;
    }

    public static void display(UWImageView view, String url) {
        display(view.getContext(), view, url);
    }

    public static void display(Context context, UWImageView view, String url) {
        display(context, view, url, 0, 0);
    }

    /** Resource 0 leaves the placeholder or failure image as it is. */
    public static void display(Context context, UWImageView view, String url, int placeholderRes, int failureRes) {
        display(context, view, url, placeholderRes, failureRes, 0);
    }

    public static void display(Context context, UWImageView view, String url, int placeholderRes, int failureRes,
                               float cornerRadius) {
        display(context, view, url, placeholderRes, failureRes, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

    /** Corner radii in pixels, clockwise from top-left; all 0 means square corners. */
    public static void display(Context context, UWImageView view, String url, int placeholderRes, int failureRes,
                               float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (placeholderRes != 0) {
            hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, placeholderRes));
        }
        if (failureRes != 0) {
            hierarchy.setFailureImage(ContextCompat.getDrawable(context, failureRes));
        }
        boolean rounded = topLeft > 0 || topRight > 0 || bottomRight > 0 || bottomLeft > 0;
        hierarchy.setRoundingParams(rounded ? new RoundingParams().setCornersRadii(topLeft, topRight, bottomRight, bottomLeft) : null);
        view.setImageURI(url);
    }
}
