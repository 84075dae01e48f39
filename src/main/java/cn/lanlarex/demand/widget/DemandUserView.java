/*
 * Header row showing a user's photo, display name with badge flags, and a company line. bindUser
 * fills all three from a UserVo plus an optional company name. setOnClickListener is overridden to
 * hand one listener to the photo, name and company views instead of to this container.
 */
package cn.lanlarex.demand.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import com.brarevio.infoflow.widget.UserTextView;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.imageloader.ImageLoader;

/**
 * 需求用户
 */
public class DemandUserView extends RelativeLayout {

    private Context context;

    private UWImageView photoView;

    private UserTextView nameView;

    private TextView companyView;

    public DemandUserView(Context context) {
        super(context);
        init(context, null);
    }

    public DemandUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DemandUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only the three children get the listener, so a tap elsewhere in the row doesn't reach
        // it.
        photoView.setOnClickListener(l);
        nameView.setOnClickListener(l);
        companyView.setOnClickListener(l);
    }

    private void init(Context context, AttributeSet attrs) {

        this.context = context;

        inflate(this.context, cn.lanlarex.company.R.layout.view_demand_user, this);

        bindViews();

    }

    private void bindViews() {

        photoView = (UWImageView) findViewById(cn.lanlarex.company.R.id.iv_demand_user_photo);
        nameView = (UserTextView) findViewById(cn.lanlarex.company.R.id.tv_demand_user_name);
        companyView = (TextView) findViewById(cn.lanlarex.company.R.id.tv_demand_user_company);

    }

    /**
     * Loads a 40dp square resized photo with the default user image as placeholder and error
     * image. It then sets the name, badges and company, so user must not be null.
     */
    public void bindUser(UserVo user, String postCompanyName) {

        // Photo
        ImageLoader.display(context, photoView, ImageLoader.getResizedUrl(user.getHeadImageUrl(), DensityUtils.dp2px(context, 40), DensityUtils.dp2px(context, 40)),
                cn.lanlarex.company.R.drawable.user_info_default
                , cn.lanlarex.company.R.drawable.user_info_default, 0);

        // Name
        SpannableString displayName = new SpannableString(MentionSpanUtils.getDisplayName(user));
        // The display name comes from MentionSpanUtils, the same helper DemandHolder uses for the
        // conversation title.
        nameView.setText(displayName);

        nameView.setMember(user.isMember());
        // Vip needs enterType 3 and a type other than 3, while official is type 3, so the two
        // flags are never both true.
        nameView.setVip(user.getEnterType() == 3 && user.getType() != 3);
        nameView.setOffical(user.getType() == 3);

        // Company
        if (!TextUtils.isEmpty(postCompanyName)) {
            // A non-empty postCompanyName wins. Otherwise the first corp duty is shown, and with
            // neither the line is hidden. For example, a null name and duties ["CTO","Founder"]
            // show "CTO".
            companyView.setVisibility(VISIBLE);
            companyView.setText(postCompanyName);
        } else {
            // Checks for null and empty before get(0), so a missing list hides the line instead of
            // throwing.
            if (user.getCorpDuties() != null && !user.getCorpDuties().isEmpty()) {
                companyView.setVisibility(VISIBLE);
                companyView.setText(user.getCorpDuties().get(0));
            } else
                companyView.setVisibility(View.GONE);
        }
    }

}
