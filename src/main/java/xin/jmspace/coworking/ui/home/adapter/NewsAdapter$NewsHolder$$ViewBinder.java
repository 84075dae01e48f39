/*
 * Looks up the four news row views by id and assigns them to a NewsHolder's fields; unbind sets
 * them back to null.
 */
package xin.jmspace.coworking.ui.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class NewsAdapter$NewsHolder$$ViewBinder<T extends NewsAdapter.NewsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout and names the field in its
    // message; castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.news_image, "field 'mNewsImage'");
    target.mNewsImage = finder.castView(view, R.id.news_image, "field 'mNewsImage'");
    view = finder.findRequiredView(source, R.id.news_title, "field 'mNewsTitle'");
    target.mNewsTitle = finder.castView(view, R.id.news_title, "field 'mNewsTitle'");
    view = finder.findRequiredView(source, R.id.news_time, "field 'mNewsTime'");
    target.mNewsTime = finder.castView(view, R.id.news_time, "field 'mNewsTime'");
    view = finder.findRequiredView(source, R.id.news_name, "field 'mNewsName'");
    target.mNewsName = finder.castView(view, R.id.news_name, "field 'mNewsName'");
  }

  @Override public void unbind(T target) {
    target.mNewsImage = null;
    target.mNewsTitle = null;
    target.mNewsTime = null;
    target.mNewsName = null;
  }
}
