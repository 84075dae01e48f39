/*
 * Connects an EditPhotoActivity's views to its fields and click handling through ButterKnife's
 * Finder. bind finds each required view by resource id in the source, casts it to the field's type
 * and stores it on the target. The back row and the right-hand header layout also get a listener
 * that forwards to the activity's single onClick, which tells them apart by id. unbind sets the
 * same seven fields back to null.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class EditPhotoActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.personal.activity.EditPhotoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.crop_image, "field 'editPhotoView'");
      target.editPhotoView = finder.castView(view, R.id.crop_image, "field 'editPhotoView'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
      target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.head_view_back, "field 'headViewBack' and method 'onClick'");
      target.headViewBack = finder.castView(view, R.id.head_view_back, "field 'headViewBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on Cancel
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
    });
    view = finder.findRequiredView(source, R.id.head_right, "field 'headRight'");
      target.headRight = finder.castView(view, R.id.head_right, "field 'headRight'");
    view = finder.findRequiredView(source, R.id.head_right_layout, "field 'headRightLayout' and method 'onClick'");
      target.headRightLayout = finder.castView(view, R.id.head_right_layout, "field 'headRightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
    });
    view = finder.findRequiredView(source, R.id.head_view_back_image, "field 'headViewBackImage'");
      target.headViewBackImage = finder.castView(view, R.id.head_view_back_image, "field 'headViewBackImage'");
    view = finder.findRequiredView(source, R.id.head_back_sign, "field 'headBackSign'");
      target.headBackSign = finder.castView(view, R.id.head_back_sign, "field 'headBackSign'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields that bind filled are cleared; the click listeners set on the views stay in
    // place.
    target.editPhotoView = null;
    target.headTitle = null;
    target.headViewBack = null;
    target.headRight = null;
    target.headRightLayout = null;
    target.headViewBackImage = null;
    target.headBackSign = null;
  }
}
