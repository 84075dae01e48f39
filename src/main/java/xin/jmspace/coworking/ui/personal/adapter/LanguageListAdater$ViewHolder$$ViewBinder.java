/*
 * Binds the three views of a language row holder by resource id on bind and nulls them on unbind.
 */
package xin.jmspace.coworking.ui.personal.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class LanguageListAdater$ViewHolder$$ViewBinder<T extends LanguageListAdater.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mLanguageName = finder.castView((View) finder.findRequiredView(source, R.id.language_name, "field 'mLanguageName'"), R.id.language_name, "field 'mLanguageName'");
        target.mLanguageSelect = finder.castView((View) finder.findRequiredView(source, R.id.language_select, "field 'mLanguageSelect'"), R.id.language_select, "field 'mLanguageSelect'");
        // Kept as a plain View with no cast; in the adapter it is the row container that gets
        // selected and clicked.
        target.mLanguageLayout = (View) finder.findRequiredView(source, R.id.language_layout, "field 'mLanguageLayout'");
    }

    @Override public void unbind(T target) {
        target.mLanguageName = null;
        target.mLanguageSelect = null;
        target.mLanguageLayout = null;
    }
}
