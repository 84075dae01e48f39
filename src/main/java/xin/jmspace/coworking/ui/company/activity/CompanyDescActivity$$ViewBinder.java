/*
 * Binds CompanyDescActivity's header title, save label, save layout, description field and
 * character counter by id through ButterKnife, and clears those five fields in unbind. The only
 * click listener is on head_right_layout and calls onCompleteClick with no arguments, so the save
 * layout both keeps a field reference and acts as the save button. Each lookup is required, so
 * every id must exist in the layout set before bind runs.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CompanyDescActivity$$ViewBinder<T extends CompanyDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight = finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    view = finder.findRequiredView(source, R.id.company_desc, "field 'mCompanyDesc'");
    target.mCompanyDesc = finder.castView(view, R.id.company_desc, "field 'mCompanyDesc'");
    view = finder.findRequiredView(source, R.id.company_desc_num, "field 'mCompanyDescNum'");
    target.mCompanyDescNum = finder.castView(view, R.id.company_desc_num, "field 'mCompanyDescNum'");
    view = finder.findRequiredView(source, R.id.head_right_layout, "field 'mHeadRightLayout' and method 'onCompleteClick'");
    target.mHeadRightLayout = finder.castView(view, R.id.head_right_layout, "field 'mHeadRightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the fields but leaves the click listener on the save layout in place.
    target.mHeadTitle = null;
    target.mHeadRight = null;
    target.mCompanyDesc = null;
    target.mCompanyDescNum = null;
    target.mHeadRightLayout = null;
  }
}
