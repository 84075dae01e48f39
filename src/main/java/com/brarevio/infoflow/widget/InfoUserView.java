/*
 * Header row showing a user's avatar, name with badges, one company line and one workstage line,
 * filled from a UserVo by bind. The avatar size comes from a custom XML attribute and is used to
 * request a resized image URL. A click listener set on this view goes to the four child views
 * instead of the layout itself.
 */
package com.brarevio.infoflow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.imageloader.ImageLoader;

import com.brarevio.infoflow.R;

import java.util.ArrayList;

public class InfoUserView extends RelativeLayout {

    private Context context;
    private UWImageView headImage;
    private UserTextView nameView;
    private TextView companyView, workstageView;
    /**
     * Stays 0 when head_image_size is absent from XML, because the attribute loop only visits
     * attributes that are set, so the default 40 is never used then.
     */
    private int headImageSize;

    public InfoUserView(Context context) {
        super(context);
        initView(context,null);
    }

    public InfoUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public InfoUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    /**
     * Relies on initViews having run in the constructor; each of the four children receives the
     * same listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        headImage.setOnClickListener(l);
        nameView.setOnClickListener(l);
        companyView.setOnClickListener(l);
        workstageView.setOnClickListener(l);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(this.context, R.layout.view_info_user,this);
        // getIndexCount and getIndex walk only the attributes actually given, so the dimension is
        // read only when present and then rounded to whole pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InfoUserView);
        int count = typedArray.getIndexCount();
        for(int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if(index == R.styleable.InfoUserView_head_image_size) {
                float headSize = typedArray.getDimension(index, 40);
                headImageSize = Math.round(headSize);
            }
        }
        typedArray.recycle();
        initViews();
    }

    private void initViews() {
        headImage = (UWImageView) findViewById(R.id.iv_info_user_photo);
        nameView = (UserTextView) findViewById(R.id.tv_info_user_name);
        companyView = (TextView) findViewById(R.id.tv_info_user_company);
        workstageView = (TextView) findViewById(R.id.tv_info_user_workstage);
    }

    /**
     * user must be non-null; the explicit company argument takes priority over the user's own
     * list.
     */
    public void bind(UserVo user, String company) {
        setUserHeadImage(user.getHeadImageUrl());
        setUserName(user);
        setCompany(user.getCorpDuties(), company);
        setUserWorkstage(user.getWorkstageNames());
    }

    private void setUserHeadImage(String url) {
        ImageLoader.display(context, headImage, ImageLoader.getResizedUrl(url, headImageSize, headImageSize), R.drawable.user_info_default, R.drawable.user_info_default, 0);
    }

    private void setUserName(UserVo user) {
        SpannableString name = new SpannableString(MentionSpanUtils.getDisplayName(user));
        nameView.setText(name);
        nameView.setMember(user.isMember());
        // A type of 3 shows the official badge and blocks the VIP badge, so VIP and official never
        // show together; the member badge is independent.
        nameView.setVip(user.getEnterType() == 3 && user.getType() != 3);
        nameView.setOffical(user.getType() == 3);
    }

    /**
     * Shows showCompany when it is non-empty, else the first entry of companies, else hides the
     * view.
     */
    private void setCompany(ArrayList<String> companies, String showCompany) {
        if(!TextUtils.isEmpty(showCompany)) {
            companyView.setVisibility(VISIBLE);
            companyView.setText(showCompany);
        } else {
            if(companies == null || companies.isEmpty()) {
                companyView.setVisibility(GONE);
            } else {
                companyView.setVisibility(VISIBLE);
                companyView.setText(companies.get(0));
            }
        }
    }

    /**
     * Only the first workstage is shown; an empty or null list hides the view.
     */
    private void setUserWorkstage(ArrayList<String> workstagse) {
        if(workstageView == null) return;
        if(workstagse == null || workstagse.isEmpty()) {
            workstageView.setVisibility(View.GONE);
        } else {
            workstageView.setVisibility(View.VISIBLE);
            workstageView.setText(workstagse.get(0));
        }
    }

    /**
     * Overrides what bind set, so it must be called after bind, and the next bind resets it.
     */
    public void setWorkstageVisiablity(boolean isVisiable) {
        workstageView.setVisibility(isVisiable ? VISIBLE : GONE);
    }

}
