/*
 * Base RecyclerView holder that fills one demand card from a DemandVo: poster, time, title, image,
 * reply count and a message button. bind stores the DemandVo first and then calls the bind steps
 * in a fixed order, ending in bindFooter and bindExtra, which are empty hooks for subclasses.
 * Click handlers are replaced on every bind and act on the item bound last. Profile and
 * conversation pages open through Router, and the full image opens through PreviewActivity.
 */
package cn.lanlarex.demand.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.demand.DemandUtils;
import cn.lanlarex.demand.models.DemandVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.imageloader.ImageLoader;

import com.lanlarex.router.Router;

import java.util.Date;

/**
 * 一站式需求基础Holder
 */
public abstract class DemandHolder extends BaseHolder {

    protected Context context;

    /**
     * Current item. bind sets it first, and bindMessage and its click handler read it later.
     */
    protected DemandVo demand;

    protected DemandUserView userView;

    protected TextView timeView;

    protected TextView titleView;

    protected UWImageView imageView;

    protected TextView msgView;

    protected TextView discussView;

    public DemandHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        userView = (DemandUserView) itemView.findViewById(cn.lanlarex.company.R.id.uv_demand_user);
        timeView = (TextView) itemView.findViewById(cn.lanlarex.company.R.id.tv_demand_time);
        titleView = (TextView) itemView.findViewById(cn.lanlarex.company.R.id.tv_demand_title);
        imageView = (UWImageView) itemView.findViewById(cn.lanlarex.company.R.id.iv_demand_image);
        msgView = (TextView) itemView.findViewById(cn.lanlarex.company.R.id.tv_demand_msg_sb);
        discussView = (TextView) itemView.findViewById(cn.lanlarex.company.R.id.tv_demand_discuss);
    }


    /**
     * 绑定数据
     *
     * @param data
     */
    public void bind(DemandVo data) {

        // Must come first, because bindMessage takes the user from this field rather than from a
        // parameter.
        this.demand = data;

        bindUser(this.demand.getPostUser(), this.demand.getPostCompanyName());

        bindTime(this.demand.getCreateAt());

        bindTitle(this.demand.getTitle());

        bindImage(this.demand.getImgUrl());

        bindReplyCount(this.demand.getReplyCnt());

        // Bind message
        bindMessage();

        // Bind footer
        bindFooter();

        // Bind extra for child
        bindExtra();
    }

    /**
     * 绑定用户信息
     *
     * @param user
     * @param postCompanyName
     */
    protected void bindUser(final UserVo user, String postCompanyName) {

        userView.bindUser(user, postCompanyName);

        // Replaced on each bind, so a tap opens the profile of the user captured in the latest
        // bind.
        userView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                // The user id goes as the uid extra of the profile route.
                intent.putExtra("uid", user.getId());
                Router.getInstance().open(context, "profile", intent);

            }
        });
    }

    /**
     * 绑定时间
     *
     * @param time
     */
    protected void bindTime(Date time) {
        timeView.setText(DemandUtils.formatTime(time));
    }

    /**
     * 绑定标题
     *
     * @param title
     */
    protected void bindTitle(String title) {

        // TextUtils.isEmpty covers both null and "", so the title row is hidden for either.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            return;
        }

        titleView.setVisibility(View.VISIBLE);

        // Collapses each run of blank lines into one newline. For example "a\n\n\nb" becomes
        // "a\nb", while a single break as in "a\nb" stays. trim then drops whitespace at both
        // ends.
        String newStrSpace = title.replaceAll("(\r?\n(\\s*\r?\n))+", "\n");
        if (newStrSpace != null) {
            newStrSpace = newStrSpace.trim();
        }

        titleView.setText(newStrSpace);
    }

    /**
     * 绑定图片
     *
     * @param imageUrl
     */
    protected void bindImage(final String imageUrl) {

        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
            return;
        }

        imageView.setVisibility(View.VISIBLE);

        // The card loads a 100dp square resized copy, and the preview gets both this thumb and the
        // full URL.
        String thumbUrl = ImageLoader.getResizedUrl(imageUrl, DensityUtils.dp2px(context, 100), DensityUtils.dp2px(context, 100));

        ImageLoader.display(context, imageView, thumbUrl,
                cn.lanlarex.company.R.drawable.uw_default_image_bg,
                cn.lanlarex.company.R.drawable.uw_default_image_bg);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, PreviewActivity.class);

                PreviewActivity.putSinglePhotoExtras(intent, imageView, imageUrl, thumbUrl);

                context.startActivity(intent);

            }
        });

    }

    /**
     * 绑定回复数量
     *
     * @param count
     */
    protected void bindReplyCount(int count) {
        // Zero shows the reply label instead of a count, while 5 shows "5".
        discussView.setText(count == 0 ? context.getString(cn.lanlarex.company.R.string.reply)
                : String.valueOf(count));
    }

    /**
     * 绑定留言
     */
    protected void bindMessage() {
        // Sex 1 selects the him text, and any other value selects the her text.
        msgView.setText(demand.getPostUser().getSex() == 1 ? cn.lanlarex.company.R.string.demandboard_msg_him
                : cn.lanlarex.company.R.string.demandboard_msg_her);

        msgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uri.encode percent-escapes the display name so spaces or & in it don't break the
                // query; a space becomes %20.
                String url = "conversation?targetUserId=" + demand.getPostUser().getId()
                        + "&title=" + Uri.encode(MentionSpanUtils.getDisplayName(demand.getPostUser()));
                Router.getInstance().open(context, url);
            }
        });
    }

    /**
     * 绑定尾部信息
     */
    protected void bindFooter() {
    }

    /**
     * 绑定非公共部分
     */
    protected void bindExtra() {
    }

}
