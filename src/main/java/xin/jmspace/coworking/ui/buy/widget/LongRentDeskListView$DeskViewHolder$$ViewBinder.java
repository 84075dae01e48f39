/*
 * Wires the desk row holder's five view fields to their layout ids when a row is bound, and clears
 * them again on unbind. findRequiredView throws when an id is absent from the row, so the layout
 * and the fields must stay in step.
 */
package xin.jmspace.coworking.ui.buy.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class LongRentDeskListView$DeskViewHolder$$ViewBinder<T extends LongRentDeskListView.DeskViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name only appears in the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.long_rent_desk_name, "field 'mLongRentDeskName'");
        target.mLongRentDeskName = finder.castView(view, R.id.long_rent_desk_name, "field 'mLongRentDeskName'");
        view = finder.findRequiredView(source, R.id.long_rent_desk_style, "field 'mLongRentDeskStyle'");
        target.mLongRentDeskStyle = finder.castView(view, R.id.long_rent_desk_style, "field 'mLongRentDeskStyle'");
        view = finder.findRequiredView(source, R.id.long_rent_desk_count, "field 'mLongRentDeskCount'");
        target.mLongRentDeskCount = finder.castView(view, R.id.long_rent_desk_count, "field 'mLongRentDeskCount'");
        view = finder.findRequiredView(source, R.id.long_rent_desk_price, "field 'mLongRentDeskPrice'");
        target.mLongRentDeskPrice = finder.castView(view, R.id.long_rent_desk_price, "field 'mLongRentDeskPrice'");
        // The divider is kept as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.long_rent_desk_divide, "field 'mLongRentDeskDivide'");
        target.mLongRentDeskDivide = view;
    }

    @Override
    public void unbind(T target) {
        target.mLongRentDeskName = null;
        target.mLongRentDeskStyle = null;
        target.mLongRentDeskCount = null;
        target.mLongRentDeskPrice = null;
        target.mLongRentDeskDivide = null;
    }
}
