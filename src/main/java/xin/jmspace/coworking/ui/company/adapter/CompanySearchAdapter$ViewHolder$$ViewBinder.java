/*
 * Binds the four views of a company search result row into the holder. bind locates each required
 * view by id and casts it to its field's type, including the text-image avatar and the clickable
 * root layout. unbind clears all four fields. A missing or mistyped view makes bind fail, with the
 * quoted field name in the message.
 */
package xin.jmspace.coworking.ui.company.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.businessbase.widget.UWTextImageView;

import xin.jmspace.coworking.R;

public class CompanySearchAdapter$ViewHolder$$ViewBinder<T extends CompanySearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every field is set when this returns, so the adapter can use them without null checks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.company_add_name, "field 'mCompanyAddName'");
    target.mCompanyAddName = finder.castView(view, R.id.company_add_name, "field 'mCompanyAddName'");
    view = finder.findRequiredView(source, R.id.company_add_user_count, "field 'mCompanyAddUserCount'");
    target.mCompanyAddUserCount = finder.castView(view, R.id.company_add_user_count, "field 'mCompanyAddUserCount'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  /**
   * After this the holder must be bound again before its views are used.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.mCompanyAddName = null;
    target.mCompanyAddUserCount = null;
    target.rootLayout = null;
  }
}
