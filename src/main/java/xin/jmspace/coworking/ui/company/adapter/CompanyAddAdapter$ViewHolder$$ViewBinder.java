/*
 * Fills the three view fields of CompanyAddAdapter.ViewHolder by looking each id up in the given
 * source and casting it to the field's type, then sets them back to null on unbind. A view missing
 * from the layout makes findRequiredView fail, naming the field in its description string.
 */
package xin.jmspace.coworking.ui.company.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.businessbase.widget.UWTextImageView;

import xin.jmspace.coworking.R;

public class CompanyAddAdapter$ViewHolder$$ViewBinder<T extends CompanyAddAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
        view = (View) finder.findRequiredView(source, R.id.company_add_name, "field 'mCompanyAddName'");
        target.mCompanyAddName = finder.castView(view, R.id.company_add_name, "field 'mCompanyAddName'");
        view = (View) finder.findRequiredView(source, R.id.company_add_user_count, "field 'mCompanyAddUserCount'");
        target.mCompanyAddUserCount = finder.castView(view, R.id.company_add_user_count, "field 'mCompanyAddUserCount'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the item views.
        target.headImg = null;
        target.mCompanyAddName = null;
        target.mCompanyAddUserCount = null;
    }
}
