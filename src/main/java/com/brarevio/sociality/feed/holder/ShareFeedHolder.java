/*
 * Feed row for a shared link. After FeedHolder binds the common parts, the post content is parsed
 * as JSON. Its imgUrl, title, description and url fill a banner card, and its content field fills
 * the text. Empty or unparsable content hides both the text and the banner. bindImage has an empty
 * body, so calls to it draw nothing.
 */
package com.brarevio.sociality.feed.holder;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.infoflow.widget.InfoTextView;
import com.brarevio.sociality.R;
import com.brarevio.sociality.feed.model.FeedVo;
import com.lanlarex.router.Router;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareFeedHolder extends FeedHolder{

    private InfoTextView contentView;
    private View bannerView;
    private UWImageView headView;
    private TextView titleView;
    private TextView descView;

    public ShareFeedHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_feed_share_item, parent, false));
        contentView = itemView.findViewById(R.id.tv_feed_content);
        bannerView = itemView.findViewById(R.id.share_banner);
        headView = itemView.findViewById(R.id.feed_share_head);
        titleView = itemView.findViewById(R.id.feed_share_title);
        descView = itemView.findViewById(R.id.feed_share_desc);
    }

    @Override
    public void bind(FeedVo vo) {
        super.bind(vo);
        bindShareContent(vo);
    }

    private void bindShareContent(FeedVo vo) {
        // Visibility is set on every bind so a reused row never keeps the previous post's state;
        // text and banner are always hidden or shown together.
        if (vo == null || TextUtils.isEmpty(vo.getContent())) {
            contentView.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        bannerView.setVisibility(View.VISIBLE);
        try {
            // the content of a shared feed is a JSON object describing the shared link
            JSONObject shareJson = new JSONObject(vo.getContent());
            bindShareCard(shareJson);
            // optString gives an empty string for a missing key instead of throwing, so only
            // malformed JSON reaches the catch.
            contentView.setTextContent(shareJson.optString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON hides the same two views as empty content.
            contentView.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
        }
    }

    private void bindShareCard(JSONObject shareJson) {
        // The image is requested resized to 55dp square in pixels, with uw_default_image_bg passed
        // for both fallback images.
        ImageLoader.display(context,
                headView,
                ImageLoader.getResizedUrl(shareJson.optString("imgUrl"),
                        DensityUtils.dp2px(context, 55),
                        DensityUtils.dp2px(context, 55)),
                R.drawable.uw_default_image_bg,
                R.drawable.uw_default_image_bg);
        titleView.setText(shareJson.optString("title"));
        String desc = shareJson.optString("description");
        // An empty or missing description hides its line.
        descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        descView.setText(desc);
        // url is captured at bind time; a tap opens it through the router with 10086 as the
        // request code.
        final String url = shareJson.optString("url");
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().open((Activity) context, url, 10086);
            }
        });

    }

    @Override
    protected void bindImage(String img, Point point) {

    }
}
