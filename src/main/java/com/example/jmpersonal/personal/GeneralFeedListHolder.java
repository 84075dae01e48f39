/*
 * Binds a feed row whose body is one image. bindFeedBody hands the work to bindImage, which hides
 * the image when the feed has no image URL. Otherwise it requests a thumbnail whose width is half
 * the usable screen width, optionally sets the height from the feed's JSON image info, and routes
 * taps to the listener with both the thumbnail and the full URL. The view's tag remembers the last
 * thumbnail URL it loaded, so rebinding the same feed skips a new load.
 */
package com.example.jmpersonal.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.feed.model.FeedVo;
import com.example.jmpersonal.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralFeedListHolder extends FeedContentHolder {
    public UWImageView imageView;
    /**
     * While this stays false, setImageHeight returns at once and the height from the layout is
     * kept.
     */
    private boolean keepAspectRatio = false;

    protected GeneralFeedListHolder(View rootView) {
        super(rootView);
        imageView = rootView.findViewById(R.id.feed_item_image);
    }

    @Override
    protected void bindFeedBody(FeedVo bean, FeedHolder.FeedActionListener listener) {
        bindImage(bean, listener);
    }

    private void bindImage(final FeedVo bean, final FeedHolder.FeedActionListener listener) {
        if (bean == null || TextUtils.isEmpty(bean.getImgUrl())) {
            imageView.setVisibility(View.GONE);
            return;
        }

        // Usable width is the screen minus 20dp, and the thumbnail is requested at half of it: a
        // 1080px screen at 3x density gives 1080 - 60 = 1020, so width 510.
        int maxImageWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(activity, 20f);
        final String thumbUrl = ImageLoader.getResizedUrl(bean.getImgUrl(), maxImageWidth / 2, 30);
        imageView.setVisibility(View.VISIBLE);
        setImageHeight(imageView, bean.getImgInfo());
        // Reload only when the image url has changed
        if (!TextUtils.equals((String) imageView.getTag(), thumbUrl)) {
            ImageLoader.display(imageView, thumbUrl);
            // The tag is set after display, so the next bind with the same thumbUrl passes the
            // check above and does not load again.
            imageView.setTag(thumbUrl);
        }
        // The listener is set again on each bind so a tap reports this bind's bean and thumbUrl,
        // not those of a feed the holder showed earlier.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(imageView, thumbUrl, bean.getImgUrl());
            }
        });
    }

    private void setImageHeight(UWImageView imageView, String info) {
        if (info == null || imageView == null || !keepAspectRatio) return;
        try {
            JSONObject json = new JSONObject(info);
            // Width is the screen minus 18dp on each side. Multiplying before dividing keeps the
            // precision, e.g. imageWidth 1000, h 600, w 800 gives height 750.
            int imageWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(activity, 18f) * 2;
            int sourceHeight = json.optInt("h");
            int sourceWidth = json.optInt("w");
            // optInt gives 0 for a missing or non-numeric "w", and returning here keeps the
            // division below from dividing by zero.
            if (sourceWidth == 0) return;
            int height = imageWidth * sourceHeight / sourceWidth;
            // The cast assumes the image sits in a LinearLayout; only JSONException is caught
            // below.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (params == null) {
                // With no params yet, new ones are made with the computed width as well as the
                // height.
                params = new LinearLayout.LayoutParams(imageWidth, height);
            } else {
                params.height = height;
            }
            imageView.setLayoutParams(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
