/*
 * Binds a feed item whose content is a JSON share card. bindFeed and bindExtraContent both end in
 * bindLikeActions, which reads the title, description, image URL, body text and target URL from
 * the JSON and fills the banner views. Clicking the banner opens the target URL through Router.
 */
package xin.jmspace.coworking.ui.feed.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.feed.model.FeedVo;
import com.lanlarex.router.Router;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;

/**
 * 分享的 Feed 列表样式
 */
public class ShareFeedListHolder extends FeedContentHolder {
    /**
     * 分享布局
     */
    public View shareBanner;
    public UWImageView shareHead;
    public TextView shareTitle;
    public TextView shareDesc;


    public ShareFeedListHolder(View itemView) {
        super(itemView);
        shareBanner = itemView.findViewById(R.id.share_banner);
        shareHead = (UWImageView) itemView.findViewById(R.id.feed_share_head);
        shareTitle = (TextView) itemView.findViewById(R.id.feed_share_title);
        shareDesc = (TextView) itemView.findViewById(R.id.feed_share_desc);
    }

    @Override
    protected void bindFeed(FeedVo feed, FeedHolder.FeedActionListener listener) {
        // A null feed leaves the views as they were.
        if (feed == null) {
            return;
        }
        bindExtraContent(feed, listener);
    }

    @Override
    protected void bindExtraContent(FeedVo feed, FeedHolder.FeedActionListener listener) {
        if (feed == null) {
            return;
        }
        bindLikeActions(feed, listener);
    }

    /**
     * 解析 Feed 内容中的分享 JSON，绑定分享卡片的标题、描述、图片、正文和点击跳转
     */
    private void bindLikeActions(FeedVo feed, FeedHolder.FeedActionListener listener) {
        if (feed == null || TextUtils.isEmpty(feed.getContent())) {
            return;
        }
        try {
            // Only this constructor can throw here. The optString calls return an empty string for
            // missing keys, so a card with no title shows empty text rather than failing.
            JSONObject object = new JSONObject(feed.getContent());
            shareTitle.setText(object.optString("title"));
            String desc = object.optString("description");
            // An empty or missing description hides the line instead of leaving a blank gap.
            shareDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
            shareDesc.setText(desc);
            // The image URL is resized to a 55dp square converted to pixels for the current
            // density, and the same default drawable is passed for both drawable arguments.
            ImageUtils.loadImageWithPlaceholder(activity,
                    shareHead,
                    ImageUtils.resizeUrl(object.optString("imgUrl"), DensityUtils.dp2px(activity, 55.0F), DensityUtils.dp2px(activity, 55.0F)),
                    R.drawable.uw_default_image_bg,
                    R.drawable.uw_default_image_bg);
            bindText(object.optString("content"), listener);
            // Captured as final for the click listener; a missing url key yields an empty string
            // that is still handed to Router.
            final String url = object.optString("url");
            shareBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().open(activity, url, 10086);
                }
            });
        } catch (JSONException e) {
            // Malformed content is only logged, so none of the card views are updated for that
            // feed and they keep their previous contents.
            e.printStackTrace();
        }

    }
}
