/*
 * Binds one info-flow post to a list row. The constructor looks up the user, time, image and
 * reply-count views once, and bind stores the model and then fills each view through its own
 * overridable step. Subclasses can change the result by overriding getSubtitle, getImageSize or
 * any bind step. Taps on the user open the profile route, taps on the image open a photo preview,
 * taps on the reply count go to the reply listener, and content taps are forwarded to the row
 * itself. setReplyListener must be called before bind, because the reply click handler is attached
 * only while binding.
 */
package com.brarevio.infoflow.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.infoflow.R;
import com.brarevio.infoflow.InfoTextUtils;
import com.brarevio.infoflow.models.InfoVo;
import com.brarevio.infoflow.widget.InfoTextView;
import com.brarevio.infoflow.widget.InfoUserView;
import com.lanlarex.router.Router;

import java.util.Date;

public class InfoHolder<T extends InfoVo> extends BaseHolder {
    protected Context context;
    //头像或用户信息
    protected InfoUserView userView;
    //时间描述
    protected TextView timeView;
    //图片
    protected UWImageView imageView;
    //回复数
    protected TextView replyView;
    //当前数据模型
    protected T info;
    /**
     * Notified when the reply count is tapped. It is read once at bind time and again at click
     * time.
     */
    protected ReplyListener replyListener;
    //是否限制最多行数
    protected boolean contentLinesLimit = true;

    protected boolean expanded = false;

    /**
     * The item layout must hold all four ids with views of the cast widget types; an id missing
     * from the layout leaves its field null.
     */
    public InfoHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        userView = (InfoUserView) itemView.findViewById(R.id.info_user);
        timeView = (TextView) itemView.findViewById(R.id.info_time);
        imageView = (UWImageView) itemView.findViewById(R.id.info_image);
        replyView = (TextView) itemView.findViewById(R.id.info_discuzz);
    }

    /**
     * Takes effect only on the next bindContent call; content that is already bound keeps its old
     * limit.
     */
    public void setContentLinesLimit(boolean contentLinesLimit) {
        this.contentLinesLimit = contentLinesLimit;
    }

    public void bind(T info) {
        this.info = info;
        // getSubtitle returns null here unless a subclass overrides it.
        bindUser(info.getPostUser(), getSubtitle());
        bindTime(info.getCreateAt());
        // The image is requested at the getImageSize size, which is 100dp by 100dp unless a
        // subclass overrides it.
        bindImage(info.getImgUrl(), getImageSize());
        bindReplyCount(info.getReplyCnt());
    }

    protected Point getImageSize() {
        return new Point(DensityUtils.dp2px(context, 100.0F), DensityUtils.dp2px(context, 100.0F));
    }

    /**
     * user is final so the click handler can capture it.
     */
    protected void bindUser(final UserVo user, String subtitle) {
        // Without a post user, userView is hidden and its click listener is cleared.
        if (user == null) {
            userView.setOnClickListener(null);
            userView.setVisibility(View.GONE);
            return;
        }
        userView.setVisibility(View.VISIBLE);
        userView.bind(user, subtitle);
        userView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("uid",user.getId());
                // Opens the profile route, passing the tapped user's id as the uid extra.
                Router.getInstance().open(InfoHolder.this.context, "profile",intent);
            }
        });
    }

    protected void bindTime(Date time) {
        timeView.setText(InfoTextUtils.formatTime(time));
    }

    /**
     * Not called from bind, so callers that have a content view must call it themselves. The line
     * limit is pushed to the view before the text is set, and content taps call performClick on
     * the row, so tapping the text acts like tapping the item.
     */
    protected void bindContent(InfoTextView contentView, InfoVo info) {
        contentView.setContentLinesLimit(contentLinesLimit);
        contentView.setTextContent(info);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemView.performClick();
            }
        });
    }

    protected void bindImage(final String imgUrl, Point size) {
        // TextUtils.isEmpty is true for both null and "", so either one hides the image.
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // The row shows a thumbnail URL resized to the target size, and the same default
        // background drawable is passed for both placeholder arguments.
        final String thumbUrl = ImageLoader.getResizedUrl(imgUrl, size.x, size.y);
        ImageLoader.display(context, imageView, thumbUrl, R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview receives the image view, the full-size URL and the thumbnail URL.
                Intent intent = new Intent(context, PreviewActivity.class);
                PreviewActivity.putSinglePhotoExtras(intent, imageView, imgUrl, thumbUrl);
                context.startActivity(intent);
            }
        });
    }

    /**
     * The default subtitle is null; override this to pass a subtitle to the user view.
     */
    protected String getSubtitle() {
        return null;
    }

    protected void bindReplyCount(int cnt) {
        // A count of zero shows the info_detail_reply2 string instead of "0"; a count of 12 shows
        // "12".
        replyView.setText(cnt != 0 ? String.valueOf(cnt) : context.getString(R.string.info_detail_reply2));
        // If there is no listener at bind time, no click handler is attached here.
        if (replyListener != null) {
            replyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked again because the listener can be replaced after binding; if it has
                    // become null, the tap goes to the row instead. null is passed because no
                    // reply model is bound in this holder.
                    if (replyListener != null) {
                        replyListener.onReply(null);
                    } else {
                        itemView.performClick();
                    }
                }
            });
        }
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }
}
