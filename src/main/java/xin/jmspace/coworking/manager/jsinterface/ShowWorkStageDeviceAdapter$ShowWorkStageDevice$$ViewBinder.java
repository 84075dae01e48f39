/*
 * Connects a ShowWorkStageDevice holder to its row layout. bind looks up the text view and the
 * image view by id inside the source view and assigns them to the holder's fields, and unbind sets
 * both fields back to null.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class ShowWorkStageDeviceAdapter$ShowWorkStageDevice$$ViewBinder<T extends ShowWorkStageDeviceAdapter.ShowWorkStageDevice> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the inflated row. The quoted text
        // names the field in that failure message.
        view = finder.findRequiredView(source, R.id.tv_show_workstage_device, "field 'mTvShowWorkstageDevice'");
        target.mTvShowWorkstageDevice = finder.castView(view, R.id.tv_show_workstage_device, "field 'mTvShowWorkstageDevice'");
        view = finder.findRequiredView(source, R.id.img_show_workstage_device, "field 'mImgShowWorkstageDevice'");
        target.mImgShowWorkstageDevice = finder.castView(view, R.id.img_show_workstage_device, "field 'mImgShowWorkstageDevice'");
    }

    @Override public void unbind(T target) {
        // Clearing both references stops the holder from keeping the row's views reachable after
        // unbinding.
        target.mTvShowWorkstageDevice = null;
        target.mImgShowWorkstageDevice = null;
    }
}
