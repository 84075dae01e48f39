/*
 * Shows up to five member avatars from a fixed layout and scales the whole group to a requested
 * size. setHeadSize sets the scale and the pixel size used to request resized images, so it
 * affects only images loaded by later setMembers calls. setMembers fills the slots in list order
 * and hides the unused ones, and setOnMemberClickListener reports taps by slot index.
 */
package xin.jmspace.coworking.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.Arrays;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;

public class FiveHeadView extends RelativeLayout {

    public FiveHeadView(Context context) {
        this(context, null);
    }

    public FiveHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private UWImageView avatar1;
    private UWImageView avatar2;
    private UWImageView avatar3;
    private UWImageView avatar4;
    private UWImageView avatar5;
    private List<UWImageView> avatarViews;


    private void initViews() {
        // The inflated layout is added as this view's only child, and the five slots are found
        // inside it.
        View view=LayoutInflater.from(getContext()).inflate(R.layout.view_group_5_person,null);

        avatar1 = (UWImageView) view.findViewById(R.id.group_person_1);
        avatar2 = (UWImageView) view.findViewById(R.id.group_person_2);
        avatar3 = (UWImageView) view.findViewById(R.id.group_person_3);
        avatar4 = (UWImageView) view.findViewById(R.id.group_person_4);
        avatar5 = (UWImageView) view.findViewById(R.id.group_person_5);
        addView(view);

        // Slot order matches list order: index i shows members.get(i) and reports position i on
        // click.
        this.avatarViews = Arrays.asList(avatar1, avatar2, avatar3, avatar4, avatar5);
        setHeadSize(25);
    }

    private float scale;
    private int avatarSize;

    public void setHeadSize(float sizeDp) {


        // The group is scaled relative to 25 dp, so 50 gives scale 2 and 12.5 gives 0.5. View
        // scaling does not change the measured layout size.
        scale = sizeDp / 25;
        ViewCompat.setScaleX(this, scale);
        ViewCompat.setScaleY(this, scale);

        // Pixel size passed to resizeUrl and loadCircleImage; it does not affect layout.
        avatarSize = DensityUtils.dp2px(getContext(), sizeDp);

    }


    private List<UserVo> members;

    public synchronized void setMembers(List<UserVo> members) {
        this.members = members;
        final int total = members == null ? 0 : members.size();

        // Only the first five members are shown. With null or empty data the first slot becomes
        // INVISIBLE, so the row keeps its space, while the other empty slots are GONE.
        for (int i = 0; i < 5; i++) {

            if (i >= total) {
                avatarViews.get(i).setVisibility(i == 0 ? INVISIBLE : GONE);
                continue;
            }
            avatarViews.get(i).setVisibility(VISIBLE);
            String avatarUrl = members.get(i).getHeadImageUrl();
            ImageUtils.loadCircleImage(getContext(), avatarViews.get(i), ImageUtils.resizeUrl(avatarUrl, avatarSize, avatarSize), R.drawable.user_info_default, R.drawable.user_info_default, avatarSize);
        }
    }


    /**
     * Tapping slot i calls onItemClick with a null parent and i as both position and id. A null
     * listener leaves any earlier listeners in place.
     */
    public void setOnMemberClickListener(final AdapterView.OnItemClickListener listener) {
        if (listener == null) {
            return;
        }
        for (int i = 0; i < avatarViews.size(); i++) {
            final int position = i;
            avatarViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(null, v, position, position);
                }
            });
        }
    }
}
