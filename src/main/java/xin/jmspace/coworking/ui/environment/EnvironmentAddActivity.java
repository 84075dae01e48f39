/*
 * Collects four server URLs from a form. On save it checks them, stores them as a new environment
 * through EnvironmentStore and returns that environment to the calling activity as its result.
 */
package xin.jmspace.coworking.ui.environment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.www.utils.ToastUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;

public class EnvironmentAddActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_right)
    TextView mHeadRight;
    @Bind(R.id.environment_base)
    EditText mEnvironmentBase;
    @Bind(R.id.environment_auth_base)
    EditText mEnvironmentAuthBase;
    @Bind(R.id.environment_web_base)
    EditText mEnvironmentWebBase;
    @Bind(R.id.environment_img_url)
    EditText mEnvironmentImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environment_add);
        ButterKnife.bind(this);
        setUpViews();
    }

    @Override
    public void setUpViews() {
        mHeadTitle.setText("运行环境设置");
        mHeadRight.setText(R.string.save);
    }

    @OnClick(R.id.head_right)
    public void onSaveClick() {
        // Inputs are trimmed first, so surrounding spaces count neither toward emptiness nor
        // toward length.
        String base = mEnvironmentBase.getText().toString().trim();
        String authBase = mEnvironmentAuthBase.getText().toString().trim();
        String webBase = mEnvironmentWebBase.getText().toString().trim();
        String imgUrlBase = mEnvironmentImgUrl.getText().toString().trim();

        if (TextUtils.isEmpty(base) || base.length() < 8) {
            ToastUtils.show(this, "请输入BaseUrl");
            return;
        } else if (TextUtils.isEmpty(authBase) || authBase.length() < 8) {
            ToastUtils.show(this, "请输入AuthBaseUrl");
            return;
        } else if (TextUtils.isEmpty(webBase) || webBase.length() < 8) {
            ToastUtils.show(this, "请输入WebBaseUrl");
            return;
        } else if (TextUtils.isEmpty(imgUrlBase) || imgUrlBase.length() < 8) {
            ToastUtils.show(this, "请输入ImgUrl");
            return;
        } else {
            EnvironmentVo env = new EnvironmentVo();
            env.setUwBaseUrl(base);
            env.setUwAuthBaseUrl(authBase);
            env.setUwWebBaseUrl(webBase);
            env.setImgUrl(imgUrlBase);
            // Stored before returning, so the entry persists even though the caller only appends
            // it to its displayed list.
            EnvironmentStore.saveEnvironment(this, env);
            Intent data = new Intent();
            // The key "EnvironmentVo" must match the one EnvironmentActivity.onActivityResult
            // reads; the object travels as a Parcelable.
            data.putExtra("EnvironmentVo", env);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

}
