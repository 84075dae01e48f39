/*
 * Custom view that shows a user's avatar inside a frame with 1-pixel padding and opens
 * ProfileActivity when tapped. The constructor reads the stored user id once and inflates the
 * image. setUserVoAndShow or setUserVoAndShowRefresh then sets the user, which both the picture
 * and the default click handler use. setOnClickListener is routed to the inner image, and passing
 * null restores the default handler.
 */
package com.example.jmpersonal.personal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.example.jmpersonal.R;

public class UWHeaderView extends FrameLayout {
    private UWImageView headerImage;

    private OnClickListener clickListener;
    private UserVo userVo;

    /**
     * Passed to ImageLoader.display on each load, so it must be set before the show methods are
     * called to take effect; the default is 0.
     */
    private int cornerRadius;

    public void setClick(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    /**
     * Defaults to true. When false, the default handler does nothing, but a listener set through
     * setOnClickListener still runs.
     */
    private boolean clickEnabled = true;

    public UWHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read once when the view is built, defaulting to 0; if the stored id changes later, this
        // view doesn't see it.
        final int uid = (Integer) SpUtils.get(getContext(), "USER_INFO", "USER_INFO_UID", Integer.valueOf(0));

        // Inflated with no root, so the layout's own root params are dropped; addView below
        // supplies MATCH_PARENT for both dimensions.
        View content = LayoutInflater.from(context).inflate(R.layout.uw_header_view_layout, null);
        headerImage = (UWImageView) content.findViewById(R.id.follow_header_image);

        clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnabled && userVo != null) {
                    Intent intent = new Intent(getContext(), ProfileActivity.class);

                    // 非本人头像时才传 uid
                    if (uid != userVo.getId()) {
                        intent.putExtra("uid", userVo.getId());
                    }

                    getContext().startActivity(intent);
                }
            }
        };
        headerImage.setOnClickListener(clickListener);

        setPadding(1, 1, 1, 1);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public UserVo getUserVo() {
        return userVo;
    }

    public void setUserVoAndShow(UserVo userVo) {
        this.userVo = userVo;

        if (userVo != null) {
            String imageUrl = ImageLoader.getResizedUrl(userVo.getHeadImageUrl(), ImageLoader.DEFAULT_SIZE, ImageLoader.DEFAULT_SIZE);
            // The tag holds the last URL loaded, so setting the same user again skips the reload.
            // Clearing the bitmap first keeps the old avatar from showing while a new one loads.
            if (!TextUtils.equals((String) headerImage.getTag(), imageUrl)) {
                headerImage.setImageBitmap(null);
                ImageLoader.display(getContext(), headerImage, imageUrl, R.drawable.user_info_default, R.drawable.user_info_default, cornerRadius);
                headerImage.setTag(imageUrl);
            }

        } else {
            // With no user, the default picture is shown and the tag cleared, so the next non-null
            // user always loads.
            headerImage.setImageDrawable(getResources().getDrawable(R.drawable.user_info_default));
            headerImage.setTag(null);
        }
    }

    /**
     * Like setUserVoAndShow, but it loads every time and neither checks nor updates the tag.
     */
    public void setUserVoAndShowRefresh(UserVo userVo) {
        this.userVo = userVo;

        if (userVo != null) {
            String imageUrl = ImageLoader.getResizedUrl(userVo.getHeadImageUrl(), ImageLoader.DEFAULT_SIZE, ImageLoader.DEFAULT_SIZE);
            ImageLoader.display(getContext(), headerImage, imageUrl, R.drawable.user_info_default, R.drawable.user_info_default, cornerRadius);

        } else {
            headerImage.setImageDrawable(getResources().getDrawable(R.drawable.user_info_default));
        }
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Listeners are attached to the inner image rather than this frame; null puts back the
        // handler that opens the profile.
        if (l != null) {
            headerImage.setOnClickListener(l);
        } else {
            headerImage.setOnClickListener(clickListener);
        }
    }
}
