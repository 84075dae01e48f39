/*
 * Wires GroupInfoActivity's layout views to its fields and sends their clicks to its handlers,
 * then clears those fields again. bind looks up each view by id in source, casts it to the field's
 * type and stores it on target. For the clickable rows it also attaches a listener that forwards
 * the tap. unbind nulls every field that bind set, so bind must run before the activity reads
 * those fields, and unbind only after it stops using them.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

/**
 * T is bounded by GroupInfoActivity so that the target's package-private view fields and its
 * onClick and onDescClick methods can be reached directly.
 */
public class GroupInfoActivity$$ViewBinder<T extends GroupInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each clickable id. It holds the found view long enough both to store
        // it on the field and to attach the listener to it.
        View view;
        // findRequiredView throws with the quoted description when the id is missing from the
        // layout. A layout edit that drops a bound id therefore fails at bind time instead of
        // leaving a null field behind.
        target.headTitle = finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'headTitle'"), R.id.head_title, "field 'headTitle'");
        target.groupName = finder.castView((View) finder.findRequiredView(source, R.id.group_name, "field 'groupName'"), R.id.group_name, "field 'groupName'");
        view = (View) finder.findRequiredView(source, R.id.group_name_layout, "field 'groupNameLayout' and method 'onClick'");
        target.groupNameLayout = finder.castView(view, R.id.group_name_layout, "field 'groupNameLayout'");
        // DebouncingOnClickListener drops rapid repeat taps, so a single tap reaches onClick once.
        // p0 is the tapped view, and onClick switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.groupCoversImage = finder.castView((View) finder.findRequiredView(source, R.id.group_covers_image, "field 'groupCoversImage'"), R.id.group_covers_image, "field 'groupCoversImage'");
        view = (View) finder.findRequiredView(source, R.id.group_covers_layout, "field 'groupCoversLayout' and method 'onClick'");
        target.groupCoversLayout = finder.castView(view, R.id.group_covers_layout, "field 'groupCoversLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.groupDesc = finder.castView((View) finder.findRequiredView(source, R.id.group_desc, "field 'groupDesc'"), R.id.group_desc, "field 'groupDesc'");
        // The description row is the only clickable view sent to onDescClick instead of onClick,
        // and that method takes no view argument.
        view = (View) finder.findRequiredView(source, R.id.group_desc_layout, "field 'groupDescLayout' and method 'onDescClick'");
        target.groupDescLayout = finder.castView(view, R.id.group_desc_layout, "field 'groupDescLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDescClick();
            }
        });
        target.groupAdmin = finder.castView((View) finder.findRequiredView(source, R.id.group_admin, "field 'groupAdmin'"), R.id.group_admin, "field 'groupAdmin'");
        view = (View) finder.findRequiredView(source, R.id.group_admin_layout, "field 'groupAdminLayout' and method 'onClick'");
        target.groupAdminLayout = finder.castView(view, R.id.group_admin_layout, "field 'groupAdminLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.groupMember = finder.castView((View) finder.findRequiredView(source, R.id.group_member, "field 'groupMember'"), R.id.group_member, "field 'groupMember'");
        view = (View) finder.findRequiredView(source, R.id.group_member_layout, "field 'groupMemberLayout' and method 'onClick'");
        target.groupMemberLayout = finder.castView(view, R.id.group_member_layout, "field 'groupMemberLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.groupQrcodeRight = finder.castView((View) finder.findRequiredView(source, R.id.group_qrcode_right, "field 'groupQrcodeRight'"), R.id.group_qrcode_right, "field 'groupQrcodeRight'");
        view = (View) finder.findRequiredView(source, R.id.group_qrcode_layout, "field 'groupQrcodeLayout' and method 'onClick'");
        target.groupQrcodeLayout = finder.castView(view, R.id.group_qrcode_layout, "field 'groupQrcodeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The dismiss and exit buttons are stored and made clickable in one lookup each, since
        // they have no separate label view.
        view = (View) finder.findRequiredView(source, R.id.group_dismiss, "field 'groupDismiss' and method 'onClick'");
        target.groupDismiss = finder.castView(view, R.id.group_dismiss, "field 'groupDismiss'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_exit, "field 'groupExit' and method 'onClick'");
        target.groupExit = finder.castView(view, R.id.group_exit, "field 'groupExit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the fifteen fields that bind assigned. The click listeners stay attached to
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.headTitle = null;
        target.groupName = null;
        target.groupNameLayout = null;
        target.groupCoversImage = null;
        target.groupCoversLayout = null;
        target.groupDesc = null;
        target.groupDescLayout = null;
        target.groupAdmin = null;
        target.groupAdminLayout = null;
        target.groupMember = null;
        target.groupMemberLayout = null;
        target.groupQrcodeRight = null;
        target.groupQrcodeLayout = null;
        target.groupDismiss = null;
        target.groupExit = null;
    }
}
