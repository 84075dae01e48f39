/*
 * Makes a refresh layout whose pull header is always a 30 dp tall NBGifLayout, whatever style
 * object a caller passes in.
 */
package xin.jmspace.coworking.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.lanlarex.businessbase.widget.NBGifLayout;
import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.utils.DensityUtils;

public class NBRefreshLayout extends MaterialRefreshLayout {
    public NBRefreshLayout(Context context) {
        super(context);
    }

    public NBRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The refreshLayout argument is ignored. The header height is set first, and then a new
     * NBGifLayout is built on each call and handed to the superclass as the style.
     */
    @Override
    public void setRefreshStyle(BaseRefreshLayout refreshLayout) {
        setHeaderHeight(DensityUtils.dp2px(getContext(), 30.0f));
        super.setRefreshStyle(new NBGifLayout(getContext()));
    }
}
