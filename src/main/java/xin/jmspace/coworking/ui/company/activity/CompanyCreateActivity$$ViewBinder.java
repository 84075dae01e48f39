/*
 * Connects CompanyCreateActivity to its layout through ButterKnife. bind looks up each view by
 * resource id inside source, casts it into the matching field of target, and attaches click
 * listeners. unbind clears those fields again. All seven clickable ids lead into the single
 * target.onClick method, which tells them apart by view id, so the ids here must stay in step with
 * the cases of that switch. Every lookup is required, so bind has to run after the content view
 * holding all these ids is set.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CompanyCreateActivity$$ViewBinder<T extends CompanyCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent
    // from the layout, so renaming a layout id without updating this line breaks the screen at
    // start-up.
    view = finder.findRequiredView(source, R.id.head_back_sign, "field 'mHeadBackSign'");
    target.mHeadBackSign = finder.castView(view, R.id.head_back_sign, "field 'mHeadBackSign'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.company_name, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.company_type, "field 'mCompanyType'");
    target.mCompanyType = finder.castView(view, R.id.company_type, "field 'mCompanyType'");
    view = finder.findRequiredView(source, R.id.company_logo_key, "field 'mCompanyLogoKey'");
    target.mCompanyLogoKey = finder.castView(view, R.id.company_logo_key, "field 'mCompanyLogoKey'");
    view = finder.findRequiredView(source, R.id.company_logo_tv, "field 'mCompanyLogoTv'");
    target.mCompanyLogoTv = finder.castView(view, R.id.company_logo_tv, "field 'mCompanyLogoTv'");
    view = finder.findRequiredView(source, R.id.company_logo_iv, "field 'mCompanyLogoIv'");
    target.mCompanyLogoIv = finder.castView(view, R.id.company_logo_iv, "field 'mCompanyLogoIv'");
    // tv_create is the only view that is both stored in a field and given a click listener; the
    // description string names both uses for the error message.
    view = finder.findRequiredView(source, R.id.tv_create, "field 'mTvCreate' and method 'onClick'");
    target.mTvCreate = finder.castView(view, R.id.tv_create, "field 'mTvCreate'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the main thread has run
    // again after the previous one, then forwards the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.company_contact, "field 'mCompanyContact'");
    target.mCompanyContact = finder.castView(view, R.id.company_contact, "field 'mCompanyContact'");
    view = finder.findRequiredView(source, R.id.ali_service, "field 'mAli'");
    target.mAli = finder.castView(view, R.id.ali_service, "field 'mAli'");
    // The six layouts from here on are bound for clicks only; no field keeps a reference to them,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.company_ali_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.head_view_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.company_name_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.company_type_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.company_logo_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.company_contact_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten fields are nulled; the click listeners stay attached to their views and still
    // reference target.
    target.mHeadBackSign = null;
    target.mHeadTitle = null;
    target.mCompanyName = null;
    target.mCompanyType = null;
    target.mCompanyLogoKey = null;
    target.mCompanyLogoTv = null;
    target.mCompanyLogoIv = null;
    target.mTvCreate = null;
    target.mCompanyContact = null;
    target.mAli = null;
  }
}
