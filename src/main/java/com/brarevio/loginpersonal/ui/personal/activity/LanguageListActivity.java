/*
 * Hosts a LanguageListFragment, which it builds with this module's fragment and item layouts and
 * adds to the content container.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.language.LanguageListFragment;

import com.brarevio.loginpersonal.R;

public class LanguageListActivity extends BaseActivity {

    private LanguageListFragment languageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_list_layout);

        // The fragment receives these layout IDs, so the list's look is decided by this module's
        // resources.
        languageFragment = LanguageListFragment.newInstance(R.layout.language_fragment_layout, R.layout.language_item);
        // R.id.content must exist in language_list_layout for this add to find a container.
        this.getSupportFragmentManager().beginTransaction().add(R.id.content, languageFragment).commit();
    }

}
