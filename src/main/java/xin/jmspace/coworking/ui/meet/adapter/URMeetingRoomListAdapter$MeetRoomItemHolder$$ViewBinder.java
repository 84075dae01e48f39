/*
 * Fills the view fields of a meeting room list row holder. bind looks up each view by its id in
 * the row, casts it to the field's type and stores it; unbind sets each of those same 22 fields
 * back to null. ButterKnife.bind in MeetRoomItemHolder's constructor reaches this class. So a row
 * layout that lacks one of these ids, or holds a different widget type under one, fails when the
 * holder is built, and the quoted description names the field in that error. The fields are only
 * usable between bind and unbind.
 */
package xin.jmspace.coworking.ui.meet.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.ui.utils.UWTimePicker;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

/**
 * The type bound lets bind write straight into the holder's package-private fields, with no
 * reflection per field.
 */
public class URMeetingRoomListAdapter$MeetRoomItemHolder$$ViewBinder<T extends URMeetingRoomListAdapter.MeetRoomItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per holder, from its constructor, so every later onBindViewHolder can rely on all
     * fields being set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: it holds the raw view just long enough to cast it
        // into the matching field.
        View view;
        // findRequiredView throws instead of returning null when the id is absent, so no field is
        // left null after bind returns. castView then checks the type, reporting the id and field
        // rather than failing with a plain ClassCastException.
        view = finder.findRequiredView(source, R.id.meet_room_reser_item_image, "field 'meetRoomReserItemImage'");
        target.meetRoomReserItemImage = (UWImageView) finder.castView(view, R.id.meet_room_reser_item_image, "field 'meetRoomReserItemImage'");
        view = finder.findRequiredView(source, R.id.meet_room_reser_item_sub_title, "field 'meetRoomReserItemSubTitle'");
        target.meetRoomReserItemSubTitle = (TextView) finder.castView(view, R.id.meet_room_reser_item_sub_title, "field 'meetRoomReserItemSubTitle'");
        view = finder.findRequiredView(source, R.id.meet_room_reser_item_title, "field 'meetRoomReserItemTitle'");
        target.meetRoomReserItemTitle = (TextView) finder.castView(view, R.id.meet_room_reser_item_title, "field 'meetRoomReserItemTitle'");
        view = finder.findRequiredView(source, R.id.meet_room_reser_item_people, "field 'meetRoomReserItemPeople'");
        target.meetRoomReserItemPeople = (TextView) finder.castView(view, R.id.meet_room_reser_item_people, "field 'meetRoomReserItemPeople'");
        view = finder.findRequiredView(source, R.id.meeting_room_tel, "field 'meetingRoomTel'");
        target.meetingRoomTel = (ImageView) finder.castView(view, R.id.meeting_room_tel, "field 'meetingRoomTel'");
        view = finder.findRequiredView(source, R.id.meeting_room_projector, "field 'meetingRoomProjector'");
        target.meetingRoomProjector = (ImageView) finder.castView(view, R.id.meeting_room_projector, "field 'meetingRoomProjector'");
        view = finder.findRequiredView(source, R.id.meeting_room_sound, "field 'meetingRoomSound'");
        target.meetingRoomSound = (ImageView) finder.castView(view, R.id.meeting_room_sound, "field 'meetingRoomSound'");
        view = finder.findRequiredView(source, R.id.meeting_room_video, "field 'meetingRoomVideo'");
        target.meetingRoomVideo = (ImageView) finder.castView(view, R.id.meeting_room_video, "field 'meetingRoomVideo'");
        view = finder.findRequiredView(source, R.id.meet_room_reser_item_image_layout, "field 'meetRoomReserItemImageLayout'");
        target.meetRoomReserItemImageLayout = (FrameLayout) finder.castView(view, R.id.meet_room_reser_item_image_layout, "field 'meetRoomReserItemImageLayout'");
        // The adapter drives the reservation state through this picker's index, step and scroll
        // position, so this cast must match the widget declared in the row layout.
        view = finder.findRequiredView(source, R.id.uwTimePicker, "field 'uwTimePicker'");
        target.uwTimePicker = (UWTimePicker) finder.castView(view, R.id.uwTimePicker, "field 'uwTimePicker'");
        view = finder.findRequiredView(source, R.id.meet_room_reser_item_sub, "field 'meetRoomReserItemSub'");
        target.meetRoomReserItemSub = (ImageView) finder.castView(view, R.id.meet_room_reser_item_sub, "field 'meetRoomReserItemSub'");
        view = finder.findRequiredView(source, R.id.meet_room_reser_item_plus, "field 'meetRoomReserItemPlus'");
        target.meetRoomReserItemPlus = (ImageView) finder.castView(view, R.id.meet_room_reser_item_plus, "field 'meetRoomReserItemPlus'");
        view = finder.findRequiredView(source, R.id.meet_room_reser_item_time_count, "field 'meetRoomReserItemTimeCount'");
        target.meetRoomReserItemTimeCount = (TextView) finder.castView(view, R.id.meet_room_reser_item_time_count, "field 'meetRoomReserItemTimeCount'");
        view = finder.findRequiredView(source, R.id.meet_room_reser_item_time, "field 'meetRoomReserItemTime'");
        target.meetRoomReserItemTime = (TextView) finder.castView(view, R.id.meet_room_reser_item_time, "field 'meetRoomReserItemTime'");
        view = finder.findRequiredView(source, R.id.meet_room_time_layout, "field 'meetRoomTimeLayout'");
        target.meetRoomTimeLayout = (LinearLayout) finder.castView(view, R.id.meet_room_time_layout, "field 'meetRoomTimeLayout'");
        view = finder.findRequiredView(source, R.id.meet_room_rant, "field 'meetRoomRant'");
        target.meetRoomRant = (TextView) finder.castView(view, R.id.meet_room_rant, "field 'meetRoomRant'");
        view = finder.findRequiredView(source, R.id.meet_room_range, "field 'meetRoomRange'");
        target.meetRoomRange = (TextView) finder.castView(view, R.id.meet_room_range, "field 'meetRoomRange'");
        view = finder.findRequiredView(source, R.id.meet_room_time, "field 'meetRoomTime'");
        target.meetRoomTime = (TextView) finder.castView(view, R.id.meet_room_time, "field 'meetRoomTime'");
        view = finder.findRequiredView(source, R.id.meet_room_reser_item_confirm, "field 'meetRoomReserItemConfirm'");
        target.meetRoomReserItemConfirm = (TextView) finder.castView(view, R.id.meet_room_reser_item_confirm, "field 'meetRoomReserItemConfirm'");
        view = finder.findRequiredView(source, R.id.meet_room_reser_item_confirm_layout, "field 'meetRoomReserItemConfirmLayout'");
        target.meetRoomReserItemConfirmLayout = (LinearLayout) finder.castView(view, R.id.meet_room_reser_item_confirm_layout, "field 'meetRoomReserItemConfirmLayout'");
        view = finder.findRequiredView(source, R.id.text_item_meeting_room_used, "field 'mTextItemMeetingRoomUsed'");
        target.mTextItemMeetingRoomUsed = (TextView) finder.castView(view, R.id.text_item_meeting_room_used, "field 'mTextItemMeetingRoomUsed'");
        // The field keeps its underscore name, so the quoted description must match it exactly for
        // error messages to name the right field.
        view = finder.findRequiredView(source, R.id.meet_room_item_company_exclusive, "field 'meet_room_item_company_exclusive'");
        target.meet_room_item_company_exclusive = (TextView) finder.castView(view, R.id.meet_room_item_company_exclusive, "field 'meet_room_item_company_exclusive'");
    }

    /**
     * Drops the holder's references to the row views so they can be released. Any use of these
     * fields after this point meets null.
     */
    @Override
    public void unbind(T target) {
        // The order does not matter here; what matters is that it covers the same fields bind
        // sets, so nothing bound is left behind.
        target.meetRoomReserItemImage = null;
        target.meetRoomReserItemSubTitle = null;
        target.meetRoomReserItemTitle = null;
        target.meetRoomReserItemPeople = null;
        target.meetingRoomTel = null;
        target.meetingRoomProjector = null;
        target.meetingRoomSound = null;
        target.meetingRoomVideo = null;
        target.meetRoomReserItemImageLayout = null;
        target.uwTimePicker = null;
        target.meetRoomReserItemSub = null;
        target.meetRoomReserItemPlus = null;
        target.meetRoomReserItemTimeCount = null;
        target.meetRoomReserItemTime = null;
        target.meetRoomTimeLayout = null;
        target.meetRoomRant = null;
        target.meetRoomRange = null;
        target.meetRoomTime = null;
        target.meetRoomReserItemConfirm = null;
        target.meetRoomReserItemConfirmLayout = null;
        target.mTextItemMeetingRoomUsed = null;
        target.meet_room_item_company_exclusive = null;
    }
}
