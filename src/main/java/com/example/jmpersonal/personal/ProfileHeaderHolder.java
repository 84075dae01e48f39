/*
 * Holds the views of the regular profile header layout. The constructor looks each one up by id
 * once, so ProfileAdapter's bindHeader can set text, images, visibility and click handlers
 * directly through these fields. The fields are package-private, and the adapter in the same
 * package reads them without accessors.
 */
package com.example.jmpersonal.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.ui.personal.widget.AutoSplitTextView;
import com.example.jmpersonal.R;

/**
 * Created by ProfileAdapter.onCreateViewHolder for view type 4 and filled by its bindHeader.
 */
public class ProfileHeaderHolder extends BaseHolder {

    /**
     * The background image view's tag stores the last loaded background URL so the adapter can
     * skip reloading it.
     */
    UWImageView backgroundImage, headerImage;
    AutoSplitTextView nameText;
    TextView followText;
    /**
     * constellationIcon keeps its previous image when the user's constellation value is out of
     * range.
     */
    ImageView sexIcon, constellationIcon, followIcon;
    TextView followStatusText;
    /**
     * followLayout is the click target for following or opening the follow menu;
     * followMessageLayout is the row that contains it and is hidden on the viewer's own profile.
     */
    LinearLayout followLayout;
    LinearLayout followMessageLayout;
    TextView companyLabel, companyText;
    /**
     * Each of these Layout fields is toggled between visible and gone by the adapter depending on
     * whether its data exists.
     */
    RelativeLayout companyLayout;
    TextView communityLabel, communityText;
    RelativeLayout communityLayout;
    TextView skillLabel, skillDefaultText;
    TextView interestLabel, interestDefaultText;
    RelativeLayout hometownLayout;
    TextView hometownDefaultText;
    RelativeLayout schoolLayout;
    TextView schoolDefaultText;
    /**
     * editLayout and updateBackground are kept as plain View because only visibility and click
     * listeners are set on them.
     */
    View editLayout;
    View updateBackground;
    LinearLayout messageLayout;
    TextView allListText;


    /**
     * Each cast must match the view class declared in profile_header_layout, or creating the
     * holder throws a ClassCastException.
     */
    public ProfileHeaderHolder(View itemView) {
        super(itemView);
        backgroundImage = (UWImageView) itemView.findViewById(R.id.group_main_header_background); //头部背景图片
        headerImage = (UWImageView) itemView.findViewById(R.id.proflie_header_view); //头像

        nameText = (AutoSplitTextView) itemView.findViewById(R.id.profile_name); //姓名
        followText = (TextView) itemView.findViewById(R.id.profile_follow); //用户关注
        sexIcon = (ImageView) itemView.findViewById(R.id.profile_sex); //性别
        constellationIcon = (ImageView) itemView.findViewById(R.id.profile_constellation); //星座
        followIcon = (ImageView) itemView.findViewById(R.id.profile_follow_image);//关注图标
        followStatusText = (TextView) itemView.findViewById(R.id.profile_header_follow_text); //关注文本
        // Receives the follow click listener on another user's profile.
        followLayout = (LinearLayout) itemView.findViewById(R.id.profile_header_follow_layout);
        followMessageLayout = (LinearLayout) itemView.findViewById(R.id.profile_header_follow_message); //关注布局

        companyLabel = (TextView) itemView.findViewById(R.id.profile_header_user_info_company); //公司头衔
        companyText = (TextView) itemView.findViewById(R.id.profile_header_user_info_company_text);
        companyLayout = (RelativeLayout) itemView.findViewById(R.id.profile_header_user_info_company_layout);

        communityLabel = (TextView) itemView.findViewById(R.id.profile_header_user_info_community); //社区
        communityText = (TextView) itemView.findViewById(R.id.profile_header_user_info_community_text);
        communityLayout = (RelativeLayout) itemView.findViewById(R.id.profile_header_user_info_community_layout);
        skillLabel = (TextView) itemView.findViewById(R.id.profile_header_skill_text); //技能标签
        skillDefaultText = (TextView) itemView.findViewById(R.id.profile_header_skill_default);
        interestLabel = (TextView) itemView.findViewById(R.id.profile_header_interest_text); //兴趣标签
        interestDefaultText = (TextView) itemView.findViewById(R.id.profile_header_interest_default);
        hometownLayout = (RelativeLayout) itemView.findViewById(R.id.profile_header_hometown_layout); //家乡布局
        hometownDefaultText = (TextView) itemView.findViewById(R.id.profile_header_hometown_default); //家乡
        schoolLayout = (RelativeLayout) itemView.findViewById(R.id.profile_header_school_layout); //学校布局
        schoolDefaultText = (TextView) itemView.findViewById(R.id.profile_header_school_default); //学校
        editLayout = itemView.findViewById(R.id.profile_edit_ll);
        updateBackground = itemView.findViewById(R.id.profile_update_bg); //更新背景
        messageLayout = (LinearLayout) itemView.findViewById(R.id.profile_header_message_layout);
        allListText = (TextView) itemView.findViewById(R.id.feed_list_all); //所有列表
    }
}
