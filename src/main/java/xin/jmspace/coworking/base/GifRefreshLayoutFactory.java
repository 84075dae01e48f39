/*
 * Supplies refresh headers that play a GIF sized to 20 dp, converted to pixels for the device
 * density; setupGif runs after the size is set.
 */
package xin.jmspace.coworking.base;

import android.content.Context;

import cn.lanlarex.businessbase.refresh.RefreshLayoutFactory;
import cn.lanlarex.businessbase.widget.NBGifLayout;
import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;
import cn.lanlarex.www.utils.DensityUtils;

public class GifRefreshLayoutFactory implements RefreshLayoutFactory {

    @Override
    public BaseRefreshLayout createLayout(Context ctx) {
        NBGifLayout view = new NBGifLayout(ctx);
        view.setGifSize(DensityUtils.dp2px(ctx, 20.0F));
        view.setupGif();
        return view;
    }
}
