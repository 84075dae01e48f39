/*
 * Binds the pay info dialog's views: it stores tv_title and rv in the target's fields. Clicks on
 * iv_close_dialog are routed to target.onClick through a DebouncingOnClickListener, which drops a
 * quick repeat tap. unbind nulls the two fields but leaves the close listener on its view.
 */
package xin.jmspace.coworking.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class RentLongorderDetailCyclePayInfoDialog$$ViewBinder<T extends RentLongorderDetailCyclePayInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mTvTitle is looked up by tv_title. findRequiredView throws when the id is absent.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    // This view is looked up only to attach the listener and is never kept, which is why unbind
    // does not mention it.
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRv = null;
  }
}
