package com.brarevio.loginpersonal.ui.personal.activity;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.language.LanguageListFragment;

import com.brarevio.loginpersonal.AppResources;

public class LanguageListActivity extends BaseActivity {

    private LanguageListFragment languageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.language_list_layout);

        // The fragment gets the layouts for its screen and for each row. It is added into the
        // content container, so setContentView must run first.
        languageFragment = LanguageListFragment.newInstance(AppResources.layout.language_fragment_layout, AppResources.layout.language_item);
        this.getSupportFragmentManager().beginTransaction().add(AppResources.id.content, languageFragment).commit();
    }

}
