/*
 * ButterKnife binder for FindPeopleAdapter.OfficialViewHolder. bind looks up each view by id in
 * the source and assigns it to the matching package-private field of the holder; unbind sets those
 * fields back to null. The quoted field names are used only in the messages that findRequiredView
 * and castView give when a view is missing or has the wrong type.
 */
package xin.jmspace.coworking.ui.feed.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.ui.personal.widget.AutoSplitTextView;

import xin.jmspace.coworking.R;

public class FindPeopleAdapter$OfficialViewHolder$$ViewBinder<T extends FindPeopleAdapter.OfficialViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, so
    // after a successful bind every field is set.
    view = finder.findRequiredView(source, R.id.headerView, "field 'mHeaderView'");
    target.mHeaderView = finder.castView(view, R.id.headerView, "field 'mHeaderView'");
    view = finder.findRequiredView(source, R.id.find_people_name, "field 'mFindPeopleName'");
    target.mFindPeopleName = finder.castView(view, R.id.find_people_name, "field 'mFindPeopleName'");
    view = finder.findRequiredView(source, R.id.find_people_official_image, "field 'mFindPeopleOfficialImage'");
    target.mFindPeopleOfficialImage = finder.castView(view, R.id.find_people_official_image, "field 'mFindPeopleOfficialImage'");
    view = finder.findRequiredView(source, R.id.find_people_name_layout, "field 'mFindPeopleNameLayout'");
    target.mFindPeopleNameLayout = finder.castView(view, R.id.find_people_name_layout, "field 'mFindPeopleNameLayout'");
    view = finder.findRequiredView(source, R.id.find_people_summary, "field 'mFindPeopleSummary'");
    target.mFindPeopleSummary = finder.castView(view, R.id.find_people_summary, "field 'mFindPeopleSummary'");
  }

  /**
   * Clears all five view references, so the holder no longer points at the views.
   */
  @Override public void unbind(T target) {
    target.mHeaderView = null;
    target.mFindPeopleName = null;
    target.mFindPeopleOfficialImage = null;
    target.mFindPeopleNameLayout = null;
    target.mFindPeopleSummary = null;
  }
}
