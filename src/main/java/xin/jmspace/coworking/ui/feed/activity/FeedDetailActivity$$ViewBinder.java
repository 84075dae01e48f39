/*
 * Wires the views of the feed detail layout into FeedDetailActivity's fields. bind looks each view
 * up by resource id in the given source, casts it to the field's declared type and assigns it to
 * the target. It also hooks clicks on the header menu image and the send button to the activity's
 * onRightClick and onSendClick. unbind sets the same fifteen fields back to null, so bind must run
 * before any of them is read, and nothing should read them after unbind.
 */
package xin.jmspace.coworking.ui.feed.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.utils.AtOrReplyEditText;

public class FeedDetailActivity$$ViewBinder<T extends FeedDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = (TextView) finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = (View) finder.findRequiredView(source, R.id.head_bg, "field 'mHeadBg'");
    target.mHeadBg = (RelativeLayout) finder.castView(view, R.id.head_bg, "field 'mHeadBg'");
    view = (View) finder.findRequiredView(source, R.id.head_view_back_image, "field 'mHeadViewBackImage'");
    target.mHeadViewBackImage = (ImageView) finder.castView(view, R.id.head_view_back_image, "field 'mHeadViewBackImage'");
    view = (View) finder.findRequiredView(source, R.id.head_back_sign, "field 'mHeadBackSign'");
    target.mHeadBackSign = (TextView) finder.castView(view, R.id.head_back_sign, "field 'mHeadBackSign'");
    view = (View) finder.findRequiredView(source, R.id.head_view_back, "field 'mHeadViewBack'");
    target.mHeadViewBack = (LinearLayout) finder.castView(view, R.id.head_view_back, "field 'mHeadViewBack'");
    // This single lookup serves both the field and the click handler, which is why its description
    // names both; the listener goes on the same view instance that was just cast.
    view = (View) finder.findRequiredView(source, R.id.head_right_image, "field 'mHeadRightImage' and method 'onRightClick'");
    target.mHeadRightImage = (ImageView) finder.castView(view, R.id.head_right_image, "field 'mHeadRightImage'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap on the menu image calls onRightClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRightClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight = (TextView) finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    view = (View) finder.findRequiredView(source, R.id.head_right_layout, "field 'mHeadRightLayout'");
    target.mHeadRightLayout = (LinearLayout) finder.castView(view, R.id.head_right_layout, "field 'mHeadRightLayout'");
    view = (View) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadLayout'");
    target.mHeadLayout = (RelativeLayout) finder.castView(view, R.id.head_layout, "field 'mHeadLayout'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.feed_detail_recyclerView, "field 'mFeedDetailRecyclerView'");
    target.mFeedDetailRecyclerView = (RecyclerView) finder.castView(view, R.id.feed_detail_recyclerView, "field 'mFeedDetailRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.feed_detail_send, "field 'mFeedDetailSend' and method 'onSendClick'");
    target.mFeedDetailSend = (TextView) finder.castView(view, R.id.feed_detail_send, "field 'mFeedDetailSend'");
    // The same debounce applies to the send button, so a quick double tap does not run
    // onSendClick, and so post the reply, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSendClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.feed_detail_edit, "field 'mFeedDetailEdit'");
    target.mFeedDetailEdit = (AtOrReplyEditText) finder.castView(view, R.id.feed_detail_edit, "field 'mFeedDetailEdit'");
    view = (View) finder.findRequiredView(source, R.id.feed_detail_edit_layout, "field 'mFeedDetailEditLayout'");
    target.mFeedDetailEditLayout = (RelativeLayout) finder.castView(view, R.id.feed_detail_edit_layout, "field 'mFeedDetailEditLayout'");
    view = (View) finder.findRequiredView(source, R.id.feed_detail_delete, "field 'mFeedDetailDelete'");
    target.mFeedDetailDelete = (LinearLayout) finder.castView(view, R.id.feed_detail_delete, "field 'mFeedDetailDelete'");
  }

  @Override
  public void unbind(T target) {
    target.mHeadTitle = null;
    target.mHeadBg = null;
    target.mHeadViewBackImage = null;
    target.mHeadBackSign = null;
    target.mHeadViewBack = null;
    target.mHeadRightImage = null;
    target.mHeadRight = null;
    target.mHeadRightLayout = null;
    target.mHeadLayout = null;
    target.mRefreshLayout = null;
    target.mFeedDetailRecyclerView = null;
    target.mFeedDetailSend = null;
    target.mFeedDetailEdit = null;
    target.mFeedDetailEditLayout = null;
    target.mFeedDetailDelete = null;
  }
}
