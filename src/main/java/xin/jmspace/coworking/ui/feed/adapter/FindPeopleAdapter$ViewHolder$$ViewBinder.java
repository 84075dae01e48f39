/*
 * ButterKnife binder for FindPeopleAdapter.ViewHolder, the regular user row. ButterKnife uses it
 * when ButterKnife.bind is called in that holder's constructor. bind looks up the ten views by id
 * and stores them in the holder's fields, and unbind nulls the same fields. Field names in the
 * quotes appear only in error messages.
 */
package xin.jmspace.coworking.ui.feed.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;
import com.example.jmpersonal.personal.EmojiTextView;
import xin.jmspace.coworking.ui.widget.HuntLayoutView;

public class FindPeopleAdapter$ViewHolder$$ViewBinder<T extends FindPeopleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds a view by id and casts it to the field's declared type, e.g. hunt_label
   * becomes the HuntLayoutView huntLabel. A missing id or a wrong type fails with the quoted field
   * name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.hunt_name, "field 'huntName'");
    target.huntName = finder.castView(view, R.id.hunt_name, "field 'huntName'");
    view = finder.findRequiredView(source, R.id.iv_enterType, "field 'ivEnterType'");
    target.ivEnterType = finder.castView(view, R.id.iv_enterType, "field 'ivEnterType'");
    view = finder.findRequiredView(source, R.id.hunt_vip, "field 'huntVip'");
    target.huntVip = finder.castView(view, R.id.hunt_vip, "field 'huntVip'");
    view = finder.findRequiredView(source, R.id.hunt_sex, "field 'huntSex'");
    target.huntSex = finder.castView(view, R.id.hunt_sex, "field 'huntSex'");
    view = finder.findRequiredView(source, R.id.hunt_stay, "field 'huntStay'");
    target.huntStay = finder.castView(view, R.id.hunt_stay, "field 'huntStay'");
    view = finder.findRequiredView(source, R.id.hunt_head_content, "field 'huntHeadContent'");
    target.huntHeadContent = finder.castView(view, R.id.hunt_head_content, "field 'huntHeadContent'");
    view = finder.findRequiredView(source, R.id.hunt_post_content, "field 'huntPostContent'");
    target.huntPostContent = finder.castView(view, R.id.hunt_post_content, "field 'huntPostContent'");
    view = finder.findRequiredView(source, R.id.hunt_address, "field 'huntAddress'");
    target.huntAddress = finder.castView(view, R.id.hunt_address, "field 'huntAddress'");
    view = finder.findRequiredView(source, R.id.hunt_label, "field 'huntLabel'");
    target.huntLabel = finder.castView(view, R.id.hunt_label, "field 'huntLabel'");
  }

  /**
   * Sets all ten view fields to null; the holder has to be bound again before those fields are
   * used.
   */
  @Override public void unbind(T target) {
    target.frameLayout = null;
    target.huntName = null;
    target.ivEnterType = null;
    target.huntVip = null;
    target.huntSex = null;
    target.huntStay = null;
    target.huntHeadContent = null;
    target.huntPostContent = null;
    target.huntAddress = null;
    target.huntLabel = null;
  }
}
