/*
 * Binds the views of the company authentication screen to fields of a CompanyAuthActivity and
 * connects three of them to its click handlers. bind looks up each view by resource id in the
 * given source, casts it to the field's type and stores it on the target. The base-info row, the
 * more-info row and the start button also get listeners that forward to onBaseClick, onMoreClick
 * and onAuthClick. unbind clears the same ten fields, so the activity can use them only after bind
 * and they are null again after unbind.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CompanyAuthActivity$$ViewBinder<T extends CompanyAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here during bind instead
    // of leaving the field null. The quoted text names the field, and the handler where there is
    // one, in that failure message.
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.company_auth_base_info, "field 'mCompanyAuthBaseInfo' and method 'onBaseClick'");
    target.mCompanyAuthBaseInfo = finder.castView(view, R.id.company_auth_base_info, "field 'mCompanyAuthBaseInfo'");
    // The debouncing listener ignores a second click that arrives while the first is still being
    // handled, so a quick double tap does not open the child screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBaseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.company_auth_more_info, "field 'mCompanyAuthMoreInfo' and method 'onMoreClick'");
    target.mCompanyAuthMoreInfo = finder.castView(view, R.id.company_auth_more_info, "field 'mCompanyAuthMoreInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.company_auth_start, "field 'mCompanyAuthStart' and method 'onAuthClick'");
    target.mCompanyAuthStart = finder.castView(view, R.id.company_auth_start, "field 'mCompanyAuthStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAuthClick();
      }
    });
    view = finder.findRequiredView(source, R.id.company_auth_base_img, "field 'mCompanyAuthBaseImg'");
    target.mCompanyAuthBaseImg = finder.castView(view, R.id.company_auth_base_img, "field 'mCompanyAuthBaseImg'");
    view = finder.findRequiredView(source, R.id.company_auth_base_name, "field 'mCompanyAuthBaseName'");
    target.mCompanyAuthBaseName = finder.castView(view, R.id.company_auth_base_name, "field 'mCompanyAuthBaseName'");
    view = finder.findRequiredView(source, R.id.company_auth_base_info_status, "field 'mCompanyAuthBaseInfoStatus'");
    target.mCompanyAuthBaseInfoStatus = finder.castView(view, R.id.company_auth_base_info_status, "field 'mCompanyAuthBaseInfoStatus'");
    view = finder.findRequiredView(source, R.id.company_auth_more_img, "field 'mCompanyAuthMoreImg'");
    target.mCompanyAuthMoreImg = finder.castView(view, R.id.company_auth_more_img, "field 'mCompanyAuthMoreImg'");
    view = finder.findRequiredView(source, R.id.company_auth_more_name, "field 'mCompanyAuthMoreName'");
    target.mCompanyAuthMoreName = finder.castView(view, R.id.company_auth_more_name, "field 'mCompanyAuthMoreName'");
    view = finder.findRequiredView(source, R.id.company_auth_more_info_status, "field 'mCompanyAuthMoreInfoStatus'");
    target.mCompanyAuthMoreInfoStatus = finder.castView(view, R.id.company_auth_more_info_status, "field 'mCompanyAuthMoreInfoStatus'");
  }

  /**
   * Clearing every bound field drops the activity's references to the view hierarchy; the click
   * listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mCompanyAuthBaseInfo = null;
    target.mCompanyAuthMoreInfo = null;
    target.mCompanyAuthStart = null;
    target.mCompanyAuthBaseImg = null;
    target.mCompanyAuthBaseName = null;
    target.mCompanyAuthBaseInfoStatus = null;
    target.mCompanyAuthMoreImg = null;
    target.mCompanyAuthMoreName = null;
    target.mCompanyAuthMoreInfoStatus = null;
  }
}
