/*
 * Turns a list of ShowWorkStageDeviceListItemJsVo entries into rows that show each item's name and
 * image. createItemViewHolder inflates the row layout and stores the parent's context, which
 * onBindItem then uses for image loading and dp-to-pixel conversion. Because of this, at least one
 * row must be created before any row is bound. The nested holder gets its views through
 * ButterKnife when it is constructed.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.ImageUtils;

public class ShowWorkStageDeviceAdapter extends LoadListFragment.BaseListAdapter<ShowWorkStageDeviceListItemJsVo> {

    /**
     * Filled only in createItemViewHolder and null until the first row has been created.
     */
    private Context context;
    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // With a null parent, the row root's layout parameters are not resolved against the
        // RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_show_workstage_device_item, null);
        return new ShowWorkStageDevice(v);
    }

    @Override
    public void onBindItem(BaseHolder holder, int position) {
        ShowWorkStageDevice showWorkStageDevice = (ShowWorkStageDevice) holder;
        showWorkStageDevice.mTvShowWorkstageDevice.setText(getItem(position).getName());

        // getImgUrl must not be null, because contains is called on it. URLs that contain this
        // marker are loaded resized to 40 dp square in pixels, for example 80 by 80 at a density
        // of 2.0; any other URL is loaded unchanged.
        if (getItem(position).getImgUrl().contains("7xp26u")) {
            ImageUtils.loadImage(context, showWorkStageDevice.mImgShowWorkstageDevice, ImageUtils.resizeUrl(getItem(position).getImgUrl(),
                    DensityUtils.dp2px(context, 40.0F), DensityUtils.dp2px(context, 40.0F)));
        } else {
            ImageUtils.loadImage(context, showWorkStageDevice.mImgShowWorkstageDevice, getItem(position).getImgUrl());
        }

    }

    /**
     * Both fields are filled by ButterKnife.bind in the constructor, so they are ready as soon as
     * the holder exists.
     */
    static class ShowWorkStageDevice extends BaseHolder {
        @Bind(R.id.img_show_workstage_device)
        UWImageView mImgShowWorkstageDevice;
        @Bind(R.id.tv_show_workstage_device)
        TextView mTvShowWorkstageDevice;

        ShowWorkStageDevice(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
