/*
 * Single-line name view with up to three badge icons, member, VIP and official, drawn after the
 * name by IconTextView. Each badge's drawable id is also its icon key, so each badge has one fixed
 * slot that the setters change in place.
 */
package com.brarevio.infoflow.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brarevio.infoflow.R;

public class UserTextView extends IconTextView {

    private static final int memberBadge = R.drawable.member_vip;
    private static final int vipBadge = R.drawable.follow_header_isenter_group;
    private static final int officialBadge = R.drawable.user_official;

    public UserTextView(Context context) {
        this(context,null);
    }

    public UserTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Putting all three keys now fixes their left-to-right order, whatever order the setters are
     * later called in.
     */
    private void initView() {
        setMaxLines(1);
        putIcon(memberBadge, 0);
        putIcon(vipBadge, 0);
        putIcon(officialBadge, 0);
    }

    /**
     * true loads the badge drawable into its slot; false passes 0 as the resource instead.
     */
    public void setMember(boolean isMember) {
        putIcon(memberBadge, isMember ? memberBadge : 0);
    }

    public void setVip(boolean isVip) {
        putIcon(vipBadge, isVip ? vipBadge : 0);
    }

    public void setOffical(boolean isOffical) {
        putIcon(officialBadge, isOffical ? officialBadge : 0);
    }
}
