/*
 * Binds the order row holder's six typed views and its divider to their layout ids, and clears
 * them on unbind. findRequiredView fails when an id is missing from the inflated row, so the ids
 * here must match the row layout.
 */
package xin.jmspace.coworking.ui.buy.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class LongRentDeskOrderListView$DeskViewHolder$$ViewBinder<T extends LongRentDeskOrderListView.DeskViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the found view to the field's declared type, such as the image view
        // for mIvImg.
        view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
        target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_info1, "field 'mTvInfo1'");
        target.mTvInfo1 = finder.castView(view, R.id.tv_info1, "field 'mTvInfo1'");
        view = finder.findRequiredView(source, R.id.tv_info2, "field 'mTvInfo2'");
        target.mTvInfo2 = finder.castView(view, R.id.tv_info2, "field 'mTvInfo2'");
        // The divider is stored uncast as a plain View.
        view = finder.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        target.mViewDivider = view;
    }

    @Override
    public void unbind(T target) {
        target.mIvImg = null;
        target.mTvName = null;
        target.mTvType = null;
        target.mTvPrice = null;
        target.mTvInfo1 = null;
        target.mTvInfo2 = null;
        target.mViewDivider = null;
    }
}
