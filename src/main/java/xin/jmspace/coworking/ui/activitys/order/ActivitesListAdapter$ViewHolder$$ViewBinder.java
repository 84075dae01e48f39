/*
 * Wires each row view of the activity-ticket list into the adapter's ViewHolder fields and clears
 * them again. bind looks up every view by its resource id in the given source through the
 * ButterKnife Finder, which requires the view to exist and then casts it to the field's declared
 * type; the quoted field names only label failure messages. unbind nulls the same ten fields so
 * the holder stops referencing the row views. The adapter's ViewHolder constructor triggers bind
 * through ButterKnife.bind(this, view).
 */
package xin.jmspace.coworking.ui.activitys.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class ActivitesListAdapter$ViewHolder$$ViewBinder<T extends ActivitesListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mActivitiesTicketState = finder.castView((View) finder.findRequiredView(source, R.id.activities_ticket_state, "field 'mActivitiesTicketState'"), R.id.activities_ticket_state, "field 'mActivitiesTicketState'");
    target.mActivitesListImage = finder.castView((View) finder.findRequiredView(source, R.id.activites_list_image, "field 'mActivitesListImage'"), R.id.activites_list_image, "field 'mActivitesListImage'");
    target.mActivitesListTime = finder.castView((View) finder.findRequiredView(source, R.id.activites_list_time, "field 'mActivitesListTime'"), R.id.activites_list_time, "field 'mActivitesListTime'");
    target.mActivitiesTicketWorkstage = finder.castView((View) finder.findRequiredView(source, R.id.activities_ticket_workstage, "field 'mActivitiesTicketWorkstage'"), R.id.activities_ticket_workstage, "field 'mActivitiesTicketWorkstage'");
    target.mActivitesTicketName = finder.castView((View) finder.findRequiredView(source, R.id.activites_ticket_name, "field 'mActivitesTicketName'"), R.id.activites_ticket_name, "field 'mActivitesTicketName'");
    target.mActivitiesTicketRental = finder.castView((View) finder.findRequiredView(source, R.id.activities_ticket_rental, "field 'mActivitiesTicketRental'"), R.id.activities_ticket_rental, "field 'mActivitiesTicketRental'");
    target.mActivitesTicketLayout = finder.castView((View) finder.findRequiredView(source, R.id.activites_ticket_layout, "field 'mActivitesTicketLayout'"), R.id.activites_ticket_layout, "field 'mActivitesTicketLayout'");
    target.mActivitesTicketPayLayout = finder.castView((View) finder.findRequiredView(source, R.id.activites_ticket_pay_layout, "field 'mActivitesTicketPayLayout'"), R.id.activites_ticket_pay_layout, "field 'mActivitesTicketPayLayout'");
    target.mActivitesTicketPay = finder.castView((View) finder.findRequiredView(source, R.id.activites_ticket_pay, "field 'mActivitesTicketPay'"), R.id.activites_ticket_pay, "field 'mActivitesTicketPay'");
    target.activity_name = finder.castView((View) finder.findRequiredView(source, R.id.activity_name, "field 'activity_name'"), R.id.activity_name, "field 'activity_name'");
  }

  /**
   * Must clear exactly the fields bind sets; a field added to bind but left out here keeps its
   * view reachable after unbind.
   */
  @Override public void unbind(T target) {
    target.mActivitiesTicketState = null;
    target.mActivitesListImage = null;
    target.mActivitesListTime = null;
    target.mActivitiesTicketWorkstage = null;
    target.mActivitesTicketName = null;
    target.mActivitiesTicketRental = null;
    target.mActivitesTicketLayout = null;
    target.mActivitesTicketPayLayout = null;
    target.mActivitesTicketPay = null;
    target.activity_name = null;
  }
}
