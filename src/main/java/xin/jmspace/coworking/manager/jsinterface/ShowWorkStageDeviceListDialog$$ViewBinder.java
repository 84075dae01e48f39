/*
 * Connects a ShowWorkStageDeviceListDialog to its content view. bind resolves the close frame and
 * the recycler view by id and attaches a click listener to the close view that calls the dialog's
 * onViewClicked; unbind clears both fields.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class ShowWorkStageDeviceListDialog$$ViewBinder<T extends ShowWorkStageDeviceListDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
        target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a burst of taps on close
        // leads to a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.rv_show_workstage_device_fragment, "field 'mRvShowWorkstageDeviceFragment'");
        target.mRvShowWorkstageDeviceFragment = finder.castView(view, R.id.rv_show_workstage_device_fragment, "field 'mRvShowWorkstageDeviceFragment'");
    }

    @Override public void unbind(T target) {
        target.mClose = null;
        target.mRvShowWorkstageDeviceFragment = null;
    }
}
