/*
 * Builds a bare ListView in code and fills it later, when the server's list of national codes
 * arrives. onCreate sets up the adapter and the click listener before loadCodes runs. The callback
 * then fills codes and the adapter rows in the same order, so a clicked position always picks the
 * matching NationalCodeListVo. Nothing is put in the result intent; only the stored preference
 * carries the choice.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.LoginManager;
import com.brarevio.loginpersonal.ui.login.bean.NationalCodeListVo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.SpUtils;

/**
 * Lists the national dialling codes the server offers (passport/getNationalCodes). Picking one
 * stores its code under USER_INFO_PHONE_CODE, which every passport request sends as nationalCode,
 * and returns RESULT_OK; the callers read the code back from the preferences.
 */
public class ChooseCountryActivity extends BaseActivity {

    /**
     * Parallel to the adapter's rows: row i shows codes.get(i), so the two must always be cleared
     * and refilled together.
     */
    private final List<NationalCodeListVo> codes = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.choose_country_title);
        ListView listView = new ListView(this);
        // Starts empty over a mutable ArrayList, because ArrayAdapter.clear and add need a
        // modifiable backing list; a fixed array would make them throw
        // UnsupportedOperationException.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The value goes into the "USER_INFO" preferences file, which callers read after
                // RESULT_OK.
                SpUtils.put(ChooseCountryActivity.this, "USER_INFO", "USER_INFO_PHONE_CODE", codes.get(position).getNationalCode());
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(listView);
        loadCodes();
    }

    private void loadCodes() {
        request(LoginManager.getInstance().getNationalCodes(), new TypeToken<ArrayList<NationalCodeListVo>>() {
        }.getType(), new ResponseCallback<ArrayList<NationalCodeListVo>>() {
            @Override
            public void onSuccess(ArrayList<NationalCodeListVo> result) {
                // Both lists are emptied first, so a repeated response replaces the rows instead
                // of appending to them. A null result leaves the list empty.
                codes.clear();
                adapter.clear();
                if (result == null) {
                    return;
                }
                codes.addAll(result);
                for (NationalCodeListVo vo : result) {
                    // Row text is the region, two spaces, then "+" and the code; for example,
                    // region "China" with code "86" shows "China  +86".
                    adapter.add(vo.getRegion() + "  +" + vo.getNationalCode());
                }
            }
        });
    }
}
