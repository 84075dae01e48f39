/*
 * Binds a shared-link card in a feed list. The item's content string is parsed as a JSON object,
 * and its title, description, imgUrl, content and url fields fill the card's views. Tapping the
 * banner opens the url through the router. bindContent and bindFeedBody both lead to
 * bindShareCard, and each stops on a null item.
 */
package com.example.jmpersonal.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.R;
import com.brarevio.sociality.feed.model.FeedVo;
import com.lanlarex.router.Router;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareFeedListHolder extends FeedContentHolder {

    public View banner;
    public UWImageView headImage;
    public TextView titleView;
    public TextView descView;

    public ShareFeedListHolder(View itemView) {
        super(itemView);
        banner=itemView.findViewById(R.id.share_banner);
        headImage = (UWImageView) itemView.findViewById(R.id.feed_share_head);
        titleView = (TextView) itemView.findViewById(R.id.feed_share_title);
        descView = (TextView) itemView.findViewById(R.id.feed_share_desc);
    }

    @Override
    protected void bindContent(FeedVo feedVo, FeedHolder.FeedActionListener feedActionListener) {
        if (feedVo == null) return;
        bindFeedBody(feedVo, feedActionListener);
    }

    @Override
    protected void bindFeedBody(FeedVo feedVo, FeedHolder.FeedActionListener feedActionListener) {
        if (feedVo == null) return;
        bindShareCard(feedVo,feedActionListener);
    }

    private void bindShareCard(FeedVo feedVo, FeedHolder.FeedActionListener feedActionListener) {
        // Null or empty content returns before any view is touched, so the views keep whatever
        // they showed before.
        if(feedVo==null||TextUtils.isEmpty(feedVo.getContent()))return;
        try {
            JSONObject jObj=new JSONObject(feedVo.getContent());
            // optString gives an empty string for a missing key, so absent fields blank the views
            // instead of throwing; only content that isn't a JSON object reaches the catch.
            titleView.setText(jObj.optString("title"));

            String description=jObj.optString("description");
            // An empty description hides the row with GONE, so it takes no space in the card.
            descView.setVisibility(TextUtils.isEmpty(description)? View.GONE:View.VISIBLE);
            descView.setText(description);

            // Resizes the image URL to 55 dp square in pixels, using the inherited activity for
            // screen density; the same drawable serves as both placeholder and error image.
            ImageLoader.display(activity, headImage, ImageLoader.getResizedUrl(jObj
                    .optString("imgUrl"), DensityUtils.dp2px(
                    activity, 55.0F), DensityUtils.dp2px(
                    activity, 55.0F)),R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
            bindText(jObj.optString("content"),feedActionListener);

            // Read into a final local, so each banner click opens the url of the item bound last,
            // with request code 10086 passed to the router.
            final String url=jObj.optString("url");
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().open(activity,url, 10086);
                }
            });
        }catch (JSONException ex){
            ex.printStackTrace();
        }
    }
}
