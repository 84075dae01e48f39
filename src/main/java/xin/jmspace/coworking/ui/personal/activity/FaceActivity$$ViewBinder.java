/*
 * Binds FaceActivity's header title, face image and photo label by resource id. A tap on the photo
 * label calls onViewClicked through a debouncing listener, and unbind sets the three fields back
 * to null.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class FaceActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.personal.activity.FaceActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
      target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.face_img, "field 'mFaceImg'");
      target.mFaceImg = finder.castView(view, R.id.face_img, "field 'mFaceImg'");
    // The label is both a field and the click target, so the listener is attached to the same view
    // that was just found for it.
    view = finder.findRequiredView(source, R.id.tv_photo, "field 'mTvPhoto' and method 'onViewClicked'");
      target.mTvPhoto = finder.castView(view, R.id.tv_photo, "field 'mTvPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked();
        }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHeadTitle = null;
    target.mFaceImg = null;
    target.mTvPhoto = null;
  }
}
