package xin.jmspace.coworking.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;

/**
 * A row of round member heads, each overlapping the one before it by the offset. Head size and
 * offset are in dp; set them before setMembers.
 */
public class MutiHeadView extends LinearLayout {
    private float headSize = 32;
    private float offset;

    public MutiHeadView(Context context) {
        this(context, null);
    }

    public MutiHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setHeadSize(float headSize) {
        this.headSize = headSize;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    /**
     * Shows one head per image URL, in order. A null list clears the row.
     */
    public void setMembers(ArrayList<String> headImages) {
        removeAllViews();
        if (headImages == null) {
            return;
        }
        int size = DensityUtils.dp2px(getContext(), headSize);
        int overlap = DensityUtils.dp2px(getContext(), offset);
        for (int i = 0; i < headImages.size(); i++) {
            UWImageView head = new UWImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = -overlap;
            }
            addView(head, params);
            ImageUtils.loadCircleImage(getContext(), head, ImageUtils.resizeUrl(headImages.get(i), size, size),
                    R.drawable.head_photo_default, R.drawable.head_photo_default, Color.WHITE);
        }
    }
}
