/*
 * Shows the registration agreement: it loads the "regAgreement" page under ApiConfig.baseUrl into
 * a WebView with JavaScript enabled and sets the header to the protocol title.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.loginpersonal.R;

public class Loginuwprotocolctivity extends BaseActivity {

    TextView headTitle;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginuwprotocolctivity);
        headTitle = findViewById(R.id.head_title);
        webView = findViewById(R.id.webview_login_protocol);
        // Plain string concatenation, so baseUrl must end with a path separator for the address to
        // resolve.
        webView.loadUrl(ApiConfig.baseUrl + "regAgreement");
        // 启用支持javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        headTitle.setText(R.string.register_protocol_text2);
    }
}
