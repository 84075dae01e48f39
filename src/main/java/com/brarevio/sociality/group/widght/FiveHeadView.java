/*
 * Shows up to five member head images in a fixed inflated layout and lets callers size the whole
 * group and react to taps. Construction inflates the layout, collects the five image views into an
 * indexed list and applies a default 25 dp size. setHeadSize should run before setMembers, because
 * setMembers requests images at the pixel size that setHeadSize last computed.
 */
package com.brarevio.sociality.group.widght;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.R;

import java.util.Arrays;
import java.util.List;

public class FiveHeadView extends RelativeLayout {

    private UWImageView personView1;
    private UWImageView personView2;
    private UWImageView personView3;
    private UWImageView personView4;
    private UWImageView personView5;

    private int headSizePx;
    private float headScale;
    private List<UserVo> members;

    private List<UWImageView> personViews;

    public FiveHeadView(Context context) {
        this(context, null);
    }

    public FiveHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public FiveHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, the layout's root layout_ attributes are dropped, and addView
        // then gives it default params.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_group_5_person, null);

        personView1 = (UWImageView) v.findViewById(R.id.group_person_1);
        personView2 = (UWImageView) v.findViewById(R.id.group_person_2);
        personView3 = (UWImageView) v.findViewById(R.id.group_person_3);
        personView4 = (UWImageView) v.findViewById(R.id.group_person_4);
        personView5 = (UWImageView) v.findViewById(R.id.group_person_5);

        addView(v);

        // List order is the member index order used by setMembers and by the click listener.
        personViews = Arrays.asList(personView1, personView2, personView3, personView4, personView5);

        setHeadSize(25f);
    }

    public void setHeadSize(float sizeDp) {
        // The layout is treated as drawn at 25 dp, so the whole view is scaled by sizeDp / 25. For
        // example, 50 dp gives scale 2.0 on both axes, while headSizePx becomes 50 dp in pixels
        // for image requests.
        headScale = sizeDp / 25f;
        ViewCompat.setScaleX(this, headScale);
        ViewCompat.setScaleY(this, headScale);
        headSizePx = DensityUtils.dp2px(getContext(), sizeDp);
    }

    public synchronized void setMembers(List<UserVo> members) {
        this.members = members;
        // A null list counts as empty; only the first five members are shown, and any further
        // entries are ignored.
        int size = members == null ? 0 : members.size();
        for (int i=0; i<5; i++) {
            if (i >= size) {
                // The first empty slot stays INVISIBLE so it keeps its space, meaning an empty
                // list still reserves one head's room, while later empty slots are GONE and take
                // none.
                personViews.get(i).setVisibility(i == 0 ? INVISIBLE : GONE);
            } else {
                personViews.get(i).setVisibility(VISIBLE);
                ImageLoader.display(getContext(), personViews.get(i),
                        ImageLoader.getResizedUrl(members.get(i).getHeadImageUrl(), headSizePx, headSizePx),
                        R.drawable.user_info_default,
                        R.drawable.user_info_default,
                        headSizePx);
            }
        }
    }

    public void setOnMemberClickListener(final AdapterView.OnItemClickListener onItemClickListener) {
        if (onItemClickListener == null) {
            return;
        }
        for (int i = 0; i < personViews.size(); i++) {
            final int finalI = i;
            personViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the slot index as both position and id, with no parent AdapterView;
                    // slot i matches member i from setMembers.
                    onItemClickListener.onItemClick(null, v, finalI, finalI);
                }
            });
        }
    }
}
