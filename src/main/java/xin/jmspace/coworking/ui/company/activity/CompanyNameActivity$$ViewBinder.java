/*
 * Connects CompanyNameActivity's annotated fields to its layout views, and sends taps on both the
 * header's right area and the back control to the activity's single onClick(View). bind fills each
 * field from a required lookup and a cast. unbind sets the six fields back to null. Because both
 * listeners forward the clicked view, the activity tells save from back by the view id.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CompanyNameActivity$$ViewBinder<T extends CompanyNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mHeadTitle = finder.castView(finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'"), R.id.head_title, "field 'mHeadTitle'");
    target.mHeadRight = finder.castView(finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight'"), R.id.head_right, "field 'mHeadRight'");
    target.mCompanyNameEt = finder.castView(finder.findRequiredView(source, R.id.company_name_et, "field 'mCompanyNameEt'"), R.id.company_name_et, "field 'mCompanyNameEt'");
    target.mTvNumLimit = finder.castView(finder.findRequiredView(source, R.id.tv_num_limit, "field 'mTvNumLimit'"), R.id.tv_num_limit, "field 'mTvNumLimit'");
    target.mRv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
    View view;
    // head_right_layout is both a field and a click target, so one lookup feeds the cast and the
    // listener. The activity later turns its clickability on and off as the name field changes.
    view = finder.findRequiredView(source, R.id.head_right_layout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = finder.castView(view, R.id.head_right_layout, "field 'rightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed on because onClick switches on its id to choose between
        // saving and going back.
        target.onClick(p0);
      }
    });
    // head_view_back needs no field, so this lookup only attaches the shared click handler.
    view = finder.findRequiredView(source, R.id.head_view_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHeadTitle = null;
    target.mHeadRight = null;
    target.mCompanyNameEt = null;
    target.mTvNumLimit = null;
    target.mRv = null;
    target.rightLayout = null;
  }
}
