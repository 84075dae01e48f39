/*
 * Feed list holder that adds one image under the feed content. bindExtraContent shows the feed's
 * image from a compressed url, hides it when there is no url, and passes taps to the
 * FeedActionListener. After setFixedRatio(true), the image height is computed from the width and
 * height stored in the feed's imgInfo JSON.
 */
package xin.jmspace.coworking.ui.feed.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.feed.model.FeedVo;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.utils.ScreenUtils;

/**
 * Describe: 社区默认列表Holder
 */

public class GeneralFeedListHolder extends FeedContentHolder {
    public UWImageView imageView;
    /**
     * Off by default, so the image height is left to the layout unless setFixedRatio(true) is
     * called before binding.
     */
    private boolean fixedRatio = false;

    protected GeneralFeedListHolder(View itemView) {
        super(itemView);

        imageView = (UWImageView) itemView.findViewById(R.id.feed_item_image);
    }

    @Override
    protected void bindExtraContent(FeedVo feed, FeedActionListener actionListener) {
        bindLikeActions(feed, actionListener);
    }

    private void bindLikeActions(final FeedVo feed, final FeedActionListener actionListener) {
        if (feed == null || TextUtils.isEmpty(feed.getImgUrl())) {
            imageView.setVisibility(View.GONE);
            return;
        } else {
            // Example: a 1080px screen at density 3 loses 60px for the 20dp margin, giving 1020,
            // and the compressed url asks for half of that, 510.
            int screenWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(LanlaRexApp.getInstance(), 20.0F);
            final String url = ImageUtils.compressUrl(feed.getImgUrl(), screenWidth / 2, 30);

            imageView.setVisibility(View.VISIBLE);
            applyImageRatio(imageView, feed.getImgInfo());
            // The tag holds the last url that was loaded, so rebinding the same image skips the
            // reload.
            if (!TextUtils.equals((String) imageView.getTag(), url)) {
                ImageUtils.loadDraweeImage(imageView, url);
                imageView.setTag(url);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap reports both the compressed url and the feed's original image url.
                    actionListener.onImageClick(imageView, url, feed.getImgUrl());
                }
            });
        }
    }

    public void setFixedRatio(boolean fixedRatio) {
        this.fixedRatio = fixedRatio;
    }

    private void applyImageRatio(UWImageView imageView, String imgInfo) {
        if (imgInfo == null || imageView == null || !fixedRatio)
            return;
        try {
            JSONObject jsonObject = new JSONObject(imgInfo);
            // Example: 1080px at density 3, minus 2 × 54px, gives 972; with imgInfo w 800 and h
            // 600 the height is 972 × 600 / 800 = 729. A w of 0 or a missing w returns before the
            // division.
            int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(LanlaRexApp.getInstance(), 18.0F) * 2;
            int imgWidth = jsonObject.optInt("w");
            if (imgWidth == 0)
                return;
            int height = width * jsonObject.optInt("h") / imgWidth;

            // The cast expects the image's parent to be a LinearLayout; when the view has no
            // params yet, new ones also get the computed width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(width, height);
            } else {
                layoutParams.height = height;
            }
            imageView.setLayoutParams(layoutParams);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
