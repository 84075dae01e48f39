/*
 * A FrameLayout that shows a user's avatar as a rounded image and keeps the user it shows. Both
 * setters load the resized avatar URL through ImageUtils; one of them skips the load when the
 * image view's tag already holds that URL. setOnClickListener passes clicks to the inner image
 * view instead of the frame.
 */
package xin.jmspace.coworking.ui.utility;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cn.lanlarex.businessbase.user.beans.UserVo;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;

public  class UWHeaderView extends android.widget.FrameLayout {

    private cn.lanlarex.www.utils.imageloader.UWImageView imageView;
    private UserVo userVo;
    private View.OnClickListener defaultClickListener;
    private boolean clickable;
    private int roundRadius;

    public void setClick(boolean isClickable) {
        clickable = isClickable;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    /**
     * The tag holds the last loaded URL. A call with the same URL does nothing; a new URL clears
     * the old bitmap, loads the image and stores the URL. A null user shows the default drawable
     * and clears the tag, so the next user always loads.
     */
    public void setUserVoAndShow(UserVo userVo) {
        this.userVo = userVo;
        if (userVo != null) {
            final String url = ImageUtils.resizeUrl(userVo.getHeadImageUrl(), ImageUtils.thumbHeight, ImageUtils.thumbHeight);
            if (!TextUtils.equals((String) imageView.getTag(), url)) {
                imageView.setImageBitmap(null);
                ImageUtils.loadCircleImage(getContext(), imageView, url, R.drawable.user_info_default, R.drawable.user_info_default, roundRadius);
                imageView.setTag(url);
            }

        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.user_info_default));
            imageView.setTag(null);
        }
    }

    /**
     * Always reloads, even for the same URL, and never changes the tag, so a later
     * setUserVoAndShow still compares against the URL it stored last.
     */
    public void setUserVoAndShowRefresh(UserVo userVo) {
        this.userVo = userVo;
        if (userVo != null) {
            final String url = ImageUtils.resizeUrl(userVo.getHeadImageUrl(), ImageUtils.thumbHeight, ImageUtils.thumbHeight);
                ImageUtils.loadCircleImage(getContext(), imageView, url, R.drawable.user_info_default, R.drawable.user_info_default, roundRadius);
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.user_info_default));
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // A null listener puts defaultClickListener back on the image view instead of clearing the
        // listener.
        if (l != null) {
            imageView.setOnClickListener(l);
        } else {
            imageView.setOnClickListener(defaultClickListener);
        }
    }

    protected UWHeaderView() {
        super(null);
    }

}
