/*
 * Wires eight views of RentStationOrderDetailsActivity to its current layout: three prompt texts,
 * the reserve layout, the company name and its label, the pay type, and the service area label.
 * bind looks each one up by id in source through the finder, casts it to the field's declared type
 * and stores it on the target, and unbind sets the same eight fields back to null.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class RentStationOrderDetailsActivity$$ViewBinder<T extends RentStationOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    public RentStationOrderDetailsActivity$$ViewBinder() {
    }

    /**
     * findRequiredView fails with the quoted field description when an id is absent, so all eight
     * ids have to exist in the layout set before binding.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rent_hour_order_prompt_one = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.rent_hour_order_prompt_one, "field 'rent_hour_order_prompt_one'"), R.id.rent_hour_order_prompt_one, "field 'rent_hour_order_prompt_one'");
        target.rent_hour_order_prompt_two = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.rent_hour_order_prompt_two, "field 'rent_hour_order_prompt_two'"), R.id.rent_hour_order_prompt_two, "field 'rent_hour_order_prompt_two'");
        target.rent_hour_order_prompt_three = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.rent_hour_order_prompt_three, "field 'rent_hour_order_prompt_three'"), R.id.rent_hour_order_prompt_three, "field 'rent_hour_order_prompt_three'");
        // The reserve area is the one RelativeLayout and the other seven are TextViews, so a view
        // of another type at this id makes castView fail.
        target.rent_hour_order_details_reserve = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rent_hour_order_details_reserve, "field 'rent_hour_order_details_reserve'"), R.id.rent_hour_order_details_reserve, "field 'rent_hour_order_details_reserve'");
        target.rent_hour_order_company_name = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.rent_hour_order_company_name, "field 'rent_hour_order_company_name'"), R.id.rent_hour_order_company_name, "field 'rent_hour_order_company_name'");
        target.rent_hour_order_pay_type = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.rent_hour_order_pay_type, "field 'rent_hour_order_pay_type'"), R.id.rent_hour_order_pay_type, "field 'rent_hour_order_pay_type'");
        target.rent_hour_order_company_name_text = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.rent_hour_order_company_name_text, "field 'rent_hour_order_company_name_text'"), R.id.rent_hour_order_company_name_text, "field 'rent_hour_order_company_name_text'");
        target.rent_hour_order_service_area_text = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.rent_hour_order_service_area_text, "field 'rent_hour_order_service_area_text'"), R.id.rent_hour_order_service_area_text, "field 'rent_hour_order_service_area_text'");
    }

    /**
     * Nulling every bound field lets the views be released, and the target must not touch these
     * fields after unbind.
     */
    public void unbind(T target) {
        target.rent_hour_order_prompt_one = null;
        target.rent_hour_order_prompt_two = null;
        target.rent_hour_order_prompt_three = null;
        target.rent_hour_order_details_reserve = null;
        target.rent_hour_order_company_name = null;
        target.rent_hour_order_pay_type = null;
        target.rent_hour_order_company_name_text = null;
        target.rent_hour_order_service_area_text = null;
    }
}
