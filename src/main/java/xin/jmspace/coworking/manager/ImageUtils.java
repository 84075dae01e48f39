/*
 * Builds resized or compressed image urls by appending an imageView2 query. It also loads images
 * into Fresco drawee views in several ways: by plain uri, with placeholder and failure drawables,
 * with circle or per-corner rounding, or through a controller that can take a listener and a
 * smaller fallback image. The hierarchy loaders end by handing the url to the view, so the
 * settings made before that apply to the load.
 */
package xin.jmspace.coworking.manager;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import xin.jmspace.coworking.R;

public class ImageUtils {

    /**
     * Shared size defaults in pixels; they are public and not final, so any caller can change them
     * for everyone.
     */
    public static int thumbWidth = 300;
    public static int thumbHeight = 300;

    public static int largeSize = 600;

    private static String TAG = "UWImageProcessor";

    /**
     * 改变图片缩放之后的大小，尺寸是以像素计算
     *
     * @param url
     * @param width
     * @param height
     * @return
     */
    public static String resizeUrl(String url, int width, int height) {
        StringBuilder sb = new StringBuilder();
        if (url != null) {

            // The existing query is cut only when the url also contains the 7xp26u marker; any
            // other url is kept whole before the new query is appended.
            if (url.indexOf("?") != -1 && url.indexOf("7xp26u") != -1) {
                url = url.substring(0, url.indexOf("?"));
            }
            // Example: a.jpg with 300 and 300 gives a.jpg?imageView2/1/w/300/h/300, and a null url
            // gives an empty string.
            sb.append(url).append("?imageView2/1/w/").append(width).append("/h/").append(height);
        }
        return sb.toString();
    }

    /**
     * 压缩裁剪图片 不改变原始图片
     *
     * @param url
     * @param width
     * @param quality 质量
     * @return
     */
    public static String compressUrl(String url, int width, int quality) {
        StringBuilder sb = new StringBuilder();
        if (url != null) {

            if (url.indexOf("?") != -1 && url.indexOf("7xp26u") != -1) {
                url = url.substring(0, url.indexOf("?"));
            }
            // Example: a.jpg with width 600 and quality 80 gives a.jpg?imageView2/2/w/600/q/80.
            sb.append(url).append("?imageView2/2/w/").append(width).append("/q/").append(quality);
        }
        return sb.toString();
    }


    public static void loadImageWithPlaceholder(Context context, SimpleDraweeView view, String url, int defaultImg, int failImg) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        // Both ids are always resolved, so each must name a real drawable, unlike the zero checks
        // in the rounded loaders.
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(defaultImg));
        hierarchy.setFailureImage(context.getResources().getDrawable(failImg));
        view.setImageURI(url);
    }


    public static void loadImage(Context context, SimpleDraweeView view, String url) {
        // Loads the url with the view's current placeholder, failure and rounding settings.
        view.setImageURI(url);
    }


    public static void loadCircleImage(Context context, SimpleDraweeView view, String url, int defaultImg, int failImg, int borderColor) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (defaultImg != 0)
            hierarchy.setPlaceholderImage(context.getResources().getDrawable(defaultImg));
        // A zero id leaves that image unchanged.
        if (failImg != 0)
            hierarchy.setFailureImage(context.getResources().getDrawable(failImg));

        RoundingParams roundingParams = new RoundingParams();

        // The border colour always comes from order_layout_bg with width 2, and these rounding
        // params replace any the hierarchy had.
        roundingParams.setBorder(context.getResources().getColor(R.color.order_layout_bg), 2);
        roundingParams.setRoundAsCircle(true);

        hierarchy.setRoundingParams(roundingParams);

        view.setImageURI(url);
    }
    public static void loadRoundedImage(Context context, SimpleDraweeView view, String url, int defaultImg, int failImg,float topLeft,float topRight,float bottomRight,float bottomLeft) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (defaultImg != 0)
            hierarchy.setPlaceholderImage(context.getResources().getDrawable(defaultImg));
        // Same rule as loadCircleImage: a zero id leaves that image unchanged.
        if (failImg != 0)
            hierarchy.setFailureImage(context.getResources().getDrawable(failImg));

        RoundingParams roundingParams = new RoundingParams();

        roundingParams.setBorder(context.getResources().getColor(R.color.order_layout_bg), 2);
        // Radii are given clockwise from the top left, the order setCornersRadii takes them.
        roundingParams.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);

        hierarchy.setRoundingParams(roundingParams);

        view.setImageURI(url);
    }

    public static  void loadDraweeImage(DraweeView<GenericDraweeHierarchy> view, String url) {
        loadDraweeImageWithListener(view, url, null);
    }

    public static  void loadDraweeImageWithListener(DraweeView<GenericDraweeHierarchy> view, String url, ControllerListener controllerListener) {
        Uri uri = Uri.parse(url);
        PipelineDraweeControllerBuilder controllerBuilder = Fresco
                .newDraweeControllerBuilder().setUri(uri).setControllerListener(controllerListener);

        // Animated images play automatically; with a null view the built controller is simply
        // discarded.
        AbstractDraweeController controller = controllerBuilder.setAutoPlayAnimations(true).build();

        if (view != null) {
            view.setController(controller);
        }
    }

    /**
     * @param view
     * @param largeImage 图片原地址
     * @param smallImage 缩略图地址
     */

    public static  void loadDraweeImageWithFallback(DraweeView<GenericDraweeHierarchy> view, String largeImage, String smallImage, ControllerListener controllerListener) {
        Uri largeUri = Uri.parse(largeImage);
        Uri smallUri = Uri.parse(smallImage);

        ImageRequest imageRequest = ImageRequest.fromUri(largeUri);

        ImageRequest fallbackImageRequest = ImageRequest.fromUri(smallUri);

        // Fresco displays the first of these requests it can get, so the large image is preferred
        // over the thumbnail.
        ImageRequest[] imageRequests = {imageRequest, fallbackImageRequest};

        PipelineDraweeControllerBuilder controllerBuilder = Fresco
                .newDraweeControllerBuilder().setFirstAvailableImageRequests(imageRequests)
                .setControllerListener(controllerListener);
        AbstractDraweeController controller = controllerBuilder.setAutoPlayAnimations(true)
                .setOldController(view.getController()).build();

        view.setController(controller);
    }

}
