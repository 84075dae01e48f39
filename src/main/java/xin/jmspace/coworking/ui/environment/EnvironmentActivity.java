/*
 * Lists the stored server environments with the current one checked, and switches the app to the
 * one the user taps. Entries come from EnvironmentStore, and the current choice is the base URL
 * saved under ENVIRONMENT_CURR. A tap applies the environment, saves its base URL, resets the
 * image and HTTP clients and restarts from the home page. The add button opens
 * EnvironmentAddActivity with request code 100, and the environment it returns is appended to the
 * list.
 */
package xin.jmspace.coworking.ui.environment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.urhttp.HttpClient;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.lanlarex.router.Router;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;

public class EnvironmentActivity extends NewBaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_right)
    TextView mHeadRight;
    @Bind(R.id.environment_rv)
    RecyclerView mEnvironmentRv;
    /**
     * Created in setUpViews and then used by loadEnvironments, onItemClick and onActivityResult,
     * so it is null until setUpViews runs.
     */
    private EnvironmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environment);
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        // setUpViews must run before loadEnvironments, because loadEnvironments fills the adapter
        // that setUpViews creates.
        setUpViews();
        loadEnvironments();
    }

    @Override
    public void setUpViews() {
        mHeadTitle.setText("运行环境设置");
        mHeadRight.setText(R.string.add);
        adapter = new EnvironmentAdapter();
        adapter.setOnItemClickListener(this);
        mEnvironmentRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mEnvironmentRv.setAdapter(adapter);
    }

    private void loadEnvironments() {
        List<EnvironmentVo> environments = EnvironmentStore.getEnvironments(this);
        String currentBaseUrl = (String) SpUtils.get(this, "EnvironmentFile", "ENVIRONMENT_CURR", "");
        // This is -1 when nothing matches or no URL has been saved yet, which leaves every check
        // box clear.
        int selectedPosition = findEnvironmentIndex(environments, currentBaseUrl);
        adapter.setEnvironments(environments);
        adapter.setSelectedPosition(selectedPosition);
        adapter.notifyDataSetChanged();
    }

    private int findEnvironmentIndex(List<EnvironmentVo> environments, String currentBaseUrl) {
        if (environments == null || TextUtils.isEmpty(currentBaseUrl))
            return -1;
        else {
            for (int i = 0; i < environments.size(); i++) {
                if (currentBaseUrl.equalsIgnoreCase(environments.get(i).getUwBaseUrl()))
                    return i;
            }
            return -1;
        }
    }

    private void switchEnvironment(EnvironmentVo env) {
        if (env == null || TextUtils.isEmpty(env.getUwBaseUrl())) {
            ToastUtils.show(this, "切换环境失败，目标为null");
            return;
        }
        EnvironmentStore.applyEnvironment(env);
        // Saved so the next loadEnvironments and EnvironmentStore.getCurrentEnvironment find this
        // entry by its base URL.
        SpUtils.put(this, "EnvironmentFile", "ENVIRONMENT_CURR", env.getUwBaseUrl());
        Fresco.initialize(getApplicationContext());
        HttpClient.getInstance().reset();
        LanlaRexApp.getInstance().clearAll();
        // Restart from the home page so the new server settings take effect
        Router.getInstance().open(this, "homePage");
        LanlaRexApp.getInstance().quit();
        finish();
    }

    @OnClick(R.id.head_right)
    public void onAddClick() {
        Intent intent = new Intent(this, EnvironmentAddActivity.class);
        // 100 must match the request code checked in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getEnvironment gives null when the adapter holds no list; switchEnvironment then shows
        // its failure toast.
        EnvironmentVo vo = adapter.getEnvironment(position);
        switchEnvironment(vo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            // EnvironmentAddActivity has already saved this entry to storage, so here it is only
            // appended to the adapter's list, and it is not selected.
            EnvironmentVo vo = data.getParcelableExtra("EnvironmentVo");
            adapter.addEnvironment(vo);
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
