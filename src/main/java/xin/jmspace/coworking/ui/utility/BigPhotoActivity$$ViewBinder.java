/*
 * Wires BigPhotoActivity's views. bind looks up six required views by id, casts each into the
 * matching target field, and puts a debounced click listener on head_right_layout that calls
 * onRightClick. unbind nulls those six fields so the activity no longer holds view references; it
 * does not remove the click listener. ButterKnife.bind(this) in the activity triggers bind.
 */
package xin.jmspace.coworking.ui.utility;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class BigPhotoActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.utility.BigPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout. The quoted text names the
    // target field in that error message.
    view = finder.findRequiredView(source, R.id.head_bg, "field 'mHeadBg'");
    target.mHeadBg = finder.castView(view, R.id.head_bg, "field 'mHeadBg'");
    view = finder.findRequiredView(source, R.id.head_view_back_image, "field 'mHeadViewBackImage'");
    target.mHeadViewBackImage = finder.castView(view, R.id.head_view_back_image, "field 'mHeadViewBackImage'");
    view = finder.findRequiredView(source, R.id.head_back_sign, "field 'mHeadBackSign'");
    target.mHeadBackSign = finder.castView(view, R.id.head_back_sign, "field 'mHeadBackSign'");
    view = finder.findRequiredView(source, R.id.head_right_image, "field 'mHeadRightImage'");
    target.mHeadRightImage = finder.castView(view, R.id.head_right_image, "field 'mHeadRightImage'");
    view = finder.findRequiredView(source, R.id.head_layout, "field 'mHeadLayout'");
    target.mHeadLayout = finder.castView(view, R.id.head_layout, "field 'mHeadLayout'");
    view = finder.findRequiredView(source, R.id.big_photo_bvp, "field 'mBigPhotoBvp'");
    target.mBigPhotoBvp = finder.castView(view, R.id.big_photo_bvp, "field 'mBigPhotoBvp'");
    // This view is looked up only to attach the listener; no field stores it.
    view = finder.findRequiredView(source, R.id.head_right_layout, "method 'onRightClick'");
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so onRightClick runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onRightClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHeadBg = null;
    target.mHeadViewBackImage = null;
    target.mHeadBackSign = null;
    target.mHeadRightImage = null;
    target.mHeadLayout = null;
    target.mBigPhotoBvp = null;
  }
}
