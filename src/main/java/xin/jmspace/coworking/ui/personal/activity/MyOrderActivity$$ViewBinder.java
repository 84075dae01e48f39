/*
 * Attaches MyOrderActivity's header title and the frame that hosts the order-list fragment, found
 * by head_title and fragment_content in the given source, and clears both on unbind. If either id
 * is missing, binding fails.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = (TextView) finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.fragment_content, "field 'mFragmentContent'");
    target.mFragmentContent = (FrameLayout) finder.castView(view, R.id.fragment_content, "field 'mFragmentContent'");
  }

  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mFragmentContent = null;
  }
}
